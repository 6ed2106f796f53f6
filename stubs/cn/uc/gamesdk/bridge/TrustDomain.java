/*
 * Stand-in for the UC game SDK's list of trusted pages: those of the SDK server and of the
 * service addresses it named.
 */
package cn.uc.gamesdk.bridge;

import android.net.Uri;

import cn.uc.gamesdk.server.ServerConfig;

public class TrustDomain {
	public static boolean isUrlFromTrustDomain(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		if (host.equals(Uri.parse(ServerConfig.getHost()).getHost())) {
			return true;
		}
		String h5 = ServerConfig.getServiceUrl("h5");
		return h5 != null && host.equals(Uri.parse(h5).getHost());
	}
}
