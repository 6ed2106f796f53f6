/*
 * Reconciles a scene role with server HP, MP and maximum values. It detects revival, healing,
 * damage and MP gain to show floating text, then copies the new values, aptitude and extra
 * statuses onto the role. Pushes for roles not found in the scene are ignored.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.RoleAttributesPush1204;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1204 implements PushHandler{

    private GameClientManager client = null;

    public PushHandle1204() {
    	client = GameController.getInstance().packetHandler;
    }
    @Override
    public void handle(AbstractMessage data) throws MessageProcessException {

    	RoleAttributesPush1204 message = (RoleAttributesPush1204)data;
		GameController controller = client.getGameContext();
		
		final GameScene scene = client.getCurrentScene();
		Role p = scene.getRoleById(message.roleId);
		if (p != null) {
			// Revival is detected when the stored HP is 0 or less and the new HP is positive. Only
			// other players' roles are stopped and re-placed at their current position, and the
			// heal and damage branches are skipped.
			if (p.owner.hp <= 0 && message.hp > 0) {
				if (!scene.isMyRole(message.roleId)) {
					p.stopAction();
					client.clearRoleOccupancy(p);
					client.moveRole(p, p.getX(), p.getY());
					if (Logger.isDebugEnabled()) {
						String s = "Push1204 复活：" + p.id;
						controller.addRecentMessage(s);
						Logger.debug("unpakPush1204", s);
					}
				}
			}else if (p.owner.hp < message.hp && p.owner.maxhp == message.maxHp) {
				int subV = message.hp - p.owner.hp;
				if (scene.isMyRole(message.roleId) && !p.isDeadOrDisabled()) {
					
					p.showHealText(subV);
				}
				Logger.debug("Push1204", "角色：" + p.id + "回血：" + subV);
			}else if (p.owner.hp > message.hp && p.owner.maxhp == message.maxHp) {
				// subV is negative here. For example, HP 80 to 50 passes -30 to showRedText.
				int subV = message.hp - p.owner.hp;
				p.showRedText(subV);
				Logger.debug("Push1204", "角色：" + p.id + "掉血：" + subV);
			}
			if (p.owner.mp < message.mp && p.owner.maxmp == message.maxMp) {
				int subV = message.mp - p.owner.mp;
				if (scene.isMyRole(message.roleId) && !p.isDeadOrDisabled())
					p.showBlueText(subV);
				Logger.debug("Push1204", "角色：" + p.id + "回蓝：" + subV);
			}
			// A role that is dead or disabled keeps its stored values, although its aptitude and
			// statuses are still updated below.
			if (!p.isDeadOrDisabled()) {
				p.owner.setHp(message.hp);
				p.owner.setMp(message.mp);
				p.owner.setMaxhp(message.maxHp);
				p.owner.maxmp = message.maxMp;
				p.setAttackStage(message.reserveHp);
				p.setAttackStep(message.reserveMp);
			}
			
			// 资质
			if (message.aptitude != null) {
				if (p.stats == null) {
					p.stats = new BaseNode();
				}
				p.stats.copyFrom(message.aptitude);
			}
			
			// Statuses are cleared before the pushed set is applied.
			client.clearExStatus(p, message.status);
			client.applyExStatus(message.status, p, null);
			if (Logger.isDebugEnabled()) {
				String s = "Push1204 角色状态改变：" + message.roleId;
				controller.addRecentMessage(s);
				Logger.debug("unpakPush1204", s);
			}
		}
    }
    
}
