package com.nornetia.gameplus.crosspromotion;

import android.os.Handler;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.Pushconfig;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

/**
 * cross Promotion configuration for current app
 */
public class CrossPromotionConfig {
	public final static int CROSS_PROMOTION_CONFIG_INIT_FINISHED = 10001;

	/**
	 * Null until a fetch succeeds, and set back to null on failure. The getters below fall back to
	 * defaults while it is null.
	 */
	public static Pushconfig config = null;

	/**
	 * invoke the method request cross promotion config to init it.
	 */
	public static void requestCrossPromotionConfig() {
		requestCrossPromotionConfig(null);
	}

	/**
	 * invoke the method request cross promotion config to init it.<br>
	 * send the message : CROSS_PROMOTION_CONFIG_INIT_FINISHED to caller handler when is request is finished.
	 * 
	 * @param caller the caller who want to know the inited finished event.
	 */
	public static void requestCrossPromotionConfig(final Handler caller) {
		// caller is messaged only on success, so a failed request leaves it without any
		// notification.
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.fetchPushConfig()) {
			@Override
			@SuppressWarnings("rawtypes")
			protected void onSuccess(Map map) {
				config = (Pushconfig) JsonUtils.bindData(map.get("data"), Pushconfig.class);
				if (caller != null) {
					// obtainMessage ties the message to caller, so it is delivered on that
					// handler's thread.
					caller.sendMessage(caller.obtainMessage(CROSS_PROMOTION_CONFIG_INIT_FINISHED));
				}
			}

			@Override
			@SuppressWarnings("rawtypes")
			protected void onFailure(Map map) {
				config = null;
			}
		});
	}

	public static void resetCrossPromotionConfig() {
		config = null;
	}

	public static Pushconfig getConfig() {
		return config;
	}

	public static boolean isShowAdAfterLogin() {
		// Only the exact string "1" enables the ad. A null config or any other value means no ad.
		return config != null && "1".equals(config.getAd_login_show());
	}

	public static boolean isShowAdBeforeExitGame() {
		return config != null && "1".equals(config.getAd_logout_show());
	}

	public static String getAdWebAddressAfterLogin() {
		return config == null ? null : config.getAd_login_page();
	}

	public static String getAdWebAddressBeforeExitGame() {
		return config == null ? null : config.getAd_logout_page();
	}

	public static int getAdShowingInterval() {
		// Falls back to 300 when there is no config or the value is missing or not a number.
		int res = 300;
		try {
			res = config == null ? 300 : Integer.parseInt(config.getAd_interval());
		} catch (Exception e) {
		}
		return res;
	}

	public static int getAdShowingTime() {
		// Falls back to 3 on the same conditions as the interval.
		int res = 3;
		try {
			res = config == null ? 3 : Integer.parseInt(config.getAd_showtime());
		} catch (Exception e) {
		}
		return res;
	}

	public static boolean isShowSndaRecommand() {
		// Defaults to showing. Only an explicit "0" hides it, so a missing config still shows it.
		return config == null ? true : !"0".equals(config.getShow_essence());
	}
}
