/*
 * Reacts to message 10001 after login by preparing the push-ad view: it inflates the layout, wires
 * its close button, gives the web view a MyCommonWebViewHandler and loads the ad address from
 * CrossPromotionConfig.
 */
package com.nornetia.gameplus.api.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.framework.CommonWebView;
import com.nornetia.gameplus.log.LogDebugger;

class MyCrossPromotionConfigHandler extends Handler {
    private Activity ctx;

    public MyCrossPromotionConfigHandler(Activity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10001:
            // The ad needs three things: the config must allow it, the user must be logged in, and
            // Assembly.supportShowAdAfterLogin must be set.
            if ((CrossPromotionConfig.isShowAdAfterLogin())
                    && (GamePlus.isLogin())) {
                if (Assembly.supportShowAdAfterLogin == false) {
                    break;
                }

                GLLoginService.pushAdView = LayoutInflater.from(ctx).inflate(
                        R.layout.gl_push_ad, null);
                // The web view gets the context and handler before loadUrl, because
                // MyCommonWebViewHandler is what attaches the view on screen later.
                CommonWebView wv = (CommonWebView) GLLoginService.pushAdView.findViewById(R.id.gl_webview);
                wv.setContext(ctx);
                Button closeButton = (Button) GLLoginService.pushAdView.findViewById(R.id.gl_ad_button_close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the view; it stays attached to the activity.
                        GLLoginService.pushAdView.setVisibility(View.GONE);
                    }
                });
                LogDebugger.println("gameplus_woa begin to load push ad view");
                MyCommonWebViewHandler myCommonWebViewHandler = new MyCommonWebViewHandler(ctx);
                wv.setHandler(myCommonWebViewHandler);
                String url = CrossPromotionConfig.getAdWebAddressAfterLogin();
                wv.loadUrl(url);
            }
            break;
        }
    }
}
