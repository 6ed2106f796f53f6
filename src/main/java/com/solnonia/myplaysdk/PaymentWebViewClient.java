package com.solnonia.myplaysdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
	final PaymentDialog dialog;

	PaymentWebViewClient(PaymentDialog pd){
		super();
		dialog = pd;
	}
	
	@Override  
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){ 
    }
    
    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
       view.loadUrl(url);
       return true;
    }    
    
    @Override  
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
    	handler.cancel();
    }  
    
    @Override  
    public void onPageStarted(WebView view, String url, Bitmap favicon) {  
        super.onPageStarted(view, url, favicon);  
    }

    @Override  
    public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
    }
}
