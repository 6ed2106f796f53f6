/*
 * Builds client request messages and sends them, one method per command number, all through the
 * single gate sendMessage. Each builder asks isNetworkMode which form to use. In network mode it
 * fills a typed message bean created by reflection from NetSession's registry; newMessage returns
 * null for an unregistered id, while createMessage returns a placeholder. In any other mode it
 * fills a PropertyMap whose version is the command id and whose fields are named keys. sendMessage
 * logs when debug is on, then either hands the object to the controller's socket client or, while
 * StateManager reports novice state, drops it and runs local PacketSender replies for a few
 * commands. loadScene must run before anything reads scene, and sendPickUpItem stores the LootDrop
 * that the novice branch of command 1311 reads back.
 */
package com.belromex.game.client;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.NetSession;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.AmountPriceReq;
import com.gartaro.game.message.AnnouncementRequest;
import com.gartaro.game.message.AuctionPriceReq;
import com.gartaro.game.message.AuctionSearchReq;
import com.gartaro.game.message.AwardReq1908;
import com.gartaro.game.message.ByteIdMessage;
import com.gartaro.game.message.ByteIdRequest;
import com.gartaro.game.message.ByteIndexRequest;
import com.gartaro.game.message.ChannelListenerReq2203;
import com.gartaro.game.message.CopyIdReq;
import com.gartaro.game.message.ExpectRateRequest;
import com.gartaro.game.message.ForgeGridRequest;
import com.gartaro.game.message.FolderAmountRequest;
import com.gartaro.game.message.FolderListRequest;
import com.gartaro.game.message.FolderRequest;
import com.gartaro.game.message.FunctionRequest;
import com.gartaro.game.message.FunctionTypePlayerRequest;
import com.gartaro.game.message.GuildNameRequest;
import com.gartaro.game.message.HoleIdsRequest;
import com.gartaro.game.message.IdRequest;
import com.gartaro.game.message.IdRequest2;
import com.gartaro.game.message.IndexFunctionRequest;
import com.gartaro.game.message.IndexReportRequest;
import com.gartaro.game.message.IndexRequest;
import com.gartaro.game.message.IndexRequest2;
import com.gartaro.game.message.IndexRequest3;
import com.gartaro.game.message.IndexRequest7102;
import com.gartaro.game.message.ItemIdByteReq;
import com.gartaro.game.message.ItemIdStringReq;
import com.gartaro.game.message.LevelRequest;
import com.gartaro.game.message.LongPlayerIdRequest;
import com.gartaro.game.message.LoginRequest;
import com.gartaro.game.message.MBReq1610;
import com.gartaro.game.message.MBReq1611;
import com.gartaro.game.message.MBReq1612;
import com.gartaro.game.message.MBReq1621;
import com.gartaro.game.message.MBReq1622;
import com.gartaro.game.message.MBReq1623;
import com.gartaro.game.message.MBReq1624;
import com.gartaro.game.message.MBReq1631;
import com.gartaro.game.message.MailReadReq2002;
import com.gartaro.game.message.MailSendReq2000;
import com.gartaro.game.message.MissionRequest;
import com.gartaro.game.message.ModeSourceTargetRequest;
import com.gartaro.game.message.NpcMapRequest;
import com.gartaro.game.message.NpcRequest;
import com.gartaro.game.message.OfflinePracticeRequest;
import com.gartaro.game.message.OfflinePracticeStatusRequest;
import com.gartaro.game.message.OnlineMinutesRequest7112;
import com.gartaro.game.message.OperateRequest;
import com.gartaro.game.message.OperationReq;
import com.gartaro.game.message.OptionIdxRequest;
import com.gartaro.game.message.PageIdRequest;
import com.gartaro.game.message.PageOnlineRequest;
import com.gartaro.game.message.PageReq2001;
import com.gartaro.game.message.PageRequest;
import com.gartaro.game.message.PageRequest2;
import com.gartaro.game.message.PageRequest3;
import com.gartaro.game.message.PageTypeRequest;
import com.gartaro.game.message.PetModeRequest;
import com.gartaro.game.message.PlayerIdRequest;
import com.gartaro.game.message.PlayerIndexRequest;
import com.gartaro.game.message.PlayerMoveRequest;
import com.gartaro.game.message.PositionRequest;
import com.gartaro.game.message.PositionRequest2;
import com.gartaro.game.message.PrayOptionRequest;
import com.gartaro.game.message.PropertyMap;
import com.gartaro.game.message.RelationPageReq2202;
import com.gartaro.game.message.RelationPlayerReq2200;
import com.gartaro.game.message.RelationUpdateRequest;
import com.gartaro.game.message.RepairIndexRequest;
import com.gartaro.game.message.Req1302Message;
import com.gartaro.game.message.Req1303Message;
import com.gartaro.game.message.Req1306Message;
import com.gartaro.game.message.Req1307Message;
import com.gartaro.game.message.Req1308Message;
import com.gartaro.game.message.Req1311Message;
import com.gartaro.game.message.Req1313Message;
import com.gartaro.game.message.Req1314Message;
import com.gartaro.game.message.RoleRequest;
import com.gartaro.game.message.SeedRequest;
import com.gartaro.game.message.ShortcutsRequest;
import com.gartaro.game.message.SkillInputRequest;
import com.gartaro.game.message.SkillRequest;
import com.gartaro.game.message.SkillShortcutRequest;
import com.gartaro.game.message.SourceIndexRequest;
import com.gartaro.game.message.SourceIndexRequest2;
import com.gartaro.game.message.SourcePobIndexRequest;
import com.gartaro.game.message.StateQueryRequest;
import com.gartaro.game.message.StateRequest;
import com.gartaro.game.message.StatusRequest;
import com.gartaro.game.message.StoryRequest;
import com.gartaro.game.message.SuccessHurtReq;
import com.gartaro.game.message.TeamNameRequest;
import com.gartaro.game.message.TeamRequest;
import com.gartaro.game.message.TimeSlotRequest;
import com.gartaro.game.message.TimeSlotTypeRequest;
import com.gartaro.game.message.TouchInputRequest;
import com.gartaro.game.message.TypeAmountRequest;
import com.gartaro.game.message.TypePhaseRequest;
import com.gartaro.game.message.TypeRequest;
import com.gartaro.game.message.TypeRequest1320;
import com.gartaro.game.message.TypeRequest1408;
import com.gartaro.game.message.TypeRoleRequest;
import com.gartaro.game.message.TypeTeamLocationRequest;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatPanel;
import com.belromex.game.chat.ChatTimedWindow;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.client.element.Goods;
import com.belromex.game.friend.FriendPanel;
import com.belromex.game.packets.BaseState;
import com.belromex.game.packets.NoviceState;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillCastInfo;

/**
 * 游戏数据发送请求类
 */
public class GameSendReq {
	/**
	 * Outcome passed to sendPlotMissionDone, which sends its ordinal, so SUCCEED goes out as 0 and
	 * LOST as 1.
	 */
	public enum Result
	{
		SUCCEED, LOST;
	}

	/**
	 * Owning controller, set once by the constructor. It supplies the socket client that carries
	 * every non-novice send, the recent-message list used when debug is on, and the scene that the
	 * auction and friend methods reach through gameScene.
	 */
	private GameController game;
	static public boolean log = false;
	/**
	 * Filled only by loadScene and null until then. The movement guards, sendAttack's role lookup
	 * and sendStartEnhance read it without a null check, so loadScene must have run before any of
	 * them is called.
	 */
	private GameScene scene;
	/**
	 * Last drop handed to sendPickUpItem. The novice branch of command 1311 in sendMessage reads
	 * its coordinates and loot index, so a pickup must have stored it before that branch can run.
	 */
	private LootDrop map;
	
	/**
	 * Keeps only the controller; the scene is not available yet and is picked up later by
	 * loadScene.
	 */
	public GameSendReq(GameController game)
	{
		this.game = game;
	}

	/**
	 * Copies the controller's current gameScene into the cached field. Nothing else here reassigns
	 * scene, so this must be called again whenever the controller's scene object changes, or the
	 * movement and attack methods keep using the old one.
	 */
	public void loadScene()
	{
		this.scene = game.gameScene;
	}
	
	/**
	 * Every builder in this class ends here. The content string is read only when debug logging is
	 * enabled, which is why callers such as sendOrganize and sendPickUpItem may pass an empty or
	 * null description when debug is off. The message object is used only in the non-novice
	 * branch.
	 */
	public final void sendMessage(Object message, String content, short command)
	{
		// With debug on, the description is stored in the controller's recent-message list and
		// logged under a tag built from the command, for example sendReq1102 for a move.
		if (Logger.isDebugEnabled()) {
			game.addRecentMessage(content);
			Logger.debug("sendReq" + command, content);
		}
		// 新手引导状态下不发往服务器，改为本地处理
		if (StateManager.getInstance().isNoviceState()) {
			// Only commands 1001, 1302, 1303 and 1311 have local handlers. Any other command sent
			// while in novice state is neither written to the socket nor handled, and the message
			// object is ignored there even when it is null.
			switch (command) {
				// Login is answered locally by three calls in order: a battle start, the
				// formation, then a level message with type byte 11. No socket traffic happens for
				// it.
				case 1001: {
					// 玩家登陆游戏时发送
					PacketSender.sendBattleStart(true);
					PacketSender.sendFormation();
					PacketSender.sendMessage("map_mengjing.level", "", (byte) 11, 0);
				}
					break;
				// Using an item here and equipping a grid below get the same two local replies: an
				// item give followed by a goods request without an item.
				case 1302: {
					PacketSender.sendItemGive();
					PacketSender.sendGoodsRequestNoItem();
				}
					break;
				case 1303: {
					PacketSender.sendItemGive();
					PacketSender.sendGoodsRequestNoItem();
				}
					break;
				case 1311: {
					PacketSender.sendGoodsRequest();
					// Depends on map having been stored by sendPickUpItem just before this send; a
					// null map throws here. coords[1] is passed first and coords[0] second, the
					// same x, y order that sendPickUpItem takes from the drop, followed by the
					// loot's index.
					PacketSender.sendAttrUpdate(map.coords[1], map.coords[0], map.getLootInfo().getIdx());
				}
					break;
			}
		}
		else {
			// A null object means the builder produced nothing to send. This happens when a
			// network-mode id is not registered with newMessage, or when a network-only request is
			// made outside network mode. In either case nothing is written.
			if (message == null) return;
			// Typed beans and PropertyMaps are both handed unchanged to the controller's socket
			// client.
			game.socketClient.send(message);
		}
	}

	/**
	 * Req1000 心跳
	 */
	public void sendHeartbeat() {
		// createMessage returns a placeholder rather than null for an unregistered id, so in
		// network mode a heartbeat is written unless instantiation itself throws. The map form
		// carries only the command id.
		Object message = isNetworkMode() ? createMessage((short) 1000)
				: newMapMessage((short) 1000);
		sendMessage(message, "Req1000 心跳", (short) 1000);
	}

	/**
	 * Req1001 客户端登陆游戏分区服务器
	 * 
	 * @param zone
	 * @param sc
	 *            sessionId
	 */
	public void sendLogin(GameItem zone, String sc) {
		// Assigned in both branches. It can still be null in network mode when 1001 is not
		// registered, and sendMessage then skips the socket.
		Object msg;
		// 重置标志
		GameController.getInstance().accountLoginFlag = false;
		// 清空标志
		StateManager.getInstance().setState((BaseState) null);
		// State is cleared first so the previous zone's state does not carry over. A zone of grade
		// 0 then installs a fresh NoviceState and updates the level index before the send.
		// sendMessage checks StateManager at send time, so the state set here decides how the 1001
		// below is handled.
		if (zone.grade == 0) {
			StateManager.getInstance().setState(new NoviceState());
			PacketSender.updateLevelIndex(zone, true);
		}
		
		// The zone's item id is stored as lastPingTime and is also used as the roleId field of the
		// login payload built below.
		AppState.lastPingTime = zone.itemId;

		long wid = zone.itemId;
		AppState.requestMore();

		String message = "Req1001 客户端登陆游戏分区服务器：" + sc + " userId：" + wid;
		
		// Each slot of the cached chat panel array is replaced by a new visible panel, 260 wide
		// and ChatTimedWindow.panelHeight tall, so the panels held before this login are
		// discarded.
		for(int i=0;i<ChatPanel.cachedPanels.length;i++) {
			ChatPanel.cachedPanels[i] = new ChatPanel(0, 0, (short) 260, ChatTimedWindow.panelHeight);
			ChatPanel.cachedPanels[i].setVisible(true);
		}

		if (isNetworkMode()) {
			msg = newMessage((short) 1001);
			if (msg != null) {
				LoginRequest sendmsg = (LoginRequest) msg;
				// passportId is the decimal string of AppState.lastSyncTime, for example 12345
				// becomes "12345". The session id comes from the caller, and the view size is read
				// from the current screen.
				sendmsg.setPassportId(String.valueOf(AppState.lastSyncTime));
				sendmsg.setSessionId(sc);
				sendmsg.setRoleId(wid);
				sendmsg.setViewWidth(AppConfig.getScreenWidth());
				sendmsg.setViewHeight(AppConfig.getScreenHeight());
				Logger.debug("sendReq1001", sendmsg.toString());
			}
		}
		else {
			msg = newMapMessage((short) 1001);
			// The map branch boxes every value explicitly and builds its log line by reading the
			// values back through the typed getters, so the log shows what the map actually holds.
			PropertyMap sendmsg = (PropertyMap) msg;
			sendmsg.put("passportId", String.valueOf(AppState.lastSyncTime));
			sendmsg.put("sessionId", sc);
			sendmsg.put("roleId", new Long(wid));
			sendmsg.put("viewWidth", new Integer(AppConfig.getScreenWidth()));
			sendmsg.put("viewHeight", new Integer(AppConfig.getScreenHeight()));
			Logger.debug("sendReq1001", "passportId=" + sendmsg.getString("passportId")
					+ ", sessionId=" + sendmsg.getString("sessionId") + ", roleId=" + sendmsg.getLong("roleId")
					+ ", viewWidth=" + sendmsg.getInt("viewWidth") + ", viewHeight=" + sendmsg.getInt("viewHeight"));
		}
		sendMessage(msg, message, (short) 1001);
	}
	
