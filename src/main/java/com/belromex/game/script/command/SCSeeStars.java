/*
 * Plays the effect_guang.anm sprite once at the centre of the screen. start loads it, update
 * advances it until it is finished, render draws it, and end disposes of it.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

/**
 * 眼冒金星
 */
public class SCSeeStars extends ScriptCommand
{
	private SpritePlayer effect;

	@Override
	public void start()
	{
		// 眼冒金星
		effect = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath
				+ "effect_guang.anm"));
		effect.play();
		// Looping is turned off so that isFinished can become true and end the wait in update.
		effect.setLoop(false);

	}

	@Override
	public void end()
	{
		// The sprite is disposed of once and then cleared, so a second call to end does nothing.
		if (effect != null)
		{
			effect.dispose();
			effect = null;
		}
	}

	@Override
	public void update()
	{
		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("眼冒金星");
			setState(1);
			break;
		case 1:
			effect.update();
			if (effect.isFinished())
			{
				setState(2);
			}
			break;
		}
	}

	@Override
	public void render(Graphics g)
	{
		// 屏幕中央
		int cx = AppConfig.getScreenWidth() >> 1;
		// Shifting right by one halves each size; for example, an 800x480 screen gives the point
		// 400,240.
		int cy = AppConfig.getScreenHeight() >> 1;
		effect.draw(g, cx, cy, null);
	}
}
