/*
 * Turns raw touch events into movement and facing input for the hero. handleTouch runs for each
 * MotionEvent and records the tracked pointer ids and their game-scaled coordinates. On a release
 * it may also set a facing slot from a drag or a quick double tap. update, called separately,
 * switches into manual control and turns the tracked fingers into a target point, while moveTo
 * fills a separate joystick target from tile coordinates. draw reads this shared state back to
 * pick one of three arrow displays, and reset clears most of it at once.
 */
package com.belromex.game.role;

import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.pathfinder.PathFinder;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.utils.DragInfo;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.utils.TouchGestureDetector;

import java.util.ArrayList;

/**
 * 游戏中控制人物移动的类：处理单指和双指触屏移动、双击或拖动确定方向，以及移动指示动画的绘制。
 */
public class PlayerMoveController {
	/**
	 * Both bounds are half the screen height; touchZone compares strictly, so a finger exactly on
	 * the midline counts as neither half.
	 */
	public static final int minTouchBound = AppConfig.getScreenHeight() >> 1;
	public static final int maxTouchBound = AppConfig.getScreenHeight() >> 1;
	// 八个方向箭头的绘制位置：x、y，以及（2）为角度转为弧度的值
	private static final double[][] presetPositions = {
			{ (AppConfig.getScreenWidth() >> 1),
					(AppConfig.getScreenHeight() >> 1) - 140, Math.toRadians(0) },
			{ (AppConfig.getScreenWidth() >> 1) - 135,
					(AppConfig.getScreenHeight() >> 1) - 63, Math.toRadians(295) },
			{ (AppConfig.getScreenWidth() >> 1) - 180
			,
					(AppConfig.getScreenHeight() >> 1), Math.toRadians(270) },
			{ (AppConfig.getScreenWidth() >> 1) - 135,
					(AppConfig.getScreenHeight() >> 1) + 63, Math.toRadians(245) },
			{ (AppConfig.getScreenWidth() >> 1),
					(AppConfig.getScreenHeight() >> 1) + 140, Math.toRadians(180) },
			{ (AppConfig.getScreenWidth() >> 1) + 135,
					(AppConfig.getScreenHeight() >> 1) + 63, Math.toRadians(115) },
			{ (AppConfig.getScreenWidth() >> 1) + 180
			,
					(AppConfig.getScreenHeight() >> 1), Math.toRadians(90) },
			{ (AppConfig.getScreenWidth() >> 1) + 135,
					(AppConfig.getScreenHeight() >> 1) - 63, Math.toRadians(65) } };

	// 第一指的ID
	private int primaryPointerId = -1;
	// 第二指的id
	private int secondaryPointerId = -1;
	// 第一指的触屏坐标
	private short primaryTouchX = -1, primaryTouchY = -1;
	// 第二指触屏坐标
	private short secondaryTouchX = -1, secondaryTouchY = -1;
	/**
	 * Set by update once manual control starts and cleared only by reset; while true, draw points
	 * its arrow at the target point.
	 */
	private boolean active = false;
	/**
	 * Index 0 to 7 into presetPositions, or -1 for none; every handleTouch call clears it before a
	 * release may set it again.
	 */
	private byte pendingSkillSlot = -1;
	private long pressTime = -1;
	private long secondTouchTime = -1;// 记录第二指添加的时间
	// 触屏起点、移动点、目标点的x,y坐标，摇杆坐标及其对应的世界坐标
	private float startX = -1.0f, startY = -1.0f, moveX = -1.0f, moveY = -1.0f,
			targetX = -1.0f, targetY = -1.0f, joystickX = -1.0f,
			joystickY = -1.0f, joystickWorldX = -1.0f, joystickWorldY = -1.0f;
	/**
	 * RoleTarget entries for single taps; once two entries exist they are compared and the list is
	 * emptied, so between events it holds at most one tap.
	 */
	private ArrayList tapHistory = new ArrayList();
	// 方向动画已经绘制的次数
	private int drawCount = 0;

