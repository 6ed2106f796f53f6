/*
 * Background thread that first fetches the remote profile, then asks its tracker to start the
 * track request unless the stored tracked flag has been set.
 */
package cn.jalravia;

import android.content.Context;

class ProfileUpdateThread extends Thread {
    final Tracker tracker;
    String appId;
    Context context;

    public ProfileUpdateThread(Tracker tracker, String appId, Context context) {
        this.tracker = tracker;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void run() {
        Tracker.fetchProfile(appId, context);
        tracker.updateProfile(appId, context);
    }
}
