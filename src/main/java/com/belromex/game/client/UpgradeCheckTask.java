/*
 * Sends the client and resource versions with channel data and turns the server's answer into an
 * event on the GameController's current scene. Result 1 raises event 7. Result 2 raises a
 * client-update event carrying the client URL. Result 3 hands the resource file list to the
 * UpdateScene and raises a resource-update event. Result 4 raises event 11. Any other result does
 * nothing. A request failure shows the no-server message and is then handled by the loop at the
 * end.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.UpdateScene;
import com.belromex.game.client.element.CountedLabel;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.server.api.ServerApi;
import com.quararex.legend.protocol.ResourceInfo;
import com.quararex.legend.protocol.VersionCheckReq;
import com.quararex.legend.protocol.VersionCheckRsp;

import java.util.List;
import java.util.Vector;

class UpgradeCheckTask implements Runnable{
	final GameServerClient outer;
	
	/**
	 * These six values are copied from checkUpgrade's arguments and sent unchanged.
	 */
	private final int batchId;
	private final int channelId;
	private final String clientType;
	private final String clientVersion;
	private final int recommendId;
	private final int resVersion;

	UpgradeCheckTask(GameServerClient outer, int batchId, int channelId, String clientType,
			String clientVersion, int recommendId, int resVersion) {
		this.outer = outer;
		this.batchId = batchId;
		this.channelId = channelId;
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.recommendId = recommendId;
		this.resVersion = resVersion;
	}
	
		public void run()
	{
		boolean httpError = false;

		VersionCheckReq versionCheckReq = new VersionCheckReq();
		versionCheckReq.setBatchId(batchId);
		versionCheckReq.setChannelId(channelId);
		versionCheckReq.setClientType(clientType);
		versionCheckReq.setClientVersion(clientVersion);
		// The extension field carries AppState.channel, separately from the channelId argument.
		versionCheckReq.setExtensionField(AppState.channel);
		versionCheckReq.setRecommendId(recommendId);
		versionCheckReq.setResVersion(resVersion);

		GameController mainApp = GameController.getInstance();

		try
		{
			ServerApi api = GameServerClient.apiClient;
			VersionCheckRsp versionCheckRsp = api.checkVersion(versionCheckReq);

			if (versionCheckRsp.getResult() == 1) // 不必升级
			{
				mainApp.getCurrentScene().onEvent(7, null);

				if (Logger.isDebugEnabled())
				{
					mainApp.addRecentMessage(" 不需要升级");
					Logger.log("login", " 不需要升级");
				}
			}
			else if (versionCheckRsp.getResult() == 2) // 需要升级客户端
			{
				Vector<String> clientURL = new Vector<String>();
				String url = versionCheckRsp.getClientURL();
				clientURL.add(url);

				// Event 3 is chosen when AppState.networkType is 1, and event 9 for any other
				// value; networkType 2, for example, gives 9. The one-element Vector carries the
				// download URL.
				int event = AppState.networkType == 1 ? 3
						: 9;
				mainApp.getCurrentScene().onEvent(event, clientURL);

				if (Logger.isDebugEnabled())
				{
					String resultString = "客户端需要升级 服务器发送升级URL: " + url;
					mainApp.addRecentMessage(resultString);
					Logger.log("login", resultString);
				}
			}
			else if (versionCheckRsp.getResult() == 3)
			{
				Vector<String> resURL = new Vector<String>();
				String url = versionCheckRsp.getResURL();
				resURL.add(url);
				List<ResourceInfo> list = versionCheckRsp.getFileList();
				CountedLabel resFiles[] = null;

				// Entries whose path contains Sound/ or video/ are skipped and leave null slots,
				// so resFiles keeps the server list's length. For example, [Sound/a, map/b] gives
				// {null, map/b}. The match is case-sensitive, and a null list passes null to
				// setResFiles.
				if (list != null)
				{
					resFiles = new CountedLabel[list.size()];
					for (int i = 0; i < list.size(); i++)
					{
						ResourceInfo info = list.get(i);
						if (info.getResFilePath().indexOf("Sound/") == -1 && info.getResFilePath().indexOf("video/") == -1)
						{
							resFiles[i] = new CountedLabel();
							resFiles[i].label = info.getResFilePath();
							Logger.log("resFilePath", resFiles[i].label);
							resFiles[i].min = info.getResVersion();
							resFiles[i].max = info.getResSize();
						}
					}
				}

				// The cast requires the current scene to be an UpdateScene. Any other scene throws
				// ClassCastException, which the catch below handles like a failed request, setting
				// httpError. The same applies to result 4.
				UpdateScene scene = ((UpdateScene) mainApp.getCurrentScene());
				scene.setResFiles(resFiles);
				// Event 5 is raised when networkType is 1, and 10 otherwise, in the same way as
				// the 3/9 choice above. setResFiles runs first so the scene has the list when the
				// event arrives.
				scene.onEvent(
						AppState.networkType == 1 ? 5
								: 10, resURL);

				if (Logger.isDebugEnabled())
				{
					String resultString = " 服务器发送资源数据，URL: " + url;
					mainApp.addRecentMessage(resultString);
					Logger.log("login", resultString);
				}
			}
			else if (versionCheckRsp.getResult() == 4)
			{
				((UpdateScene) mainApp.getCurrentScene())
						.onEvent(11, null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			httpError = true;
			AppState.showMessage(AppConfig.getContext().getString(R.string.update_noserver));
		}

		// 处理请求失败的提示
		if (!(httpError)) return;
		// Reached only when the request threw; waits until GameUtils.dialogResult reads 2, then
		// calls exitGame once.
		while (true)
		{
			if (GameUtils.dialogResult == 2)
			{
				mainApp.exitGame();
				return;
			}
			// Each pass re-reads dialogResult and yields; the loop keeps running on this worker
			// thread until the exit branch returns.
			Thread.yield();
		}
	}


}
