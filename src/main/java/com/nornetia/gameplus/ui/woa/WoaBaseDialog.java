/*
 * Abstract base for dialogs that run a blocking wait: subclasses post SHOW_PROGRESS or
 * REMOVE_PROGRESS through sendMessage or sendMessageDelayed, and the handler shows or hides one
 * shared, non-cancelable progress dialog. REMOVE_PROGRESS also clears processingFlag, which
 * subclasses set themselves. Helper methods turn network, credential and server-reply errors into
 * toasts, and onStop dismisses the progress dialog.
 */
package com.nornetia.gameplus.ui.woa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.gartaro.legend.R;
import com.nornetia.gameplus.model.Login;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

public abstract class WoaBaseDialog extends Dialog {

	public static final int SHOW_PROGRESS = 0;
	public static final int REMOVE_PROGRESS = 3;

	protected boolean processingFlag = false;
	ProgressDialog mProgressDialog;
	protected LayoutInflater factory;

	protected WoaBaseDialog(Context context, int res) {
		super(context, res);
		factory = LayoutInflater.from(context);

		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(context
				.getString(R.string.gl_login_waitting));
		mProgressDialog.setCancelable(false);
	}

	/**
	 * Created with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs the dialog; messages posted from any thread are handled there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				mProgressDialog.show();
				mProgressDialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_SEARCH) {
							return true;
						}
						return false;
					}
				});
				break;
			case REMOVE_PROGRESS:
				processingFlag = false;
				// Drops a show still queued by sendMessageDelayed, so a show delayed 500 ms
				// followed by a remove after 200 ms never appears.
				mHandler.removeMessages(SHOW_PROGRESS);
				mProgressDialog.hide();
				break;
			}
		}
	};

	protected final void sendMessage(int what) {
		mHandler.sendMessage(mHandler.obtainMessage(what));
	}

	protected final void sendMessageDelayed(int what, long delayMillis) {
		mHandler.sendMessageDelayed(mHandler.obtainMessage(what), delayMillis);
	}

	protected void onNetworkError() {
		ToastUtil.showMessage(getContext(), R.string.gl_networkerrorinfo, 1);
	}

	protected void onShowMsg(String msg) {

		// A reply shaped like a JSON object is parsed as Login and only its message field is
		// shown; any other text is shown as is.
		if (msg.startsWith("{") && msg.endsWith("}")) {
			Login loginResult = (Login) JsonUtils.bindData(msg,
					Login.class);
			msg = loginResult.getMessage();
		}

		ToastUtil.showMessage(getContext(), msg);
	}

	protected void onUsernameAndPasswordError() {
		ToastUtil.showMessage(getContext(), R.string.gl_woa_err_userandpass_wrong, 1);
	}

	@Override
	protected void onStop() {
		mProgressDialog.dismiss();
	}
}
