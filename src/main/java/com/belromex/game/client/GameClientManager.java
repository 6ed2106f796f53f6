/*
 * Runs the client's network loop and turns server messages into game objects. Each processMessages
 * call sends a heartbeat when due and checks for timeouts. It then empties the socket outbox into
 * pendingMessages and hands each message, within a 16 ms budget, to a handler class found by
 * reflection from its command id. Other methods build skills and goods from messages, apply status
 * bit masks and hits to roles, keep the scene's tile grids in step with role positions, and load
 * map sizes. Scene methods read the cached currentScene, so refreshScene must run after the
 * controller's scene changes; resetState tears down the network, mission and scene state.
 */
package com.belromex.game.client;

import android.util.Log;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.io.NetSession;
import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.DefenderMessage;
import com.gartaro.game.message.EquipmentMsg;
import com.gartaro.game.message.FightSkill;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.MBStoreFolder;
import com.gartaro.game.message.SalableCommodity;
import com.gartaro.game.message.SkillAttackPush;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.client.pushhandle.PushHandler;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.TimedRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.ErrorLogger;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.skill.filter.SkillOutputFilterFactory;
import com.quararex.legend.server.fight.skill.scope.TargetScopeFactory;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameClientManager {

	public short pendingX;
	public short pendingY;

	/**
	 * Gates processMessages entirely; resetState sets it back to false.
	 */
	public boolean active;

	private GameController gameContext;
	/**
	 * Cached copy of gameContext.gameScene, updated only by refreshScene; the grid, move, hit and
	 * spawn methods all dereference it.
	 */
	private GameScene currentScene;

	// ===============网络处理===============
	public long pingDelay;
	public String statusText;
	/**
	 * Time at which handleReconnect consumed NetSession.fastMode; loginPending is judged against
	 * it with a 1000 ms limit.
	 */
	private long lastFrameTime;
	/**
	 * Messages taken from the socket outbox but not yet dispatched; whatever the 16 ms budget
	 * leaves here waits for the next processMessages call.
	 */
	public ConcurrentLinkedQueue pendingMessages;
	/**
	 * Starts at -1, so the first requestPing sends at once: now - (-1) is far over 30000.
	 */
	public long lastPingTime;// 上次发送心跳包的时间
	/**
	 * True from a heartbeat send until resetState clears it; while true requestPing sends nothing
	 * and handleReconnect counts timeouts.
	 */
	public boolean pingPending;

	public String pingErrorText = "";

	/**
	 * Keyed by the boxed short command id; only handlers that were created are stored, so a
	 * command with no class repeats the reflection lookup every time it arrives.
	 */
	private ConcurrentHashMap pushHandlerCache;// 缓存推送处理类
	/**
	 * Shared builder for handler class names; getPushHandler empties it in a finally block after
	 * each use.
	 */
	private StringBuffer classNameBuilder;// 拼接类全名字符串

	public boolean kickedOut;
	/**
	 * Set when fastMode is consumed, cleared when the 1 s limit passes and the disconnect command
	 * goes out.
	 */
	private boolean loginPending;
	/**
	 * Set in processMessages when command -1006 is dispatched; cleared by the constructor and
	 * resetState.
	 */
	public boolean serverKicked;

	/**
	 * Heartbeat timeout count used by handleReconnect, ranging from 0 to 2; only resetState sets
	 * it back to 0.
	 */
	public byte reloginAttempts;
	public String pushMessage = "";

	/**
	 * queuedActions, pendingRemovals, pendingEffects and pendingPushes are all cleared by
	 * resetState.
	 */
	public ArrayList queuedActions;
	public ArrayList pendingRemovals;

	public ArrayList pendingEffects;

	public ConcurrentLinkedQueue pendingPushes;

	public ConcurrentHashMap roleCache;

	/**
	 * The current map's doors as Range entries (tile in min/max, target map in minText, its label
	 * in maxText); GameScene.initDoors fills it.
	 */
	public ArrayList rangeList;

	public boolean sceneReady;

	/**
	 * currentScene is left null here; refreshScene must be called before any scene-dependent
	 * method.
	 */
	public GameClientManager(GameController g) {
		this.gameContext = g;
		pendingMessages = new ConcurrentLinkedQueue();
		lastPingTime = -1L;
		classNameBuilder = new StringBuffer();
		pushHandlerCache = new ConcurrentHashMap();
		queuedActions = new ArrayList();
		pendingRemovals = new ArrayList();
		pendingEffects = new ArrayList();
		roleCache = new ConcurrentHashMap();
		rangeList = new ArrayList();
		pendingPushes = new ConcurrentLinkedQueue();
		serverKicked = false;
	}

	/**
	 * Call after gameContext.gameScene is replaced, or clearRoleOccupancy, moveRole, applySkillHit
	 * and spawnRole keep working on the old or null scene.
	 */
	public void refreshScene() {
		currentScene = gameContext.gameScene;
	}

	public GameScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * 返回游戏控制器
	 * 
	 * @return GameController
	 */
	public GameController getGameContext() {
		return gameContext;
	}

	/**
	 * 解包指令
	 */
	public void processMessages() {

		if (active) {
			// In novice state no heartbeat is sent and no timeout or fastMode check runs, though
			// messages are still dispatched.
			if (!StateManager.getInstance().isNoviceState()) {
				requestPing();
				handleReconnect();
			}
			if (gameContext.socketClient != null) {
				ConcurrentLinkedQueue outbox = gameContext.socketClient.getOutbox();
				// In any mode other than 1, messages stay in the socket outbox and nothing is
				// dispatched.
				if (NetSession.getMode() == 1) {
					// The outbox is drained completely with no time limit, so the socket's queue
					// empties every frame; only the handling below is limited.
					while (true) {
						AbstractMessage message = (AbstractMessage) outbox.poll();
						if (message == null)
							break;
						Logger.debug("segment", "CommandId" + message.getCommand());
						pendingMessages.add(message);
					}

					// 每次最多处理16毫秒的消息
					long start = System.currentTimeMillis();
					// The budget is checked before each message, so one slow handler can overrun
					// it. With three 10 ms messages, the first starts at 0 ms and the second at 10
					// ms; the third is checked at 20 ms and left for the next frame.
					while ((System.currentTimeMillis() - start) < 16) {
						AbstractMessage message = (AbstractMessage) pendingMessages
								.poll();
						if (message == null)
							break;
						// The flag is set before the handler runs, so the -1006 handler already
						// sees serverKicked as true.
						if (message.getCommand().shortValue() == -1006)
							serverKicked = true;

						dispatchPush(message);
					}
				}
			}
		}
	}

	/**
	 * 重新连接系统
	 */
	private void handleReconnect() {

		GameController gamecontext = GameController.getInstance();
		// A worked trace: a ping goes out at t=0 s. The grace timeout at about 30 s restarts the
		// timer, the next ping goes out at about 60 s, and the notice is posted at about 90 s.
		// After that reloginAttempts is 2 and this block no longer runs.
		if (pingPending && reloginAttempts < 2
				&& System.currentTimeMillis() - lastPingTime > 30000L) {

			// The first timeout is a grace period: the pending flag is cleared and the timer
			// restarts, so the next 30 s cycle sends a fresh ping. Only at the second timeout
			// is the relogin notice posted, once, and resetState sets the count back to 0.
			reloginAttempts++;// 重连接动作+1
			if (reloginAttempts < 2) {
				pingPending = false;
				lastPingTime = System.currentTimeMillis();
				return;
			}

			gamecontext.setPendingMessage(AppConfig.getContext().getString(
					R.string.notice_relogin), (byte) 1);
		}

		// fastMode is consumed once here and starts a one-second timer. If loginPending is still
		// true more than 1000 ms later, a single disconnect command is sent and the flag drops.
		if (NetSession.fastMode) {
			lastFrameTime = System.currentTimeMillis();
			loginPending = true;
			NetSession.fastMode = false;
		} else if (loginPending
				&& System.currentTimeMillis() - lastFrameTime > 1000L) {
			loginPending = false;
			PacketSender.sendDisconnectCommand();
		}
	}

	/**
	 * 角色定时发Ping包(心跳)(发送指令)
	 */
	public void requestPing() {
		// At most one heartbeat per 30 s window, and none while a previous one is still pending.
		if (!pingPending
				&& System.currentTimeMillis() - lastPingTime > 30000L) {
			gameContext.sendRequest.sendHeartbeat();
			lastPingTime = System.currentTimeMillis();
			pingPending = true;
		}
	}

	/**
	 * Returns the client to its logged-out state: it stops processing, clears the network queues,
	 * missions and effect slots, disconnects the socket, resets the scene and stops sounds.
	 * pingDelay is computed first, while lastPingTime still holds the last send time.
	 */
	public void resetState() {
		GameSendReq.log = false;
		// Elapsed ms since the last heartbeat; if none was ever sent, lastPingTime is -1 and the
		// value is the current time plus 1.
		pingDelay = System.currentTimeMillis() - lastPingTime;
		pingErrorText = AppConfig.getContext().getString(R.string.ping_error);
		pingPending = false;
		// Setting this to 0 lets handleReconnect post its relogin notice again after a later pair
		// of timeouts.
		reloginAttempts = 0;// 重连接次数清零
		serverKicked = false;
		active = false;
		kickedOut = false;
		pendingX = -1;
		pendingY = -1;
		pendingRemovals.clear();
		pendingEffects.clear();
		pendingPushes.clear();
		GameController gcontext = GameController.getInstance();
		gcontext.setLoginMode((byte) 0);
		gcontext.currentMapName = null;
		// activeMissions and cachedMissions are static lists, emptied here; the instance's current
		// and tracked missions are set to null.
		MissionManager2 missionmanager = MissionManager2.getInstance();
		if (!MissionManager2.activeMissions.isEmpty())
			MissionManager2.activeMissions.clear();
		if (!MissionManager2.cachedMissions.isEmpty())
			MissionManager2.cachedMissions.clear();
		missionmanager.currentMission = null;
		missionmanager.trackedMission = null;
		// The socket is disconnected before pendingMessages and queuedActions are cleared.
		if (gcontext.socketClient != null)
			gcontext.socketClient.disconnect();

		pendingMessages.clear();
		queuedActions.clear();
		gcontext.effectsManager.clearSlots();
		gcontext.phase = 1;
		gcontext.resetScene();

		if (AppState.soundManager != null)
			AppState.soundManager.stopAll();
	}

	/**
	 * Only sets the controller's scene id to 4; nothing is sent from here.
	 */
	public void sendLogout() {
		GameController.getInstance().setSceneId((byte) 4);
	}

	/**
	 * Only sets the controller's scene id to 7; requestPing is what sends the heartbeat.
	 */
	public void sendHeartbeat() {
		GameController.getInstance().setSceneId((byte) 7);
	}

	/**
	 * 此方法用来取得对应的推送处理类
	 * 
	 * @param commanID
	 *            short 数据包类型
	 * @return "com.belromex.game.client.pushhandle" + ".PushHandle" + (-commanID)
	 *         对应的处理类实例
	 */
	public PushHandler getPushHandler(short commanID) {
		// The class name comes from the negated command id: command -1006 gives
		// "com.belromex.game.client.pushhandle.PushHandle1006". The class needs a no-argument
		// constructor for newInstance. On any failure the result is null, logged only when
		// ErrorLogger.enabled.
		PushHandler pushHandler = (PushHandler) pushHandlerCache.get(commanID);
		if (pushHandler == null) {
			Class c = null;
			try {
				String handleClass = classNameBuilder.append(
						"com.belromex.game.client.pushhandle").append(".PushHandle")
						.append(-commanID).toString();
				c = Class.forName(handleClass);
				pushHandler = (PushHandler) c.newInstance();
			} catch (Exception err1) {
				if (ErrorLogger.enabled) {
					Logger.debug("getPushHandle", "commandId===" + commanID);
					ErrorLogger.getInstance().logThrowable(err1);
				}
			} finally {
				// Runs even when the lookup throws, so the next name never starts with text left
				// over from this one.
				classNameBuilder.setLength(0);
			}

			if (pushHandler != null) {
				pushHandlerCache.put(commanID, pushHandler);
			}
		}
		return pushHandler;
	}

	/**
	 * 此方法用来解析Socket接收到的数据
	 * 
	 * @param message
	 *            AbstractMessage 指令数据包
	 */
	private void dispatchPush(AbstractMessage message) {
		// A null handler makes the call throw NullPointerException, which this catch logs as an
		// undefined command. An exception thrown inside handle itself gets the same log text.
		if (message != null) {
			try {
				getPushHandler(message.getCommand().shortValue())
						.handle(message);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("GameUnpackPush", "未定义指令编号"
						+ message.getCommand() + "的处理类。");
			}
		}
	}

	/**
	 * 根据SceneMsg和FightSkill消息生成相对应的战斗技能
	 * 
	 * @return SceneMsg消息生成的战斗技能
	 */
	public ConfigurableSkill buildSkill(final SceneMessage sceneMsg,
			final FightSkill renderSkill) {
		// sceneMsg supplies identity, type, use mode, filter, name, icon and base text;
		// renderSkill supplies level, scope, effect numbers and costs. A null renderSkill gives
		// null, and sceneMsg must not be null.
		if (renderSkill == null)
			return null;

		SkillEffectType effectType = SkillEffectType
				.valueOfByte(renderSkill.skillEffect);
		ConfigurableSkill skillConfig = new ConfigurableSkill(sceneMsg.id,
				renderSkill.level, SkillType.valueOfByte(sceneMsg.skillType),
				TargetScopeType.valueOfByte(renderSkill.targetScope), effectType,
				SkillUseModelType.valueOfByte(sceneMsg.useModel),
				SkillOutputFilterFactory.getInstance().getOutputFilter(
						SkillOutputFilterType.valueOfByte(sceneMsg.filterType)));

		// renderParams is the same FightSkill object the caller passed, so the multiplication
		// changes the caller's message too. Building twice from one FightSkill scales it twice,
		// e.g. 2 becomes 2000 and then 2000000.
		skillConfig.renderParams = renderSkill;
		skillConfig.renderParams.intervalTime *= 1000;

		// 特效
		SkillEffect skillEffect = skillConfig.createEffect(effectType,
				sceneMsg.id);
		// When createEffect gives null, none of the effect settings are applied and setSkillEffect
		// below stores null.
		if (skillEffect != null) {
			skillEffect.setExStatusType(
					ExStatusType.valueOfByte(renderSkill.exStatus),
					renderSkill.exDuration, renderSkill.exDurationAddition,
					renderSkill.exValue, renderSkill.exValueAddition,
					renderSkill.exSuccessRate);
			skillEffect.setPetLevel(renderSkill.petLevel);
			skillEffect.setPetMaxAccount(renderSkill.petMaxAccount);
			skillEffect.setPetTemlateId(renderSkill.petTemplateId);
			skillEffect.setPetSummonedRate(renderSkill.petSummonedRate);
			skillEffect.setAffectRoleNum(renderSkill.affectRoleNum);
			skillEffect.setCollideDistance(renderSkill.collideDistance);
			skillEffect.setCollideSelfMoved(renderSkill.collideSelfMoved == 1);
			skillEffect.setRecoverHitPoints(renderSkill.recoverValue,
					renderSkill.recoverInterval, renderSkill.recoverOnceValue);
			skillEffect.setSuccessRate(renderSkill.successRate);
			skillEffect
					.setTargetScope(TargetScopeFactory.getInstance()
							.getTargetScope(skillConfig.getTargetScopeType(),
									renderSkill.scopeLength,
									renderSkill.scopeWidth));
			skillEffect.setValue(renderSkill.value);
			skillEffect.setPureHurt(renderSkill.pureHurt == 1);
		}

		// The message distance overrides the skill's own only when positive; 0 or less keeps
		// whatever the constructor set.
		if (skillConfig.renderParams.distance > 0)
			skillConfig.setDistance(skillConfig.renderParams.distance);

		skillConfig.setSkillEffect(skillEffect);

		skillConfig.setScopeLength(renderSkill.scopeLength); // 区域长度
		skillConfig.setScopeWidth(renderSkill.scopeWidth); // 区域宽度

		skillConfig.setMp(renderSkill.mp); // 技能需要的魔法值

		skillConfig.displayName = sceneMsg.name; // 显示名称
		skillConfig.iconName = sceneMsg.icon; // 技能图标
		skillConfig.primaryEffects = sceneMsg.sceneLines; // 基本效果描述

		skillConfig.secondaryEffects = RichTextParser.parseRich(
				renderSkill.nextLevelDescription, 234, 22, 16);
		// The next-level and passive descriptions are parsed with the same layout arguments.
		skillConfig.passiveEffects = RichTextParser.parseRich(
				renderSkill.description, 234, 22, 16); // 被动描述

		// The cooldown is fixed at 10000 ms whatever the message says.
		skillConfig.setCdTime(10 * 1000);

		skillConfig.setRenderSize(renderSkill.getIntervalTime());

		return skillConfig;
	}

	/**
	 * 产生一个新的玩家基本攻击
	 * 
	 * @return ConfigurableSkill 玩家基本攻击
	 */
	public ConfigurableSkill createBasicAttackSkill() {
		// Builds the hero's plain attack: a physical, directly selected, single-target, enemy-only
		// attack with a 1x1 scope and no mana cost. It uses no message data, and gameContext.hero
		// must be set.
		SkillEffectType effectType = SkillEffectType.direct_attack;
		ConfigurableSkill skillConfig = new ConfigurableSkill("PuTongGongJi",
				(byte) 1, SkillType.physics, TargetScopeType.direct_selection,
				effectType, SkillUseModelType.active_release,
				SkillOutputFilterFactory.getInstance().getOutputFilter(
						SkillOutputFilterType.enemy));

		SkillEffect skillEffect = skillConfig.createEffect(effectType,
				"PuTongGongJi");
		if (skillEffect != null) {
			skillEffect.setExStatusType(ExStatusType.non, 0, 0, 0, 0, 0);
			skillEffect.setTargetScope(TargetScopeFactory.getInstance()
					.getTargetScope(skillConfig.getTargetScopeType(),
							(short) 1, (short) 1));
			skillEffect.setAffectRoleNum((byte) 1);
		}

		skillConfig.setSkillEffect(skillEffect);

		skillConfig.setScopeLength((short) 1);
		skillConfig.setScopeWidth((short) 1);
		skillConfig.setMp(0); // 技能需要的魔法值

		// Writes into renderParams, which this method never assigns, so it relies on the
		// constructor leaving it non-null.
		skillConfig.renderParams.shortcuts = 0;
		skillConfig.renderParams.successRate = 1.0;

		skillConfig.displayName = "普通攻击"; // 显示名称
		skillConfig.iconName = "putonggongji"; // 技能图标
		skillConfig.primaryEffects = new TextLine[0]; // 基本效果描述

		skillConfig.secondaryEffects = new TextLine[0];
		skillConfig.passiveEffects = new TextLine[0]; // 被动描述

		// Render size comes from the hero's attack rate, not from an interval as in buildSkill.
		skillConfig.setRenderSize(gameContext.hero.getAttackRate());

		return skillConfig;
	}

	/**
	 * 用装备消息构造一个物品
	 * 
	 * @param equipmentmsg
	 * @return Goods
	 */
	public static Goods buildGoodsBasic(EquipmentMsg equipmentmsg) {
		// Gives null when the message or its goods is null. If copyFrom throws, the exception is
		// printed and the goods object is returned with only the copied fields filled.
		Goods goods = null;
		if (equipmentmsg != null) {
			try {
				if (equipmentmsg.goods != null) {
					goods = new Goods();
					goods.copyFrom(equipmentmsg.goods);
				}
				if (goods != null) {
					goods.slotIndex = equipmentmsg.part;
					goods.goodsClass = equipmentmsg.clazz;
					goods.avatar = equipmentmsg.avatar;
					// Quantity is always 1 for goods built from an equipment message.
					goods.quantity = 1;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return goods;
	}

	/**
	 * 以售卖物品信息生成玩家用的物品信息
	 * 
	 * @param commodity
	 *            SalableCommodity 售卖物品消息
	 * @return Goods 售卖物品消息生成的物品信息
	 */
	public static Goods buildGoodsDetailed(SalableCommodity commodity) {
		Goods goods = null;
		if (commodity != null) {
			try {
				if (commodity.goods != null) {
					goods = new Goods();
					goods.copyFrom(commodity.goods);
				}

				if (goods != null) {
					goods.slotIndex = commodity.id;
					// The cast to short wraps large counts: 40000 becomes -25536.
					goods.quantity = (short) commodity.quantity;
					goods.price = commodity.price;
					goods.priceType = commodity.priceType;

					goods.scarce = commodity.getScarce();
					goods.amount = commodity.getAmount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return goods;
	}

	/**
	 * 根据商店里面的物品信息生成物品
	 * 
	 * @param shopGoods
	 * @return Goods
	 */
	public static Goods buildGoodsFromShop(MBStoreFolder shopGoods) {
		// Builds goods from shop fields alone, without copyFrom, and fills the remaining fields
		// with empty or zero values and container type 4.
		Goods goods = null;
		if (shopGoods != null) {
			try {
				goods = new Goods();

				goods.slotIndex = shopGoods.id;
				goods.name = shopGoods.name;
				goods.icon = shopGoods.icon;
				goods.color = shopGoods.color;
				// Rewrites the message's own description, so building twice from the same
				// MBStoreFolder repeats the name twice at the top.
				shopGoods.description = shopGoods.name + "<br>"
						+ shopGoods.description;
				goods.descriptionLines = RichTextParser.parseRich(
						shopGoods.description, 217, 22, 18);

				goods.quantity = (short) shopGoods.quantity;
				goods.id = "";
				goods.desc = "";
				goods.durability = (short) 0;
				goods.maxDurability = (short) 0;
				goods.goodsClass = (byte) (0);
				goods.bindType = (byte) (0);
				goods.avatar = "";
				goods.containerType = (byte) 4;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return goods;
	}

	/**
	 * 此方法用来把Folder的信息填入到Goods里面去。
	 * 
	 * @param folder
	 *            Folder
	 * @return Goods
	 */
	public static Goods buildGoodsSimple(Folder folder) {
		Goods goods = null;
		if (folder != null) {
			try {
				if (folder.goods != null) {
					goods = new Goods();
					goods.copyFrom(folder.goods);
				}

				if (goods != null) {
					// slotIndex takes the folder id and price takes the folder's golden value.
					goods.slotIndex = folder.folderId; // 栏位
					goods.quantity = (short) folder.quantity;
					goods.price = folder.golden;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return goods;
	}

	/**
	 * 根据技能效果给角色添加不同的状态
	 */
	public void applyExStatus(short exStatus, final Role role,
			ConfigurableSkill skill) {
		// exStatus is a bit mask, and each set bit adds its status, tagged with the skill. Nothing
		// happens for a null role, while StateManager reports a state, or when the mask equals
		// non.
		if (role == null) {
			return;
		}

		if (StateManager.getInstance().hasState()) {
			return;
		}

		if (exStatus == ExStatusType.non.byteValue()) {
			return;
		} else {
			if ((exStatus & ExStatusType.dead.shortValue()) != 0) {

				// Death is applied once: a role already dead or disabled is skipped. Otherwise the
				// role is dismounted before the dead status is added, marked dying and set to 0
				// HP; for typeId 8 the scene's main tip panel is refreshed.
				if (!role.isDeadOrDisabled()) {

					dismountRole(role);

					role.addExStatusBySkill(Role.statusDead, skill);

					role.setDying(true);
					role.owner.setHp(0);
					if (role.typeId == 8) {
						currentScene.mainTipPanel.updateChildren();
					}
					if (Logger.isDebugEnabled()) {
						String addFigterInfo = "角色死亡：" + role.id;
						gameContext.addRecentMessage(addFigterInfo);
						Logger.debug("addOneFighterStates", addFigterInfo);
					}
				}
			}

			if ((exStatus & ExStatusType.trapped.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusTrapped, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色定身：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.invisible.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusInvisible, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色隐身：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.magic_defence.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusMagicDefence, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色魔法防御：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.defence_maxhp.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusDefenceMaxHp, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色物理防御：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.decrease_damage.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusDecreaseDamage, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色减少伤害：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.treatment.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusTreatment, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色治疗术：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			// The grey and yellow poisons exclude each other, since each removes the other before
			// adding itself. If both bits are set, grey is added first and then removed by the
			// yellow step, so yellow remains.
			if ((exStatus & ExStatusType.poisoning_grey.shortValue()) != 0) {
				role.removeExStatus(ExStatusType.poisoning_yellow);
				role.addExStatusBySkill(Role.statusPoisonGrey, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色施毒术灰：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.poisoning_yellow.shortValue()) != 0) {
				role.removeExStatus(ExStatusType.poisoning_grey);
				role.addExStatusBySkill(Role.statusPoisonYellow, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色施毒术黄：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.defend.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusDefend, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色增加物理防御：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.hot_wheels.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusHotWheels, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色风火轮：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.blaze.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusBlaze, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "角色火焰灼烧：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}

			if ((exStatus & ExStatusType.hit.shortValue()) != 0) {
				role.addExStatusBySkill(Role.statusHit, skill);

				if (Logger.isDebugEnabled()) {
					String addFigterInfo = "增加命中：" + role.id;
					gameContext.addRecentMessage(addFigterInfo);
					Logger.debug("addOneFighterStates", addFigterInfo);
				}
			}
		}

	}

	/**
	 * 如果是坐骑玩家骑乘状态死亡，先改成没有坐骑！
	 */
	private void dismountRole(final Role role) {
		// A positive id is taken to mean a PlayerRole whose skill processor state is set to 0. Any
		// exception, including a failed cast, is swallowed.
		System.out.println("如果是坐骑玩家骑乘状态死亡，先改成没有坐骑！");
		// 把对方的玩家坐骑状态去除
		try {
			if (role.getId() > 0) {
				((PlayerRole) role).getSkillProcesser().setState((byte) 0);
			}
		} catch (Exception e2) {

		}
	}

	/**
	 * 角色移除状态
	 */
	public void clearExStatus(final Role role, short exStatus) {

		// Works opposite to applyExStatus: each status whose bit is clear in the mask is removed,
		// so the mask lists what to keep. A mask with only the trapped bit keeps trapped and
		// removes the other twelve; non removes everything. role must not be null.
		if (exStatus == ExStatusType.non.byteValue()) {
			role.removeAllStatus();
			Logger.debug("removeFighterStates", "角色移出所有状态：" + role.id);
		} else {
			if ((exStatus & ExStatusType.dead.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.dead);
				Logger.debug("removeFighterStates", "角色移出  挂了  状态：" + role.id);
			}

			if ((exStatus & ExStatusType.trapped.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.trapped);
				Logger.debug("removeFighterStates", "角色移出  定身  状态：" + role.id);
			}

			if ((exStatus & ExStatusType.invisible.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.invisible);
				Logger.debug("removeFighterStates", "角色移出  隐身  状态：" + role.id);
			}

			if ((exStatus & ExStatusType.magic_defence.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.magic_defence);
				Logger.debug("removeFighterStates", "角色移出  魔法防御  状态：" + role.id);
			}

			if ((exStatus & ExStatusType.defence_maxhp.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.defence_maxhp);
				Logger.debug("removeFighterStates", "角色移出  物理防御  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.decrease_damage.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.decrease_damage);
				Logger.debug("removeFighterStates", "角色移出  减少伤害  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.treatment.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.treatment);
				Logger.debug("removeFighterStates", "角色移出  治疗术  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.poisoning_grey.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.poisoning_grey);
				Logger.debug("removeFighterStates", "角色移出  施毒术灰  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.poisoning_yellow.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.poisoning_yellow);
				Logger.debug("removeFighterStates", "角色移出  施毒术黄  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.defend.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.defend);
				Logger.debug("removeFighterStates", "角色移出  物理防御  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.hot_wheels.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.hot_wheels);
				Logger.debug("removeFighterStates", "角色移出  风火轮  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.blaze.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.blaze);
				Logger.debug("removeFighterStates", "角色移出  火焰灼烧  状态："
						+ role.id);
			}

			if ((exStatus & ExStatusType.hit.shortValue()) == 0) {
				role.removeExStatus(ExStatusType.hit);
				Logger.debug("removeFighterStates", "角色移出  增加命中  状态："
						+ role.id);
			}

		}
	}

	/**
	 * 角色离开格子
	 */
	public void clearRoleOccupancy(Role role) {
		// Only the first pending action is used, as a short pair {y, x}, and the whole list is
		// then cleared. Its block cell is zeroed if it lies in bounds.
		if (role.getPendingActions().size() > 0) {

			short[] locs = (short[]) role.getPendingActions().get(0);
			role.getPendingActions().clear();

			if (currentScene != null) {
				if (currentScene.isInBounds(locs[1], locs[0])) {
					if (currentScene.blockGrid != null)
						currentScene.blockGrid[locs[0]][locs[1]] = 0;
				}
			}
		}
		if (currentScene != null) {
			final short xx = role.getX();
			final short yy = role.getY();
			if (currentScene.isInBounds(xx, yy)) {
				if (currentScene.actorGrid != null) {
					// The actor cell is cleared only if it still holds this role's id, so a role
					// that has since taken the tile keeps its entry.
					if (currentScene.actorGrid[yy][xx] == role.id) {
						currentScene.actorGrid[yy][xx] = 0;
					}
				}
			}
		}
	}

	/**
	 * 把角色移到指定格子
	 */
	public void moveRole(Role role, short destX, short destY) {
		// Tile coordinates are always updated. Pixel position and walkability change only when a
		// scene is cached: the scene's own role goes through setPixelPosition, and any other role
		// has posX and posY set directly.
		role.setY(destY);
		role.setX(destX);
		if (currentScene != null) {
			final float x1 = Level.tileToPixelX(destX);
			final float y1 = Level.tileToPixelY(destY);

			if (currentScene.isOwnRole(role)) {
				((RoleActor) role).setPixelPosition(x1, y1);

			} else {
				role.posX = x1;
				role.posY = y1;
			}
			role.updateWalkability();
		}
	}

	/**
	 * 技能命中(受伤)处理
	 */
	public void applySkillHit(SkillAttackPush push, ConfigurableSkill skill) {
		// currentScene must not be null, since it is used on the first line. Outside the game
		// nothing is applied. For each defender found in the scene, HP and MP are set from the
		// message, statuses are applied, a dodge effect is added and damage text is shown.
		// Defenders not in the scene are skipped.
		Role useSkillRole = currentScene.getRoleById(push.source);
		ArrayList findRoles;
		ArrayList findDefs = new ArrayList();
		if (GameController.getInstance().isInGame()) {
			findRoles = new ArrayList();
			if (push.defenders == null) {
				return;
			}

			for (DefenderMessage info : (List<DefenderMessage>) push.defenders) {
				final Role victim = currentScene.getRoleById(info.target);
				if (victim != null) {
					findRoles.add(victim);
					// findRoles and findDefs only ever grow together, so index j in the loop below
					// pairs each role with its own DefenderMessage.
					findDefs.add(info);
				}
			}
		} else {
			findRoles = null;
		}

		if (findRoles != null) {
			Role nextRole;
			for (int j = 0; j < findRoles.size(); j++) {
				nextRole = (Role) findRoles.get(j);
				DefenderMessage defInfo = (DefenderMessage) findDefs
						.get(j);
				nextRole.owner.setHp(defInfo.targetHp);
				nextRole.owner.setMp(defInfo.targetMp);

				applyExStatus(defInfo.status, nextRole, skill);

				if (defInfo.dodge == 1) {
					nextRole.addEffect((byte) -75);
				}

				if (defInfo.damage > 0) {
					// An attacker that is not in the scene gets plain damage text with no effect
					// name and source -1.
					if (useSkillRole == null) {
						nextRole.showHitText(defInfo.damage, 0, null, -1,
								nextRole.id);
					} else if (push.doubleAttack == 1) {
						// A critical hit shows the "baoji" text. When the attacker is the player's
						// role it also sets moveSteps to 6 and takes a base from the current scene
						// offsets.
						nextRole.showHitText(defInfo.damage, 1, "baoji",
								push.source, nextRole.id);
						if (currentScene.isMyRole(push.source)
								&& currentScene != null) {
							currentScene.moveSteps = 6;
							currentScene.baseX = -currentScene.getOffsetX();
							currentScene.baseY = -currentScene.getOffsetY();
						}
					} else if ((currentScene.isMyRole(push.source))) {
						// Hits from the player's role on the scene's own role show nothing;
						// continue is safe because the text is the last step for each defender.
						if (currentScene.isOwnRole(nextRole))
							continue;

						if (skill == null) {
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						} else if (skill.getId().equals("FengHuoLun")) { // 风火轮
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						} else {
							String name = skill.getId();
							ConfigurableSkill normal = (ConfigurableSkill) currentScene.nameCache
									.get(name);

							// Damage text is shown here only when the skill id is not in the
							// scene's nameCache; for cached skills no text is shown here.
							if (normal == null) {
								nextRole.showHitText(defInfo.damage, 0,
										push.showEffect.toLowerCase(),
										useSkillRole.id, nextRole.id);
							}
						}
					} else {
						if (currentScene.isMyRole(nextRole.id)) {
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						} else if (currentScene.playerRole.hasMercenary(nextRole.id)) {
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						} else if (currentScene.playerRole
								.hasMercenary(push.source)) {
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						} else {
							nextRole.showHitText(defInfo.damage, 0,
									push.showEffect.toLowerCase(),
									useSkillRole.id, nextRole.id);
						}
					}
				}
			}
		}
	}

	/**
	 * 触发场景加载
	 * 
	 * @param arg
	 */
	public void enterScene(boolean arg) {
		// Loads when forced by arg, when the target map differs, or when gameMode is 11. An
		// existing scene is released and reused; a missing one is created, refreshed into the
		// handler and requested from the server.
		if (arg || !gameContext.isSameMap()
				|| gameContext.gameMode == 11) {
			if (gameContext.gameScene != null) {
				gameContext.gameScene.release();
			} else {
				gameContext.gameScene = new GameScene();
				gameContext.packetHandler.refreshScene();
				gameContext.sendRequest.loadScene();
			}
			gameContext.gameScene.autoMoving = true;
			gameContext.setLoginMode((byte) 1);
			GameScene gameScene = GameController.getInstance().gameScene;
			// Map size and grids are loaded only for a different map, so a forced reload of the
			// same map keeps the released scene's existing grids.
			if (!gameContext.isSameMap()) {
				gameScene.loadScreenSize();
				gameContext.packetHandler.loadLevel(gameContext.targetMapName, gameScene);
			}
		}
	}

	/**
	 * 载入地图层
	 * 
	 * @param name
	 *            要载入的关卡文件名
	 */
	private void loadLevel(String name, GameScene gcontext) {
		// Reads two files. The level file under mapPath + "level/" yields a title that becomes
		// mapPath + "Background/" + title. From that background file only the height and width are
		// kept. The grids are then sized [height][width]. Any Throwable is swallowed, leaving the
		// scene's previous sizes and grids in place.
		String title;
		String s = new StringBuilder(String.valueOf(AppState.mapPath))
				.append("Background/").toString();

		InputStream mapStream = null;
		InputStream mapStream2 = null;
		try {
			mapStream = ConnectionFactory
					.openInput(new StringBuilder(
							String.valueOf(AppState.mapPath)).append("level/")
							.append(name).toString());
			DataInputStream metaStream = new DataInputStream(
					mapStream);
			metaStream.readShort();
			title = metaStream.readUTF();
			title = new StringBuilder(String.valueOf(s)).append(title)
					.toString();
			// initCollections runs only after the level file's title has been read, so a failure
			// before that point leaves the scene's collections unreset.
			gcontext.initCollections(); // 为装载场景做准备
			metaStream.close();
			mapStream.close();

			int divide = title.lastIndexOf("/");
			title.substring(0, divide + 1);
			mapStream2 = ConnectionFactory
					.openInput(title);
			DataInputStream metaStream2 = new DataInputStream(
					mapStream2);
			metaStream2.readByte();
			metaStream2.readUTF();
			// Height is read before width; the field order of the background header matters.
			short mapHeight = metaStream2.readShort();
			short mapWidth = metaStream2.readShort();
			metaStream2.readByte();
			metaStream2.readByte();
			mapStream2.close();
			metaStream2.close();
			gcontext.maxSlots = 128;
			gcontext.maxItems = 64;

			gcontext.mapWidth = mapWidth;
			gcontext.mapHeight = mapHeight;
			// All three grids are [height][width] and indexed [y][x], as clearRoleOccupancy does.
			gcontext.actorGrid = new long[gcontext.mapHeight][gcontext.mapWidth];
			gcontext.blockGrid = new byte[gcontext.mapHeight][gcontext.mapWidth];
			gcontext.tileFlags = new byte[gcontext.mapHeight][gcontext.mapWidth];
		} catch (Throwable _) {
		} finally {
			try {
				if (mapStream != null)
					mapStream.close();
			} catch (Exception e) {
			}
			try {
				if (mapStream2 != null)
					mapStream2.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 接收到角色进入事件
	 */
	public void spawnRole(final long aId, final long startTime,
			final byte direction, ItemDescription data, short posX, short posY,
			final boolean isFlying, long spawnTime) {
		// A role with the same id is removed from the scene first and released only at the end,
		// after its replacement has been added. The new TimedRole enters the level before
		// moveRole, so its tile and pixel position are set inside the scene.
		BaseRole old = currentScene.getActorById(aId);

		if (old != null) {
			currentScene.removeRole(old);
		}

		currentScene.playerRole.removeFromQueue(aId);
		TimedRole actor = new TimedRole();
		actor.id = aId;
		actor.startTime = startTime;
		actor.setDirection(direction);

		actor.spawnTime = spawnTime;

		if (data != null) {
			actor.owner = data;
			// The description's offset and size are copied into the actor's stats node.
			copyDisplayInfo(actor.stats, actor.owner);
		}
		actor.enterLevel(currentScene);
		actor.onArrive();

		// Position Update To Grid
		moveRole(actor, posX, posY);

		// A flying role is added paused.
		actor.paused = isFlying;
		currentScene.addRole(actor.getType2(), actor.id, actor);

		if (data != null && data.mode == 1) {
			actor.setSubDirection((byte) 3);
		}

		// startTime is passed as a role id here; when it names the player's role, the spawned id
		// joins the player's lockedIds.
		if (currentScene.isMyRole(startTime)) { // 如果是自己把对方加入列表中
			currentScene.playerRole.lockedIds.add(new Long(aId));
		}

		if (old != null) {
			old.release();
		}
	}

	/**
	 * 复制显示参数
	 * 
	 * @param node
	 * @param info
	 */
	public void copyDisplayInfo(BaseNode node, ItemDescription info) {
		// Copies offset and size from info into node; a null info leaves the node unchanged.
		if (node == null) {
			node = new BaseNode();
		}
		if (info != null) {

			node.offsetX = info.offsetX;
			node.offsetY = info.offsetY;
			node.width = info.width;
			node.height = info.height;
		}
	}
}
