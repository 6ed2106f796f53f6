/*
 * Keeps the roles in the hero's view in step with server state pushes. enterNewRole builds a role
 * whose id is unknown. A known role gets a full refresh when newEnter is 1 (flags, attributes,
 * level entry, move), and otherwise only a position sync. Afterwards each push whose role is
 * missing or not type 3 is kept in the static pendingRoles map. HorseHandler then gets the push,
 * with one rebuild and retry if it reports false.
 */
package com.belromex.game.client.pushhandle;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.PlayerStatePush;
import com.belromex.game.GameController;
import com.belromex.game.chatting.ChattingManager;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.utils.GameUtils;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.HashMap;

/**
 * 角色进出视野：玩家可以获取视野内其他角色的基本信息
 *
 */
public class PushHandle1105 implements PushHandler {
	
	/**
	 * Shared by all instances and keyed by playerId; a later push for the same id replaces the
	 * earlier one. clearPending empties it, and getPendingRoles hands out the live map.
	 */
	private static HashMap pendingRoles = new HashMap();

	public static void clearPending() {
		pendingRoles.clear();
	}

	@Override
	public void handle(AbstractMessage message)throws MessageProcessException{
		GameClientManager gameClient = GameController.getInstance().packetHandler;
		PlayerStatePush pack = (PlayerStatePush)message;
		GameController context = GameController.getInstance();
		
		Role role = context.gameScene.getRoleById(pack.getPlayerId());
		
		if(role == null){
			System.out.println("角色不存在");
			enterNewRole(pack);
		}else{
			System.out.println("角色已经存在");
			
			if(pack.getNewEnter() == 1){
				// On re-entry, flags are applied only when flag is non-zero and the role has
				// typeId 3, which is cast to PlayerRole.
				if (pack.flag != 0 && role.typeId == 3) {
					applyRoleFlags((PlayerRole)role,pack,true);
				}
				
				updateExistingRole(pack,role);
				
				// Moves the role to the pushed tile after its attributes are refreshed.
				gameClient.moveRole(role, pack.x, pack.y);
				
			}else{
				// Without newEnter, player flags are reapplied whatever flag holds, and the
				// direction is not changed.
				if (role.typeId == 3) {
					applyRoleFlags((PlayerRole)role,pack,false);
				}
				
				syncRoleState(pack,role);
				
			}
		}
		
		Role subRole = context.gameScene.getRoleById(pack.getPlayerId());
		// Equivalent to subRole == null || typeId != 3; a monster with typeId 1 is kept and a
		// type-3 player is not. The lookup is repeated because enterNewRole may have just added
		// the role.
		if((subRole != null && subRole.typeId != 3) || subRole == null){
			pendingRoles.put(pack.playerId, pack);
		}
		
		// If HorseHandler reports false, the role is built again through enterNewRole and the call
		// is retried once; the second result is ignored.
		if(!HorseHandler.getInstance().onSpiritMessage(pack))
		{
			System.out.println("==null");
			enterNewRole(pack);
			HorseHandler.getInstance().onSpiritMessage(pack);
		}
		
		if(Logger.isDebugEnabled()){
			String str = "Push1105";
			context.addRecentMessage(str);
			Logger.debug("unpakPush1105", str+", face="+pack.face);
		}
	}
	
	private void syncRoleState(PlayerStatePush net, Role roleInfo) {
		GameUtils.moveRoleWithCheck(roleInfo, net.x, net.y);
	}
	
