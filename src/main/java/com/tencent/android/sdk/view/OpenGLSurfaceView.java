/*
 * Hosts a GL surface whose drawing and touch handling run in native code, and turns native results
 * back into an activity result. The constructor creates an OpenRenderer and installs it with
 * setRenderer, so each frame is drawn by that renderer's native calls. cancelPushed, OkPushed and
 * HttpReturn each pack a "resultvalue" (plus "resulthtml" for the last two) into an Intent, set it
 * as the result of the context and finish it. The context must therefore be an OpenGLActivity, or
 * those three methods throw on the cast.
 */
package com.tencent.android.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

class OpenGLSurfaceView extends GLSurfaceView{
	OpenRenderer renderer;//場景渲染器    
	Context context;
	
	public OpenGLSurfaceView(Context context) {  
	        super(context);  
	        	this.context=context;        	
		         //創建OpenGL ES渲染器 
	        	renderer=new OpenRenderer();
               
	         //設置渲染器 
	        setRenderer(renderer);      
	 }
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Only ACTION_DOWN reaches nativeTouch, but every event is consumed because the method
		// always returns true.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			String event = "x:" + (int) e.getX() + " y:" + (int) e.getY();
			Log.d("event outer", event);
			nativeTouch((int) e.getX(), (int) e.getY());
		}
		return true;
	}
	
	/**
	 * The string passed in becomes "resultvalue", so PayProxyActivity treats "1" as an error and
	 * any value other than "0" as the unknown case.
	 */
	public void cancelPushed(String result) {
		Log.d("event outer", "cancel:"+result);
		Intent intent = new Intent();  
        Bundle bundle = new Bundle();  
        bundle.putString("resultvalue", result);  
        intent.putExtras(bundle);
        Log.d("outter", "back");
        OpenGLActivity openglactivity=(OpenGLActivity)context;
        openglactivity.setResult(1, intent);
        openglactivity.finish();
	}

	public void OkPushed(String rechange) {
        Intent intent = new Intent();  
        Bundle bundle = new Bundle();  
        bundle.putString("resultvalue", "0");
        bundle.putString("resulthtml", rechange);
        intent.putExtras(bundle);
		OpenGLActivity openglactivity=(OpenGLActivity)context;
		openglactivity.setResult(1, intent);
		openglactivity.finish();
	}
	
	public void HttpReturn(String html) {
		Intent intent = new Intent();  
        Bundle bundle = new Bundle();  
        bundle.putString("resultvalue", "0");
        bundle.putString("resulthtml", html);
        intent.putExtras(bundle);
		OpenGLActivity openglactivity=(OpenGLActivity)context;
		// Unlike OkPushed, this uses result code 0, which PayProxyActivity does not inspect; it
		// reads only "resultvalue".
		openglactivity.setResult(0, intent);
		openglactivity.finish();		
	}

	public native void SendHttp(String target, String action, String data);
	private native void nativeTouch(int x, int y);
	
}
