/*
 * Composes a mail to friends picked on the friend-selection screen and posts it. The add-friend
 * button opens that screen with the current ids and names under GET_FRIEND_REQUEST.
 * onActivityResult then stores the returned comma-terminated strings and shows the names after a
 * prefix. The send button checks recipients and text and applies a two-second throttle. It then
 * posts the text as a "content" form field to the sendMessage request for those ids, closing with
 * RESULT_OK on success. The list parts of the base class go unused: data is cleared and no row
 * views are built.
 */
package com.nornetia.gameplus.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.framework.BaseAdapterActivity;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SendMailsActivity extends BaseAdapterActivity {

	private Button mSendMail,addfriend;
	
	private final int  GET_FRIEND_REQUEST=100;
	/**
	 * Comma-terminated ids such as "12,34,", replaced only by a RESULT_OK answer from the
	 * selection screen.
	 */
	String friendIds = "";
	String friendNames = "";
	private String PRStr = "";
	private TextView mMailFriends;
	EditText mMailContent;

	/**
	 * Zero lets the first send through at once.
	 */
	private long mSendMailTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		mSendMail = (Button) findViewById(R.id.gl_btn_send_mail);
    	mSendMail.setOnClickListener(mOnClickListener);
    	addfriend = (Button) findViewById(R.id.gl_btn_sendmails_add_friend);
    	addfriend.setOnClickListener(mOnClickListener);
		PRStr = getString(R.string.gl_senttarget);
		mMailFriends = (TextView) findViewById(R.id.gl_edit_sendmails_friend);
        if(friendNames!=null&&friendNames.length()>0){
        	mMailFriends.setText(friendNames);
        }
        mMailContent = (EditText) findViewById(R.id.gl_edit_readmail_replymailcontent);

		mLogo.setVisibility(View.INVISIBLE);
		mTitle.setText(R.string.gl_sendmail);
		mTitle.setVisibility(View.VISIBLE);
		mBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPrepareData() {
		mEntries.clear();
		mObjects.clear();
	}
	// At most one mail every two seconds
	protected boolean canSendMail() {
		// For example, a send stamped at 10000 ms blocks further taps until 12000 ms.
		return System.currentTimeMillis() - mSendMailTime >= 2000;
	}

	protected void resetSendMailTime() {
		mSendMailTime = System.currentTimeMillis();
	}
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.gl_btn_send_mail:
				// Missing recipients show a warning, while empty text below just ignores the tap.
				if(friendIds == null || friendIds.length() < 1){
					ToastUtil.showMessage(SendMailsActivity.this, R.string.gl_gamerecommendwarning);
					break;
				}
				if(mMailContent.getText().toString() == null || mMailContent.getText().toString().length() < 1){
					break;
				}
				if(canSendMail()){
					// The time is stamped before the request runs and the box is cleared only once
					// the mail is sent. A second tap within two seconds is dropped, even if that
					// request later fails.
					resetSendMailTime();
					final ArrayList list = new ArrayList(1);
					list.add(new BasicNameValuePair("content", mMailContent.getText().toString()));
					doAsync(new Request(SendMailsActivity.this, RequestConstant.sendMessage(friendIds), "post", list) {
						@Override
						protected void onSuccess(Map data) {
							ToastUtil.showMessage(SendMailsActivity.this, R.string.gl_sendmailprompt);
							// Clearing is posted with runOnUiThread, so the EditText is touched on
							// the UI thread whichever thread runs onSuccess.
							runOnUiThread(new Runnable() {
								public void run() {
									mMailContent.setText("");
								}
							});
							Intent intent = getIntent();
							setResult(RESULT_OK, intent);
							finish();
						}
					});	
				}
				break;
			case R.id.gl_btn_sendmails_add_friend:	
				Intent intent = new Intent(SendMailsActivity.this, SelectFriendActivity.class);
				// Passing the current picks lets the selection screen mark them as already chosen.
				intent.putExtra("userid",friendIds);
				intent.putExtra("username",friendNames);
				startActivityForResult(intent, GET_FRIEND_REQUEST);
				break;
			}
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the earlier recipients and label as they were.
		if (requestCode == GET_FRIEND_REQUEST && resultCode == RESULT_OK) {
			friendIds=data.getStringExtra("userid");
			friendNames=data.getStringExtra("username");
			
			if(friendNames!=null&&friendNames.length()>0){				
				mMailFriends.setText(PRStr + friendNames);
			}else{
				// Null or empty names leave just the prefix on screen.
				mMailFriends.setText(PRStr);
			}
			

		}
	}

	@Override
	protected View getItemView(int position, View loadingview, ViewGroup parent) {
		return null;
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		mMailContent.setText("");
	}
	
}
