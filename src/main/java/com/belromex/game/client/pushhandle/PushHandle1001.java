/*
 * Builds the local hero from the login result, starting the client log uploader first. Experience,
 * guild, active role, profession and aptitude are copied into a fresh RoleActor stored on the
 * controller. Worn equipment and folder items are then converted to Goods and appended to two
 * controller lists.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.EquipmentMsg;
import com.gartaro.game.message.PlayerFoldersResponse;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.role.RoleActor;
import com.belromex.game.utils.ClientLogUploader;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

/**
 * 服务器返回登录结果<br>
 */
public class PushHandle1001 implements PushHandler {
	
	private GameClientManager gameClient = GameController.getInstance().packetHandler;

	@Override
	public void handle(AbstractMessage message) throws MessageProcessException{
		
		ClientLogUploader.getInstance().start();
		
		PlayerFoldersResponse pack = (PlayerFoldersResponse)message;
		GameController context = GameController.getInstance();
		// Replaces any previous hero object, so earlier hero state is discarded on each login
		// result.
		context.hero = new RoleActor();
		
		context.hero.regenValue = pack.player.experience;
		context.hero.maxTimeout = pack.player.nextLevelExperience;
		// A zero next-level value from the server is stored as 1, so this field never holds zero.
		if (context.hero.maxTimeout == 0) {
			context.hero.maxTimeout = 1;
		}
		context.hero.guildId = pack.getPlayer().getGuildId();
		context.hero.owner = new ItemDescription();
		context.hero.owner.copyFrom(pack.getPlayer().getActiveRole());
		context.hero.owner.profession = pack.player.profession;
		
		context.hero.setRoleKind(GameUtils.parseProfession(pack.player.profession));
		context.hero.id = context.hero.owner.getRoleBase().getRoleId();
		// typeId 3 is the value PushHandle1105 checks before treating a role as a PlayerRole.
		context.hero.typeId = 3;
		context.hero.stats = new BaseNode();
		context.hero.stats.copyFrom( pack.getPlayer().getAptitude());

		// Stat 1 on the active role marks the hero as dying.
		if (pack.getPlayer().getActiveRole().getStat() == 1) {
			context.hero.setDying(true);
		}
	
		// Equipment goes to monsterList with containerType 3 and folder items go to npcList with
		// containerType 1. Null results from the builders are skipped, and neither list is cleared
		// first.
		if(pack.player.equipments!=null)
			for (int i = 0; i < pack.player.equipments.size(); i++) {
				Goods item = GameClientManager.buildGoodsBasic(pack.player.equipments.get(i));
				if(item!=null){
					item.containerType = 3;
					context.monsterList.add(item);
				}
				
			}
	
		if(pack.folders!=null)
			for (int i = 0; i < pack.folders.size(); i++) {
				Goods item = GameClientManager.buildGoodsSimple(pack.folders.get(i));
				if(item!=null){
					item.containerType = 1;
					context.npcList.add(item);
				}
			}
		
		if(Logger.isDebugEnabled()){
			String str = "Push1001 服务器返回登陆结果";
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1001", str);
		}
	}
}
