/*
 * Asks the server whether the installed APK version needs an update, then either shows an update
 * dialog or reports back through ExitCB. check() reads the version from the manifest and the
 * request runs asynchronously. Its callbacks store the result in the instance fields and post to
 * mHandler, so the dialog or the callback runs on the handler's thread. A missing version, a
 * failed request or no update ends in onResult(false); when an update is found, the callback is
 * handed to GameApkUpdateDialog instead.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.model.StringValue;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.ui.support.GameApkUpdateDialog;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ManifestUtil;

import java.util.Map;

public class GLGameApkUpdateUI {
	boolean needUpdate = false;
	boolean forceUpdate = false;
	private ExitCB exitCB = null;
	private Activity act = null;
	String latestVersion = null;
	String downUrl = null;

	private final static int REQUEST_SUCCESS = 0;
	private final static int REQUEST_FAILURE = 1;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so
	 * instances must be created on a looper thread, normally the UI thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_SUCCESS:
				if (needUpdate) {
					showUpdateDialog();
				} else {
					doCallBack(false);
				}
				break;
			case REQUEST_FAILURE:
				doCallBack(false);
				break;

			}

		};
	};
	
	

	public GLGameApkUpdateUI(Activity act, ExitCB exitCB) {
		this.exitCB = exitCB;
		this.act = act;
	}

	public void check(){
		String apkver = ManifestUtil.getVersion(act);
		if (apkver == null){
			doCallBack(false);
		}else{
			check(apkver);
		}
		
	}
	
	public void check(String apkver) {
		if (apkver == null) {
			doCallBack(false);
			return;
		}

		final String ver = apkver;
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getGameNeedUpdate(ver)) {
			
			@SuppressWarnings("rawtypes")
			@Override
			protected void onSuccess(Map map) {
				/** 获取更新项 */
				StringValue value = (StringValue) JsonUtils.bindData(map.get("data"), StringValue.class);
				if (value != null) {
					// string1 "needupdate" marks an update, string2 is the download URL, string3
					// the latest version, and string4 "force" makes the update mandatory.
					if ("needupdate".equals(value.getString1())) {
						// 有更新
						needUpdate = true;
						if("force".equals(value.getString4())){
							//强制更新
							forceUpdate = true;
						}
						downUrl = value.getString2();
						latestVersion = value.getString3();

					}
				}
				// Posted even when value is null; needUpdate then stays false and the handler
				// calls back with false.
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_SUCCESS));
			}

			@SuppressWarnings("rawtypes")
			@Override
			protected void onFailure(Map map) {
				mHandler.sendMessage(mHandler.obtainMessage(REQUEST_FAILURE));
			}
		});
	}

	final void showUpdateDialog() {
		
		Dialog dialog = new GameApkUpdateDialog(act, R.style.gl_dialog_share, this.forceUpdate, exitCB,this.latestVersion, this.downUrl);
		dialog.show();
	}

	/**
	 * Every call made from within this class passes false; only the update dialog, which receives
	 * exitCB, can report otherwise.
	 */
	final void doCallBack(boolean needExit) {
		if (exitCB != null) {
			exitCB.onResult(needExit);
		}
	}

	public interface ExitCB {
		/**
		 * 检查更新结束后的回调
		 * @param needExit 是否需要退出游戏
		 * 
		 */
		void onResult(boolean needExit);
	}
}
