/*
 * Shows a one-row strip of four 64-pixel cells. Cell 0 holds whichever of the three summon buttons
 * (0-2) is visible, and cells 1-3 hold mode buttons 3-5. A type-1 touch on a visible button stores
 * its index in selectedIndex and raises summonPending. The next onUpdate consumes that flag:
 * indices 0-2 toggle the mode buttons, and 3-5 highlight the chosen button and send pet attack
 * mode 3, 2 or 1. The arrow animation runs and is drawn only while a summon button is visible; its
 * sequence is 0 while the mode buttons are shown and 1 while they are hidden.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

/**
 * 召唤之间的界面
 */
public class SummonedWindow extends ControlWidget {
	// 按钮
	public UiButton[] buttons = null; // 召唤之间的按钮
	/**
	 * Top-left corner of each cell relative to the window, filled in the constructor as (0,0),
	 * (64,0), (128,0), (192,0).
	 */
	public short[][] gridPositions = null;
	// 动画
	private SpritePlayer animation = null;
	// 选中的按钮索引
	public int selectedIndex = -1;
	private GameScene sceneState;

	/**
	 * Set by selectSlot and cleared by the next onUpdate, so touch handling only records a choice
	 * and its effects run in the update pass.
	 */
	private boolean summonPending;

	public SummonedWindow(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);
		sceneState = GameController.getInstance().gameScene;
		gridPositions = new short[4][2];
		int rowIndex = 0;
		int colIndex = 0;
		for (int i = 0; i < gridPositions.length; i++) {
			// With four cells rowIndex is always 0 and colIndex runs 0-3, so i = 2 gives (128, 0).
			rowIndex = i / 4;
			colIndex = i % 4;
			gridPositions[i][0] = (short) (colIndex * 64 + 0);
			gridPositions[i][1] = (short) (rowIndex * 64 + 0);
		}
		
		ResCache resCache = AppConfig.getResCache();
		animation = new SpritePlayer(
				resCache.load(AppState.uiPath + "ui_game/" + "zhaohuan_jiantou.anm"));
		// Sequence 1 matches the mode buttons starting hidden; showTreasureSlots switches to 0.
		animation.setSequence(1);
		
		createButtons();

