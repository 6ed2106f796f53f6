/*
 * Holds the script until something else sets runner.paused, then clears that flag and finishes, so
 * each time the flag is set it releases only one pause command.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

public class SCPause extends ScriptCommand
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
			ScriptRunner.logInfo("脚本暂停");
			setState(1);
			break;

		case 1:
			if (runner.paused)
			{
				runner.setPaused(false);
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
