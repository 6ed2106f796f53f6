/*
 * Shows an in-game task strip on top of an activity's content and polls the server for new tasks
 * while it is running. start() attaches the inflated view and, when Assembly.supportTaskInGame is
 * set, begins a handler loop that requests new tasks every 60 seconds unless a task dialog is
 * showing. Fetched tasks are merged into TaskListManager. The handler then refreshes the task icon
 * and opens the fetched task whose identifier is "login", if there is one. Clicks on the icon,
 * accept button and logo open a task dialog, a task list or GamePlus, and all state changes pass
 * through mHandler on the thread that created this object.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.framework.ImageLoader;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.model.Task;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.ui.task.TaskFactory;
import com.nornetia.gameplus.ui.task.TaskListManager;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 游戏内任务管理类
 * 
 */
public class GLTaskUI {
	private static final int REQUEST_LOOP_MSG = 0;// Loop request
	private static final int REQUEST_SUCCESS = 1;// request on success
	private static final int REQUEST_FAILURE = 2;// request on failure
	private static final int TIP_TIME_UP_MSG = 3;// 提示time up

	private static final long TIME_LOOP = 60 * 1000;// 60s
	private static final long TIME_TIP_SHOW = 3 * 1000;// 3s

	/**
	 * Static, so it is shared by every GLTaskUI; start() sets it and stop() clears it, and
	 * mHandler drops every message while it is false, which also ends the polling loop.
	 */
	static boolean running = false;// runnable is running

	private ViewGroup.LayoutParams params = null;
	private View view = null;
	View taskPanel = null;
	private ImageButton accept = null;
	private ImageView logo = null;
	ImageView taskIcon = null;
	ImageView taskIconInner = null;
	ImageView bonusIcon = null;
	private TextView bonusSum = null;
	private TextView taskTitle = null;

	Activity act = null;
	ImageLoader imageLoader = null;
	Task currentTask = null;// 当前显示的
	/**
	 * Raw Task list from the last successful poll, written by the request's onSuccess and read
	 * when REQUEST_SUCCESS is handled.
	 */
	List tasks = null;
	GLBooleanCB callback = null;// 供回调的对象

	public static boolean firstTimeFlag = true;

	public GLTaskUI(Activity activity) {
		this(activity, null);
	}

	/**
	 * 
	 * @param activity
	 * @param cb
	 *            回调
	 */
	public GLTaskUI(Activity activity, GLBooleanCB cb) {

		act = activity;
		callback = cb;
		// Inflated with no parent so that start() can attach it later through addContentView.
		view = LayoutInflater.from(activity).inflate(R.layout.gl_task_tips,
				null);
		taskPanel = view.findViewById(R.id.gl_task_panel);
		accept = (ImageButton) view.findViewById(R.id.gl_task_accept);
		logo = (ImageView) view.findViewById(R.id.gl_logo);
		taskIcon = (ImageView) view.findViewById(R.id.gl_task_icon);
		taskIconInner = (ImageView) view.findViewById(R.id.gl_task_icon_inner);
		bonusIcon = (ImageView) view.findViewById(R.id.gl_task_bonus_icon);
		bonusSum = (TextView) view.findViewById(R.id.gl_task_bonus_sum);
		taskTitle = (TextView) view.findViewById(R.id.gl_task_title);

		// mOnClickListener and mHandler are field initializers, so they already exist here
		// although they are declared below the constructor, and the ImageLoader receives a
		// non-null handler.
		accept.setOnClickListener(mOnClickListener);
		logo.setOnClickListener(mOnClickListener);
		taskIcon.setOnClickListener(mOnClickListener);
		taskIconInner.setOnClickListener(mOnClickListener);

		// handle image loading
		imageLoader = new ImageLoader(mHandler);

		TaskListManager.setObserver(this);
	}

	/**
	 * 启动
	 * 
	 */
	public void start() {
		// Calls made while already running do nothing; because running is static, a second
		// instance's start() is also skipped while another instance runs.
		if (!running) {
			running = true;
			// The view is attached only once; stop() leaves it in the hierarchy, so a later
			// start() reuses it.
			if (view.getParent() == null) {
				if (params == null)
					params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

				act.addContentView(view, params);
			}

			if (Assembly.supportTaskInGame) {
				// The first loop message is sent at once; its handler re-posts itself every
				// TIME_LOOP.
				mHandler.sendMessage(mHandler
						.obtainMessage(REQUEST_LOOP_MSG));
				// Shows the icon immediately if tasks are already queued, without waiting for the
				// first poll.
				update();
			}
		}
	}
	

	/**
	 * stop runnale
	 */
	public void stop() {
		// Hides the tip panel and cancels the next poll; a request already in flight still adds
		// its tasks, but the handler drops its result message because running is false.
		if (taskPanel.getVisibility() == View.VISIBLE) {
			taskPanel.setVisibility(View.GONE);
		}
		mHandler.removeMessages(REQUEST_LOOP_MSG);
		running = false;
	}

