/*
 * Click handler for the DealSuccess screen that calls syncOrders on its paymentHelper; the clicked
 * view is not used.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class DealSuccessFirstClickListener implements View.OnClickListener {

	final DealSuccess success;
	
    DealSuccessFirstClickListener(DealSuccess success) {
      this.success = success;
    }
    

    public void onClick(View v) {
    	success.paymentHelper.syncOrders();
    }
    
}
