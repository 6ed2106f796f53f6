/*
 * Shows an express task: the bonus icon and background load through imageLoader, with bundled
 * drawables as fallback. The text comes from the task's tips, bonus and extend1 fields, and
 * extend2 is kept as the link. Ok opens CommonWebActivity on that link and returns true, so the
 * base class then finishes the task. onRefresh reapplies locally cached images when the handler
 * asks for it.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.framework.CommonWebActivity;
import com.nornetia.gameplus.operation.CommonOperation;

/**
 *表态任务 EXPRESS
 * 
 */
public class ExpressDialog extends BaseTaskDialog  {
	
	private ImageView iconView;
	
	private ImageView bgView;
	
	private TextView taskExpress;

	private TextView taskText;

	private TextView taskAward;
	
	private TextView taskAwardText;

	private String uri;
	
	private ImageButton closeButton;
	
	/**
	 * Holds the same activity as the base field act, which this field hides inside this class.
	 */
	private Activity act;
	
	//EXPRESS extend1是表态名称，extend2是表态跳转链接地址
	
	public ExpressDialog(Activity act) {
		super(act);
		this.act = act;
	}
	
	/** 表态界面 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ///////////////替换图片/////////////////////////////
		Drawable icon = imageLoader.loadDrawableFromWeb(0, currentTask.getBonus_icon());
		// Both images fall back to bundled drawables when the web load returns null.
		icon = (icon == null ? act.getResources().getDrawable(R.drawable.gl_task_money) : icon);
        
        Drawable bg = imageLoader.loadDrawableFromWeb(0, currentTask.getBg_pic());
		bg = (bg == null ? act.getResources().getDrawable(R.drawable.gl_task_detail_dialog_bg) : bg);
        
		iconView = (ImageView) findViewById(R.id.task_award_icon);
		iconView.setBackgroundDrawable(icon);
		
        String cost = currentTask.getBonus();
        String title= currentTask.getTips();
		
		String express = currentTask.getExtend1();//表态名称
		// Kept in a field because doOk reads it after onCreate has returned.
		uri = currentTask.getExtend2();//表态链接地址
		
		taskExpress = (TextView) findViewById(R.id.task_express);
		taskText = (TextView) findViewById(R.id.task_text);
		taskAward = (TextView) findViewById(R.id.task_award);
		taskAwardText = (TextView) findViewById(R.id.task_award_text);
		//设置表态名称
		taskExpress.setText(express);
		
		bgView = (ImageView) findViewById(R.id.bg_pic);
		bgView.setBackgroundDrawable(bg);
		
		closeButton = (ImageButton)findViewById(R.id.gl_btn_close);
		// This is the same view the base class wired to doClose; only its background changes here.
		closeButton.setBackgroundResource(R.drawable.gl_task_close);
        // A null title leaves the layout's own text in place.
        if (title != null) taskText.setText(title);
        
        // The bonus is checked only when it is an integer string. Values like "" or
        // "1.5" leave the award as shown.
        if (cost != null) {
        	taskAward.setText(cost);
        	//奖励不大于0时不显示奖励
        	try {
        		// For example, "0" or "-5" hides the award, its label and the icon, while "10"
        		// leaves them visible.
        		checkBonus(Integer.valueOf(cost));
        	} catch (NumberFormatException e) {
        		// Not an integer: the award stays as set above.
        	}
		}
	}
	
	/**
	 * Hides all three award views together when the bonus is zero or negative; positive values
	 * change nothing.
	 */
	private void checkBonus(int bonus){
		if(bonus <= 0){
			taskAward.setVisibility(View.GONE);
			taskAwardText.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean doOk() {
		// 跳转到表态地址
		// 设置跳转参数
		Intent intent = new Intent(act, CommonWebActivity.class);
		// The activity receives, under the extra "uri", the value that getMainUri builds from the
		// stored link and the game id.
		intent.putExtra("uri", CommonOperation.getMainUri(this.act, uri, GamePlus.getGameId()));
		// 跳转
		act.startActivity(intent);
		return true;// 表态返回true
	}

	@Override
	protected void onRefresh() {
		// Uses only local copies. If nothing is cached, the current images stay; it relies on
		// onCreate having set bgView and iconView.
		Drawable drawable = imageLoader.getDrawableFromLocal(0, currentTask.getBg_pic());	
		if(drawable != null){
			bgView.setBackgroundDrawable(drawable);
		}
		
		Drawable money = imageLoader.getDrawableFromLocal(0, currentTask.getBonus_icon());
		if(money != null){
			iconView.setBackgroundDrawable(money);
		}
	}
}
