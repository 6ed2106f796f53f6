/*
 * Request for suggested users: on success it hands the parsed list to the dialog and wakes the
 * dialog's handler; on failure it does nothing.
 */
package com.nornetia.gameplus.ui.task.impl;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.model.User;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

class StrangersRequest extends GLRequest {
	final AddFriendTaskDialog owner;

	StrangersRequest(AddFriendTaskDialog owner, String url) {
		super(url);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(Map res) {
		// Replaces the whole list with the response's "data" entry, parsed as User objects.
		owner.users = (ArrayList) JsonUtils.bindDataList(res.get("data"), User.class);
		// Posting to mHandler leaves all view updates to FriendHandler, on the thread that created
		// the dialog.
		owner.mHandler.sendMessage(owner.mHandler.obtainMessage(1));
	}

	@Override
	protected void onFailure(Map res) {
	}
}
