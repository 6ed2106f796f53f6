/*
 * Shows up to four cooldown rows: three for the refine panel's first three equipment slots and one
 * for the skill panel, each with a button and a "label time" text line. refreshCooldowns fills the
 * captions and times, switches each button between its ready and speed sprite, and sets the chat
 * button's frame. paint only draws the stored text, so refreshCooldowns must run before that text
 * means anything. onUpdate polls the buttons' drag flags to open the refine or skill panel, and
 * show(int) and hide(int) set the slide speed that the touch handlers check.
 */
package com.belromex.game.widgets.ui.cooldown;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 冷却时间面板
 */
public class CooldownPanel extends MenuGrid {
	/**
	 * Per-row sprites given to a button when its slot has no cooldown left, when its slot is
	 * locked, or when the skill row has no remaining cooldown.
	 */
	private SpritePlayer[] readyIcons = new SpritePlayer[4];
	/**
	 * Per-row sprites given to a button while its slot or the skill still has cooldown left.
	 */
	private SpritePlayer[] speedIcons = new SpritePlayer[4];
	// One button a row: the four cooldowns.
	private short[][] buttonPositions = { { 0, 0 }, { 0, 40 }, { 0, 80 }, { 0, 120 } };
	/**
	 * A caption and a formatted time for each row, both written by refreshCooldowns and joined
	 * with a space by paint.
	 */
	public String[] headerLabels = new String[4];
	public String[] timeTexts = new String[4];
	UiButton[] buttons = new UiButton[4];
	/**
	 * Set by refreshCooldowns when any row can act now; it selects frame 2 of the chat button
	 * unless a pending load claims frame 1.
	 */
	boolean hasReadyItem;

	public CooldownPanel(String name, short[] coordinates, short[] dimensions,
			byte mode, int visibleSpan, int cellSize) {
		super(name, coordinates, dimensions, mode, visibleSpan, cellSize);
		// One listener is shared by all four buttons.
		TouchListener listener = new CooldownPanelListener(this);
		for (int i = 0; i < this.buttons.length; i++) {
			this.buttons[i] = new UiButton(
					"",
					"ui_game/skill_jiasulengque_button.anm",
					new short[] { this.buttonPositions[i][0],
							this.buttonPositions[i][1] });
			this.buttons[i].setVisible(true);
			this.buttons[i].setTouchListener(listener);
			this.addChild(this.buttons[i]);
		}

		ResCache cache = AppConfig.getResCache();
		String str = "";
		// Every sprite starts playing at once, so it is already animating when refreshCooldowns
		// assigns it to a button.
		for (int i = 0; i < this.readyIcons.length; i++) {
			this.readyIcons[i] = new SpritePlayer(AppConfig.getResCache().load(
					AppState.uiPath + "ui_game/" + str));
			this.readyIcons[i].play();
		}
		for (int i = 0; i < this.speedIcons.length; i++) {
			this.speedIcons[i] = new SpritePlayer(cache.load(AppState.uiPath
					+ "ui_game/" + str));
			this.speedIcons[i].play();
		}
	}

	/**
	 * 返回是处理了触摸事件
	 * 
	 * @param x
	 * @param y
	 * @param type
	 * @return
	 */
	protected boolean onChildTouch(short x,
			short y, int type) {
		// Routes by type: 2 goes to selectCell, 0 to activateCell and 1 to markClicked. Any other
		// type, or a hidden panel, yields false.
		boolean handled = false;
		if (this.visible) {
			if (type == 2) {
				handled = selectCell(x, y, type);
			} else if (type == 0) {
				handled = activateCell(x, y, type);
			} else if (type == 1) {
				handled = markClicked(x, y, type);
			}
		}
		return handled;
	}

