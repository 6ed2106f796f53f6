/*
 * Serves native requests from the SDK's web pages: execute maps each action name to one private
 * handler, which reads its JSON arguments, calls SDK helpers or static GameContext values, and
 * wraps the outcome through ServiceResultConverter. Two static fields hold state shared by every
 * instance and page. pageParamsMap passes values between pages through the set, get and clear
 * actions, and currentNativeSourcePageInfo is handed back to whichever page asks for its source.
 * isSynch returns false only for the sign and verify actions.
 */
package cn.uc.gamesdk.service;

import android.os.Build;

import cn.uc.gamesdk.UCUIStyle;
import cn.uc.gamesdk.core.DensityUtil2;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.bridge.api.ServiceBase;
import cn.uc.gamesdk.bridge.api.ServiceResult;
import cn.uc.gamesdk.session.SignHelper;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.data.AppInfo;
import cn.uc.gamesdk.prefs.ChannelIdStore;
import cn.uc.gamesdk.util.DeviceUtils;
import cn.uc.gamesdk.util.net.NetworkUtils;
import cn.uc.gamesdk.view.BackInterceptor;
import cn.uc.gamesdk.view.SdkWebActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供SDK信息，JS无法实现的原生操作
 */
public class CommonService extends ServiceBase {

	/**
	 * Used as the log tag and in the action-not-found result.
	 */
	private static final String CLASS_NAME = "CommonService";
	/**
	 * Action names are the strings pages send; execute compares them with equals, so matching is
	 * case-sensitive.
	 */
	private static final String GET_SDK_INFO = "getSdkInfo";
	private static final String GET_GAME_INFO = "getGameInfo";
	private static final String GET_CURR_USER = "getCurrUser";
	private static final String GET_NETWORK_INFO = "getNetworkInfo";
	/**
	 * 设置页面的属性值
	 */
	private static final String SET_PAGE_PARAMS = "setPageParams";
	private static final String GET_PAGE_PARAMS = "getPageParams";
	private static final String CLEAR_PAGE_PARAMS = "clearPageParams";
	/**
	 * 统计
	 */
	private static final String STAT = "stat";
	/**
	 * toast
	 */
	private static final String TOAST = "toast";
	/**
	 * 获取手机信息
	 */
	private static final String GET_PHONE_INFO = "getPhoneInfo";
	/**
	 * 签名
	 */
	private static final String SIGN = "sign";
	/**
	 * 验证
	 */
	private static final String VERIFY_SIGN = "verifySign";

	/**
	 * 配置当前页面的首部UI
	 */
	private static final String SET_NATIVE_UI_STYLE = "setNativeUIStyle";
	/**
	 * 获得来源页的信息
	 */
	private static final String GET_NATIVE_SOURCE_PAGE_INFO = "getNativeSourcePageInfo";

	/**
	 * 跳转到SDK原生页面
	 */
	private static final String JUMP_TO_NATIVE_PAGE = "jumpToNativePage";
	/**
	 * 跳转到SDK 原生页面
	 */
	private static final String JUMP_TO_SDK_PAGE = "jumpToSdkPage";


	/**
	 * 设置当前webview的属性（如ua）
	 */
	private static final String SET_WEB_VIEW = "setWebView";



	/**
	 * 页面参数Map，用于页面间传递值
	 */
	public static HashMap pageParamsMap = new HashMap();

	/**
	 * 含有内嵌webview的页面：用于下个页面获得来源页面的参数信息
	 */
	public static JSONObject currentNativeSourcePageInfo = null;

	/**
	 * Tries the action names in order; a null or unmatched action falls through to an
	 * action-not-found result naming this service. args is passed on unchecked, so handlers that
	 * read it need a non-null object.
	 */
	@Override
	public ServiceResult execute(String action, JSONObject args, String cbSId) {
		if (GET_SDK_INFO.equals(action)) {
			return getSdkInfo();
		} else if (GET_GAME_INFO.equals(action)) {
			return getGameInfo();
		} else if (GET_CURR_USER.equals(action)) {
			return getCurrUser();
		} else if (GET_NETWORK_INFO.equals(action)) {
			return getNetworkInfo();
		} else if (SET_PAGE_PARAMS.equals(action)) {
			return setPageParams(args);
		} else if (GET_PAGE_PARAMS.equals(action)) {
			return getPageParams(args);
		} else if (CLEAR_PAGE_PARAMS.equals(action)) {
			return clearPageParams();
		} else if (STAT.equals(action)) {
			return stat(args);
		} else if (TOAST.equals(action)) {
			return toast(args);
		} else if (GET_PHONE_INFO.equals(action)) {
			return getPhoneInfo();
		} else if (SIGN.equals(action)) {
			return sign(args);
		} else if (VERIFY_SIGN.equals(action)) {
			return verifySign(args);
		} else if (GET_NATIVE_SOURCE_PAGE_INFO.equals(action)) {
			return getNativeSourcePageInfo();
		} else if (SET_NATIVE_UI_STYLE.equals(action)) {
			return setNativeUIStyle(args);
		} else if (JUMP_TO_NATIVE_PAGE.equals(action)) {
			return jumpToNativePage(args);
		} else if (JUMP_TO_SDK_PAGE.equals(action)) {
			return jumpToSdkPage(args);
		} else if (SET_WEB_VIEW.equals(action)) {
			return setWebView(args);
		} else {
			return ServiceResultConverter.toActionNotFoundResult(CLASS_NAME,
					action);
		}
	}

