/*
 * Shows a greeting banner for the logged-in user. Message 1 inflates it, fills in
 * GLLoginService.nickName, attaches it at the top of the activity and slides it down; a delayed
 * HIDE_WELCOME then slides it back up and hides it.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.legend.R;

class MyWelcomeHandler extends Handler {
    private Activity ctx;

    public MyWelcomeHandler(Activity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Same value as GLLoginService.SHOW_WELCOME, the message onLoginSuccess sends.
        case 1:
            // Each message 1 adds a new banner to the content, and the shared field points at the
            // newest one.
            GLLoginService.welecomeView = LayoutInflater.from(ctx).inflate(R.layout.gl_woalogin_welcome, null);
            TextView tv = (TextView) GLLoginService.welecomeView.findViewById(R.id.text_welcome);
            tv.setText(String.format(ctx.getString(R.string.gl_login_welcome),
                GLLoginService.nickName));
            // Full width but only as tall as its content, so the banner covers just the top of the
            // screen.
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            ctx.addContentView(GLLoginService.welecomeView, contentParam);
            Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(500L);
            GLLoginService.welecomeView.setVisibility(View.GONE);
            GLLoginService.welecomeView.startAnimation(animation);
            GLLoginService.welecomeView.setVisibility(View.VISIBLE);
            // Timeline: 500 ms slide-in, HIDE_WELCOME posted 1000 ms after it starts,
            // then a 500 ms slide-out.
            this.postDelayed(new Runnable(){
                public void run() {
                    sendMessage(obtainMessage(GLLoginService.HIDE_WELCOME));
                }
            }, 1000L);
            break;
        case GLLoginService.HIDE_WELCOME:
            // A null check guards against HIDE_WELCOME arriving before any banner was inflated.
            if (GLLoginService.welecomeView != null) {
                // The reverse of the entry: from 0 to one full height above, over 500 ms.
                Animation animation2 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, -1.0F);
                animation2.setDuration(500L);
                GLLoginService.welecomeView.startAnimation(animation2);
                GLLoginService.welecomeView.setVisibility(View.GONE);
            }
            break;
        }
    }

}
