/*
 * Plays an object's current animation once. It finds the actor by type and id, casts it to Role,
 * resets the skill index to 0 and sets the single-run flag.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Role;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level.ObjType;

/**
 * 驱动NPC摆出指定动作
 * 
 */
public class SCObjAction extends ScriptCommand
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
			ScriptRunner.logInfo("对象设置动画");
			// args[0] is matched against ObjType regardless of case; an unknown name throws
			// IllegalArgumentException.
			ObjType type = ObjType.valueOf(args[0].toUpperCase());
			// 找到这个actor
			BaseRole actor = GameController.findActor(type, args[1]);
			// A missing actor leaves the state at 0, so the lookup is retried on every update.
			if (actor != null)
			{
				Role role = null;
				try
				{
					// A non-Role actor throws ClassCastException, which is caught and logged; the
					// break then leaves the state at 0, so the attempt repeats.
					role = (Role) actor;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (role == null)
				{
					ScriptRunner.logError("actor类型转换错误");
					break;
				}
				// 直接切换到目标动画的第一帧
				role.setCurrentSkillIdx((byte) 0);
				// 只跑一遍
				role.setAiFlag2(true);
				setState(1);
			}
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
