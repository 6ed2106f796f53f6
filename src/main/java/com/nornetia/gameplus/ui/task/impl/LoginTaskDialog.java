/*
 * A daily sign-in task that shows five bonuses and marks the current day. Each onStart runs
 * onPrepareData. That method runs the bonus request with run(), looks up the views and fills them
 * from mTaskloginbonus straight after run() returns. cur_day chooses the day icon and which of the
 * five bonus image views gets the web bonus icon. When no bonus data is present at that point,
 * every bonus and the day read 0. doOk always returns true, so ok always finishes the task.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.model.Taskloginbonus;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

/**
 * 签到任务
 * 
 */
public class LoginTaskDialog extends BaseTaskDialog {

	private ImageView task_login_bg;

	private ImageView task_login_bonus;

	private ImageView task_login_icon;

	private TextView login_title;

	private TextView login_bonus1;

	private TextView login_bonus2;

	private TextView login_bonus3;

	private TextView login_bonus4;

	private TextView login_bonus5;

	/**
	 * Null until onSuccess binds it. onFailure does not clear it, so data from an earlier show is
	 * kept after a later failure.
	 */
	Taskloginbonus mTaskloginbonus;

	/**
	 * Overwritten on each onPrepareData, with the server's day or with "0" when there is no data.
	 */
	String cur_day = "1";

	public LoginTaskDialog(Activity act) {
		super(act);
	}

	public LoginTaskDialog(Activity act, int theme) {
		super(act, theme);
	}

	/**
	 * onStart runs on every show, so the data and views are rebuilt each time. The base onCreate
	 * has already set the content by then, so findViewById works.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		onPrepareData();
	}

	public void onPrepareData() {
		new GLRequest(RequestConstant.getTaskLoginBonus()) {
			@Override
			protected void onSuccess(Map json) {
				mTaskloginbonus = (Taskloginbonus) JsonUtils.bindData(json.get("data"), Taskloginbonus.class);
			}

			@Override
			protected void onFailure(Map json) {
				// ignore
			}
		}.run();

		// mOk and mCancel exist here because the base onCreate runs before onStart.
		mOk.setText(R.string.gl_task_receive);

		mCancel.setText(R.string.gl_task_cancel);

		task_login_bg = (ImageView) findViewById(R.id.gl_task_login_bg);
		task_login_icon = (ImageView) findViewById(R.id.gl_task_login_icon);
		// Starts as the day-1 bonus view; the cur_day branch below may replace it.
		task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus1);

		login_title = (TextView) findViewById(R.id.gl_task_login_title);
		login_bonus1 = (TextView) findViewById(R.id.gl_task_login_bonus1);
		login_bonus2 = (TextView) findViewById(R.id.gl_task_login_bonus2);
		login_bonus3 = (TextView) findViewById(R.id.gl_task_login_bonus3);
		login_bonus4 = (TextView) findViewById(R.id.gl_task_login_bonus4);
		login_bonus5 = (TextView) findViewById(R.id.gl_task_login_bonus5);

		// 替换背景图片
		Bitmap bmp = imageLoader.loadBitmapFromWeb(0, currentTask.getBg_pic());
		// If the web load returns null, the bundled dialog background is shown.
		if (bmp != null) {
			task_login_bg.setImageBitmap(bmp);
		} else {
			task_login_bg.setImageResource(R.drawable.gl_task_detail_dialog_bg);
		}

		if (mTaskloginbonus != null) {
			cur_day = mTaskloginbonus.getCur_day();
			// cur_day fills the placeholder in the gl_task_login_title format string.
			String title = String.format(act.getResources().getString(R.string.gl_task_login_title), cur_day);
			login_title.setText(title);
			login_bonus1.setText(mTaskloginbonus.getBonus1());
			login_bonus2.setText(mTaskloginbonus.getBonus2());
			login_bonus3.setText(mTaskloginbonus.getBonus3());
			login_bonus4.setText(mTaskloginbonus.getBonus4());
			login_bonus5.setText(mTaskloginbonus.getBonus5());

			// 根据当前天数不同，替换Bonus单独特殊图标
			if ("1".equals(cur_day)) {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon1);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus1);
			} else if ("2".equals(cur_day)) {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon2);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus2);
			} else if ("3".equals(cur_day)) {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon3);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus3);
			} else if ("4".equals(cur_day)) {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon4);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus4);
			} else if ("5".equals(cur_day)) {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon5);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus5);
			} else {
				task_login_icon.setImageResource(R.drawable.gl_task_login_icon1);
				task_login_bonus = (ImageView) findViewById(R.id.gl_task_login_img_bonus1);
			}

			// The bonus icon goes only to the view chosen for the current day. If it fails to
			// load, that view's background is cleared instead.
			Bitmap money = imageLoader.loadBitmapFromWeb(0, currentTask.getBonus_icon());
			if (money != null) {
				task_login_bonus.setImageBitmap(money);
			} else {
				task_login_bonus.setBackgroundDrawable(null);
			}

		} else {
			// With no data, the title shows day 0 and all five bonuses show "0".
			cur_day = "0";
			String title = String.format(act.getResources().getString(R.string.gl_task_login_title), cur_day);
			login_title.setText(title);
			login_bonus1.setText("0");
			login_bonus2.setText("0");
			login_bonus3.setText("0");
			login_bonus4.setText("0");
			login_bonus5.setText("0");

			// Here task_login_bonus is still the day-1 view set above; the null check covers a
			// layout that lacks it.
			if (task_login_bonus != null) {
				task_login_bonus.setBackgroundDrawable(null);
			}
		}
	}

	@Override
	public boolean doOk() {
		return true;
	}

	@Override
	public void onRefresh() {
		// Relies on onStart having assigned task_login_bg. A missing local copy resets the
		// background to the bundled image.
		Bitmap bmp = imageLoader.getBitmapFromLocal(0, currentTask.getBg_pic());
		if (bmp != null) {
			task_login_bg.setImageBitmap(bmp);
		} else {
			task_login_bg.setImageResource(R.drawable.gl_task_detail_dialog_bg);
		}

		Bitmap money = imageLoader.getBitmapFromLocal(0, currentTask.getBonus_icon());
		// Targets whichever bonus view the last onPrepareData chose for cur_day.
		if (money != null && task_login_bonus != null) {
			task_login_bonus.setImageBitmap(money);
		} else if (task_login_bonus != null) {
			task_login_bonus.setBackgroundDrawable(null);
		}
	}

}
