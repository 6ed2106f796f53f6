/*
 * Adds a floating "more games" button over an activity, gated by Assembly.supportMoreGames;
 * tapping it opens GLMoreGamesDialog on the URI from RequestConstant. One static view is inflated
 * once, detached, and added again on each addEntry call. The position overloads convert a corner
 * constant and margins into FrameLayout params.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.gartaro.legend.R;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.ui.support.GLMoreGamesDialog;

public class GLMoreGamesUI {

	private static View view = null;
	private final static int DEFAULT_MARGIN = 10;

	public static final int LEFT_UP = 1;
	public static final int RIGHT_UP = 2;
	public static final int LEFT_BOTTOM = 3;
	public static final int RIGHT_BOTTOM = 4;

	public static void addEntry(final Activity act, ViewGroup.LayoutParams p) {
		// When the feature is off, nothing happens, and any view attached earlier stays where it
		// is.
		if (Assembly.supportMoreGames) {
			if (view == null) {
				view = LayoutInflater.from(act).inflate(R.layout.gl_moregame, null);
			}
			removeEntry();
			// The view was just detached, so the click listener is always rebound to the current
			// activity.
			if (view.getParent() == null) {
				view.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						show(act);
					}
				});
			}
			act.addContentView(view, p);
		}
	}

	public static void addEntry(Activity act, int position) {
		addEntry(act, position, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
	}

	public static void addEntry(Activity act, int position, int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(left, top, right, bottom);
		// Top corners set only a horizontal flag, so they default to the top edge; unknown
		// positions keep FrameLayout's default top-start gravity.
		switch (position) {
		case LEFT_UP:
			p.gravity = Gravity.LEFT;
			break;
		case RIGHT_UP:
			p.gravity = Gravity.RIGHT;
			break;
		case LEFT_BOTTOM:
			p.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case RIGHT_BOTTOM:
			p.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		default:
			break;
		}
		addEntry(act, p);
	}

	public static void removeEntry() {
		if (view != null) {
			// Casting a null parent succeeds, so the null check below handles a view that is not
			// attached.
			ViewManager r = (ViewManager) view.getParent();
			if (r != null) {
				r.removeView(view);
			}
		}
	}

	/**
	 * Each tap creates a new dialog; package-private access limits callers to the entry button and
	 * this package.
	 */
	static void show(Activity act) {
		String uri = RequestConstant.getMoreGamesUri();
		Dialog dialog = new GLMoreGamesDialog(act, R.style.gl_dialog_share, uri);
		dialog.show();

	}
}
