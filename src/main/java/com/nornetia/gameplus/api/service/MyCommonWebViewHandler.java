/*
 * Handles the message the push-ad web view sends through the handler that
 * MyCrossPromotionConfigHandler sets on it. On message 2001 it attaches GLLoginService.pushAdView
 * over the activity content and slides it in from above.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.log.LogDebugger;

class MyCommonWebViewHandler extends Handler {
    private Activity ctx;

    public MyCommonWebViewHandler(Activity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2001:
            // The view is attached only while the user is still logged in; with no inflated ad
            // view, the message is ignored.
            if ((GLLoginService.pushAdView != null) && (GamePlus.isLogin())) {
                LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                ctx.addContentView(GLLoginService.pushAdView, contentParam);
                // A Y offset of -1.0 relative to the view itself starts it one full height above
                // its place, and it slides down to 0 over one second.
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, -1.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
                animation.setDuration(1000L);
                GLLoginService.pushAdView.setVisibility(View.GONE);
                LogDebugger.println("gameplus_woa end to load push ad view");
                GLLoginService.pushAdView.startAnimation(animation);
                GLLoginService.pushAdView.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}
