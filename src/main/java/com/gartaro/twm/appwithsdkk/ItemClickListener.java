/*
 * Passes a list row tap to the activity's onItemSelected. The position is the index of that row in
 * the list filled by onListLoaded.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyListActivty activity;

	ItemClickListener(MyListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onItemSelected(position);
	}
}
