/*
 * Provides a translucent two-button dialog whose body text comes from getShareContent. Subclasses
 * override getShareContent, okFun and cancleFun, and BaseDialogClickListener calls okFun or
 * cancleFun when the OK or cancel button is tapped. setCancelText only changes the label if it is
 * called before onCreate runs.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;

public class BaseDialog extends Dialog {
	
	private Button mOk;
	private Button mCancel;
	private TextView mContent;
	private View.OnClickListener mOnClickListener = new BaseDialogClickListener(this);
	public Activity act;
	private LayoutInflater factory;
	private String cancelText;
	
	public BaseDialog(Activity context){
		this(context, R.style.gl_dialog_share);
	}

	public BaseDialog(Activity context, int theme) {
		super(context, theme);
		act = context;
		factory = LayoutInflater.from(act);
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Makes the whole dialog window 85% opaque.
		lp.alpha = 0.85f;
		window.setAttributes(lp);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(factory.inflate(R.layout.gl_addvalue_dialog, null));
		mOk = (Button)findViewById(R.id.gl_btn_ok);
		mCancel = (Button)findViewById(R.id.gl_btn_cancel);
		mContent = (TextView)findViewById(R.id.gl_txt_share_content);
		mOk.setOnClickListener(mOnClickListener);
		mCancel.setOnClickListener(mOnClickListener);
		// Runs after any subclass constructor has finished, so an override of getShareContent can
		// read fields set in that subclass.
		mContent.setText(getShareContent());
		if (cancelText != null) {
			mCancel.setText(cancelText);
		}
	}
	
	public String getShareContent(){
		return "";
	}

	public void okFun(){
		this.dismiss();
	}
	
	public void cancleFun(){
		this.dismiss();
	}
	
	public void setCancelText(String text) {
		cancelText = text;
	}
}
