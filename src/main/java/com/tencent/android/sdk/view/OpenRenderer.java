/*
 * Feeds the native renderer on the GL thread. On surface creation it splits OpenGLActivity's form
 * action into a host part and a path, passes them with the form data to nativeInit, then reads
 * thirteen TGA assets and hands each to nativeSetPicBuff with its array index. Resize and draw
 * callbacks go straight to nativeResize and nativeRender.
 */
package com.tencent.android.sdk.view;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class OpenRenderer implements GLSurfaceView.Renderer{ 
	private static native void nativeRender();  
    private static native void nativeResize(int width, int height);
    private static native void nativeInit(String target,String action,String cookie);
    private static native void nativeSetPicBuff(byte[] pic, int len, int num);
    public static native void nativeDone();
    
    /**
     * A static read buffer of 512,000 bytes shared by every asset; it doubles when a file fills
     * it, and the larger array is kept for later files.
     */
    static byte[] buffer = new byte[1024*500];  
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config){  
    	Log.e("event outer","init action:"+OpenGLActivity.formAction);
    	// The cut is just after the first ".com": an action "abc.com/pay" gives "abc.com" and
    	// "/pay". Without ".com", indexOf is -1, so the cut falls after the third character.
    	nativeInit(OpenGLActivity.formAction.substring(0, OpenGLActivity.formAction.indexOf(".com")+4), OpenGLActivity.formAction.substring(OpenGLActivity.formAction.indexOf(".com")+4),OpenGLActivity.formData);
        try {
        	int i=0;
        	int len=0;
        	String[] pic_names={"ok.tga",
        			 "key_all.tga",
        			 "cancel.tga",
        			 "mosaic.tga",
        			 "inputbox.tga",
        			 "key_all_touched.tga",
        			 "key_top.tga",
        			 "letters.tga",
        			 "inputbox_touched.tga",
        			 "pass_label.tga",
        			 "banner.tga",
        			 "banner_text.tga",
        			 "rolingAH.tga"
        	};
        	
        	InputStream in=null;
        	// The loop index is the slot number given to nativeSetPicBuff, so the order of
        	// pic_names decides where each image lands natively.
        	for(i=0;i!=pic_names.length;i++)
        	{
			    in = OpenGLActivity.activityContext.getAssets().open(pic_names[i]);
			    try {
			        len = 0;
			        int n;
			        while ((n = in.read(buffer, len, buffer.length - len)) > 0) {
			            len += n;
			            // Growing when the buffer is exactly full keeps room for the next read: a
			            // 512,000-byte file fills it, it grows to 1,024,000, and the next read
			            // returns -1.
			            if (len == buffer.length) buffer = Arrays.copyOf(buffer, len * 2);
			        }
				    // Only the first len bytes belong to this asset; the rest may still hold bytes
				    // from an earlier, larger one.
				    nativeSetPicBuff(buffer, len, i);
			    } finally {
			        in.close();
			    }
        	}
        	
		} catch (IOException e) {
			e.printStackTrace();
		}  
    }      

    public void onSurfaceChanged(GL10 gl, int width, int height) {  
    	nativeResize(width, height);      
    }  

    public void onDrawFrame(GL10 gl) {  
	    nativeRender();        
    }      
    
}
