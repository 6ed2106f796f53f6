/*
 * Stand-in for the MyPlay sample's IpsAndIapAndStoredCard: the pay menu, with the product list,
 * the stored card list and the way back to the start screen.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.os.Bundle;

import com.gartaro.legend.R;

public class IpsAndIapAndStoredCard extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipsandiapandstoredcard);
		findViewById(R.id.button1).setOnClickListener(new ProductListClickListener(this));
		findViewById(R.id.button2).setOnClickListener(new StoredCardListClickListener(this));
		findViewById(R.id.button3).setOnClickListener(new MainActivityClickListener(this));
	}
}
