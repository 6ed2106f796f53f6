/*
 * Builds a fresh seed and signature from the current time and the game's secret key, and returns
 * both in an AuthProvider for callers that add them to request URLs.
 */
package com.nornetia.gameplus.network.auth;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.util.MD5Util;

import java.util.Date;

/**
 * 用于生成游戏请求URL中的 gameseed、gameskey
 */
public class AuthCreator {

	/**
	 * 根据游戏密钥及当前时间生成种子及签名,保存在返回的AuthProvider对象里
	 * <p>签名算法：</p>
	 * <p>1.access_token_sign = MD5(secret_key + timestamp)</p>
	 * <p>2.sign = MD5(access_token_sign)</p>
	 * <p>3.sign即为签名, timestamp即为种子</p>
	 * @return 包含种子及签名的AuthProvider
	 */
	public static AuthProvider create() {
		AuthProvider ap = new AuthProvider();
		
		// The seed is epoch milliseconds as a decimal string, so two calls in the same millisecond
		// give the same seed and key.
		String s_time  = String.valueOf(new Date().getTime());
		String access_token_sign = MD5Util.md5( GamePlus.getSecretKey() + s_time );
		String signed = MD5Util.md5( access_token_sign );
		
		ap.setSeed(s_time);
		ap.setSkey(signed);
		
		return ap;
	}

}
