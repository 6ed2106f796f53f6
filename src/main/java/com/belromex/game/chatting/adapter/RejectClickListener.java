/*
 * Reject-button handler matching the accept handler. It removes the application by id, drops its
 * row from the applicant list, updates the tab badge and replies with agree set to false.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.belromex.game.chatting.ChatRole;

class RejectClickListener extends IdClickListener {

	final FriendApplyAdapter adapter;

	RejectClickListener(FriendApplyAdapter adapter, Long id) {
		super(id);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Removing before refreshTabCount makes the badge show the reduced count.
		ChatRole apply = (ChatRole) adapter.applyMap.remove(id);
		if (apply != null) {
			View item = apply.getView();
			item.startAnimation(adapter.removeAnimation);
			ViewGroup container = adapter.chatManager.getChatDialog().getApplicantList();
			container.removeView(item);
			adapter.refreshTabCount();
			adapter.sendApplyResult(apply, false);
		}
	}

}
