/*
 * Shows a task dialog that invites up to four friends to a game. onCreate binds the views, fills
 * the task text, award and images, and then calls onPrepareData. onPrepareData fetches the friend
 * list in the background. Its callback stores the result in users and posts GETFRIENDS to
 * mHandler, which fills the avatar and nickname slots and builds friendsId. doOk mails that id
 * string, and onRefresh repaints the same slots from the local image cache.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.framework.ImageLoader;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("rawtypes")
public class ShareFriendTaskDialog extends BaseTaskDialog {

	/**
	 * Four avatar slots with matching nickname views, filled in list order; a fifth or later user
	 * has no slot.
	 */
	ImageView friendView1;
	ImageView friendView2;
	/**
	 * Comma-joined ids of the shown friends, rebuilt by each GETFRIENDS message and sent by doOk;
	 * e.g. ids 7, 9 and 12 give "7,9,12".
	 */
	String friendsId;
	ImageView friendView3;
	ImageView friendView4;
	TextView friendNickName1;
	TextView friendNickName2;
	TextView friendNickName3;
	TextView friendNickName4;
	private ImageButton closeButton;
	private TextView taskText;
	private TextView taskAward;
	private TextView taskAwardText;
	private ImageView iconView;
	private ImageView bgView;
	private ImageView fgView;
	/**
	 * Replaced whole by the friend-list response; while it is empty, doOk refuses and the slots
	 * are left untouched.
	 */
	List users = new ArrayList();
	private ImageLoader mageLoader;
	private Activity act;

	private static final int GETFRIENDS = 1; 
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the dialog; the network callback only posts GETFRIENDS, and every view update happens here.
	 */
	@SuppressWarnings("unchecked")
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 更新列表
			switch (msg.what) {
			case GETFRIENDS:
				if (users.size() > 0) {
					for (int i = 0; i < users.size(); i++) {
						// Stops after index 3, so at most four friends are shown and joined into
						// friendsId.
						if (i == 4) {
							break;
						}
						User user = (User) users.get(i);
						Drawable drawable = imageLoader.loadDrawableFromWeb(
								1,
								user.getAvatar());
						switch (i) {
						case 0:
							if (drawable != null) {
								friendView1.setBackgroundDrawable(drawable);
							}
							friendNickName1.setText(user.getNickname());
							// Plain assignment, not append, so a repeated GETFRIENDS message
							// rebuilds the id string instead of growing it.
							friendsId = user.getUserid();
							break;
						case 1:
							if (drawable != null) {
								friendView2.setBackgroundDrawable(drawable);
							}
							friendNickName2.setText(user.getNickname());
							friendsId +=","+user.getUserid();
							break;
						case 2:
							if (drawable != null) {
								friendView3.setBackgroundDrawable(drawable);
							}
							friendNickName3.setText(user.getNickname());
							friendsId +=","+user.getUserid();
							break;
						case 3:
							if (drawable != null) {
								friendView4.setBackgroundDrawable(drawable);
							}
							friendNickName4.setText(user.getNickname());
							friendsId +=","+user.getUserid();
							break;
						}
					}
				}
				break;
			}
		}
	};

	public ShareFriendTaskDialog(Activity activity) {
		super(activity);
		act=activity;
	}

	public ShareFriendTaskDialog(Activity activity, int theme) {
		super(activity, theme);
		act=activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mageLoader = new ImageLoader(mHandler);
		// The award icon and background fall back to bundled drawables when the loader returns
		// null; the foreground below has no fallback and is simply left unset.
		Drawable iconDrawable = imageLoader.loadDrawableFromWeb(
				0,
				currentTask.getBonus_icon());
		
		if (iconDrawable==null) {
			iconDrawable = act.getResources().getDrawable(R.drawable.gl_task_money);
		}
		Drawable bgDrawable = imageLoader.loadDrawableFromWeb(
				0, currentTask.getBg_pic());
		
		if (bgDrawable==null) {
			bgDrawable = act.getResources().getDrawable(R.drawable.gl_task_detail_dialog_bg);
		}
		
		String taskAwardStr = currentTask.getBonus();
		String taskTextStr = currentTask.getTips();
		friendView1 = (ImageView)findViewById(R.id.friend_one);
		friendView2 = (ImageView)findViewById(R.id.friend_two);
		friendView3 = (ImageView)findViewById(R.id.friend_three);
		friendView4 = (ImageView)findViewById(R.id.friend_four);
		
		

		bgView = (ImageView) findViewById(R.id.bg_pic);
		bgView.setBackgroundDrawable(bgDrawable);

		fgView = (ImageView) findViewById(R.id.fg_pic);
		Bitmap bitmap = imageLoader.loadBitmapFromWeb(
				0, currentTask.getFg_pic());
		if (bitmap != null) {
			if (fgView != null) {
				fgView.setImageBitmap(bitmap);
			}
		}

		closeButton = (ImageButton) findViewById(R.id.gl_btn_close);
		closeButton.setBackgroundResource(R.drawable.gl_task_close);

		iconView = (ImageView) findViewById(R.id.task_award_icon);
		iconView.setBackgroundDrawable(iconDrawable);

		taskText = (TextView) findViewById(R.id.task_text);
		
		taskAward = (TextView) findViewById(R.id.task_award);
		taskAwardText = (TextView) findViewById(R.id.task_award_text);
	
		friendNickName1 = (TextView)findViewById(R.id.friend_one_nickname);
		friendNickName2 = (TextView)findViewById(R.id.friend_two_nickname);
		friendNickName3 = (TextView)findViewById(R.id.friend_three_nickname);
		friendNickName4 = (TextView)findViewById(R.id.friend_four_nickname);
			

		if (taskTextStr != null) {
			taskText.setText(taskTextStr);
		}
		// The bonus is checked only when it is a decimal integer string. Other values leave the
		// award as shown.
		if (taskAwardStr != null) {
			taskAward.setText(taskAwardStr);
			try {
				checkBonus(Integer.valueOf(taskAwardStr));
			} catch (NumberFormatException e) {
				// Not an integer: the award stays as set above.
			}
		}

		// Runs last, after every view field is bound, because the handler it eventually triggers
		// writes to the friend slots.
		onPrepareData();
	}

	/**
	 * Hides the amount, its label and its icon when the bonus is zero or negative; e.g. "0" or
	 * "-5" hides them and "30" leaves them shown. A positive value changes nothing, so this never
	 * un-hides anything.
	 */
	private void checkBonus(int money) {
		if (money <= 0) {
			taskAward.setVisibility(View.GONE);
			taskAwardText.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
		}
	}

	protected void onPrepareData() {
		// On success the "data" entry is bound to User objects and stored in users, then
		// GETFRIENDS is posted so the slots are filled on the handler's thread. Failure does
		// nothing, leaving users as it was.
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getFriendList()) {
			@SuppressWarnings("unchecked")
			@Override
			protected void onSuccess(Map map) {
				users = (ArrayList) JsonUtils.bindDataList(map.get("data"),
						User.class);
				mHandler.sendMessage(mHandler.obtainMessage(GETFRIENDS));
			}

			@Override
			protected void onFailure(Map errMap) {
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void doCancel() {
		super.doCancel();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doOk() {
		// With no friends loaded there is nobody to mail, so no request is sent and false is
		// returned.
		if(users.size()<=0){
			return false;
		}

		// Posts a game-recommendation mail to every id in friendsId together with the current game
		// id; the text comes from a string resource, and the empty anonymous request overrides no
		// callback, so the outcome is not observed.
		ArrayList param = new ArrayList(1);
		param.add(new BasicNameValuePair("content", act
				.getString(R.string.gl_recommendgamemailhint)));
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.sendPushGameMail(
				friendsId, GamePlus.getGameId()), "post", param) {
		});
		return true;
	}

	@Override
	public void onRefresh() {
		// Reads from the local cache only, with no network access; each view changes only when a
		// cached copy exists, so a miss keeps the current image.
		Drawable iconDrawable = imageLoader.getDrawableFromLocal(
				0,
				currentTask.getBonus_icon());
		if (iconDrawable != null) {
			iconView.setBackgroundDrawable(iconDrawable);
		}
		Drawable bgDrawable = imageLoader.getDrawableFromLocal(
				0, currentTask.getBg_pic());
		if (bgDrawable != null) {
			bgView.setBackgroundDrawable(bgDrawable);
		}
		
		Bitmap bitmap = imageLoader.getBitmapFromLocal(
				0, currentTask.getFg_pic());
		if (bitmap != null) {
			if (fgView != null) {
				fgView.setImageBitmap(bitmap);
			}
		}
		// Refills nicknames and avatars for the same first four users but leaves friendsId as the
		// handler built it.
		if (users.size() > 0) {
			for (int i = 0; i < users.size(); i++) {
				if (i == 4) {
					break;
				}
				User user = (User) users.get(i);
				Drawable drawable = imageLoader.getDrawableFromLocal(
						1,
						user.getAvatar());
				switch (i) {
				case 0:
					if (drawable != null) {
						friendView1.setBackgroundDrawable(drawable);
					}
					friendNickName1.setText(user.getNickname());
					break;
				case 1:
					if (drawable != null) {
						friendView2.setBackgroundDrawable(drawable);
					}
					friendNickName2.setText(user.getNickname());
					break;
				case 2:
					if (drawable != null) {
						friendView3.setBackgroundDrawable(drawable);
					}
					friendNickName3.setText(user.getNickname());
					break;
				case 3:
					if (drawable != null) {
						friendView4.setBackgroundDrawable(drawable);
					}
					friendNickName4.setText(user.getNickname());
					break;
				}
			}
		}
		
	}
}
