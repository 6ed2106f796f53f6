/*
 * Runs an account login on an Android activity through three entry points: automatic, name and
 * password, and phone one-tap. Each entry point rebuilds the shared handlers and progress bar,
 * counts the attempt under "login_times" in the default SharedPreferences, and passes a new
 * MyPwdLoginCallBack to a_2.a. The callback sends each result code to one of three places: the
 * server check, a mobile-number, validation-code or security-code dialog, or the failure path.
 * Each dialog passes the user's entry back to a_2.a with a fresh callback. On success
 * onAuthToServerPhone posts the token to the server, binds the returned data to Auth and, when a
 * start time was recorded, sends the attempt count and elapsed milliseconds. The static uuid, guid
 * and mobileNum carry values from a callback to the dialog it opens, so each dialog relies on the
 * callback that ran before it.
 */
package com.nornetia.gameplus.api.service.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.api.service.GLLoginServiceBase;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.crosspromotion.CrossPromotionConfig;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.Auth;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.push.PushService;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;
import com.quararex.woa.a.a_2;
import com.quararex.woa.a.a.a;
import com.quararex.woa.a.a.b;
import com.quararex.woa.a.a.c;
import com.quararex.woa.a.a.e;

import java.util.Map;

public class GLSndaLoginService extends GLLoginServiceBase {
	
	/**
	 * Set from validatecodeuuid on every four-argument callBack and sent back with the typed code
	 * in showInputValidateCode, where null becomes "".
	 */
	static String uuid;
	/**
	 * Set by eCardCallBack and eKeyCallBack before a security dialog opens, then sent back with
	 * the typed security code.
	 */
	static String guid;
    /**
     * Written when the user submits the mobile-number dialog, then shown in the validation-code
     * dialog.
     */
    static String mobileNum;
    /**
     * Wall-clock milliseconds at the start of autoLogin or loginByPwd. Zero means untimed;
     * fastLogin sets it to zero, so only those two paths can send a login-log record.
     */
    static long startTime = 0L;
    static long endTime = 0L;
    
	/**
     * 切换帐号自动登录通行证
     */
    public static void autoLogin(final Activity activity, final GLUserCB cb) {
    	// The callback is stored before the early returns, so cb becomes the listener even when
    	// auto login is skipped.
    	callback = cb;
    	
    	if (!Assembly.needAutoLogin) {
    		return;
    	}
    	
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// While "change_account" is true no auto login runs. loginByPwd and fastLogin write it
		// back to false.
		if (pref.getBoolean("change_account", false)) {
			return;
		}
		
    	// The handlers and progress bar are rebuilt on every attempt so that they refer to the
    	// current activity.
    	crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
    	welcomeHandler = new MyWelcomeHandler(activity);
    	createProgressBar(activity);
    	sendMessage(0);
    	
    	// a_2.b(activity) comes ahead of the a_2.a call here, as it does in the other two entry
    	// points.
    	a_2.b(activity);
    	
    	// Timing starts before the attempt counter is raised; both are read back in
    	// onAuthToServerPhone on success.
    	startTime = System.currentTimeMillis();
    	updateLoginTimes(activity);
    	
    	LogDebugger.println("gameplus_woa OpenAPI.autoLogin(this, false, ctx, null);");
    	a_2.a(new MyPwdLoginCallBack(activity), false, activity, null);
    }
    