	/**
	 * The user agent is changed only when the ua key is present; without it nothing changes and
	 * success is still returned.
	 */
	private ServiceResult setWebView(JSONObject args){
		if(args.has("ua")){
			//设置当前的webview的ua
			String ua = args.optString("ua");
			webView.getSettings().setUserAgentString(ua);
			Logger.log(CLASS_NAME,"setWebView","ua = "+ua);
		}

		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	/**
	 * Returns false only for sign and verifySign; every other action, unknown ones included,
	 * reports true.
	 */
	@Override
	public boolean isSynch(String action) {
		return !(SIGN.equals(action) || VERIFY_SIGN.equals(action)
				);
	}

	/**
	 * Returns whatever was last stored in the static field, or a wrapped null if nothing has been
	 * set.
	 */
	private ServiceResult getNativeSourcePageInfo() {
		return ServiceResultConverter
				.toWrapSuccessResult(currentNativeSourcePageInfo);
	}

	/**
	 * Precondition: ctx must be a SdkWebActivity, otherwise the cast throws ClassCastException;
	 * the whole args object is passed on unchanged.
	 */
	private ServiceResult setNativeUIStyle(JSONObject args) {
		((SdkWebActivity) ctx).setUIStyle(args);
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult jumpToSdkPage(JSONObject args) {
		Logger.trace();
		// uiBusiness becomes null when absent, and that null is passed on to BackInterceptor.open.
		String businessName = args.optString("uiBusiness", null);
		BackInterceptor.open(businessName);
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult jumpToNativePage(JSONObject args) {
		Logger.trace();
		// pageId reads as 0 when missing or not numeric.
		int aftYes = args.optInt("pageId");
		String businessName = args.optString("uiBusiness", null);
		BackInterceptor.open(aftYes, businessName);
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult verifySign(JSONObject args) {

		// Each key reads as null when absent; the values go to SignHelper.verify in the order
		// data, sign, the mode value, the current domain, the ver value.
		String signSrc = args.optString("data", null);
		String chid = args.optString("mode", null);
		String mode = args.optString("ver", null);
		String sign = args.optString("sign", null);
		String currentDomain = ctx.getCurrentDomain();

		// Logs only the action name, not the data or the signature.
		Logger.log(CLASS_NAME, "verifySign", "");

		// The verify response is returned through toSuccessResult rather than toWrapSuccessResult.
		return ServiceResultConverter.toSuccessResult(SignHelper.verify(
				signSrc, sign, chid, currentDomain, mode).toJson());
	}

	private ServiceResult sign(JSONObject args) {
		String src = args.optString("data", null);
		String chid = args.optString("mode", null);
		String mode = args.optString("ver", null);
		// SignHelper.sign receives the data, the current domain, then the ver value before the
		// mode value; its JSON is returned through toSuccessResult, as in verifySign.
		return ServiceResultConverter.toSuccessResult(SignHelper
				.sign(src, ctx.getCurrentDomain(), mode, chid).toJson());
	}

	/**
	 * 统计事件
	 * 
	 * @param args
	 *            不能为空的有business,step；content展示为备注
	 */
	private ServiceResult stat(JSONObject args) {

		// optString with a null fallback yields null only when the key is absent, so an empty
		// string still passes the check below.
		String business = args.optString("business", null);// 模块
		String step = args.optString("step", null);// 步
		String content = args.optString("content", null);// 记录

		// Both business and step are required; content may be null.
		if (business == null || step == null) {
			return ServiceResultConverter
					.toErrorResult("business step 参数不能为空");
		}

		// 实现统计
		Logger.stat(business, step, content);

		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult setPageParams(JSONObject params) {

		String key = params.optString("key", null);
		// value is read with opt, so a missing value stores null under the key; an existing key is
		// overwritten.
		Object v = params.opt("value");

		if (key == null) {
			return ServiceResultConverter.toErrorResult("key值不能为空");
		}

		// The map is static, so the value stays visible to later pages and other instances until
		// clearPageParams runs.
		pageParamsMap.put(key, v);

		return ServiceResultConverter.toWrapSuccessResult(null);

	}

	private ServiceResult getPageParams(JSONObject params) {
		String key = params.optString("key", null);

		if (key == null) {
			return ServiceResultConverter.toErrorResult("key值不能为空");
		}

		// An unknown key yields a wrapped null rather than an error.
		Object v = pageParamsMap.get(key);

		return ServiceResultConverter.toWrapSuccessResult(v);

	}

	private ServiceResult clearPageParams() {
		// Removes every stored page value at once; no action removes a single key.
		pageParamsMap.clear();
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult getSdkInfo() {
		JSONObject jo = new JSONObject();
		try {

			// Compares enum ordinals, so only SIMPLE reports simple and every other style reports
			// standard.
			if (GameContext.uiStyle.ordinal() == UCUIStyle.SIMPLE.ordinal()) {
				jo.put("uiStyle", "simple");

			} else {
				jo.put("uiStyle", "standard");
			}

			// Fixed SDK version string reported to pages.
			jo.put("ve", "2.1.3.1");
			jo.put("os", "android");
			jo.put("fr", GameContext.channelId);
			jo.put("ex", AppInfo.getExtra());
			jo.put("si", ChannelIdStore.getInstallId());
			jo.put("androidSdkVer",Build.VERSION.SDK);
			jo.put("model", Build.MODEL);
			// Resolution is sent twice, under res-x/res-y and resX/resY, and each pair calls
			// DeviceUtils again.
			jo.put("res-x", DeviceUtils.getResX(DensityUtil2.getContext()));
			jo.put("res-y", DeviceUtils.getResY(DensityUtil2.getContext()));

			jo.put("resX", DeviceUtils.getResX(DensityUtil2.getContext()));
			jo.put("resY", DeviceUtils.getResY(DensityUtil2.getContext()));

		} catch (JSONException e) {
			return ServiceResultConverter.toErrorResult(GET_SDK_INFO, e);
		}
		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

	private ServiceResult getPhoneInfo() {
		final JSONObject jo = new JSONObject();

		// Values come straight from DeviceUtils; org.json's put removes a key whose value is null,
		// so a missing number, IMSI or IMEI leaves that key out of the result.
		String phoneNumber = DeviceUtils.getMobileNumber(DensityUtil2
				.getContext());
		String imsi = DeviceUtils.getImsi(DensityUtil2.getContext());
		String imei = DeviceUtils.getImei(DensityUtil2.getContext());

		try {
			jo.put("mobileNumber", phoneNumber);
			jo.put("imei", imei);
			jo.put("imsi", imsi);

		} catch (JSONException e) {
			return ServiceResultConverter.toErrorResult(GET_PHONE_INFO, e);
		}

		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

	/**
	 * 游戏信息
	 */
	private ServiceResult getGameInfo() {
		JSONObject jo = new JSONObject();
		try {
			// Game, developer and server ids come from GameContext.gameParamInfo, while channelId
			// comes from GameContext.channelId, not from that object.
			jo.put("gameId", GameContext.gameParamInfo.getGameId());
			jo.put("cpId", GameContext.gameParamInfo.getCpId());
			jo.put("serverId", GameContext.gameParamInfo.getServerId());
			jo.put("channelId", GameContext.channelId);
			jo.put("gameAccountTitle", GameContext.gameAccountTitle);
		} catch (JSONException e) {
			return ServiceResultConverter.toErrorResult(GET_GAME_INFO, e);
		}
		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

	/**
	 * 当前用户信息
	 */
	private ServiceResult getCurrUser() {
		JSONObject jo = new JSONObject();
		try {
			// Copies session fields from GameContext; any null value leaves its key out of the
			// object.
			jo.put("sid", GameContext.sid);
			jo.put("ucid", GameContext.ucid);
			jo.put("gameName", GameContext.gameName);
			jo.put("isDebug", GameContext.isDebug);
			jo.put("nickname", GameContext.nickname);
			jo.put("isRandomPassword", GameContext.isRandomPassword);
			jo.put("randomPassword", GameContext.randomPassword);
		} catch (JSONException e) {
			return ServiceResultConverter.toErrorResult(GET_CURR_USER, e);
		}
		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

	private ServiceResult toast(JSONObject args) {
		// optString gives an empty string when msg is missing, so an empty toast is shown instead
		// of an error.
		String msg = args.optString("msg");
		DensityUtil2.showToast(msg);
		return ServiceResultConverter.toWrapSuccessResult(null);
	}

	private ServiceResult getNetworkInfo() {
		JSONObject jo = new JSONObject();
		try {
			// Uses ctx.getContext() rather than DensityUtil2's context; a JSONException is printed
			// and returned as an error.
			jo.put("apnType", NetworkUtils.getApnType(ctx.getContext()));

		} catch (JSONException e) {
			e.printStackTrace();
			return ServiceResultConverter.toErrorResult(GET_NETWORK_INFO, e);
		}
		return ServiceResultConverter.toWrapSuccessResult(jo);
	}

}
