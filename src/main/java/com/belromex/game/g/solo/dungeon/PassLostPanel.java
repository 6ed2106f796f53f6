/*
 * Shows the failed-run panel: an animated title background, a lost title, a fixed rich-text
 * message parsed once at construction, and a single back button. The button's PassLostBackListener
 * only sets exitRequested; the next visible onUpdate ends the mission held as StateManager's
 * current state and closes the panel, with no confirmation step. onRelease detaches the button,
 * disposes the animation and drops the text lines.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class PassLostPanel extends ControlWidget  {
	// 参数区
	
	private UiButton backButton = null;
	private SpritePlayer bgAnim = null;
	public	TextLine[] textLines = null;
	private com.belromex.game.sence.GameScene scene = GameController.getInstance().gameScene;
	boolean exitRequested;
	public PassLostPanel(String string, short[] s, short[] e)
	{
		super(string, s, e);
		ResCache res = AppConfig.getResCache();
		Context context = AppConfig.getContext();
		bgAnim = new SpritePlayer( res.load(
				  AppState.uiPath + "ui_game/"+"title_bg.anm"));
		
		String str;
		str = context.getString(R.string.solo_pass_text_lost);
		textLines = RichTextParser.parseRich( str, 364, 24, 16);
		
		short[] setpos = {160,127};
		backButton = new UiButton(
				context.getString(R.string.solo_no),
				  "ui_game/pge_operate_button_bg.anm",
				  setpos);
		backButton.setFrameFixed(true);
		backButton.setTouchListener(new PassLostBackListener(this));
		addChild(backButton);
		
		onStateChanged(0);
	}
	public void onStateChanged(int state) {
	}


	@Override
	protected void onUpdate() {
		if ( isVisible() ) {
			backButton.update();
			// The background animation advances only while visible, once per update.
			bgAnim.play();
			final GameController gc = GameController.getInstance();
			Context xt = AppConfig.getContext();
			if ( exitRequested ){
				Logger.debug("condition update", "发送指令退出副本！！");
				//发送出副本指令
				MissionTask ms;
				ms = (MissionTask)StateManager.getInstance().currentState;
				ms.finishMission();
				requestClose();
				// Clearing the flag after closing makes each click end the mission once.
				exitRequested=false;
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		if ( isVisible() ) {			
			backButton.paintAt(g, coords[0], coords[1], null);
			// The animation is centred horizontally on half of hitRect[2]; e.g. hitRect[2] of 396
			// puts it at coords[0]+198, the same x as the title.
			int coX = coords[0]+(hitRect[2]>>1);
			int caY = coords[1]+12;
			bgAnim.draw(g, coX, caY, null);
			//文字
			//标题
			Context xt = AppConfig.getContext();
			g.setTextSize(20);
			g.drawOutlinedText(xt.getString(R.string.solo_pass_title_lost),coords[0]+198,coords[1]+7, 0xfffcdb7b, 3);
			
			//内容
			if ( null != textLines ) {
				int y = coords[1]+32;
				int x = coords[0]+16;
				RichTextParser.drawRich(g, textLines, x, y);
			}
		}
	}

	@Override
	protected void onReset() {
		// Reset only writes a debug line; the panel keeps its text and flags.
		Logger.debug("condition update", "发送指令退出副本！！");
	}

	@Override
	public void dragTo(short x, short y) {}

	@Override
	protected void onRelease() {
		if ( backButton!=null ) {
			backButton.detach();
			backButton = null;
		}
		if ( null != bgAnim ) {
			bgAnim.dispose();
			bgAnim = null;
		}
		// With textLines dropped, paint skips the message.
		textLines = null;
	}


	@Override
	public void show() {
		setVisible(true);
		if ( index != -1 ) {
			selected = true;
		}
		setDisabled(false);
	}

	@Override
	public void onLayout()
	{
		//确定整个面板的大小
		width = 396;
		height = 183;
	}
}
