/*
 * Applies a server push that changes one equipment slot of the local hero. The slot index pob
 * picks a BodyPart. A goods built from the message means an item was put on, and a null goods
 * means the slot was emptied. When the scene, its attribute window and its goods map exist, the
 * shared goodsMap and the window's equip sprites are updated first. Then the hero's animation for
 * that part is loaded or released, and the hero's stats, HP and MP are copied from the message.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PushRoleDetail;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.Goods;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.sence.GameScene;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.AttributeWindow.BodyPart;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PushHandle1303 implements PushHandler {

	/**
	 * Read once from the GameController singleton at construction; a later change to that field is
	 * not seen by this handler.
	 */
	private GameClientManager client = null;

	public PushHandle1303() {
		this.client = GameController.getInstance().packetHandler;
	}

	@Override
	public void handle(com.quararex.mobi.foundation.messagebuffer.AbstractMessage data) throws MessageProcessException {
		// At most one of these flags is set, and the animation switches below read them; if
		// neither is set, the hero's animations are left unchanged.
		boolean disarmEquip = false;
		boolean setupEquip = false;

		PushRoleDetail message = (PushRoleDetail) data;
		GameScene gameScene = client.getCurrentScene();
		GameController gc = client.getGameContext();

		// pob is used as an ordinal into BodyPart, so a value outside the enum's range throws
		// before anything is changed.
		BodyPart bp = BodyPart.values()[message.pob];
		// A null result is treated throughout as taking the item off this slot.
		Goods updatedGoods = GameClientManager.buildGoodsBasic(message.equipment);
		if (updatedGoods != null) {
			updatedGoods.slotIndex = message.pob;  // 部位
			// Container type 3 marks equipped items; the unequip lookup below builds its key as
			// the slot index, a comma, then 3.
			updatedGoods.containerType = 3;	// 类型
		}

		// Without the scene, attribute window or goods map, only the flags are set, so the hero's
		// animations still follow the change.
		if(gameScene!=null && gameScene.attributeWindow != null && gameScene.goodsMap != null){
			if (updatedGoods == null) {
				StringBuffer ss = new StringBuffer();
				// For example, slot 2 gives the key "2,3".
				ss.append(message.pob).append(",").append(3);
				Goods unEquipGoods = (Goods)gameScene.goodsMap.get(ss
						.toString());
				// Only an entry actually found under that key counts as removed; otherwise no flag
				// is set.
				if (unEquipGoods != null) {
					// The entry stays in goodsMap with quantity zero instead of being removed.
					unEquipGoods.quantity = 0;
					// Clearing the sprite means a later equip into this slot takes the empty-slot
					// path, which places a fresh sprite.
					gameScene.attributeWindow.equipSprites[message.pob] = null;
					disarmEquip = true;
					// Window-side cleanup for each part; SHOULDER needs none here, and WING also
					// refreshes the rider info of the scene's player role.
					switch (bp) {
					case HEAD:
						gameScene.attributeWindow.releaseHead();
						break;
					case BODY:
						gameScene.attributeWindow.releaseBody();
						gameScene.attributeWindow.loadBodySprite();
						break;
					case HAND:
						gameScene.attributeWindow.releaseWeapon();
						break;
					case WING:
						gameScene.attributeWindow.releaseWings();
						HorseHandler.getInstance().refreshRiderInfo( GameController.getInstance().gameScene.playerRole);
						break;
					case SHOULDER:
						break;
					}
				}
			} else {
				String keyGoods = updatedGoods.toString();
				// Any older entry under the same key is replaced by the new goods object.
				if ((Goods)gameScene.goodsMap.get(keyGoods) != null) {
					gameScene.goodsMap.remove(keyGoods);
				}
				gameScene.goodsMap.put(keyGoods, updatedGoods);

				// An empty slot gets the goods shown and its sprite placed; an occupied slot is
				// cleared and redrawn, and its sprite is placed only while the refine panel is not
				// ready.
				if (gameScene.attributeWindow.equipSprites[message.pob] == null) {
					gameScene.attributeWindow.showEquip(updatedGoods);
					gameScene.attributeWindow.placeEquipSprite(message.pob);
				} else {
					gameScene.attributeWindow.equipSprites[message.pob] = null;
					gameScene.attributeWindow.showEquip(updatedGoods);

					if (!gameScene.refinePanel.ready){
						gameScene.attributeWindow.placeEquipSprite(message.pob);
					}
				}
				// The bag window's equipment tips are refreshed after each equip, so they match
				// the new item.
				gameScene.attPageBgWindow.refreshEquipTips();
				setupEquip = true;
			}
		} else{
			if(updatedGoods == null){
				disarmEquip = true;
			} else{
				setupEquip = true;
			}
		}

		// On unequip, HEAD changes nothing, BODY reloads with a null avatar and releases the other
		// parts, HAND and WING load null, and SHOULDER resets the whole role.
		if (disarmEquip) {
			switch (bp) {
			case HEAD:
				break;
			case BODY:
				gc.hero.loadPlayerAnims(null);
				gc.hero.releaseWeaponAnims();
				gc.hero.releaseHairAnims();
				gc.hero.releaseWingAnims();
				gc.hero.applyAnimLoopMode();
				break;
			case HAND:
				gc.hero.loadWeaponAnims(null);
				break;
			case WING:
				gc.hero.loadWingAnims(null);
				HorseHandler.getInstance().refreshRiderInfo(GameController.getInstance().gameScene.playerRole);
				break;
			case SHOULDER:
				gc.hero.resetRole();
				break;
			}
		}

		// Each case loads the new part's animation, then releases the parts listed.
		// applyAnimLoopMode runs once after any part, HEAD included.
		if(setupEquip){
			switch (bp) {
			case HEAD:
				break;
			case BODY:
				gc.hero.loadPlayerAnims(message.equipment
						.avatar);
				gc.hero.releaseWeaponAnims();
				gc.hero.releaseHairAnims();
				gc.hero.releaseWingAnims();
				break;
			case HAND:
				gc.hero.loadWeaponAnims(message.equipment.avatar);
				
				gc.hero.releasePlayerAnims();
				gc.hero.releaseHairAnims();
				gc.hero.releaseWingAnims();
				break;
			case SHOULDER:
				gc.hero.loadChibangAnims(message.equipment.avatar);
				break;
			case WING:
				// The wing halo style and colour are stored on the role base before the wing
				// animation is loaded.
				gc.hero.owner.getRoleBase().setWingHaloStyle(message.getWingHaloStyle());
				gc.hero.owner.getRoleBase().setWingColor(message.getWingColor());
				gc.hero.loadWingAnims(message.equipment.avatar);
				gc.hero.releasePlayerAnims();
				gc.hero.releaseWeaponAnims();
				gc.hero.releaseHairAnims();
				HorseHandler.getInstance().refreshRiderInfo( GameController.getInstance().gameScene.playerRole);
				break;
			}
			gc.hero.applyAnimLoopMode();
		}
		// The stats node is created on first use and then overwritten from aptitude; a null
		// aptitude keeps the old stats.
		if(message.aptitude!=null){
			if (gc.hero.stats == null) {
				gc.hero.stats = new BaseNode();
			}
			gc.hero.stats.copyFrom(message.aptitude);
		}
		
		// HP and MP are applied on every push, even when no slot change was handled.
		gc.hero.owner.setHp(message.hp);
		gc.hero.owner.setMp(message.mp);
		gc.hero.owner.setMaxhp(message.maxHp);
		gc.hero.owner.setMaxmp(message.maxMp);
		
		// With debug logging on, the same text also goes into the controller's recent-message
		// list.
		if (Logger.isDebugEnabled()) {
			String msg = "Push1303 部位:" + message.pob + " 装备发生改变";
			gc.addRecentMessage(msg);
			Logger.debug("unpakPush1303", msg);
		}
	}
}
