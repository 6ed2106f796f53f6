/*
 * Caches images on disk, naming each file by the MD5 of its URL, in one of two directories chosen
 * by type. The web methods return the cached bitmap if the file is there; otherwise they queue a
 * Download on GLRequestExecutor and return null at once. When the download succeeds the runnable
 * sends a message to the handler, and the caller can then ask again and read the file. The local
 * methods never download.
 */
package com.nornetia.gameplus.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.util.MD5Util;

import java.io.File;

/**
 * 图片加载管理类
 */
public class ImageLoader
{
	/**
	 * The type picks the cache directory; any value other than these two returns null without
	 * downloading.
	 */
	public static final int TYPE_TASK 		= 0;
	public static final int TYPE_PORTRAIT 	= 1;
	
	Handler handler = null;
	
	public ImageLoader(Handler handler)
	{
		this.handler = handler;
	}
	
	public Bitmap loadBitmapFromWeb(int type,String url)
	{
		return this.getBitmap(type, url, true);
	}
	
	public Drawable loadDrawableFromWeb(int type,String url)
	{
		Bitmap bitmap = this.loadBitmapFromWeb(type,url);
		if (bitmap == null)
			return null;
		else
			return this.bitmapToDrawable(bitmap);
	}
	
	private Drawable bitmapToDrawable(Bitmap bitmap)
	{
		return new BitmapDrawable(bitmap);
	}
	
	public Drawable getDrawableFromLocal(int type, String url)
	{
		Bitmap bitmap = this.getBitmapFromLocal(type, url);
		if (bitmap == null)
			return null;
		else
			return this.bitmapToDrawable(bitmap);
	}
	
	public Bitmap getBitmapFromLocal(int type, String url)
	{
		return this.getBitmap(type, url, false);
	}
	
	private Bitmap getBitmap(int type, String url, boolean isAutoCapture)
	{
		Bitmap bitmap = null;
		File file = null;
		
		// A null or blank URL returns null before any hashing or download.
		if (url == null || url.trim().length() == 0)
			return bitmap;
		
		// The hash gives a fixed-length filename that the file system accepts, whatever characters
		// the URL contains.
		String filename = MD5Util.md5(url);
		File dir = null;
		
		switch (type)
		{

		case ImageLoader.TYPE_TASK:
			dir = new File(Config.FILE_IMAGE_TASKS, filename);
			
			
			break;
		case ImageLoader.TYPE_PORTRAIT:
			dir = new File(Config.FILE_PORTRAITS, filename);
		
			break;
		default:
			return bitmap;
		}
		
		// The path must be a regular file; a directory with the same name counts as missing and
		// leads to a download.
		boolean dirExist = dir.exists();
		dirExist = dirExist && dir.isFile();
		
		if (dirExist)
		{
			try
			{
			 // decodeFile returns null for files it cannot decode, and running out of memory is
			 // caught and logged, so a too-large image gives null instead of a crash.
			 bitmap = BitmapFactory.decodeFile(dir.getAbsolutePath());
			}catch(OutOfMemoryError e)
			{
				bitmap = null;
				LogDebugger.exception(e.getMessage());
			}
		}else
		{
			if (isAutoCapture)
			{
				file = dir;
				// Returns null for now; the next call finds the downloaded file.
				GLRequestExecutor.doAsync(new Download(this,file, url));
			}
		}
		
		return bitmap;
	}
	
	public static class Download implements Runnable
	{
		final ImageLoader loader;
		private File file;
		private String uri;
		
		public Download(ImageLoader loader,File file, String uri)
		{
			this.loader = loader;
			this.file = file;
			this.uri = uri;
		}
		
		@Override
		public void run()
		{
			try
        	{
				// The handler is told only when download returns true; a false result or an
				// exception leaves the caller without notice.
				if (HttpConnecter.download(this.file, this.uri))
				{
					// notify that the image has been downloaded
					if (this.loader.handler != null)
						this.loader.handler.sendMessage(this.loader.handler.obtainMessage(1001));
					
				}
				
				
        	}catch(Exception e)
        	{
        		
        	}
		}
	}
}
