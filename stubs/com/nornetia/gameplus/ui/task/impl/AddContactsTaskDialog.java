/*
 * Stand-in for GamePlus' contacts task dialog (missing from the tree): the "contact" task asks the
 * user to invite phone contacts; OK opens the contacts screen with the task's share text (extend1)
 * and finishes the task.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.ui.friend.LocalContactsActivity;

public class AddContactsTaskDialog extends BaseTaskDialog {

	public AddContactsTaskDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = (TextView) findViewById(R.id.gl_task_text);
		if (currentTask.getTips() != null) {
			text.setText(currentTask.getTips());
		}
	}

	@Override
	protected boolean doOk() {
		Intent intent = new Intent(act, LocalContactsActivity.class);
		if (currentTask.getExtend1() != null) {
			intent.putExtra("sharetext", currentTask.getExtend1());
		}
		act.startActivity(intent);
		return true;
	}

	@Override
	protected void onRefresh() {
	}
}
