/*
 * Handles the two buttons of the contact-picking screen. The notify button opens a configured
 * share dialog once at least one contact is selected. The select-all checkbox pushes its state to
 * the visible rows and to the whole selection map.
 */
package com.nornetia.gameplus.ui.friend;

import android.view.View;

import com.gartaro.legend.R;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class ButtonClickListener implements View.OnClickListener {

	final LocalContactsActivity activity;

	ButtonClickListener(final LocalContactsActivity aActivity) {
		super();
		this.activity = aActivity;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_phone_notify:
			// Scanning stops at the first contact marked true; with none, only a warning toast
			// appears.
			Boolean sendFlag = false;
			Set set = activity.deleteFriendsMap.entrySet();
			Map.Entry entry;
			for (Iterator i = set.iterator(); i.hasNext();) {
				entry = (Map.Entry) i.next();
				LocalContactsActivity.Contract contact = (LocalContactsActivity.Contract) entry.getKey();
				if ((Boolean) entry.getValue()) {
					sendFlag = true;
					break;
				}
			}
			if (!sendFlag) {
				ToastUtil.showMessage(activity, R.string.gl_gamerecommendwarning);
				break;
			} else {
				activity.dialog = new ShareGameDialog(activity, R.style.gl_dialog_share);
				// Share text wins; otherwise the intent's game is used if present, with its
				// description turned off.
				if (activity.shareText != null) {
					activity.dialog.setShareText(activity.shareText);
				} else {
					if (activity.mGame != null) {
						activity.dialog.setShareGame(activity.mGame);
					}
					activity.dialog.setIsWithGameDesc(false);
				}
				// The listener must be set before show(), since the dialog wires its send button
				// while it is being created.
				activity.dialog.setSendListener(new LocalContactsActivity.SendListener(activity));
				activity.dialog.show();
			}
			break;
		case R.id.btn_selectall:
			activity.setAllCheckboxChecked(activity.mBtnSelectAll.isChecked());
			activity.setAllSelectOrNot(activity.mBtnSelectAll.isChecked());
			break;
		}
	}

}
