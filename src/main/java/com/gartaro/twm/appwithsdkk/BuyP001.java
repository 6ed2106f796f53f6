/*
 * Activity that wires a purchase screen to two payment helpers. onCreate inflates the buyp001
 * layout and creates a PaymentManager and an SdkFacade that both report to the same BuyHandler. It
 * then attaches one listener per button, each built with this Activity. The three text inputs are
 * kept in package-visible fields rather than locals.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.solnonia.myplaysdk.SdkFacade;

public class BuyP001 extends Activity {
	EditText inputField1;
	EditText inputField2;
	EditText inputField3;
	SdkFacade paymentHelper;
	PaymentManager channelHelper;


	private Context context = this;
	/**
	 * Both fields refer to this Activity. Field initialisers run in order, so context is already
	 * set when activity casts it.
	 */
	private Activity activity = (Activity) context;

	/**
	 * Built during field initialisation, before onCreate, so it already exists when both helpers
	 * are handed it.
	 */
	Handler handler = new BuyHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyp001);

		channelHelper = new PaymentManager(activity, context);
		channelHelper.setHandler(handler);

		Button buyPage = (Button) findViewById(R.id.button1);
		Button btnBack = (Button) findViewById(R.id.button2);
		Button paywayList = (Button) findViewById(R.id.button3);

		paymentHelper = new SdkFacade(activity, context);
		paymentHelper.setCallback(handler);

		btnBack.setOnClickListener(new NoOpClickListener(this));

	
		buyPage.setOnClickListener(new TestPurchaseClickListener(this));
	
		paywayList.setOnClickListener(new PaywayListClickListener(this));

		TextView mytext2 = (TextView) findViewById(R.id.textView2);
		TextView mytext3 = (TextView) findViewById(R.id.textView3);
		inputField1 = (EditText) findViewById(R.id.editText1);
		inputField2 = (EditText) findViewById(R.id.editText2);
		inputField3 = (EditText) findViewById(R.id.editText3);

		Button btnPay = (Button) findViewById(R.id.button4);

		btnPay.setOnClickListener(new PayClickListener(this));
	}

}