	/**
	 * Handles one MotionEvent; it must see every event of a gesture so the stored pointer ids stay
	 * in step with the fingers on screen.
	 */
	public void handleTouch(MotionEvent event) {
		GameScene gameScene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		DragInfo drag = GameController.getInstance().getGestureTracker()
				.getGesture();
		int action = event.getActionMasked();
		// 返回导致此事件产生的指针的索引
		int pointerIndex = event.getActionIndex();
		// 返回MotionEvent对象中存在的指针的数量。通常为1，表示单点触摸
		int pointerCount = event.getPointerCount();
		// 获取触屏点下的坐标
		short touchX = (short) TextDrawer.scaleToGame(event.getX(pointerIndex));
		short touchY = (short) TextDrawer.scaleToGame(event.getY(pointerIndex));
		// 重置方向
		setPendingSkillSlot((byte) -1);
		// 重置摇杆坐标
		setJoystickX(-1f);
		setJoystickY(-1f);
		// By now every touch event has cleared the pending slot and the joystick target, so a slot
		// set by an earlier release lasts only until the next touch.
		switch (action) {
		// 第一指按下
		case MotionEvent.ACTION_DOWN: {
			// The primary id is taken only when TouchGestureDetector.findPointerIndex does not
			// return -1 for the currently stored id; startX and startY keep the down position.
			if (TouchGestureDetector.findPointerIndex(event,
					primaryPointerId) != -1) {
				primaryPointerId = event.getPointerId(pointerIndex);
				startX = touchX;
				startY = touchY;
			}
			break;
		}

		// 有手指提起
		case MotionEvent.ACTION_UP: {
			// 初存主指针的id
			int pid = primaryPointerId;
			// 重置数据
			reset();
			// 拖动手势（类型3）且主指针有效时，按拖动方向设置方向
			if (drag.type == 3
					&& pid != -1) {
				// A type 3 drag sets the slot from the drag's start and end points; a negative
				// result from getDirection means no direction was found.
				byte dir = GameUtils.getDirection(drag.startX, drag.startY,
						drag.endX, drag.endY, GameUtils.dirAnglesUpper);
				if (dir >= 0) {
					setPendingSkillSlot(dir);
					// 保存原始颜色
					GameController.getInstance().hero.saveAnimOriginalColor();
					// Restarting the count makes draw show the centre animation for its first
					// three calls.
					drawCount = 0;
					gameScene.targetArrowAnim2.play();
				}
			} else if (!hero.isAttacking()
					&& drag.type == 0
					&& pid != -1) {
				// A type 0 gesture with the hero not attacking walks to the tile under the drag
				// start; the tile array's elements go to moveToCell in reverse index order.
				final short[] path = gameScene
						.toTileCoords(drag.startX, drag.startY);
				hero.moveToCell(path[1], path[0]);
			}

			// 单点触屏路径判定
			if (drag.type == 0
					&& pid != -1) {
				// An unreachable tap returns at once, which also skips the double-tap check and
				// the pointer coordinate refresh at the end.
				if (!canReachTap(touchX, touchY, gameScene)) {
					return;
				}
				// A single stored tap older than 500 ms is dropped so it cannot pair with this
				// one; at exactly 500 ms it stays but fails the < 500 test below.
				if (tapHistory.size() == 1
						&& System.currentTimeMillis()
								- ((RoleTarget) tapHistory.get(0)).timeout > 500) {
					tapHistory.clear();
				}
				RoleTarget t = new RoleTarget();
				t.targetX = drag.endX;
				t.targetY = drag.endY;
				t.timeout = System.currentTimeMillis();
				tapHistory.add(t);
			}
			// 两次点击间隔短且位置接近时，按人物到点击处的方向设置方向
			if (tapHistory.size() >= 2) {
				int size = tapHistory.size();
				RoleTarget ntt = (RoleTarget) tapHistory.get(size - 1);
				RoleTarget stt = (RoleTarget) tapHistory.get(size - 2);
				long timeout = ntt.timeout - stt.timeout;
				int distance = TextDrawer.distance((int) (ntt.targetX - stt.targetX),
						(int) (ntt.targetY - stt.targetY));
				// Example: taps at 1000 ms and 1300 ms whose end points lie 30 apart pass both
				// tests, while a 600 ms gap or a distance of 60 does not.
				if (timeout < 500 && distance < 50) {
					// Hero position plus the scene offset gives its screen point, the same space
					// as the tap coordinates.
					float tx = hero.posX + gameScene.getOffsetX();
					float ty = hero.posY + gameScene.getOffsetY();
					byte dir = GameUtils.getDirection(tx, ty, ntt.targetX,
							ntt.targetY, GameUtils.dirAnglesUpper);
					if (dir >= 0) {
						setPendingSkillSlot(dir);
						// 保存原始颜色
						GameController.getInstance().hero.saveAnimOriginalColor();
					}
				}
				// Cleared whether or not the pair matched, so a third tap starts a new pair.
				tapHistory.clear();
			}
			break;
		}

		// 手指移动
		case MotionEvent.ACTION_MOVE: {
			if (primaryPointerId != -1 || secondaryPointerId != -1) {
				// For ACTION_MOVE the action index is 0, so these are the first pointer's
				// coordinates.
				moveX = touchX;
				moveY = touchY;
			}
			break;
		}

		// 第二指按下
		case MotionEvent.ACTION_POINTER_DOWN: {
			// Same guard as ACTION_DOWN, applied to the secondary id.
			if (TouchGestureDetector.findPointerIndex(event,
					secondaryPointerId) != -1) {
				// secondTouchTime is set only with exactly two fingers in the same half; otherwise
				// it keeps its earlier value, and update's 50 ms wait counts from that.
				secondaryPointerId = event.getPointerId(pointerIndex);
				// 两指且同在屏幕上半部或下半部
				if (pointerCount == 2
						&& dualTouchZone(event) != -1) {
					// 获取当前第二指触屏时间
					secondTouchTime = System
							.currentTimeMillis();
				}
			}
			break;
		}

		// 仍有手指按下时有一指提起
		case MotionEvent.ACTION_POINTER_UP: {
			// With three or more fingers all tracking is dropped, and the return skips the
			// coordinate refresh below.
			if (pointerCount > 2) {
				reset();
				return;
			}
			// With two fingers the one staying down becomes primary: index 1 if index 0 lifted,
			// else index 0.
			primaryPointerId = event.getPointerId((pointerIndex == 0) ? 1 : 0);
			secondaryPointerId = -1;
			// 触屏坐标作为目标点
			setTouchPosition(touchX, touchY);
			// 保存原始颜色
			GameController.getInstance().hero.saveAnimOriginalColor();
			// touchX and touchY came from the lifting pointer's index, so the target point just
			// set is where that finger left the screen.
			secondTouchTime = -1;
			break;
		}
		}
		// 记录两指当前的坐标
		if (primaryPointerId != -1 && event.findPointerIndex(primaryPointerId) != -1) {
			// Coordinates are read again by pointer id because pointer indexes shift when fingers
			// lift. An id of -1, or one the event no longer holds, sets its coordinates to -1.
			int index = event.findPointerIndex(primaryPointerId);
			primaryTouchX = (short) TextDrawer.scaleToGame(event.getX(index));
			primaryTouchY = (short) TextDrawer.scaleToGame(event.getY(index));
		} else {
			primaryTouchX = -1;
			primaryTouchY = -1;
		}
		if (secondaryPointerId != -1 && event.findPointerIndex(secondaryPointerId) != -1) {
			int index = event.findPointerIndex(secondaryPointerId);
			secondaryTouchX = (short) TextDrawer.scaleToGame(event.getX(index));
			secondaryTouchY = (short) TextDrawer.scaleToGame(event.getY(index));
		} else {
			secondaryTouchX = -1;
			secondaryTouchY = -1;
		}
	}

