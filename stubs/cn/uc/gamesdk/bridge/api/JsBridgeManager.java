/*
 * Stand-in for the UC game SDK's bridge between a web page and the SDK's services: the page calls
 * a service's action with JSON arguments; a quick action answers at once, a slow one runs off
 * the UI thread and its answer is queued for the page.
 */
package cn.uc.gamesdk.bridge.api;

import android.webkit.WebView;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.service.CommonService;
import cn.uc.gamesdk.service.LoginService;
import cn.uc.gamesdk.service.PayService;
import cn.uc.gamesdk.service.SdkServerService;
import cn.uc.gamesdk.service.ServiceResultConverter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeManager {
	private final WebView webView;
	private final BridgeHost host;
	private final HashMap<String, ServiceBase> services = new HashMap<String, ServiceBase>();

	public JsBridgeManager(WebView webView, BridgeHost host) {
		this.webView = webView;
		this.host = host;
	}

	public void init() {
		add("CommonService", new CommonService());
		add("LoginService", new LoginService());
		add("PayService", new PayService());
		add("SdkServerService", new SdkServerService());
	}

	private void add(String name, ServiceBase service) {
		service.attach(webView, host);
		services.put(name, service);
	}

	/** Runs a page's call; returns the answer, or a no-result answer when it comes later. */
	public String exec(final String service, final String action, final String callbackId, String args) {
		final ServiceBase s = services.get(service);
		final JSONObject json;
		try {
			json = new JSONObject(args == null || args.length() == 0 ? "{}" : args);
		} catch (JSONException e) {
			return ServiceResultConverter.toErrorResult(action, e).toJsonString();
		}
		if (s == null) {
			return ServiceResultConverter.toActionNotFoundResult(service, action).toJsonString();
		}
		if (s.isSynch(action)) {
			return answer(s.execute(action, json, callbackId), service, action).toJsonString();
		}
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				ServiceResult r = answer(s.execute(action, json, callbackId), service, action);
				if (r.getStatus() != ServiceResult.Status.NO_RESULT) {
					host.sendJavascript(r.toCallbackString(callbackId));
				}
			}
		});
		return new ServiceResult(ServiceResult.Status.NO_RESULT).toJsonString();
	}

	private static ServiceResult answer(ServiceResult r, String service, String action) {
		if (r == null) {
			Logger.warn("JsBridgeManager", "exec", service + "." + action + " not found");
			return ServiceResultConverter.toActionNotFoundResult(service, action);
		}
		return r;
	}

	/** Tells the page that its screen is shown again. */
	public void onResume(boolean timersKeptRunning) {
		webView.loadUrl("javascript:try{bridge.fireDocumentEvent('resume',{'timersKeptRunning':"
				+ timersKeptRunning + "});}catch(e){console.log(e);}");
	}

	public void destroy() {
		services.clear();
	}
}
