/*
 * Applies a skill-attack push to the current scene. It finds the attacking role, bringing it in
 * from PushHandle1105's pending roles when it is not yet on the scene, then hands it to
 * applyDirect or applyOther, which update the attacker's HP and MP and build or look up the skill.
 * The handled flag and the skill field are shared between handle and these helpers: the helpers
 * set them, and handle reads them afterwards. The hit is passed to client.applySkillHit only when
 * handled ends up true. Defenders other than the player's own role are recorded as fighting when
 * the attacker is one of the player's roles or a mercenary.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.DefenderMessage;
import com.gartaro.game.message.PlayerStatePush;
import com.gartaro.game.message.SkillAttackPush;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.role.Role;
import com.belromex.game.sence.EffectEmitter;
import com.belromex.game.sence.EffectManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.storage.Prefs;
import com.quararex.legend.server.fight.skill.filter.DefaultOutputFilter;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class PushHandle1202 implements PushHandler{
	/**
	 * The constructor and the start of each handle call set this to false; everywhere else in
	 * this class it is only ever set to true.
	 */
	public boolean handled;
	/**
	 * Passed to client.applySkillHit. It is set by applyDirect (possibly to null) and by
	 * applyOther, and handle does not reset it between messages.
	 */
	public ConfigurableSkill skill = null;
    private GameClientManager client = null;

    public PushHandle1202() {
    	// The client is read once, at construction, so GameController's packetHandler must already
    	// be set before this handler is created.
    	client = GameController.getInstance().packetHandler;
    	handled = false;
    }
    
    @Override
    public void handle(AbstractMessage data) throws MessageProcessException {

    	SkillAttackPush message = (SkillAttackPush) data;
    	// Reset for each message so that a flag left true by the previous push cannot make this
    	// one be applied.
    	handled = false;
		GameScene scene = client.getCurrentScene();
		GameController controller = client.getGameContext();
		Role p = scene.getRoleById(message.source);
		// While in game, an attacker missing from the scene may still be waiting in
		// PushHandle1105's pending map. enterNewRole adds it, and the scene lookup is repeated to
		// pick it up.
		if (GameController.getInstance().isInGame() && p == null) {
			PlayerStatePush p1105 = (PlayerStatePush) PushHandle1105.getPendingRoles().get(
					message.source);
			if (p1105 != null) {
				PushHandle1105.enterNewRole(p1105);
				p = scene.getRoleById(message.source);
			}
		}
		if (p != null) {
			// For the player's own roles, skillType 3 goes through applyDirect and every other
			// type through applyOther.
			if (scene.isMyRole(message.source)) {
				if (message.skillType == 3) {
					applyDirect(message, p);
				} else {
					applyOther(message, p);
				}
				// Every defender except the player's own role is marked as fighting. For example,
				// defenders [playerRoleId, 42] add only 42.
				if (message.defenders != null) {
					for (int i = 0; i < message.defenders.size(); i++) {
						if (((DefenderMessage) message.defenders.get(i)).target != scene.playerRoleId)
							scene.addFighting(((DefenderMessage) message.defenders.get(i)).target);
					}
				}
			} else { // 攻击者不是我
				// A mercenary's targets are marked as fighting in the same way as the player's own
				// targets. Any other attacker only has its attack applied.
				if (controller.hero.hasMercenary(message.source)) {
					if (message.defenders != null) {
						for (int i = 0; i < message.defenders.size(); i++) {
							if (((DefenderMessage) message.defenders.get(i)).target != scene.playerRoleId)
								scene.addFighting(((DefenderMessage) message.defenders.get(i)).target);
						}
					}
				}
				applyDirect(message, p);
			}
		} else {
			// Even when the attacker is still unknown after the pending lookup, the hit is
			// forwarded so that the defenders are updated.
			handled = true;
		}
		// handled is true only if a helper built a skill or the attacker was not found.
		// applyDirect's rage path and a null skill from addSkillToSlot leave it false, and then
		// nothing is forwarded.
		if (handled) {
			client.applySkillHit(message, skill);
			if (Logger.isDebugEnabled() && message.defenders != null) {
				String s = "Push1202 攻击者：" + message.source;
				for (int i = 0; i < message.defenders.size(); i++) {
					DefenderMessage d = (DefenderMessage) message.defenders.get(i);
					if (d != null) {
						s += " 防御者：" + d.target;
					}
				}
				controller.addRecentMessage(s);
				Logger.debug("unpakPush1202", s);
			}
		}
    }
    
    /**
     * Copies the attacker's HP and MP from the push, then takes either the skillType 3 effect path
     * or the normal skill path.
     */
    private void applyDirect(SkillAttackPush message, Role pre) {
		pre.owner.setHp(message.attackerHp);
		pre.owner.setMp(message.attackerMp);
		if (message.skillType == 3) {
			// 是特殊技能怒气值
			GameScene scene = GameController.getInstance().gameScene;
			byte addType = EffectEmitter.typeOf(message.showEffect);
			// The effect spawns at the left edge, halfway down the screen. The right shift halves
			// the height, so a screenHeight of 800 gives y = 400.
			int x = 0, y = scene.screenHeight >> 1;
			EffectManager.getInstance().spawn(addType, pre.id, x,
					y);
			// The preference key is built from the hero's id, not the attacker's id.
			Prefs.putBoolean2("rage" + GameController.getInstance().hero.getId(), true);
		} else { // 普通技能
			prepareSkill(message);
			// addSkillToSlot may return null. In that case skill becomes null and handled keeps
			// its earlier value.
			skill = pre.addSkillToSlot(
					message.showEffect,
					message.skillType,
					message.lockMode,
					DefaultOutputFilter.getInstance());
			// message.x and message.y are stored as the skill's range. applyTargets also compares
			// the same two values with defender positions.
			if (skill != null) {
				skill.minRange = message.x;
				skill.maxRange = message.y;
				// 敌方技能，立即修改目标
				applyTargets(message, skill);
				handled = true;
			}
		}
	}
    
    /**
     * Unlike applyDirect, this always sets handled to true. The nameCache lookup relies on an
     * entry existing for message.showEffect, because its result is dereferenced at once.
     */
    private void applyOther(SkillAttackPush message, Role role) {
   		role.owner.setHp(message.attackerHp);
   		role.owner.setMp(message.attackerMp);
   		// Own roles reuse the cached skill. Other roles get a new skill from createSkill and have
   		// their targets retargeted.
   		if (client.getCurrentScene().isMyRole(role.id)) {
   			skill = (ConfigurableSkill) client.getCurrentScene().nameCache.get(message.showEffect);
   			skill.minRange = message.x;
   			skill.maxRange = message.y;
   		} else {
   			prepareSkill(message);
   			skill = role.createSkill(message.showEffect,
   					(byte) 1,
   					message.skillType, message.lockMode,
   					DefaultOutputFilter.getInstance());
   			skill.minRange = message.x;
   			skill.maxRange = message.y;
   			// 敌方技能，立即修改目标
   			applyTargets(message, skill);
   		}
   		handled = true;
   	}
    
	private void prepareSkill(SkillAttackPush message) {
	}

	/**
	 * 选择目标
	 */
	private void applyTargets(SkillAttackPush message,
			ConfigurableSkill skill) {

		// Only changes the target of an attacker that is not one of the player's roles. The
		// player's own roles, unknown attackers and empty defender lists are left as they are.
		GameScene scene = GameController.getInstance().gameScene;
		Role attacker;
		if (!scene.isMyRole(message.source)) {
			attacker = scene.getRoleById(message.source);
		} else {
			return;
		}

		if (attacker == null || message.defenders == null
				|| message.defenders.isEmpty())
			return;

		// Direct-selection skills set a target only when the attacker has none, so an existing
		// target is never overridden.
		if (ConfigurableSkill.isDirectSelection(message.lockMode)) {
			if (!attacker.hasTarget()) {
				// With a single defender, that defender becomes the target without a position
				// check.
				if (message.defenders.size() == 1) { // 只有一个目标
					attacker.setTargetId(((DefenderMessage) message.defenders.get(0)).target);
					attacker.retargetCounter = 1;
				} else { // 有多个目标
					// With several defenders, the target is the one standing exactly at message.x,
					// message.y. If several match, the last one in the list wins; if none match,
					// no target is set.
					for (DefenderMessage defender : (List<DefenderMessage>) message.defenders) {
						Role defenderRole = scene.getRoleById(defender.target);
						if (defenderRole != null) {
							if (message.x == defenderRole.getX()
									&& message.y == defenderRole.getY()) {
								attacker.setTargetId(defender.target);
								attacker.retargetCounter = 1;
							}
						}
					}

				}
			}
		} else if (ConfigurableSkill.isSelfOrAround(message.lockMode)
				|| ConfigurableSkill.isFrontTarget(message.lockMode)) {
			// Self, around and front skills clear any current target by setting Long.MAX_VALUE and
			// resetting the retarget counter.
			if (attacker.hasTarget()) {
				attacker.setTargetId(Long.MAX_VALUE);
				attacker.retargetCounter = 0;
			}
		}
	}
}
