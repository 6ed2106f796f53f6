/*
 * Shows a registration dialog that asks the user to pick a gender for an account it was given.
 * When the done button is pressed with one of two radio buttons checked, it starts a
 * RegisterUserInfoTask with that account and a gender code. Otherwise it shows a message. Its
 * layout and view ids are looked up by name in the hosting activity's package at runtime.
 */
package com.branovex.webfee.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.branovex.utils.DialogUtil;
import com.branovex.webfee.task.RegisterUserInfoTask;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class GenderRegisterDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Hosting activity, which supplies the resources and package name used to find the layout and
	 * view ids by name.
	 */
	private EgameSdkWebFeeActivity activity;
	
	/**
	 * Passed unchanged to RegisterUserInfoTask as the account being registered.
	 */
	private String account;
	private RadioButton girlRadio;
	private RadioButton boyRadio;
	private View registerDoneButton;
	
	public GenderRegisterDialog(EgameSdkWebFeeActivity activity,String account){
		super(activity);
		this.activity = activity;
		this.account = account;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getIdentifier returns 0 when the name is absent, so this layout must exist in the host
		// package's resources.
		setContentView(activity.getResources().getIdentifier("egamewebfee_common_user_register", "layout", activity.getPackageName()));
		
		girlRadio = (RadioButton)findViewById(activity.getResources().getIdentifier("radio_gril", "id", activity.getPackageName()));
		boyRadio = (RadioButton)findViewById(activity.getResources().getIdentifier("radio_boy", "id", activity.getPackageName()));
		
		registerDoneButton = findViewById(activity.getResources().getIdentifier("register_done", "id", activity.getPackageName()));
		registerDoneButton.setOnClickListener(this);
		
		
		setTitle("注册");
	}

	@Override
	public void onClick(View v) {
		// Only the done button gets this listener, and the identity check keeps any other view
		// from starting a registration.
		if(v==registerDoneButton){
			boolean girlChecked = girlRadio.isChecked();
			boolean boyChecked = boyRadio.isChecked();
			
			// If neither button is checked, a message is shown, no task starts and the dialog
			// stays open.
			if(!girlChecked && !boyChecked){
				DialogUtil.showMessage(activity, "请选择您的性别");
			}else{
				// "2" for female, "1" for male
				String gender = "1";
				// A checked girlRadio gives "2" whatever boyRadio says; with only boyRadio checked
				// the code stays "1".
				if(girlChecked){
					gender = "2";
				}
				new RegisterUserInfoTask(activity,GenderRegisterDialog.this,account,gender).execute();
			}
			
		}
	}

}
