/*
 * Shows args[0] as a toast message, then waits until the effects manager is empty before
 * completing.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.utils.ToastMessage;

/**
 * 屏幕文字提示
 */
public class SCScreenTip extends ScriptCommand
{
	/**
	 * 启动
	 */
	@Override
	public void start()
	{

	}

	/**
	 * 刷新
	 */
	@Override
	public void update()
	{
		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("屏幕文字提示");
			ToastMessage mtm = new ToastMessage(args[0]);
			// The toast is created invisible before it is handed to GameUtils.addMessage.
			mtm.setVisible(false);
			GameUtils.addMessage(mtm);
			setState(1);
			break;

		case 1:
			GameController gameController = GameController.getInstance();
			// The wait checks the whole effects manager rather than just this toast, so any other
			// active effect also holds the script here.
			if (gameController.effectsManager.isEmpty())
			{
				setState(2);
			}
			break;
		}
	}

	/**
	 * 结束
	 */
	@Override
	public void end()
	{

	}

	@Override
	public void render(Graphics g)
	{

	}
}
