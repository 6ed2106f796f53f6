/*
 * Buffers incoming game messages by code and applies them to the scene on each dispatch call. put
 * stores a message under its code and replaces any earlier one with that code, so only the latest
 * per code waits for the next dispatch. dispatch runs a fixed list of handlers. Each handler takes
 * one code, casts the message to that code's type and updates the scene, mission, tip or effect
 * managers. Codes not handled here stay in the map.
 */
package com.belromex.game.sence;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.ArenaRankingPush;
import com.gartaro.game.message.MailListResponse;
import com.gartaro.game.message.NpcIdMessage;
import com.gartaro.game.message.PlayerStatusPush;
import com.gartaro.game.message.Push2502Message;
import com.gartaro.game.message.PrayPush;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.game.message.PushDailyRewardMessage;
import com.gartaro.game.message.StoryMessage;
import com.gartaro.game.message.TemporaryProp;
import com.gartaro.game.message.TemporaryPropsPush;
import com.gartaro.game.message.ValueCapacityPush;
import com.belromex.game.GameController;
import com.belromex.game.client.pushhandle.PushHandle7008;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.KillMonsterTask;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.Fighter2;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.goods.GoodsEffectManager;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.concurrent.ConcurrentHashMap;

public class PushMessageDispatcher
{
	/**
	 * Maps each code to its latest message; ConcurrentHashMap lets put and take run on different
	 * threads without extra locking.
	 */
	private ConcurrentHashMap pending = new ConcurrentHashMap();

	private static PushMessageDispatcher instance;

	public static PushMessageDispatcher getInstance()
	{
		if (instance == null)
		{	
			instance = new PushMessageDispatcher();
		}
		return instance;
	}
	/**
	 * Removes and returns the message for the code, or null if none is pending.
	 */
	public AbstractMessage take(int key)
	{
		return (AbstractMessage) this.pending.remove(Integer.valueOf(key));
	}

	public void put(int code, AbstractMessage message)
	{
		this.pending.put(Integer.valueOf(code), message);
	}

	public void dispatch()
	{
		// Skips all handlers when nothing is pending; otherwise each handler takes only its own
		// code, so one call applies at most one message per code.
		if (!this.pending.isEmpty())
		{
			applyMapOffset();
			applyPlayerStatus();

			handlePlot();
			applyRoleUpdate(); 

			applyOverlay();

			showActivity();
			showChatMessage();
			playEffect();

			ignoreMessage();
			applyPanel();
			showFunctionTip();
		}
	}

	private void applyOverlay()
	{
		GameScene gameScene = GameController.getInstance().gameScene; 

		// The message is taken even when giftPackItem is null, and is then lost.
		AbstractMessage message = take(7111);

		if ((message != null) && (gameScene.giftPackItem != null))
		{
			PushDailyRewardMessage push = (PushDailyRewardMessage)message;

			gameScene.minimap.setPrizes(push.today, push.tomorrow, push.dayLoginTime, push.dayOnlineTime);

			gameScene.giftPackItem.show();
		} 
	}

	private void applyMapOffset()
	{
		GameScene gameScene = GameController.getInstance().gameScene; 

		// Code 1203 carries a value and a capacity, which are shown as rage in the input window.
		AbstractMessage message = take(1203);

		if (message != null)
		{
			ValueCapacityPush command = (ValueCapacityPush)message;

			gameScene.inputWindow.setRage(command.value, command.capacity);
		}
	}

	private void applyPlayerStatus()
	{
		GameScene gameScene = GameController.getInstance().gameScene; 

		AbstractMessage	message = take(2001);

		// As with 7111, a 2001 mail list is taken even when itemBar is null, and is then dropped.
		if ((message != null) && (gameScene.itemBar != null))
		{
			MailListResponse command = (MailListResponse)message;

			gameScene.itemBar.setMails(command.mails, command.page);
		}
	}

