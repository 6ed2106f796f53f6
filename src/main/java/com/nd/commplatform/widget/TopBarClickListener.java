/*
 * Top-bar click listener that calls ca.d on every click, whichever view was clicked.
 */
package com.nd.commplatform.widget;

import android.view.View;

import com.nd.commplatform.d.c.ca;

final class TopBarClickListener implements View.OnClickListener {
	
	final NdTopBar bar;
	TopBarClickListener(NdTopBar b) {
		bar = b;
	}
	@Override
	public void onClick(View view) {
		ca.d();
	}
}
