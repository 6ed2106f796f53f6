/*
 * Turns a scene object to face a named direction. It finds the actor from the args[0] type and
 * args[1] id, casts it to SmartActor and sets its direction from args[2].
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.SmartActor;
import com.belromex.game.role.SmartActor.Face;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level.ObjType;

public class SCObjFace extends ScriptCommand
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
			ObjType type = ObjType.valueOf(args[0].toUpperCase());
			// 找到这个actor
			BaseRole actor = GameController.findActor(type, args[1]);
			if (actor != null)
			{
				SmartActor smartactor = null;
				try
				{
					// A failed cast is caught and logged and the state stays at 0, as it does for
					// a missing actor, so both cases are retried on the next update.
					smartactor = (SmartActor) actor;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (smartactor == null)
				{
					ScriptRunner.logError("actor类型转换错误");
					break;
				}
				// 切换到目标方向
				smartactor.setDirection((byte) Face.valueOf(args[2].toUpperCase()).ordinal());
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
