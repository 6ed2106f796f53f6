/*
 * Maps the update dialog's four buttons to actions. Cancel and don't-install dismiss the dialog,
 * OK posts message 1 to start the download, and install opens the saved APK with an ACTION_VIEW
 * intent for the package-archive type.
 */
package com.nornetia.gameplus.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gartaro.legend.R;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.StringUtils;

import java.io.File;

/**
 * 按钮事件
 */
class UpdateButtonListener implements View.OnClickListener {

	final GggApkUpdateDialog updateDialog;

	UpdateButtonListener(GggApkUpdateDialog dialog) {
		updateDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gl_btn_cancel:
			// 退出
			updateDialog.cancleFun();
			break;
		case R.id.gl_btn_ok:
			// 更新、升级：开始下载
			updateDialog.mHandler
					.sendMessage(updateDialog.mHandler
							.obtainMessage(1));
			break;
		case R.id.gl_btn_install:
			// 安装
			if(StringUtils.isNull(updateDialog.filename))
			{
				// An empty filename falls back to the name StringUtils.getFileName gives for the
				// URL, the same rule UpdateHandler uses, so both resolve the same file under
				// Config.FILE_APK_FILES.
				updateDialog.filename = StringUtils.getFileName(updateDialog.url);
			}
			File file = new File(Config.FILE_APK_FILES, updateDialog.filename);
			// If the file is missing, the tap does nothing and the dialog stays open.
			if (file != null && file.exists()) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.fromFile(file),
						"application/vnd.android.package-archive");
				updateDialog.mContext.startActivity(intent);
				updateDialog.cancleFun();
			}
			break;
		case R.id.gl_btn_uninstall:
			// 不安装
			updateDialog.cancleFun();
			break;
		}
	}
}
