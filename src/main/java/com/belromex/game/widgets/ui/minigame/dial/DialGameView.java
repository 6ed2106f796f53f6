/*
 * Draws and animates the prize dial. onUpdate steps a byte state machine whose timed states read
 * stateStartTime, and paint draws the wheel rotated by angle, with fifteen 24-degree reward slots
 * and a fixed pointer. A swipe ending on lift calls startSpin, which derives speed from the
 * gesture and enters state 4, sending a round request. The controller later calls prepareStop with
 * the prize index and sets state 6, where speed decays so the wheel halts on that slot. State 7
 * waits two seconds, then returns this view to 0 and the controller to 1.
 */
package com.belromex.game.widgets.ui.minigame.dial;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MiniGameReward;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.DragInfo;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class DialGameView extends ControlWidget {

	/** 图片 */
	private SpritePlayer dialImage = null;
	private SpritePlayer pointerImage = null;
	private SpritePlayer[] rewardIcons = null;
	private SpritePlayer highlightEffect = null;
	
	/** 开始时间 */
	private long stateStartTime;

	private DialController controller = null;

	/**
	 * Angles are in degrees and speed is degrees per update; the sign of speed sets the direction,
	 * and after prepareStop targetAngle and slowAngle carry that same sign.
	 */
	public double speed, targetAngle, slowAngle, lastDelta, angle;

	private short savedIndex;

	public double deceleration;

	private short currentIndex = 0;
	
	private byte state;
	
	/**
	 * 构造函数
	 */
	public DialGameView(String path, short[] coords, short[] rect) {
		super(path, coords, rect);

		controller = GameController.getInstance().miniGame;

		setFocus(true, 1);
		setDimBackground(true);
		setLabelOffset(-3, 17);
	}

	/** 加载资源 */
	public void loadAssets() {
		if (dialImage == null) {
			ResCache resCache = AppConfig.getResCache();

			dialImage = new SpritePlayer(resCache.load(AppState.uiPath + "zhuanpan.anm"));
			dialImage.setSequence(1);
			dialImage.play();

			pointerImage = new SpritePlayer(resCache.load(AppState.uiPath + "zhizhen.anm"));
			pointerImage.play();
			
			highlightEffect = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/effect01.anm"));
			highlightEffect.setPingPong(true);
			highlightEffect.setLoop(false);
			
			// Fifteen slots of 24 degrees fill the circle; loadRewardIcons fills them by reward
			// index.
			rewardIcons = new SpritePlayer[15];
		}
		
		// Runs even when the sprites already exist, so each call starts with no pending item, a
		// still wheel and state 0.
		controller.pendingItem = null;

		speed = 0;
		targetAngle = 0;
		angle = 0.0;

		setState((byte) 0);
	}

	/**
	 * Needs rewardIcons from loadAssets and at most 15 rewards; reward i goes into slot i.
	 */
	public void loadRewardIcons(){
		if(!controller.rewards.isEmpty()){
			for(int i=0;i<controller.rewards.size();i++){
				loadRewardIcon(i, ((MiniGameReward)controller.rewards.get(i)).goods.icon);
			}
		}
	}
	
	private void loadRewardIcon(int dialIndex, String icon) {
		rewardIcons[dialIndex] = new SpritePlayer(GameUtils.loadGoodsAnimation(icon));
		rewardIcons[dialIndex].play();
		
		Logger.debug("loadReward", "dialIndex==" + dialIndex+",icon=="+icon);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean b = false;

		// The three helpers use the same test, so a visible dial returns false only for a point
		// outside this widget that lies inside the left chat window.
		if (visible) {
			if (action == 2) {
				b = isDragIgnored(x, y, action);
			}else if(action == 0){
				b = isTapIgnored(x, y, action);
			}else if(action == 1){
				b = isFlingIgnored(x, y, action);
			}
		}
		return b;
	}

	@Override
	public void show() {
		if(!visible){
			setDisabled(true);

			loadAssets();

			Logger.info("AAA", "打开窗体");
			
			super.show();
		}
	}
	
	@Override
	protected void onReset() {
		// Tells the server the mini-game is left, then idles the controller so tick stops driving
		// this view before it closes.
		GameController.getInstance().sendRequest.sendExitMiniGame();
		controller.setState((byte) 0);
		controller.dialView.requestClose();
	}

	@Override
	protected void onUpdate() {
		if(visible){
			switch (getState()) {
			case 0: // 空闲
				// State 0 waits one second; state 1 then flashes the highlight over the slots for
				// two more seconds.
				if ((System.currentTimeMillis() - stateStartTime) > 1000L) {
					setState((byte) 1);
				}
				break;
				
			case 1:
				// 显示奖励物品2秒
				if ((System.currentTimeMillis() - stateStartTime) > 2000L) {
					highlightEffect.reset();
					
					// 动画开始，设置方向并初始化各项参数
					speed = 4;
					targetAngle = 360;

					setState((byte) 3);
				} else {
					highlightEffect.play();
					highlightEffect.update();
				}
				break;
			case 2:
				// A free turn until the target is passed, after which angle and speed are zeroed.
				angle += speed;

				if (angle >= targetAngle) {
					angle = 0.0;
					speed = 0;
					targetAngle = 0;

					setState((byte) 3);
				}
				break;

			case 4: // 划动开始
				// Sent once, since the state moves to 5 at once; state 5 keeps the fling speed
				// constant until the controller sets state 6.
				GameController.getInstance().sendRequest.sendRequestRound();
				setState((byte) 5);
				angle += speed;
				break;

			case 5: // 转动中
				angle += speed;
				break;

			case 6: // 减速停止
				isSlowed();
				
				// Adds the signed deceleration each update; prepareStop gives it the sign opposite
				// to speed, so speed shrinks toward zero.
				lastDelta = deceleration > 0 ? Math.abs(deceleration) : -Math.abs(deceleration);
				speed += lastDelta;
				angle += speed;
				// Pinned each update while the target is met, so the wheel rests on the chosen
				// slot although speed never reaches zero.
				if (isAngleReached()) {
					// 停止运动
					angle = targetAngle;
				}
				// Keeps at least 0.5 degrees per update in the current direction so the wheel
				// cannot stall short of the target; a speed of exactly zero becomes +0.5.
				if (speed > 0) {
					if (speed < 0.5) {
						speed = 0.5;
					}
				} else if (speed < 0) {
					if (speed > -0.5) {
						speed = -0.5;
					}
				} else {
					speed = 0.5;
				}

				break;
				
			case 7: // 停留后重置
				if ((System.currentTimeMillis() - stateStartTime) > 2000L) {
					setState((byte) 0);
					controller.setState((byte) 1);
				}
				break;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			// The wheel centre is the middle of the 400 by 474 layout, 200 right and 237 down from
			// the widget origin.
			int x = coords[0] + 200;
			int y = coords[1] + 237;

			AffineTransform xform = GameUtils.getRotateDegreeTransform(angle);
			dialImage.draw(g, x, y, xform);

			// 绘制奖励物品
			if (state >= 1) {
				int cx = coords[0] + 200;
				int cy = coords[1] + 237;
				double r, a;

				// Icons sit 100 pixels out along each slot angle, shifted by r ≈ 45.3 in wheelX
				// and wheelY; the highlight below uses 80, giving r ≈ 56.6.
				r = 64 * Math.cos(Math.toRadians(45));

				for (int i = 0; i < rewardIcons.length; i++) {
					if (rewardIcons[i] != null) {
						a = angleForIndex(i);

						// Rotating by a + 90 leaves the top slot, at -90, unrotated and turns
						// every other icon by the same amount as its slot.
						xform = GameUtils.getRotateDegreeTransform(a - (-90));

						x = wheelX(cx, a, r);
						y = wheelY(cy, a, r);

						rewardIcons[i].draw(g, x, y, xform);
					}
				}
			}

			switch (state) {
			case 1:
				int cx = coords[0] + 200;
				int cy = coords[1] + 237;
				double r, a;

				r = 80 * Math.cos(Math.toRadians(45));

				for (int i = 0; i < rewardIcons.length; i++) {
					if (rewardIcons[i] != null) {
						a = angleForIndex(i);

						xform = GameUtils.getRotateDegreeTransform(a - (-90));

						x = wheelX(cx, a, r);
						y = wheelY(cy, a, r);

						highlightEffect.draw(g, x, y, xform);
					}
				}
				break;
			}
			
			int cx = coords[0] + 200;
			int cy = coords[1] + 237;
			pointerImage.draw(g, cx, cy, null);

			Context context = AppConfig.getContext();
			
			g.setTextSize(20);
			int tempX = coords[0] + ((hitRect[2] >> 1) - 6) + 3;
			int tempY = coords[1] + 12 - 4;
			g.setColor(0xFFFCDB7B);
			g.drawOutlinedText(context.getString(R.string.dial_game_title), 
					tempX, tempY, 0xFFFCDB7B, 3);
			
			// 状态文本
			if (state == 3) {
				tempX = coords[0] + 200;
				tempY = coords[1] + 50;
				
				g.drawText(AppConfig.getContext().getString(R.string.dial_game_fling), 
						tempX, tempY, 3);
			}
			
			tempX = coords[0] + 16;
			tempY = coords[1] + 474 - 70;
			
			// '#' in the string is replaced by gameInfo.getTime(), the count startSpin requires to
			// be above zero.
			g.drawText(AppConfig.getContext().getString(R.string.dial_game_today_times).replace("#", controller.gameInfo.getTime()+""), 
					tempX, tempY, 20);
			
			tempX = coords[0] + 16;
			tempY = coords[1] + 474 - 40;
			
			g.drawText(controller.iconPath, 
					tempX, tempY, 20);
		}
	}

	// 第i个奖励所在的角度，每格24度
	private double angleForIndex(int i) {
		// Slot 0 sits at -90 degrees, straight up on a y-down screen; at angle 0, slot 3 is at -90
		// + 72 = -18 degrees.
		return angle + 24 * i + (-90.0);
	}

	private int wheelX(int cx, double a, double r) {
		// At a = -90 with r ≈ 45.3 the direction a + 135 is 45 degrees, so x = cx + 0 - 32 and, in
		// wheelY, y = cy - 100 - 32.
		return (int) (cx + 100.0 * Math.cos(Math.toRadians(a)) - Math.cos(Math.toRadians((a + 45 - (-90.0)))) * r);
	}

	private int wheelY(int cy, double a, double r) {
		return (int) (cy + 100.0 * Math.sin(Math.toRadians(a)) - Math.sin(Math.toRadians((a + 45 - (-90.0)))) * r);
	}

	@Override
	protected void onRelease() {

		// Every sprite is nulled, so the next loadAssets, finding dialImage null, loads them
		// again.
		if (dialImage != null) {
			dialImage.dispose();
			dialImage = null;
		}
		if(pointerImage != null) {
			pointerImage.dispose();
			pointerImage = null;
		}
		if (highlightEffect != null) {
			highlightEffect.dispose();
			highlightEffect = null;
		}
		if (rewardIcons != null) {
			for (SpritePlayer icon : rewardIcons) {
				if (icon != null) {
					icon.dispose();
				}
			}
			rewardIcons = null;
		}
	}

	/**
	 * 点击事件
	 */
	protected boolean isTapIgnored(short x, short y, int action) {
		// True when the point is inside this widget or outside the left chat window.
		if (containsPoint(x, y) || !GameController.getInstance().gameScene.chatWindowLeft.containsPoint(x, y)) {
			return true;
		}
		return false;
	}

	protected boolean isDragIgnored(short x, short y, int action) {
		if (containsPoint(x, y) || !GameController.getInstance().gameScene.chatWindowLeft.containsPoint(x, y)) {
			return true;
		}
		return false;
	}
	
	private boolean isFlingIgnored(short x, short y, int action) {
		if (containsPoint(x, y) || !GameController.getInstance().gameScene.chatWindowLeft.containsPoint(x, y)) {
			return true;
		}
		return false;
	}

	/**
	 * A touch onChildTouch took: the finger lifted after a flick or swipe (on the dial, or on the
	 * rest of the screen) spins the dial.
	 */
	@Override
	public void onTouchAction(short x, short y, int type) {
		// Only a lift (type 1) after a gesture of type 2 or higher spins; fullScreenTouch is true
		// when the gesture began outside this widget.
		DragInfo info = GameController.getInstance().getGestureTracker().getGesture();
		if (type == 1 && info.type >= 2) {
			startSpin(!containsPoint((short) info.startX, (short) info.startY));
		}
	}

	/**
	 * 开始转动
	 */
	public void startSpin(boolean fullScreenTouch) {
		// Shows a message when no spins remain or the bag has no free slot, and ignores the swipe
		// unless the wheel is settled in state 3.
		if (controller.gameInfo.getTime() <= 0) {
			GameUtils.showMessage(R.string.dial_game_no_times_str);
		} else if(GameController.getInstance().gameScene.attPageBgWindow.findFreeSlot() == -1) {
			GameUtils.showMessage(R.string.package_full1);
		} else if(controller.dialView.isSettled()) {
			DragInfo info = GameController.getInstance().getGestureTracker().getGesture();
			setFlingVelocity(info.startX, info.startY, info.endX, info.endY, fullScreenTouch);
			
			// With targetAngle at zero, isAngleReached is true until prepareStop sets a real
			// target.
			targetAngle = 0;
			angle = 0;
			savedIndex = currentIndex;
			
			setState((byte) 4);
		}
	}
	
	public boolean isAngleReached() {
		return Math.abs(angle) >= Math.abs(targetAngle);
	}
	
	public boolean isSlowed() {
		return Math.abs(angle) >= Math.abs(slowAngle);
	}

	public boolean isSettled() {
		return state == 3;
	}
	
 	public void setFlingVelocity(float x1, float y1, float x2, float y2, boolean fullScreen) {
		double dx = (double) (x2 - x1);
		double dy = (double) (y2 - y1);
		// A swipe starting on the dial turns faster: 300 pixels gives 300/9 ≈ 33, clamped to 21,
		// while starting outside gives 300/34 ≈ 8.8.
		int factor = 34 ;
		if(!fullScreen){
			factor = 9;
		}
		
		int centerX = coords[0] + 200;
		int centerY = coords[1] + 237;

		// The longer axis of the swipe sets the magnitude, clamped to 8..21 degrees per update.
		if (Math.abs(dx) > Math.abs(dy)) {
			speed = Math.abs(dx) / factor;

			if (speed < 8) {
				speed = 8;
			} else if (speed > 21) {
				speed = 21;
			}

			// Rightward below the centre, leftward above it, downward left of it or upward right
			// of it gives a negative speed; the other four cases stay positive.
			if (dx > 0) {
				if (y1 > centerY)
					speed = -speed;
			} else {
				if (y1 > centerY) {
				} else {
					speed = -speed;
				}
			}
		} else {
			speed = Math.abs(dy) / factor;

			if (speed < 8) {
				speed = 8;
			} else if (speed > 21) {
				speed = 21;
			}

			if (dy > 0) {
				if (x1 < centerX)
					speed = -speed;
			} else {
				if (x1 < centerX) {
				} else {
					speed = -speed;
				}
			}
		}
	}
	
	public void prepareStop(int rewardIndex) {
		// 停止，计算停止需要的转动的角度之和
		// sum / 3 为 n 圈定义，
		// 360 * n 设置转动的总角度
		int sum = (int) (Math.abs(speed) / 3) * 360;

		// A positive spin must turn 360 - 24·index to bring that slot under the pointer at -90, a
		// negative one 24·index back; index 2 at speed 12 gives 312 + 1440 = 1752 and slowAngle
		// 1152.
		targetAngle = speed > 0 ? (360 - 24 * rewardIndex) : (24 * rewardIndex);
		targetAngle += sum;
		if (speed < 0) {
			targetAngle = -targetAngle;
			slowAngle = targetAngle + 600;
		} else {
			slowAngle = targetAngle - 600;
		}
		angle = 0;
		// Follows v² = u² + 2·a·d with an end speed of 0.5: at speed 12 over 1752 degrees, (0.25 -
		// 144) / 3504 ≈ -0.041 per update; a negative speed gives a negative target and so a
		// positive deceleration.
		deceleration = (0.25 - speed * speed) / (2 * targetAngle);
		lastDelta = 0.0;
	}
	
	@Override
	public void onLayout() {
		// The 200 and 237 centre offsets in paint and setFlingVelocity are half of this size.
		width = (short)400;
		height = (short)474;
	}

	public byte getState() {
		return state;
	}
	
	public void setState(byte state) {
		this.state = state;
		// Each state change restarts the clock read by the timed states 0, 1 and 7.
		stateStartTime = System.currentTimeMillis();
	}
}
