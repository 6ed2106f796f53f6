/*
 * Handles a tap on a grid cell's invite button. It reads the cell's ChildHolder from the button
 * tag, which bindView sets, and sends a one-uin invite through the activity unless that uin is
 * already waiting for a reply or the row is marked invited.
 */
package com.tencent.android.sdk.view;

import android.view.View;

import java.util.ArrayList;

class InviteContactGridActivity$GridAdapter$InviteClickListener implements View.OnClickListener{
    final InviteContactGridActivity$GridAdapter adapter;

	InviteContactGridActivity$GridAdapter$InviteClickListener(InviteContactGridActivity$GridAdapter adapter){
    	this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		InviteContactGridActivity$GridAdapter$ChildHolder holder = (InviteContactGridActivity$GridAdapter$ChildHolder)v.getTag();
		if(!adapter.activity.isWaitingByUin(holder.uin) && holder.invited == false){
			ArrayList arr = new ArrayList();
			arr.add(holder.uin);
			adapter.activity.sendInvite(arr);
		}
	}
}
