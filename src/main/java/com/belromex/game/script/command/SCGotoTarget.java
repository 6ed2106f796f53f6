/*
 * Walks the player role to the point given by args[0] and args[1]. State 0 issues the checked
 * move, and state 1 polls until the role has no pending actions, then moves to the final state.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;

public class SCGotoTarget extends ScriptCommand
{

	@Override
	public void start()
	{

	}

	@Override
	public void update()
	{
		GameController gc = GameController.getInstance();
		GameScene gs = gc.gameScene;

		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("走到目标点");

			// Both arguments must parse as short; a malformed value throws NumberFormatException
			// on the first update.
			short tx = Short.parseShort(args[0]);
			short ty = Short.parseShort(args[1]);

			GameUtils.moveRoleWithCheck(gs.playerRole, tx, ty);
			setState(1);
			break;
		case 1:
			// Polled on each update, so the command finishes only after the queued walk has been
			// used up.
			if (gs.playerRole.getPendingActions().isEmpty())
			{
				setState(2);
			}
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
