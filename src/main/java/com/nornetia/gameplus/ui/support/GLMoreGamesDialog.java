/*
 * Shows a web page in a CommonWebView inside a dialog with a title and a close button. When no URI
 * is given, a bundled error page is loaded instead. The back key first walks the web history; on
 * the error page it dismisses directly, and in other cases it falls through to the default Dialog
 * handling.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.framework.CommonWebView;

public class GLMoreGamesDialog extends Dialog {

	protected Activity context;
	protected LayoutInflater factory;
	protected CommonWebView mWebView;
	protected Button mCloseBtn;
	protected TextView mTitle;
	private String uri;
	/**
	 * Set when the error page is loaded, so that the next back press closes the dialog instead of
	 * trying web history.
	 */
	private boolean errorHappen = false;

	public GLMoreGamesDialog(Activity context, int theme, String uri) {
		super(context, theme);
		this.context = context;
		factory = LayoutInflater.from(context);
		this.uri = uri;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(factory.inflate(R.layout.gl_moregame_dialog, null));
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(""
				+ getContext().getResources().getString(
						R.string.gl_more_game_title));
		mCloseBtn = (Button) findViewById(R.id.gl_button_close);
		this.mWebView = (CommonWebView) findViewById(R.id.gl_webview);
		mWebView.setContext(context);

		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击关闭
				dismiss();
			}
		});
		// 取消滚动条
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		// Hands this dialog to CommonWebView.addProgressbar.
		mWebView.addProgressbar(this);

		if (uri != null) {
			mWebView.loadUrl(uri);
		} else {
			mWebView.loadUrl("file:///android_asset/gl_www/error.html");

			errorHappen = true;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the error page, back always dismisses; otherwise it is consumed only when the web
			// view has history to go back to.
			if (errorHappen) {
				errorHappen = false;
				dismiss();
				result = true;
			} else {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
					result = true;
				}
			}

		}
		// Other keys, and back with no history left, get the default Dialog behaviour.
		if (!result) {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Only works after onCreate has looked up the button, because mCloseBtn is null before that.
	 */
	public void showCloseButton() {
		mCloseBtn.setVisibility(Button.VISIBLE);
	}

	public void hideCloseButton() {
		mCloseBtn.setVisibility(Button.INVISIBLE);
	}

	public void closeDialog() {
		dismiss();
	}
}
