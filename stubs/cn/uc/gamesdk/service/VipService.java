/*
 * Stand-in for the UC game SDK's membership queries of the signed-in user.
 */
package cn.uc.gamesdk.service;

import android.content.Context;

import cn.uc.gamesdk.core.BackgroundExecutor;
import cn.uc.gamesdk.core.CallbackDispatcher;
import cn.uc.gamesdk.core.GameContext;
import cn.uc.gamesdk.info.VipInfo;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.GetVipInfoData;
import cn.uc.gamesdk.request.IsVipData;

import org.json.JSONObject;

public class VipService {
	public static void checkVip(Context ctx) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				IsVipData data = new IsVipData();
				data.setSid(GameContext.sid);
				ApiResponse r = RequestSender.send("ucid", "ucid.vip.isVip", data.toJsonObject().toString());
				final int code = r.isSuccess() ? 0 : r.getCode();
				final boolean vip = r.isSuccess() && ((JSONObject) r.getData()).optBoolean("isVip");
				GameContext.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						CallbackDispatcher.onVipResult(code, vip);
					}
				});
			}
		});
	}

	public static void getVipInfo(Context ctx) {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				GetVipInfoData data = new GetVipInfoData();
				data.setSid(GameContext.sid);
				ApiResponse r = RequestSender.send("ucid", "ucid.vip.info", data.toJsonObject().toString());
				final int code = r.isSuccess() ? 0 : r.getCode();
				final VipInfo info = new VipInfo();
				if (r.isSuccess()) {
					JSONObject vip = (JSONObject) r.getData();
					info.setStatus(vip.optInt("status"));
					info.setGrade(vip.optInt("grade"));
					info.setValidFrom(vip.optString("validFrom"));
					info.setValidTo(vip.optString("validTo"));
				}
				GameContext.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						CallbackDispatcher.onVipInfoResult(code, info);
					}
				});
			}
		});
	}
}
