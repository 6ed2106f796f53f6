/*
 * Click handler for the DealSuccess screen that calls uploadTransactions on its paymentHelper; the
 * clicked view is not used.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class DealSuccessSecondClickListener implements View.OnClickListener {

	final DealSuccess success;
	
    DealSuccessSecondClickListener(DealSuccess success) {
      this.success = success;
    }

    public void onClick(View v) {
    	success.paymentHelper.uploadTransactions();
    }
    
}
