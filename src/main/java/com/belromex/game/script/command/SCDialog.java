/*
 * Shows one line of script dialogue either as a timed bubble over the player or in an NPC dialog
 * window. start builds the hidden window and registers it with WidgetManager, the first update
 * fills and shows it or sets the player's name text, and end detaches the window. The command
 * completes once finished is true and the player's name tag has expired.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.mission2.NpcDialog;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.WidgetManager;

/**
 * 对话框显示 argument1：0=主角冒泡说话，否则为说话者
 * argument2：argument1为0时是显示时长，否则为文字内容
 * argument3：argument1为0时的文字内容
 * 
 * 
 */

public class SCDialog extends ScriptCommand {

	private NpcDialog dialog;

	private boolean finished;

	@Override
	public void start() {

		GameController controller = GameController.getInstance();
		GameScene game = controller.gameScene;
		short[] bounds = new short[] { 0, 0, 0, 0 };
		// Shift binds looser than subtraction, so x is (screenWidth - 745) >> 1.
		short[] position = new short[] { (short) (game.screenWidth - 745 >> 1), (short) (game.screenHeight - 216) };
		dialog = new NpcDialog("ui_game/guide_window.anm", position, bounds);
		dialog.setVisible(false);
		dialog.index = 55;
		dialog.addFlag(NpcDialog.CONTINUOUS);
		WidgetManager.getInstance().addWidget(dialog);
	}

	@Override
	public void end() {

		if (dialog != null) {
			dialog.detach();
			dialog = null;
		}
	}

	@Override
	public void update() {
		switch (state) {
		case 0: {
			// 生成对话框
			finished = false;
			String content;
			// First argument "0" means narration: Dialog(0,3000,hi) shows hi over the player with
			// time 3000 and sets finished at once.
			if (args[0].equals("0")) {
				// 旁白
				long time = Long.parseLong(args[1]);
				content = args[2];
				GameController.getInstance().gameScene.playerRole.setNameText(content, time);
				finished = true;
			} else {
				String who = args[0];
				content = args[1];
				// This path needs start to have created dialog; finished is set true here only on
				// the narration path.
				dialog.setContent(who, content);
				dialog.show();
				dialog.setStateListener(new SCDialogCallback(this));
			}

			ScriptRunner.logInfo("生成对话框：" + content);
			setState(1);
			break;
		}
		case 1:
			// 判断对话框是否可以消失
			if (finished && GameController.getInstance().gameScene.playerRole.getNameTag().isExpired()) {
				setState(2);
			}
			break;
		}
	}

	@Override
	public void render(Graphics g) {
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		// While a speaker's window is showing, touches are not reported handled.
		return finished || !dialog.visible;
	}
}
