/*
 * Queries all stored friends off the main thread. Back on the main thread, it swaps the new cursor
 * into the activity's adapter and starts the friends-list request.
 */
package com.tencent.android.sdk.view;

import android.database.Cursor;
import android.os.AsyncTask;

import com.tencent.android.sdk.OpenApiClient;

/**
 * The Class RefreshList.
 */
class InviteContactGridActivity$RefreshList extends AsyncTask<Void, Void, Cursor> {
	
	/** The activity. */
	final InviteContactGridActivity activity;
	
	/**
	 * Instantiates a new refresh list.
	 */
	InviteContactGridActivity$RefreshList(InviteContactGridActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Cursor doInBackground(Void... params) {
		return OpenApiClient.getInstance().getReporter().queryAll(activity.database);
	}
	
	/**
	 * 数据更新列表UI.
	 *
	 * @param result the result
	 */
	@Override
	protected void onPostExecute(Cursor result) {
		activity.gridAdapter.changeCursor(result);
		// changeCursor closes the adapter's previous cursor, so the isClosed check keeps
		// activity.cursor from being closed twice.
		if(activity.cursor != null && !activity.cursor.isClosed()){
			activity.cursor.close();
		}
		activity.cursor=result;
		
		activity.fetchFriends();
	}

}
