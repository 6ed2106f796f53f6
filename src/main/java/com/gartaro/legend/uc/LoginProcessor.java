/*
 * Custom login check passed to the SDK when GameConfig.useCustomLogin is set: it compares the game
 * user id with the ucid, ignoring case, and on a match returns the manager's session id.
 */
package com.gartaro.legend.uc;

import cn.uc.gamesdk.GameUserLoginResult;
import cn.uc.gamesdk.IGameUserLogin;

class LoginProcessor implements IGameUserLogin {
	final UcSdkManager outer;

	LoginProcessor(UcSdkManager outer) {
		this.outer = outer;
	}

	@Override
	public GameUserLoginResult process(String gameUin, String ucid) {
		GameUserLoginResult loginResult = new GameUserLoginResult();
		if (gameUin.equalsIgnoreCase(ucid)) { 															// 检测游戏用户ID与ucid是否一致
			String sid = outer.getSid();				// 获取会话ID
			// An empty sid counts as a failed custom login (-203); a mismatched ucid gives -201
			// and sets no sid at all.
			if (sid.length() > 0) {
				loginResult.setLoginResult(0);
				loginResult.setSid(sid);
			} else {
				loginResult.setLoginResult(-203); 												// 自定义登陆失败
				loginResult.setSid("");
			}
		} else
			loginResult.setLoginResult(-201); 															// ucid参数与游戏用户ID不匹配
		return loginResult;
	}

}
