/*
 * Runs the dial mini-game from outside its view. openDialGame either counts a preload step or
 * builds, hides and registers the centred view. bindGameInfo shows the view when the player is in
 * game and this controller is idle. tick, polled each frame, hands the stop index to the view and
 * closes the round once the view reports its target angle reached.
 */
package com.belromex.game.widgets.ui.minigame.dial;

import com.gartaro.engine.AppConfig;
import com.gartaro.game.message.MiniGame;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.List;

public class DialController {

	/**
	 * tick acts only on 2 (waiting for the wheel to stop) and 3 (spin over); finishSpin returns to
	 * 0, and bindGameInfo moves from 0 to 1.
	 */
	public byte state;
	
	public MiniGame gameInfo;
	
	public List rewards = null;
	
	public String iconPath;
	
	public boolean spinRequested;
	/** 等待停止的转盘位置索引 */
	public int pendingIndex = -1;
	
	public String pendingItem = null;
	
	/** 转盘界面对象 */
	public DialGameView dialView = null;
	
	public DialController(){
		rewards = new ArrayList();
		state = 0;
	}
	
	public void openDialGame(boolean preload){
		short[] coords;
				
		if(!preload){
			coords = new short[4];
			coords[0] = 360;		// 点击坐标x
			coords[1] = 0;		// 点击坐标y
			coords[2] = 40;		// 点击区域宽度
			coords[3] = 40;		// 点击区域高度
			short[] pos = new short[2];
			// Centres the 400 by 474 view: on a 1280-wide screen x is (1280 - 400) >> 1 = 440.
			pos[0] = (short)((AppConfig.getScreenWidth() - 400) >> 1);
			pos[1] = (short)((AppConfig.getScreenHeight() - 474) >> 1);
			dialView = new DialGameView("ui_game/huodong_by2.anm", pos, coords);
			dialView.setStateListener(null);
			dialView.setVisible(false);
			dialView.index = 41;
			WidgetManager.getInstance().addWidget(dialView);
			GameController.getInstance().loadedCount++;
		}else{
			GameController.getInstance().totalLoadSteps++;
		}
	}
	
	public void tick(){
		switch(state){
		case 2: // 等待转盘停止
			requestStop();
			break;
		case 3: // 转动结束
			finishSpin();
			break;
		}
	}
	
	public void setState(byte state) {
		this.state = state;
	}
	
	private void showDialIfHidden() {
		if (!dialView.isVisible()) {
			dialView.show();
		}
	}
	private void requestStop() {
		if (spinRequested) {
			// The index reaches prepareStop only once; -1 marks it used, so a later stop needs a
			// new index.
			if (pendingIndex >= 0) {
				dialView.prepareStop(pendingIndex);
				pendingIndex = -1;
			}
			dialView.setState((byte) 6);
			spinRequested = false;
		}
		if (dialView.isAngleReached()) {
			setState((byte) 3);
		}
	}
	
	private void finishSpin() {
		if (pendingItem != null) {
			GameController.getInstance().noticeWindow.loadSprite(pendingItem);
			pendingItem = null;
		}
		// Reports the round over before the view pauses in state 7, which after two seconds sets
		// this controller back to 1.
		GameController.getInstance().sendRequest.sendStopRound();
		// 转盘动画结束后停留一会儿自动关闭
		if(dialView != null){
			dialView.setState((byte) 7);
		}
		setState((byte) 0);
	}

	public void bindGameInfo(MiniGame mgs){
		this.gameInfo = mgs;
		if (GameController.getInstance().isInGame() && this.state == 0) {
			setState((byte) 1);
			showDialIfHidden();
		}
	}
}
