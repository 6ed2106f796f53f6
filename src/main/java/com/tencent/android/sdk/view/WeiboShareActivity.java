/*
 * Shows a portrait share screen filled from the starting intent's extras (icon, game name, detail,
 * share text), checks the typed text, then shares it in two asynchronous steps. startWeiboShare
 * asks GameApiClient for an open flag through GetWeiboFlagApiCallHandler, which keeps the text;
 * when the reply's "flag" is 1 it posts the content through WeiboApiCallHandler, which toasts
 * success or failure from the reply's "ret" field. A thrown call exception, a callback failure or
 * an unparsable reply each ends in handleShareError.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.LayoutIds;
import com.tencent.android.sdk.ResourceIds;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博分享的窗口
 * @ClassName: WeiboShareActivity
 */
public class WeiboShareActivity extends Activity
{
	private ImageButton backButton = null;
	private Button shareButton = null;
	private ImageView gameIconView = null;
	private TextView gameNameView = null;
	private TextView gameDetailView = null;
	
	
	EditText contentEdit = null;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.weibo_share);
		
		// The activity expects to be started with extras; the four keys below are read from this
		// bundle without a further check.
		Bundle bundle = this.getIntent().getExtras();
		// getInt yields 0 when the key is absent, and the check further down only sets icons above
		// 0, so the layout's own image stays.
		int iGameIcon = bundle.getInt("self_gameicon_bundle_key");
		Logger.info("on WeiboShare onCreate, selfGameIcon" + iGameIcon);
		String strGameName = bundle.getString("self_gamename_bundle_key");
		String strGameDetail = bundle.getString("self_gamedetail_bundle_key");
		String strShareContent = bundle.getString("self_shareconent_bundle_key");
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.backButton = (ImageButton) findViewById(ResourceIds.ImgBtn_wb_ret);
		this.backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WeiboShareActivity.this.finish();
			}
		});
		contentEdit = (EditText)findViewById(ResourceIds.EditText_wb_content);
		gameIconView = (ImageView)findViewById(ResourceIds.ImgView_gameIcon);
		gameNameView = (TextView)findViewById(ResourceIds.TextView_gameName);
		gameDetailView = (TextView)findViewById(ResourceIds.TextView_gameDetail);
		// Null or empty extras leave the layout's default text in each view.
		if(!ByteUtil.isEmpty(strShareContent))
		{
			contentEdit.setText(strShareContent);
		}
		if(!ByteUtil.isEmpty(strGameName))
		{
			gameNameView.setText(strGameName);
		}
		if(!ByteUtil.isEmpty(strGameDetail)){
			gameDetailView.setText(strGameDetail);
		}
		if(iGameIcon > 0){
			gameIconView.setImageResource(iGameIcon);
		}
		this.shareButton= (Button) findViewById(ResourceIds.Btn_wb_share);
		this.shareButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Length counts chars as typed, with no trimming: 0 shows the prompt, 101 is
				// rejected and 100 passes; a lone space is accepted.
				if(contentEdit.getText().toString().length() <= 0){
					ByteUtil.showToast(WeiboShareActivity.this, "请输入您要分享的内容...");
					return;
				}else if(contentEdit.getText().toString().length() > 100){
					ByteUtil.showToast(WeiboShareActivity.this, "最多分享100个字符啦...");
					return;
				}
				Logger.debug("conteng:"+contentEdit.getText().toString());
				doShare(contentEdit.getText().toString());
			}

		});

	}
	/**
	 * ex is null when a reply could not be parsed; then only the failure toast appears, without
	 * the log line.
	 */
	private void handleShareError(SdkCallException ex){

		if (null != ex)
		{
			Logger.info("do weiboShare exception, msg:" + ex.getErrorMessage()
					+ " internalErrCode:" + ex.getErrorCode());
		}
		ByteUtil.showToast(WeiboShareActivity.this, WeiboShareActivity.this.getString(ResourceIds2.weibo_fail));
	
	
	}
	private void startWeiboShare(String strContent){
		try 
		{
			// The handler carries the text so the second request can post it once the flag reply
			// arrives.
			GetWeiboFlagApiCallHandler  callback2 = new GetWeiboFlagApiCallHandler( this, strContent);

			// The context is set before getInstance2 is asked for the client.
			GameApiClient.setContext(this);
			GameApiClient client = GameApiClient.getInstance2();
			client.requestWeiboOpenFlag(callback2);
		}catch (SdkCallException ex){
			handleShareError(ex);
		}

	}
	final void doShare(String strContent){
		startWeiboShare(strContent);
	}
	class WeiboApiCallHandler implements SdkCallback
	{
		final WeiboShareActivity activity;
		
		WeiboApiCallHandler(WeiboShareActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(String result, int status) 
		{
			try
			{
				
				JSONObject json = new JSONObject(result);
				// optInt gives 0 when "ret" is missing, so a reply without it is shown as a
				// success.
				int ret = json.optInt("ret");
				
				if(ret == 0){
					ByteUtil.showToast(activity, "微博分享成功");
				}else{
					ByteUtil.showToast(activity, "对不起,微博分享失败啦");
				}
			}catch (JSONException e) 
			{
				Logger.info("on TestDoWeiboShareActivity.WeiboApiCallHandler exception, msg:"+e.getMessage());
				activity.handleShareError(null);
			}
			
		}

		@Override
		public void onFailure(SdkCallException exception) 
		{
			activity.handleShareError(exception);
		}
		
	}

	class GetWeiboFlagApiCallHandler implements SdkCallback
	{
		final 	WeiboShareActivity activity;
	
		private String shareText=null;
		
		public GetWeiboFlagApiCallHandler(WeiboShareActivity activity, String strText)
		{
			this.activity = activity;
			
			shareText = strText;
			
		}
		
		@Override
		public void onSuccess(String result, int status)
		{
			
			try
			{
				JSONObject json = new JSONObject(result);
				// A missing "flag" reads as 0 and, like any value other than 1, shows the
				// not-notify message instead of posting.
				int notify_flag = json.optInt("flag");
				if(notify_flag == 1){
					WeiboApiCallHandler callBack = new WeiboApiCallHandler(activity);
					// Second request; its outcome is reported by WeiboApiCallHandler.
					GameApiClient.getInstance2().postWeiboContent(callBack, shareText, "http://android-ret");
					
				}else{
					ByteUtil.showToast(activity, activity.getString(ResourceIds2.weibo_not_notify));
				}	
					
			}
			catch (Exception e) 
			{
				// This catch takes any Exception, including one thrown by postWeiboContent, not
				// just JSON parse errors.
				Logger.info("on TestDoWeiboShareActivity.GetWeiboFlagApiCallHandler exception, msg:"+e.getMessage());
				activity.handleShareError(null);
			}
			
		}

		@Override
		public void onFailure(SdkCallException exception) 
		{
			activity.handleShareError(exception);
		}
		
	}
}
