/*
 * Click listener that ignores every click; the stored activity is never read.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final BuyP001 activity;

	NoOpClickListener(BuyP001 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		return;
	}  
}
