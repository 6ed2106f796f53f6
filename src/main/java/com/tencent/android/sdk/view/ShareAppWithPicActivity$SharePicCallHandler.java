/*
 * Callback for the picture post: it shows the success toast when the JSON "ret" is 0, otherwise
 * the failure text with the raw response appended, and the weibo_fail toast if parsing throws.
 * Every onSuccess path then sends message 1 to the activity handler; onFailure leaves that to
 * handleWeiboError.
 */
package com.tencent.android.sdk.view;

import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.util.ByteUtil;

import org.json.JSONObject;

class ShareAppWithPicActivity$SharePicCallHandler implements SdkCallback {
	final ShareAppWithPicActivity activity;

	public ShareAppWithPicActivity$SharePicCallHandler(
			ShareAppWithPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response, int internalErrCode) {
		try {
			JSONObject json = new JSONObject(response);
			String title;
			// With a default of -1, a reply with no "ret" counts as a failure.
			if (json.optInt("ret", -1) == 0) {
				title = this.activity.getString(ResourceIds2.share_pic_succeed);
			} else {
				title = this.activity.getString(ResourceIds2.share_pic_fail)
						+ ",errorMsg:" + response;
			}
			ByteUtil.showToast(activity, title);
		} catch (Exception e) {
			e.printStackTrace();
			ByteUtil.showToast(activity,
					this.activity.getString(ResourceIds2.weibo_fail));
		}
		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(SdkCallException e) {
		activity.handleWeiboError(e);
	}
}
