/*
 * Runs a web payment page and lets its JavaScript call back into the app through the
 * @JavascriptInterface methods. Those methods update the title, show a message count, open URLs,
 * send SMS, close the page or start native payments. Bridge calls that change views store their
 * input in a field and post a message code to mHandler, which handleOtherMessages then applies.
 * The payment outcome is kept in payResult, which page callbacks and parsed pay responses update.
 * setPayResult returns payResult to the caller once the WebView has no history left to go back
 * through.
 */
package com.nornetia.gameplus.ui.pay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.framework.CommonWebActivity;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.pay.PayBridge;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends  CommonWebActivity {
	
	/**
	 * These message codes are handled in handleOtherMessages. Bridge methods post them instead of
	 * touching views, because JavaScript interface calls arrive off the UI thread.
	 */
	private static final int MESSAGE_SET_TITLE = 1000;
	private static final int MESSAGE_PAY_SUCCESS = 1001;
	private static final int MESSAGE_SHOW_NEW_MESSAGES = 1009;
	private static final int MESSAGE_HIDE_NAVIGATOR = 1010;
	
	/**
	 * These values are written to the "pay_result" extra. payResult starts at PAY_CANCLED, so
	 * closing the page with no update reports a cancel.
	 */
	public final static int PAY_CANCLED = 0;
	public final static int PAY_FINISHED = 1;
	public final static int PAY_WAITTING = 2;
	
	protected View mNavigatorView;
	
	private boolean isChecked = false;
	
	private int payResult = PAY_CANCLED;
	
	/**
	 * title and newMsgNum are written by bridge calls and read when the matching message is
	 * handled, so each write must come before its send.
	 */
	private String title = "";
	
	private String newMsgNum = "";
	
	
	@Override
	protected void handleOtherMessages(Message msg) {
		switch (msg.what) {
		case MESSAGE_SET_TITLE:{
			if(mNavigatorView != null && null != mNavigatorView){
				if(mNavigatorView.getVisibility() == View.INVISIBLE || mNavigatorView.getVisibility() == View.GONE){
					mNavigatorView.setVisibility(View.VISIBLE);
				}
			}
			mTitle.setText(title);
			mTitle.setVisibility(View.VISIBLE);
			mLogo.setVisibility(View.INVISIBLE);
			showTitleText();
			break;
		}
		case MESSAGE_SHOW_NEW_MESSAGES:{
			doShowNewMessagesNum();
			break;
		}
		// report the payment result back to the page via paySuccess()/payCancel()
		case MESSAGE_PAY_SUCCESS:{
			mHandler.sendMessage(mHandler.obtainMessage(1));
			JSONObject jsonObject;
			try {
				// msg.obj must be a JSON string. When status is "ok", result.transStatus "01" sets
				// PAY_FINISHED and calls paySuccess(1), and "00" sets PAY_WAITTING and calls
				// paySuccess(0). Any other transStatus leaves payResult as it was and runs no
				// script. Malformed JSON or a missing key throws, and the exception is printed
				// with payResult unchanged.
				jsonObject = new JSONObject((String)msg.obj);
		    	String status = jsonObject.getString("status");
		    	if(status != null && status.trim().equalsIgnoreCase("ok")){
		    		jsonObject = jsonObject.getJSONObject("result");
		    		status = jsonObject.getString("transStatus");
		    		if(status != null && status.trim().equals("01")){
		    			payResult = PAY_FINISHED;
		    			invokeJs("paySuccess(1)");
		    		}
		    		if(status != null && status.trim().equals("00")){
		    			payResult = PAY_WAITTING;
		    			invokeJs("paySuccess(0)");
		    		}
		    	}
		    	else{
		    			payResult = PAY_CANCLED;
		    			invokeJs("payCancel()");
						break;
		    	}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			break;
		}
		case MESSAGE_HIDE_NAVIGATOR:{
			if(mNavigatorView != null && null != mNavigatorView){
				mNavigatorView.setVisibility(View.GONE);
			}
			break;
		}
		default:
			break;
		}
	}
	
	private void doShowNewMessagesNum(){
		// -1 stands in for an unparsable count. For example, "" or "abc" stays -1 and shows the
		// title, "0" calls showMessageDefault, and "5" calls showMessageNumber(5).
		int btx = -1;
		try {
			btx = Integer.parseInt(newMsgNum);
		} catch (Exception e) {
		}
		if(btx < 0){
			showTitleText();
		}else if(btx == 0){
			showMessageDefault();
		}else{
			showMessageNumber(btx);
		}
	}
	
	@JavascriptInterface
	public void showNewMessages(String count){
		LogDebugger.println("web calling: showNewMessages " + count);
		newMsgNum = count;
		sendMessage(MESSAGE_SHOW_NEW_MESSAGES);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNavigatorView = this.findViewById(R.id.gl_navigator);
		
		// The on-screen back button and the hardware back key both go through setPayResult, so
		// each one steps back through web history before it returns a result.
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPayResult();
			}
		});
		
	}
	
	@JavascriptInterface
	public void paySuccessInGCoin(){
		payResult = PAY_FINISHED;
	}
	
	@JavascriptInterface
	public void alert(String s){
		LogDebugger.println("web calling: alert");
		ToastUtil.showMessage(this, s);
	}
	
	@JavascriptInterface
	public void setPageTitle(String s){
		LogDebugger.println("web calling: setPageTitle");
		title = s;
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SET_TITLE));
	}
	
	@JavascriptInterface
	public void gotoSdoPay(String url){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
    	Uri uri = Uri.parse(url);
    	intent.setData(uri);
    	startActivity(intent);
	}
	
	@JavascriptInterface
	public void invokeJs(String js){
		// Adds the "javascript:" scheme, so callers may pass a bare call such as "payCancel()".
		// loadUrl is posted to the WebView so that it runs on the view's thread even when invokeJs
		// is called from the bridge.
		if(!js.startsWith("javascript:"))
			js = "javascript:"+js;
		
		final String script = js;
		mWebView.post(new Runnable() {
			
			@Override
			public void run() {
				mWebView.loadUrl(script);
			}
		});
	}
	
	@JavascriptInterface
	public void setBack(String s){
		LogDebugger.println("web calling: setBack");
		backUri = s;
	}
	
	@JavascriptInterface
	public void hideNavigator(){
		mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_HIDE_NAVIGATOR));
	}
	
	
	@JavascriptInterface
	public void openBrowser(String url){
		LogDebugger.println("web calling:openBrowser");
		// A null or empty URL is ignored. Any other URL is handed to whichever activity handles
		// ACTION_VIEW for it.
		if(url != null && !"".equals(url)){
			Uri uri = Uri.parse(url);
			Intent it  = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			setPayResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void setPayResult(){
		// The result is returned only when the WebView has no history left. It comes back with
		// RESULT_OK even for a cancel, so the caller must read "pay_result" rather than the result
		// code.
		if(mWebView.canGoBack()){
			mWebView.goBack();
		}else{
			Intent intent = getIntent();
			intent.putExtra("pay_result", payResult);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@JavascriptInterface
	public String sendSms(String mobiles,String content){
		LogDebugger.println("web calling: sendSms");
		TelephonyManager telMan = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    // The page receives "0" only when no SIM is present. Otherwise it receives "1", whether or
	    // not any number passed validation.
	    if(telMan.getSimState() == TelephonyManager.SIM_STATE_ABSENT){
	    	return "0";
	    }
	    
		String mobile;
		// A comma-separated list sends one SMS per entry, and the entries are not trimmed. For
		// example, "a, b" passes " b" to validation.
		if(mobiles.indexOf(",") != -1){
			String[] mobileArr = mobiles.split(",");
			for (String mbl : mobileArr) {
				doSendSms(mbl, content);
			}
			return "1";
		}
		mobile = mobiles;
		doSendSms(mobile, content);
		return "1";
	}
	
	private void doSendSms(String mobile,String content){
		if(CommonOperation.isPhoneNumberValid(mobile)){
			SmsManager smsManager = SmsManager.getDefault();
			PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
			// Content longer than 70 characters is split with divideMessage, and each part is sent
			// separately to the same number.
			if (content.length() > 70) {
				List<String> msgs = smsManager.divideMessage(content);
				for (String msg : msgs) {
					smsManager.sendTextMessage(mobile, null, msg, sentIntent, null);
				}
			} else {
				smsManager.sendTextMessage(mobile, null, content, sentIntent, null);
			}
		}
	}
	
	@JavascriptInterface
	public void closeWindow(){
		LogDebugger.println("web calling: closeWindow");
		finish();
	}
	
	@JavascriptInterface
	public void clientPay(String param){
		LogDebugger.println("web calling: clientPay");
		PayBridge.gotoPay(this, param, 9999);
	}
	
	@JavascriptInterface
	public void gotoUCPay(){
		UCPay ucpay = new UCPay(this);
		ucpay.Pay();
	}

	@JavascriptInterface
	public void gotoUCPay(String gamenotify,String game_ordersn,String rate){
		UCPay ucpay = new UCPay(this,gamenotify,game_ordersn,rate);
		ucpay.Pay();
	}

	/**
	 * Runs one payment through the UC game SDK and, when the SDK reports success, commits the
	 * returned order id to the server. The three extra strings only shape the commit URL.
	 */
	public class UCPay {
		String gamenotify ;
		String game_ordersn;
		String rate;
		private Context act;
		
	    public UCPay(Context act){
			this.gamenotify = "";
			this.game_ordersn = "";
			this.rate = "";
			this.act = act;
		}
		
	    public UCPay(Context act,String gamenotify,String game_ordersn,String rate){
			this.gamenotify = "";
			this.game_ordersn = "";
			this.rate = "";
			this.act = act;
			this.gamenotify = gamenotify;
			this.game_ordersn = game_ordersn;
			this.rate = rate;
		}
	    
		public String ucPayCommitUrl(String orderid,String gameid,String sid){
			String url = "";
			// The extras are appended when any of the three is non-null according to
			// StringUtils.isNull, and then all three are added as they stand without URL encoding.
			// For example, orderid "A1", gameid "7" and sid "s" with no extras give
			// DOMAIN/ucweborder.php?ordersn=A1&gameid=7&sid=s.
			if(!(StringUtils.isNull(gamenotify)&&StringUtils.isNull(game_ordersn) && StringUtils.isNull(rate) )){
				url = Config.DOMAIN + "/ucweborder.php"+"?ordersn="+orderid+"&gameid="+gameid+"&sid="+sid+"&gamenotify="+gamenotify+"&game_ordersn="+game_ordersn+"&rate="+rate;
			}else
			{
				url = Config.DOMAIN + "/ucweborder.php"+"?ordersn="+orderid+"&gameid="+gameid+"&sid="+sid;
			}
			return url;
		}
		
		public void Pay(){
			
			   // The PaymentInfo is passed to the SDK with none of its fields set.
			   PaymentInfo paymentInfo = new PaymentInfo();
	           try{
	              UCGameSDK.defaultSDK().pay(act,paymentInfo, new UCCallbackListener<OrderInfo>() {
	      							
		 				@Override
		 			public void callback(int statecode, OrderInfo data) {
	 						// only a successful order is committed to the server
	 						if (statecode == 0 && data != null) {
	 							String sOrderId = data.getOrderId();
	 							data.getOrderAmount();
	 							data.getPayType();
	 							data.getPayTypeName();
	 							// The commit URL uses the SDK's order id plus the GamePlus game id
	 							// and user sid. The request runs asynchronously and its outcomes
	 							// are only printed, so neither payResult nor the page is updated
	 							// here.
	 							GLRequest request = new GLRequest(ucPayCommitUrl(sOrderId,GamePlus.getGameId(),GamePlus.getUserSid()))
	 							{
	 								
	 								@Override
	 								protected void onSuccess(Map response) {
	 									System.out.println("pay success:"+response);
	 								}
	 								
	 								@Override
	 								protected void onFailure(Map response) {
	 									System.out.println("pay failure:"+response);
	 								}
	 								
	 							};
	 							GLRequestExecutor.doAsync(request);
	 						}
		 				}
		 				} );
			   }catch(UCCallbackListenerNullException e){
				   
			   }
		}
	}
	
}
