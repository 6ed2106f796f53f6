/*
 * Turns the player role's auto-move on or off according to args[0], then finishes on the next
 * update.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

/**
 * 设置角色更新
 */
public class SCSetUpdateActor extends ScriptCommand
{

	@Override
	public void start()
	{

	}

	@Override
	public void update()
	{

		boolean pose = false;

		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("设置角色更新");
			// An argument of 0 disables auto-move and any other byte enables it; for example, "0"
			// gives false and "1" gives true. A string that is not a byte throws
			// NumberFormatException.
			pose = (Byte.parseByte(args[0]) == 0) ? true : false;

			GameScene gs = GameController.getInstance().gameScene;

			gs.playerRole.setAutoMoveEnabled(pose == true ? false : true);

			setState(1);
			break;

		case 1:
			setState(2);
			break;

		}

	}

	@Override
	public void end()
	{

	}

	@Override
	public void render(Graphics g)
	{

	}
}
