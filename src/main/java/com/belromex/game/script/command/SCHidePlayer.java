/*
 * Hides an OTHER object instantly by building an SCObjHide and driving it inline on each update
 * until it reports done.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

public class SCHidePlayer extends ScriptCommand
{
	private SCObjHide objHide;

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
			ScriptRunner.logInfo("删除小屋里人物属性");
			objHide = new SCObjHide();
			objHide.setRunner(runner);
			// The arguments follow SCObjHide's order: fade type, object type, then id, where the
			// id is SCShowPlayer.getVersionCode() turned into a string.
			objHide.args = new String[]
			{ "DIRECT", "OTHER",
					"" + SCShowPlayer.getVersionCode() };

			setState(1);
			break;
		case 1:
			objHide.update();
			if (objHide.isDone())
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
