/*
 * Routes taps on the shared OK and cancel buttons to the owning dialog's okFun or cancleFun, and
 * ignores any other view id.
 */
package com.nornetia.gameplus.ui.support;

import android.view.View;

import com.gartaro.legend.R;

class BaseDialogClickListener implements View.OnClickListener{
	
	final BaseDialog baseDialog;

	BaseDialogClickListener(BaseDialog bd) {
		baseDialog = bd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_btn_ok:
			baseDialog.okFun();
			break;
		case R.id.gl_btn_cancel:
			baseDialog.cancleFun();
			break;
		}
	}

}
