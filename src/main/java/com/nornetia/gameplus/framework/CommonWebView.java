/*
 * A WebView subclass that turns on JavaScript and zoom, turns off saved passwords and form data,
 * and on API 17 and above exposes itself to page scripts as "gameplus". Three nested callbacks
 * keep a reference back to the view and read its package-private fields. The client shows and
 * hides an optional progress bar, posts MESSAGE_WEB_LOAD_FINISHED to an optional handler, and
 * replaces failed loads with a bundled error page. Downloads go to
 * CommonOperation.gotoGameDownload. Call setContext before relying on openBrowser or downloads,
 * because both do nothing while the activity is null.
 */
package com.nornetia.gameplus.framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.operation.CommonOperation;

public class CommonWebView extends WebView
{
	
	/**
	 * The what value posted to the handler after each page finishes loading, so receivers can tell
	 * this message apart in handleMessage.
	 */
	public static final int MESSAGE_WEB_LOAD_FINISHED = 2001;
	
	/**
	 * Activity used to start external intents; while it is null, openBrowser and downloads are
	 * silently skipped.
	 */
	Activity act = null;
	Handler handler = null;

	/**
	 * Null until addProgressbar is called; the client callbacks check for null, so the bar is
	 * optional.
	 */
	ProgressBar mProgressBar;
	public CommonWebView(Context context)
	{
		super(context);
		
		this.init();
	}
	public CommonWebView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		
		this.init();
	}
	
	public CommonWebView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		this.init();
	}
	public void setContext(Activity act)
	{
		this.act = act;
	}
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}
	/**
	 * Every constructor calls this, so each instance gets the same settings and callbacks however
	 * it was created or inflated.
	 */
	private void init()
	{
		WebSettings settings = getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);

		// Below 17 a page reaches every public method of the view (and through getClass the app)
		if (Build.VERSION.SDK_INT >= 17)
			this.addJavascriptInterface(this, "gameplus");
		
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		
		this.setWebViewClient(new MyWebViewClient(this));
		this.setWebChromeClient(new MyWebChromeClient(this));
		this.setDownloadListener(new MyWebViewDownLoadListener(this));
	}
	
	/**
	 * Lays the spinner over the dialog's existing content, centred, and starts it hidden so it
	 * only appears once onPageStarted fires.
	 */
	public void addProgressbar(Dialog dialog)
	{
		mProgressBar = new ProgressBar(dialog.getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		dialog.addContentView(mProgressBar, layoutParams);
		mProgressBar.setVisibility(View.INVISIBLE);
	}
	/**
	 * Hands the URL to the system with ACTION_VIEW. Null or empty URLs are ignored, and any
	 * exception, such as no app being able to handle the link, is printed and swallowed.
	 */
	public void openBrowser(String url)
	{
		LogDebugger.println("web calling:openBrowser");
		if (url != null && !"".equals(url))
		{
			try
			{
				if (this.act != null)
				{
	 				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
	 				this.act.startActivity(intent);
				} 
					
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static class MyWebViewClient extends WebViewClient
	{
		final CommonWebView webView;
		protected MyWebViewClient(CommonWebView webView)
		{
			this.webView = webView;
		}
		
		@Override
		public void onPageStarted(WebView view, String url,Bitmap bitmap)
		{
			super.onPageStarted(view, url, bitmap);
			
			if (this.webView.mProgressBar != null)
				this.webView.mProgressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			
			if (this.webView.mProgressBar != null)
				this.webView.mProgressBar.setVisibility(View.INVISIBLE);
			
			// This also fires for the error page loaded by onReceivedError, so a failed load still
			// ends with one finished message.
			if (this.webView.handler != null)
				this.webView.handler.sendMessage(this.webView.handler.obtainMessage(CommonWebView.MESSAGE_WEB_LOAD_FINISHED));
		}
	
		@Override
		public void onReceivedError(WebView view,int errorCode,String description,String failingUrl)
		{
			// The bundled page replaces the failed one; its own load drives the progress bar and
			// the finished message.
			this.webView.loadUrl("file:///android_asset/gl_www/error.html");
		}
	}

	static final class MyWebChromeClient extends WebChromeClient 
	{
		final CommonWebView webView;
		MyWebChromeClient(CommonWebView webView)
		{
			this.webView = webView;
		}
		
	    /**
	     * Left empty, so a page's window.close() request has no effect on this view.
	     */
	    public void onCloseWindow(WebView window) 
	    {
	    }
	}
	
	static class MyWebViewDownLoadListener implements DownloadListener
	{
		final CommonWebView webView;
		MyWebViewDownLoadListener(CommonWebView webView)
		{
			this.webView = webView;
		}
		
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength)
		{
			// Only the URL is passed on; user agent, disposition, MIME type and length are
			// ignored.
			if (this.webView.act != null)
				CommonOperation.gotoGameDownload(this.webView.act, url);
		}
	}
}
