/*
 * Task dialog that shows up to four suggested users and, on OK, sends an add-friend request for
 * each one shown. onCreate loads the task's icon, background and foreground images, using bundled
 * drawables as fallbacks, fills in the text and bonus, then starts StrangersRequest. That request
 * stores the user list in users and posts message 1 to FriendHandler, which draws the first four
 * avatars and names. onRefresh redraws the same views from images already cached locally. doOk
 * reads the same users list, so it has nothing to send until the request has succeeded.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.framework.ImageLoader;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFriendTaskDialog extends BaseTaskDialog {

	/**
	 * Message code posted by StrangersRequest; FriendHandler matches it as the literal 1.
	 */
	private static final int GETFRIENDS = 1;

	private ImageView iconView;
	private TextView taskText;
	private TextView taskAward;
	private TextView taskAwardText;
	private ImageButton closeButton;
	private ImageView bgView;
	private ImageView fgView;

	private Activity act;
	/**
	 * Package-visible so that FriendHandler can fill the four slots directly.
	 */
	ImageView friendView1;
	ImageView friendView2;
	ImageView friendView3;
	ImageView friendView4;
	TextView friendNickName1;
	TextView friendNickName2;
	TextView friendNickName3;
	TextView friendNickName4;
	
	/**
	 * Comma-joined ids of the users shown, built by FriendHandler; doOk takes its ids from users
	 * instead.
	 */
	String friendsId;
	private ImageLoader mageLoader;
	/**
	 * Empty until StrangersRequest replaces the whole list, so doOk and onRefresh see no users
	 * before then.
	 */
	List users = new ArrayList();
	/**
	 * Created with the no-argument Handler constructor while the dialog is built, so handleMessage
	 * runs on that thread's looper.
	 */
	protected Handler mHandler = new FriendHandler(this);

	public AddFriendTaskDialog(Activity activity) {
		super(activity);
		act = activity;
	}
	public AddFriendTaskDialog(Activity activity,int themeResId) {
		super(activity,themeResId);
		act = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mageLoader = new ImageLoader(mHandler);
		
		
		// A null result falls back to a bundled drawable, so the icon view always gets a
		// background.
		Drawable icon = imageLoader.loadDrawableFromWeb(0, currentTask.getBonus_icon());
		if (icon == null) {
			icon = act.getResources().getDrawable(R.drawable.gl_task_money);
		}
		Drawable bgPic = imageLoader.loadDrawableFromWeb(0, currentTask.getBg_pic());
		if(bgPic == null){
			bgPic = act.getResources().getDrawable(R.drawable.gl_task_detail_dialog_bg);
		}
		String bonus = currentTask.getBonus();
		String task = currentTask.getTips();

		friendView1 = (ImageView) findViewById(R.id.friend_one);
		friendView2 = (ImageView) findViewById(R.id.friend_two);
		friendView3 = (ImageView) findViewById(R.id.friend_three);
		friendView4 = (ImageView) findViewById(R.id.friend_four);
		bgView = (ImageView) findViewById(R.id.bg_pic);
		bgView.setBackgroundDrawable(bgPic);
		fgView = (ImageView) findViewById(R.id.fg_pic);
		// The foreground has no fallback image; fgView is also null-checked because findViewById
		// returns null if the layout in use has no such view.
		Bitmap fgPic = null;
		fgPic = imageLoader.loadBitmapFromWeb(0, currentTask.getFg_pic());
		if(fgPic != null){
			if(fgView != null){
				fgView.setImageBitmap(fgPic);
			}

		}

		closeButton = (ImageButton) findViewById(R.id.gl_btn_close);
		closeButton.setBackgroundResource(R.drawable.gl_task_close);
		
		iconView = (ImageView) findViewById(R.id.task_award_icon);
		iconView.setBackgroundDrawable(icon);

		taskText = (TextView) findViewById(R.id.task_text);
		taskAward = (TextView) findViewById(R.id.task_award);
		taskAwardText = (TextView)findViewById(R.id.task_award_text);
		friendNickName1 = (TextView)findViewById(R.id.friend_one_nickname);
		friendNickName2 = (TextView)findViewById(R.id.friend_two_nickname);
		friendNickName3 = (TextView)findViewById(R.id.friend_three_nickname);
		friendNickName4 = (TextView)findViewById(R.id.friend_four_nickname);

		if (task != null) {
			taskText.setText(task);
		}
		if (bonus != null) {
			taskAward.setText(bonus);
			try {
				// A bonus of zero or less hides the award views. Text that is not an integer, such
				// as "10 coins", leaves them visible with that text.
				checkBonus(Integer.valueOf(bonus));
			} catch (NumberFormatException e) {
				// Not an integer: the award stays as set above.
			}
		}
		// Called last, after every view has been looked up, so the views exist when FriendHandler
		// draws into them.
		onPrepareData();
		
	}
	

	private void checkBonus(int val) {
		// For example, "0" or "-5" hides the amount, its label and its icon, while "1" keeps them
		// visible.
		if (val <= 0) {
			taskAward.setVisibility(View.GONE);
			taskAwardText.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
		}
	}

	protected void onPrepareData() {
		// Runs asynchronously; the reply arrives in StrangersRequest.onSuccess, and a failure
		// changes nothing, so users stays empty.
		GLRequestExecutor.doAsync(new StrangersRequest(this,
				RequestConstant.getStrangers()));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	
	@Override
	public void doCancel() {		
		super.doCancel();
	}

	@Override
	public boolean doOk() {
		// When no users are loaded, a toast is shown and false is returned.
		if (users.size() > 0) {
			for (int i = 0; i < users.size(); i++) {
				// Stops after index 3, matching the four slots on screen, so with six users only
				// the first four are invited.
				if (i == 4) {
					break;
				}
				User user = (User) users.get(i);
				// This local shadows the friendsId field, so the field is not changed here.
				String friendsId = user.getUserid(); 
				GLRequestExecutor.doAsync(new AddFriendRequest(this,
						RequestConstant.addFriend(friendsId)));
			}
		} else {
			ToastUtil.showMessage(act, R.string.gl_add_friends);
			return false;
		}
        return true;
	}
	
	@Override
	public void onRefresh() {
		// Uses only images that are already cached locally and fetches nothing; a missing image
		// leaves the view's current content in place.
		Drawable icon = imageLoader.getDrawableFromLocal(0, currentTask.getBonus_icon());
		if(icon != null){
			iconView.setBackgroundDrawable(icon);		
		}
		Drawable bgPic = imageLoader.getDrawableFromLocal(0, currentTask.getBg_pic());
		if(bgPic != null){
			bgView.setBackgroundDrawable(bgPic);
		}
		Bitmap fgPic = imageLoader.getBitmapFromLocal(0, currentTask.getFg_pic());
		if(fgPic != null){
			if(fgView != null){
				fgView.setImageBitmap(fgPic);
			}
		}
		if (users.size() > 0) {
			for (int i = 0; i < users.size(); i++) {
				if (i == 4) {
					break;
				}
				User user1 = (User) users.get(i);
				Drawable headIcon1 = imageLoader.getDrawableFromLocal(1, user1.getAvatar());
				// Index i fills slot i+1; the nickname is set even when the avatar is not cached
				// yet.
				switch(i){
					case 0:
						if(headIcon1 != null){
							friendView1.setBackgroundDrawable(headIcon1);
						}
						friendNickName1.setText(user1.getNickname());
						break;
					case 1:
						if(headIcon1 != null){
							friendView2.setBackgroundDrawable(headIcon1);
						}
						friendNickName2.setText(user1.getNickname());
						break;
					case 2:
						if(headIcon1 != null){
							friendView3.setBackgroundDrawable(headIcon1);
						}
						friendNickName3.setText(user1.getNickname());
						break;
					case 3:
						if(headIcon1 != null){
							friendView4.setBackgroundDrawable(headIcon1);
						}
						friendNickName4.setText(user1.getNickname());
						break;
					default:
						break;
				}
			}
		}
	}
}
