/*
 * Decodes an animated image file into a looping AnimationDrawable and caches it by absolute path,
 * so each file is decoded once per cache. It can also build a rescaled copy of any such animation.
 * One GifDecoder is reused for every load, so decoding goes through shared decoder state. The
 * shared instance comes from InstanceHolder.
 */
package com.belromex.game.chatting;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.belromex.game.chatting.c.BitmapUtils;
import com.belromex.game.chatting.c.GifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnimationCache {
    /**
     * Keys are absolute file paths and values are the decoded AnimationDrawable, so repeated loads
     * of one path return the same object.
     */
    private Map drawableCache = new ConcurrentHashMap();
    private GifDecoder decoder = new GifDecoder();

    public static AnimationCache getInstance() {
        return InstanceHolder.instance;
    }

    AnimationCache() {
    	 
    }

    /**
     * On a cache hit the cached drawable is returned as is, so callers share it. On a miss the
     * whole stream is decoded before any frame is read back from the decoder.
     */
    public AnimationDrawable loadAnimation(File file) throws IOException {
    	AnimationDrawable drawable = (AnimationDrawable) drawableCache.get(file.getAbsolutePath());
        if (drawable == null) {
        	InputStream inputStream = new FileInputStream(file);
        	drawable = new AnimationDrawable();
            try {
                decoder.saveState();
                decoder.decode(inputStream);
            } finally {
                // The stream is closed in finally even if decoding throws; in that case the
                // exception propagates and nothing is cached.
                inputStream.close();
            }

            for (int i = 0; i < decoder.getFrameCount(); i++) {
                Bitmap bitmap = decoder.getFrame(i);
                BitmapDrawable frameDrawable = new BitmapDrawable(bitmap);
                // Each frame takes its own bitmap size as bounds, and the animation takes the
                // first frame's size: a 32x32 first frame gives bounds 0,0,32,32.
                frameDrawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
                
                drawable.addFrame(frameDrawable, decoder.getFrameDelay(i));
                if(i==0)
                	drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
            }
            drawable.setOneShot(false);
            drawableCache.put(file.getAbsolutePath(), drawable);
        }
        return drawable;
    }
    
    /**
     * Returns a new animation and leaves the input unchanged. Each frame keeps its original
     * duration. The cast expects BitmapDrawable frames, which is what loadAnimation builds.
     */
    public AnimationDrawable scaleAnimation(AnimationDrawable animation, float scale) {
    	int count = animation.getNumberOfFrames();
    	AnimationDrawable drawable = new AnimationDrawable();
        for (int i = 0; i < count; i++) {
        	BitmapDrawable frameDrawable = (BitmapDrawable) animation.getFrame(i).getCurrent();
        	Bitmap bitmap = BitmapUtils.scaleBitmap(frameDrawable.getBitmap(), scale);
            frameDrawable = new BitmapDrawable(bitmap);
            frameDrawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
            
            drawable.addFrame(frameDrawable,animation.getDuration(i));
            if(i==0)
            	drawable.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
        }
        drawable.setOneShot(false);
        return drawable;
    }
}
