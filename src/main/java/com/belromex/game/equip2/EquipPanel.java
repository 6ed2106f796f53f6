/*
 * Shows one equipment slot's icons and status text, and ties the slot to the state of the scene's
 * refine panel. The sprite fields and lastTick are static, so every instance shares one set of
 * icons and one start time. startCooldown stamps that time. While the refine panel is in state 5,
 * update then loads the refine notice and pauses the script runner once 1.5 s have passed.
 * updateCooldown feeds in the remaining time, which drawStatusText turns into a locked, counting
 * or available label.
 */
package com.belromex.game.equip2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.widgets.ui.base.UiButton;

public class EquipPanel {

	 public static SpritePlayer stateIcon;
	 public static SpritePlayer cooldownIcon;
	 public static SpritePlayer overlayIcon = null;
	 public static SpritePlayer baseIcon;
	/**
	 * Each show method restarts baseIcon on its own sequence: 1 plays once forward, 2 plays once
	 * in ping-pong mode, and 0 loops in ping-pong mode.
	 */
	public void showNormal() {
		baseIcon.setSequence(1);
		baseIcon.reset();
		baseIcon.play();
		baseIcon.setLoop(false);
		baseIcon.setPingPong(false);
	}

	public void showHighlight() {
		baseIcon.setSequence(2);
		baseIcon.reset();
		baseIcon.play();
		baseIcon.setLoop(false);
		baseIcon.setPingPong(true);
	}

	public void showActive() {
		baseIcon.setSequence(0);
		baseIcon.reset();
		baseIcon.play();
		baseIcon.setLoop(true);
		baseIcon.setPingPong(true);
	}

	public void unlock() {
		unlocked = true;
	}

	public SpritePlayer labelIcon = null;
	/**
	 * Remaining cooldown in milliseconds, as set by updateCooldown. Zero and the initial -1 both
	 * count as not cooling in draw and drawStatusText.
	 */
	public long cooldownMillis = -1;

	public byte slotIndex;
	private static long lastTick = -1;
	private Context context = AppConfig.getContext();

	public static UiButton placeholderLabel = null;
	public UiButton statusItem = null;// 0:close,1:cooling,2:canuse

	public boolean unlocked = false;

	public void startCooldown() {
		 stateIcon.reset();
		 stateIcon.play();
		 stateIcon.setLoop(true);
		 stateIcon.setPingPong(true);
		 lastTick = System.currentTimeMillis();
		 Logger.debug("time", "1:"+lastTick);
	}

	public void draw(Graphics graphics, short[] pos) {
		RefinePanel refinePanel = GameController.getInstance().gameScene.refinePanel;
		// The cooldown icon appears only outside refine states 5 and 6, and only while no cooldown
		// is running.
		if (refinePanel.state != 5&&refinePanel.state != 6&&cooldownMillis <= 0) {
			cooldownIcon.draw(graphics, pos[0] + 144 + 5+40, pos[1] + 267 + 50, null);
		}
		if (overlayIcon != null) {
			Graphics sprite = graphics;
			// The overlay is drawn twice at the same spot: first through the controller's shared
			// transform reset to identity, then with no transform.
			GameController.getInstance().viewTransform.setToIdentity();
			overlayIcon.draw(sprite, (pos[0] + 154), pos[1]
					+ 267 + 10, GameController.getInstance().viewTransform);
			overlayIcon.draw(graphics, (pos[0] + 154), pos[1]
					+ 267 + 10, null);
		}
		if (refinePanel.state == 5) {
			stateIcon.draw(graphics, pos[0] + 144 - 20 + 0, pos[1] + 267
					- 15, null);
		}
		Graphics idleSprite = graphics;
		baseIcon.draw(idleSprite, pos[0] + 144 + 5, pos[1]
				+ 267 + 2, null);
	}

	

	public void drawStatusText(Graphics graphics, short[] pos) {
		RefinePanel refinePanel = GameController.getInstance().gameScene.refinePanel;
		labelIcon.draw(graphics, (pos[0] + RefinePanel.SLOT_POSITIONS[slotIndex][0]) + 14,
				 pos[1] + RefinePanel.SLOT_POSITIONS[slotIndex][1]-20,
				null);
		graphics.setTextSize(24);
		int outlineColor = -5666560;
		graphics.setColor(0xffffffff);
		String text = null;
		// Priority order: a locked slot shows the open text, a running cooldown shows minutes and
		// zero-padded seconds, and anything else shows available and advances the status
		// animation.
		if (!unlocked) {
			text = AppConfig.getContext().getString(R.string.Equip_open);
		} else if (cooldownMillis > 0) {
			outlineColor = -16285701;
			// Example: 125400 ms gives 125 s, so minutes is 2 and seconds is 5, shown as 2:05.
			int sec =(int) ( cooldownMillis/1000);
			int seconds = sec % 60;
			int minutes = sec / 60;
			text =AppConfig.getContext().getString(R.string.Equip_cooling) + minutes + ":"
					+ ((seconds < 10) ? "0" : "") + seconds;
		} else {
			refreshStatus();
			text = AppConfig.getContext().getString(R.string.Equip_available);

		}
		graphics.drawOutlinedText(text,
				(short) ((pos[0] + RefinePanel.SLOT_POSITIONS[slotIndex][0]) + 30),
				(short) ((pos[1] + RefinePanel.SLOT_POSITIONS[slotIndex][1]) + 80), outlineColor, 3);
	}

	private void refreshStatus() {
		// Acts only while statusItem is on frame 0. It plays that animation once, and once it has
		// finished it makes the button visible on frame 2, looping.
		if (statusItem.getFrame() == 0) {
			statusItem.setAutoUpdate(true);
			statusItem.getAnimation().setLoop(false);
			statusItem.getAnimation().setPingPong(false);
			if (statusItem.getAnimation().isFinished()) {
				statusItem.setVisible(true);
				statusItem.setFrame(2);
				statusItem.getAnimation().reset();
				statusItem.getAnimation().play();
				statusItem.getAnimation().setLoop(true);
			}

		}
	}
	
	
	public void updateCooldown(boolean enabled, long leftTime)
	{
		// Ignored unless enabled is true and the slot is unlocked. Otherwise it stores the time,
		// and statusItem shows frame 1 while cooling and frame 2 when the time is zero or less.
		if (enabled) {
			if(unlocked){
			Logger.debug("updateCoolingTime", "time:" + leftTime);
			cooldownMillis = leftTime;
			statusItem.getAnimation().setLoop(true);
			statusItem.getAnimation().play();
			statusItem.setAutoUpdate(true);
			

			if (cooldownMillis > 0) {
				statusItem.setFrame(1);
			} else {
				statusItem.setFrame(2);
			}
		}
	}
}


	public void update() {
		baseIcon.update();
		RefinePanel refinePanel = GameController.getInstance().gameScene.refinePanel;
		if (refinePanel.state == 5) {
			stateIcon.update();
			
			// Milliseconds since the last startCooldown. Past 1500 this branch runs every frame
			// until the notice panel reports visible.
			long tm=System.currentTimeMillis() - lastTick;
			if(tm>1500&&!refinePanel.noticePanel.isVisible()){
				Logger.debug("time", "2:"+tm);
			   refinePanel.noticePanel.loadSprite(refinePanel.title);
			    ScriptRunner.getInstance().setPaused(true);
			}
		}
		if (cooldownIcon != null) {
			cooldownIcon.update();
		}
		if (overlayIcon != null) {
			overlayIcon.update();
		}
	}
}
