/*
 * Stand-in for the UC game SDK's China Mobile phone-bill payment, sent to the pay server.
 */
package cn.uc.gamesdk.core;

import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.net.ApiResponse;
import cn.uc.gamesdk.net.RequestSender;
import cn.uc.gamesdk.request.CmccPayData;
import cn.uc.gamesdk.util.DeviceUtils;

public class CmccPayRequest {
	private final CmccPayData data = new CmccPayData();

	public CmccPayRequest(Context ctx, int payAmount, PaymentInfo payment, GameParamInfo game) {
		data.setSid(GameContext.sid);
		data.setPayAmount(payAmount);
		data.setPhone(DeviceUtils.getMobileNumber(ctx));
		if (payment != null) {
			data.setRoleId(payment.getRoleId());
			data.setRoleName(payment.getRoleName());
			data.setGrade(payment.getGrade());
			data.setCallbackInfo(payment.getCustomInfo());
		}
	}

	public ApiResponse send() {
		return RequestSender.send("pay", "pay.cmcc", data.toJsonObject().toString());
	}
}
