/*
 * Makes a scene object visible, either at once or by fading its alpha up. State 0 finds the actor,
 * shows it and registers a FadeParams under the "type,id" key in runner.variables. State 1 then
 * raises the duration by 0.05 per update until it reaches 1.0. For DIRECT, or for typeId 7, it
 * ends on the first pass.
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
import com.belromex.game.utils.GameUtils;

/**
 * 指定对象显示
 */
public class SCObjShow extends ScriptCommand
{
	@Override
	public void start()
	{

	}

	@Override
	public void update()
	{

		// 参数1:定义为FADE或DIRECT
		// 参数2:对象类型
		// 参数3:对象ID

		String uuid = args[1] + "," + args[2];

		switch (state)
		{
		case 0:
			ScriptRunner.logInfo("对象显示");
			ObjType type = ObjType.valueOf(args[1].toUpperCase());

			// 特殊处理
			boolean shiftFlag = false;
			// Only NPC 18 is flagged, so that it is moved beside the hero once its fade begins.
			if (type.equals(ObjType.NPC) && args[2].equals("18"))
			{
				shiftFlag = true;
			}

			// 找到这个actor
			BaseRole actor = GameController.findActor(type, args[2]);
			// A missing actor leaves the state at 0, so the lookup repeats on every update.
			if (actor != null)
			{
				actor.setVisible(true);
				// The state moves to 1 before the key check, so a duplicate key still reaches
				// state 1 and continues with the entry that is already stored.
				setState(1);

				// 构造fade参数
				FadeParams fadeParams = new FadeParams();
				fadeParams.actor = actor;
				fadeParams.duration = 0;
				fadeParams.fadeType = FadeType.valueOf(args[0]
						.toUpperCase());

				// 如果没有则新建fade参数
				if (!runner.variables.containsKey(uuid))
				{
					runner.variables.put(uuid, fadeParams);
				}
				else
				{
					// 已经做过相同的事情了
					break;
				}

				// 渐变初始化
				if (fadeParams.fadeType.equals(FadeType.FADE)
						&& actor.typeId != 7)
				{
					// Only FADE on actors whose typeId is not 7 reaches here; the alpha is applied
					// at duration 0 right away, before the first state-1 step.
					Role role = (Role) actor;
					role.getStatusAlpha(fadeParams.duration);

					if (shiftFlag)
					{
						// 移到主角右边一格
						GameUtils.moveRoleToTarget(role, (short) (GameController.getInstance().hero.getX() + 1), GameController.getInstance().hero.getY());
					}
				}
			}

			break;
		case 1:

			// The entry is removed from runner.variables once the object is fully shown.
			FadeParams fadeParams = (FadeParams) runner.variables.get(uuid);

			// 瞬间改变通透度
			if ((fadeParams.fadeType.equals(FadeType.DIRECT))
					|| (fadeParams.actor.typeId == 7))
			{
				runner.variables.remove(uuid);
				setState(2);
				break;
			}

			// 渐变，改变通透度
			{
				Role role = (Role) fadeParams.actor;
				role.getStatusAlpha(fadeParams.duration);
				// 增加剩余时间
				fadeParams.duration += 0.05;
				// Starting from 0 with 0.05 per update, the duration reaches 1.0 after about 20
				// updates.
				if (fadeParams.duration >= 1.0f)
				{
					// The key stays taken until the fade completes; only then are walkability
					// refreshed and the entry removed.
					role.updateWalkability();
					runner.variables.remove(uuid);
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
