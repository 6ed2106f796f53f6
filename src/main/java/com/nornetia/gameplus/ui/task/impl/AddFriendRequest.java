/*
 * Request that carries one add-friend call for its owning dialog; it adds no response handling of
 * its own.
 */
package com.nornetia.gameplus.ui.task.impl;

import com.nornetia.gameplus.api.impl.network.GLRequest;

class AddFriendRequest extends GLRequest {
	final AddFriendTaskDialog owner;

	AddFriendRequest(AddFriendTaskDialog owner, String url) {
		super(url);
		this.owner = owner;
	}

}
