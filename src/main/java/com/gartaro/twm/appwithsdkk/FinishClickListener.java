/*
 * Closes the list activity when its button is clicked, printing rather than throwing any exception
 * from finish.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MyListActivty activity;

	FinishClickListener(MyListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
