/*
 * Tracks one finger on an on-screen joystick centred at (120, screen height minus 160) in game
 * coordinates and turns its position into a direction byte. A down event within a 64-unit radius
 * claims that pointer. Moves then update the direction and the knob offset, and lifting that
 * pointer clears all of them. Pointer claims are shared with TouchGestureDetector through
 * findPointerIndex and releasePointer.
 */
package com.belromex.game.utils;

import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.util.TextDrawer;

public class JoystickController {
	private int pointerId = -1;
	long lastTouchTime = -1;
	byte direction = -1;
	public int offsetX = -1;
	public int offsetY = -1;
	public boolean overLimit; // 是否超出极限

	public void onTouchEvent(MotionEvent e) {
		// Modulo 5 folds ACTION_POINTER_DOWN (5) into ACTION_DOWN (0) and ACTION_POINTER_UP (6)
		// into ACTION_UP (1), so extra fingers take the same paths.
		int action = e.getActionMasked() % 5;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (TouchGestureDetector.findPointerIndex(e, pointerId) != -1) {
				onPointerDown(e);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			onPointerMove(e);
			break;
		case MotionEvent.ACTION_UP:
			onPointerUp(e);
			break;
		}
	}

	private void onPointerDown(MotionEvent e) {
		int touchId = findTouchPointer(e);
		if (touchId != -1) {
			pointerId = touchId;
		}

		// The timestamp is refreshed on every down passed here, even when no pointer is claimed,
		// and computeDirection compares against it.
		lastTouchTime = System.currentTimeMillis();
	}

	private void onPointerMove(MotionEvent e) {
		if (pointerId != -1) {

			int count = e.getPointerCount();

			int index = -1;
			for (int j = 0; j < count; j++) {
				int id = e.getPointerId(j);
				if (id == pointerId) {
					index = j;
					break;
				}
			}

			if (index == -1) {
				Logger.warn("onTouchMove", "未找到操纵摇杆的触控点！");
				return;
			}

			byte dir = computeDirection(TextDrawer.scaleToGame(e.getX(index)), TextDrawer
					.scaleToGame(e.getY(index)));
			// A -1 result keeps the previous direction.
			if (dir != -1) {
				direction = dir;
			}
		}
	}

	private void onPointerUp(MotionEvent e) {
		if (pointerId != -1) {
			// 当前按起的点是否和我的触控点相同
			int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			if (e.getPointerId(pointerIndex) == pointerId) {
				pointerId = -1;
				direction = -1;
				overLimit = false;
			}
		}
	}

	public int findTouchPointer(MotionEvent e) {

		if (pointerId == -1) {
			int count = e.getPointerCount();
			// 遍历所有触控点，判断是否在摇杆范围内
			for (int i = 0; i < count; i++) {
				float touchX = TextDrawer.scaleToGame(e.getX(i));
				float touchY = TextDrawer.scaleToGame(e.getY(i));

				// 摇杆面板的中心
				float centerX = 120;
				float centerY = ((float) AppConfig.getScreenHeight()) - 160;
				float offsetX = touchX - centerX;
				float offsetY = touchY - centerY;
				float distance = offsetX * offsetX + offsetY * offsetY;
				// Comparing squared distances avoids a square root; 64*64 gives a 64-unit capture
				// radius.
				if (distance <= 64 * 64) {
					return e.getPointerId(i);
				}
			}
		}

		return -1;
	}

	private byte computeDirection(float touchX, float touchY) {
		// 摇杆面板的中心
		float centerX = 120;
		float centerY = ((float) AppConfig.getScreenHeight()) - 160;

		float offsetX = touchX - centerX;
		float offsetY = touchY - centerY;
		float distance = offsetX * offsetX + offsetY * offsetY;
		byte dir = -1;
		// Within 32 units the stick is in its dead zone: the direction is -2, and the offsets hold
		// the raw touch position rather than a vector.
		if (distance <= 32 * 32) {
			dir = -2;

			this.offsetX = (int) touchX;
			this.offsetY = (int) touchY;
		} else {

			double length = Math.sqrt(distance);

			overLimit = false;
			// 拖出范围或按下后超过150毫秒
			if (length > 57.6f
					|| System.currentTimeMillis() - lastTouchTime > 150) {
				// overLimit is also set once more than 150 ms have passed since the last down, so
				// holding the stick outside the dead zone sets it after that delay.
				overLimit = true;
			}

			// Outside the dead zone the offset is the touch vector scaled to length 48. For
			// example, a touch 60 units right of centre gives offsetX 60*48/60 = 48 and offsetY 0,
			// and because 60 > 57.6 overLimit is set.
			this.offsetX = (int) (offsetX * 48 / length);
			this.offsetY = (int) (48 * offsetY / length);

			dir = GameUtils.getDirection(120, centerY, touchX, touchY,
					GameUtils.dirAnglesUpper);
		}
		return dir;
	}

	public boolean isActive() {
		return (pointerId != -1);
	}

	public void reset(boolean leftHand) {
		pointerId = -1;
	}

	public boolean isOverLimit() {
		return overLimit;
	}

	public byte getDirection() {
		return direction;
	}

	public void setDirection(byte dir) {
		direction = dir;
	}

	public void releasePointer() {
		// Adds the owned pointer to the shared claim map so that findPointerIndex stops offering
		// it to other controls; a value of -1 is ignored there.
		TouchGestureDetector.claimPointer(pointerId);
	}

}
