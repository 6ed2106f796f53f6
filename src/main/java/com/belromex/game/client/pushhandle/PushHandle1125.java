/*
 * Rebuilds two skill lists on the shared GameController from a SkillListMessage. First it empties
 * mapActors and refills it with one SceneMessage copied from each profession skill. Then it
 * empties actorsOnMap and fills it with a skill built from each fight skill whose skillId matches
 * an id now in mapActors. The profession pass must run first, because the fight pass looks its
 * entries up there. Both incoming lists are drained as they are read, so the message is left with
 * empty lists afterwards.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.SkillBase;
import com.gartaro.game.message.SkillListMessage;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.skill2.ConfigurableSkill;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 初始化所有职业技能与主动技能。
 */
public class PushHandle1125 implements PushHandler {
	/**
	 * Read from the controller once, when the handler object is built; it builds each active skill
	 * below.
	 */
	private GameClientManager gameClient = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage msg) throws MessageProcessException {
		SkillListMessage skillListMessage = (SkillListMessage) msg;
		// 清空职业技能
		GameController gameContext = GameController.getInstance();
		if (!gameContext.mapActors.isEmpty()) {
			gameContext.mapActors.clear();
		}
		// 载入职业技能
		while (skillListMessage.professionSkills.size() > 0) {
			// The loop takes the head of the list and removes it until the list is empty, so order
			// is kept; three profession skills give mapActors three entries in the same order.
			SkillBase s = (SkillBase) skillListMessage.professionSkills.get(0);
			// update skill list
			skillListMessage.professionSkills.remove(0);
			SceneMessage sceneMessage = new SceneMessage();
			sceneMessage.copyFrom(s);
			gameContext.mapActors.add(sceneMessage);
		}
		// 初始化所有的主动技能
		if (!gameContext.actorsOnMap.isEmpty()) {
			gameContext.actorsOnMap.clear();
		}
		// This pass relies on mapActors already holding this message's profession skills, filled
		// by the loop above.
		while (skillListMessage.fightSkills.size() > 0) {
			FightSkill f = (FightSkill) skillListMessage.fightSkills.get(0);
			// update skill list
			skillListMessage.fightSkills.remove(0);
			SceneMessage sceneMessage = null;
			// Linear search; the first entry with an equal id wins, so with duplicate ids the
			// earlier profession skill is used.
			for (SceneMessage to : gameContext.mapActors) {
				if (to.id.equals(f.skillId)) {
					sceneMessage = to;
					break;
				}
			}
			// A fight skill with no matching profession skill is dropped, and actorsOnMap gets
			// nothing for it.
			if (sceneMessage != null) {
				ConfigurableSkill skill = gameClient.buildSkill(sceneMessage, f);
				gameContext.actorsOnMap.add(skill);
			}
		}
		if (Logger.isDebugEnabled()) {
			gameContext.addRecentMessage("Push1125 \u6240\u6709\u6280\u80fd\u521d\u59cb\u5316\u5b8c\u6bd5");
			Logger.debug("unpakPush1125", "Push1125 \u6240\u6709\u6280\u80fd\u521d\u59cb\u5316\u5b8c\u6bd5");
		}
	}
}
