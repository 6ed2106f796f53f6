/*
 * Fixed 363 by 476 result panel for a solo dungeon pass. It draws a title, a level label, the
 * reward's gold amount and, for low reward types, an animated effect, plus one "no" button. Exit
 * is deferred: when exitPending is set, the next update while visible finishes the mission, closes
 * the dialog and clears the flag. result must be assigned before paint runs, since paint reads its
 * type and amount.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.mission.data.MissionReward;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class SoloPassDialog extends ControlWidget {

	private UiButton							noButton		= null;
	public MissionReward result			= null;
	public SpritePlayer effect			= null;
	private byte stage			= -1;
	/**
	 * Consumed and cleared by onUpdate, and only while the dialog is visible.
	 */
	boolean exitPending=false;
	private GameScene scene= GameController.getInstance().gameScene;
	
	
	public SoloPassDialog(String skin, short[] coords, short[] dimension) {
		super(skin, coords, dimension);
		ResCache rc = AppConfig.getResCache();
		Context context = AppConfig.getContext();

		// Position handed to the button; paint draws the button at the dialog's own coords.
		final short[] pos = new short[] { 139, 426 };

	

		noButton = new UiButton(context.getString(R.string.solo_no),
				"ui_game/button_danrenfubendizi2.anm", pos);
		noButton.setFrameFixed(true);
		noButton.setTouchListener(new BackRequestListener(this));
		addChild(noButton);

	
		effect = new SpritePlayer(rc.load(AppState.uiPath + "abcds.anm"));
		setSlot(0);
	}

	public void setSlot(int index) {
		
	}
	
	@Override
	protected void onUpdate() {
		if (!isVisible()) {
			return;
		}

		noButton.update();
		effect.play();
		GameController ctrl = GameController.getInstance();
		Context f_res = AppConfig.getContext();
		// The mission is finished before the close is requested, and the flag is cleared last so
		// the exit runs once per request.
		if(exitPending)
		{
			Logger.info("condition update","发送指令退出副本！！");
			MissionTask.finishMission();
			requestClose();
			exitPending=false;
		}
		
		
	}

	@Override
	public void paint(Graphics g) {
		if (!isVisible()) {
			return;
		}

	
		noButton.paintAt(g, coords[0], coords[1], null);
		// The effect is drawn only when the reward type is below 6, at offset (153, 124) from the
		// dialog's corner.
		if(result.type<6)
		{
		int x=coords[0]+153;
		int y=coords[1]+124;
		effect.draw(g, x, y, null);
		}
		
		Context f_res = AppConfig.getContext();
		 
		g.setTextSize(20);
		int tX=coords[0]+181;
		int tY=coords[1]+7;
		g.drawOutlinedText(f_res.getString(R.string.solo_pass_title_win), tX, tY, 0xFFFCDB7B, 3);

		g.setTextSize(20);
		g.setColor(0xFFFFFFFF);
		int iX=coords[0]+154;
		int iY=coords[1]+85;
		g.drawText(f_res.getString(R.string.solo_pass_level), iX, iY, 20);
	
		g.setColor(0xFFFFFF00);
		int cX=coords[0]+121;
		int cY=coords[1]+250;
		// The label and amount are concatenated with no separator, so an amount of 500 is drawn
		// directly after the localized gold label.
		g.drawText(f_res.getString(R.string.solo_pass_gold)+result.amount, cX, cY, 20);
	}

	@Override
	protected void onReset() {
		Logger.info("condition update","发送指令退出副本！！");
	}

	@Override
	public void dragTo(short x, short y) {

	}

	@Override
	protected void onRelease() {
		// Each resource is released and nulled, so a second release skips it.
		if (noButton != null) {
			noButton.detach();
			noButton = null;
		}
		
		
		if(effect!=null)
		{
			effect.dispose();
			effect=null;
		}
	}

	@Override
	public void show() {
		setVisible(true);
		// selected is set only when an index is assigned; -1 means none.
		if (-1 != index) {
			selected = true;
		}
		setDisabled(false);
	}
	@Override
	public void onLayout() {
		width = 363;
		height = 476;
	}
}
