/*
 * Shows the player's friends in a grid backed by a local database cursor and lets the player
 * invite them. onCreate opens the reporter's database and starts RefreshList, which loads stored
 * rows and then requests the friends list. The call handlers write replies to the database and
 * post message 1, on which UiHandler re-queries and rebinds the grid. Invites mark uins as waiting
 * until their reply arrives. Avatar images download to PNG files, while their URLs are fetched in
 * 20-row pages.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.sdk.GameApiClient;
import com.tencent.android.sdk.LayoutIds;
import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.ResourceIds;
import com.tencent.android.sdk.ResourceIds2;
import com.tencent.android.sdk.download.AvatarDownloader;
import com.tencent.android.sdk.download.DownloadTask;
import com.tencent.android.sdk.download.FileDownloadListener;
import com.tencent.android.sdk.stat.FriendInfo;
import com.tencent.android.sdk.util.ByteUtil;
import com.tencent.android.sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 邀请好友界面
 */
public class InviteContactGridActivity extends Activity implements View.OnClickListener, FileDownloadListener {

	/** The tag. */
	private static final String TAG = InviteContactGridActivity.class.getSimpleName();
	
	/** 页面控件. */
	private GridView gridView;
	
	/** The back button. */
	private Button backButton;
	
	/** The invite button. */
	private Button inviteButton;
	
	/** The tips text. */
	private TextView tipsText;
	
	/** 等待确认加为好友的qq号码. */
	private ArrayList waitingUins = new ArrayList();
	
	/** 头像缓存. */
	HashMap avatarCache =  new HashMap();
	
	/** 头像下载器. */
	AvatarDownloader avatarDownloader;
	
	/** 数据库对象. */
	SQLiteDatabase database;
	
	/** 数据库查询cursor. */
	Cursor cursor;
	
	/** 页面adapter. */
	ResourceCursorAdapter gridAdapter;
	
	/** The pending loads. */
	HashMap pendingLoads = new HashMap();
	
	/** 服务器返回的可邀请数量，发送邀请时作为上限. */
	int friendCount=0;
	
	/** 标记好友头像列表是否已经加载过. */
	boolean friendsLoaded=false;
	