	// 根据触屏状态更新人物的移动目标点；双指同在下半部时向下，同在上半部时向上
	public void update() {
		GameScene gameScene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		TouchGestureDetector gestureTracker = GameController.getInstance()
				.getGestureTracker();

		// Manual control starts only with a tracked primary finger, a hero that is not dead or
		// disabled and no recent tap; the hero's current path is stopped and cleared first.
		if (!active) {
			// 主指针有效且满足条件时开始手动控制
			if (primaryPointerId != -1 && !hero.isDeadOrDisabled()
					&& !gestureTracker.isRecentTap()) {
				Logger.debug("MyPlayerMoveController", "Using Controller");
				hero.stopAndClearPath();
				active = true;
			}
		}

		// Only gesture filters -1 and 4 let the target change; with any other filter it stays
		// where it was.
		if (active && (gestureTracker.getGestureFilter() == -1 || gestureTracker.getGestureFilter() == 4)) {
			// Both fingers must have been down more than 50 ms past secondTouchTime; fingers in
			// different halves (touchZone -1) leave the target unchanged.
			if (primaryPointerId != -1 && secondaryPointerId != -1
					&& System.currentTimeMillis() - secondTouchTime > 50) {
				if (touchZone(primaryTouchY, secondaryTouchY) == 0) {
					float tx = hero.posX + gameScene.getOffsetX();
					// Example: posX 100 with offset 20 and posY 300 with offset -50 give a target
					// of (120, 460).
					float ty = hero.posY + gameScene.getOffsetY() + 210;
					setTouchPosition(tx, ty);
					// 保存原始颜色
					GameController.getInstance().hero.saveAnimOriginalColor();
				} else if (touchZone(primaryTouchY, secondaryTouchY) == 1) {
					float tx = hero.posX + gameScene.getOffsetX();
					float ty = hero.posY + gameScene.getOffsetY() - 290;
					setTouchPosition(tx, ty);
					// 保存原始颜色
					GameController.getInstance().hero.saveAnimOriginalColor();
				}
			} else {
				// With one finger, or inside the 50 ms wait, the target follows the primary finger
				// and becomes (-1, -1) if that finger is no longer tracked.
				setTouchPosition(primaryTouchX, primaryTouchY);
				// 保存原始颜色
				GameController.getInstance().hero.saveAnimOriginalColor();
			}
			// Auto move is switched on at every call while manual control runs.
			hero.setAutoMoveEnabled(true);
		}
	}

