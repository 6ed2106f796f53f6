/*
 * Handles the reply to the avatar lookup by open ids. It parses the JSON reply and, when ret is 0,
 * turns each entry's id and thumbnailUrl into a FriendInfo. It saves those icon URLs through the
 * reporter into the activity's database, then posts message 1 so the UI handler re-queries and
 * rebinds the grid. Parse errors and failed calls end in an error dialog on the activity.
 */
package com.tencent.android.sdk.view;

import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.util.ByteUtil;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class FriendsAvatarCallHandler.
 */
class InviteContactGridActivity$FriendsAvatarCallHandler implements SdkCallback {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/**
	 * Instantiates a new friends avatar call handler.
	 */
	InviteContactGridActivity$FriendsAvatarCallHandler(InviteContactGridActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onSuccess(java.lang.String, int)
	 */
	@Override
	public void onSuccess(String resultJson,int id){
		try {
			JSONObject resultObj = new JSONObject(resultJson);
			// optInt returns 0 when ret is absent, so a reply with no ret field is treated as
			// success.
			int ret = resultObj.optInt("ret");
			if(ret == 0){
				JSONArray entryArr = resultObj.optJSONArray("entry");
				if(entryArr != null){
					Vector newlist = new Vector();
					int len = entryArr.length();
					for(int i = 0;i < len;i++){
						JSONObject entryObj = (JSONObject) entryArr.opt(i);
						FriendInfo friend = new FriendInfo();
						// getString throws if id or thumbnailUrl is missing; that jumps to the
						// outer catch, so updateIcons is not reached for any entry of this reply.
						friend.openId = entryObj.getString("id");
						friend.iconUrl = entryObj.getString("thumbnailUrl");
						newlist.add(friend);
					}
					
					OpenApiClient.getInstance().getReporter().updateIcons(newlist, activity.database);
					newlist.clear();
				}
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			ByteUtil.showDialog(activity, "获取好友头像列表接口", "接口调用失败,错误信息:" + e.getMessage(), "确定", null, null, null, null);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onFailure(com.tencent.android.sdk.SdkCallException)
	 */
	@Override
	public void onFailure(SdkCallException ex){
		ByteUtil.showDialog(activity, "获取好友头像列表接口调用", "接口调用失败,错误信息:" + ex.getMessage()
				+ " 内部错误码：" + ex.getErrorCode(), "确定", null, null, null, null);
	}
}
