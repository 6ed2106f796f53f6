/*
 * Hides a scene object either instantly or by fading its alpha down over several updates. State 1
 * reads, or else creates, a FadeParams in runner.variables under the "type,id" key. It then either
 * hides the actor at once or lowers the duration by 0.1 per update until it reaches zero.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Role;
import com.belromex.game.script.FadeParams;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level.ObjType;
import com.belromex.game.sence.ScreenEffect.FadeType;

public class SCObjHide extends ScriptCommand
{
	@Override
	public void start()
	{

	}

	@Override
	public void update()
	{

		// This is the same "type,id" key that SCObjShow uses. The entry of an SCObjShow still
		// running for this object is picked up here with its fade type and duration.
		String uuid = args[1] + "," + args[2];

		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("对象隐藏");
			setState(1);
			break;
		case 1:
			FadeParams fadeParams = (FadeParams) runner.variables.get(uuid);

			if (fadeParams == null)
			{
				// With no stored entry, the actor is looked up; if it does not exist there is
				// nothing to hide, so the command ends.
				ObjType type = ObjType.valueOf(args[1].toUpperCase());

				// 找到这个actor
				BaseRole actor = GameController.findActor(type, args[2]);
				if (actor == null)
				{
					setState(2);
					break;
				}

				fadeParams = new FadeParams();
				fadeParams.actor = actor;
				// A fresh fade-out starts at duration 1, so with the 0.1 step it takes about 10
				// updates.
				fadeParams.duration = 1;
				fadeParams.fadeType = FadeType.valueOf(args[0]
						.toUpperCase());

				runner.variables.put(uuid, fadeParams);
			}

			// 瞬间改变通透度
			if ((fadeParams.fadeType.equals(FadeType.DIRECT))
					|| (fadeParams.actor.typeId == 7))
			{
				runner.variables.remove(uuid);
				fadeParams.actor.setVisible(false);
				setState(2);
				break;
			}

			// 渐变，改变通透度
			{
				// Only FADE entries for actors whose typeId is not 7 reach this cast, and such
				// actors must be a Role.
				Role role = (Role) fadeParams.actor;
				role.getStatusAlpha(fadeParams.duration);
				// 降低剩余时间
				fadeParams.duration -= 0.1;
				if (fadeParams.duration <= 0)
				{
					// The entry must be removed, because SCObjShow skips its setup while the key
					// is present; removing it lets a later show of the same object start fresh.
					runner.variables.remove(uuid);
					fadeParams.actor.setVisible(false);
					role.updateWalkability();
					setState(2);
				}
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