	// 重置数据
	public void reset() {
		// Clears ids, slot, target and joystick, whose setters also clear the world joystick
		// values; tapHistory, drawCount, secondTouchTime and the pointer coordinates stay as they
		// are.
		active = false;
		primaryPointerId = -1;
		secondaryPointerId = -1;
		setPendingSkillSlot((byte) -1);
		// 重置触屏数据
		setTouchPosition(-1, -1);
		// 重置摇杆数据
		setJoystickX(-1);
		// 重置摇杆数据
		setJoystickY(-1);
	}

	/**
	 * 在屏幕下半部（返回0）还是上半部（返回1）双指点触，否则返回-1
	 */
	private int touchZone(short y1, short y2) {
		// Example: with a screen height of 480 the bound is 240; y values 300 and 400 give 0, 100
		// and 200 give 1, and 100 with 300 gives -1.
		return (y1 > PlayerMoveController.maxTouchBound && y2 > PlayerMoveController.maxTouchBound ? 0
				: (y1 < PlayerMoveController.minTouchBound && y2 < PlayerMoveController.minTouchBound ? 1
						: -1));
	}

	/**
	 * 按前两个指针的y坐标返回touchZone的结果
	 */
	private int dualTouchZone(MotionEvent event) {
		// Reads pointer indexes 0 and 1, so the event must hold at least two pointers; the only
		// caller checks for exactly two.
		short y1 = (short) TextDrawer.scaleToGame(event.getY(0));
		short y2 = (short) TextDrawer.scaleToGame(event.getY(1));
		return touchZone(y1, y2);
	}

