/*
 * Displays the tracked mission's title, status and guide text, plus a button that teleports the
 * player to the mission's target NPC. A press on the button, handled by TranslateGuideListener,
 * only sets pendingJump. The next onUpdate with state 2 sends the teleport request and clears the
 * flag. Each update also recounts matching items in the inventory slots and relabels the button.
 * Touches are consumed only while speed is 0 and state is 2.
 */
package com.belromex.game.mission2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MBTargetNpc;
import com.gartaro.legend.R;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.sence.ScreenEffect;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetState;

public class TranslateGuide extends MenuGrid {
	
	private UiButton extraButton = null;
	/**
	 * Static, so the width is shared by all instances; it also sets the show position in onEnable
	 * and the icon row width.
	 */
	public static short panelWidth = 228;
	private UiButton translateButton = null;
	public static short panelHeight = 144;
	/**
	 * Rebuilt from zero on every update; a value of zero switches the button to the buy label.
	 */
	public int translateCount = 0;
	/**
	 * Static, so every instance counts the same item id; it is compared with each stack's
	 * goods.id.
	 */
	public static String translateItemId;
	/**
	 * Time in milliseconds of the last accepted press; the listener ignores presses within 5000 ms
	 * of it.
	 */
	long lastClickTime;
	/**
	 * Set by the listener and consumed by onUpdate.
	 */
	boolean pendingJump;
	
	
	public TranslateGuide(String title, short[] position, short[] size, byte layoutMode, int rows, int columns) {
		super(title, position, size, layoutMode, rows, columns);
		this.cellPositions = null;
		this.labelIds = null;
		// Offset of the guide text and icon row from the panel origin, used in paintOverlay.
		originX = 10;
		originY = 36;
		short[] buttonSize = {54, 159};
		translateButton = new UiButton(AppConfig.getContext().getString(R.string.guide_translate), "ui_game/hui_xiaoanniu2.anm", buttonSize);
		// Hidden until showTranslateButton runs with feature switch 7 open.
		translateButton.setVisible(false);
		translateButton.setTouchListener(new TranslateGuideListener(this));
		addChild(translateButton);
		setLayoutMode((byte) 1);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		boolean handled = false;
		if(visible){
			// Only event types 2, 0 and 1 are routed; any other type returns false.
			if(eventType == 2){
				handled = selectCell(x, y, eventType);
			} else if(eventType == 0){
				handled = activateCell(x, y, eventType);
			} else if(eventType == 1){
				handled = markClicked(x, y, eventType);
			}
		}
		return handled;
	}

	@Override
	protected void onUpdate() {
		if(visible){
			super.onUpdate();
			refreshTranslateCount();
			// The translate button only sets a flag; the jump to the target NPC happens here
			if(this.state == 2 && this.pendingJump) {
				if(MissionManager2.getInstance().trackedMission != null) {
					if(MissionManager2.getInstance().trackedMission.progress != null) {
						if(MissionManager2.getInstance().trackedMission.progress.npc != null) {
							MBTargetNpc o = MissionManager2.getInstance().trackedMission.progress.npc;
							GameController.getInstance().sendRequest.sendTeleportToNpc(o.mapId, o.npcId);
							ScreenEffect.setPending(true);
							this.scene.hideAllWidgets();
						}
					}
				}
				// Cleared even when the mission has no target NPC, so such a press is dropped
				// rather than retried.
				this.pendingJump = false;
			}
		}
	}
	
	@Override
	public void paint(Graphics graphics) {
	}

