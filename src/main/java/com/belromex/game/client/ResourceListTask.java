/*
 * Asks the server for its list of unneeded resource files and filters it by type. The result goes
 * to GameController: the one-element URL list into pendingElements, the files into elements, the
 * type into pendingType, and then pendingSelectSend is set to true.
 */
package com.belromex.game.client;

import com.gartaro.engine.log.Logger;
import com.belromex.game.GameController;
import com.belromex.game.client.element.CountedLabel;
import com.quararex.legend.protocol.ResourceInfo;
import com.quararex.legend.protocol.ResVersionCheckRsp;
import com.quararex.legend.protocol.UnnecessaryResListReq;

import java.util.List;
import java.util.Vector;

class ResourceListTask implements Runnable{
	final GameServerClient outer;
	
	private final int type;

	ResourceListTask(GameServerClient outer,int type){
		this.outer = outer;
		this.type=type;
	}
	
		public void run()
	{
		GameController mainApp = GameController.getInstance();
		UnnecessaryResListReq UnnecessaryResListReq = new UnnecessaryResListReq();

		try
		{
			ResVersionCheckRsp req = GameServerClient.apiClient
					.getUnnecessaryResList(UnnecessaryResListReq);
			// The base URL travels as a one-element Vector, the same form UpgradeCheckTask uses.
			Vector<String> resURL = new Vector<String>();
			resURL.add(req.getResURL());
			List<ResourceInfo> list = req.getFileList();
			CountedLabel resFiles[] = null;
			// A null file list leaves resFiles null, and that null is what elements receives.
			if (list != null)
			{
				resFiles = new CountedLabel[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					ResourceInfo info = list.get(i);
					// A skipped file leaves its slot null, so the array keeps the server list's
					// length and order. For example, paths [a/video/x, b/y] with type 0 give a
					// null at index 0 and b/y at index 1. The tests cover both the lowercase and
					// the capitalized spelling.
					if(type == 0)
					{
						if(info.getResFilePath().indexOf("video") != -1 ||
								info.getResFilePath().indexOf("Video") != -1)
						{
							continue;
						}
					}else if(type == 1)
					{
						if(info.getResFilePath().indexOf("Sound") != -1 ||
								info.getResFilePath().indexOf("sound") != -1)
						{
							continue;
						}
					}
					resFiles[i] = new CountedLabel();
					resFiles[i].label = info.getResFilePath();
					Logger.log("resFilePath", resFiles[i].label);
					// min receives the resource version and max the file size.
					resFiles[i].min = info.getResVersion();
					resFiles[i].max = info.getResSize();
				}
			}
			mainApp.pendingType=type;
			mainApp.elements = resFiles;
			mainApp.pendingElements = resURL;
			mainApp.pendingSelectSend = true;
		}
		catch (Exception e)
		{
			// On failure no GameController field is touched, and pendingSelectSend stays as it
			// was.
			e.printStackTrace();
			System.out.println("连接超时或服务器不可用");
		}
	}


}