	/**
	 * Req1002 退出游戏
	 */
	public void sendLogout(byte offlineMode) {
		// offlineMode goes out under the name offlinePractice in both forms.
		Object msg;
		String message = "Req1002 退出游戏: " + offlineMode;

		if (isNetworkMode()) {
			msg = newMessage((short) 1002);
			if (msg != null) {
				OfflinePracticeRequest offline = (OfflinePracticeRequest) msg;
				offline.setOfflinePractice(offlineMode);
			}
		}
		else {
			msg = newMapMessage((short) 1002);
			if (msg != null) {
				((PropertyMap) msg).put("offlinePractice", offlineMode);
			}
		}
		sendMessage(msg, message, (short) 1002);
	}

	/**
	 * Req1005 请求离线提示
	 */
	public void sendOfflinePrompt() {
		// Carries no fields, so each form needs only the command id.
		Object message = isNetworkMode() ? createMessage((short) 1005) :
				newMapMessage((short) 1005);
		sendMessage(message, "Req1005 请求离线提示", (short) 1005);
	}
	
	/**
	 * Req1007 离线修炼
	 * 
	 * @param op
	 */
	public void sendOfflinePractice(byte op) {
		// Network-only. Outside network mode msg stays null and sendMessage sends nothing unless a
		// novice handler exists for 1007, and none does.
		Object msg = null;
		String message = "/** 离线修炼  " + op;
		if (isNetworkMode()) {
			msg = newMessage((short) 1007);
			if (msg != null) {
				OfflinePracticeStatusRequest offline = (OfflinePracticeStatusRequest) msg;
				offline.setOfflinePractice(op);
			}
		}
		sendMessage(msg, message, (short) 1007);
	}

	/**
	 * Req1102 移动指令
	 * 
	 * @param rct
	 * @param xDest
	 * @param yDest
	 */
	public void sendMove(RoleActor rct, float xDest, float yDest) {
		// No movement is sent for a dead, trapped or invisible actor, while scene.initialized is
		// true, or while any state is installed in StateManager. That last case includes the
		// NoviceState set by sendLogin for a grade 0 zone.
		if (rct.isDead() || rct.isTrappedStatus() || rct.isInvisible() ||
				(scene.initialized) || StateManager.getInstance().hasState()) {
			return;
		}
		String mess = "Req1102 玩家: " + rct.id + " 开始向：" + rct.direction + " 方向移动";
		Object msgObject;
		if (isNetworkMode()) {
			msgObject = newMessage((short) 1102);
			if (msgObject != null) {
				TouchInputRequest message = (TouchInputRequest) msgObject;
				message.setDirection(rct.getDirection2());
				// Touch offsets are the destination minus the actor's screen position, which is
				// the scene offset plus posX or posY, narrowed to short. For example, xDest 500
				// with offsetX 100 and posX 320 gives touchX 80. Results outside the short range
				// wrap on the cast.
				short touchx = (short) (xDest - (scene.getOffsetX() + rct.posX));
				short touchy = (short) (yDest - (scene.getOffsetY() + rct.posY));
				message.setTouchX(touchx);
				message.setTouchY(touchy);
			}
		}
		else {
			msgObject = newMapMessage((short) 1102);
			PropertyMap message = (PropertyMap) msgObject;
			// The map form repeats the same offset arithmetic and stores it under the keys
			// direction, touchX and touchY.
			message.put("direction", rct.getDirection2());
			short touchx = (short) (xDest - (scene.getOffsetX() + rct.posX));
			short touchy = (short) (yDest - (scene.getOffsetY() + rct.posY));
			message.put("touchX", touchx);
			message.put("touchY", touchy);
		}
		sendMessage(msgObject, mess, (short) 1102);
	}

	/**
	 * Req1103 移动中的位置
	 */
	public void sendPosition(RoleActor rct) {
		// Same guard as sendMove, so position updates stop under exactly the same conditions.
		if (rct.isDead() || rct.isTrappedStatus() || rct.isInvisible() ||
				(scene.initialized) || StateManager.getInstance().hasState()) {
			return;
		}
		String message = "Req1103 玩家: " + rct.id + " 移动中:" + rct.getX() + "," + rct.getY();
		Object msgObject;

		if (isNetworkMode()) {
			msgObject = newMessage((short) 1103);
			if (msgObject != null) {
				PositionRequest msg = (PositionRequest) msgObject;
				msg.setPositionX(rct.getX());
				msg.setPositionY(rct.getY());
			}
		}
		else {
			msgObject = newMapMessage((short) 1103);
			PropertyMap msg = (PropertyMap) msgObject;
			// Coordinates come from getX and getY, not from the posX and posY that sendMove
			// combines with the scene offset. They are stored boxed as Short under x and y.
			msg.put("x", new Short(rct.getX()));
			msg.put("y", new Short(rct.getY()));
		}
		sendMessage(msgObject, message, (short) 1103);
	}

	/**
	 * Req1104 停下
	 */
	public void sendStop(RoleActor rct, byte cause) {
		// Same guard as the other movement methods, so no stop is reported for an actor whose
		// moves were suppressed.
		if (rct.isDead() || rct.isTrappedStatus() || rct.isInvisible() ||
				(scene.initialized) || StateManager.getInstance().hasState()) {
			return;
		}
		String message = "Req1104 玩家: " + rct.id + " 停下：" + rct.getX() + "," + rct.getY();
		Object msgObject;

		if (isNetworkMode()) {
			msgObject = newMessage((short) 1104);
			if (msgObject != null) {
				PositionRequest2 msg = (PositionRequest2) msgObject;
				// The stop cause travels with the current coordinates. The map form uses the keys
				// cause, x and y.
				msg.setCause(cause);
				msg.setX(rct.getX());
				msg.setY(rct.getY());
			}
		}
		else {
			msgObject = newMapMessage((short) 1104);
			PropertyMap msg = (PropertyMap) msgObject;
			msg.put("cause", new Byte(cause));
			msg.put("x", new Short(rct.getX()));
			msg.put("y", new Short(rct.getY()));
		}
		sendMessage(msgObject, message, (short) 1104);
	}

