/*
 * Shows a translucent, non-cancelable dialog near the top-left of the screen that lists the tasks
 * returned by TaskListManager. init runs from onCreate: it fetches the list, picks one of two
 * layouts from the first task's orientation, and binds a MyAdapter that reads the dialog's
 * mObjects directly. Tapping a row opens that task's own dialog through TaskFactory, passing the
 * callback given at construction, and then hides this list. The close button dismisses the dialog
 * and calls TaskListManager.notifyTaskChanged.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.graphics.drawable.Drawable;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.framework.ImageLoader;
import com.nornetia.gameplus.model.Task;
import com.nornetia.gameplus.ui.task.TaskFactory;
import com.nornetia.gameplus.ui.task.TaskListManager;
import com.nornetia.gameplus.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskListDialog extends Dialog{
	
	/**
	 * Created in the constructor with mHandler, and used both to preload the first task's bonus
	 * icon and to fill the icon of each row.
	 */
	ImageLoader imageLoader;
	
	Activity act;
	protected MyAdapter mAdapter;
	protected List mObjects = new ArrayList();
	protected List mEntries = new ArrayList();
	LayoutInflater factory;
	/**
	 * Set only by the activity-and-callback constructor, after the theme constructor has finished,
	 * and handed on to each task dialog opened from the list; it stays null when the theme
	 * constructor is called directly.
	 */
	GLBooleanCB callback = null;
	
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			default:
				break;
			}
		}
	};
	
	public TaskListDialog(Activity activity,GLBooleanCB cb){
		this(activity,R.style.gl_dialog_task);
		this.callback = cb;
	}
	
	/**
	 * Window attributes are set here, before onCreate: 0.85 alpha and a top-left anchor offset by
	 * 20dp horizontally and 30dp vertically, converted to pixels for the device density.
	 */
	public TaskListDialog(Activity context, int theme) {
		super(context, theme);
		this.act = context;
		factory = LayoutInflater.from(act);
		window = this.getWindow(); 
		WindowManager.LayoutParams lp = window.getAttributes(); 
        lp.alpha = 0.85f; //透明度
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = DensityUtil.dip2px(getContext(), 20);
        lp.y = DensityUtil.dip2px(getContext(), 30);
        window.setAttributes(lp);
        imageLoader= new ImageLoader(mHandler);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
	}
	
	private ListView mListView;
	private ImageButton mClose;
	
	/**
	 * After this runs, mEntries and mObjects refer to the same list. That list is the one from
	 * TaskListManager, or a new empty list when that returns null.
	 */
	private void init(){
		if(mEntries != null){
			mEntries.clear();
		}
		mEntries = TaskListManager.getTasks();
		if(mEntries == null){
			mEntries = new ArrayList();
		}
		if(mObjects == null){
			mObjects = new ArrayList();
		}
		mObjects = mEntries;
		if(mObjects.size()>0){
		Task task = (Task) mObjects.get(0);
			
			imageLoader.loadDrawableFromWeb(0, task.getBonus_icon());
			
			// Only the first task's orientation decides the layout for the whole list, and an
			// empty list falls back to gl_task_list_dialog.
			if(task.getOrientation().equals("0")){
				//横屏显示
				setContentView(R.layout.gl_task_list_dialog);
			}else{
				//竖屏显示
				setContentView(R.layout.gl_task_list_portait_dialog);
			}
		}else{
			setContentView(R.layout.gl_task_list_dialog);
		}
		mListView = (ListView) findViewById(R.id.gl_task_list_view);
		mClose = (ImageButton) findViewById(R.id.gl_btn_close);
		mClose.setOnClickListener(mOnClickListener);
		
		if(mAdapter == null){
			mAdapter = new MyAdapter(this);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mOnItemClickListener);
		
		mAdapter.notifyDataSetChanged();
		setCancelable(false); //点击外部不隐藏
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.gl_btn_close:  //关闭
				TaskListDialog.this.dismiss();
				TaskListManager.notifyTaskChanged();
				break;

			default:
				break;
			}
		}
	};
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
			if(mObjects == null ){
				return;
			}
			// The bounds check ignores clicks past the end of mObjects, and the chosen task's
			// dialog is opened before this list is hidden.
			if(mObjects.size()>position){
				Task task = (Task) mObjects.get(position);
				TaskFactory.showTaskDialog(act,task,callback);
				TaskFactory.hideTaskListDialog(); //隐藏
			}
		}
	};
	
	/**
	 * Has no list of its own: every call reads dialog.mObjects, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	public class MyAdapter extends BaseAdapter {
		
		final TaskListDialog dialog;

		public MyAdapter(TaskListDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public int getCount() {
			return dialog.mObjects == null ? 0 :dialog.mObjects.size();
		}

		@Override
		public Object getItem(int position) {
			if(dialog.mObjects.size()>position){
				return dialog.mObjects.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (position >= getCount()) {
				view = null;
				return view;
			}
			
			ViewHolder holder;
	        // Rows are recycled: a new row is inflated only when convertView is null, and its
	        // child views are cached in a ViewHolder stored as the view's tag.
	        if (view == null) {
	            view = dialog.factory.inflate(R.layout.gl_list_item_task, null, false);
	            holder = new ViewHolder(dialog);
	            
	            holder.gl_task_name=(TextView)view.findViewById(R.id.gl_task_name);
	            holder.gl_task_bonus=(TextView)view.findViewById(R.id.gl_task_bonus);
	            holder.gl_task_icon=(ImageView)view.findViewById(R.id.gl_task_bonus_img);
	            holder.gl_task_txt=(TextView)view.findViewById(R.id.gl_task_txt);
	            
	            view.setTag(holder);
	        } else {
	            holder = (ViewHolder)view.getTag();
	        }
	        
	        if( dialog.mObjects.size()>position){
	        	Task task = (Task) dialog.mObjects.get(position);
	        	
	        	holder.gl_task_name.setText(""+task.getName());
	        	holder.gl_task_txt.setText(","+dialog.act.getResources().getString(R.string.gl_award));
	        	holder.gl_task_bonus.setText(""+task.getBonus());
	        	task.getBonus_icon();
	        	Drawable drawable = dialog.imageLoader.loadDrawableFromWeb(0, task.getBonus_icon());
	        	// The background is cleared when no drawable is returned, so a recycled row never
	        	// keeps the icon of the task it showed before.
	        	if(drawable!=null){
	        		holder.gl_task_icon.setBackgroundDrawable(drawable);
	        	}else{
	        		holder.gl_task_icon.setBackgroundDrawable(null);
	        	}
	        	
	        	// A bonus of "5" keeps the bonus, icon and award text visible, while "0" or "-3"
	        	// hides all three. A value that doesn't parse as an integer leaves them visible.
	        	boolean noBonus = false;
	        	try {
	        		noBonus = Integer.valueOf(task.getBonus()) <= 0;
	        	} catch (NumberFormatException e) {
	        		// Not an integer: the award stays shown.
	        	}
	        	if(noBonus){
	        		holder.gl_task_bonus.setVisibility(View.GONE);
	        		holder.gl_task_icon.setVisibility(View.GONE);
	        		holder.gl_task_txt.setVisibility(View.GONE);
	        	}else{
	        		// Visibility is set in both branches because a recycled row may arrive with
	        		// these views hidden by an earlier zero-bonus task.
	        		holder.gl_task_bonus.setVisibility(View.VISIBLE);
	        		holder.gl_task_icon.setVisibility(View.VISIBLE);
	        		holder.gl_task_txt.setVisibility(View.VISIBLE);
	        		
	        	}
	        	
	        	
	        }
	        return view;
		}
	}

	class ViewHolder {
		final TaskListDialog dialog;

		TextView gl_task_name;
		TextView gl_task_bonus;
		ImageView gl_task_icon;
		TextView gl_task_txt;
		ViewHolder( TaskListDialog dialog){
			this.dialog = dialog;
		}
	}
	
	private Window window;
}