	protected void onUpdate() {
		if (this.visible) {
			super.onUpdate();

			// While the panel is moving out, the chat button is shown again.
			if (isMovingOut()) {
				GameController.getInstance().gameScene.btnChat.setVisible(true);
			}

			// Button 3, the skill row, is visible only while the action panel reports something
			// available. paint and refreshCooldowns use the same test, so the fourth row's button,
			// text and values appear and disappear together.
			boolean hastexts = GameController.getInstance().gameScene.actionPanel
					.hasAvailable();
			if (hastexts) {
				this.buttons[3].setVisible(true);
			} else {
				this.buttons[3].setVisible(false);
			}

			// Drag flags open a panel only in state 2: any of buttons 0 to 2 opens the refine
			// panel, and button 3 opens the skill panel.
			if (this.state == 2) {
				for (int i = 0; i < this.buttons.length; i++) {
					if (i < 3) {
						if (this.buttons[i].consumeDragFlag()) {
							GameController.getInstance().gameScene.refinePanel
									.show();
						}
					} else {
						if (this.buttons[i].consumeDragFlag()) {
							GameController.getInstance().gameScene.skillPanel
									.show();
						}
					}
				}
			}

		}
	}

	public void paint(Graphics g) {
		if (this.visible && this.state == 2) {
			g.setColor(-1);
			g.setTextSize(16.0f);
			// Three rows are drawn by default and four when the skill row is active. Each row's
			// text uses the row's offset from buttonPositions; for example, row 3 is drawn at
			// coords[0] + 8, coords[1] + 120.
			int buttonNum = 3;
			boolean hastxts = GameController.getInstance().gameScene.actionPanel
					.hasAvailable();
			if (hastxts) {
				buttonNum = 4;
			}
			for (int i = 0; i < buttonNum; i++) {
				g.drawText(this.headerLabels[i] + " "
						+ this.timeTexts[i], this.coords[0] + 8,
						this.coords[1] + this.buttonPositions[i][1], 20);
			}
		}
	}

	protected void onRelease() {
	}

	public void onReset() {
	}

	public void show() {
		setVisible(true);
		// Makes the panel visible and selected without calling show(int), so the slide speed is
		// left unchanged.
		this.selected = true;
	}

	/**
	 * While the panel is still (speed 0) and in state 2, this returns true whether or not the
	 * point is inside, so the panel claims every such event. Otherwise it returns false.
	 */
	public boolean selectCell(short x, short y, int type) {
		boolean handled = false;
		if (this.speed == 0)
			if (this.state != 2) {
				return false;
			} else {
				if (!containsPoint(x, y)) {
					handled = true;
				} else {
					x = (short) (x - this.coords[0]);
					y = (short) (y - this.coords[1]);
					handled = true;
				}
			}
		return handled;
	}

	public boolean activateCell(short x, short y,
			int type) {
		boolean handled = false;
		// Returns true only when the panel is still, in state 2, and the point lies inside its
		// bounds.
		if ((this.speed == 0) && (this.state == 2)) {
			if (!containsPoint(x, y)) {
				return false;
			}
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			handled = true;
		}
		return handled;
	}

