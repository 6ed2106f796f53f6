/*
 * Hosts an OpenGLSurfaceView backed by the native openglview library and reads formdata,
 * formaction and func from its intent extras. For func "verify" it passes the form action, split
 * into host and path, together with the form data to the view's SendHttp; otherwise it shows the
 * view as its content. It locks portrait and publishes itself and the form values through static
 * fields. It forwards pause and resume to the view, calls OpenRenderer.nativeDone on destroy, and
 * sets result code 1 when back is pressed.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;

public class OpenGLActivity extends Activity {
	private GLSurfaceView glView;
	public static Context activityContext = null;
	public static String formData;
	public static String formAction;

	static {

		System.loadLibrary("openglview");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent openGlIntent=this.getIntent();
		Bundle openGlData=openGlIntent.getExtras();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The intent must carry extras, and formaction must be present, since replace is called on
		// it.
		formData=openGlData.getString("formdata");
		formAction=openGlData.getString("formaction");
		String func = openGlData.getString("func");
		formAction = formAction.replace("http://", "");
		
		if(func != null && func.equals("verify")) {
			// The first argument is the form action up to and including the first ".com", the
			// second is the rest; this branch does not set the view as content.
			glView = new OpenGLSurfaceView(this);
			((OpenGLSurfaceView) glView).SendHttp(formAction.substring(0, formAction.indexOf(".com") + 4) , formAction.substring(formAction.indexOf(".com") + 4), formData);
		} else {
			glView = new OpenGLSurfaceView(this);
			setContentView(glView);
		}
		
		activityContext=this;

	}



	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OpenRenderer.nativeDone();
	}
	
	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
		if (keyCode == KeyEvent.KEYCODE_BACK) {   
			Intent backIntent = new Intent();
			Bundle backBundle = new Bundle();
			backBundle.putString("resultvalue", "1");
			backIntent.putExtras(backBundle);
			setResult(1, backIntent);
		} 
		
	    return super.onKeyDown(keyCode, event);
	}   
}