	private void showChatMessage()
	{
		GameScene gameScene = GameController.getInstance().gameScene; 

		AbstractMessage message = take(1013);

		if (message != null)
		{
			PlayerStatusPush update = (PlayerStatusPush)message;

			StringBuffer buffer;

			// Both zero clears the text; otherwise only the positive parts are shown, e.g. icon 3,
			// hp 50, mp 20 gives "3:<#FF000050><#FFFFFF/><#0e5fd020>". If neither is positive but
			// they are not both zero, the text stays unchanged.
			if ((update.hp == 0) && (update.mp == 0))
			{
				gameScene.closeButton.setText("");
			}
			else if ((update.hp > 0) && (update.mp > 0))
			{
				buffer = new StringBuffer();

				buffer.append(String.valueOf(update.icon) + ":");

				buffer.append("<#FF0000" + update.hp + ">");

				buffer.append("<#FFFFFF" + "/" + ">");

				buffer.append("<#0e5fd0" + update.mp + ">");

				gameScene.closeButton.setText(buffer.toString());
			}
			else if (update.hp > 0)
			{
				buffer = new StringBuffer();

				buffer.append(String.valueOf(update.icon) + ":");

				buffer.append("<#FF0000" + update.hp + ">");

				gameScene.closeButton.setText(buffer.toString());
			}
			else if (update.mp > 0)
			{
				buffer = new StringBuffer();

				buffer.append(String.valueOf(update.icon) + ":");

				buffer.append("<#0e5fd0" + update.mp + ">");

				gameScene.closeButton.setText(buffer.toString());
			}

			// Set for any 1013 message; ToggleCursorListener clears it again on drag.
			gameScene.isVisible = true;
		}
	}

	private void playEffect()
	{
		AbstractMessage	message = take(1146);

		if (message != null)
		{
			TemporaryPropsPush push = (TemporaryPropsPush)message;

			// A non-empty list shows goods effect 1 with the first prop's remaining time; an empty
			// or null list removes that effect.
			if ((push.temporaryProps != null) && (push.temporaryProps.size() > 0))
			{
				TemporaryProp prop = (TemporaryProp)push.temporaryProps.get(0);

				GoodsEffectManager.getInstance().addEffect((byte)1, prop.remainingTime, null);
			}
			else
			{
				GoodsEffectManager.getInstance(). removeEffect((byte)1);
			}

		}
	}

	private void applyRoleUpdate()
	{
		GameScene gameScene = GameController.getInstance().gameScene; 

		AbstractMessage message = take(7009);

		if (message != null)
		{
			NpcIdMessage pushNpcId = (NpcIdMessage)message;

			// The actor found by id is cast to Fighter2 and passed to the mission manager to open
			// its options.
			Fighter2 npc = (Fighter2)gameScene.getActorById(pushNpcId.getNpcId());

			MissionManager2.getInstance().openNpcOptions(npc);
		}
	} 

	private void handlePlot()
	{
		AbstractMessage	message = take(7008);

		if (message != null)
		{
			StoryMessage update = (StoryMessage)message;
			
			// A null story is only logged, and "copy" switches to a kill-monster task state. Any
			// other story runs only while PushHandle7008.storyTriggered is set: it loads the
			// script, closes the big and secondary guide windows and resets the role table.
			// Otherwise the message is dropped.
			if (update.getStory() == null) {
				Logger.log("", "7008  剧情为空");
			} else if (update.getStory().equalsIgnoreCase("copy"))
			{
				StateManager.getInstance().setState(new KillMonsterTask(update.getStory(), update.getArgs()));
			} else if (PushHandle7008.storyTriggered){
				ScriptRunner.getInstance().load(update.getStory());

				HudLayoutManager.getInstance().closeBigWindows();

				MissionManager2.getInstance().guideWindowSecondary.requestClose();

				GameController.getInstance().getRoleTable().reset(); 
			}
		}
	}

	private void showFunctionTip()
	{
		AbstractMessage message = take(1127);

		if (message != null)
		{ 
			PromptMessage tips = (PromptMessage)message; 

			FunctionTipManager.getInstance().enqueueTip(tips); 
		}
	}

	private void showActivity()
	{
		AbstractMessage message = take(2502);

		if (message != null)
		{
			Push2502Message push = (Push2502Message)message;

			// Passes the whole 2502 message to the shared activity window instance.
			ActivityMainWindow.instance.setActivityData(push);
		}
	}

	private void ignoreMessage()
	{
		// Clears any pending 1148 message; no further action is taken on it.
		AbstractMessage	message = take(1148);

		if (message != null)
		{
			PrayPush msg = (PrayPush)message;
		}
	}

	private void applyPanel()
	{ 
		GameScene gameScene = GameController.getInstance().gameScene; 

		// In gameMode 5 the 3021 message is not taken, so it stays pending until a dispatch in
		// another mode.
		if ((GameController.getInstance().gameMode == 5)) return;

		AbstractMessage message = take(3021);

		if (message != null){
			ArenaRankingPush push = (ArenaRankingPush)message;

			// An arena ranking push turns auto-fight on before the PvP rank panel is shown.
			gameScene.setAutoFight(true); 

			GameController.getInstance().gameScene.pvpRankPanel.show();
		}
		
	}

}
