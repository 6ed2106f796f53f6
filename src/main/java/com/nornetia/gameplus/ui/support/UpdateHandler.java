/*
 * Runs the update dialog's state machine on the handler's thread: each message code shows one of
 * the three panels and sets whether back may cancel. Code 5 resolves the APK file and moves to 1
 * if the file exists or to 0 if it does not. Code 1 starts DownloadGame, which then sends 2 for
 * progress, 4 on success and 3 on failure; 3 returns to the update panel. A forced update hides
 * the cancel and don't-install buttons.
 */
package com.nornetia.gameplus.ui.support;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.io.File;

class UpdateHandler extends Handler {

	final GggApkUpdateDialog updateDialog;
	File file = null;


	UpdateHandler(GggApkUpdateDialog dialog) {
		super();
		updateDialog = dialog;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		// 状态的切换
		case 0: // 更新
			updateDialog.CanCancle = true;
			updateDialog.updatePlate.setVisibility(View.VISIBLE);
			updateDialog.downloadPlate.setVisibility(View.GONE);
			updateDialog.installPlate.setVisibility(View.GONE);
			if (updateDialog.forceUpdate) {
				// With a forced update the only way out of the update panel is OK, or back, since
				// CanCancle stays true here.
				updateDialog.mCancel.setVisibility(View.GONE);
			}
			break;

		case 1: // 开始下载
			updateDialog.CanCancle = true;
			updateDialog.updatePlate.setVisibility(View.GONE);
			updateDialog.downloadPlate.setVisibility(View.VISIBLE);
			updateDialog.installPlate.setVisibility(View.GONE);
			if (updateDialog.forceUpdate) {
				updateDialog.mUnInstall.setVisibility(View.GONE);
			}
			file = null;
			if(StringUtils.isNull(updateDialog.filename))
			{
				// An empty filename is derived from the URL here as well, so the download writes
				// the same file that the install button later opens.
				updateDialog.filename = StringUtils.getFileName(updateDialog.url);
			}
			file = new File(Config.FILE_APK_FILES, updateDialog.filename);
			// The download runs through GLRequestExecutor.doAsync instead of on this handler's
			// thread.
			GLRequestExecutor.doAsync(new DownloadGame(updateDialog,file,updateDialog.url));
			break;

		case 2: // 下载中
			// Back stays blocked from the first progress message until message 3 or 4 arrives.
			updateDialog.CanCancle = false;
			updateDialog.updatePlate.setVisibility(View.GONE);
			updateDialog.downloadPlate.setVisibility(View.VISIBLE);
			updateDialog.installPlate.setVisibility(View.GONE);
			updateDialog.mProgressBar.setMax(updateDialog.fileSize);
			updateDialog.mProgressBar.setProgress(updateDialog.downloadSize);
			// The percentage uses the bar's own progress and max, truncated to an int; for
			// example, 1,500,000 of 3,000,000 bytes gives 0.5 × 100 = 50%.
			int n = (int) ((float) updateDialog.mProgressBar.getProgress()
					/ (float) updateDialog.mProgressBar.getMax() * 100);
			updateDialog.percentTV
					.setText(new StringBuilder(String.valueOf(n)).append("%")
							.toString());
			break;

		case 3: // 下载失败
			updateDialog.CanCancle = true;
			updateDialog.updatePlate.setVisibility(View.VISIBLE);
			updateDialog.downloadPlate.setVisibility(View.GONE);
			updateDialog.installPlate.setVisibility(View.GONE);
			// After a failure the update panel comes back, so OK can start a new download attempt.
			ToastUtil.showMessage(updateDialog.mContext,
					R.string.gl_update_download_fail);
			break;

		case 4: // 下载成功
			updateDialog.CanCancle = true;
			updateDialog.updatePlate.setVisibility(View.GONE);
			updateDialog.downloadPlate.setVisibility(View.GONE);
			updateDialog.installPlate.setVisibility(View.VISIBLE);
			break;

		case 5: // 检查本地文件
			updateDialog.CanCancle = true;
			file = null;
			if(StringUtils.isNull(updateDialog.filename))
			{
				updateDialog.filename = StringUtils.getFileName(updateDialog.url);
			}
			file = new File(Config.FILE_APK_FILES, updateDialog.filename);
			// An existing file still goes through message 1, where DownloadGame returns true at
			// once and sends 4, which leads straight to the install panel.
			if (file != null && file.exists()) {
				// 文件存在，进入下载流程
				
				updateDialog.mHandler.sendMessage(updateDialog.mHandler
						.obtainMessage(1));
			} else {
				// 文件不存在，显示更新界面
				updateDialog.mHandler.sendMessage(updateDialog.mHandler
						.obtainMessage(0));
			}
			break;
		}

	}
}
