/*
 * Logs the player into the game server after a UC SDK login, on a worker thread. It reads batch
 * and recommend ids from the dc.property asset, fills a UcLoginReq with device, channel and UC
 * session data, and sends it through GameServerClient. It then blocks until the server window
 * exists and the scene is loaded before it acts on the result code. Results 1 and 4 store the
 * returned ids in AppState and enter the game, 2 shows the server's message and closes the server
 * window, and a failed request shows a no-server message.
 */
package com.gartaro.legend.uc;

import cn.uc.gamesdk.UCGameSDK;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.BaseInfo;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.nornetia.gameplus.GamePlus;
import com.quararex.legend.protocol.UcLoginReq;
import com.quararex.legend.protocol.LoginRsp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class ServerLoginTask implements Runnable {
	final UcSdkManager outer;

	ServerLoginTask(UcSdkManager outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		boolean showAlert =false;
		UcLoginReq ulr;
		
		// 读取渠道配置
		int batch = -1;
		int recommend = -1;
		
		InputStream is = null;
		try {
			is = (AppConfig.getAssets()).open("dc.property");
			Properties dh = new Properties();
			dh.load(is);
			dh.getProperty("CHANNEL");
			batch = Integer.parseInt(dh.getProperty("BATCH"));
			recommend = Integer.parseInt(dh.getProperty("RECOMMEND"));
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// BaseInfo only carries values here: desc takes the device id into the IMEI field,
		// nameText takes the UC SDK session id, and extraText takes the device model into the UA.
		BaseInfo baseInfo = new BaseInfo();
		baseInfo.tag = "";
		baseInfo.id = -1L;
		baseInfo.desc = AppState.deviceId;
		baseInfo.bindText = "";
		baseInfo.iconText = "";
		baseInfo.nameText = UCGameSDK.defaultSDK().getSid();
		baseInfo.extraText = AppState.deviceModel;
		ulr = new UcLoginReq();

		ulr.setAccount(baseInfo.tag);
		ulr.setAccountNum(baseInfo.id);
		ulr.setAccountPT(baseInfo.iconText);
		ulr.setApkWithRes((byte)AppState.pendingType);
		ulr.setAuthenticID(GamePlus.getUserSid() == null ? "" : GamePlus.getUserSid());
		//PramaInfo
		ulr.setBatchId(batch);
		ulr.setChannelId(AppState.channel);
		ulr.setImei(baseInfo.desc);
		ulr.setNetType(AppState.networkType);
		ulr.setRecommendId(recommend);
		ulr.setSystemVersion(AppState.osVersion);
		
		//BaseInfo
		ulr.setUa(baseInfo.extraText);
		ulr.setSessionId(baseInfo.nameText);		
		
		Logger.log("login", ulr.getSessionId() + "  " + ulr.getPlatformUserId());
		
		try {
			// This blocking network call runs on the worker thread. Any exception from it, or an
			// interrupt during the wait below, goes to the catch that shows the no-server message.
			LoginRsp lr = GameServerClient.apiClient.ucLogin(ulr);
			GameController com = GameController.getInstance();
			// Signed in on the page shown at launch: the answer waits for the login screen, whose
			// server list and notice it goes to.
			while (com.serverWindow == null || !SceneLoader.loaded) {
				Thread.sleep(100);
			}
			// 处理三种登录结果
			if (lr.getResult() == 1) {
				AppState.lastSyncTime = lr.getUserId();
				AppState.defaultPassword = lr.getSessionId();
				GameServerClient.getInstance().enterGame();
			} else if (lr.getResult() == 2) {
				com.noticeWindow.loadSprite("" + lr.getResultMessage());
				GameController.getInstance().needSceneReload = true;
				if (com.serverWindow != null && com.serverWindow.isVisible()) {
					com.serverWindow.setVisible(false);
					com.serverWindow.requestClose();
				}
			} else if (lr.getResult() == 4) {
				AppState.lastSyncTime = lr.getUserId();
				AppState.defaultPassword = lr.getSessionId();
				outer.onUserCenterExit();
			}
			// The debug line reports every result other than 1 as a failure, including 4, which
			// does enter the game.
			if (Logger.isDebugEnabled()) {
				String info = " 服务器返回登陆结果: "
						+ ((lr.getResult() == 1) ? "成功" : "失败");
				com.addRecentMessage(info);
				Logger.log("login", info);

			}
		} catch (Exception e) {

			e.printStackTrace();
			showAlert = true;

			AppState
					.showMessage(AppConfig.getContext().getString(R.string.update_noserver));

		}

		// The game exits only after a failed request, and only when GameUtils.dialogResult holds 2
		// at this point.
		if (showAlert && GameUtils.dialogResult == 2) {
			GameController.getInstance().exitGame();
		}

	}

}