	/**
	 * 更新获取的任务信息
	 */
	public void update() {
		// 获取有效任务信息并显示
		if (TaskListManager.getSize() != 0 && taskPanel.getVisibility() != View.VISIBLE) {
			// Reached only when tasks are queued and the tip panel is hidden; otherwise both icon
			// views are hidden.
			this.currentTask = TaskListManager.getLatestTask();
			Drawable d = imageLoader.loadDrawableFromWeb(0,
					currentTask.getBonus_icon());
			// Falls back to the bundled gl_task_money drawable when the loader returns null.
			if (d == null)// icon null
				d = act.getResources().getDrawable(R.drawable.gl_task_money);

			taskIconInner.setBackgroundDrawable(d);

			taskIcon.setVisibility(View.VISIBLE);
			taskIconInner.setVisibility(View.VISIBLE);
		} else {
			taskIcon.setVisibility(View.GONE);
			taskIconInner.setVisibility(View.GONE);
		}
	}

	// post when to load image and back
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(running){
				switch (msg.what) {
				// Failures are ignored; the next loop message retries after TIME_LOOP.
				case REQUEST_FAILURE:// 请求失败

					break;

				case REQUEST_SUCCESS:
					// Refreshes the icon, then opens the first fetched task with identifier
					// "login" and hides the icon and the task list dialog; the inner break leaves
					// only the for loop.
					update();
	
					// 默认弹出新手任务
					for (Task task : (List<Task>) tasks) {
						if ("login".equals(task.getIdentifier())) {
							TaskFactory.showTaskDialog(act, task, callback);
							TaskFactory.hideTaskListDialog();
	
							taskIcon.setVisibility(View.GONE);
							taskIconInner.setVisibility(View.GONE);
							break;
						}
					}
	
					break;
	
				
				// Hiding the panel lets update() show the icon again when tasks remain.
				case TIP_TIME_UP_MSG:
					taskPanel.setVisibility(View.GONE);
					update();
					break;
	
				case REQUEST_LOOP_MSG:
					// 下一次轮询
					mHandler.sendMessageDelayed(mHandler
							.obtainMessage(REQUEST_LOOP_MSG), TIME_LOOP);
	
					/**
					 * 如果有任务显示，则不向服务器请求
					 */
					if (!TaskFactory.isShowingTaskDialog()) {
	
						// 轮询请求新任务
						GLRequestExecutor.doAsync(new GLRequest(RequestConstant
								.getTaskNew()) {
							@SuppressWarnings("unchecked")
							@Override
							protected void onSuccess(Map resultMap) {
								// Keeps the list for the REQUEST_SUCCESS handler, then adds only
								// tasks TaskListManager does not already hold, so repeated polls
								// do not queue duplicates.
								tasks = (ArrayList) JsonUtils.bindDataList(resultMap.get("data"), Task.class);
	
								// task新加入队列
								for (Task task : (List<Task>) tasks) {
									if (!TaskListManager.hasTask(task)) {
										TaskListManager.addTask(task);
									}
								}
	
								// task callback
								mHandler.sendMessage(mHandler
										.obtainMessage(REQUEST_SUCCESS));
							}
	
							@Override
							protected void onFailure(Map resultMap) {
								mHandler.sendMessage(mHandler
										.obtainMessage(REQUEST_FAILURE));
							}
						});
	
					}
	
					break;
	
				// Code 1001 is handled as a finished image load: it re-reads the bonus icon and
				// tip background for currentTask from the loader's local store and applies them to
				// the icon, bonus icon and panel, using bundled drawables when either is null.
				case 1001:// image load sucessd
					Drawable d = imageLoader.getDrawableFromLocal(0, currentTask.getBonus_icon());
					if (d == null)// icon null
						d = act.getResources().getDrawable(R.drawable.gl_task_money);
	
					taskIconInner.setBackgroundDrawable(d);
					bonusIcon.setBackgroundDrawable(d);
	
					Drawable d_bg = imageLoader.getDrawableFromLocal(0, currentTask.getTips_pic());
					if (d_bg == null)// 背景图加载失败
						d_bg = act.getResources().getDrawable(
								R.drawable.gl_task_tip_bg_temp);
	
					taskPanel.setBackgroundDrawable(d_bg);
	
					break;
	
				default:
					break;
				}
			}
		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			// Closes the tip and cancels its pending time-up message before opening the dialog for
			// currentTask.
			case R.id.gl_task_accept:
				taskPanel.setVisibility(View.GONE);
				mHandler.removeMessages(TIP_TIME_UP_MSG);
				TaskFactory
						.showTaskDialog(act, currentTask, callback);
				break;

			case R.id.gl_logo:
				GamePlus.enterGamePlus(act);
				break;

			// Hides the icon, then opens one task's dialog or, when there are several tasks, the
			// list dialog; with no tasks the inner break is skipped and control falls through to
			// default, which only breaks.
			case R.id.gl_task_icon:
			case R.id.gl_task_icon_inner:
				taskIcon.setVisibility(View.GONE);
				taskIconInner.setVisibility(View.GONE);
				if (TaskListManager.getSize() != 0) {
					if (TaskListManager.getSize() == 1) {
						currentTask = TaskListManager.getLatestTask();
						TaskFactory.showTaskDialog(act, currentTask, callback);
					} else {
						TaskFactory.showTaskListDialog(act, callback);
					}
					break;
				}

			default:
				break;
			}
		}

	};

}
