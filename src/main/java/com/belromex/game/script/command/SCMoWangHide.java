/*
 * Shrinks runner.zoomTarget toward zero and then leaves the script for the game scene. State 1
 * lowers the zoom by 0.05 per update. When it reaches zero, the zoom is set to -1, an SCEnd is
 * driven inline and enterScene(false) is called. That call sends the level messages, switches to
 * scene 5, builds the hero from battle data and shows the main menu.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.game.message.EquipmentMsg;
import com.gartaro.game.message.GamePlayer;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.role.RoleActor;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class SCMoWangHide extends ScriptCommand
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
			ScriptRunner.logInfo("魔王眼睛消失");
			setState(1);
			break;
		case 1:
			// The compound assignment narrows the double step back to float; starting from 1.0,
			// the value reaches zero or below after about 20 updates.
			runner.zoomTarget -= 0.05;
			if (runner.zoomTarget <= 0.0f)
			{
				runner.zoomTarget = -1f;
				setState(2);
				SCEnd se = new SCEnd();
				se.setRunner(runner);
				se.update();
				try
				{
					// Called with false, so only the existing-account branch of enterScene runs; a
					// MessageProcessException is printed, and the command has already moved to
					// state 2.
					enterScene(false);
				}
				catch (MessageProcessException e)
				{
					e.printStackTrace();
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

	/**
	 * Both branches send the level-index and level messages, set scene 5 and stop vibration. The
	 * new-account branch also starts a battle and clears the scene, while the other branch
	 * rebuilds the hero locally.
	 */
	private void enterScene(boolean isNewAccount) throws MessageProcessException
	{

		if (isNewAccount)
		{
			PacketSender.updateLevelIndex(null, false);
			PacketSender.sendBattleStart(false);
			PacketSender.sendMessage("map_mengjing.level", "", (byte) 11, 1);

			GameController.getInstance().setSceneId((byte) 5);
			AppState.vibrationManager.stop();
			GameController.getInstance().clearScene();
		}
		else
		{
			// 老用户进入游戏
			PacketSender.updateLevelIndex(null, false);
			PacketSender.sendMessage("map_mengjing.level", "", (byte) 11, 1);

			GameController.getInstance().setSceneId((byte) 5);
			AppState.vibrationManager.stop();

			// The hero's experience, next-level experience, active role, aptitude and equipment
			// are all taken from this GamePlayer.
			GamePlayer player = PacketSender.buildBattleData(false);
			// 创建主角
			GameController gameController = GameController.getInstance();
			gameController.hero = new RoleActor();
			gameController.hero.regenValue = player.experience;

			// A next-level experience of zero is stored as 1, so maxTimeout is never zero; for
			// example, 0 becomes 1 while 350 stays 350.
			gameController.hero.maxTimeout = (player.nextLevelExperience != 0) ? player.nextLevelExperience : 1;
			gameController.hero.owner = new ItemDescription();
			gameController.hero.owner.copyFrom(player.getActiveRole());

			gameController.hero.stats = new BaseNode();
			gameController.hero.stats.copyFrom(player.getAptitude());

			// Equipment is optional. Entries for which buildGoodsBasic returns null are skipped,
			// and the rest are tagged with containerType 3 and appended to monsterList.
			if (player.equipments != null)
			{
				for (int i = 0; i < player.equipments.size(); i++)
				{
					Goods good = GameClientManager.buildGoodsBasic(player.equipments.get(i));
					if (good != null)
					{
						good.containerType = 3;
						gameController.monsterList.add(good);
					}
				}
			}

			// 显示主界面
			gameController.gameScene.mainMenu.setVisible2(true);
			// The main menu is shown last, after the hero and its goods have been set up.
			gameController.gameScene.mainMenu.show();

		}

	}
}
