package com.tencent.android.sdk.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class ChildHolder.
 */
class InviteContactGridActivity$GridAdapter$ChildHolder {
	
	/** The uin. */
	public String uin;
	
	/** The invited. */
	public boolean invited;
	
	/** The display name. */
	public String displayName;
	
	/** The avatar view. */
	public ImageView avatarView;
	
	/** The name view. */
	public TextView nameView;
	
	/** The flag view. */
	public ImageView flagView;
	
	/** The flag text view. */
	public TextView flagTextView;
	
	/** The invite button. */
	public Button inviteButton;
	
	/** The loading view. */
	public ImageView loadingView;
	
	/** The loading fg view. */
	public ImageView loadingFgView;
    /**
     * Holds a row's views plus the uin and invited state from its last bindView. The click
     * listener reads uin and invited at click time.
     */
    final InviteContactGridActivity$GridAdapter adapter;

	InviteContactGridActivity$GridAdapter$ChildHolder(InviteContactGridActivity$GridAdapter adapter){
    	this.adapter = adapter;
    }
}
