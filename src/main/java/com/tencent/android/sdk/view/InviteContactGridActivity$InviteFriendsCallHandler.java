/*
 * Handles the reply to an invite request for the uins passed in. On ret 0 it shows a success
 * toast, updates the invitable count and clears the waiting mark of each uin the reply returns. It
 * then marks those friends invited in the database and posts message 1. On any other ret, a parse
 * error or a failed call, it clears the waiting marks of every uin it was given and posts message
 * 1, so those cells leave the loading state.
 */
package com.tencent.android.sdk.view;

import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.SdkCallException;
import com.tencent.android.sdk.SdkCallback;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.util.ByteUtil;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class InviteFriendsCallHandler.
 */
class InviteContactGridActivity$InviteFriendsCallHandler implements SdkCallback {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/** The uins. */
	private ArrayList uins;
	
	/**
	 * Instantiates a new invite friends call handler.
	 *
	 * @param uins the uins
	 */
	public InviteContactGridActivity$InviteFriendsCallHandler(InviteContactGridActivity activity, ArrayList uins) {
		this.activity = activity;
		// The whole list passed to sendInvite, used to clear waiting marks when the invite does
		// not succeed.
		this.uins = uins;
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onSuccess(java.lang.String, int)
	 */
	@Override
	public void onSuccess(String resultJson,int id){
		try {
			JSONObject resultObj = new JSONObject(resultJson);
			// Unlike the friends-list handlers, a missing ret defaults to -1 here and is treated
			// as failure.
			int ret = resultObj.optInt("ret",-1);
			if(ret == 0){
				ByteUtil.showToast(activity, activity.getString(ResourceIds2.invite_succeed));
				activity.friendCount=resultObj.optInt("count");
				JSONArray entryArr = resultObj.optJSONArray("entry");
				if(entryArr != null){
					Vector<FriendInfo> newlist = new Vector<FriendInfo>();
					int len = entryArr.length();
					for(int i = 0;i < len;i++){
						try {
							JSONObject entryObj = (JSONObject) entryArr.opt(i);
							// Entries that are not objects, or that lack id or invitated, are
							// skipped without a message.
							if(entryObj != null){
								FriendInfo friend = new FriendInfo();
								friend.openId = entryObj.getString("id");
								friend.invited = entryObj.getString("invitated");
								newlist.add(friend);
								activity.removeWaitingListItemByUin(friend.openId);
							}
						} catch (Exception e) {
						}
					}
					
					// 持久化邀请信息
					OpenApiClient.getInstance().getReporter().markInvited(newlist, activity.database);
					// 更新界面
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				// The raw reply text is appended to the failure toast.
				ByteUtil.showToast(activity, activity.getString(ResourceIds2.invite_fail) + ",errorMsg:" + resultJson);
				removeAllWaiting();
			}
		} catch (Exception e) {
			removeAllWaiting();
			ByteUtil.showDialog(activity, "邀请好友接口", "接口调用失败,错误信息:" + e.getMessage(), activity.getString(ResourceIds2.ok), null, null, null, null);
		}
	}
	
	/**
	 * Clears the waiting mark of every uin this handler was created with, then posts message 1 to
	 * rebind the grid.
	 */
	private void removeAllWaiting(){
		int len = uins.size();
		for(int i=0;i<len;i++){
			activity.removeWaitingListItemByUin((String) uins.get(i));
		}
		activity.handler.sendEmptyMessage(1);
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.SdkCallback#onFailure(com.tencent.android.sdk.SdkCallException)
	 */
	@Override
	public void onFailure(SdkCallException ex){
		int len = uins.size();
		for(int i=0;i<len;i++){
			String uin = (String) uins.get(i);
			activity.removeWaitingListItemByUin(uin);
		}
		activity.handler.sendEmptyMessage(1);
		ByteUtil.showDialog(activity, "接口调用", "接口调用失败,错误信息:" + ex.getMessage()
				+ " 内部错误码：" + ex.getErrorCode(), "确定", null, null, null, null);
	}
}
