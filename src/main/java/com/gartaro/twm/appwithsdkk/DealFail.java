/*
 * Activity shown for a failed deal: it inflates the dealfail layout, attaches an OrderStore to a
 * DealFailHandler, wires two buttons, and fills two text views from Config2's result orders and
 * pending orders.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.solnonia.myplaysdk.Config2;
import com.solnonia.myplaysdk.OrderStore;

public class DealFail extends Activity {
	TextView titleView;
	OrderStore paymentHelper;

	/**
	 * Both alias this Activity; field order ensures context is set before activity casts it.
	 */
	private Context context = this;
	private Activity activity = (Activity) context;
	private TextView messageView;
	private TextView detailView;

	/**
	 * Created before onCreate runs, so setHandler receives an existing handler.
	 */
	Handler handler = new DealFailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealfail);
		
		Button egame = (Button) findViewById(R.id.button1);
		Button btnBack = (Button) findViewById(R.id.button2);

		paymentHelper = new OrderStore(context);
		paymentHelper.setHandler(handler);

		egame.setOnClickListener(new DealFailFirstClickListener(this));
		btnBack.setOnClickListener(new DealFailSecondClickListener(this));

		titleView = (TextView) findViewById(R.id.textView2);

		messageView = (TextView) findViewById(R.id.textView3);
		detailView = (TextView) findViewById(R.id.textView4);

		// The texts are read once, at creation; later changes in Config2 do not refresh these
		// views.
		messageView.setText(Config2.takeResultOrders());
		detailView.setText(Config2.takePendingOrders());

	}

}
