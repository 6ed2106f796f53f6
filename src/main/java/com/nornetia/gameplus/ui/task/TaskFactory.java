/*
 * Static entry point that turns a Task into the matching dialog and tracks the current task
 * dialog, list dialog and callback. showTaskDialog picks a dialog class from the task identifier
 * and a layout from its orientation, then shows it. showTaskListDialog shows the list instead.
 * Both overwrite the single shared callback, which noticeTaskFinished later fires with true, so
 * only the most recently registered caller hears about completion. All state is static, so one
 * dialog of each kind is tracked per process.
 */
package com.nornetia.gameplus.ui.task;

import android.app.Activity;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.callback.GLBooleanCB;
import com.nornetia.gameplus.model.Task;
import com.nornetia.gameplus.ui.task.impl.AddContactsTaskDialog;
import com.nornetia.gameplus.ui.task.impl.AddFriendTaskDialog;
import com.nornetia.gameplus.ui.task.impl.BaseTaskDialog;
import com.nornetia.gameplus.ui.task.impl.ExpressDialog;
import com.nornetia.gameplus.ui.task.impl.LoginTaskDialog;
import com.nornetia.gameplus.ui.task.impl.NewGameTaskDialog;
import com.nornetia.gameplus.ui.task.impl.ShareFriendTaskDialog;
import com.nornetia.gameplus.ui.task.impl.ShareWeiBoTaskDialog;
import com.nornetia.gameplus.ui.task.impl.TaskListDialog;

public class TaskFactory {
	/**
	 * Last dialog built by showTaskDialog; replaced on each call and set to null for an unknown
	 * identifier.
	 */
	private static BaseTaskDialog taskDialog = null;
	private static TaskListDialog listDialog = null;
	private static GLBooleanCB callback = null;
	public static void showTaskDialog(Activity activity, Task currentTask, GLBooleanCB callback) {
		// Stored before the identifier is checked, so even an unrecognised task replaces the
		// earlier callback.
		TaskFactory.callback = callback;
		// Putting the constant first means a null identifier falls through to the unknown case
		// instead of throwing.
		if ("invite".equals(currentTask.getIdentifier())) {
			taskDialog = new AddFriendTaskDialog(activity);
			// Orientation "0" selects the landscape layout; any other value, including empty,
			// selects portrait. Orientation must not be null for a known identifier, or equals
			// throws NullPointerException.
			if(currentTask.getOrientation().equals("0")){//横屏
				taskDialog.setLayoutId(R.layout.gl_task_addfriend_dialog);
			}else{//竖屏
				taskDialog.setLayoutId(R.layout.gl_task_addfriend_portait_dialog);
			}
		} else if ("friend".equals(currentTask.getIdentifier())) {
			taskDialog = new ShareFriendTaskDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_sharefriend_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_sharefriend_portait_dialog);
			}
		} else if ("weibo".equals(currentTask.getIdentifier())) {
			taskDialog = new ShareWeiBoTaskDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_shareweibo_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_shareweibo_portait_dialog);
			}
		} else if ("contact".equals(currentTask.getIdentifier())) {
			taskDialog = new AddContactsTaskDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_contacts_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_contacts_portait_dialog);
			}
		} else if ("login".equals(currentTask.getIdentifier())) {
			taskDialog = new LoginTaskDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_login_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_login_portait_dialog);
			}
		} else if ("newgame".equals(currentTask.getIdentifier())) {
			taskDialog = new NewGameTaskDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_newgame_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_newgame_portait_dialog);
			}
		} else if ("express".equals(currentTask.getIdentifier())) {
			taskDialog = new ExpressDialog(activity);
			if(currentTask.getOrientation().equals("0")){
				taskDialog.setLayoutId(R.layout.gl_task_express_dialog);
			}else{
				taskDialog.setLayoutId(R.layout.gl_task_express_portait_dialog);
			}
		}else{
			// Clearing the field means isShowingTaskDialog no longer sees the previous task dialog
			// through it.
			taskDialog = null;
		}
			
		if (taskDialog != null) {
				// The task is attached, like the layout id, before show(), so the dialog has both
				// when it builds its views; AddFriendTaskDialog reads currentTask in onCreate.
				taskDialog.setCurrentTask(currentTask);
				taskDialog.show();
		}
	}
	
	public static void showTaskListDialog(Activity activity, GLBooleanCB callback) {
		TaskFactory.callback = callback;
		// Each call creates a new list dialog; an earlier one is not dismissed here, only dropped
		// from the field.
		listDialog = new TaskListDialog(activity,callback);
		listDialog.show();
	}
	
	public static void hideTaskListDialog(){
		if(listDialog != null){
			listDialog.dismiss();
			// Cleared so a later hide or isShowingTaskDialog call does not act on the dismissed
			// dialog.
			listDialog = null;
		}
	}
	
	public static boolean isShowingTaskDialog() {
		// True if either the task dialog or the list dialog is currently on screen.
		return ((taskDialog != null && taskDialog.isShowing()) || (listDialog != null && listDialog.isShowing()));
	}
	
	public static void noticeTaskFinished(){
		if(callback != null){
			// Always reports true; nothing happens if no callback has been registered yet.
			callback.onSuccess(true);
		}
	}
	
}
