/*
 * Holds one friend row's views, stored as the row's tag so getItemView reuses them without
 * repeated lookups.
 */
package com.nornetia.gameplus.ui.mail;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{

	final SelectFriendActivity activity;
	
	ViewHolder(SelectFriendActivity selectFriendActivity){
		activity = selectFriendActivity;
	}
	
	ImageView icon;
	TextView label;
	TextView level;
	CheckBox choose;
}
