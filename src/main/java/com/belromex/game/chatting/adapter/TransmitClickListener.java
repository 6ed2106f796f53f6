/*
 * Menu handler that closes the shared menu. An offline buddy only gets a toast naming them. For an
 * online buddy it shows a cost reminder dialog or calls sendEmote directly, depending on a stored
 * setting.
 */
package com.belromex.game.chatting.adapter;

import android.view.View;

import com.gartaro.legend.R;
import com.belromex.game.chatting.ChatEntry;
import com.belromex.game.chatting.ClickViewHolder;
import com.belromex.game.chatting.CostRemindDialog;

class TransmitClickListener extends ClickViewHolder {

	final BuddyListAdapter adapter;

	TransmitClickListener(BuddyListAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int remindType;
		BuddyListAdapter.menu.dismiss();
		ChatEntry buddy = (ChatEntry) tag;
		if (!buddy.isOnline()) {
			adapter.chatManager.getChatDialog().showResourceToast(
                    R.string.chatting_buddy_offline, new Object[] {
                        buddy.getName()
                    });
		} else {
			// The setting defaults to true when unset, so the reminder shows unless it has been
			// switched off; true maps to 0 and false to 1.
			remindType = adapter.chatManager.getBooleanProperty(
                    "chatting.costRemind.transmit", true) ? 0 : 1;
			if (remindType == 0) {
				CostRemindDialog dialog = new CostRemindDialog(adapter.context,
						buddy, (byte) 0);
				dialog.show();
			} else {
				adapter.chatManager.getChannelPanel().sendEmote(buddy, (byte) 0);
			}
		}
	}

}