    /**
     * 切换帐号使用账号、密码登录通行证
     * @param cb
     */
    public static void loginByPwd(final Activity activity, String loginName, String pwd, final GLUserCB cb) {
    	a_2.b(activity);
    	callback = cb;

    	// Every early exit, and the exception path, clears processingFlag before returning.
    	if (loginName.equals("") || pwd.equals("")) {
    		onShowMsg(activity, activity.getString(R.string.gl_woa_err_userandpass_null));
    		processingFlag = false;
    		return;
    	} 
    	
		// A password of only spaces, such as "   ", passes the empty check above and is rejected
		// here with the wrong-credentials toast.
		if (pwd.trim().length() == 0) {
			onUsernameAndPasswordError(activity);
			processingFlag = false;
			return;
    	}

    	try {
        	crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
        	welcomeHandler = new MyWelcomeHandler(activity);
        	createProgressBar(activity);
        	sendMessage(0);
        	
        	// Clearing "change_account" lets later autoLogin calls proceed again.
        	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        	SharedPreferences.Editor editor = pref.edit();
        	editor.putBoolean("change_account", false);
			editor.commit();
			startTime = System.currentTimeMillis();   
			LogDebugger.println("gameplus_woa OpenAPI.pwdLogin(this, " + loginName + ", ******, true, false, ctx, null)");
			updateLoginTimes(activity);
        	
        	// The credentials are kept in static fields reached through this class before the
        	// a_2.a call.
        	GLSndaLoginService.loginName = loginName;
        	GLSndaLoginService.pwd = pwd;
    		a_2.a(new MyPwdLoginCallBack(activity), loginName, pwd, true, false, activity, null);
		} catch (Exception e) {
			e.printStackTrace();
			processingFlag = false;
		}
    }
    
