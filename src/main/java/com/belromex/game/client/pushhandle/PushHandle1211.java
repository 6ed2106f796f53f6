/*
 * Applies a level-up push to a role. It copies aptitude and HP, MP and maximum values, and stores
 * experience and next-level experience in regenValue and maxTimeout. When the role is not at full
 * level, it also plays an effect, updates the level and the hero's slot entries, and for the
 * player's own role posts a message and sets pending flags on bagPanel.
 */
package com.belromex.game.client.pushhandle;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleLevelPush1211;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;

public class PushHandle1211 implements PushHandler {
	private GameClientManager client = null;

	public PushHandle1211() {
		client = GameController.getInstance().packetHandler;

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractMessage data) throws MessageProcessException {
		RoleLevelPush1211 message = (RoleLevelPush1211) data;
		GameController controller = client.getGameContext();
		GameScene scene = client.getCurrentScene();
		Role p = null;
		//人物升级处理
		if (controller.hero.id == message.roleId) {
			p = controller.hero;
		} else {
			p = scene.getRoleById(message.roleId);
		}
		if (p != null) {
			// 角色属性
			if (message.aptitude != null) {
				if (p.stats == null) {
					p.stats = new BaseNode();
				}
				p.stats.copyFrom(message.aptitude);
			}
			// 升级信息
			p.owner.setHp(message.hp);
			p.owner.setMp(message.mp);
			p.owner.setMaxhp(message.maxHp);
			p.owner.maxmp = message.maxMp;
			p.regenValue = message.experience;
			p.maxTimeout = message.nextLevelExperience;
			// A role at full level still gets its stats and values, but no effect, level change or
			// UI update.
			if (message.isFullLevel == 0) { // 非满级
				// 显示升级特效
				p.addEffect((byte) 192);
				
				p.owner.level = (short) message.currLevel;
				if (p.id == controller.hero.id&&controller.roleSlots!=null) {
					// Every slot whose itemId equals the hero's id gets the new level as its
					// stackSize, narrowed to short. For example, level 45 stores 45.
					for (GameItem i : (ArrayList<GameItem>) controller.roleSlots) {
						if (i.itemId == p.id) {
							i.stackSize = (short) message.currLevel;
						}
					}
				}
				Context context = AppConfig.getContext();
				
				// The four panel checks are independent, so any combination of pending flags can
				// be set together.
				if (scene.isMyRole(message.roleId)) {
					scene.sendMessage(new StringBuilder(context
							.getString(R.string.get_levelup)).append(
							message.currLevel).toString());
					if (scene.actionPanel.isShown()) {
						scene.bagPanel.setPendingBottomButton(true);
					}
					if (scene.infoPanel.isShown()) {
						scene.bagPanel.setPendingTopButton(true);
					}
					if (scene.bagPanel.isLeftUnlocked()) {
						scene.bagPanel.setPendingCc(true);
					}
					if (scene.bagPanel.isRightUnlocked()) {
						scene.bagPanel.setPendingActivity(true);
					}
					ActivityMainWindow
							.instance.showTipIfReady(message.currLevel);
				}
				
			}
			if (Logger.isDebugEnabled()) {
				String s = "Push1211 角色升级到：" + message.currLevel;
				controller.addRecentMessage(s);
				Logger.debug("unpakPush1211", s);
			}
		}
	}
}
