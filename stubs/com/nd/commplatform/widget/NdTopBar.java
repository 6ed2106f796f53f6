/*
 * Stand-in for the 91 platform's NdTopBar: the panel's title with a back button.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NdTopBar extends LinearLayout {
	public NdTopBar(Context context, String title) {
		super(context);
		Button back = new Button(context);
		back.setText("返回");
		back.setOnClickListener(new TopBarClickListener(this));
		addView(back);
		TextView text = new TextView(context);
		text.setText(title);
		addView(text);
	}
}
