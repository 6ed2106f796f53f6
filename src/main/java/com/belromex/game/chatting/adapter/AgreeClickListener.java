/*
 * Accept-button handler for one friend-application row. It removes the application from the
 * adapter's map by applicant id, drops its row from the applicant list, updates the tab badge and
 * sends an accepting reply.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belromex.game.chatting.ChatRole;
import com.belromex.game.chatting.c.ChatTextUtils;

class AgreeClickListener extends IdClickListener {

	final FriendApplyAdapter adapter;

	AgreeClickListener(FriendApplyAdapter adapter, Long id) {
		super(id);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ChatTextUtils.logDebug("Agree button be clicked.");
		ChatRole apply = (ChatRole) adapter.applyMap.remove(id);
		// A repeat click finds no entry and does nothing.
		if (apply != null) {
			View item = apply.getView();
			item.startAnimation(adapter.removeAnimation);
			ViewGroup container = adapter.chatManager.getChatDialog().getApplicantList();
			container.removeView(item);
			adapter.refreshTabCount();
			adapter.sendApplyResult(apply, true);
		}
	}

}
