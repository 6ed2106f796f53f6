/*
 * Stand-in for the 91 platform's NdTextView: a plain text view.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NdTextView extends TextView {
	public NdTextView(Context context) {
		super(context);
	}

	public NdTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NdTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
