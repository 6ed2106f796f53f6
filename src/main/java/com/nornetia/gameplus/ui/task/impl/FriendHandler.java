/*
 * Handler for the owning dialog. On message 1 it fills up to four user slots from owner.users with
 * avatar and nickname, and builds friendsId as comma-separated user ids. Any other message code is
 * ignored.
 */
package com.nornetia.gameplus.ui.task.impl;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.nornetia.gameplus.model.User;

class FriendHandler extends Handler {
	final AddFriendTaskDialog owner;

	FriendHandler(AddFriendTaskDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reads the list that StrangersRequest put in place; an empty list leaves the slots
			// untouched.
			if (owner.users.size() > 0) {
				for (int i = 0; i < owner.users.size(); i++) {
					if (i == 4) {
						break;
					}
					User user = (User) owner.users.get(i);
					// The avatar is requested with type 1; a null drawable keeps the slot's
					// existing background, but the nickname is still set.
					Drawable headIcon = owner.imageLoader
							.loadDrawableFromWeb(
									1,
									user.getAvatar());
					switch (i) {
					case 0:
						if (headIcon != null) {
							owner.friendView1.setBackgroundDrawable(headIcon);
						}
						owner.friendNickName1.setText(user
								.getNickname());
						// Index 0 starts friendsId afresh, so each message rebuilds it: users u1,
						// u2 and u3 give "u1,u2,u3".
						owner.friendsId = user.getUserid();
						break;
					case 1:
						if (headIcon != null) {
							owner.friendView2.setBackgroundDrawable(headIcon);
						}
						owner.friendNickName2.setText(user
								.getNickname());
						owner.friendsId = owner.friendsId + ","+ user.getUserid(); 
						break;
					case 2:
						if (headIcon != null) {
							owner.friendView3.setBackgroundDrawable(headIcon);
						}
						owner.friendNickName3.setText(user
								.getNickname());
						owner.friendsId = owner.friendsId + ","+ user.getUserid(); 
						break;
					case 3:
						if (headIcon != null) {
							owner.friendView4.setBackgroundDrawable(headIcon);
						}
						owner.friendNickName4.setText(user
								.getNickname());
						owner.friendsId = owner.friendsId + ","+ user.getUserid(); 
						break;
					default:
						break;
					}
				}
			}
			break;

		}
	}
}