	/**
	 * 当前方向（presetPositions的下标），-1表示没有
	 */
	public byte getPendingSkillSlot() {
		return pendingSkillSlot;
	}

	/**
	 * 设置当前方向
	 */
	public void setPendingSkillSlot(byte skillSlot) {
		this.pendingSkillSlot = skillSlot;
	}

	/**
	 * 空闲的相连近的地点
	 */
	private short[] findFreeNeighbor(GameScene gs, short[] trg) {
		// Tries the eight offsets in PathFinder.DIRECTIONS order and returns the first cell
		// isBlocked2 reports free; the input array is not changed, and if all eight are blocked an
		// unchanged copy of it comes back.
		byte i;
		short[] trg2 = new short[] { trg[0], trg[1] };
		for (i = 0; i < 8; i++) {
			short y2 = (short) (trg[1] + PathFinder.DIRECTIONS[i][1]);
			short x2 = (short) (trg[0] + PathFinder.DIRECTIONS[i][0]);
			// 相邻的八方向无障碍物
			if (!gs.isBlocked2(y2, x2)) {
				trg2[1] = y2;
				trg2[0] = x2;
				break;
			}
		}
		return trg2;
	}

	/**
	 * Does nothing when the player already stands on the cell; otherwise it sets the scene flags
	 * and fills the joystick target.
	 */
	public void moveTo(GameScene gs, short x, short y) {
		// 人物所在坐标不等于点所坐标
		if (gs.playerRole.getX() != x || gs.playerRole.getY() != y) {
			gs.isLoaded = true;
			gs.isPaused = false;
			// Kept as {y, x}, the order findFreeNeighbor and the pixel conversion below read it
			// in.
			short[] trg = new short[] { y, x };
			// 目标格已被占用时改用相邻的空闲格
			if (gs.hasActorGridAt(x, y)) {
				trg = findFreeNeighbor(gs, trg);
			}

			// 转换为像素坐标
			setJoystickX(Level.tileToPixelX(trg[1]));
			setJoystickY(Level.tileToPixelY(trg[0]));
			// The joystick point may be the neighbouring cell, while the world joystick point
			// stays the requested cell.
			joystickWorldX = Level.tileToPixelX(x);
			joystickWorldY = Level.tileToPixelY(y);
		}
	}

	/**
	 * 可到达点击判断，y<屏幕高度-8，点击处在地图范围内，且查找结果为Long.MAX_VALUE
	 */
	private boolean canReachTap(short touchX, short touchY, GameScene gs) {
		// All three tests must pass; example: with a scene screenHeight of 480 the limit is 472,
		// so a tap at y 475 fails at once.
		boolean canReach = false;
		if (touchY < gs.screenHeight - 8) {
			short[] target = gs.toTileCoords((float) touchX, (float) touchY);
			if (gs.isInBounds(target[1], target[0])) {
				if (gs.findActorAt((byte) 2,
						286, touchX, touchY, 0, false) == Long.MAX_VALUE) {
					canReach = true;
				}
			}
		}
		return canReach;
	}

	public boolean isActive() {
		return active;
	}

	public void setTouchPosition(float x, float y) {
		targetX = x;
		targetY = y;
	}

	public float getTouchX() {
		return targetX;
	}

	public float getTouchY() {
		return targetY;
	}

	public void setJoystickX(float x) {
		joystickX = x;
		// A -1 also clears the world X so a cleared joystick keeps no stale world point; other
		// values leave the world X for moveTo to set.
		if (x == -1) {
			joystickWorldX = -1;
		}
	}

	public float getJoystickX() {
		return joystickX;
	}

	public void setJoystickY(float y) {
		// Same rule as setJoystickX, for the Y axis.
		joystickY = y;
		if (y == -1) {
			joystickWorldY = -1;
		}
	}

	public float getJoystickY() {
		return joystickY;
	}

	public float getJoystickWorldX() {
		return joystickWorldX;
	}

	public float getJoystickWorldY() {
		return joystickWorldY;
	}

