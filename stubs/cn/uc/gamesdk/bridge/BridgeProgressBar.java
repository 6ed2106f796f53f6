/*
 * Stand-in for the UC game SDK's page load bar (0 to 100).
 */
package cn.uc.gamesdk.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BridgeProgressBar extends ProgressBar {
	public BridgeProgressBar(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		setMax(100);
	}
}
