/*
 * Runs login, forgotten-password and phone-registration screens inside one dialog by making one of
 * three layouts visible and setting the title. Every click goes through onClick, which checks the
 * input and then starts a task. Login sends the account, password and a device id. Forgotten
 * password sends the account. Registration has two steps: a valid phone number starts
 * VerifyCodeTask, and onCodeSent stores the returned code, locks the phone entry and reveals the
 * code field and done button. Done checks the typed code against the stored one before starting
 * RegisterUserInfoTask, so the phone and checkCode fields link these calls in that order.
 */
package com.branovex.webfee.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.branovex.utils.DeviceUtil;
import com.branovex.utils.DialogUtil;
import com.branovex.webfee.util.PhoneUtil;
import com.branovex.webfee.task.LoginUserInfoTask;
import com.branovex.webfee.task.RegisterUserInfoTask;
import com.branovex.webfee.task.SmsCodeTask;
import com.branovex.webfee.task.VerifyCodeTask;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class LoginDialog extends Dialog implements View.OnClickListener {
	private EditText accountInput;
	private View loginButton;
	private View registerButton;
	private View forgetPasswordButton;
	private EditText passwordInput;
	private View loginLayout;
	private View forgetPwdLayout;
	private EditText forgetAccountInput;
	private View getPwdButton;
	private View getCancelButton;
	private View registerLayout;
	private RadioButton girlRadio;
	private RadioButton boyRadio;
	private EditText registerPhoneInput;
	private View getCheckCodeButton;
	private EditText registerCodeInput;
	private View registerDoneButton;
	private EgameSdkWebFeeActivity activity;
	/**
	 * The last valid number a code was requested for; it becomes the account passed to
	 * RegisterUserInfoTask.
	 */
	private String phone;
	/**
	 * Set by onCodeSent and compared with the user's entry on done; it is null until onCodeSent
	 * has run.
	 */
	private String checkCode;

	public LoginDialog(EgameSdkWebFeeActivity activity) {
		// The fully qualified "package:style/name" form carries both the type and the package, so
		// the other two arguments are null.
		super(activity, activity.getResources().getIdentifier(
				activity.getPackageName() + ":style/MyDialog", null, null));
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// As in the rest of this method, the layout and ids are resolved by name against the
		// activity's package rather than through compiled R constants.
		setContentView(activity.getResources().getIdentifier(
				"egamewebfee_login", "layout", activity.getPackageName()));

		loginLayout = findViewById(activity.getResources().getIdentifier(
				"login_layout", "id", activity.getPackageName()));
		loginButton = findViewById(activity.getResources().getIdentifier(
				"login", "id", activity.getPackageName()));
		loginButton.setOnClickListener(this);
		registerButton = findViewById(activity.getResources().getIdentifier(
				"register", "id", activity.getPackageName()));
		registerButton.setOnClickListener(this);
		forgetPasswordButton = findViewById(activity.getResources()
				.getIdentifier("forget_password", "id", activity.getPackageName()));
		forgetPasswordButton.setOnClickListener(this);
		
		accountInput = (EditText) findViewById(activity.getResources()
				.getIdentifier("account", "id", activity.getPackageName()));
		passwordInput = (EditText) findViewById(activity.getResources()
				.getIdentifier("password", "id", activity.getPackageName()));
		
		
		forgetPwdLayout = findViewById(activity.getResources().getIdentifier(
				"forget_pwd_layout", "id", activity.getPackageName()));
		forgetAccountInput = (EditText) findViewById(activity.getResources()
				.getIdentifier("forget_account", "id", activity.getPackageName()));
		getPwdButton = findViewById(activity.getResources().getIdentifier(
				"get_pwd", "id",  activity.getPackageName()));
		getPwdButton.setOnClickListener(this);
		getCancelButton = findViewById(activity.getResources().getIdentifier(
				"get_cancel", "id",  activity.getPackageName()));
		getCancelButton.setOnClickListener(this);
		
		registerLayout = findViewById(activity.getResources()
				.getIdentifier("register_layout", "id", activity.getPackageName()));
		girlRadio = (RadioButton) findViewById(activity.getResources()
				.getIdentifier("radio_gril", "id", activity.getPackageName()));
		boyRadio = (RadioButton) findViewById(activity.getResources()
				.getIdentifier("radio_boy", "id", activity.getPackageName()));
		registerPhoneInput = (EditText) findViewById(activity
				.getResources().getIdentifier("register_phone", "id", activity.getPackageName()));
		registerCodeInput = (EditText) findViewById(activity
				.getResources().getIdentifier("register_code", "id",
						activity.getPackageName()));
		getCheckCodeButton = findViewById(activity.getResources()
				.getIdentifier("get_check_code", "id",
						activity.getPackageName()));
		getCheckCodeButton.setOnClickListener(this);
		registerDoneButton = findViewById(activity.getResources()
				.getIdentifier("register_done", "id", activity.getPackageName()));
		registerDoneButton.setOnClickListener(this);
		
		// The dialog always opens on the login panel; every show method uses all three layouts
		// found above, so none may run before onCreate.
		showLoginView();
	}

	/**
	 * Each show method makes exactly one of the three layouts visible and hides the others with
	 * GONE, so they take no space.
	 */
	public void showLoginView() {
		setTitle("登录");
		loginLayout.setVisibility(View.VISIBLE);

		forgetPwdLayout.setVisibility(View.GONE);
		registerLayout.setVisibility(View.GONE);
	}

	private void showForgetPasswordView() {
		setTitle("找回密码");
		loginLayout.setVisibility(View.GONE);
		forgetPwdLayout.setVisibility(View.VISIBLE);
		registerLayout.setVisibility(View.GONE);
	}

	public void showRegisterView() {
		setTitle("注册");
		loginLayout.setVisibility(View.GONE);
		forgetPwdLayout.setVisibility(View.GONE);
		registerLayout.setVisibility(View.VISIBLE);
		
		// Resets the panel to its first step: empty, editable phone, an enabled code button, and
		// the second-step views hidden.
		registerPhoneInput.setText("");
		registerPhoneInput.setEnabled(true);
		getCheckCodeButton.setEnabled(true);
		registerCodeInput.setText("");
		// INVISIBLE hides the views but keeps their space; an invisible view receives no clicks,
		// so done cannot be pressed before onCodeSent reveals it.
		registerCodeInput.setVisibility(View.INVISIBLE);
		
		registerDoneButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			// Both inputs are trimmed, so an entry of only spaces counts as empty.
			String account = accountInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();

			if (TextUtils.isEmpty(account)) {
				DialogUtil.showMessage(activity, "帐号不能为空");
			} else if (TextUtils.isEmpty(password)) {
				DialogUtil.showMessage(activity, "密码不能为空");
			} else {
				new LoginUserInfoTask(activity, LoginDialog.this, account,
						password, DeviceUtil.getDeviceId(activity))
						.execute();
			}
		} else if (v == registerButton) {
			showRegisterView();
		} else if (v == forgetPasswordButton) {
			showForgetPasswordView();
		} else if (v == getPwdButton) {
			String account = forgetAccountInput.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				DialogUtil.showMessage(activity, "帐号不能为空");
			} else {
				// Only emptiness is checked here; unlike the registration phone, the account gets
				// no format check.
				new SmsCodeTask(LoginDialog.this, account).execute();
			}
		} else if (v == getCancelButton) {
			showLoginView();
		} else if (v == getCheckCodeButton) {
			String phone = registerPhoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				DialogUtil.showMessage(activity, "手机号不能为空");
			} else {
				// The field is written only for a number that passes PhoneUtil.isValidPhone; an
				// invalid one leaves the earlier value and shows a message.
				if( PhoneUtil.isValidPhone(phone) ){
					this.phone = phone;
					new VerifyCodeTask(LoginDialog.this, phone).execute();
				}else{
					DialogUtil.showMessage(activity, "请输入有效的手机号码");
				}
			}
		} else if (v == registerDoneButton) {
			// Checks run in order: empty code, then no gender chosen, then a code mismatch, and
			// each shows its own message.
			String code = registerCodeInput.getText().toString().trim();

			if (TextUtils.isEmpty(code)) {
				DialogUtil.showMessage(activity, "验证码不能为空");
			} else {
				boolean girlChecked = girlRadio.isChecked();
				boolean boyChecked = boyRadio.isChecked();

				if (!girlChecked && !boyChecked) {
					DialogUtil.showMessage(activity, "请选择您的性别");
				} else {
					// Exact string match after trimming: a stored "4821" matches a typed " 4821 "
					// but not "482".
					if (checkCode.equals(code)) {

						// "2" for female, "1" for male
						String gender = "1";
						if (girlChecked) {
							gender = "2";
						}
						// Uses the remembered phone field rather than the input's current text;
						// the input was disabled when the code arrived.
						new RegisterUserInfoTask(activity, LoginDialog.this,
								phone, gender).execute();
					} else {
						DialogUtil.showMessage(activity, "验证码错误");
					}
				}
			}
		}

	}

	/**
	 * Moves registration to its second step and keeps the code for the local check on done.
	 */
	public void onCodeSent(String checkCode) {
		this.checkCode  = checkCode;
		// Locking the phone and the request button stops a new code being requested for a
		// different number, which keeps phone and checkCode paired; showRegisterView unlocks them
		// again.
		registerPhoneInput.setEnabled(false);
		getCheckCodeButton.setEnabled(false);
		
		registerCodeInput.setVisibility(View.VISIBLE);
		registerDoneButton.setVisibility(View.VISIBLE);
	}

}
