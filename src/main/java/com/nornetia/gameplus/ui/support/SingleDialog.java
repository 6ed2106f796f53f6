/*
 * Confirmation dialog that invites the player into the home screen: OK starts HomeActivity and
 * dismisses, cancel only dismisses.
 */
package com.nornetia.gameplus.ui.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gartaro.legend.R;
import com.nornetia.gameplus.ui.home.HomeActivity;

public class SingleDialog extends BaseDialog{

	/**
	 * The same activity that is handed to the base class, kept as a Context for starting
	 * HomeActivity.
	 */
	private Context context;

	public SingleDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		this.context = activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public String getShareContent() {
		return act.getString(R.string.gl_support_enter_gamelive);
	}

	@Override
	public void okFun() {
		// Explicit intent within this app with no flags added, so HomeActivity opens in the
		// caller's task.
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);
		dismiss();
	}

	@Override
	public void cancleFun() {
		dismiss();
	}
	
}