	public void releaseTouches() {
		// Hands both stored ids to claimPointer, including -1 for a finger that is not tracked.
		TouchGestureDetector.claimPointer(primaryPointerId);
		TouchGestureDetector.claimPointer(secondaryPointerId);
	}

	/**
	 * 在指定位置绘制移动方向动画
	 */
	public void draw(Graphics g, int centerX, int centerY) {
		GameController gcInstance = GameController.getInstance();
		GameScene gs = gcInstance.gameScene;
		// State is read from the controller returned by getRoleTable, while drawCount belongs to
		// this instance. The branches are exclusive: manual control first, then a pending slot,
		// then a joystick target.
		PlayerMoveController controller = GameController.getInstance().getRoleTable();
		// 手动控制中：箭头指向触屏点
		if (controller.isActive()) {
			float touchX = controller.getTouchX();
			float touchY = controller.getTouchY();
			if (touchX != -1 && touchY != -1) {
				// 得到触屏坐标与指定坐标的偏移角度数据
				double dx = touchX - centerX;
				double dy = touchY - centerY;
				float angle = GameUtils.getAngle((float) dx, (float) dy);
				// 距离超过90时，把箭头放在距触屏点90处
				if (TextDrawer.distance((int) dx, (int) dy) > 90) {
					double dx2 = 90 * Math.sin(angle);
					double dy2 = 90 * Math.cos(angle);
					centerX = (int) (touchX - dx2);
					centerY = (int) (touchY + dy2);
				}
				// 画布旋转到触屏角度
				gcInstance.viewTransform.setToIdentity();
				// The transform is set to identity before rotating so rotations do not pile up
				// across frames.
				gcInstance.viewTransform.rotate(angle);
				gs.arrowEffect.reset();
				gs.arrowEffect.update();
				gs.arrowEffect.draw(g, centerX, centerY, gcInstance.viewTransform);
			}
		// 已设置方向
		} else if (controller.getPendingSkillSlot() != -1) {
			byte slot = controller.getPendingSkillSlot();
			// slot indexes presetPositions, so any value other than -1 outside 0 to 7 would throw.
			int x = (int) presetPositions[slot][0];
			int y = (int) presetPositions[slot][1];
			double angle = presetPositions[slot][2];
			// 画布旋转到指定角度
			gcInstance.viewTransform.setToIdentity();
			gcInstance.viewTransform.rotate(angle);
			// drawCount values 0, 1 and 2 draw targetArrowAnim2 at the given centre; from the
			// fourth call on the arrow sits at the preset position.
			if (drawCount <= 2) {
				// 前几次在中心位置绘制
				gs.targetArrowAnim2.reset();
				gs.targetArrowAnim2.update();
				gs.targetArrowAnim2.draw(g, centerX, centerY, gcInstance.viewTransform);
			} else if (drawCount > 2) {
				// 之后在方向位置绘制箭头
				gs.arrowEffect.reset();
				gs.arrowEffect.update();
				gs.arrowEffect.draw(g, x, y, gcInstance.viewTransform);
			}
			drawCount++;
		// 有摇杆目标点时
		} else if (controller.getJoystickX() != -1f && controller.getJoystickY() != -1f) {
			// 摇杆坐标加地图偏移
			float tx = controller.getJoystickX() + gs.getOffsetX();
			float ty = controller.getJoystickY() + gs.getOffsetY();
			float dx = tx - centerX;
			float dy = ty - centerY;
			float angle = GameUtils.getAngle(dx, dy);
			gcInstance.viewTransform.setToIdentity();
			gcInstance.viewTransform.rotate(angle);
			gs.targetArrowAnim.reset();
			gs.targetArrowAnim.update();
			// The target mark is drawn unrotated, then the arrow is drawn rotated toward it from
			// the given centre.
			gs.targetArrowAnim.draw(g, (int) tx, (int) ty, null);
			gs.arrowEffect.reset();
			gs.arrowEffect.update();
			gs.arrowEffect.draw(g, (int) tx, (int) ty, gcInstance.viewTransform);
		}
	}

}
