/*
 * Starts a full-screen fade-out and then polls ScreenEffect on each update, completing only once
 * the fade is finished.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.ScreenEffect;
import com.belromex.game.sence.ScreenEffect.FadeType;
import com.belromex.game.sence.ScreenEffect.ScreenFade;

public class SCScreenFadeOut extends ScriptCommand
{
	@Override
	public void start()
	{
	}

	@Override
	public void update()
	{
		// screen_fade_out,*	(定义为FADE或者DIRECT)

		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("屏幕淡出");
			// The fade type comes from args[0] regardless of case; an unknown name throws
			// IllegalArgumentException before the state advances.
			ScreenEffect.startFade(ScreenFade.OUT, FadeType.valueOf(args[0]
					.toUpperCase()));
			setState(1);
			break;
		case 1:
			if (ScreenEffect.isFadeFinished())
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
