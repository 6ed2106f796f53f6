/*
 * Callback for requestWeiboOpenFlag. It parses the JSON reply and, only when "flag" is 1, posts
 * the picture at the activity's filePath with the edit box text as title, handing that reply to
 * SharePicCallHandler. Any other flag sends message 1 to the activity handler and shows the
 * weibo_not_notify toast. A parse error, or an exception while starting the post, goes to
 * handleWeiboError with null.
 */
package com.tencent.android.sdk.view;

import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.util.ByteUtil;

import java.io.File;

import org.json.JSONObject;

class ShareAppWithPicActivity$GetWeiboFlagApiCallHandler implements
		SdkCallback {
	final ShareAppWithPicActivity activity;

	ShareAppWithPicActivity$GetWeiboFlagApiCallHandler(
			ShareAppWithPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response, int internalErrCode) {
		try {
			JSONObject json = new JSONObject(response);
			// optInt returns 0 when "flag" is missing or not a number, which falls into the
			// refusal branch.
			int flag = json.optInt("flag");
			// flag：1表示可以分享，否则弹框提示用户
			if (flag == 1) {
				String title = "";

				// The title is read when the reply arrives, so edits made after tapping share are
				// included.
				title += this.activity.contentEdit.getText().toString();
				ShareAppWithPicActivity$SharePicCallHandler handler = new ShareAppWithPicActivity$SharePicCallHandler(
						this.activity);
				File file = new File(this.activity.filePath);
				GameApiClient.getInstance2().postPicWeibo(handler, title,
						file);
			} else {
				this.activity.handler.sendEmptyMessage(1);
				ByteUtil.showToast(this.activity, this.activity
						.getString(ResourceIds2.weibo_not_notify));
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.handleWeiboError(null);
		}
	}

	@Override
	public void onFailure(SdkCallException e) {
		activity.handleWeiboError(e);
	}
}
