/*
 * Handles a skill push by building a skill from the scene's cached buff data and the pushed skill,
 * then learning it if its id is new or upgrading the cached skill with that id. Both paths keep
 * several views in step: the scene's name cache, the main menu buttons, the player role's skill
 * slots, the skill panel cells and the shortcut widget's slot, shortcut and normal-attack entries.
 * The skill's renderParams.shortcuts value decides where it goes. Any value above 0 puts it on the
 * main menu and in the role's slots, 1 targets the normal-attack button, and values above 1 the
 * shortcut bar. Pushes outside the game are ignored.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.SkillMessage;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.panel.SkillShortcutCell;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.util.ArrayList;

public class PushHandle1124 implements PushHandler {

	private GameClientManager client = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) {
		SkillMessage skillMessage = (SkillMessage) message;
		if (client.getGameContext().isInGame()) {
			GameScene scene = client.getCurrentScene();
			SceneMessage buffData = (SceneMessage) scene.buffCache
					.get(skillMessage.skill.skillId);
			ConfigurableSkill cs = client.buildSkill(buffData,
					skillMessage.skill);
			ConfigurableSkill oldSkill = (ConfigurableSkill) scene.nameCache
					.get(cs.getId());
			// A null old skill means the id is new; addSkill accepts the null argument but never
			// reads it.
			if (oldSkill == null) {
				addSkill(oldSkill, cs, scene);
				if (Logger.isDebugEnabled()) {
					String error = "Push1124 " + "技能: " + cs.displayName
							+ " 学习了";
					client.getGameContext().addRecentMessage(error);
					Logger.debug("unpakPush1124", error);
				}
			} else {
				upgradeSkill(oldSkill, cs, scene);
				if (Logger.isDebugEnabled()) {
					String error = "Push1124 " + "技能: " + cs.displayName
							+ " 升级了";
					client.getGameContext().addRecentMessage(error);
					Logger.debug("unpakPush1124", error);
				}
				// Only the upgrade path pauses the script runner.
				ScriptRunner.getInstance().setPaused(true);
			}
			// The panel is refreshed after either path, once the cells have been rebound.
			scene.skillPanel.refresh();
		}
	}

	/**
	 * 学习新技能
	 */
	private void addSkill(ConfigurableSkill oldSkill, ConfigurableSkill cs,
			GameScene scene) {
		// Caching the skill first means the next push with this id takes the upgrade path.
		scene.nameCache.put(cs.getId(), cs);

		if (cs.renderParams.shortcuts > 0) {
			scene.mainMenu.addSkill(cs);
		}
		if (cs.renderParams.shortcuts > 0) {
			scene.playerRole.setSkillSlot(cs);

		}

		// Only the first panel cell whose info has the same id is rebound; every item is cast to
		// SkillShortcutCell.
		ArrayList<UiComponent> list = (ArrayList<UiComponent>) scene.skillPanel.skillList.getItems();
		for (UiComponent item : list) {
			SkillShortcutCell cell = ((SkillShortcutCell) item);
			SceneMessage data = cell.getSkillInfo();
			if (data != null && data.id.equals(cs.getId())) {
				cell.bind(data, cs);
				break;
			}
		}

		// The skill goes into the first shortcut position whose element has this id, and the
		// element itself stays in place.
		for (int i = 0; i < scene.skillShortcutWidget.slotElements.length; i++) {
			if (scene.skillShortcutWidget.slotElements[i] != null
					&& scene.skillShortcutWidget.slotElements[i].id.equals(cs.getId())) {
				scene.skillShortcutWidget.slotSkills[i] = cs;
				break;
			}
		}

		if (cs.renderParams.shortcuts > 1) {
			scene.skillShortcutWidget.setShortcutSlot(cs);
		}

		// Value 1 targets the normal-attack button. An id containing PuTongGongJi clears that
		// button, and any other skill replaces it once the old slot is detached.
		if (cs.renderParams.shortcuts == 1) {
			if (cs.getId().contains("PuTongGongJi")) {
				if (scene.skillShortcutWidget.normalAttackSlot != null) {
					scene.skillShortcutWidget.normalAttackSlot.detach();
					scene.skillShortcutWidget.normalAttackSlot = null;
				}
				if (scene.skillShortcutWidget.normalAttackSkill != null) {
					scene.skillShortcutWidget.normalAttackSkill = null;
				}
			} else {
				if (scene.skillShortcutWidget.normalAttackSlot != null) {
					scene.skillShortcutWidget.normalAttackSlot.detach();
					scene.skillShortcutWidget.normalAttackSlot = null;
				}
				scene.skillShortcutWidget.setNormalAttack(cs);
			}
		}
	}

	private void upgradeSkill(ConfigurableSkill oldSkill, ConfigurableSkill cs,
			GameScene scene) {
		// The notice and the panel effect fire only when the level rises. Example: old level 3 and
		// new level 4 send a message that ends with 4 and the final suffix. A push with the same
		// or a lower level replaces the skill without a notice.
		if (cs.getLevel()> oldSkill.getLevel()) {
			Context context = AppConfig.getContext();
			StringBuffer sb = new StringBuffer(
					context.getString(R.string.notice));
			sb.append(context.getString(R.string.skill_levelup_suc_0));
			sb.append(cs.displayName);
			sb.append(context.getString(R.string.skill_levelup_suc_1));
			sb.append(cs.getLevel());
			sb.append(context.getString(R.string.skill_levelup_suc_2));

			scene.sendMessage(sb.toString());
			GameUtils.showMessage(sb.toString());			
			scene.skillPanel.playingEffect = true;
		}

		// The old entry is removed first, so the cache holds only the new object under this id.
		scene.nameCache.remove(oldSkill.getId());
		scene.nameCache.put(cs.getId(), cs);
		// Menu buttons are indexed by shortcut value minus 1, so an old value of 2 detaches button
		// 1 before the new skill is added.
		if (oldSkill.renderParams.shortcuts > 0) {
			int primeIndex = oldSkill.renderParams.shortcuts - 1;
			if (scene.mainMenu.slotButtons[primeIndex] != null) {
				scene.mainMenu.slotButtons[primeIndex].detach();
				scene.mainMenu.slotButtons[primeIndex] = null;
			}
		}
		if (cs.renderParams.shortcuts > 0) {
			scene.mainMenu.addSkill(cs);
		}

		// The role's skill moves from the old index to the new one, and then the old index is
		// cleared. When both values are equal, the copy and the clear hit the same index, so it
		// stays null until setSkillSlot below fills it again.
		if (oldSkill.renderParams.shortcuts > 0) {
			int primeIndex = oldSkill.renderParams.shortcuts - 1;
			if (scene.playerRole.skills[primeIndex] != null) {
				if (cs.renderParams.shortcuts > 0) {
					int newprimeIndex = cs.renderParams.shortcuts - 1;
					scene.playerRole.skills[newprimeIndex] = scene.playerRole.skills[primeIndex];
				}
				scene.playerRole.skills[primeIndex] = null;
			}
		}
		if (cs.renderParams.shortcuts > 0) {
			scene.playerRole.setSkillSlot(cs);
		} else {
			// If the new skill holds no slot and slot 0 is empty, the cached PuTongGongJi skill is
			// forced to value 1 and placed there.
			if (scene.playerRole.skills[0] == null) {
				ConfigurableSkill skill = (ConfigurableSkill) scene.nameCache
						.get("PuTongGongJi");
				if (skill != null) {
					skill.renderParams.shortcuts = 1;
					scene.playerRole.setSkillSlot(skill);
				}
			}
		}

		ArrayList<UiComponent> list = (ArrayList<UiComponent>) scene.skillPanel.skillList.getItems();
		for (UiComponent item : list) {
			SkillShortcutCell cell = ((SkillShortcutCell) item);
			SceneMessage data = cell.getSkillInfo();
			if (data != null && data.id.equals(cs.getId())) {
				cell.bind(data, cs);
				break;
			}
		}

		for (int i = 0; i < scene.skillShortcutWidget.slotElements.length; i++) {
			SceneMessage data = scene.skillShortcutWidget.slotElements[i];
			if (data != null && data.id.equals(cs.getId())) {
				scene.skillShortcutWidget.slotSkills[i] = cs;
				break;
			}
		}

		if (oldSkill.renderParams.shortcuts > 1) {

			// The shortcut bar arrays skip the attack slot. Slot n maps to icon index n-2, so slot 3
			// is icon index 1; the bar paints from these arrays, so clearing them is enough.
			int index = oldSkill.renderParams.shortcuts - 2;

			if (scene.skillShortcutWidget.shortcutSlots[index] != null) {
				scene.skillShortcutWidget.shortcutSlots[index].detach();
				scene.skillShortcutWidget.shortcutSlots[index] = null;
			}

			if (scene.skillShortcutWidget.shortcutSkills[index] != null) {
				scene.skillShortcutWidget.shortcutSkills[index] = null;
			}

		}

		// The shortcut entry is placed only after the old value's entry has been cleared above, so
		// a skill that keeps the same value ends up set again.
		if (cs.renderParams.shortcuts > 1) {
			scene.skillShortcutWidget.setShortcutSlot(cs);
		}

		// An old slot of 1 held the attack button, so that button is cleared.
		if (oldSkill.renderParams.shortcuts == 1) {

			if (scene.skillShortcutWidget.normalAttackSlot != null) {
				scene.skillShortcutWidget.normalAttackSlot.detach();
				scene.skillShortcutWidget.normalAttackSlot = null;
			}
			if (scene.skillShortcutWidget.normalAttackSkill != null) {
				scene.skillShortcutWidget.normalAttackSkill = null;
			}

		}

		// A new value of 1 follows the same normal-attack rule as a learned skill.
		if (cs.renderParams.shortcuts == 1) {
			if (cs.getId().contains("PuTongGongJi")) {
				if (scene.skillShortcutWidget.normalAttackSlot != null) {
					scene.skillShortcutWidget.normalAttackSlot.detach();
					scene.skillShortcutWidget.normalAttackSlot = null;
				}
				if (scene.skillShortcutWidget.normalAttackSkill != null) {
					scene.skillShortcutWidget.normalAttackSkill = null;
				}
			} else {
				if (scene.skillShortcutWidget.normalAttackSlot != null) {
					scene.skillShortcutWidget.normalAttackSlot.detach();
					scene.skillShortcutWidget.normalAttackSlot = null;
				}
				scene.skillShortcutWidget.setNormalAttack(cs);

			}

		}

		// The old object has already left the cache; dropping its value to 0 means its
		// renderParams no longer name a slot.
		if (oldSkill.renderParams.shortcuts > 0) {
			oldSkill.renderParams.shortcuts = 0;
		}

	}
}
