/*
 * Shows one task as a semi-transparent dialog near the top-left of the activity and routes its
 * three buttons to subclass hooks. The constructor places the window and creates an ImageLoader
 * that shares mHandler. onCreate inflates layoutId and reads the task, so setLayoutId and
 * setCurrentTask must be called before the dialog is first shown. Ok calls doOk and then either
 * finishes the task (a server request plus a reward animation on success) or only hides it. Cancel
 * drops the task and sends a reject request, and close only dismisses. Message codes on mHandler
 * drive refresh, finish and hide.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.framework.ImageLoader;
import com.nornetia.gameplus.model.BooleanValue;
import com.nornetia.gameplus.model.Task;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.ui.task.TaskFactory;
import com.nornetia.gameplus.ui.task.TaskListManager;
import com.nornetia.gameplus.util.DensityUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

public abstract class BaseTaskDialog extends Dialog {

	protected Activity act;

	/**
	 * Posted only from finishTheTask, and only after the server confirms the finish.
	 */
	private static final int TASK_FINISHED = 1;

	protected ImageLoader imageLoader;
	
	protected Window window;

	protected Button mOk;

	protected Button mCancel;

	private ImageButton mClose;

	private LayoutInflater factory;

	private int layoutId;

	protected Task currentTask;

	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that builds the
	 * dialog, so these callbacks run on that thread.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TASK_FINISHED:
				showAwardAnimation();
				TaskFactory.noticeTaskFinished();// 完成任务
				break;

			// The codes 1001 to 1003 have no names: 1001 reloads images through onRefresh, 1002
			// finishes the task and 1003 hides it. Any other code goes to onHandleMessage, so
			// subclasses can add their own.
			case 1001:
				onRefresh();
				break;
			
			case 1002:
				finishTheTask();
				break;
				
			case 1003:
				hideTheTask();
				break;
				
			default:
				onHandleMessage(msg);
				break;
			}
		}
	};
	

	protected abstract void onRefresh();
	
	/**
	 * Default hook for codes the switch does not handle; it does nothing.
	 */
	protected void onHandleMessage(Message msg) {
		
	}
	
	public BaseTaskDialog(Activity act) {
		this(act, R.style.gl_dialog_task);
	}

	public BaseTaskDialog(Activity act, int theme) {
		super(act, theme);
		this.act = act;
		factory = LayoutInflater.from(act);
		// 设置Dialog显示位置
		window = getWindow();
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner. Here they are 20
		// and 30, passed through DensityUtil.dip2px.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.85f;
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = DensityUtil.dip2px(getContext(), 20);
		lp.y = DensityUtil.dip2px(getContext(), 30);
		window.setAttributes(lp);
		// The loader gets this dialog's handler, so it can post messages back here.
		imageLoader = new ImageLoader(mHandler);
		// The back key does not dismiss the dialog; only the three buttons close it.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain gl_btn_ok, gl_btn_cancel and gl_btn_close, because each view is
		// used below without a null check.
		setContentView(factory.inflate(layoutId, null));
		mOk = (Button) findViewById(R.id.gl_btn_ok);
		mCancel = (Button) findViewById(R.id.gl_btn_cancel);
		mClose = (ImageButton) findViewById(R.id.gl_btn_close);
		mOk.setOnClickListener(mOnClickListener);
		mCancel.setOnClickListener(mOnClickListener);
		mClose.setOnClickListener(mOnClickListener);
	}
	
	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}
	
	public void setCurrentTask(Task currentTask) {
		this.currentTask = currentTask;
	}
	

	protected abstract boolean doOk();

	/**
	 * The task is removed from the list before the dismiss, and the notify comes last so observers
	 * see the list without it.
	 */
	protected void doCancel() {
		TaskListManager.removeTask(currentTask);
		dismiss();
		TaskListManager.notifyTaskChanged();
	}

	/**
	 * Unlike doCancel, this leaves the task in the list, so it can be shown again.
	 */
	protected void doClose() {
		dismiss();
		TaskListManager.notifyTaskChanged();
	}

	/**
	 * Does the same as doClose but cannot be overridden; it runs when doOk returns false and for
	 * code 1003.
	 */
	final void hideTheTask() {
		dismiss();
		TaskListManager.notifyTaskChanged();
	}

	/** 完成任务 */
	final void finishTheTask() {
		// The request is asynchronous, so the dismiss and removal below happen at once whatever
		// the server answers. The reward animation only follows if "data" binds to a BooleanValue
		// whose result is the string "1".
		GLRequestExecutor.doAsync(new GLRequest(RequestConstant.finishTask(currentTask.getId())) {

			@Override
			protected void onSuccess(Map json) {
				BooleanValue bv = (BooleanValue) JsonUtils.bindData(json.get("data"), BooleanValue.class);
				if (bv != null && bv.getResult().equals("1")) {
					mHandler.sendMessage(mHandler.obtainMessage(TASK_FINISHED));
				}
			}
		});

		dismiss();
		TaskListManager.removeTask(currentTask);
	}

	/** 完成动画效果 */
	final void showAwardAnimation() {
		// The view is added to the activity's content, not to this dialog, so the animation still
		// shows after finishTheTask has dismissed the dialog.
		final View view = factory.inflate(R.layout.gl_task_finish_animation, null);
		TextView cost = (TextView) view.findViewById(R.id.gl_task_bonus_sum);
		ImageView icon = (ImageView) view.findViewById(R.id.gl_task_money);
		cost.setText(currentTask.getBonus());
		// If loadDrawableFromWeb returns null, the bundled gl_task_money drawable is shown
		// instead.
		Drawable money = imageLoader.loadDrawableFromWeb(0, currentTask.getBonus_icon());
		icon.setBackgroundDrawable((money == null ? act.getResources().getDrawable(R.drawable.gl_task_money) : money));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Animation anim = AnimationUtils.loadAnimation(act, R.anim.gl_task_finished_ani);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removing the view keeps finished animations from piling up in the activity; a
				// view with no parent is only hidden.
				if (view.getParent() != null && view.getParent() instanceof ViewGroup) {// 隐藏完成任务动画
					((ViewGroup) view.getParent()).removeView(view);
				} else {
					view.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		act.addContentView(view, layoutParams);
		view.startAnimation(anim);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.gl_btn_ok:
				// true means finish (server request and removal); false means hide, which keeps
				// the task listed.
				if (doOk()) {
					finishTheTask(); // 完成按钮
				}else{
					hideTheTask();
				}
				break;

			case R.id.gl_btn_cancel:
				doCancel(); // 拒绝按钮
				
				// Sent after doCancel has already removed the task. The empty subclass adds no
				// result handling.
				GLRequestExecutor.doAsync(new GLRequest(
						RequestConstant.rejectTask(currentTask.getId())) {
				});
				
				break;

			case R.id.gl_btn_close:
				doClose(); // 关闭按钮
				break;
			}
		}
	};

}
