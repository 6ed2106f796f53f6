/*
 * Classifies each finger's press and release into a gesture stored in a reused DragInfo. It also
 * keeps a static map of pointer ids claimed by controls such as JoystickController. Every
 * onTouchEvent first clears all claims and the gesture, so a claim or a gesture lasts only until
 * the next event handled here. The static helpers let a control find its own pointer, or an
 * unclaimed new one, in a MotionEvent.
 */
package com.belromex.game.utils;

import android.view.MotionEvent;

import com.gartaro.engine.log.Logger;
import com.gartaro.engine.util.TextDrawer;

import java.util.HashMap;

public class TouchGestureDetector {
	// 认领的多点触控ID，key:触控点ID
	private static HashMap claimedPointers = new HashMap();
	public static float touchX = -1;
	public static float touchY = -1;
	/**
	 * Maps each pointer id to its TouchPath, from down to up.
	 */
	private HashMap pointerTracks = new HashMap();
	private long downTime = -1;
	DragInfo gesture = new DragInfo();
	private int gestureFilter = -1;

	public void setGestureFilter(int filter) {
		gestureFilter = filter;
	}

	public int getGestureFilter() {
		return gestureFilter;
	}

	public void onTouchEvent(MotionEvent e) {

		int action = e.getActionMasked();
		int pointerIndex = e.getActionIndex();
		int pointerId = e.getPointerId(pointerIndex);
		float x = TextDrawer.scaleToGame(e.getX(pointerIndex));
		float y = TextDrawer.scaleToGame(e.getY(pointerIndex));
		// The static touchX and touchY follow the first pointer of the latest event and return to
		// -1 on an up.
		touchX = TextDrawer.scaleToGame(e.getX());
		touchY = TextDrawer.scaleToGame(e.getY());

		// 每次事件先清空所有手势信息
		releasePointers();
		gesture.reset();

		switch (action) {
		// 按键按下
		case MotionEvent.ACTION_DOWN: // 无按键按下
		case MotionEvent.ACTION_POINTER_DOWN: // 有其它按键按下再接着按下
		{

			// downTime feeds isRecentTap.
			downTime = System.currentTimeMillis();
			// 指定当前触控点
			TouchPath track = new TouchPath();
			track.setPointerId(pointerId);
			track.addSample(System.currentTimeMillis(), x, y);
			pointerTracks.put(pointerId, track);
		}
			break;

		// 按键放起
		case MotionEvent.ACTION_POINTER_UP:// 有其它按键按着时放起
		case MotionEvent.ACTION_UP: // 无按键按下后放起，所有按键放起
		{
			TouchPath track = (TouchPath) pointerTracks.get(pointerId);
			track.addSample(System.currentTimeMillis(), x, y);

			float prevX = track.getSample(0).x;
			float prevY = track.getSample(0).y;
			long sampleTime = track.getSample(0).time;

			// Distance and time are measured from the down sample. The checks below run in order,
			// and a later match overwrites an earlier one. For example, 200 units in 100 ms first
			// gives type 2 and then type 3, while 20 units in 100 ms matches none and the gesture
			// stays reset.
			int distance = TextDrawer.distance(
					(int) (x - prevX),
					(int) (y - prevY));
			long spentTime = System.currentTimeMillis() - sampleTime;
			Logger.debug("GameGesture", "两点间距离：" + distance + "时间间隔: "
					+ spentTime);
			// 五向
			if (distance > 30 && spentTime < 150) {
				gesture.type = 2;// 触控方式
				gesture.endX = x;
				gesture.endY = y;
				gesture.startX = prevX;
				gesture.startY = prevY;
			}

			// 滑动
			if (distance > 150 && spentTime < 550) {
				gesture.type = 3;// 触控方式
				gesture.endX = x;
				gesture.endY = y;
				gesture.startX = prevX;
				gesture.startY = prevY;
			}

			// 单击
			if (distance < 15 && spentTime < 150) {

				gesture.type = 0;// 触控方式
				gesture.endX = x;
				gesture.endY = y;
				gesture.startX = prevX;
				gesture.startY = prevY;
			}
			// Removing the entry ends the track for that pointer, so a new down starts a fresh
			// one.
			pointerTracks.remove(Integer.valueOf(pointerId));
			touchX = -1;
			touchY = -1;

			// 允许限定手势，非法的手势会被清空成无
			if (gestureFilter != -1 && gestureFilter != gesture.type) {
				gesture.reset();
			}
		}
			break;
		}

	}

	public boolean isRecentTap() {
		return System.currentTimeMillis() - downTime < 150;
	}

	public DragInfo getGesture() {
		return gesture;
	}

	public static void claimPointer(int id) {
		// Ignores -1 and ids that are already claimed.
		if (id != -1 && !claimedPointers.containsKey(id)) {
			claimedPointers.put(id, 1);
		}
	}

	public static void releasePointers() {
		claimedPointers.clear();
	}

	public static int findPointerIndex(MotionEvent event, int id) {
		int index = -1;

		// Folding by 5 makes ACTION_POINTER_DOWN count as ACTION_DOWN.
		int action = event.getActionMasked() % 5;

		if (id != -1) {
			// With a known id, the result is that pointer's index in this event, or -1 if the
			// pointer is absent.
			index = event.findPointerIndex(id);
			if (index == -1) {
				index = -1;
			}
		} else {
			// Without an id, only an unclaimed pointer that is going down now is offered.
			int pointerId = event.getPointerId(event.getActionIndex());
			if (!claimedPointers.containsKey(pointerId)) {

				if (action == MotionEvent.ACTION_DOWN) {
					index = event.getActionIndex();
				}
			}
		}

		return index;
	}

	/**
	 * Returns the pointer id a control should keep after this event. On a down, it returns the
	 * acting pointer if force is set and no id is held, and -1 otherwise. On a move, the id is
	 * unchanged. On an up, it returns -1 if the lifted pointer is id, and id otherwise. Any other
	 * action gives -1.
	 */
	public static int resolvePointerId(MotionEvent event, int id, boolean force) {
		int action = event.getActionMasked() % 5;

		if (action == MotionEvent.ACTION_DOWN) {
			if (force && id == -1) {
				id = event.getPointerId(event.getActionIndex());
				return id;
			}
		} else if (action == MotionEvent.ACTION_MOVE) {

			if (id == -1) {
				id = -1;
			}
			return id;
		} else if (action == MotionEvent.ACTION_UP) {
			int pointerId = event.getPointerId(event.getActionIndex());
			if (pointerId == id) {
				id = -1;
			}
			return id;
		}

		id = -1;
		return id;
	}

}
