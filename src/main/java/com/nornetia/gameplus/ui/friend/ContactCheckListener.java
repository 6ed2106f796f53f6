package com.nornetia.gameplus.ui.friend;

import android.widget.CompoundButton;

/**
 * Keeps the activity's selection map in step with one row's checkbox, for the contact the row
 * showed when it was bound.
 */
class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final LocalContactsActivity.Contract contact;
	final LocalContactsActivity activity;

	ContactCheckListener(final LocalContactsActivity aActivity, final LocalContactsActivity.Contract aContact) {
		super();
		this.activity = aActivity;
		this.contact = aContact;
	}

	/**
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton,
	 *      boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton check, boolean ischecked) {
		// Only contacts already keyed by initMap are updated, so no entries are added; Contract
		// keeps Object's equals, so the match is by instance.
		if (activity.deleteFriendsMap.containsKey(contact)) {
			activity.deleteFriendsMap.put(contact, ischecked);
		}
	}

}