	/**
	 * Req1111 切换频道
	 * 
	 * @param index
	 */
	public void sendChannelSwitch(byte index) {
		// The channel index goes out as idx in both forms.
		String sc = "Req1111切换频道：" + index;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1111);
			if (msg != null) {
				IndexRequest chp = (IndexRequest) msg;
				chp.setIdx(index);
			}
		}
		else {
			msg = newMapMessage((short) 1111);
			((PropertyMap) msg).put("idx", index);
		}
		sendMessage(msg, sc, (short) 1111);
	}

	/**
	 * Req1113 loading结束
	 */
	public void sendLoadingFinished() {
		// No payload; the command id alone marks the end of loading.
		Object msg = isNetworkMode() ? createMessage((short) 1113) :
				newMapMessage((short) 1113);
		sendMessage(msg, "Req1113 loading结束", (short) 1113);
	}

	/**
	 * Req1114 传送到NPC附近
	 * 
	 * @param destMapId
	 * @param npcId
	 */
	public void sendTeleportToNpc(String destMapId, long npcId) {
		// Network-only. Outside network mode msg stays null, so nothing is sent for this teleport.
		String message = "Req1114 请求传送到指定地图的NPC旁边：" + destMapId + ", npc: " + npcId;
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1114);
			if (msg != null) {
				NpcMapRequest msgBean = (NpcMapRequest) msg;
				msgBean.setMapId(destMapId);
				msgBean.setNpcId(npcId);
			}
		}
		sendMessage(msg, message, (short) 1114);
	}

	/**
	 * Req1122 将技能装备到快捷栏或从快捷栏卸载
	 * 
	 * @param skillNumberPrefix
	 * @param shortcutIndex
	 * @param state
	 *            0 装备，其他 卸载
	 */
	public void sendSkillShortcut(String skillNumberPrefix, byte shortcutIndex, byte state) {
		// The two texts differ only for the log. Both cases send the same three fields (flag,
		// shortcut and skillId), and only flag tells the two apart.
		String sc = state == 0 ? "Req1122 将技能：" + skillNumberPrefix + " 装备到快捷栏：" + shortcutIndex
				: "Req1122 将技能：" + skillNumberPrefix + " 从快捷栏：" + shortcutIndex + " 卸载";
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1122);
			if (msg != null) {
				SkillShortcutRequest chp = (SkillShortcutRequest) msg;
				chp.setFlag(state);
				chp.setShortcut(shortcutIndex);
				chp.setSkillId(skillNumberPrefix);
			}
		}
		else {
			msg = newMapMessage((short) 1122);
			PropertyMap map = (PropertyMap) msg;
			map.put("flag", state);
			map.put("skillId", skillNumberPrefix);
			map.put("shortcut", shortcutIndex);
		}
		sendMessage(msg, sc, (short) 1122);
	}

	/**
	 * Req1123 将技能从快捷栏移除
	 * 
	 * @param index
	 */
	public void sendRemoveSkillShortcut(short index) {
		// The shortcut index goes out as shortcuts, boxed as Short in the map form.
		String sc = "Req1123 将技能：" + index + " 从快捷栏移除";
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1123);
			if (msg != null) {
				ShortcutsRequest msgBean = (ShortcutsRequest) msg;
				msgBean.setShortcuts(index);
			}
		}
		else {
			msg = newMapMessage((short) 1123);
			((PropertyMap) msg).put("shortcuts", new Short(index));
		}
		sendMessage(msg, sc, (short) 1123);
	}

	/**
	 * Req1126 提升指定的技能
	 * 
	 * @param skillNumberPrefix
	 */
	public void sendUpgradeSkill(String skillNumberPrefix) {
		// The skill identifier string goes out unchanged as skillId.
		String sc = "Req1126 提升指定的技能：" + skillNumberPrefix;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1126);
			if (msg != null) {
				SkillRequest msgBean = (SkillRequest) msg;
				msgBean.setSkillId(skillNumberPrefix);
			}
		}
		else {
			msg = newMapMessage((short) 1126);
			((PropertyMap) msg).put("skillId", skillNumberPrefix);
		}
		sendMessage(msg, sc, (short) 1126);
	}

	/**
	 * Req1128 选择选项
	 * 
	 * @param type
	 * @param data
	 * @param isok
	 */
	public void sendSelectOption(byte type, String data, byte isok) {
		// type goes out as id, the text as inputContent and the check value as option.
		String sc = "Req1128 选项：" + type + ", 输入：" + data + ", 勾选：" + isok;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1128);
			if (msg != null) {
				SkillInputRequest message = (SkillInputRequest) msg;
				message.setId(type);
				message.setInputContent(data);
				message.setOption(isok);
			}
		}
		else {
			msg = newMapMessage((short) 1128);
			PropertyMap map = (PropertyMap) msg;
			map.put("id", new Byte(type));
			map.put("inputContent", data);
			map.put("option", isok);
		}
		// For type 1 the scene's closable widgets are hidden before the request is sent; other
		// types leave the interface as it is. This runs even if no message was built.
		if (type == 1) {
			GameController.getInstance().gameScene.hideClosableWidgets();
		}
		sendMessage(msg, sc, (short) 1128);
	}

	/**
	 * Req1129 玩家点击NPC
	 * 
	 * @param npcId
	 */
	public void sendClickNpc(long npcId) {
		String message = "Req1129 玩家点击NPC：" + npcId;
		// Ids at or below -100000000 are shifted up by 100000000 before sending, so -100000005
		// becomes -5. Larger ids pass unchanged. The log text keeps the id as received.
		if (npcId <= -100000000) {
			npcId = npcId - -100000000;
		}
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1129);
			if (msg != null) {
				NpcRequest msgBean = (NpcRequest) msg;
				msgBean.setNpcId(npcId);
			}
		}
		else {
			msg = newMapMessage((short) 1129);
			((PropertyMap) msg).put("npcId", new Long(npcId));
		}
		sendMessage(msg, message, (short) 1129);
	}

	/**
	 * Req1130 选择了NPC提供的功能
	 * 
	 * @param funcIdx
	 */
	public void sendNpcFunction(byte funcIdx) {
		// The function index goes out as functionId, boxed as Byte in the map form.
		String sc = "Req1130 选择了NPC提供的功能：" + funcIdx;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1130);
			if (msg != null) {
				FunctionRequest msgBean = (FunctionRequest) msg;
				msgBean.setFunctionId(funcIdx);
			}
		}
		else {
			msg = newMapMessage((short) 1130);
			((PropertyMap) msg).put("functionId", new Byte(funcIdx));
		}
		sendMessage(msg, sc, (short) 1130);
	}

	/**
	 * Req1131 结束与NPC交互
	 */
	public void sendEndNpcInteraction() {
		// No payload; the command id alone ends the interaction.
		Object msg = isNetworkMode() ? createMessage((short) 1131) :
				newMapMessage((short) 1131);
		sendMessage(msg, "Req1131 结束与NPC交互", (short) 1131);
	}

	/**
	 * Req1138 传送
	 * 
	 * @param index
	 */
	public void sendTeleport(byte index) {
		// Network-only. The byte index goes out as id, and outside network mode nothing is sent.
		String message = "Req1138 传送：" + index;
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1138);
			if (msg != null) {
				ByteIdRequest msgBean = (ByteIdRequest) msg;
				msgBean.setId(index);
			}
		}
		sendMessage(msg, message, (short) 1138);
	}

	/**
	 * Req1133 购买商品
	 * 
	 * @param itemIdx
	 * @param amount
	 */
	public void sendBuyGoods(short itemIdx, short amount) {
		// Both values are shorts and go out as folderId and amount.
		String message = "Req1133 购买商品位于：" + itemIdx + "，数量：" + amount;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1133);
			if (msg != null) {
				FolderAmountRequest msgBean = (FolderAmountRequest) msg;
				msgBean.setFolderId(itemIdx);
				msgBean.setAmount(amount);
			}
		}
		else {
			msg = newMapMessage((short) 1133);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("folderId", itemIdx);
			msgBean.put("amount", amount);
		}
		sendMessage(msg, message, (short) 1133);
	}

	/**
	 * Req1135 出售商品给NPC
	 * 
	 * @param folders
	 */
	public boolean sendSellToNpc(short[] folders) {
		// Returns true in every case, so the result does not show whether a message was built or
		// written.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1135);
			if (msg != null) {
				FolderListRequest msgBean = (FolderListRequest) msg;
				msgBean.setFolders(folders);
			}
		}
		else {
			msg = newMapMessage((short) 1135);
			((PropertyMap) msg).put("folders", folders);
		}
		sendMessage(msg, "Req1135 出售商品给NPC", (short) 1135);
		return true;
	}

	/**
	 * Req1140 选择福利
	 */
	public boolean sendChooseWelfare(byte type) {
		// Network-only, and also returns true in every case. The choice goes out as id.
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1140);
			if (msg != null) {
				ByteIdMessage msgBean = (ByteIdMessage) msg;
				msgBean.setId(type);
			}
		}
		sendMessage(msg, "Req1140 选择福利", (short) 1140);
		return true;
	}

	/**
	 * Req1142 查看他人装备
	 * 
	 * @param user_id
	 */
	public boolean sendViewEquipment(long user_id) {
		// The target id is a long sent as playerId; the method returns true regardless of the
		// outcome.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1142);
			if (msg != null) {
				LongPlayerIdRequest msgBean = (LongPlayerIdRequest) msg;
				msgBean.setPlayerId(user_id);
			}
		}
		else {
			msg = newMapMessage((short) 1142);
			((PropertyMap) msg).put("playerId", user_id);
		}
		sendMessage(msg, "Req1142 查看他人装备", (short) 1142);
		return true;
	}

	/**
	 * Req1142 提取或丢弃指定礼品
	 * 
	 * @param isTake
	 * @param usr_Id
	 */
	public boolean sendTakeOrDiscardGift(byte isTake, long usr_Id) {
		// Uses command 1142, the same command as sendViewEquipment. In the map form it carries
		// type and giftId instead of playerId.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1142);
			if (msg != null) {
				LongPlayerIdRequest msgBean = (LongPlayerIdRequest) msg;
			}
		}
		else {
			msg = newMapMessage((short) 1142);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", isTake);
			msgBean.put("giftId", usr_Id);
		}
		sendMessage(msg, "Req1142 提取或丢弃指定礼品", (short) 1142);
		return true;
	}

	/**
	 * Req1201 攻击目标 选择技能
	 * 
	 * @param rct
	 * @param act
	 */
	public void sendAttack(RoleActor rct, SkillCastInfo act) {
		// The target type comes from the actor for the chosen skill index. The target role is
		// looked up by act.endTime for every type, but it is checked only for direct selection.
		byte targetYype = rct.getTargetScope2(act.tileX);
		// The role is looked up by act.endTime; the same value is what gets sent as targetId for
		// direct selection.
		Role me = scene.getRoleById(act.endTime);
		String message = "Req1201 攻击目标 选择技能：" + act.tileX;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1201);
			if (msg != null) {
				PlayerMoveRequest msgBean = (PlayerMoveRequest) msg;

				// For direct-selection skills the request is abandoned, with only a debug line,
				// when the looked-up role is missing or dead or disabled. Nothing at all is sent
				// in that case.
				if (ConfigurableSkill.isDirectSelection(targetYype)) {
					if (me == null) {
						Logger.debug("sendReq1201", "no locked target!!!");
						return;
					}
					if (me.isDeadOrDisabled()) {
						Logger.debug("sendReq1201", "locked target is die!!!");
						return;
					}
					msgBean.setTargetId(act.endTime);
				} else if (ConfigurableSkill.isTileTarget(targetYype)) {

				} else if (ConfigurableSkill.isSelfOrAround(targetYype)) {
					// Self or area scopes, and any scope not matched by the checks above, name the
					// caster's own id as the target.
					msgBean.setTargetId(rct.id);
				} else {
					msgBean.setTargetId(rct.id);
				}
				msgBean.setFace(rct.direction);
				msgBean.setX(act.targetX);
				msgBean.setY(act.targetY);
				// number is the skill index plus one, so tileX 2 goes out as 3. sendCancelAttack
				// writes -100 into the same field. Face and coordinates come from the actor's
				// direction and act.targetX and act.targetY.
				msgBean.setNumber((short) (act.tileX + 1));
			}

		}
		else {
			msg = newMapMessage((short) 1201);
			PropertyMap msgBean = (PropertyMap) msg;
			// The map form applies the same target rules and the same early returns, and stores
			// boxed values under targetId, face, x, y and number.
			if (ConfigurableSkill.isDirectSelection(targetYype)) {
				if (me == null) {
					Logger.debug("sendReq1201", "no locked target!!!");
					return;
				}
				if (me.isDeadOrDisabled()) {
					Logger.debug("sendReq1201", "locked target is die!!!");
					return;
				}
				msgBean.put("targetId", new Long(act.endTime));
			} else if (ConfigurableSkill.isTileTarget(targetYype)) {

			} else if (ConfigurableSkill.isSelfOrAround(targetYype)) {
				msgBean.put("targetId", new Long(rct.id));
			} else {
				msgBean.put("targetId", new Long(rct.id));
			}
			msgBean.put("face", new Byte(rct.direction));
			msgBean.put("x", new Short(act.targetX));
			msgBean.put("y", new Short(act.targetY));
			msgBean.put("number", new Short((short) (act.tileX + 1)));
		}
		sendMessage(msg, message, (short) 1201);
	}

	/**
	 * Req1201 攻击目标 选择技能：-100
	 * 
	 * @param rct
	 */
	public void sendCancelAttack(RoleActor rct) {
		// Network-only, and only number is set, to -100; target, face and coordinates are not
		// written.
		String message = "Req1201 攻击目标 选择技能：-100";
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1201);
			if (msg != null) {
				PlayerMoveRequest msgBean = (PlayerMoveRequest) msg;
				msgBean.setNumber((short) -100);
			}
		}
		sendMessage(msg, message, (short) 1201);
	}

	/**
	 * Req1206 更改宝宝攻击模式
	 * 
	 * @param type
	 */
	public void sendPetAttackMode(byte type) {
		// The mode byte goes out as petMode.
		String message = "Req1206 更改宝宝攻击模式：" + type;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1206);
			if (msg != null) {
				PetModeRequest msgBean = (PetModeRequest) msg;
				msgBean.setPetMode(type);
			}
		}
		else {
			msg = newMapMessage((short) 1206);
			((PropertyMap) msg).put("petMode", new Byte(type));
		}
		sendMessage(msg, message, (short) 1206);
	}

	/**
	 * Req1207 PK开关的开启/关闭
	 * 
	 * @param isOpen
	 */
	public void sendPkSwitch(byte isOpen) {
		// The switch byte goes out as status in both forms.
		String message = "Req1207 PK开关的开启/关闭：" + isOpen;
		Object msg;
		// pk开关
		if (isNetworkMode()) {
			msg = newMessage((short) 1207);
			if (msg != null) {
				StatusRequest msgBean = (StatusRequest) msg;
				msgBean.setStatus(isOpen);
			}
		}
		else {
			msg = newMapMessage((short) 1207);
			((PropertyMap) msg).put("status", new Byte(isOpen));
		}
		sendMessage(msg, message, (short) 1207);
	}

	/**
	 * Req1213 花钱消除PK值
	 */
	public void sendRemovePkValue() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1213) :
				newMapMessage((short) 1213);
		sendMessage(msg, "Req1213 花钱消除PK值", (short) 1213);
	}

	/**
	 * Req1301 请求玩家背包数据
	 */
	public void sendRequestBag() {
		// No payload; the bag contents are asked for by command alone.
		Object msg = isNetworkMode() ? createMessage((short) 1301) :
				newMapMessage((short) 1301);
		sendMessage(msg, "Req1301 请求玩家背包数据", (short) 1301);
	}

	/**
	 * Req1302 使用物品
	 * 
	 * @param source
	 * @param index
	 */
	public void sendUseItem(byte source, short index) {
		// A -1 in either source or index means there is no slot, so nothing is built or sent.
		if (source == -1 || index == -1) {
			return;
		}
		String msg = "Req1302 使用物品：" + source + " 位置：" + index;
		Object message;
		if (isNetworkMode()) {
			message = newMessage((short) 1302);
			if (message != null) {
				Req1302Message msgBean = (Req1302Message) message;
				msgBean.setSource(source);
				msgBean.setIndex(index);
			}
		}
		else {
			message = newMapMessage((short) 1302);
			PropertyMap msgBean = (PropertyMap) message;
			msgBean.put("source", source);
			msgBean.put("index", index);
		}
		sendMessage(message, msg, (short) 1302);
	}

	/**
	 * Req1303 穿上格子
	 * 
	 * @param srcGrid
	 * @param dstItemId
	 */
	public void sendEquipFolder(short srcGrid, byte dstItemId) {
		// Only srcGrid is checked for -1; the destination byte is sent as pob as it is.
		if (srcGrid == -1) {
			return;
		}
		String message = "Req1303 请求穿上格子：" + srcGrid + " 装备到：" + dstItemId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1303);
			if (msg != null) {
				Req1303Message msgBean = (Req1303Message) msg;
				msgBean.setFolderId(srcGrid);
				msgBean.setPob(dstItemId);
			}
		}
		else {
			msg = newMapMessage((short) 1303);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("folderId", new Short(srcGrid));
			msgBean.put("pob", new Byte(dstItemId));
		}
		sendMessage(msg, message, (short) 1303);
	}

	/**
	 * Req1306 调整道具格子
	 * 
	 * @param type
	 * @param source
	 * @param target
	 */
	public void sendMoveItem(byte type, short source, short target) {
		// Either position being -1 aborts the request; type is not checked.
		if (source == -1 || target == -1) {
			return;
		}
		String message = "Req1306 调整道具从：" + source + " 到：" + target;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1306);
			if (msg != null) {
				Req1306Message msgBean = (Req1306Message) msg;
				msgBean.setType(type);
				msgBean.setSourceMBFolderId(source);
				msgBean.setTargetMBFolderId(target);
			}
		}
		else {
			msg = newMapMessage((short) 1306);
			PropertyMap msgBean = (PropertyMap) msg;
			// In the map form type is widened to Short, and the positions use the keys
			// sourceFolderId and targetFolderId, while the bean setters are setSourceMBFolderId
			// and setTargetMBFolderId.
			msgBean.put("type", new Short(type));
			msgBean.put("sourceFolderId", new Short(source));
			msgBean.put("targetFolderId", new Short(target));
		}
		sendMessage(msg, message, (short) 1306);
	}

	/**
	 * Req1307 卸下装备位置
	 * 
	 * @param index
	 */
	public void sendUnequip(byte index) {
		// The equipment position goes out as pob.
		String message = "Req1307 卸下装备位置：" + index;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1307);
			if (msg != null) {
				Req1307Message msgBean = (Req1307Message) msg;
				msgBean.setPob(index);
			}
		}
		else {
			msg = newMapMessage((short) 1307);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("pob", new Byte(index));
		}
		sendMessage(msg, message, (short) 1307);
	}

	/**
	 * Req1308 整理
	 * 
	 * @param bagType
	 */
	public void sendOrganize(byte bagType) {
		Object msg = null;
		// The description is built only when debug is on, since sendMessage ignores it otherwise.
		String message = Logger.isDebugEnabled() ? "sendReq1308 整理:" + bagType : "";
		// Network-only; outside network mode msg stays null and nothing is sent.
		if (isNetworkMode()) {
			msg = newMessage((short) 1308);
			if (msg != null) {
				Req1308Message bean = (Req1308Message) msg;
				bean.setType(bagType);
			}
		}
		sendMessage(msg, message, (short) 1308);
	}

	/**
	 * Req1311 拾取物品
	 * 
	 * @param lootDrop
	 */
	public void sendPickUpItem(LootDrop lootDrop) {
		// Stored before anything else so that the novice handler for 1311 in sendMessage can read
		// this drop.
		map = lootDrop;
		// coords[1] is used as x and coords[0] as y, so a drop whose coords are {4, 9} is sent as
		// x 9, y 4.
		short x = lootDrop.coords[1];
		short y = lootDrop.coords[0];
		// Left null when debug is off; sendMessage reads it only under debug.
		String message = null;
		if (Logger.isDebugEnabled()) {
			message = "Req1311 拾取地块：" + x + "," + y + " 上的物品";
		}
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1311);
			if (msg != null) {
				Req1311Message msgBean = (Req1311Message) msg;
				msgBean.setXCoord(x);
				msgBean.setYCoord(y);
			}
		}
		else {
			msg = newMapMessage((short) 1311);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("x", new Short(x));
			msgBean.put("y", new Short(y));
		}
		sendMessage(msg, message, (short) 1311);
	}

	/**
	 * Req1313 丢格子
	 * 
	 * @param folder
	 */
	public void sendDropItem(short folder) {
		// The folder index goes out as folder, boxed as Short in the map form.
		String message = "Req1313 丢格子：" + folder + " 中物品";
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1313);
			if (msg != null) {
				Req1313Message msgBean = (Req1313Message) msg;
				msgBean.setFolder(folder);
			}
		}
		else {
			msg = newMapMessage((short) 1313);
			((PropertyMap) msg).put("folder", new Short(folder));
		}
		sendMessage(msg, message, (short) 1313);
	}

	/**
	 * Req1314 丢钱
	 */
	public void sendDropGold(int amount) {
		// The amount is an int, sent as amount.
		String sg = "Req1314 丢钱：" + amount;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1314);
			if (msg != null) {
				Req1314Message msgBean = (Req1314Message) msg;
				msgBean.setAmount(amount);
			}
		}
		else {
			msg = newMapMessage((short) 1314);
			((PropertyMap) msg).put("amount", new Integer(amount));
		}
		sendMessage(msg, sg, (short) 1314);
	}

	/**
	 * Req1319 在格子间移动
	 * 
	 * @param type
	 * @param source
	 * @param dest
	 */
	public void sendMoveItemBetween(byte type, short source, short dest) {
		// The label covers modes 0 to 3. Any other mode leaves it empty but is still sent with
		// that mode value.
		String message = "";
		if (type == 0) {
			message = "Req1319 从背包：" + source + " 到道具栏：" + dest;
		}
		else if (type == 1) {
			message = "Req1319 从道具栏：" + source + " 到背包：" + dest;
		}
		else if (type == 2) {
			message = "Req1319 从背包：" + source + " 到仓库：" + dest;
		}
		else if (type == 3) {
			message = "Req1319 从仓库：" + source + " 到背包：" + dest;
		}
		// A -1 on either side logs a warning containing the label and returns before anything is
		// built.
		if (source == -1 || dest == -1) {
			Logger.warn("", message);
			return;
		}
		Object message_object;
		if (isNetworkMode()) {
			message_object = newMessage((short) 1319);
			if (message_object != null) {
				ModeSourceTargetRequest mp = (ModeSourceTargetRequest) message_object;
				mp.setMode(type);
				mp.setSource(source);
				mp.setTarget(dest);
			}
		}
		else {
			message_object = newMapMessage((short) 1319);
			PropertyMap mp = (PropertyMap) message_object;
			mp.put("mode", new Byte(type));
			mp.put("source", new Short(source));
			mp.put("target", new Short(dest));
		}
		sendMessage(message_object, message, (short) 1319);
	}

	/**
	 * Req1320 扩展背包或仓库
	 * 
	 * @param type
	 *            0 背包，1 仓库
	 */
	public void sendExpandBag(byte type) {
		// Types other than 0 and 1 are still sent; only the label stays at its bare prefix.
		String sc = "Req1320 ：";
		if (type == 0) {
			sc += "扩展背包";
		}
		else if (type == 1) {
			sc += "扩展仓库";
		}
		Object obj;
		if (isNetworkMode()) {
			obj = newMessage((short) 1320);
			if (obj != null) {
				TypeRequest1320 msgBean = (TypeRequest1320) obj;
				msgBean.setType(type);
			}
		}
		else {
			obj = newMapMessage((short) 1320);
			PropertyMap msgBean = (PropertyMap) obj;
			msgBean.put("type", type);
		}
		sendMessage(obj, sc, (short) 1320);
	}

	/**
	 * Req1401 组队申请
	 * 
	 * @param playerId
	 *            组队申请对象的ID
	 */
	public void sendTeamApply(long playerId) {
		// The target player id goes out as playerId, boxed as Long in the map form.
		String message = "Req1401  组队申请：" + playerId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1401);
			if (msg != null) {
				PlayerIdRequest msgBean = (PlayerIdRequest) msg;
				msgBean.setPlayerId(playerId);
			}
		}
		else {
			msg = newMapMessage((short) 1401);
			((PropertyMap) msg).put("playerId", new Long(playerId));
		}
		sendMessage(msg, message, (short) 1401);
	}

	/**
	 * Req1405 角色设置 自己或者队伍的属性
	 */
	public void sendSetAttribute(byte type, byte index) {
		// type goes out as index and index as functionValue; the map form uses the key
		// fuctionValue.
		String message = "Req1405 角色设置 自己或者队伍的属性 ：" + type + "  " + index;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1405);
			if (msg != null) {
				IndexFunctionRequest msgBean = (IndexFunctionRequest) msg;
				msgBean.setIndex(type);
				msgBean.setFunctionValue(index);
			}
		}
		else {
			msg = newMapMessage((short) 1405);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("index", type);
			msgBean.put("fuctionValue", index);
		}
		sendMessage(msg, message, (short) 1405);
	}

	/**
	 * Req1406 队伍状态相关操作
	 */
	public void sendTeamStatus(byte index, long playerId) {
		// index travels as the function type, under the map key fuctionType, together with the
		// target player id.
		String message = "Req1406 队伍状态相关操作 ：" + index + "  " + playerId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1406);
			if (msg != null) {
				FunctionTypePlayerRequest msgBean = (FunctionTypePlayerRequest) msg;
				msgBean.setFunctionType(index);
				msgBean.setPlayerId(playerId);

			}
		}
		else {
			msg = newMapMessage((short) 1406);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("fuctionType", index);
			msgBean.put("playerId", playerId);
		}
		sendMessage(msg, message, (short) 1406);
	}

	/**
	 * Req1408 查看周围允许组队的队伍或者角色信息
	 * 
	 * @param type
	 */
	public void sendQueryNearbyTeam(byte type) {
		// The type byte goes out unchanged as type.
		String message = "Req1408 查看周围允许组队的队伍或者角色信息 ：" + type;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1408);
			if (msg != null) {
				TypeRequest1408 msgBean = (TypeRequest1408) msg;
				msgBean.setType(type);
			}
		}
		else {
			msg = newMapMessage((short) 1408);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", type);
		}
		sendMessage(msg, message, (short) 1408);
	}

	/**
	 * Req1410 队长提交要更改的队伍名字
	 * 
	 * @param teamNam
	 */
	public void sendRenameTeam(String teamNam) {
		String message = "Req1408 队长提交要更改队伍名字 ：" + teamNam;
		Object msg;
		// The team name string goes out as teamName.
		if (isNetworkMode()) {
			msg = newMessage((short) 1410);
			if (msg != null) {
				TeamNameRequest msgBean = (TeamNameRequest) msg;
				msgBean.setTeamName(teamNam);
			}
		}
		else {
			msg = newMapMessage((short) 1410);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("teamName", teamNam);
		}
		sendMessage(msg, message, (short) 1410);
	}
	
	/**
	 * Req1413 随即组队
	 */
	public void sendJoinTeamNow() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1413) :
				newMapMessage((short) 1413);
		sendMessage(msg, "Req1413 随即组队", (short) 1413);
	}
	
	/**
	 * Req1500 进入行会
	 */
	public void sendEnterGuild() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1500) :
				newMapMessage((short) 1500);
		sendMessage(msg, "Req1500 进入行会", (short) 1500);
	}

	/**
	 * Req1501 请求行会列表
	 * 
	 * @param page
	 *            页数
	 */
	public void sendRequestGuildList(short page) {
		// The page number goes out as page.
		Object obj;
		if (isNetworkMode()) {
			obj = newMessage((short) 1501);
			if (obj != null) {
				PageRequest msgBean = (PageRequest) obj;
				msgBean.setPage(page);
			}
		}
		else {
			obj = newMapMessage((short) 1501);
			PropertyMap msgBean = (PropertyMap) obj;
			msgBean.put("page", page);
		}
		sendMessage(obj, "Req1501 请求行会列表", (short) 1501);
	}

	/**
	 * Req1502 申请加入行会
	 * 
	 * @param guildId
	 *            行会Id
	 */
	public void sendApplyJoinGuild(long guildId) {
		// The guild id is a long sent as id.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1502);
			if (msg != null) {
				IdRequest msgBean = (IdRequest) msg;
				msgBean.setId(guildId);
			}
		}
		else {
			msg = newMapMessage((short) 1502);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("id", guildId);
		}
		sendMessage(msg, "Req1502 申请加入行会", (short) 1502);
	}

	/**
	 * Req1503 会长审批入会申请
	 * 
	 * @param approval
	 * @param roleId
	 *            申请人的ID
	 */
	public void sendGuildApproval(byte approval, long roleId) {
		// The approval byte goes out as type, alongside the applicant's roleId.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1503);
			if (msg != null) {
				TypeRoleRequest msgBean = (TypeRoleRequest) msg;
				msgBean.setType(approval);
				msgBean.setRoleId(roleId);
			}
		}
		else {
			msg = newMapMessage((short) 1503);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", approval);
			msgBean.put("roleId", roleId);
		}
		sendMessage(msg, "Req1503 会长审批入会申请", (short) 1503);
	}

	/**
	 * Req1505 申请入会角色列表
	 * 
	 * @param page
	 *            第几页
	 */
	public void sendRequestApplicantList(short page) {
		// The page goes out as page.
		String message = "Req1505 申请入会角色列表: " + page;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1505);
			if (msg != null) {
				PageRequest2 msgBean = (PageRequest2) msg;
				msgBean.setPage(page);
			}
		}
		else {
			msg = newMapMessage((short) 1505);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("page", page);
		}
		sendMessage(msg, message, (short) 1505);
	}

	/**
	 * Req1506 行会公告更新
	 * 
	 * @param notice
	 *            更新后的公告内容
	 */
	public void sendGuildAnnouncement(String notice) {
		// The notice text goes out as announcement.
		String message = "Req1506 行会公告更新: " + notice;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1506);
			if (msg != null) {
				AnnouncementRequest msgBean = (AnnouncementRequest) msg;
				msgBean.setAnnouncement(notice);
			}
		}
		else {
			msg = newMapMessage((short) 1506);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("announcement", notice);
		}
		sendMessage(msg, message, (short) 1506);
	}

	/**
	 * Req1507 退出行会
	 */
	public void sendLeaveGuild() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1507) :
				newMapMessage((short) 1507);
		sendMessage(msg, "Req1507退出行会", (short) 1507);
	}

	/**
	 * Req1508 操作行会成员
	 * 
	 * @param type
	 * @param roleId
	 *            操作对象Id
	 */
	public void sendManageMember(byte type, long roleId) {
		// The operation byte goes out as type, together with the target roleId.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1508);
			if (msg != null) {
				RoleRequest msgBean = (RoleRequest) msg;
				msgBean.setType(type);
				msgBean.setRoleId(roleId);
			}
		}
		else {
			msg = newMapMessage((short) 1508);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", type);
			msgBean.put("roleId", roleId);
		}
		sendMessage(msg, "Req1508操作行会成员", (short) 1508);
	}

	/**
	 * Req1509 捐献
	 * 
	 * @param type
	 * @param amount
	 *            金额
	 */
	public void sendDonate(byte type, int amount) {
		// type and amount go out under the same names in both forms.
		String message = "Req1509 捐献: " + type + ", " + amount;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1509);
			if (msg != null) {
				TypeAmountRequest msgBean = (TypeAmountRequest) msg;
				msgBean.setType(type);
				msgBean.setAmount(amount);
			}
		}
		else {
			msg = newMapMessage((short) 1509);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", type);
			msgBean.put("amount", amount);
		}
		sendMessage(msg, message, (short) 1509);
	}

	/**
	 * Req1510 解散行会
	 */
	public void sendDisbandGuild() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1510) :
				newMapMessage((short) 1510);
		sendMessage(msg, "Req1510解散行会", (short) 1510);
	}

	/**
	 * Req1511 请求行会日志
	 */
	public void sendRequestGuildLog() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1511) :
				newMapMessage((short) 1511);
		sendMessage(msg, "Req1511请求行会日志", (short) 1511);
	}

	/**
	 * Req1512 请求行会成员列表
	 * 
	 * @param page
	 *            页数
	 * @param type
	 */
	public void sendRequestGuildMembers(int page, int type) {
		// In the network form both ints are narrowed: page to short and type to byte, so page
		// 70000 becomes 4464. The map form puts the int page without narrowing.
		String message = "Req1512请求行会成员列表: " + page;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1512);
			if (msg != null) {
				PageOnlineRequest msgBean = (PageOnlineRequest) msg;
				msgBean.setPage((short) page);
				msgBean.setOnline((byte) type);
			}
		}
		else {
			msg = newMapMessage((short) 1512);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("page", page);
		}
		sendMessage(msg, message, (short) 1512);
	}

	/**
	 * Req1513 请求行会升级主界面升级按钮
	 */
	public void sendUpgradeMainHall() {
		// No payload; the three upgrade requests below differ only in command number.
		Object msg = isNetworkMode() ? createMessage((short) 1513) :
				newMapMessage((short) 1513);
		sendMessage(msg, "Req1513请求行会升级主界面升级按钮 ", (short) 1513);
	}

	/**
	 * Req1514 请求行会升级 二级界面升级按钮
	 */
	public void sendUpgradeSecondHall() {
		Object msg = isNetworkMode() ? createMessage((short) 1514) :
				newMapMessage((short) 1514);
		sendMessage(msg, "Req1514请求行会升级 二级界面升级按钮", (short) 1514);
	}

	/**
	 * Req1515 主界面加速升级按钮
	 */
	public void sendSpeedUpgrade() {
		Object msg = isNetworkMode() ? createMessage((short) 1515) :
				newMapMessage((short) 1515);
		sendMessage(msg, "Req1515主界面加速升级按钮", (short) 1515);
	}

	/**
	 * Req1516领取福利
	 */
	public void sendClaimWelfare() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1516) :
				newMapMessage((short) 1516);
		sendMessage(msg, "Req1516领取福利 ", (short) 1516);
	}

	/**
	 * Req1518请求行会捐赠选项
	 */
	public void sendGuildDonateOptions() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1518) :
				newMapMessage((short) 1518);
		sendMessage(msg, "Req1518请求行会捐赠选项 ", (short) 1518);
	}

	/**
	 * Req1519请求祈福信息
	 */
	public void sendRequestBlessInfo() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1519) :
				newMapMessage((short) 1519);
		sendMessage(msg, "Req1519请求祈福信息 ", (short) 1519);
	}

	/**
	 * Req1520进行祈福
	 * 
	 * @param type
	 * @param typeToUse
	 */
	public void sendPray(byte type, byte typeToUse) {
		// type goes out as prayClazz and typeToUse as option in both forms.
		Object obj;
		if (isNetworkMode()) {
			obj = newMessage((short) 1520);
			if (obj != null) {
				PrayOptionRequest message = (PrayOptionRequest) obj;
				message.setPrayClazz(type);
				message.setOption(typeToUse);
			}
		}
		else {
			obj = newMapMessage((short) 1520);
			((PropertyMap) obj).put("prayClazz", type);
			((PropertyMap) obj).put("option", typeToUse);
		}
		sendMessage(obj, "Req1520 进行祈福", (short) 1520);
	}

	/**
	 * Req1521 行会搜索
	 * 
	 * @param guildName
	 *            行会名称
	 */
	public void sendSearchGuild(String guildName) {
		// The name string goes out as guildName.
		String message = "Req1521 行会搜索: " + guildName;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1521);
			if (msg != null) {
				GuildNameRequest msgBean = (GuildNameRequest) msg;
				msgBean.setGuildName(guildName);
			}
		}
		else {
			msg = newMapMessage((short) 1521);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("guildName", guildName);
		}
		sendMessage(msg, message, (short) 1521);
	}

	/**
	 * Req1601 请求开始强化装备
	 * 
	 * @param item
	 * @param contentType
	 *            强化格类型
	 */
	public void sendStartEnhance(Goods item, byte contentType) {
		Object message = null;
		String sc = "Req1601 请求开始强化装备: " + contentType;
		// The attribute window's selection is cleared to -1 before the request is built, in every
		// mode and even when nothing is sent.
		scene.attributeWindow.setSelectedIndex(-1);
		// Network-only; outside network mode nothing is sent.
		if (isNetworkMode()) {
			message = newMessage((short) 1601);
			if (message != null) {
				SourceIndexRequest msg = (SourceIndexRequest) message;
				// Items whose containerType is 2 are addressed by source 2 and a short index. Any
				// other item uses source 1 and a pob byte, so slotIndex 5 in another container
				// goes out as source 1, pob 5.
				if (item.containerType == 2) {
					msg.setSource((byte) 2);
					msg.setIndex(item.slotIndex);
				}
				else {
					msg.setSource((byte) 1);
					msg.setPob((byte) item.slotIndex);
				}
				// The content type is sent as forgeGrid whichever container branch was taken.
				msg.setForgeGrid(contentType);
			}
		}
		sendMessage(message, sc, (short) 1601);
	}

	/**
	 * Req1602 确认强化
	 * 
	 * @param type
	 */
	public void sendConfirmEnhance(byte type) {
		String sc = "Req1602 确认强化: " + type;
		// The refine panel is flagged dirty before the send, whether or not a message is built.
		GameController.getInstance().gameScene.refinePanel.dirty = true;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1602);
			if (msg != null) {
				ForgeGridRequest msgBean = (ForgeGridRequest) msg;
				msgBean.setForgeGrid(type);
			}
		}
		else {
			msg = newMapMessage((short) 1602);
			((PropertyMap) msg).put("forgeGrid", type);
		}
		sendMessage(msg, sc, (short) 1602);
	}

	/**
	 * Req1603 强化成功，失败概率替换
	 * 
	 * @param successfulRate
	 * @param failureRate
	 */
	public void sendEnhanceRates(byte successfulRate, byte failureRate) {
		// The refine panel is flagged dirty here too, ahead of building the request.
		GameController.getInstance().gameScene.refinePanel.dirty = true;
		String sc = "Req1603 1 成功率:  " + successfulRate + "2 破碎率:" + failureRate;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1603);
			if (msg != null) {
				ExpectRateRequest msgBean = (ExpectRateRequest) msg;
				// The two bytes go out as expectSuccessRate and expectBrokenRate.
				msgBean.setExpectSuccessRate(successfulRate);
				msgBean.setExpectBrokenRate(failureRate);
			}
		}
		else {
			msg = newMapMessage((short) 1603);
			PropertyMap msgBean = (PropertyMap) msg;

		}
		sendMessage(msg, sc, (short) 1603);
	}

	/**
	 * Req1610请求开始洗炼属性:
	 * 
	 * @param goods
	 */
	public void sendStartRefine(Goods goods) {
		// Built with createMessage before the mode check. In network mode it is filled in place
		// using the same container rule as sendStartEnhance; otherwise it is replaced by a bare
		// map that carries only the command id.
		Object msg = createMessage((short) 1610);
		if (isNetworkMode()) {
			MBReq1610 chp = (MBReq1610) msg;
			if (goods.containerType == 2) {
				chp.setSource((byte) 2);
				chp.setIndex(goods.slotIndex);
			}
			else {
				chp.setSource((byte) 1);
				chp.setPob((byte) goods.slotIndex);
			}
		}
		else {
			msg = newMapMessage((short) 1610);
		}
		sendMessage(msg, "Req1610 请求开始洗炼属性:", (short) 1610);
	}

	/**
	 * Req1611 请求开始洗炼装备
	 * 
	 * @param grid
	 */
	public void sendStartRefineEquip(byte grid) {
		// The grid byte goes out as refineBucketId.
		String sc = "Req1611 请求开始洗炼装备: " + grid;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1611);
			if (msg != null) {
				MBReq1611 chp = (MBReq1611) msg;
				chp.setRefineBucketId(grid);
			}
		}
		else {
			msg = newMapMessage((short) 1611);
			((PropertyMap) msg).put("refineBucketId", grid);
		}
		sendMessage(msg, sc, (short) 1611);
	}

	/**
	 * Req1612 确认洗炼结果
	 * 
	 * @param type
	 */
	public void sendConfirmRefineResult(byte type) {
		// The choice byte goes out as type.
		String sc = "Req1612 确认结果: " + type;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1612);
			if (msg != null) {
				MBReq1612 chp = (MBReq1612) msg;
				chp.setType(type);
			}
		}
		else {
			msg = newMapMessage((short) 1612);
			((PropertyMap) msg).put("type", type);
		}
		sendMessage(msg, sc, (short) 1612);
	}

	/**
	 * Req1620 请求可镶嵌装备列表
	 */
	public void sendRequestInlayList() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1620) :
				newMapMessage((short) 1620);
		sendMessage(msg, "Req1620 请求可镶嵌装备列表:", (short) 1620);
	}

	/**
	 * Req1621 请求开始镶嵌装备
	 * 
	 * @param source
	 * @param pobOrFolder
	 * @param index
	 */
	public void sendStartInlay(byte source, byte pobOrFolder, short index) {
		// The three values go out as source, pob and index in both forms.
		String sc = "Req1621 请求开始镶嵌装备: source=" + source + ", pob=" + pobOrFolder + ", index=" + index;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1621);
			if (msg != null) {
				MBReq1621 chp = (MBReq1621) msg;
				chp.setSource(source);
				chp.setPob(pobOrFolder);
				chp.setIndex(index);
			}
		}
		else {
			msg = newMapMessage((short) 1621);
			PropertyMap p = (PropertyMap) msg;
			p.put("source", source);
			p.put("pob", pobOrFolder);
			p.put("index", index);
		}
		sendMessage(msg, sc, (short) 1621);
	}

	/**
	 * Req1622 孔位操作
	 * 
	 * @param type
	 * @param flag
	 * @param location
	 */
	public void sendHoleOperation(byte type, byte flag, byte location) {
		// The parameter names differ from the payload: flag is sent as holeId and location as
		// hasAddedValue.
		String sc = "Req1622 孔位操作: type=" + type + ", holeId=" + flag + ", hasAddedValue=" + location;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1622);
			if (msg != null) {
				MBReq1622 chp = (MBReq1622) msg;
				chp.setType(type);
				chp.setHoleId(flag);
				chp.setHasAddedValue(location);
			}
		}
		else {
			msg = newMapMessage((short) 1622);
			PropertyMap p = (PropertyMap) msg;
			p.put("type", type);
			p.put("holeId", flag);
			p.put("hasAddedValue", location);
		}
		sendMessage(msg, sc, (short) 1622);
	}

	/**
	 * Req1623 放入石头
	 * 
	 * @param flag
	 * @param location
	 */
	public void sendPutStone(byte flag, short location) {
		// flag is sent as holeId and location as idx.
		String sc = "Req1623 放入石头: holeId=" + flag + ", idx=" + location;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1623);
			if (msg != null) {
				MBReq1623 chp = (MBReq1623) msg;
				chp.setIdx(location);
				chp.setHoleId(flag);
			}
		}
		else {
			msg = newMapMessage((short) 1623);
			PropertyMap p = (PropertyMap) msg;
			p.put("holeId", flag);
			p.put("idx", location);
		}
		sendMessage(msg, sc, (short) 1623);
	}

	/**
	 * Req1624 移出石头
	 */
	public void sendRemoveStone(byte flag, short location) {
		// flag is sent as holeId in both forms.
		String sc = "Req1624 移出石头: holeId=" + flag + ", idx=" + location;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1624);
			if (msg != null) {
				MBReq1624 chp = (MBReq1624) msg;
				chp.setHoleId(flag);
			}
		}
		else {
			msg = newMapMessage((short) 1624);
			PropertyMap p = (PropertyMap) msg;
			p.put("holeId", flag);
			p.put("idx", location);
		}
		sendMessage(msg, sc, (short) 1624);
	}

	/**
	 * Req1626 镶嵌
	 */
	public void sendStartInlayOp() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1626) :
				newMapMessage((short) 1626);
		sendMessage(msg, "Req1626 镶嵌", (short) 1626);
	}

	/**
	 * Req1631 请求开始继承装备
	 */
	public void sendStartInherit(byte source, byte pobOrFolder, short index) {
		// Same three fields as sendStartInlay, under command 1631.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1631);
			if (msg != null) {
				MBReq1631 chp = (MBReq1631) msg;
				chp.setSource(source);
				chp.setPob(pobOrFolder);
				chp.setIndex(index);
			}
		}
		else {
			msg = newMapMessage((short) 1631);
			PropertyMap p = (PropertyMap) msg;
			p.put("source", source);
			p.put("pob", pobOrFolder);
			p.put("index", index);
		}
		sendMessage(msg, "Req1631 请求开始继承装备", (short) 1631);
	}

	/**
	 * Req1632 放入被继承的装备
	 */
	public void sendPutInherited(byte source, byte pobOrFolder, short index) {
		// Same three fields again, under command 1632.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1632);
			if (msg != null) {
				SourcePobIndexRequest chp = (SourcePobIndexRequest) msg;
				chp.setSource(source);
				chp.setPob(pobOrFolder);
				chp.setIndex(index);
			}
		}
		else {
			msg = newMapMessage((short) 1632);
			PropertyMap p = (PropertyMap) msg;
			p.put("source", source);
			p.put("pob", pobOrFolder);
			p.put("index", index);
		}
		sendMessage(msg, "Req1632 放入被继承的装备", (short) 1632);
	}

	/**
	 * Req1633 开始继承
	 * 
	 * @param type
	 * @param idxes
	 */
	public void sendStartInheritHoles(byte type, byte[] idxes) {
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1633);
			if (msg != null) {
				HoleIdsRequest chp = (HoleIdsRequest) msg;
				chp.setType(type);
				// The array is assigned directly to the public holeIds field rather than through a
				// setter; the map form stores the same array under holeIds.
				chp.holeIds = idxes;
			}
		}
		else {
			msg = newMapMessage((short) 1633);
			PropertyMap p = (PropertyMap) msg;
			p.put("type", type);
			p.put("holeIds", idxes);
		}
		sendMessage(msg, "Req1633 开始继承", (short) 1633);
	}

	/**
	 * Req1634 修理装备，放入物品
	 * 
	 * @param index
	 *            位置
	 */
	public void sendRepairPutItem(short index) {
		// Network-only; the index goes out as index.
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1634);
			if (msg != null) {
				IndexRequest2 chp = (IndexRequest2) msg;
				chp.setIndex(index);
			}
		}
		sendMessage(msg, "Req1634 修理装备，放入物品", (short) 1634);
	}

	/**
	 * Req1635 修理装备，点击修理
	 * 
	 * @param repairType
	 * @param index
	 */
	public void sendRepairClick(byte repairType, short index) {
		// Network-only; repairType and index go out under the same names.
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1635);
			if (msg != null) {
				RepairIndexRequest chp = (RepairIndexRequest) msg;
				chp.setRepairType(repairType);
				chp.setIndex(index);
			}
		}
		sendMessage(msg, "Req1635  修理装备，点击修理", (short) 1635);
	}

	/**
	 * Req1637 修理装备，点击修理
	 * 
	 * @param index
	 */
	public void sendRepairConfirm(short index) {
		// Network-only; the index goes out as index.
		Object msg = null;
		if (isNetworkMode()) {
			msg = newMessage((short) 1637);
			if (msg != null) {
				IndexReportRequest chp = (IndexReportRequest) msg;
				chp.setIndex(index);
			}
		}
		sendMessage(msg, "Req1637  修理装备，点击修理", (short) 1637);
	}

	/**
	 * Req1651 放入要编织的翅膀
	 * 
	 * @param source
	 *            1身 2背
	 * @param index
	 */
	public void sendPutWing(byte source, short index) {
		String info = "Req1651 放入要编织的翅膀: source[1身2背]=" + source + "  index=" + index;
		// Uses newMessage in every mode. Outside network mode it still builds a typed bean when
		// 1651 is registered, and sends nothing when it is not.
		Object msg = newMessage((short) 1651);
		if (msg != null) {
			SourceIndexRequest2 chp = (SourceIndexRequest2) msg;
			chp.setSource(source);
			chp.setIndex(index);
		}
		sendMessage(msg, info, (short) 1651);
	}

	/**
	 * Req1652 放入要织补的羽毛
	 */
	public void sendPutFeather(short folder) {
		String info = "Req1652 放入要织补的羽毛: folder:" + folder;
		// Same as sendPutWing: newMessage in every mode, with the folder sent as folder.
		Object msg = newMessage((short) 1652);
		if (msg != null) {
			FolderRequest chp = (FolderRequest) msg;
			chp.setFolder(folder);
		}
		sendMessage(msg, info, (short) 1652);
	}

	/**
	 * Req1653 确认织补
	 */
	public void sendConfirmWeave() {
		// createMessage is used in every mode, so this no-field request is built as a typed or
		// placeholder message even outside network mode.
		Object msg = createMessage((short) 1653);
		sendMessage(msg, "Req1653  确认织补", (short) 1653);
	}

	/**
	 * Req1654 刷新
	 */
	public void sendRefreshWeave() {
		// Same construction as sendConfirmWeave.
		Object msg = createMessage((short) 1654);
		sendMessage(msg, "Req1654  刷新", (short) 1654);
	}

	/**
	 * Req1655 直接到最高编织者
	 */
	public void sendMaxWeaver() {
		// Same construction as sendConfirmWeave.
		Object msg = createMessage((short) 1655);
		sendMessage(msg, "Req1655  直接到最高编织者", (short) 1655);
	}

	/**
	 * Req1657 关闭织补界面
	 */
	public void sendCloseWeave() {
		// Same construction as sendConfirmWeave.
		Object msg = createMessage((short) 1657);
		sendMessage(msg, "Req1657  关闭织补界面", (short) 1657);
	}

	/**
	 * Req1699 退出装备冶炼界面
	 */
	public void sendExitRefine() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1699) :
				newMapMessage((short) 1699);
		sendMessage(msg, "Req1699 退出装备冶炼界面", (short) 1699);
	}

	/**
	 * Req1701时间槽加速请求
	 * 
	 * @param type
	 * @param index
	 * @param slotType
	 */
	public void sendSpeedTimeSlot(byte type, byte index, byte slotType) {
		// index goes out as timeSlotIdx and slotType as timeSlotType, next to type.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1701);
			if (msg != null) {
				TimeSlotRequest chp = (TimeSlotRequest) msg;
				chp.setTimeSlotIdx(index);
				chp.setTimeSlotType(slotType);
				chp.setType(type);
			}
		}
		else {
			msg = newMapMessage((short) 1701);
			PropertyMap p = (PropertyMap) msg;
			p.put("type", type);
			p.put("timeSlotIdx", index);
			p.put("timeSlotType", slotType);
		}
		sendMessage(msg, "Req1701 时间槽加速请求", (short) 1701);
	}

	/**
	 * Req1703时间槽类型加速
	 * 
	 * @param timeSlotType
	 */
	public void sendSpeedTimeSlotType(byte timeSlotType) {
		// The slot type goes out as timeSlotType.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1703);
			if (msg != null) {
				TimeSlotTypeRequest chp = (TimeSlotTypeRequest) msg;
				chp.setTimeSlotType(timeSlotType);
			}
		}
		else {
			msg = newMapMessage((short) 1703);
			((PropertyMap) msg).put("timeSlotType", timeSlotType);
		}
		sendMessage(msg, "Req1703 时间槽加速请求", (short) 1703);
	}

	/**
	 * Req1801 查询寄售品列表
	 * 
	 * @param auctionType
	 *            寄售品类型
	 * @param auctionSubType
	 *            寄售品子类型
	 * @param profession
	 *            职业
	 * @param level
	 *            物品等级
	 * @param quality
	 *            品质
	 * @param currency
	 *            货币类型
	 * @param itemName
	 *            物品名字
	 * @param pageIndex
	 *            第几页
	 */
	public void sendQueryAuction(byte auctionType, byte auctionSubType, byte profession, byte level, byte quality,
			byte currency, String itemName, int pageIndex) {

		// Every filter is placed in the debug label, but sendMessage reads it only when debug is
		// on.
		String sg = "Req1801 查询寄售品列表" + "寄售物类型:" + auctionType + "  寄售物子类型:" + auctionSubType + "  职业:"
				+ profession + "  物品等级:" + level + "  品质:" + quality + "  货币类型:" + currency + "  物品名称:"
				+ itemName + "  第几页:" + pageIndex + "  ";
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1801);
			if (msg != null) {
				AuctionSearchReq chp = (AuctionSearchReq) msg;
				chp.setAuctionType(auctionType);
				chp.setAuctionSubType(auctionSubType);
				chp.setProfession(profession);
				chp.setLevel(level);
				chp.setQuality(quality);
				chp.setCurrency(currency);
				chp.setName(itemName);
				chp.setPageindex(pageIndex);
			}
		}
		else {
			msg = newMapMessage((short) 1801);
			PropertyMap p = (PropertyMap) msg;
			p.put("auctionType", auctionType);
			p.put("auctionSubType", auctionSubType);
			p.put("profession", profession);
			p.put("level", level);
			p.put("quality", quality);
			p.put("currency", currency);
			p.put("name", itemName);
			p.put("pageindex", pageIndex);

		}
		sendMessage(msg, sg, (short) 1801);
		// The bag window is shown right after the send, whether or not a message was written.
		game.gameScene.bagWindow.setVisible(true);
	}

	/**
	 * Req1802 寄售操作
	 * 
	 * @param index
	 * @param salePeriod
	 * @param salePrice
	 * @param selectedCurrency
	 */
	public void sendAuctionOp(int index, int salePeriod, int salePrice, byte selectedCurrency) {
		// The four values go out as index, period, price and currency.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1802);
			if (msg != null) {
				AuctionPriceReq chp = (AuctionPriceReq) msg;
				chp.setIndex(index);
				chp.setPeriod(salePeriod);
				chp.setPrice(salePrice);
				chp.setCurrency(selectedCurrency);
			}
		}
		else {
			msg = newMapMessage((short) 1802);
			PropertyMap p = (PropertyMap) msg;
			p.put("index", index);
			p.put("period", salePeriod);
			p.put("price", salePrice);
			p.put("currency", selectedCurrency);
		}
		sendMessage(msg, "Req1802 寄售操作", (short) 1802);
	}

	/**
	 * Req1803 寄售其他操作请求
	 * 
	 * @param auctionOpType
	 *            操作类型
	 * @param index
	 */
	public void sendAuctionOther(byte auctionOpType, int index) {
		// The operation byte goes out as opType and the index as id.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1803);
			if (msg != null) {
				OperationReq chp = (OperationReq) msg;
				chp.setOpType(auctionOpType);
				chp.setId(index);
			}
		}
		else {
			msg = newMapMessage((short) 1803);
			PropertyMap p = (PropertyMap) msg;
			p.put("opType", auctionOpType);
			p.put("id", index);
		}
		sendMessage(msg, "Req1803 寄售其他操作请求", (short) 1803);
	}

	/**
	 * Req1804 请求寄售过滤类型
	 */
	public void sendRequestAuctionFilter() {
		Object msg = isNetworkMode() ? createMessage((short) 1804) :
				newMapMessage((short) 1804);
		sendMessage(msg, "Req1804 请求寄售过滤类型", (short) 1804);
		// Shows bagWindow after the send, like sendQueryAuction.
		game.gameScene.bagWindow.setVisible(true);
	}

	/**
	 * Req1805 请求寄售过滤类型
	 */
	public void sendRequestAuctionCategory() {
		Object msg = isNetworkMode() ? createMessage((short) 1805) :
				newMapMessage((short) 1805);
		sendMessage(msg, "Req1805 请求寄售过滤类型", (short) 1805);
		// Shows bagWindow2 instead, matching sendSellYuanbao.
		game.gameScene.bagWindow2.setVisible(true);
	}

	/**
	 * Req1806 寄售元宝
	 * 
	 * @param option
	 * @param salePeriod
	 * @param salePrice
	 * @param selectedCurrency
	 */
	public void sendSellYuanbao(int option, int salePeriod, int salePrice, byte selectedCurrency) {
		// option goes out as amount, with period, price and currency beside it; bagWindow2 is
		// shown after the send.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1806);
			if (msg != null) {
				AmountPriceReq chp = (AmountPriceReq) msg;
				chp.setAmount(option);
				chp.setPeriod(salePeriod);
				chp.setPrice(salePrice);
				chp.setCurrency(selectedCurrency);
			}
		}
		else {
			msg = newMapMessage((short) 1806);
			PropertyMap p = (PropertyMap) msg;
			p.put("amount", option);
			p.put("period", salePeriod);
			p.put("price", salePrice);
			p.put("currency", selectedCurrency);

		}
		sendMessage(msg, "Req1806 寄售元宝", (short) 1806);
		game.gameScene.bagWindow2.setVisible(true);
	}

	/**
	 * Req1807 退出玩家的寄售品列表
	 */
	public void sendExitAuction() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1807) :
				newMapMessage((short) 1807);
		sendMessage(msg, "Req1807 退出玩家的寄售品列表", (short) 1807);
	}

	/**
	 * Req1901 进入单人副本
	 */
	public void sendEnterSoloCopy() {
		// No payload.
		Object msgBean = isNetworkMode() ? createMessage((short) 1901) :
				newMapMessage((short) 1901);
		sendMessage(msgBean, "Req1901 进入单人副本", (short) 1901);
	}

	/**
	 * Req1902 进入指定单人副本
	 * 
	 * @param copyType
	 *            副本Id
	 */
	public void sendEnterSoloCopyById(String copyType) {
		// The copy identifier string goes out as copyId.
		String message = "Req1902 进入指定单人副本: " + copyType;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1902);
			if (msg != null) {
				CopyIdReq msgBean = (CopyIdReq) msg;
				msgBean.setCopyId(copyType);
			}
		}
		else {
			msg = newMapMessage((short) 1902);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("copyId", copyType);
		}
		sendMessage(msg, message, (short) 1902);
	}

	/**
	 * Req1903 请求进入关卡
	 * 
	 * @param stageId
	 *            关卡编号
	 */
	public void sendEnterStage(String stageId) {
		// The stage identifier goes out as id.
		String sg = "Req1903 进入关卡: " + stageId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1903);
			if (msg != null) {
				ItemIdStringReq chp = (ItemIdStringReq) msg;
				chp.setId(stageId);
			}
		}
		else {
			msg = newMapMessage((short) 1903);
			PropertyMap p = (PropertyMap) msg;
			p.put("id", stageId);
		}
		sendMessage(msg, sg, (short) 1903);
	}

	/**
	 * Req1904 进行副本增值
	 * 
	 * @param difficulty
	 */
	public void sendCopyBoost(byte difficulty) {
		// The difficulty byte goes out as id.
		String sg = "Req1904 进行副本增值: " + difficulty;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1904);
			if (msg != null) {
				ItemIdByteReq chp = (ItemIdByteReq) msg;
				chp.setId(difficulty);
			}
		}
		else {
			msg = newMapMessage((short) 1904);
			PropertyMap p = (PropertyMap) msg;
			p.put("id", difficulty);
		}
		sendMessage(msg, sg, (short) 1904);
	}

	/**
	 * Req1906 完成副本
	 * 
	 * @param success
	 *            是否完成
	 * @param remainingHealth
	 */
	public void sendFinishCopy(byte success, int remainingHealth) {
		// success and remainingHealth go out as successed and hurt; the label leaves out the
		// health value.
		String sg = "Req1906 完成副本: successed=" + success;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1906);
			if (msg != null) {
				SuccessHurtReq chp = (SuccessHurtReq) msg;
				chp.setSuccessed(success);
				chp.setHurt(remainingHealth);
			}
		}
		else {
			msg = newMapMessage((short) 1906);
			PropertyMap p = (PropertyMap) msg;
			p.put("successed", success);
			p.put("hurt", remainingHealth);
		}
		sendMessage(msg, sg, (short) 1906);
	}

	/**
	 * Req1908 领取奖励
	 * 
	 * @param award
	 */
	public void sendClaimReward(int award) {
		// The award int goes out as award.
		String message = "Req1908  领取奖励: " + award;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 1908);
			if (msg != null) {
				AwardReq1908 msgBean = (AwardReq1908) msg;
				msgBean.setAward(award);
			}
		}
		else {
			msg = newMapMessage((short) 1908);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("award", award);
		}
		sendMessage(msg, message, (short) 1908);
	}

	/**
	 * Req2803选择答案
	 * 
	 * @param optionIndex
	 *            选择的答案索引
	 */
	public void sendChooseAnswer(byte optionIndex) {
		// The answer index goes out as optionIdx.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2803);
			if (msg != null) {
				OptionIdxRequest chp = (OptionIdxRequest) msg;
				chp.setOptionIdx(optionIndex);
			}
		}
		else {
			msg = newMapMessage((short) 2803);
			PropertyMap p = (PropertyMap) msg;
			p.put("optionIdx", optionIndex);
		}
		sendMessage(msg, "Req2803 选择答案", (short) 2803);
	}

	/**
	 * Req2802开始答题
	 */
	public void sendStartAnswer() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2802) :
				newMapMessage((short) 2802);
		sendMessage(msg, "Req2802开始答题", (short) 2802);
	}

	/**
	 * Req2804选取奖励
	 */
	public void sendChooseReward() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2804) :
				newMapMessage((short) 2804);
		sendMessage(msg, "Req2804选取奖励", (short) 2804);
	}

	/**
	 * Req1909 退出副本
	 */
	public void sendExitCopy() {
		// No payload.
		Object msgBean = isNetworkMode() ? createMessage((short) 1909) :
				newMapMessage((short) 1909);
		sendMessage(msgBean, "Req1909 退出副本", (short) 1909);
	}

	/**
	 * Req1910 购买活力值
	 */
	public void sendBuyActivity() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1910) :
				newMapMessage((short) 1910);
		sendMessage(msg, "Req1910  购买活力值: ", (short) 1910);
	}

	/**
	 * Req1911 开始副本战斗
	 */
	public void sendStartCopyBattle() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1911) :
				newMapMessage((short) 1911);
		sendMessage(msg, "Req1911  开始副本战斗: ", (short) 1911);
	}

	/**
	 * Req1912 退出关卡
	 */
	public void sendExitLevel() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1912) :
				newMapMessage((short) 1912);
		sendMessage(msg, "Req1912  退出关卡", (short) 1912);
	}

	/**
	 * Req1913 刷新副本
	 */
	public void sendRefreshCopy() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 1913) :
				newMapMessage((short) 1913);
		sendMessage(msg, "Req1913  刷新副本", (short) 1913);
	}

	/**
	 * Req1915 退出单人副本，返回地图
	 */
	public void sendExitSoloCopy() {
		// No payload.
		Object msgBean = isNetworkMode() ? createMessage((short) 1915) :
				newMapMessage((short) 1915);
		sendMessage(msgBean, "Req1915  退出单人副本，返回地图", (short) 1915);
	}

	/**
	 * Req2000 发送邮件
	 * 
	 * @param receiver
	 *            收件人id
	 * @param receiverName
	 *            收件人名字
	 * @param subject
	 *            主题
	 * @param body
	 *            信件内容
	 * @param gold
	 *            支付银币
	 * @param goldIngot
	 *            支付元宝
	 * @param hasAttachment
	 *            是否有附件
	 * @param itemId
	 *            格子
	 * @param itemAmout
	 *            附件数量
	 */
	public void sendMail(long receiver, String receiverName, String subject, String body, int gold, int goldIngot,
			byte hasAttachment, short itemId, int itemAmout) {
		// Nine fields are sent in both forms. itemId is the source folder index and goes out as
		// folderIdx, and itemAmout goes out as amount.
		String sg = "Req2000 发送邮件：" + receiver;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2000);
			if (msg != null) {
				MailSendReq2000 chp = (MailSendReq2000) msg;
				chp.setReceiver(receiver);
				chp.setReceiverName(receiverName);
				chp.setSubject(subject);
				chp.setText(body);
				chp.setGold(gold);
				chp.setGoldIngot(goldIngot);
				chp.setHasAttachment(hasAttachment);
				chp.setFolderIdx(itemId);
				chp.setAmount(itemAmout);
			}
		}
		else {
			msg = newMapMessage((short) 2000);
			PropertyMap p = (PropertyMap) msg;
			p.put("receiver", receiver);
			p.put("receiverName", receiverName);
			p.put("subject", subject);
			p.put("text", body);
			p.put("gold", gold);
			p.put("goldIngot", goldIngot);
			p.put("hasAttachment", hasAttachment);
			p.put("folderIdx", itemId);
			p.put("amount", itemAmout);
		}
		sendMessage(msg, sg, (short) 2000);
	}

	/**
	 * Req2001 请求邮件列表
	 * 
	 * @param page
	 *            页数
	 */
	public void sendRequestMailList(short page) {
		// The page short goes out as page.
		String message = "Req2001 请求邮件列表：" + page;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2001);
			if (msg != null) {
				PageReq2001 msgBean = (PageReq2001) msg;
				msgBean.setPage(page);
			}
		}
		else {
			msg = newMapMessage((short) 2001);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("page", page);
		}
		sendMessage(msg, message, (short) 2001);
	}

	/**
	 * Req2002 删除邮件
	 * 
	 * @param deleteType
	 * @param mailId
	 *            邮件Id
	 */
	public void sendDeleteMail(byte deleteType, long mailId) {
		// The delete type goes out as type, together with mailId.
		String message = "Req2002 删除邮件：" + mailId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2002);
			if (msg != null) {
				MailReadReq2002 msgBean = (MailReadReq2002) msg;
				msgBean.setType(deleteType);
				msgBean.setMailId(mailId);
			}
		}
		else {
			msg = newMapMessage((short) 2002);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", deleteType);
			msgBean.put("mailId", mailId);
		}
		sendMessage(msg, message, (short) 2002);
	}

	/**
	 * Req2200 管理玩家的社会关系
	 * 
	 * @param operation
	 * @param relationType
	 * @param playerId
	 *            玩家ID
	 * @param playerName
	 *            玩家名字
	 */
	public void sendRelationOpPlayer(byte operation, byte relationType, long playerId, String playerName) {
		// The map form copies playerName with new String, which throws NullPointerException for a
		// null name; the network form passes it to the setter as it is.
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2200);
			if (msg != null) {
				RelationPlayerReq2200 msgBean = (RelationPlayerReq2200) msg;
				msgBean.setOperation(operation);
				msgBean.setRelationType(relationType);
				msgBean.setPlayerId(playerId);
				msgBean.setPlayerName(playerName);
			}
		}
		else {
			msg = newMapMessage((short) 2200);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("operation", new Byte(operation));
			msgBean.put("relationType", new Byte(relationType));
			msgBean.put("playerId", new Long(playerId));
			msgBean.put("playerName", new String(playerName));
		}
		sendMessage(msg, "Req2200  管理玩家的社会关系：", (short) 2200);
	}

	/**
	 * Req2202 请求社会关系列表
	 * 
	 * @param relationType
	 * @param pageNum
	 * @param indexInPage
	 */
	public void sendRequestRelationList(byte relationType, int pageNum, int indexInPage) {
		// Each level of these nested checks must be non-null, including tab page 0 of FriendPanel.
		// If any is missing, the method returns without building or sending anything.
		if (GameController.getInstance().gameScene != null) {
			if (GameController.getInstance().gameScene.friendPanel != null) {
				if (FriendPanel.tabPages != null) {
					if (FriendPanel.tabPages[0] != null) {
						Object msg;
						if (isNetworkMode()) {
							msg = newMessage((short) 2202);
							if (msg != null) {
								RelationPageReq2202 msgBean = (RelationPageReq2202) msg;
								msgBean.setRelationType(relationType);
								// indexInPage goes to pageIndex and pageNum to pageNum; the map
								// form boxes both as Integer.
								msgBean.setPageIndex(indexInPage);
								msgBean.setPageNum(pageNum);
							}
						}
						else {
							msg = newMapMessage((short) 2202);
							PropertyMap msgBean = (PropertyMap) msg;
							msgBean.put("relationType", new Byte(relationType));
							msgBean.put("pageNum", new Integer(pageNum));
							msgBean.put("pageIndex", new Integer(indexInPage));
						}
						sendMessage(msg, "Req2202  请求社会关系列表：", (short) 2202);
						// The friend panel is shown only on this fully checked path, after the
						// send.
						GameController.getInstance().gameScene.friendPanel.setVisible(true);
					}
				}
			}
		}
	}

	/**
	 * Req2203 聊天
	 * 
	 * @param channelId
	 * @param content
	 * @param playerId
	 *            私聊对象ID
	 */
	public void sendChat(byte channelId, String content, long playerId) {
		// Channel 7 is folded into 3 before both the label and the payload are made, so 7 is never
		// sent from here.
		if (channelId == 7) {
			channelId = 3;
		}
		String string = "";
		// Labels exist for channels 0 to 3; any other channel gets an empty label but is still
		// sent.
		switch (channelId) {
			case 0:
				string = "0私聊";
				break;
			case 1:
				string = "1世界聊天";
				break;
			case 2:
				string = "2房间内聊天";
				break;
			case 3:
				string = "3区域内聊天";
				break;
		}
		String message = string + ":我" + content + "  id:" + playerId;
		Object obj;
		if (isNetworkMode()) {
			obj = newMessage((short) 2203);
			if (obj != null) {
				ChannelListenerReq2203 msgBean = (ChannelListenerReq2203) obj;
				msgBean.setChannelId(channelId);
				msgBean.setContent(content);
				// Only channel 0 carries the listener id; every other channel sends 0, whatever
				// playerId was passed.
				if (channelId == 0) {
					msgBean.setListenerId(playerId);
				}
				else {
					msgBean.setListenerId(0L);
				}
			}
		}
		else {
			obj = newMapMessage((short) 2203);
			PropertyMap msgBean = (PropertyMap) obj;
			msgBean.put("channelId", new Byte(channelId));
			msgBean.put("content", content);
			if (channelId == 0) {
				msgBean.put("listenerId", new Long(playerId));
			}
			else {
				msgBean.put("listenerId", new Long(0));
			}
		}
		sendMessage(obj, message, (short) 2203);
	}

	/**
	 * Req2205 关系操作
	 * 
	 * @param operationType
	 * @param roleId
	 */
	public void sendRelationOp(byte operationType, long roleId) {
		Object msg = null;
		// Network-only; operationType goes out as relationType and roleId as playerId.
		String message = "relationType:" + operationType + "  playerId:" + roleId;
		if (isNetworkMode()) {
			msg = newMessage((short) 2205);
			if (msg != null) {
				RelationUpdateRequest obj = (RelationUpdateRequest) msg;
				obj.setRelationType(operationType);
				obj.setPlayerId(roleId);
			}
		}
		sendMessage(msg, message, (short) 2205);
	}

	/**
	 * Req2210 送花
	 * 
	 * @param idx
	 * @param playerId
	 */
	public void sendFlower(int idx, long playerId) {
		Object msg = null;
		// Network-only; idx and playerId go out under the same names.
		String message = "送花 idx:" + idx + "  playerId:" + playerId;
		if (isNetworkMode()) {
			msg = newMessage((short) 2210);
			if (msg != null) {
				PlayerIndexRequest obj = (PlayerIndexRequest) msg;
				obj.setIdx(idx);
				obj.setPlayerId(playerId);
			}
		}
		sendMessage(msg, message, (short) 2210);
	}

	/**
	 * Req2301 排行榜
	 * 
	 * @param type
	 * @param pageId
	 *            第几页
	 */
	public void sendRankList(byte type, byte pageId) {
		// type and pageId are bytes, boxed as Byte in the map form.
		String message = "Req2301  排行榜：" + type + " page=" + pageId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 2301);
			if (msg != null) {
				PageTypeRequest msgBean = (PageTypeRequest) msg;
				msgBean.setType(type);
				msgBean.setPageId(pageId);
			}
		}
		else {
			msg = newMapMessage((short) 2301);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", new Byte(type));
			msgBean.put("pageId", new Byte(pageId));
		}
		sendMessage(msg, message, (short) 2301);
	}

	/**
	 * Req2306 请求玩家个人奖牌信息
	 */
	public void sendPlayerMedals() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2306) :
				newMapMessage((short) 2306);
		sendMessage(msg, "Req2306 请求玩家个人奖牌信息", (short) 2306);
	}

	/**
	 * Req2401 世界传送
	 */
	public void sendWorldTeleport(String mapId) {
		String message = "Req2401 世界传送" + mapId;
		Object msg;
		if (isNetworkMode()) {
			// The network branch uses createMessage here, and sets levelId from mapId.
			msg = createMessage((short) 2401);
			if (msg != null) {
				LevelRequest msgBean = (LevelRequest) msg;
				msgBean.setLevelId(mapId);
			}
		}
		else {
			msg = newMapMessage((short) 2401);
		}
		sendMessage(msg, message, (short) 2401);
	}
	
	/**
	 * Req2501 玩一次转轮
	 */
	public void sendRequestRound() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2501) :
				newMapMessage((short) 2501);
		sendMessage(msg, "Req2501 玩一次转轮", (short) 2501);
	}

	/**
	 * Req2502 转轮停下
	 */
	public void sendStopRound() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2502) :
				newMapMessage((short) 2502);
		sendMessage(msg, "Req2502 转轮停下", (short) 2502);
	}

	/**
	 * Req2503 要进入的小游戏
	 * 
	 * @param type
	 */
	public void sendEnterMiniGame(byte type) {
		String message = "Req2503 要进入的小游戏:" + type;
		// createMessage in every mode; type goes out as type.
		Object msg = createMessage((short) 2503);
		if (msg != null) {
			TypeRequest chp = (TypeRequest) msg;
			chp.setType(type);
		}
		sendMessage(msg, message, (short) 2503);
	}

	/**
	 * Req2505 退出小游戏
	 */
	public void sendExitMiniGame() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2505);
		sendMessage(msg, "Req2505 退出小游戏", (short) 2505);
	}

	/**
	 * Req2511 选择骰盅
	 * 
	 * @param idx
	 */
	public void sendChooseDice(int idx) {
		Object msg;
		if (isNetworkMode()) {
			// Only the network form fills idx; the map form is a bare map.
			msg = newMessage((short) 2511);
			if (msg != null) {
				IndexRequest3 chp = (IndexRequest3) msg;
				chp.setIdx(idx);
			}
		}
		else {
			msg = newMapMessage((short) 2511);
		}
		sendMessage(msg, "Req2511选择骰盅", (short) 2511);
	}

	/**
	 * Req2513 开始摇
	 */
	public void sendStartShake() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 2513) :
				newMapMessage((short) 2513);
		sendMessage(msg, "Req2513 开始摇", (short) 2513);
	}

	/**
	 * Req2521 请求一次玩次数
	 */
	public void sendRequestPlayCount() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2521);
		sendMessage(msg, "Req2521 请求一次玩次数", (short) 2521);
	}

	/**
	 * Req2523 玩一次
	 */
	public void sendPlayOnce() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2523);
		sendMessage(msg, "Req2523  玩一次", (short) 2523);
	}

	/**
	 * Req2541 选择祈福选项
	 * 
	 * @param idx
	 */
	public void sendSelectLuckOption(byte idx) {
		String message = "Req2541 选择祈福选项:" + idx;
		// createMessage in every mode; the index goes out as idx.
		Object msg = createMessage((short) 2541);
		if (msg != null) {
			ByteIndexRequest chp = (ByteIndexRequest) msg;
			chp.setIdx(idx);
		}
		sendMessage(msg, message, (short) 2541);
	}

	/**
	 * Req2701 要进入的小游戏
	 * 
	 * @param idx
	 * @param seedId
	 *            种子ID
	 * @param seedQuality
	 *            种子品质
	 */
	public void sendEnterFarm(byte idx, byte seedId, byte seedQuality) {
		String message = "Req2701 要进入的小游戏:" + seedId;
		// idx, seedId and seedQuality go out as idx, type and seedType; the label shows only the
		// seed id.
		Object msg = createMessage((short) 2701);
		if (msg != null) {
			SeedRequest chp = (SeedRequest) msg;
			chp.setIdx(idx);
			chp.setType(seedId);
			chp.setSeedType(seedQuality);
		}
		sendMessage(msg, message, (short) 2701);
	}

	/**
	 * Req2706 确认种植
	 */
	public void sendConfirmPlant() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2706);
		sendMessage(msg, "Req2706 确认种植", (short) 2706);
	}

	/**
	 * Req2707 刷新种子
	 */
	public void sendRefreshSeed() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2707);
		sendMessage(msg, "Req2707 刷新种子", (short) 2707);
	}

	/**
	 * Req2708 满级种子
	 */
	public void sendMaxSeed() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2708);
		sendMessage(msg, "Req2708 满级种子", (short) 2708);
	}

	/**
	 * Req2710 购买种子
	 */
	public void sendBuySeed() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2710);
		sendMessage(msg, "Req2710 购买种子", (short) 2710);
	}

	/**
	 * Req2711
	 */
	public void sendEnterBagua() {
		// createMessage in every mode, with no payload.
		Object msg = createMessage((short) 2711);
		sendMessage(msg, "Req2711 进入八\u9f11", (short) 2711);
	}

	/**
	 * Req3001 请求房间列表
	 * 
	 * @param page
	 *            页数
	 */
	public void sendRequestRoomList(int page) {
		// The int page is narrowed to short in both forms, so 70000 becomes 4464.
		String message = "Req3001 请求房间列表：" + page;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3001);
			if (msg != null) {
				PageRequest3 msgBean = (PageRequest3) msg;
				msgBean.setPage((short) page);
			}
		}
		else {
			msg = newMapMessage((short) 3001);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("page", new Short((short) page));
		}
		sendMessage(msg, message, (short) 3001);
	}

	/**
	 * Req3002 创建房间
	 */
	public void sendCreateRoom() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3002) :
				newMapMessage((short) 3002);
		sendMessage(msg, "Req3002  创建房间", (short) 3002);
	}

	/**
	 * Req3003 进入房间
	 * 
	 * @param id
	 *            进入房间的ID
	 */
	public void sendEnterRoom(long id) {
		// The room id is a long sent as id.
		String message = "Req3003 进入房间：" + id;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3003);
			if (msg != null) {
				IdRequest2 msgBean = (IdRequest2) msg;
				msgBean.setId(id);
			}
		}
		else {
			msg = newMapMessage((short) 3003);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("id", new Long(id));
		}
		sendMessage(msg, message, (short) 3003);
	}

	/**
	 * Req3005 切换队伍
	 * 
	 * @param id
	 *            队伍ID
	 */
	public void sendSwitchTeam(byte id) {
		// The team byte goes out as team.
		String message = "Req3005 切换队伍：" + id;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3005);
			if (msg != null) {
				TeamRequest msgBean = (TeamRequest) msg;
				msgBean.setTeam(id);
			}
		}
		else {
			msg = newMapMessage((short) 3005);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("team", new Byte(id));
		}
		sendMessage(msg, message, (short) 3005);
	}

	/**
	 * Req3006 准备就绪
	 * 
	 * @param index
	 *            状态
	 */
	public void sendReady(byte index) {
		// The state byte goes out as state.
		String message = "Req3006 准备就绪：" + index;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3006);
			if (msg != null) {
				StateRequest msgBean = (StateRequest) msg;
				msgBean.setState(index);
			}
		}
		else {
			msg = newMapMessage((short) 3006);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("state", new Byte(index));
		}
		sendMessage(msg, message, (short) 3006);
	}

	/**
	 * Req3010 踢出队伍或关闭/打开格子
	 * 
	 * @param type
	 *            1：踢出，其他：关闭/打开格子
	 * @param team
	 *            阵营
	 * @param index
	 *            位置
	 */
	public void sendKickOrToggleGrid(byte type, byte team, byte index) {
		// type 1 selects the kick label and any other value the toggle label. The payload is the
		// same three fields in every case: team, type and location.
		String message = "";
		if (type == 1) {
			message = "Req3010 踢出队伍：" + team + "，位置：" + index;
		}
		else {
			message = "Req3010 关闭/打开格子：" + team + "，位置：" + index;
		}
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3010);
			if (msg != null) {
				TypeTeamLocationRequest msgBean = (TypeTeamLocationRequest) msg;
				msgBean.setTeam(team);
				msgBean.setType(type);
				msgBean.setLocation(index);
			}
		}
		else {
			msg = newMapMessage((short) 3010);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("type", new Byte(type));
			msgBean.put("team", new Byte(team));
			msgBean.put("location", new Byte(index));
		}
		sendMessage(msg, message, (short) 3010);
	}

	/**
	 * Req3011 退出房间
	 */
	public void sendLeaveRoom() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3011) :
				newMapMessage((short) 3011);
		sendMessage(msg, "Req3011 退出房间", (short) 3011);
	}

	/**
	 * Req3015 离开副本,退出PVP
	 */
	public void sendLeavePvpCopy() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3015) :
				newMapMessage((short) 3015);
		sendMessage(msg, "Req3015 离开副本,退出PVP", (short) 3015);
	}

	/**
	 * Req3024 准备
	 * 
	 * @param state
	 *            状态
	 */
	public void sendPrepareState(byte state) {
		// The network branch builds with createMessage; the map branch stores the same state byte.
		String message = "Req3024 准备:" + state;
		Object msg;
		if (isNetworkMode()) {
			msg = createMessage((short) 3024);
			if (msg != null) {
				StateQueryRequest msgBean = (StateQueryRequest) msg;
				msgBean.setState(state);
			}
		}
		else {
			msg = newMapMessage((short) 3024);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("state", state);
		}
		sendMessage(msg, message, (short) 3024);
	}

	/**
	 * Req3027退出
	 */
	public void sendExit() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3027) :
				newMapMessage((short) 3027);
		sendMessage(msg, "Req3027 退出", (short) 3027);
	}

	/**
	 * Req3029 请求竞技场历史冠军列表
	 * 
	 * @param page
	 *            分页Id
	 */
	public void sendRequestChampionList(byte page) {
		// The page byte goes out as pageId.
		String message = "3029请求竞技场历史冠军列表：" + page;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 3029);
			if (msg != null) {
				PageIdRequest msgBean = (PageIdRequest) msg;
				msgBean.setPageId(page);
			}
		}
		else {
			msg = newMapMessage((short) 3029);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("pageId", new Byte(page));
		}
		sendMessage(msg, message, (short) 3029);
	}

	/**
	 * Req3031武状元 载入完成
	 */
	public void sendWuzhuangLoaded() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3031) :
				newMapMessage((short) 3031);
		sendMessage(msg, "Req3031武状元 载入完成", (short) 3031);
	}

	/**
	 * Req3032返回大厅
	 */
	public void sendReturnToCity() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 3032) :
				newMapMessage((short) 3032);
		sendMessage(msg, "Req3032返回大厅", (short) 3032);
	}

	/**
	 * Req5003 关闭商城
	 */
	public void sendCloseShop() {
		// No payload.
		Object msg = isNetworkMode() ? createMessage((short) 5003) :
				newMapMessage((short) 5003);
		sendMessage(msg, "Req5003  关闭商城: ", (short) 5003);
	}

	/**
	 * Req7002 提交任务，获得任务奖励
	 * 
	 * @param questId
	 *            任务Id
	 */
	public void sendSubmitMission(long questId) {
		// The quest id is a long sent as missionId.
		String message = "Req7002 提交任务，获得任务奖励: " + questId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 7002);
			if (msg != null) {
				MissionRequest msgBean = (MissionRequest) msg;
				msgBean.setMissionId(questId);
			}
		}
		else {
			msg = newMapMessage((short) 7002);
			PropertyMap msgBean = (PropertyMap) msg;
			msgBean.put("missionId", questId);
		}
		sendMessage(msg, message, (short) 7002);
	}

	/**
	 * Req7007 向NPC接任务，当前仅适用于指引任务
	 */
	public void sendAcceptMission(short questId, short stageId) {
		// questId and stageId travel as type and phase; the label shows only the stage.
		String message = "PuReq7007 向NPC接任务，当前仅适用于 指引任务: " + stageId;
		Object msg;
		if (isNetworkMode()) {
			msg = newMessage((short) 7007);
			if (msg != null) {
				TypePhaseRequest chp = (TypePhaseRequest) msg;
				chp.setType(questId);
				chp.setPhase(stageId);
			}
		}
		else {
			msg = newMapMessage((short) 7007);
			PropertyMap p = (PropertyMap) msg;
			p.put("type", questId);
			p.put("phase", stageId);
		}
		sendMessage(msg, message, (short) 7007);
	}

	/**
	 * Req7008 剧情任务完成
	 * 
	 * @param type
	 *            任务模块
	 * @param args
	 *            参数
	 * @param result
	 */
	public void sendPlotMissionDone(String type, String args, Result result) {
		Object msg = null;
		String sg = "Req7008   剧情任务" + type + "完成: " + result;
		if (isNetworkMode()) {
			msg = newMessage((short) 7008);
			if (msg != null) {
				StoryRequest chp = (StoryRequest) msg;
				chp.setStory(type);
				chp.setArgs(args);
				// The result is sent as its enum ordinal, so reordering the Result
				// constants changes the value the server receives.
				chp.setResult((byte) result.ordinal());
			}
		}
		else {
			// Outside network mode this only logs a warning. msg stays null, and since no novice
			// handler covers 7008 either, nothing is sent.
			Logger.warn("", "TYPE_MESSAGE_BEAN");
		}
		sendMessage(msg, sg, (short) 7008);
	}

	/**
	 * Req7102 获得在线奖励
	 * 
	 * @param index
	 */
	public void sendGetOnlineReward(int index) {
		String message = "Req7102 获得在线奖励: " + index;
		// newMessage in every mode; the index goes out as index.
		Object msg = newMessage((short) 7102);
		if (msg != null) {
			IndexRequest7102 chp = (IndexRequest7102) msg;
			chp.setIndex(index);
		}
		sendMessage(msg, message, (short) 7102);
	}
	
	/**
	 * Req7112 获得在线奖励
	 * 
	 * @param time
	 *            在线时间
	 */
	public void sendOnlineReward(int time) {
		String message = "Req7112 获得在线奖励: " + time;
		// time goes out as onlineMinutes.
		Object msg = newMessage((short) 7112);
		if (msg != null) {
			OnlineMinutesRequest7112 chp = (OnlineMinutesRequest7112) msg;
			chp.setOnlineMinutes(time);
		}
		sendMessage(msg, message, (short) 7112);
	}
	
	/**
	 * Req2901 请求开启/关闭挂机
	 */
	public void sendAfkToggle(byte state) {
		// Outside network mode msg is null and nothing is sent; otherwise the state byte goes out
		// as operate.
		Object msg = isNetworkMode() ?
				newMessage((short) 2901) : null;
		if (msg != null) {
			((OperateRequest) msg).setOperate(state);
		}
		sendMessage(msg, "Req2901 请求开启/关闭挂机", (short) 2901);
	}

	/**
	 * Req2902 查询挂机剩余时间
	 */
	public void sendQueryAfkTime() {
		// Network-only, with no payload.
		Object msg = isNetworkMode() ?
				newMessage((short) 2902) : null;
		sendMessage(msg, "Req2902 查询挂机剩余时间", (short) 2902);
	}

	/**
	 * 创建消息，未注册的消息号返回空消息
	 */
	public Object createMessage(short id) {
		// Unlike newMessage, this always yields an object for an unregistered id, which lets the
		// no-field requests reach the socket in network mode.
		Class classs = null;
		Object obj = null;
		try {
			try {
				// Any Throwable from the registry lookup is swallowed and treated as an
				// unregistered id.
				classs = NetSession.getAtlasHolder().getMessageClass(id);
			} catch (Throwable t) {
				// 查找失败时按未注册处理
			}
			if (classs == null) {
				// An unregistered id gets a NullMessage built with that id, so null is returned
				// only when construction or instantiation throws.
				obj = new com.quararex.mobi.foundation.messagebuffer.NullMessage(id);
			}
			else {
				// A registered class is instantiated reflectively through its no-argument
				// constructor and then stamped with the command id.
				obj = classs.newInstance();
				((com.quararex.mobi.foundation.messagebuffer.AbstractMessage) obj).setCommand(id);
			}
		}
		catch (Exception e) {
			// Instantiation errors are printed, and whatever obj holds at that point is returned;
			// that is null if newInstance itself threw.
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Builds the map form: an empty PropertyMap whose version holds the command id, to which
	 * callers add fields with put.
	 */
	public static Object newMapMessage(short id) {
		PropertyMap map = new PropertyMap();
		map.setVersion(id);
		return map;
	}

	/**
	 * 创建消息，未注册的消息号返回null
	 */
	public static Object newMessage(short id) {
		// Same lookup and instantiation as createMessage, but with no placeholder. Unregistered
		// ids and failed lookups return null, which callers check before filling and sendMessage
		// drops.
		Object obj = null;
		Class classs = null;
		try {
			try {
				classs = NetSession.getAtlasHolder().getMessageClass(id);
			} catch (Throwable t) {
				// 查找失败时按未注册处理
			}
			if (classs != null) {
				obj = classs.newInstance();
				((com.quararex.mobi.foundation.messagebuffer.AbstractMessage) obj).setCommand(id);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 是否为网络服务器模式
	 */
	public static boolean isNetworkMode() {
		// Mode 1 makes the builders use typed beans; any other mode value makes them use
		// PropertyMap messages.
		return NetSession.getMode() == 1;
	}
	
}
