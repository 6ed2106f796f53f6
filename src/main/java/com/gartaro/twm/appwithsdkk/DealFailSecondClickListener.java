/*
 * Click handler for the DealFail screen that calls uploadTransactions on its paymentHelper; the
 * clicked view is ignored.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class DealFailSecondClickListener implements View.OnClickListener {

	final DealFail fail;
	
    DealFailSecondClickListener(DealFail fail) {
      this.fail = fail;
    }

    public void onClick(View v) {
    	fail.paymentHelper.uploadTransactions();
    }
    
}
