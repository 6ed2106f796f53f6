/*
 * Runs on the activity's main thread, where it is created, and dispatches by what. Message 0
 * redraws the grid. Message 1 re-queries all friends, swaps the cursor and refreshes the tips.
 * Message 2 asks for the avatar URLs of the 20-row page starting at arg2.
 */
package com.tencent.android.sdk.view;

import android.os.Handler;
import android.os.Message;

import com.tencent.android.sdk.OpenApiClient;

/**
 * Handler，更新主线程.
 */
class InviteContactGridActivity$UiHandler extends Handler {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/**
	 * Instantiates a new ui handler.
	 *
	 * @param activity the activity
	 */
	InviteContactGridActivity$UiHandler(InviteContactGridActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 0:
			activity.gridAdapter.notifyDataSetChanged();
			break;
		case 1:
			if(activity.cursor != null && !activity.cursor.isClosed()){
				activity.cursor.close();
			}
			// The query runs synchronously here on the main thread.
			activity.cursor = OpenApiClient.getInstance().getReporter().queryAll(activity.database);
			activity.gridAdapter.changeCursor(activity.cursor);
			
			activity.updateTips();
			break;
		case 2:
			int p=msg.arg2;
			activity.loadAvatarPage(p);
			break;
		default:
			break;
		}
	}
}
