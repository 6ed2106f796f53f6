/*
 * Controls navigation and errors for the payment WebView. A link with the same scheme, host and
 * port as the current page loads in the WebView. Any other link goes to an external ACTION_VIEW
 * activity and is dropped silently when no app handles it. SSL errors cancel the load, and other
 * load errors are ignored.
 */
package com.solnonia.myplaysdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
       // Both paths return true, which stops the WebView's own load, so the same-origin case
       // reloads explicitly through loadUrl.
       if (sameOrigin(view.getUrl(), url)) {
           view.loadUrl(url);
       } else {
           try {
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               view.getContext().startActivity(intent);
           } catch (ActivityNotFoundException e) {
           }
       }
       return true;
    }    

    /**
     * Ports compare as parsed, so an address with no port (-1) differs from one that names the
     * default port 443. Null URLs, or a current URL without a scheme or host, count as different
     * origins.
     */
    private static boolean sameOrigin(String current, String target) {
       if (current == null || target == null) return false;
       Uri a = Uri.parse(current);
       Uri b = Uri.parse(target);
       return a.getScheme() != null && a.getHost() != null
           && a.getScheme().equalsIgnoreCase(b.getScheme())
           && a.getHost().equalsIgnoreCase(b.getHost())
           && a.getPort() == b.getPort();
    }
    
    @Override  
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
    	// Cancelling refuses the page whenever the certificate check fails, without asking the
    	// user.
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