	/** 消息队列用于异步更新View. */
	Handler handler = new InviteContactGridActivity$UiHandler(this);
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.invite_grid);
		// GameApiClient.setContext must run before any request below or in the callbacks uses
		// GameApiClient.getInstance2().
		GameApiClient.setContext(this);
		
		tipsText = (TextView)findViewById(ResourceIds.textView2);
		// friendCount is still 0 here; the tips are refreshed again on each message 1.
		updateTips();
		
		backButton = (Button)findViewById(ResourceIds.ButtonBack);
		backButton.setOnClickListener(this);
		
		inviteButton = (Button)findViewById(ResourceIds.ButtonInvite);
		inviteButton.setOnClickListener(this);
		
		gridView = (GridView)findViewById(ResourceIds.grid01);
		
		// 检查reporter初始化情况，看是否初始化
		if (OpenApiClient.getInstance().getReporter() == null) {
			// Without a reporter there is no database to show, so the activity closes before any
			// setup that needs one.
			ByteUtil.showToast(getApplicationContext(), getString(ResourceIds2.userinfo_error_message));
			finish();
			return;
		}
		
		// 初始化本地数据库管理
		database = OpenApiClient.getInstance().getReporter().getWritableDatabase();
		
		// cursor is still null, so the grid starts empty until RefreshList supplies one.
		gridAdapter = new InviteContactGridActivity$GridAdapter(this, this, cursor);
		
		gridView.setAdapter(gridAdapter);
		gridView.setClickable(true);
		new InviteContactGridActivity$RefreshList(this).execute();
		
		// bindView uses the downloader. It is created after execute yet before any bind, since
		// onPostExecute runs on the main thread only after onCreate returns.
		avatarDownloader = new AvatarDownloader();
		avatarDownloader.setListener(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages stops a pending message 1 or 2 from querying the database after
		// it is closed below.
		handler.removeCallbacksAndMessages(null);
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		if (database != null) {
			database.close();
		}
	}
	
	/**
	 * Update tips.
	 */
	final void updateTips() {
		// The tips text is formatted with friendCount and the app name.
		tipsText.setText(getString(ResourceIds2.invite_grid_tips, friendCount, getString(ResourceIds2.app_name)));
	}
	
	/**
	 * Checks if is waiting by uin.
	 *
	 * @param uin the uin
	 * @return true, if is waiting by uin
	 */
	public boolean isWaitingByUin(String uin){
		return waitingUins.contains(uin);
	}
	
	/**
	 * Removes the waiting list item by uin.
	 *
	 * @param uin the uin
	 */
	public void removeWaitingListItemByUin(String uin){
		// Removes only the first match; the loop breaks right after remove, so the index shift has
		// no effect.
		int len = waitingUins.size();
		for(int i=0;i<len;i++){
			String u = (String) waitingUins.get(i);
			if(u.equals(uin)){
				waitingUins.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Load avatar page.
	 *
	 * @param offset the offset
	 */
	void loadAvatarPage(int offset){
		Cursor c = OpenApiClient.getInstance().getReporter().queryAll(database);
		if(c == null){
			return;
		}
		// An offset at or beyond the row count loads nothing.
		if(c.getCount() > offset){
			c.moveToFirst();
			c.moveToPosition(offset);
			int limit = 0;
			ArrayList al = new ArrayList();
			// Collects at most 20 open ids from offset on: with 45 rows and offset 40, rows 40 to
			// 44 give 5 ids.
			do {
				FriendInfo fi = new FriendInfo();
				fi.openId = c.getString(1);
				al.add(fi);
				limit++;
			} while (c.moveToNext() && limit < 20);
			if(limit > 0){
				loadAvatars(al);
			}
		}
		c.close();
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == inviteButton) {
			// Only the cells currently visible are considered: with first 0 and last 11, rows 0 to
			// 11 are checked, and those neither invited nor waiting are collected.
			int firstVIndex = gridView.getFirstVisiblePosition();
			int lastVIndex = gridView.getLastVisiblePosition();
			Logger.log("firstVIndex = " + firstVIndex + ",lastVIndex = " + lastVIndex);
			ArrayList arr = new ArrayList();
			for(int i=firstVIndex;i<=lastVIndex;i++){
				if(cursor != null && cursor.moveToPosition(i)){
					String uin = cursor.getString(1);
					boolean invited = !cursor.getString(5).equals("0");
					if(!invited && !isWaitingByUin(uin)){
						arr.add(uin);
					}
				}
			}
			if (arr.size() > 0) {
				sendInvite(arr);
			} else {
				// An empty grid gets the no-friends toast; a grid whose visible friends are all
				// invited or waiting gets the other one.
				if (gridAdapter != null && gridAdapter.getCount() > 0) {
					Toast.makeText(this, ResourceIds2.invite_empty, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, ResourceIds2.invite_empty_nofriends, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * Send invite.
	 *
	 * @param arr the arr
	 */
	public void sendInvite(ArrayList arr){
		// friendCount from the last reply caps each send: five uins with friendCount 3 means only
		// the first three are sent and marked waiting.
		if(friendCount > 0){
			StringBuilder receivers = new StringBuilder();
			int len = arr.size();
			if(len > friendCount){
				len = friendCount;
			}
			for (int i = 0; i < len; i++) {
				String receiver = (String) arr.get(i);
				receivers.append(receiver);
				receivers.append(",");
				waitingUins.add(receiver);
			}
			// Drops the trailing comma, so "a,b," becomes "a,b".
			receivers.deleteCharAt(receivers.toString().length() - 1);
			InviteContactGridActivity$InviteFriendsCallHandler callback = new InviteContactGridActivity$InviteFriendsCallHandler(this, arr);
			GameApiClient apiClient = GameApiClient.getInstance2();
			// Posted before the request so the newly waiting cells rebind with their loading
			// images.
			handler.sendEmptyMessage(1);
			apiClient.requestInviteFriend(callback, receivers.toString());
		} else {
			ByteUtil.showToast(this, getString(ResourceIds2.invite_count_0));
		}
	}
	
	/**
	 * Fetch friends.
	 */
	final void fetchFriends(){
		InviteContactGridActivity$FriendsCallHandler callback = new InviteContactGridActivity$FriendsCallHandler(this);
		GameApiClient apiClient = GameApiClient.getInstance2();
		apiClient.requestFriendsList(callback);
	}
	
	/**
	 * Load avatars.
	 *
	 * @param infos the infos
	 */
	private void loadAvatars(ArrayList infos){
		InviteContactGridActivity$FriendsAvatarCallHandler callback = new InviteContactGridActivity$FriendsAvatarCallHandler(this);
		GameApiClient apiClient = GameApiClient.getInstance2();
		apiClient.requestFriendsByOpenIds(callback, infos);
	}
	
	/*
	 * 头像下载器回调(non-Javadoc)
	 * @see com.tencent.android.sdk.download.FileDownloadListener#fileDownloadStart(long, com.tencent.android.sdk.download.DownloadTask)
	 */
	public void fileDownloadStart(long curtime,DownloadTask task){
	}
	
	/**
	 * File download finnish.
	 *
	 * @param task the task
	 */
	@Override
	public void fileDownloadFinnish(DownloadTask task){
		// Downloads can finish after onDestroy has closed the database; such results are dropped.
		if (database == null || !database.isOpen()) {
			return;
		}
		Vector l = new Vector(1);
		FriendInfo fi = (FriendInfo) task.data;
		// Stamps the icon time with the current time before updateIcons stores it; message 1 then
		// rebinds the grid so the new file is shown.
		fi.iconTime = System.currentTimeMillis();
		l.add(fi);
		OpenApiClient.getInstance().getReporter().updateIcons(l, database);
		l.clear();
		handler.sendEmptyMessage(1);
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.download.FileDownloadListener#fileDownloadError(java.lang.String, com.tencent.android.sdk.download.DownloadTask)
	 */
	@Override
	public void fileDownloadError(String msg,DownloadTask task){
	}
	
	/* (non-Javadoc)
	 * @see com.tencent.android.sdk.download.FileDownloadListener#fileDownloadUpdate(long, long, com.tencent.android.sdk.download.DownloadTask)
	 */
	@Override
	public void fileDownloadUpdate(long curtime, long percent,
			DownloadTask task) {
	}
}
