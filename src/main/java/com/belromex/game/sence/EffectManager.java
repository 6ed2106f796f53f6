/*
 * Keeps the running effect emitters and a small pool of idle ones. spawn takes an emitter from the
 * pool or builds one, starts it and adds it to the active list. update advances each active
 * emitter and moves finished ones back to the pool, and render draws those still running. pool and
 * active must be assigned before spawn is used.
 */
package com.belromex.game.sence;

import com.belromex.game.GameController;
import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;

public class EffectManager
{
	private static EffectManager instance = null;

	public ArrayList pool;
	public ArrayList active;

	public static EffectManager getInstance()
	{
		if (instance == null)
		{
			instance = new EffectManager();
		}
		return instance;
	}

	public EffectManager()
	{
		this.pool = null;

		this.active = null;
	}

	public void spawn(byte effectType, long targetId, int x, int y)
	{
		EffectEmitter effect = obtain(effectType);

		effect.start(x, y, targetId);
		active.add(effect);
	}

	public void update()
	{
		// Emitters are not advanced while gameMode is 1.
		if (GameController.getInstance().gameMode != 1 && active != null) {
			for (int i = 0; i < active.size(); i++)
			{
				EffectEmitter effect = (EffectEmitter) active.get(i);
				// -128 marks an emitter that has finished
				if (effect.type == -128)
				{
					active.remove(i--);

					recycle(effect);
				}
				else
					effect.update();
			}
		}
	}

	public void render(Graphics canvas)
	{
		if (active != null)
			for (int i = 0; i < active.size(); i++)
			{
				EffectEmitter effect = (EffectEmitter) active.get(i);

				if ((effect.effects.size() == 0) || (effect.type == -128)) continue;
				effect.render(canvas);
			}
	}

	public void recycle(EffectEmitter effect)
	{
		// At most six idle emitters are kept; past that the emitter is left out of the pool.
		if (pool.size() < 6)
		{
			effect.release();

			pool.add(effect);
		}
	}

	public EffectEmitter obtain(byte type)
	{
		EffectEmitter effect = null;
		if (pool.size() > 0)
		{
			effect = (EffectEmitter) pool.get(0);

			pool.remove(0);

			// Only the type is reset here and start overwrites the rest, so obtain must be
			// followed by start, as spawn does.
			effect.type = type;
		}
		else
		{
			effect = new EffectEmitter(type);
		}

		return effect;
	}
}
