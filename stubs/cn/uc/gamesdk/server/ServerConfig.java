/*
 * Stand-in for the UC game SDK's server addresses: the SDK server's fixed address, which the
 * manifest meta-data UC_SDK_SERVER (or the debug host) overrides, and the service addresses the
 * server's init answer names.
 */
package cn.uc.gamesdk.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.uc.gamesdk.core.GameContext;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class ServerConfig {
	private static final String FIXED_HOST = "http://sdk.uc.example";
	private static String alternateHost;
	private static final HashMap<String, String> services = new HashMap<String, String>();

	public static void setAlternateHost(String host) {
		alternateHost = host;
	}

	/** The SDK server: the debug host if one is set, else the manifest setting, else the fixed one. */
	public static String getHost() {
		if (alternateHost != null && alternateHost.length() > 0) {
			return alternateHost;
		}
		Context ctx = GameContext.appContext;
		try {
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.getString("UC_SDK_SERVER") != null) {
				return ai.metaData.getString("UC_SDK_SERVER");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// the game's own package is always there
		}
		return FIXED_HOST;
	}

	public static String getInitUrl() {
		return getHost() + "/sdk/init";
	}

	/** The address of a service ("ucid", "pay", "h5") from the init answer, or null before it. */
	public static String getServiceUrl(String name) {
		synchronized (services) {
			return services.get(name);
		}
	}

	public static void load(JSONObject addresses) {
		synchronized (services) {
			services.clear();
			Iterator<?> keys = addresses.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				services.put(key, addresses.optString(key));
			}
		}
	}
}