		// 设置Debug名字
		setText("SummonedWindow");
	}
	
	
	public void  createButtons() {
		// Six buttons: 0-2 share cell 0 at (12, 12) and getSlotAt returns the first visible one
		// among them; 3-5 sit 12 pixels into cells 1-3.
		buttons = new UiButton[gridPositions.length + 2];
		short[] tmpPos = new short[2];

		tmpPos[0] = (short) (gridPositions[0][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[0][1] + 12);
		buttons[0] = new UiButton("", "ui_game/zhaohuan_gou.anm", tmpPos);
		buttons[0].setTouchListener(new SummonGouListener(this));
		// Button 0 is the only one visible at start.
		buttons[0].setVisible(true);
		WidgetManager.getInstance().registerWidget(buttons[0]);
		

		tmpPos[0] = (short) (gridPositions[0][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[0][1] + 12);
		buttons[1] = new UiButton("", "ui_game/zhaohuan_kl.anm", tmpPos);
		buttons[1].setTouchListener(new SummonKlListener(this));
		buttons[1].setVisible(false);
		WidgetManager.getInstance().registerWidget(buttons[1]);
		
		tmpPos[0] = (short) (gridPositions[0][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[0][1] + 12);
		buttons[2] = new UiButton("", "ui_game/zhaohuan_putong.anm", tmpPos);
		buttons[2].setTouchListener(new SummonPutongListener(this));
		buttons[2].setVisible(false);
		WidgetManager.getInstance().registerWidget(buttons[2]);
		

		tmpPos[0] = (short) (gridPositions[1][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[1][1] + 12);
		buttons[3] = new UiButton("", "ui_game/zhaohuan_xiuxi.anm", tmpPos);
		buttons[3].setFrameFixed(true);
		buttons[3].setTouchListener(new SummonXiuxiListener(this));
		buttons[3].setVisible(false);
		

		tmpPos[0] = (short) (gridPositions[2][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[2][1] + 12);
		buttons[4] = new UiButton("", "ui_game/zhaohuan_gensui.anm", tmpPos);
		buttons[4].setFrameFixed(true); 
		buttons[4].setTouchListener(new SummonGensuiListener(this));
		buttons[4].setVisible(false);
		

		tmpPos[0] = (short) (gridPositions[3][0] + 12); // 偏移量调整
		tmpPos[1] = (short) (gridPositions[3][1] + 12);
		buttons[5] = new UiButton("", "ui_game/zhaohuan_gongji.anm", tmpPos);
		buttons[5].setFrameFixed(true);  
		buttons[5].setTouchListener(new SummonGongjiListener(this));
		buttons[5].setVisible(false);	
	}


	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean ret = false;
		// Types 2 and 0 only report whether the point lands on a visible button; only type 1
		// changes the selection, and any other type returns false.
		if (!visible) {
			return false;
		}

		if (type == 2) {
			ret = checkHoverSlot(x, y, type);
		} else if (type == 0) {
			ret = checkTouchSlot(x, y, type);
		} else if (type == 1) {
			ret = selectSlot(x, y, type);
		}
		
		return ret;
	}

	@Override
	protected void onUpdate() {

		if (!visible) {
			return;
		}
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && buttons[i].visible) {
				buttons[i].update();
			}
		}
		
		// The arrow advances only while a summon button is shown, the same test paint uses before
		// drawing it.
		if(buttons[0].visible || buttons[1].visible || buttons[2].visible){
			animation.play();
			animation.update();
		}
		
		if (summonPending){
			// Clearing the flag first makes each selection act once, even if no branch below
			// matches.
			summonPending = false;
			// Indices 0-2 toggle the mode buttons: hidden if button 3 is already shown, otherwise
			// shown.
			if(selectedIndex < 3){
				if (isXiuxiReady()){
					hideTreasureSlots();
				}else{
					showTreasureSlots();
				}
			}else if(selectedIndex == 3){
				// Mode codes sent per index: 3 gives 3, 4 gives 2, 5 gives 1; the frame change
				// marks the chosen button locally.
				showResultXiuxi();
				GameController.getInstance().sendRequest.sendPetAttackMode((byte)3);
			}else if(selectedIndex == 4){
				showResultGensui();
				GameController.getInstance().sendRequest.sendPetAttackMode((byte)2);
			}else if(selectedIndex == 5){
				showResultGongji();
				GameController.getInstance().sendRequest.sendPetAttackMode((byte)1);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && buttons[i].visible) {
				// Buttons are painted offset by the window's coords because their positions are
				// relative to the window.
				buttons[i]
						.paintAt(g, coords[0], coords[1], null);
			}
		}
		if(!buttons[0].visible && !buttons[1].visible && !buttons[2].visible)
			return;
		
		// The arrow is drawn at x + 52, y + 24 relative to the window, inside cell 0.
		animation.draw(g, coords[0] + 64 - 12,
				coords[1] + 24, null);
	}

	@Override
	protected void onReset() {
		selectedIndex = -1;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {

		// Afterwards buttons and gridPositions are null, and onUpdate, paint and getSlotAt
		// dereference them, so release must be the last call on the window.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].detach();
				buttons[i] = null;
			}
		}
		buttons = null;
		gridPositions = null;

		if (animation != null) {
			animation.dispose();
			animation = null;
		}

	}

	@Override
	public void show() {
		setVisible(true);
		if (index != -1) {
			selected = true;
		}
	}
	
	private boolean checkHoverSlot(short x, short y, int type){
		boolean ret = false;
		if (GameController.getInstance().isInGame()) {
			// Subtracting coords gives window-relative points, which getSlotAt compares against
			// gridPositions.
			int idx = getSlotAt((short) (x - coords[0]),
					(short) (y - coords[1]));
			if (idx >= 0 && buttons[idx] != null && buttons[idx].visible) {
				ret = true;
			}
		}
		return ret;
	}
	
	private boolean checkTouchSlot(short x, short y, int type){
		boolean ret = false;
		if (GameController.getInstance().isInGame()) {
			int idx = getSlotAt((short) (x - coords[0]),
					(short) (y - coords[1]));
			if (idx >= 0 && buttons[idx] != null && buttons[idx].visible) {
				ret = true;
			}
		}
		return ret;
	}
	
	private boolean selectSlot(short x, short y, int type){
		boolean ret = false;
		if (GameController.getInstance().isInGame()) {
			int idx = getSlotAt((short) (x - coords[0]),
					(short) (y - coords[1]));
			if (idx >= 0 && buttons[idx] != null && buttons[idx].visible) {
				// Only this type-1 path changes selectedIndex; the other touch types leave it
				// alone.
				selectedIndex = idx;
				ret = true;
				summonPending = true;
			}
		}
		return ret;
	}

	// 第一格对应当前可见的召唤按钮(0-2)，其余格对应按钮3-5
	public int getSlotAt(short x, short y) {
		int index = 0;
		// Edges are inclusive and neighbouring cells share them, so x = 64 matches cell 0 first;
		// cells 1-3 return i + 2, so local (100, 10) gives 3.
		for (byte i = 0; i < gridPositions.length; i++) {
			if (x >= gridPositions[i][0] - 0
					&& x <= gridPositions[i][0] + 64 + 0
					&& y >= gridPositions[i][1] - 0
					&& y <= gridPositions[i][1] + 64 + 0) {
				if (i != 0) {
					return i + 2;
				}
				if (buttons[0].visible) {
					return index;
				}
				if (buttons[1].visible) {
					return 1;
				}
				if (buttons[2].visible) {
					return 2;
				}
				// With no summon button visible the loop continues, so x = 64 then falls into cell
				// 1 and returns 3, and other points return -1.
				Logger.log("SummonedWindow checkTouchGrid", "cant find summoned type!!!");
			}
		}
		return -1;
	}
	
	public void showTreasureSlots(){
		buttons[3].setVisible(true);
		buttons[4].setVisible(true);
		buttons[5].setVisible(true);
		animation.setSequence(0);
	}
	
	@Override
	public void updateChildren() {
		// Hides all six buttons, which also stops the arrow in onUpdate and paint.
		buttons[0].setVisible(false);
		buttons[1].setVisible(false);
		buttons[2].setVisible(false);
		hideTreasureSlots();
	}
	
	public void hideTreasureSlots(){
		buttons[3].setVisible(false);
		buttons[4].setVisible(false);
		buttons[5].setVisible(false);
		animation.setSequence(1);
	}
	
	public void showResultGongji(){
		// Frame 1 marks the chosen mode and frame 0 the others; the three result methods differ
		// only in which button gets frame 1.
		buttons[3].setFrame(0);
		buttons[4].setFrame(0);
		buttons[5].setFrame(1);
	}
	
	public void showResultXiuxi(){
		buttons[3].setFrame(1);
		buttons[4].setFrame(0);
		buttons[5].setFrame(0);
	}
	
	public void showResultGensui(){
		buttons[3].setFrame(0);
		buttons[4].setFrame(1);
		buttons[5].setFrame(0);
	}
	
	public boolean isXiuxiReady(){
		// Buttons 3-5 are only ever shown or hidden together here, so button 3 stands for all
		// three.
		return buttons[3].isVisible();
	}

	@Override
	public void onLayout() {
		// 256 is four 64-pixel cells across, and 64 is one cell down.
		width = 256;
		height = 64;
	}

}
