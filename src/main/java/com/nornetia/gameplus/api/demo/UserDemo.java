/*
 * Requests the signed-in user's new-message count and prints it from the returned user's
 * newMsgCount field. Without a user id, the failure branch runs immediately.
 */
package com.nornetia.gameplus.api.demo;

import com.nornetia.gameplus.api.GLUser;
import com.nornetia.gameplus.api.callback.GLUserCB;
import com.nornetia.gameplus.api.impl.GLUserImpl;

/**
 * 用户
 *
 */
public class UserDemo {
	public static void getMyFriends(){
		new GLUserImpl()
			.getNewMessageCount(new GLUserCB(){
				@Override
				public void onSuccess(GLUser user) {
					System.out.println("New message count:" + user.newMsgCount);
				}
				@Override
				public void onFailure(String error) {
					System.out.println("execute failure.");
				}
		});
	}
}