	public static void enterNewRole(PlayerStatePush pack) throws MessageProcessException{
		
		// A push without an active role creates nothing.
		if (pack.activeRole == null)
			return;
		
		if(GameController.getInstance().gameMode != 5 && isOutsideBounds(pack))
			return;
		
		GameClientManager gameClient = GameController.getInstance().packetHandler;
		GameScene scene = GameController.getInstance().gameScene;
		
		// Type 1 or 3 becomes a MonsterRole, 2 is spawned by the packet handler and 0 becomes a
		// PlayerRole. Any other type adds no role but is still logged.
		if (pack.activeRole.type == 1 || pack.activeRole.type == 3) {
			//怪物
			
			MonsterRole monster = new MonsterRole();
			monster.id = pack.playerId;
			monster.setDirection(pack.face);
			monster.monsterId = pack.clazz;
			if (pack.activeRole != null) {
				if (monster.owner == null) {
					monster.owner = new ItemDescription();
				}
				monster.owner.copyFrom(pack.activeRole);
				// Display info is copied into stats only after owner has been filled from the
				// push.
				gameClient.copyDisplayInfo(monster.stats, monster.owner);
				
			}
			// The role joins the level and is positioned before addRole registers it under
			// getType2() and its id.
			monster.enterLevel(scene);
			monster.onArrive();
			gameClient.moveRole(monster, pack.x, pack.y);
			scene.addRole(monster.getType2(), monster.id, monster);
			if (pack.activeRole != null) {
				// Stat 1 sets sub-direction 3 once the role is in the scene.
				if (pack.activeRole.stat == 1) {
					monster.setSubDirection((byte)3);
				}
			}
		} else if (pack.activeRole.type == 2) {
			
			ItemDescription desc = new ItemDescription();
			desc.copyFrom(pack.activeRole);
			// Ids, face, description, tile and class go straight to spawnRole, then the scene
			// refreshes its roles.
			gameClient.spawnRole(pack.playerId, pack.ownerId, pack.face, desc, pack.x, pack.y, false, pack.clazz);
			scene.refreshRoles();
			
		} else if (pack.activeRole.type == 0) {
			//玩家
			
			PlayerRole player = new PlayerRole();
			player.id = pack.playerId;
			// Flags are set with isNew true, so the pushed face becomes the new player's
			// direction.
			applyRoleFlags(player,pack,true);

			if (pack.activeRole != null) {
				if (player.owner == null) {
					player.owner = new ItemDescription();
				}
				player.owner.copyFrom( pack.activeRole);
				gameClient.copyDisplayInfo(player.stats, player.owner);
			}
			
			player.enterLevel(scene);
			player.onArrive();
			gameClient.moveRole(player, pack.x, pack.y);
			scene.addRole(player.getType2(), player.id, player);
			if (pack.activeRole != null) {
				if (pack.activeRole.stat == 1) {
					player.setSubDirection((byte)3);
				}
			}
		}
		
		if(Logger.isDebugEnabled()){
			String str = "Push1105 新角色进入: " + pack.playerId;
			GameController.getInstance().addRecentMessage(str);
			Logger.debug("unpakPush1105", str);
		}
	}
	
	//　重复进入，无loading,角色属性需要更新；
	private void updateExistingRole(PlayerStatePush pack,Role role) throws MessageProcessException{
		GameClientManager gameClient = GameController.getInstance().packetHandler;
		
		role.id = pack.playerId;
		// Face is applied only if the role already stands on the pushed tile; otherwise the
		// direction is left for the move handle() makes after this returns.
		if (role.getX() == pack.x && role.getY() == pack.y) {
			role.setDirection(pack.face);
		}
		
		if (pack.activeRole != null) {
			if (role.owner == null) {
				role.owner = new ItemDescription();
			}
			role.owner.copyFrom(pack.activeRole);
			gameClient.copyDisplayInfo(role.stats, role.owner);
			if (pack.activeRole.stat == 1) {
				role.setDying(true);
			}
		}
		
		// Status is cleared and the state is reset to the current sub-direction before the role
		// re-enters the level.
		role.clearAllStatus();
		
		if (role instanceof PlayerRole) ((PlayerRole)role).setDisappeared(false);
		
		role.resetState(role.getSubDirection());
		
		GameController context = GameController.getInstance();
		role.enterLevel(context.gameScene);
		role.onArrive();
		
		if(Logger.isDebugEnabled()){
			String str = "Push1105 已有角色进入: " + pack.playerId;
			context.addRecentMessage(str);
			Logger.debug("unpakPush1105", str);
		}
	}
	
	// 结果恒为 false
	private static boolean isOutsideBounds(PlayerStatePush pack){
		GameScene scene = GameController.getInstance().gameScene;
		// Screen position is the scene offset plus the tile converted to pixels. The tested window
		// runs from minus one screen size to twice the screen size on each axis.
		float screenX = scene.getOffsetX() + Level.tileToPixelX(pack.x);
		float screenY = scene.getOffsetY() + Level.tileToPixelY(pack.y);
		if (!(screenX < -scene.screenWidth) && !(screenX > (scene.screenWidth<<1))
				&& !(screenY < -scene.screenHeight) && screenY > (scene.screenHeight<<1)) {
		}
		return false;
	}
	
	private static void applyRoleFlags(PlayerRole role, PlayerStatePush pack, boolean isNew){
		GameScene scene = GameController.getInstance().gameScene;
		
		// The block and mute lookups by role id set showFlag and showTitle; both are assigned on
		// every call.
		if(ChattingManager.getInstance().isBlocked(role.id)){               //检查屏蔽角
			role.showFlag = true;
		}else{
			role.showFlag = false; 
		}
		if(ChattingManager.getInstance().isMuted(role.id)){                 //检查禁言角
			role.showTitle = true;
		}else{
			role.showTitle = false; 
		}
		
		if (scene.effectManager != null) {
			scene.effectManager.applyTo(role);
		}
		// faceType takes the raw flag, and the PK level goes through setMountLevel, as
		// PushHandle1010 does for the hero.
		role.faceType = pack.flag;
		
		role.setMountLevel(pack.pkLevel);
		
		if(isNew){
			role.setDirection(pack.face);
		}
		
		role.setDisappeared(false);
	}
	
	public static HashMap getPendingRoles(){
		return pendingRoles;
	}
}
