/*
 * Stand-in for the 91 platform's NdBottomBar: a row of tabs that tells its listener which tab the
 * user moved from and to.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class NdBottomBar extends LinearLayout {

	public interface OnSwitchInnerContentListener {
		void a(int from, int to);
	}

	private OnSwitchInnerContentListener listener;
	private int current;

	public NdBottomBar(Context context, String[] tabs) {
		super(context);
		for (int i = 0; i < tabs.length; i++) {
			final int index = i;
			Button tab = new Button(context);
			tab.setText(tabs[i]);
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int from = current;
					current = index;
					if (listener != null) {
						listener.a(from, index);
					}
				}
			});
			addView(tab);
		}
	}

	public void setOnSwitchInnerContentListener(OnSwitchInnerContentListener l) {
		listener = l;
	}
}