	/**
	 * Unlike the other two handlers, this ignores speed and state and returns true for any point
	 * inside the bounds.
	 */
	private boolean markClicked(short x, short y, int type) {
		boolean handled = false;
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			handled = true;
		}
		return handled;
	}

	/**
	 * 刷新冷却 时间
	 */
	public void refreshCooldowns() {
		// Cleared first, so a row that was ready on the last call but is not ready now no longer
		// lights the chat button.
		this.hasReadyItem = false;

		Context context = AppConfig.getContext();
		GameScene gameScene = GameController.getInstance().gameScene;
		RefinePanel panel = gameScene.refinePanel;
		this.headerLabels[0] = context
				.getString(com.gartaro.legend.R.string.cool_time_str0);
		this.headerLabels[1] = context
				.getString(com.gartaro.legend.R.string.cool_time_str1);
		this.headerLabels[2] = context
				.getString(com.gartaro.legend.R.string.cool_time_str2);
		this.headerLabels[3] = context
				.getString(com.gartaro.legend.R.string.cool_time_str3);

		// Rows 0 to 2 map to refine panel slots 0 to 2. If the refine panel is null, all three
		// rows keep their previous text and sprites.
		for (int j = 0; j < 3; j++) {
			if (panel != null) {
				EquipPanel cooldownEquipSlot = panel.slots.get(j);
				// Three cases per slot. An unlocked slot with no cooldown left gets
				// cool_time_lianqi and the ready sprite and marks the panel ready. An unlocked
				// slot with time left gets cool_time_jiasu and the speed sprite. A locked slot
				// gets cool_time_kaiqi and the ready sprite but does not mark the panel ready.
				if (cooldownEquipSlot.unlocked) {
					if (cooldownEquipSlot.cooldownMillis <= 0) {
						this.timeTexts[j] = GameUtils
								.formatDuration(Long.valueOf(0L));
						this.buttons[j]
								.setTextResource(com.gartaro.legend.R.string.cool_time_lianqi);
						this.buttons[j].setAnimation(this.readyIcons[j]);
						this.hasReadyItem = true;
						this.timeTexts[j] = GameUtils
								.formatDuration(Long
										.valueOf(cooldownEquipSlot.cooldownMillis));
					} else {
						this.timeTexts[j] = GameUtils
								.formatDuration(Long
										.valueOf(cooldownEquipSlot.cooldownMillis));
						this.buttons[j]
								.setTextResource(com.gartaro.legend.R.string.cool_time_jiasu);
						this.buttons[j].setAnimation(this.speedIcons[j]);
					}
				} else {
					this.timeTexts[j] = context
							.getString(com.gartaro.legend.R.string.Equip_Inavailable);
					this.buttons[j]
							.setTextResource(com.gartaro.legend.R.string.cool_time_kaiqi);
					this.buttons[j].setAnimation(this.readyIcons[j]);
					this.timeTexts[j] = GameUtils
							.formatDuration(Long
									.valueOf(cooldownEquipSlot.cooldownMillis));
				}
			}
		}

		boolean hastexts = GameController.getInstance().gameScene.actionPanel
				.hasAvailable();
		if (hastexts) {
			// 升级时间显示
			if (gameScene.skillPanel != null) {
				this.timeTexts[3] = GameUtils
						.formatDuration(Long
								.valueOf(gameScene.skillPanel.remainCooldown));
				if (gameScene.skillPanel.remainCooldown > 0) {
					this.buttons[3]
							.setTextResource(com.gartaro.legend.R.string.cool_time_jiasu);
					this.buttons[3].setAnimation(this.speedIcons[3]);
				} else {
					this.buttons[3]
							.setTextResource(com.gartaro.legend.R.string.cool_time_shengji);
					this.buttons[3].setAnimation(this.readyIcons[3]);
					this.hasReadyItem = true;
				}
			}
		}

		// Chat button frame is 1 if the scene has a pending load, else 2 if any row is ready, else
		// 0. For example, slot 0 with cooldown 0 and no pending load gives 2.
		int frame = 0;

		if (gameScene.hasPendingLoad)
			frame = 1;
		else if (this.hasReadyItem)
			frame = 2;
		gameScene.btnChat.setFrame(frame);

	}

	public void dragTo(short x, short y) {
	}

	@Override
	public void onEnable() {
		show(0);
	}

	@Override
	public void onIdle() {
		hide(-255);
	}

	public void onLayout() {

		// Sets a fixed size of 255 by 144 whenever layout runs.
		this.width = 255;
		this.height = 144;

	}

	/**
	 * Shows toward target and then sets speed 25; onEnable passes target 0.
	 */
	public void show(int target) {
		super.show(target);
		this.speed = 25;
	}

	/**
	 * Acts only on a visible panel in state 2, hiding toward target and setting speed 15;
	 * otherwise the call does nothing. onIdle passes target -255.
	 */
	public void hide(int target) {
		if (this.visible && this.state == 2) {
			super.hide(target);
			this.speed = 15;
		}
	}
}
