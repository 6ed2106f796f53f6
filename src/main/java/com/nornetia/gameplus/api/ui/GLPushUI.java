/*
 * Shows periodic push ads in a web view that slides in at the top or bottom of the game screen.
 * start() inflates a fresh view, attaches it hidden, and schedules REQUEST_LOAD_WEB; each load
 * fetches an ad URL into pushWebView and reschedules itself every interval seconds. The web view
 * posts message 2001 to the shared handler to reveal the banner. The banner then slides in, stays
 * showTime seconds, slides out, and is hidden one second later. All state is static and shared
 * through mHandler.
 */
package com.nornetia.gameplus.api.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.framework.CommonWebView;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

public class GLPushUI {
	static View view = null;

	public static final int BOTTOM = 5;
	public static final int TOP = 4;

	private static FrameLayout.LayoutParams p = null;

	static int interval;
	static int showTime;
	static String url;
	static CommonWebView pushWebView;

	private static final int ANIMATIONDURATION = 1;

	/**
	 * Offsets are in pixels: the top banner enters from 50 px above and leaves the same way, and
	 * the bottom banner enters from and leaves to 50 px below.
	 */
	static Animation myAnimation_Up_Translate_Down = new TranslateAnimation(0, 0, -50, 0);
	static Animation myAnimation_Up_Translate_Up = new TranslateAnimation(0, 0, 0, -50);
	static Animation myAnimation_Down_Translate_Down = new TranslateAnimation(0, 0, 0, 50);
	static Animation myAnimation_Down_Translate_Up = new TranslateAnimation(0, 0, 50, 0);

	/**
	 * Changed to BOTTOM only on the first start with that position, because p is built once; later
	 * calls reuse both p and mPosition.
	 */
	static int mPosition = TOP;

	private static final int REQUEST_LOAD_WEB = 1;
	private static final int REQUEST_MSG_UP = 2;
	private static final int HIDE_MSG = 3;

	private static Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_LOAD_WEB:
				GLRequestExecutor.doAsync(new GLRequest(RequestConstant.fetchPushAd()) {
					
					@SuppressWarnings("rawtypes")
					protected void onSuccess(Map map) {
						String data = map.get("data").toString();
						url = JsonUtils.getValue(data, "url");
						if (null != url && !url.equals("")) {
							pushWebView.loadUrl(url);
						}
					};

					@SuppressWarnings("rawtypes")
					protected void onFailure(Map map) {
					};
				});
				// Rescheduled right after the request is queued, whatever its outcome, so loading
				// repeats until stop removes it; an interval of 30 gives a delay of 30000 ms.
				sendMessageDelay(REQUEST_LOAD_WEB, interval * 1000);
				break;
			case REQUEST_MSG_UP:
				if (mPosition == TOP) {
					view.startAnimation(myAnimation_Up_Translate_Up);
				} else {
					view.startAnimation(myAnimation_Down_Translate_Down);
				}
				// One second matches ANIMATIONDURATION, so the view is hidden as the slide-out
				// ends.
				sendMessageDelay(HIDE_MSG, 1 * 1000);
				break;

			case HIDE_MSG:
				view.setVisibility(View.GONE);
				break;
			case 2001: // 来自 pushWebView 的消息
				view.setVisibility(View.VISIBLE);
				if (mPosition == TOP) {
					view.startAnimation(myAnimation_Up_Translate_Down);
				} else {
					view.startAnimation(myAnimation_Down_Translate_Up);
				}
				// With showTime 5, the slide-out starts 6000 ms later: 1 s of slide-in plus 5 s on
				// screen.
				sendMessageDelay(REQUEST_MSG_UP, (showTime + ANIMATIONDURATION) * 1000);
				break;
			default:
				break;
			}
		};
	};

	public static void start(Activity act, int position) {
		if (Assembly.supportShowPushAdInGame) {
			init(act);
			stop();
			if (p == null) {
				p = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				if (position == BOTTOM) {
					mPosition = BOTTOM;
					p.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				} else {
					p.gravity = Gravity.CENTER_HORIZONTAL;
				}
			}
			// Kept hidden until the web view posts 2001.
			view.setVisibility(View.GONE);
			if (view.getParent() == null) {
				act.addContentView(view, p);
			}
			showTime  = CrossPromotionConfig.getAdShowingTime();
			interval  = CrossPromotionConfig.getAdShowingInterval();
			// Clearing pending loads first keeps a single repeating load chain.
			mHandler.removeMessages(REQUEST_LOAD_WEB);
			sendMessageDelay(REQUEST_LOAD_WEB, interval * 1000);
		}
	}

	@SuppressLint("InflateParams")
	private static void init(Activity act) {
		view = LayoutInflater.from(act).inflate(R.layout.gl_push_view, null);
		pushWebView = (CommonWebView) view.findViewById(R.id.gl_pushview);
		pushWebView.setHandler(mHandler);
		// Colour 0 is fully transparent, so only the page content shows over the game.
		pushWebView.setBackgroundColor(0); // 设置背景色
		pushWebView.setContext(act);

		myAnimation_Up_Translate_Down.setDuration(ANIMATIONDURATION * 1000);
		myAnimation_Up_Translate_Up.setDuration(ANIMATIONDURATION * 1000);
		myAnimation_Down_Translate_Down.setDuration(ANIMATIONDURATION * 1000);
		myAnimation_Down_Translate_Up.setDuration(ANIMATIONDURATION * 1000);
	}

	public static void stop() {
		if (view != null) {
			if (view.getParent() != null) {
				ViewGroup r = (ViewGroup) view.getParent();
				r.removeView(view);
				// Only the load loop is cancelled; show and hide messages already queued still run
				// on the detached view.
				mHandler.removeMessages(REQUEST_LOAD_WEB);
			}
		}
	}

	/**
	 * delay is in milliseconds.
	 */
	static void sendMessageDelay(int what, long delay) {
		mHandler.sendMessageDelayed(mHandler.obtainMessage(what), delay);
	}
}