    /** 
     * <p>
     * 手机号一键登录
     * </p>
     */
    public static void loginByPhone(final Activity activity, final GLUserCB cb) {
    	a_2.b(activity);
    	callback = cb;
    	
    	crossPromotionConfigHandler = new MyCrossPromotionConfigHandler(activity);
    	welcomeHandler = new MyWelcomeHandler(activity);
    	createProgressBar(activity);

    	// 是否提示计费
    	if (a_2.a(activity)) {
    		// The dialog can't be cancelled and has only a positive button, so fastLogin runs only
    		// after the user confirms.
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setCancelable(false);
    		builder.setPositiveButton(R.string.gl_login_fee_confirm, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				fastLogin(activity);
    				dialog.dismiss();
    			}
			});
    		builder.setTitle(R.string.gl_login_fee_title);
    		builder.setMessage(R.string.gl_login_fee_tip);
    		AlertDialog dialog = builder.create();
    		dialog.show();
    	} else {
    		// When a_2.a(activity) returns false, fastLogin runs at once with no prompt.
    		fastLogin(activity);
    	}
    }
    
    /**
     * <p>
     * 一键登录
     * </p>
     */
    static void fastLogin(Activity activity) {
    	sendMessage(0);
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putBoolean("change_account", false);
		editor.commit();
		// A zero start time makes onAuthToServerPhone skip the login-log record and leave
		// "login_times" unreset for this path.
		startTime = 0;
    	// 一键登陆
    	LogDebugger.print("gameplus_woa OpenAPI.fastLogin(this, false, 1, true, false, ctx, null);");
    	updateLoginTimes(activity);
    	a_2.a(new MyPwdLoginCallBack(activity), false, 1, true, false, activity, null);
    }
    
    /**
     * <p>
     * 输入手机号码的对话框
     * </p>
     */
    static void showInputMobileNum(final Activity activity) {
        // The Dialog subclass wires its buttons in onCreate, after setContentView, because
        // findViewById needs the layout in place.
        new Dialog(activity, R.style.gl_dialog_agreement) {
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.gl_woalogin_inputmobile);
				Button closeBtn = (Button) findViewById(R.id.button_close);
				Button cancelBtn = (Button) findViewById(R.id.button_cancel);
				Button nextBtn = (Button) findViewById(R.id.button_next);
				final EditText mobileEdit = (EditText) findViewById(R.id.edit_input_mobile);
				nextBtn.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						mobileNum = mobileEdit.getText().toString();
						// Blank input keeps the dialog open with a toast. Otherwise the number is
						// stored in mobileNum and submitted, then the dialog closes.
						if (!StringUtils.isBlank(mobileNum)) {
				        	//验证发送
							LogDebugger.println("gameplus_woa OpenAPI.customMobileLogin(WoaLoginDialog.this, " + mobileNum + ", false, WoaLoginDialog.this.ctx, null);");
				    		a_2.a(new MyPwdLoginCallBack(activity), mobileNum, false, activity, null);
							dismiss();
							sendMessage(0);
						} else {
							ToastUtil.showMessage(activity, R.string.gl_login_input_mobile_number_error1);
						}
					}
				});
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				closeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
        }.show();
    }
    
    /**
     * <p>
     * 输入手机验证码的对话框
     * </p>
     */
    static void showInputValidateCode(final Activity activity) {
        new Dialog(activity, R.style.gl_dialog_agreement) {
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.gl_woalogin_inputcode);
				Button closeBtn = (Button) findViewById(R.id.button_close);
				Button cancelBtn = (Button) findViewById(R.id.button_cancel);
				Button nextBtn = (Button) findViewById(R.id.button_next);
				TextView mobileView = (TextView) findViewById(R.id.text_mobile);
				final EditText codeEdit = (EditText) findViewById(R.id.edit_input_code);
				// mobileNum is still null if this dialog opens from a callback without the
				// mobile-number step having run first.
				if (mobileNum != null) {
					mobileView.setText(mobileNum);
				}
				nextBtn.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						String validcode = codeEdit.getText().toString();
						if (!StringUtils.isBlank(validcode)) {
							// An unset uuid is sent as "" rather than null.
							if (uuid == null) {
								uuid = "";
							}
							LogDebugger.println("gameplus_woa OpenAPI.validateCodeLogin(WoaLoginDialog.this, " + uuid + ", " + validcode + ", WoaLoginDialog.this.ctx, false);");
							// 验证码验证发送
		                	a_2.a(new MyPwdLoginCallBack(activity), uuid, validcode, activity, false);
							// The dialog closes and sendMessage(0) runs only after a non-blank
							// code was submitted; a blank code leaves the dialog open.
							dismiss();
							sendMessage(0);
						} else {
							ToastUtil.showMessage(activity, R.string.gl_login_input_code_error1);
						}
					}
				});
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
				closeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
        }.show();
    }
    
    /**
     * The extra argument 1 is passed to ToastUtil.showMessage as it is in the other failure
     * toasts.
     */
    private static void onUsernameAndPasswordError(Activity activity) {
    	ToastUtil.showMessage(activity, R.string.gl_woa_err_userandpass_wrong, 1);
    }
    
    /**
     * 安全验证时进行填写安全验证号码的对话框
     * 
     * @param activity
     *            外层Activity
     * @param security
     *            安全验证类型
     * @param message
     *            提示语句内容
     */
    static void securityDialog(final Activity activity, final String security, final String message) {
        // Create an alert dialog box
    	LinearLayout container = new LinearLayout(activity);
    	// The message and the input field are stacked vertically in one container set as the
    	// dialog's view.
    	container.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        // Set the title
        alertDialogBuilder.setTitle(security);
        // Set the message to display
        final TextView messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        messageView.setTextColor(0xFF99CC66);
        final EditText input = new EditText(activity);
        
        // Each of the three known security titles limits input to 8 characters. Any other title
        // gets no length filter.
        if (security.equals(activity.getString(R.string.gl_login_dynamic_password_card))) {
        	input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        } else if (security.equals(activity.getString(R.string.gl_login_dynamic_password_a8))) {
        	input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        } else if (security.equals(activity.getString(R.string.gl_login_dynamic_password))) {
        	input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
        }
        container.addView(messageView);
        container.addView(input);
        alertDialogBuilder.setView(container);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// sendMessage(0) runs on every OK press. Each rejected input below follows it with
				// sendMessage(3).
				sendMessage(0);
				String res = input.getText().toString();
				// Input that is empty or only spaces is refused before any per-type check.
				if (res == null || res.trim().equals("")) {
					ToastUtil.showMessage(activity, R.string.gl_login_dynamic_password_notnull, 1);
					sendMessage(3);
				} else {
					if (security.equals(activity.getString(R.string.gl_login_dynamic_password_card))) {
						// A card code needs at least 6 characters. The first six are split into
						// pairs, so "12345678" becomes "12", "34" and "56", and the characters
						// after the sixth are not sent.
						if (res.length() < 6) {
							ToastUtil.showMessage(activity, R.string.gl_woa_err_securitycard_wrong, 1);
							sendMessage(3);
						} else {
							String[] ecode = new String[] { res.substring(0, 2), res.substring(2, 4), res.substring(4, 6) };
							LogDebugger.println("gameplus_woa OpenAPI.eCardLogin(WoaLoginDialog.this, " + guid + ", "
									+ ecode.toString() + ", ctx, false, false);");
							a_2.a(new MyPwdLoginCallBack(activity), guid, ecode, activity, false, false);
						}
					} else if (security.equals(activity.getString(R.string.gl_login_dynamic_password_a8))) {
						// For both dynamic-password types the input is sent whole, together with
						// the stored guid.
						LogDebugger.println("gameplus_woa OpenAPI.eKeyLogin(WoaLoginDialog.this, " + guid + ", " + res + ", ctx, false, false);");
						a_2.a(new MyPwdLoginCallBack(activity), guid, res, activity, false, false);
					} else if (security.equals(activity.getString(R.string.gl_login_dynamic_password))) {
						LogDebugger.println("gameplus_woa OpenAPI.eKeyLogin(WoaLoginDialog.this, " + guid + ", " + res + ", ctx, false, false);");
						a_2.a(new MyPwdLoginCallBack(activity), guid, res, activity, false, false);
					}
				}
			}
        });
        // Cancel closes the dialog without sending anything.
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
        });
        // sendMessage(3) runs before the dialog appears, so it happens on every call, whatever the
        // user then does.
        sendMessage(3);
        alertDialogBuilder.show();
    }
    
    /**
     * 通行证登陆返回的用户信息和token发送给业务服务器
     * 
     * @param token
     *            统一登录接口返回
     */
    static void onAuthToServerPhone(final Activity activity, String token, String url) {
    	// The request runs through GLRequestExecutor.doAsync, and the result arrives in onSuccess
    	// or onFailure.
    	LogDebugger.println(url);
    	GLRequestExecutor.doAsync(new GLRequest(url) {
			@Override
			protected void onSuccess(Map result) {
				String code = (String) result.get("code");
	            // Server code 40000008 counts as a wrong validation code. It clears processingFlag
	            // and reopens the code dialog instead of finishing the login.
	            if (code != null && code.equals("40000008")) {
	            	ToastUtil.showMessage(activity, "code is error");
	            	processingFlag = false;
	            	showInputValidateCode(activity);
	            } else {
					// The "data" entry is bound to Auth. A null result means a failed login.
					Auth auth = (Auth) JsonUtils.bindData(result.get("data"), Auth.class);
					if (auth != null) {
				    	LogDebugger.println("gameplus_woa OpenAPI.loginFeedBack(ctx, true," + auth.getResultcode() + ", " + auth.getToken() + ");");
				    	a_2.a(activity, true, auth.getResultcode(), auth.getToken());
						onLoginSuccess(activity, auth.getSid(), auth.getUserid(), auth.getLoginname(), auth.getStartguide());
						// After the base-class success handler, the push-time file is emptied and
						// a broadcast is sent through PushService.
						PushService.writeStringToFile(Config.FILE_PUSH_TIME, ""); 
						PushService.sendBroadcast(activity);
						endTime = System.currentTimeMillis();
						// Only a timed attempt (startTime set) produces a record.
						if (startTime != 0 && endTime != 0) {
							// The count sent is the stored count minus one, kept at zero or above.
							// A stored 3 sends 2, and a stored 0 sends 0 instead of -1.
							int times = requireLoginTimes(activity) - 1;
			            	if (times < 0) {
			            		times = 0;
			            	}
				            // Elapsed milliseconds; for example, a start at 10000 and an end at
				            // 12500 give 2500.
				            long times2 = endTime - startTime;
				            // record
				            GLRequestExecutor.doAsync(new GLRequest(RequestConstant.recordLoginLog(times, times2)) {});
				            // reset login_times
				            startTime = 0;
				            endTime = 0;
				            // The counter resets only after a record is sent, so untimed attempts
				            // keep adding to it.
				            resetLoginTimes(activity);
			            }
					} else {
						processingFlag = false;
						onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure));
						sendMessage(3);
					}
	            }
			}
    		@Override
    		protected void onFailure(Map res) {
    			processingFlag = false;
    			// A null response map skips both code checks and goes straight to the generic
    			// failure.
    			if (res != null) {
    				String code = (String) res.get("code");
    	            String message = (String) res.get("message");
    	            if (code != null && code.equals("40000008")) {
    	            	// This callback's thread has no Looper, so the dialog is shown from the UI
    	            	// thread.
    	            	activity.runOnUiThread(new Runnable() {
    	            		@Override
    	            		public void run() {
    	            			showInputValidateCode(activity);
    	            		}
    	            	});
    	            	// The toast and sendMessage(3) are called on this thread right after the
    	            	// dialog is posted, then the method returns.
    	            	ToastUtil.showMessage(activity, R.string.gl_login_input_code_error2);
    	            	sendMessage(3);
    	            	return;
    	            } 
    	            
    	            // For code 00000008 the server's own message is shown instead of the generic
    	            // failure text.
    	            if (code != null && code.equals("00000008")) {
    	            	ToastUtil.showMessage(activity, message);
    	            	sendMessage(3);
    	            	return;
    	            }
    			}
    			// The generic failure passes false, -1 and null to a_2.a before showing the
    			// auth-failure message.
    			a_2.a(activity, false, -1, null);
				onShowMsg(activity, activity.getString(R.string.gl_woa_err_login_failure_auth));
				sendMessage(3);
			}
        });
	}
    
    /**
     * Read, add one and write back: a stored 0 becomes 1. commit() writes at once, before the
     * login call that follows it.
     */
    private static void updateLoginTimes(Activity activity) {
    	int USER_LOGIN_TIMES = requireLoginTimes(activity);
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    	SharedPreferences.Editor editor = pref.edit();
		editor.putInt("login_times", USER_LOGIN_TIMES + 1);
		editor.commit();
    }
    
    /**
     * Sets the counter to zero; called only after a login-log record is sent.
     */
    static void resetLoginTimes(Activity activity) {
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    	SharedPreferences.Editor editor = pref.edit();
		editor.putInt("login_times", 0);
		editor.commit();
    }
    
    /**
     * Returns 0 when "login_times" has never been written.
     */
    static int requireLoginTimes(Activity activity) {
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
    	int USER_LOGIN_TIMES = pref.getInt("login_times", 0);
		return USER_LOGIN_TIMES;
    }
    
    /**
     * A single class serves every callback interface used by the entry points and dialogs. Each
     * result is routed by code to the success path, a dialog or woaLoginFailed.
     */
    static class MyPwdLoginCallBack implements a, b, c, e {
    	
    	/**
    	 * Static, so each new instance replaces it, and every live instance works with the
    	 * activity passed most recently.
    	 */
    	private static Activity ctx = null;
    	
    	public MyPwdLoginCallBack(Activity activity) {
    		ctx = activity;
    	}
    	
    	private static void woaLoginSuccess(Activity activity, int code, String message, String token){
			LogDebugger.println("gameplus_woa woaLoginSuccess");
		    // The server URL is built from the token and a fixed argument, then handed to
		    // onAuthToServerPhone with this activity.
		    onAuthToServerPhone(activity, token, RequestConstant.loginPhone(token, "203245700"));
    	}
    	
    	private static void woaLoginFailed(Activity activity, int code, String message) {
    		// On failure the order is: report the code, call sendMessage(3), toast the message,
    		// then reset the cross-promotion config.
    		LogDebugger.println("gameplus_woa woaLoginFailed");
			reportLoginFailed(activity, code);
			sendMessage(3);
			ToastUtil.showMessage(activity, message, 1);
			CrossPromotionConfig.resetCrossPromotionConfig();
		}
    	
    	// 通用登录回调 PwdLoginCallBack
		@Override
		public void callBack(int code, String message, String token) {
			// Code 0 goes to the server check; the two listed codes open the mobile-number or
			// validation-code dialog; any other code fails.
			LogDebugger.println("gameplus_woa AutoLoginCallBack,PwdLoginCallBack code=" + code + " message:" + message + " sessionid=" + token);
			switch (code) {
	        	case 0:
	        		woaLoginSuccess(ctx, code, message, token);
					break;
	        	case -10801101:
	        		// sendMessage(3) runs before the dialog opens, matching the other dialog
	        		// branches.
	        		sendMessage(3);
	        		showInputMobileNum(ctx);
	            	break;
	        	case -10801102:
	        		sendMessage(3);
	        		showInputValidateCode(ctx);
	        		break;
				default:
					woaLoginFailed(ctx, code, message);
					break;
			}
		}
		
		// ecardLogin
		@Override
		public void eCardCallBack(int code, String message, String ecardguid, String[] ecard) {
			// guid is stored before the switch, so the security dialog can send it back with the
			// typed code.
			LogDebugger.println("gameplus_woa PwdLoginCallBack code=" + code + " message=" + message + " guid=" + ecardguid + " ecard=" + ecard.toString());
			guid = ecardguid;
			switch (code) {
				case -10801030:
					// The prompt joins ecard[0] to ecard[2], so this branch needs at least three
					// entries.
					securityDialog(ctx, ctx.getString(R.string.gl_login_dynamic_password_card), ctx.getString(R.string.gl_login_dynamic_password_card_prompt) + ecard[0] + " " + ecard[1] + " " + ecard[2]);
					break;
				default:
					woaLoginFailed(ctx, code, message);
					break;
			}
		}

		// eKeyCallBack
		@Override
		public void eKeyCallBack(int code, String message, String ekeyguid, String option) {
			LogDebugger.println("gameplus_woa PwdLoginCallBack code=" + code + " message=" + message + " guid=" + ekeyguid + " ekey=" + option);
			// The guid is stored on every call, failures included.
			guid = ekeyguid;
			switch (code) {
				case -10801010:
					// Codes -10801010 and -10801020 open the security dialog with different
					// titles. Both are answered through the same a_2.a call.
					securityDialog(ctx, ctx.getString(R.string.gl_login_dynamic_password), ctx.getString(R.string.gl_login_dynamic_password_prompt) + option);
					break;
				case -10801020:
					securityDialog(ctx, ctx.getString(R.string.gl_login_dynamic_password_a8), ctx.getString(R.string.gl_login_dynamic_password_a8_prompt) + option);
					break;
				default:
					woaLoginFailed(ctx, code, message);
					break;
			}
		}
		
		/**
		 * Verify-code results are ignored: nothing runs and no dialog or message follows.
		 */
		@Override
		public void verifyCodeCallBack(int code, String message, String id, String type) {
		}
		
		// fastLogin & customMobileLogin
		@Override
		public void callBack(int code, String message, String validatecodeuuid, String token) {
			LogDebugger.println("gameplus_woa FastLoginCallBack,CustomMobileLoginCallBack code=" + code + " message=" + message + " sessionid=" + token);
			// uuid is stored on every call, failures included, so the next validation-code dialog
			// sends the most recent value.
			uuid = validatecodeuuid;
			switch (code) {
	        	case 0:
	        		woaLoginSuccess(ctx, code, message, token);
					break;
				case -10801101:
				// -10801004 opens the mobile-number dialog, the same as -10801101.
				case -10801004:
					sendMessage(3);
					showInputMobileNum(ctx);
					break;
				case -10801102:
				// -10801002 opens the validation-code dialog, the same as -10801102.
				case -10801002:
					sendMessage(3);
					showInputValidateCode(ctx);
					break;
				default:
					woaLoginFailed(ctx, code, message);
					break;
			}
		}
    }
}
