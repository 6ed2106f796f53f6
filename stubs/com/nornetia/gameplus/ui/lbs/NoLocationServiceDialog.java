/*
 * Stand-in for GamePlus' NoLocationServiceDialog (missing from the tree): tells that location is
 * off; "open" runs the caller's listener, "cancel" closes.
 */
package com.nornetia.gameplus.ui.lbs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gartaro.legend.R;

public class NoLocationServiceDialog extends Dialog {

	private View.OnClickListener openListener;

	public NoLocationServiceDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setOpenListener(View.OnClickListener openListener) {
		this.openListener = openListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_nolocationservice_dialog);
		findViewById(R.id.gl_btn_nolocation_open).setOnClickListener(openListener);
		findViewById(R.id.gl_btn_nolocation_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
