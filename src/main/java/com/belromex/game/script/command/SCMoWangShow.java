/*
 * Grows runner.zoomTarget from 0 by 0.05 per update and finishes once it reaches 1.0, which takes
 * about 20 updates; SCMoWangHide runs the reverse.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

public class SCMoWangShow extends ScriptCommand
{

	@Override
	public void start()
	{
	}

	@Override
	public void update()
	{
		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("魔王眼睛出现");
			runner.zoomTarget = 0.0f;
			setState(1);

			break;
		case 1:
			runner.zoomTarget += 0.05;
			if (runner.zoomTarget >= 1.0f)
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
