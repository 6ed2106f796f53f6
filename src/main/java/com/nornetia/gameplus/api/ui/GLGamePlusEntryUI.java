/*
 * Places a floating entry button over an activity's content; tapping it opens GggDiscussEntry. The
 * view is inflated once and kept in a static field, so each addEntry call detaches it from its
 * previous parent and adds it again with new layout params. The position overloads turn one of
 * four corner constants plus margins into FrameLayout params.
 */
package com.nornetia.gameplus.api.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gartaro.legend.R;
import com.nornetia.gameplus.ui.support.GggDiscussEntry;

public class GLGamePlusEntryUI {

	/**
	 * Inflated on first use with the first caller's activity and reused for every later call.
	 */
	private static View view = null;
	public static final int DEFAULT_MARGIN = 10;

	/**
	 * 在左上角显示加号入口
	 */
	public static final int LEFT_UP = 1;
	/**
	 * 在右上角显示加号入口
	 */
	public static final int RIGHT_UP = 2;

	/**
	 * 在左下角显示加号入口
	 */
	public static final int LEFT_BOTTOM = 3;

	/**
	 * 在右下角显示加号入口
	 */
	public static final int RIGHT_BOTTOM = 4;

	public static void addEntry(final Activity act, ViewGroup.LayoutParams p) {
		if (view == null) {
			view = LayoutInflater.from(act).inflate(R.layout.gl_gameplus_entry,
					null);
		}
		removeEntry();
		// removeEntry has just detached the view, so this check holds and the listener is replaced
		// each time, capturing the activity from this call.
		if (view.getParent() == null) {
			view.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GggDiscussEntry.enter(act);
				}
			});
		}
		act.addContentView(view, p);
	}

	/**
	 * @param act
	 * @param position
	 *            入口显示的位置
	 */
	public static void addEntry(Activity act, int position) {
		addEntry(act, position, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
	}

	public static void removeEntry() {
		if (view != null) {
			if (view.getParent() != null) {
				ViewGroup r = (ViewGroup) view.getParent();
				r.removeView(view);
			}
		}
	}

	public static void addEntry(Activity act, int position, int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(left, top, right, bottom);
		// LEFT_UP and RIGHT_UP set no vertical flag, so FrameLayout places the view at the top;
		// any other value keeps the default gravity, which is top-start.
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
}