	@Override
	public void paintOverlay(Graphics graphics) {
			int infoColor = 0xFFFFFFFF;
			Context context = AppConfig.getContext();
			MissionInfoView mission = MissionManager2.getInstance().trackedMission;
			if (mission != null) {
				if (mission.title != null) {
					String missionNameFull = mission.title;
					// Status 1 draws green with a finished suffix, and statuses 0 and 2 keep white
					// with their own suffix. Any other status gets no suffix and color -205957.
					if (mission.status == 1) {
						infoColor = 0xFF00FF00;
						missionNameFull += "(" + context.getString(R.string.mission_finish2) + ")";
					} else if (mission.status == 0) {
						missionNameFull += "(" + context.getString(R.string.mission_status_0) + ")";
					} else if (mission.status == 2) {
						missionNameFull += "(" + context.getString(R.string.mission_status_2) + ")";
					} else {
						infoColor = -205957;
					}
					graphics.setTextSize(16F);
					int infoX = this.coords[0] + 16;
					int infoY = this.coords[1] + 3;

					graphics.setColor(infoColor);
					graphics.drawText(missionNameFull, infoX, infoY, 20);
				}

				int guideX = this.coords[0] + this.originX;
				int guideY = this.coords[1] + this.originY;

				// Guide lines are drawn only for status 0 or 1. Each line moves the icon row down
				// 20 px, so 3 lines give 60.
				if (mission.guideLines != null && (mission.status == 0 || mission.status == 1)) {
					RichTextParser.drawRich(graphics, mission.guideLines, guideX, guideY);
					guideY += mission.guideLines.length * 20;
				}
				MissionManager2.getInstance().attackWindow.drawMissionIcon(graphics, mission, guideX, guideY, panelWidth, 14);
			}
		}

	@Override
	protected void onRelease() {
		
	}
	
	public void onOpen2() {
	}
	
	public void onClose2() {
	}
	public void showTranslateButton(){
		if(GameController.getInstance().featureSwitch.isOpen(7)){
			translateButton.setVisible(true);
		}
	}
	public void hideTranslateButton(){
		translateButton.setVisible(false);
	}

	@Override
	protected boolean activateCell(short x, short y, int eventType) {
		// Returns true only when the panel is still (speed 0), state is 2 and the point is inside
		// it.
		if(!(speed != 0 || this.state != 2 || !containsPoint(x, y))){
			return true;
		}
		return false;
	}

	@Override
	protected boolean selectCell(short x, short y, int eventType) {
		if(!(speed != 0 || this.state != 2 || !containsPoint(x, y))){
			return true;
		}
		return false;
	}
	
	private boolean markClicked(short x, short y, int eventType) {
		if(!(speed != 0 || this.state != 2 || !containsPoint(x, y))){
			return true;
		}
		return false;
	}
	
	@Override
	public void show(int effect){
		super.show(effect);
		// A nonzero speed makes all three touch handlers return false.
		this.speed = 25;
	}
	
	@Override
	public void hide(int effect){
		// Hide requests are ignored unless the panel is visible and in state 2.
		if(visible && this.state==2){
			super.hide(effect);
			this.speed = 15;
		}
	}

	// Counts the translate items held in the bag and updates the button label
	public void refreshTranslateCount(){
		translateCount = 0;
		for (WidgetState slot : GameController.getInstance().gameScene.attPageBgWindow.slots) {
			if (slot != null && slot.widget != null && slot.widget.getTouchListener() != null) {
				GoodsListener goodsListener = (GoodsListener) slot.widget.getTouchListener();
				Goods goods = goodsListener.goods;
				if (goods != null) {
					if (goods.id.equals(translateItemId)) {
						// Adds the quantity of each matching stack, e.g. 3 and 2 give 5. If
						// translateItemId is null nothing matches and the count stays 0.
						translateCount += goods.quantity;
					}
				}
			}
		}
		
		// Zero or a negative total both show the buy label.
		if(translateCount<=0){
			translateButton.setTextResource(R.string.guide_Buytranslate);
		}else{
			translateButton.setText(AppConfig.getContext().getString(R.string.guide_translate)+"X"+translateCount);
		}
	}
	@Override
	public void onEnable() {
		show(this.scene.screenWidth - panelWidth);
	}

	@Override
	public void onIdle() {
		hide(this.scene.screenWidth);
	}
	

}
