/*
 * Screen with three buttons and a status text that builds an SdkFacade bound to this activity. It
 * registers a GetStoredCardListHandler as the SDK callback, so results come back through that
 * handler. Each button gets its own stored-card listener, which receives this activity.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;

public class GetStoredCardList extends Activity {

	TextView statusText;
	com.solnonia.myplaysdk.SdkFacade purchaseManager;
	/**
	 * Both fields refer to this instance. They are set by field initializers while the activity is
	 * constructed.
	 */
	private Context context = this;
	private Activity activity = (Activity)context;

	Handler handler = new GetStoredCardListHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getstoredcardlist);

		// These ids must exist in the getstoredcardlist layout. Otherwise findViewById returns
		// null and the setOnClickListener calls below throw.
		Button refreshButton = (Button) findViewById(R.id.button1);
		Button backButton = (Button) findViewById(R.id.button2);
		Button openIapButton = (Button) findViewById(R.id.button3);
		statusText = (TextView) findViewById(R.id.textView1);

		// Initialize the Payment manager
		purchaseManager = new com.solnonia.myplaysdk.SdkFacade(activity, this.context);
		// we want to be called back to know when purchase is complete
		purchaseManager.setCallback(handler);

		// button1 refreshes, button3 gets the Gash listener and button2 gets the OpenIap listener.
		refreshButton.setOnClickListener(new StoredCardRefreshClickListener(this));
		openIapButton.setOnClickListener(new StoredCardGashClickListener(this));
		backButton.setOnClickListener(new StoredCardOpenIapClickListener(this));
	}

}
