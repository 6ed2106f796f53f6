/*
 * Stand-in for GamePlus' ModifyAvatarDialog (missing from the tree): asks where the new avatar
 * comes from; the caller says what the gallery and camera choices do.
 */
package com.nornetia.gameplus.ui.modifyavatar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gartaro.legend.R;

public abstract class ModifyAvatarDialog extends Dialog implements View.OnClickListener {

	public ModifyAvatarDialog(Context context) {
		super(context, R.style.gl_dialog_share);
	}

	public abstract void doGoToImg();

	public abstract void doGoToPhone();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar_choose_dialog);
		findViewById(R.id.gl_choose_img).setOnClickListener(this);
		findViewById(R.id.gl_choose_phone).setOnClickListener(this);
		findViewById(R.id.gl_choose_cancel).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_choose_img:
			doGoToImg();
			break;
		case R.id.gl_choose_phone:
			doGoToPhone();
			break;
		default:
			dismiss();
			break;
		}
	}
}
