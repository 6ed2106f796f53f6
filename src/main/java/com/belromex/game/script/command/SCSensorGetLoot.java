/*
 * Shows two prompt buttons from the caozuotishi.anm sheet and holds the script until runner.paused
 * is set, while returning true for every touch. start creates both buttons hidden and registers
 * them with WidgetManager. update shows them, with args[0] as the bottom text, and later hides
 * them. end detaches them.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class SCSensorGetLoot extends ScriptCommand
{
	private UiButton topTip;
	private UiButton bottomTip;

	@Override
	public void start()
	{
		// 中央左上角
		short[] pos = new short[2];
		// The top prompt sits 50 left of and 80 above the centre; for example, an 800x480 screen
		// gives 350,160.
		pos[0] = (short) ((AppConfig.getScreenWidth() >> 1) - 50);
		pos[1] = (short) ((AppConfig.getScreenHeight() >> 1) - 80);

		topTip = new UiButton("", "ui_game/caozuotishi.anm", pos);
		topTip.setListenerType(1);
		topTip.setFrame(2);
		topTip.setVisible(false);
		topTip.setFocus(true, 1);
		WidgetManager.getInstance().addWidget(topTip);

		// 中央下方
		pos[0] = (short) (AppConfig.getScreenWidth() >> 1);
		// The bottom prompt is centred horizontally and placed 180 below the centre; for example,
		// an 800x480 screen gives 400,420.
		pos[1] = (short) ((AppConfig.getScreenHeight() >> 1) + 180);

		bottomTip = new UiButton("", "ui_game/caozuotishi.anm", pos);
		bottomTip.setListenerType(1);
		bottomTip.setFrame(3);
		bottomTip.setVisible(false);
		bottomTip.setFocus(true, 1);
		bottomTip.setTextColor(0xff0125e0);
		bottomTip.setBackgroundColor(0xffffffff);

		WidgetManager.getInstance().addWidget(bottomTip);
	}

	@Override
	public void end()
	{
		// 释放UI
		if (topTip != null)
		{
			// Each button is detached and cleared, so a second call to end skips it.
			topTip.detach();
			topTip = null;
		}
		if (bottomTip != null)
		{
			bottomTip.detach();
			bottomTip = null;
		}
	}

	@Override
	public void update()
	{
		switch (state)
		{
		case 0:

			ScriptRunner.logInfo("体感拾取");

			setState(1);
			// The buttons are created in start, so start must have run before the first update.
			bottomTip.setText(args[0]);
			bottomTip.setVisible(true);
			topTip.setVisible(true);

			break;
		case 1:

			// Once the pause flag is seen, it is cleared and both prompts are hidden before the
			// command finishes.
			if (runner.paused)
			{
				runner.setPaused(false);
				bottomTip.setVisible(false);
				topTip.setVisible(false);
				setState(2);
			}

			break;
		}
	}

	@Override
	public boolean onTouch(short x, short y, int action)
	{
		// 锁定所有触屏事件
		return true;
	}

	@Override
	public void render(Graphics g)
	{

	}
}
