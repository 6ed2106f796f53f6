/*
 * Screen for sharing a picture with editable text. onCreate reads the text and file path from the
 * "content_bundle_key" and "filepath_bundle_key" extras, shows the decoded image and fills the
 * edit box. Tapping share checks that the file exists and is at most 2 MB, sends message 0 to the
 * handler and asks for the share flag; the two callback classes then post the picture and report
 * back. Message 1 follows on each ending path: refusal, success, error and onDestroy.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.LayoutIds;
import com.tencent.android.sdk.ResourceIds;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;

import java.io.File;

public class ShareAppWithPicActivity extends Activity implements
		View.OnClickListener {

	private Button shareButton;
	private Button cancelButton;

	private ImageView picView;
	private Bitmap bitmap;

	EditText contentEdit;
	private String content;
	String filePath;

	ProgressBar progressBar;
	/**
	 * Shared with both callback classes, which send it message 1 when a request ends.
	 */
	Handler handler = new ShareAppWithPicActivity$ProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ts_share_app);
		GameApiClient.setContext(this);
		Bundle b = getIntent().getExtras();
		// The extras must be present; without them getExtras() returns null and this line throws.
		content = b.getString("content_bundle_key");
		filePath = b.getString("filepath_bundle_key");

		shareButton = (Button) findViewById(ResourceIds.button1);
		cancelButton = (Button) findViewById(ResourceIds.button2);
		picView = (ImageView) findViewById(ResourceIds.shareImageView);

		bitmap = BitmapFactory.decodeFile(filePath);
		picView.setImageBitmap(bitmap);

		contentEdit = (EditText) findViewById(ResourceIds.editText1);
		contentEdit.setText(content);
		progressBar = (ProgressBar) findViewById(ResourceIds.progress);

		shareButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		if (v == shareButton) {
			//处理文件，判断存在状态，如果存在开始分享
			File file = new File(filePath);
			if (!file.exists()) {
				ByteUtil.showToast(this, this.getString(ResourceIds2.share_pic_not_exist));
			} else if (file.length() > 2 * 1024 * 1024) {
				// 文件大小不能大于2M
				ByteUtil.showToast(this, this.getString(ResourceIds2.share_pic_too_large));
			} else {
				handler.sendEmptyMessage(0);
				requestWeiboFlag();
			}
		} else if (v == cancelButton) {
			finish();
		}
	}

	private void requestWeiboFlag() {
		try {
			ShareAppWithPicActivity$GetWeiboFlagApiCallHandler handler = new ShareAppWithPicActivity$GetWeiboFlagApiCallHandler(
					this);
			GameApiClient.getInstance2().requestWeiboOpenFlag(handler);
		} catch (SdkCallException e) {
			handleWeiboError(e);
		}
	}
	
	/**
	 * Called with null after a parse failure in the flag handler, in which case the log line is
	 * skipped and only the toast and message 1 remain.
	 */
	final void handleWeiboError(SdkCallException e) {
		if (e != null)
			Logger.log("do weiboShare exception, msg:" + e.getErrorMessage()
					+ " internalErrCode:" + e.getInternalCode());
		ByteUtil.showToast(this, this.getString(ResourceIds2.weibo_fail));
		this.handler.sendEmptyMessage(1);
	}
}
