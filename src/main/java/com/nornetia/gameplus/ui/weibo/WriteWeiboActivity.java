/*
 * Lets a player write a post for the current game, with options to mention GM or to share it to
 * Sina Weibo. onPrepareData first asks the server whether a Weibo account is bound and stores the
 * answer in bindWeibo, and init builds the form. Sending disables the button until the request
 * finishes; success and failure both send REQUEST_FINISHED, which onHandleMessage turns back into
 * an enabled button. On success the screen returns RESULT_OK and closes.
 */
package com.nornetia.gameplus.ui.weibo;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.framework.BaseNativeActivity;
import com.nornetia.gameplus.model.StringValue;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WriteWeiboActivity extends BaseNativeActivity{

	private ImageView back;
	private ImageView logo;
	private TextView title;
	private TextView sharetogm;
	EditText content;
	private ImageView sinaimage;
	
	CheckBox shareweibo;
	CheckBox atgm;
	
	TextView weibolength ;
	Button writeweibo ;
	
	private static final int REQUEST_FINISHED = 1000;
	
	View.OnClickListener myClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back :
				WriteWeiboActivity.this.finish();
				break ;
			case R.id.gl_btn_write_weibo : 
				
				ArrayList<NameValuePair> pairs=new ArrayList<NameValuePair>(3);
				
				// The content is trimmed first, so input made only of spaces counts as empty and
				// nothing is sent.
				final String text = content.getText().toString().trim();
				if(text.equals("")){
					ToastUtil.showMessage(WriteWeiboActivity.this,"请输入内容");
					return;
				}
				
				pairs.add(new BasicNameValuePair("gameid", GamePlus.getGameId()));
				pairs.add(new BasicNameValuePair("content",text));
				
				// sendadmin is "1" when the @GM box is checked and "0" otherwise, so the request
				// always carries three pairs.
				if(atgm.isChecked()){ //判断是否选择@GM
					pairs.add(new BasicNameValuePair("sendadmin",""+1));
				}else{
					pairs.add(new BasicNameValuePair("sendadmin",""+"0"));
				}
				
				// Disabled here so a second tap doesn't start another request while this one runs.
				writeweibo.setEnabled(false);
				doAsync(new Request(WriteWeiboActivity.this,RequestConstant.writeWeibo(),"post",pairs) {
					
					@Override
					protected void onSuccess(Map map) {
						sendMessage(REQUEST_FINISHED);
						// The Sina share is sent only when the earlier status check returned "ok"
						// and the share box is checked. Its request is fired with no handler, and
						// the screen finishes without waiting for it. The shared text is the
						// trimmed content with the local date and time appended in angle brackets.
						if("ok".equals(bindWeibo)){
							//判断“同时分享到新浪微博”是否选中
							if(shareweibo!=null && shareweibo.isChecked()){
							
								ArrayList<NameValuePair> pairs=new ArrayList<NameValuePair>(1);
								pairs.add(new BasicNameValuePair("content", text+" <"+new Date().toLocaleString()+">"));
								GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getSinaWeiboPostUri(),"post",pairs){
								});
								
							}
						}
						ToastUtil.showMessage(WriteWeiboActivity.this,getString(R.string.gl_write_success));
						Intent intent = getIntent();
						setResult(RESULT_OK, intent);
						finish();
					}
					
					@Override
					protected void onFailure(Map map) {
						sendMessage(REQUEST_FINISHED);
						// The server's message is shown only when the failure map carries one, and
						// the button is re-enabled either way.
						if(map.get("message")!=null){
							ToastUtil.showMessage(WriteWeiboActivity.this,map.get("message").toString());
						}
					}
				});
			
				break ;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void init() {
		super.init();
		// 初始化设置布局
		setContentView(R.layout.gl_writeweibo);
		
		shareweibo = (CheckBox) findViewById(R.id.gl_cbox_share_to_weibo);
		atgm = (CheckBox) findViewById(R.id.gl_cbox_at_gm);
		
		sharetogm = (TextView) findViewById(R.id.gl_text_share_to_gm);
		sharetogm.setText("@GM");
		sinaimage = (ImageView) findViewById(R.id.gl_image_sina);
		
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(myClick);
		title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.gl_posts));
		title.setVisibility(View.VISIBLE);
		logo = (ImageView) findViewById(R.id.logo);
		logo.setVisibility(View.GONE);
		
		weibolength = (TextView) findViewById(R.id.gl_weibo_textlength);
		content = (EditText) findViewById(R.id.gl_weibo_content);
		content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows how many of 140 characters remain, counting the trimmed text. For example,
				// "hello " counts as 5 characters and shows 135, and 150 characters show -10.
				String strcontent = content.getText().toString().trim(); 
				weibolength.setText(String.valueOf(140-strcontent.length()));   
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		writeweibo = (Button) findViewById(R.id.gl_btn_write_weibo);
		
		writeweibo.setOnClickListener(myClick);
		
		// 自动弹出键盘
		content.requestFocus();
	}
	
	/**
	 * Stays "" until the status check succeeds, so a failed check leaves Sina sharing off for this
	 * screen.
	 */
	String bindWeibo="";
	
	@Override
	protected void onPrepareData() {
		doAsync(new Request(this,RequestConstant.checkBindWeiboStatus()) {
			
			@Override
			protected void onSuccess(Map map) {
				// The bind status is read from the string1 field of the response's data object.
				StringValue object=(StringValue) JsonUtils.bindData(map.get("data"), StringValue.class);
				bindWeibo = object.getString1();
				sendMessage(REFRESH);
			}
			
			@Override
			protected void onFailure(Map map) {
				
			}
		});
	}
	
	@Override
	protected void onRefresh() {
		if("ok".equals(bindWeibo)){
		
		}else{
			
		}
	}
	
	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case REQUEST_FINISHED:
			writeweibo.setEnabled(true);
			break;
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}
	
	

}
