/*
 * Drops a weapon loot item at the player's position when args[0] is "0". It builds a LootDrop
 * owned by the player, fills in its loot info and inserts it into the scene through
 * PacketSender.sendRoleList.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.packets.GameDataLoader;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.LootDrop;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

import java.util.ArrayList;

public class SCObjDrop extends ScriptCommand
{
	@Override
	public void start()
	{
	}

	@Override
	public void update()
	{
		GameController gc = GameController.getInstance();
		GameScene gs = gc.gameScene;
		switch (state)
		{

		case 0:
			ScriptRunner.logInfo("物品掉落");

			String monsterId = args[0];
			short tx = gs.playerRole.getX();
			short ty = gs.playerRole.getY();
			// Any other id is only logged as an error and the state stays at 0, so the same error
			// is logged on every update.
			if (monsterId.equals("0"))
			{
				LootDrop ld = new LootDrop(gs);
				ld.getLootInfo().idx = 0;
				ld.setCoords(tx, ty);
				// The figure comes from column 2 of the equipment-table row chosen by
				// PacketSender.levelIndex, so levelIndex must be within the table's rows.
				ld.getLootInfo().figure = GameDataLoader.equipmentTable[PacketSender.levelIndex][2];
				ld.getLootInfo().amount = 1;
				ld.getLootInfo().ownerId = gs.playerRole.id;
				// The drop gets time 300000, an amount of 1, and the player role as owner.
				ld.getLootInfo().time = 300000;
				ld.getLootInfo().setName("武器");
				ArrayList<BaseRole> list = new ArrayList<BaseRole>();
				list.add(ld);
				// 插入到场景中
				PacketSender.sendRoleList(list);
				setState(1);
			}
			else
			{
				ScriptRunner.logError("物品掉落" + "参数错误" + monsterId);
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
