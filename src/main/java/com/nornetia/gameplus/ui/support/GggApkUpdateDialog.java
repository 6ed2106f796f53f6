/*
 * Runs an APK update dialog with three bottom panels: update prompt, download progress and install
 * prompt. UpdateHandler switches between them by message codes 0 to 5. onCreate posts 5, which
 * checks for an already downloaded file; OK posts 1 to start DownloadGame, and install launches
 * the package installer. The package-private fields are shared state used by UpdateHandler,
 * UpdateButtonListener and DownloadGame, and the download counters are written from the worker
 * thread.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaro.legend.R;

/**
 * GGG客户端自动更新对话框
 */
public class GggApkUpdateDialog extends Dialog {

	// 强制更新(升级)显示的界面
	private static final int STATE_UPDATE = 0;
	LinearLayout updatePlate;
	private TextView contentTV;
	private Button mOk;
	Button mCancel;

	RelativeLayout downloadPlate;
	ProgressBar mProgressBar;
	TextView percentTV;
	private TextView valueTV;

	// 等待下载
	private static final int STATE_START_DOWNLOAD = 1;
	// 正在下载
	private static final int STATE_DOWNLOADING = 2;
	// 下载失败
	private static final int STATE_DOWNLOAD_FAIL = 3;
	// 下载成功
	private static final int STATE_INSTALL = 4;

	// 检查本地文件是否存在
	private static final int STATE_CHECK = 5;

	// 安装
	LinearLayout installPlate;
	private Button mInstall;
	Button mUnInstall;

	boolean forceUpdate = false;
	private String version = null;
	private String currentVersion = null;

	String url = null;
	private String updateInfo = "";
	String filename = "";

	/**
	 * Bytes written so far and the reported content length; DownloadGame sets both and
	 * UpdateHandler copies them into the progress bar.
	 */
	int downloadSize = 0;
	int fileSize = 0;

	/**
	 * False only while progress messages are arriving, so back is ignored during a download.
	 */
	boolean CanCancle = true;

	/**
	 * Created with the dialog, so it binds to the looper of the constructing thread, which the
	 * download thread posts to.
	 */
	Handler mHandler = new UpdateHandler(this);
	// 按钮点击
	private View.OnClickListener mOnClickListener = new UpdateButtonListener(this);
	public Context mContext;
	private LayoutInflater factory;

	public GggApkUpdateDialog(Context context) {
		this(context, R.style.gl_dialog_share);
	}

	public GggApkUpdateDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		factory = LayoutInflater.from(mContext);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Makes the whole dialog window 85% opaque.
		lp.alpha = 0.85f;
		window.setAttributes(lp);
	}

	public GggApkUpdateDialog(Context context, int theme, boolean isForce,
			String ver, String current, String apkUrl, String content, String name) {
		// Delegates window setup to the two-argument constructor and then stores the update
		// details. An empty filename is later derived from the URL.
		this(context, theme);
		mContext = context;
		forceUpdate = isForce;
		version = ver;
		currentVersion = current;
		url = apkUrl;
		updateInfo = content;
		filename = name;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(factory.inflate(R.layout.gl_update_dialog, null));
		setTitle(mContext.getString(R.string.gl_update_title));

		contentTV = (TextView) findViewById(R.id.gl_update_content);
		contentTV.setText(updateInfo);
		// 更新、升级
		updatePlate = (LinearLayout) findViewById(R.id.gl_update_bottom_update);
		mOk = (Button) findViewById(R.id.gl_btn_ok);
		mCancel = (Button) findViewById(R.id.gl_btn_cancel);
		mOk.setOnClickListener(mOnClickListener);
		mCancel.setOnClickListener(mOnClickListener);

		// 下载
		downloadPlate = (RelativeLayout) findViewById(R.id.gl_update_bottom_dowload);
		mProgressBar = (ProgressBar) findViewById(R.id.gl_update_downloadbar);
		percentTV = (TextView) findViewById(R.id.gl_download_percent);
		valueTV = (TextView) findViewById(R.id.gl_download_value);

		// 安装
		installPlate = (LinearLayout) findViewById(R.id.gl_update_bottom_install);
		mInstall = (Button) findViewById(R.id.gl_btn_install);
		mUnInstall = (Button) findViewById(R.id.gl_btn_uninstall);
		mInstall.setOnClickListener(mOnClickListener);
		mUnInstall.setOnClickListener(mOnClickListener);

		// The file check is posted rather than run inline, so the first panel is chosen after
		// onCreate returns.
		if(mHandler!=null){
			mHandler.sendMessage(mHandler.obtainMessage(STATE_CHECK));
		}

	}

	/**
	 * Builds the forced or optional prompt text with the new version as its only format argument.
	 */
	public String getShareContent() {
		String str = "";
		if (forceUpdate) {
			str = String.format(mContext
					.getString(R.string.gl_support_apkforceupdate), version);
		} else {
			str = String.format(mContext
					.getString(R.string.gl_support_apkupdate), version);
		}
		return str;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 下载中不能取消
			if (CanCancle) {
				cancleFun();
			}
			// Back is always consumed, but it dismisses only when CanCancle is true.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public void cancleFun() {
		this.dismiss();
	}

}
