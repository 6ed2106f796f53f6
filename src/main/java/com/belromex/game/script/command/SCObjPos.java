/*
 * Moves the role whose numeric id is args[0] to the point args[1], args[2] using the checked move,
 * then finishes on the next update.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.GameUtils;

/**
 * 对象坐标设置
 */
public class SCObjPos extends ScriptCommand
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
			ScriptRunner.logInfo("对象设置坐标：");
			// Missing arguments or an unknown role are logged and skipped, but the state still
			// advances, so the script never stalls here.
			if (args != null)
			{
				long roleId = Long.parseLong(args[0]);
				GameController gameController = GameController.getInstance();
				// The result of getActor is cast to Role, so an actor of another type throws
				// ClassCastException here.
				Role actor = (Role) gameController.getActor(roleId);
				if (actor != null)
				{
					short tx = Short.parseShort(args[1]);
					short ty = Short.parseShort(args[2]);
					GameUtils.moveRoleWithCheck(actor, tx, ty);

				}
				else
				{
					ScriptRunner.logError("obj_pos：对象不存在");
				}
			}
			else
			{
				ScriptRunner.logError("obj_pos: 脚本错误");
			}
			setState(1);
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
