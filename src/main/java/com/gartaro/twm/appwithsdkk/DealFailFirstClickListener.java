/*
 * Click handler for the DealFail screen that calls syncOrders on its paymentHelper; the clicked
 * view is ignored.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class DealFailFirstClickListener implements View.OnClickListener {

	final DealFail fail;
	
    DealFailFirstClickListener(DealFail fail) {
      this.fail = fail;
    }
    

    public void onClick(View v) {
    	fail.paymentHelper.syncOrders();
    }
    
}
