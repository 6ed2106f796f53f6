/*
 * Handles the friends-list reply. When ret is 0 it records the server's invitable count on the
 * activity and builds a FriendInfo per entry with id, nick, the invitated flag and a lower-case
 * pinyin of the nick. It then replaces the stored friend rows through the reporter. Finally it
 * sets friendsLoaded, which lets the grid adapter schedule avatar page loads, and posts message 1
 * to refresh the grid.
 */
package com.tencent.android.sdk.view;

import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.PinyinUtil;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class FriendsCallHandler.
 */
class InviteContactGridActivity$FriendsCallHandler implements SdkCallback {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/**
	 * Instantiates a new friends call handler.
	 */
	InviteContactGridActivity$FriendsCallHandler(InviteContactGridActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onSuccess(java.lang.String, int)
	 */
	@Override
	public void onSuccess(String resultJson,int id){
		try {
			JSONObject resultObj = new JSONObject(resultJson);
			int ret = resultObj.optInt("ret");
			if(ret == 0){
				// count defaults to 0 when absent, and sendInvite refuses to send while
				// friendCount is 0.
				activity.friendCount=resultObj.optInt("count",0);
				JSONArray entryArr = resultObj.optJSONArray("entry");
				if(entryArr != null){
					Vector newlist = new Vector();
					int len = entryArr.length();
					for(int i = 0;i < len;i++){
						// Per-entry try: an entry missing id or invitated is logged and skipped,
						// and the remaining entries are still saved.
						try {
							JSONObject entryObj = (JSONObject) entryArr.opt(i);
							FriendInfo friend = new FriendInfo();
							friend.openId = entryObj.getString("id");
							friend.nick = new String(ByteUtil.toBytes(entryObj.optString("displayName","")));
							// Kept as the server's string; the grid and the activity treat exactly
							// "0" as not invited and any other value as invited.
							friend.invited = entryObj.getString("invitated");
							friend.pinyin = PinyinUtil.toPinyin(friend.nick, false).toLowerCase();
							newlist.add(friend);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					OpenApiClient.getInstance().getReporter().replaceAll(newlist, activity.database);
					
				}
				activity.friendsLoaded = true;
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			ByteUtil.showDialog(activity, "好友列表接口", "接口调用失败,错误信息:" + e.getMessage(), "确定", null, null, null, null);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onFailure(com.tencent.android.sdk.SdkCallException)
	 */
	@Override
	public void onFailure(SdkCallException ex){
		ByteUtil.showDialog(activity, "接口调用", "接口调用失败,错误信息:" + ex.getMessage()
				+ " 内部错误码：" + ex.getErrorCode(), "确定", null, null, null, null);
	}
}
