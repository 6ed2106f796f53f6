/*
 * Shows the pass conditions of the current solo dungeon run: a title, the time limit, and the
 * MissionTask's condition and progress rich-text lines, read from StateManager's current state on
 * every paint, which must therefore be a MissionTask. Its two buttons only set flags through their
 * listeners: PassBackListener's click sets exitRequested and PassOkListener's drag sets
 * backRequested. Each visible onUpdate then acts on them: the exit flag opens the shared
 * NoticePopup confirmation and records pendingAction 0, a confirming OK finishes the mission and
 * closes, and the back flag just closes.
 */
package com.belromex.game.g.solo.dungeon;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;

public class PassConditionDialog extends ControlWidget  {
	// 参数区
	private UiButton backButton = null;
	private UiButton noButton = null;
	private com.belromex.game.sence.GameScene scene = GameController.getInstance().gameScene;
	/**
	 * -1 while no prompt of this dialog is waiting, 0 while the exit confirmation is open, so an
	 * OK from the shared popup only ends the mission in that state.
	 */
	private byte pendingAction = -1;
	boolean exitRequested;
	boolean backRequested;
	public PassConditionDialog(String string, short[] s, short[] e)
	{
		super(string, s, e);
		AppConfig.getResCache();
		Context context = AppConfig.getContext();
		
		short[] setpos = {24,426};
		backButton = new UiButton(
				context.getString(R.string.solo_back),
				  "ui_game/button_danrenfubendizi2.anm",
				  setpos);
		backButton.setTouchListener(new PassOkListener(this));
		addChild(backButton);
		
		// The same position array is rewritten for the second button, at x 253 on the same row as
		// the first.
		setpos[0]=253;
		setpos[1]=426;
		noButton = new UiButton(
				context.getString(R.string.solo_no),
				  "ui_game/button_danrenfubendizi2.anm",
				  setpos);
		noButton.setFrameFixed(true);
		noButton.setTouchListener(new PassBackListener(this));
		addChild(noButton);
		
		onStateChanged(0);
	}
	public void onStateChanged(int state) {
	}


	@Override
	protected void onUpdate() {
		// Nothing is updated or acted on while hidden, so flags set before then wait until the
		// dialog is visible again.
		if ( isVisible() ) {
			backButton.update();
			noButton.update();
			
			final GameController gc = GameController.getInstance();
			Context xt = AppConfig.getContext();
			if ( exitRequested ) {
				GameUtils.showTipById(
						R.string.solo_confirm_info3,
						R.string.button_ok, R.string.button_back
						);
				
				// The shared popup is centred while this exit prompt is open, and both replies below
				// centre it again.
				NoticePopup.instance.coords[0] = (short)((scene.screenWidth-397)>>1);
				pendingAction = 0;
				// Clearing the flag here shows the prompt once per click rather than on every
				// frame.
				exitRequested = false;
			}
			if ( backRequested ) {
				requestClose();
				backRequested = false;
			}
			// Popup replies are polled each frame, and consumeNo is only polled when no OK was
			// taken in the same frame.
			if ( NoticePopup.instance.consumeOk() ) {
				switch(pendingAction){
				case 0:
					NoticePopup.instance.coords[0] = (short)((scene.screenWidth-397)>>1);
					Logger.debug("condition update", "发送指令退出副本！！");
					MissionTask ms;
					ms = (MissionTask)StateManager.getInstance().currentState;
					ms.finishMission();
					requestClose();
					break;
				default :
					pendingAction = -1;
					break;
				}
			} else if ( NoticePopup.instance.consumeNo() ) {
				switch(pendingAction){
				case 0:
					NoticePopup.instance.coords[0] = (short)((scene.screenWidth-397)>>1);
					break;
				}
				// Any "no" reply clears pendingAction, so a later OK cannot end the mission
				// without a new prompt.
				pendingAction = -1;
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		if ( isVisible() ) {			
			noButton.paintAt(g, coords[0], coords[1], null);
			backButton.paintAt(g, coords[0], coords[1], null);
			
			//文字
			//标题
			MissionTask ms;
			ms = (MissionTask)StateManager.getInstance().currentState;
			Context xt = AppConfig.getContext();
			g.setTextSize(20);
			g.drawOutlinedText(xt.getString(R.string.solo_pass_condition),coords[0]+181,coords[1]+7, 0xfffcdb7b, 3);
			
			//内容
			g.setTextSize(16);
			g.setColor(0xffffffff);
			
			// timeLimit is divided by 60 with integer division, e.g. 150 shows as 2.
			g.drawText(xt.getString(R.string.solo_pass_time)+
					(ms.info.timeLimit/60)+xt.getString(R.string.time_unit),
					coords[0]+16, coords[1]+36, 20);
			
			int y = coords[1]+36;
			int x = coords[0]+16;
			if ( null != ms.conditionLines ) {
				y += 32;
				RichTextParser.drawRich(g, ms.conditionLines, x, y);
				// The progress block starts below all condition lines, using the first line's
				// height for each; e.g. 3 lines of height 20 move y down by 60, so conditionLines
				// must not be empty here.
				y += ms.conditionLines.length*ms.conditionLines[0].height;
			}
			if ( null != ms.progressLines ) {
				y += 32;
				RichTextParser.drawRich(g, ms.progressLines, x, y);
			}
		}
	}

	@Override
	protected void onReset() {
		clearReward();
	}

	@Override
	public void dragTo(short x, short y) {}

	@Override
	protected void onRelease() {
		if ( backButton!=null ) {
			backButton.detach();
			backButton = null;
		}
		if ( null != noButton ) {
			noButton.detach();
			noButton = null;
		}
	}


	@Override
	public void show() {
		setVisible(true);
		if ( index != -1 ) {
			selected = true;
		}
		setDisabled(false);
		MissionTask ms;
		ms = (MissionTask)StateManager.getInstance().currentState;
		// Showing rebuilds the mission's progress text, and onReset's clearReward drops it again.
		ms.buildProgressText();
	}

	public void clearReward() {
		MissionTask ms;
		ms = (MissionTask)StateManager.getInstance().currentState;
		ms.progressLines = null;
	}
	@Override
	public void onLayout()
	{
		//确定整个面板的大小
		width = 363;
		height = 476;
	}
}
