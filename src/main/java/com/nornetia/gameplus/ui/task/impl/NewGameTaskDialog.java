/*
 * Shows a task that promotes a new game. The background comes from bg_pic with a bundled fallback,
 * and a foreground image comes from extend1. Ok starts a background download of extend2 when it is
 * set and returns true, so the base class then finishes the task.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.operation.CommonOperation;

/**
 * 新游戏推广任务
 * 
 */
public class NewGameTaskDialog extends BaseTaskDialog {
	
	private ImageView bgView;

	private ImageView fgView;

	private ImageButton closeButton;
	
	private Activity act;

	public NewGameTaskDialog(Activity act) {
		super(act);
		this.act = act;
	}

	public NewGameTaskDialog(Activity act, int theme) {
		super(act, theme);
		this.act = act;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		///////////////替换图片////////////////////////////
		Drawable bg = imageLoader.loadDrawableFromWeb(0, currentTask.getBg_pic());
		bg = (bg == null ? act.getResources().getDrawable(R.drawable.gl_task_detail_dialog_bg) : bg);
		// extend1 is used as an image address here. There is no fallback, so the layout's own
		// foreground stays if the load fails.
		Bitmap fg = imageLoader.loadBitmapFromWeb(0, currentTask.getExtend1());

		bgView = (ImageView) findViewById(R.id.bg_pic);
		bgView.setBackgroundDrawable(bg);

		fgView = (ImageView) findViewById(R.id.fg_pic);
		// The null check on fgView lets the layout leave out fg_pic.
		if (fg != null && fgView != null) {
			fgView.setImageBitmap(fg);
		}

		closeButton = (ImageButton) findViewById(R.id.gl_btn_close);
		closeButton.setBackgroundResource(R.drawable.gl_task_close);
	}

	@Override
	public void doCancel() {
		// The base method removes, dismisses and notifies; the base click listener still sends the
		// reject request after this returns.
		super.doCancel();// 取消操作使用默认
	}

	@Override
	public boolean doOk() {
		// A null extend2 skips the download, but true is still returned, so the task is finished
		// anyway.
		if(currentTask.getExtend2() != null){
			CommonOperation.gotoDownloadBackstage(act, currentTask.getExtend2());
		}
		return true;
	}

	@Override
	public void onRefresh() {
		// Only locally cached images are applied; missing ones leave the current pictures
		// unchanged.
		Drawable drawable = imageLoader.getDrawableFromLocal(0, currentTask.getBg_pic());
		if (drawable != null) {
			bgView.setBackgroundDrawable(drawable);
		}

		Bitmap bmp = imageLoader.getBitmapFromLocal(0, currentTask.getExtend1());
		if (bmp != null && fgView != null) {
			fgView.setImageBitmap(bmp);
		}
	}

}
