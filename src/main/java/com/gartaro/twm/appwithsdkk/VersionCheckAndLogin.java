/*
 * Full-screen landscape login screen built around a WebView. LoginWebHelper loads the login page
 * into the WebView and reports the result to LoginHandler, which closes this screen and starts a
 * guest login when the result is 0. The cancel button finishes the screen directly.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.gartaro.legend.R;
import com.solnonia.myplaysdk.LoginWebHelper;

public class VersionCheckAndLogin extends Activity {
	
	private WebView webView;
	private Button cancelButton;
	private Context context = this;

	/**
	 * LoginHandler calls the no-argument Handler constructor, so it binds to the Looper of the
	 * thread that constructs this activity.
	 */
	Handler loginHandler = new LoginHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.versioncheckandlogin);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);   
		webView = (WebView) findViewById(R.id.webView1);
		
		cancelButton = (Button) findViewById(R.id.button1);
		
		cancelButton.setOnClickListener(new LoginCancelClickListener(this));
		
		LoginWebHelper loginHelper = new LoginWebHelper(this.context);
		// The callback is set before load, so it is already in place when loading starts.
		loginHelper.setCallback(loginHandler);
		loginHelper.load(webView);
	}
}
