package com.belromex.game.sence;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.pathfinder.PathFinder;
import com.gartaro.legend.AppState;
import com.gartaro.legend91mini.LegendActivity;
import com.gartaro.protocol.data.NoticeParam;
import com.belromex.game.Game;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.pushhandle.PushHandle1105;
import com.belromex.game.script.ScriptManager;
import com.belromex.game.widgets.ui.BagWindow;
import com.belromex.game.widgets.ui.MiniMap;
import com.belromex.game.widgets.ui.NoticeDialog;
import com.belromex.game.widgets.ui.base.WindowManager;
import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class GameScene implements FightableRegion {

	// 震屏：剩余步数为奇偶时交替偏移 8 像素，结束时回到基准位置
	public byte moveSteps;
	public float baseX;
	public float baseY;

	private void stepShake() {
		if (moveSteps <= 0)
			return;
		// Even step counts shift by +8 and odd ones by -8 on both axes. For example, 3 steps gives
		// -8, +8, -8, and the last call then restores baseX and baseY.
		int mag = (moveSteps % 2 == 0) ? 8 : -8;
		setCameraX(baseX + mag);
		setCameraY(baseY + mag);
		moveSteps--;
		if (moveSteps <= 0) {
			setCameraX(baseX);
			setCameraY(baseY);
		}
	}

	public boolean idleMode;

	// 是否需要拾取周围的掉落
	public boolean lootPending;

	// 是否在 NPC 加入场景时随机播报提示
	private boolean tipsEnabled;

	public short mapWidth;
	public short mapRows;
	public short originX;
	public short bottomMargin;
	public short originY;
	public float zoom = 0.0F;

	public byte[][] tileFlags;
	// 每个地图块上站立角色的 id，按 [y][x] 索引
	public long[][] actorGrid;

	// 主角的角色 id
	public long playerRoleId;

	// 场景上的所有角色，按类别分组
	public ConcurrentHashMap[] roleMaps = null;
	private int[] actorCounts = null;
	private com.belromex.game.role.Actor[][] actorsByKind = null;
	private ArrayList fightingRoles = null;

	public ConcurrentHashMap itemMap = null;
	public com.gartaro.engine.render.Image maskImage = null;
	// 回收复用的对象池
	public ArrayList flyTextPool = null;
	public ArrayList effectPool = null;
	public ArrayList dropPool = null;
	public com.gartaro.engine.effect.Animation[] effectArray = null;

	public com.gartaro.engine.effect.Animation arrowAnim = null;

	// 当前场景上的公告对话框
	public ArrayList noticeList = null;

	public com.belromex.game.role.Player playerRole = null;

	// 倒计时时长（毫秒），-1 表示未开始
	public int countdownSeconds = -1;
	// 倒计时起始时间
	public long countdownStart = -1L;

	public com.belromex.game.widgets.ui.base.Widget btnAttack = null;
	public com.gartaro.engine.effect.Animation arrowEffect = null;
	// 迷你地图
	public MiniMap miniMap = null;

	public com.belromex.game.widgets.ui.base.Widget baseWindow = null;
	public com.belromex.game.widgets.ui.base.Widget btnChat = null;
	public com.belromex.game.widgets.ui.base.Widget btnMenu = null;
	public com.belromex.game.widgets.ui.base.Widget btnShop = null;
	public com.belromex.game.widgets.ui.base.Widget btnMail = null;
	public com.belromex.game.widgets.ui.base.Widget btnFriend = null;
	public com.belromex.game.widgets.ui.base.Widget btnRank = null;
	public com.belromex.game.widgets.ui.base.Widget btnGuild = null;
	// 背包
	public BagWindow attPageBgWindow = null;

	public com.belromex.game.hud.ButtonPanel mapButtonWindow = null;
	public com.belromex.game.widgets.ui.cooldown.CooldownPanel panelCd = null;
	public int attackCooldown;
	public int skillCooldown;
	public int moveCooldown;
	public int itemCooldown;

	// 为 true 时忽略地图块的锁定状态
	private boolean paused;

	// 地图块的锁定状态
	private byte[][] blockedTiles;

	public boolean hasActors;

	private void updateCountdown() {
		if (countdownSeconds != -1) {
			Game game = Game.getInstance();
			// If the box is already closed, the PVE ends at once without the failure text.
			// Resetting to -1 makes each branch run only once.
			if (!game.messageBox.isShowing()) {
				game.messageBox.okButton.setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.button_ok));
				game.controller.finishPve();
				game.pveFinished = true;
				countdownSeconds = -1;
			} else if (System.currentTimeMillis() - countdownStart > countdownSeconds) {
				String message = AppConfig.getContext().getString(com.gartaro.legend.R.string.pve_notice_false).replace("{", "<")
						.replace("}", ">");
				game.messageBox.setMessage(message);
				game.messageBox.okButton.setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.button_ok));
				game.controller.finishPve();
				game.pveFinished = true;
				countdownSeconds = -1;
			} else {
				// Whole seconds left. For example, a 30000 duration with 12500 elapsed shows ( 17
				// ). This writes into the first part of the box's last line.
				long remain = (countdownSeconds - (System.currentTimeMillis() - countdownStart)) / 1000L;
				com.belromex.game.text.TextLine[] lines = game.messageBox.lines;
				((com.belromex.game.text.TextPart) lines[lines.length - 1].parts.get(0)).text = "( " + remain + " )";
			}
		}
	}

	// 拾取主角脚下及周围八格的掉落
	private void pickUpNearbyLoot() {
		// Runs when auto-fight is off, or when the script listens for SensorGetLoot.
		if (lootPending && (!com.belromex.game.auto.AutoFight.getInstance().isRunning()
				|| ScriptManager.getInstance().hasSensor("SensorGetLoot"))) {
			short x = playerRole.getX();
			short y = playerRole.getY();
			Game.getInstance();
			ArrayList list = new ArrayList<>();
			list.addAll(getDropsAt((int) x, (int) y));
			for (int i = 0; i < 8; i++) {
				short tx = (short) (PathFinder.DIRECTIONS[i][0] + x);
				short ty = (short) (PathFinder.DIRECTIONS[i][1] + y);
				// Neighbour tiles outside the map or blocked are skipped. The player's own tile is
				// always searched.
				if (isInBounds(tx, ty) && !isBlocked(tx, ty)) {
					list.addAll(getDropsAt((int) tx, (int) ty));
				}
			}
			lootPending = pickUpLoot(list);
			// The sensor fires only if something was picked up during auto-fight.
			if (lootPending && com.belromex.game.auto.AutoFight.getInstance().isRunning()
					&& ScriptManager.getInstance().hasSensor("SensorGetLoot")) {
				ScriptManager.getInstance().fireSensor(true);
			}
			// The request is cleared whether or not anything was picked up, so each request gets a
			// single attempt.
			lootPending = false;
		}
	}

	public void tickCooldowns() {
		// Each cooldown counts down by one per call and stops at 0.
		if (attackCooldown > 0) {
			attackCooldown--;
		}
		if (skillCooldown > 0) {
			skillCooldown--;
		}
		if (moveCooldown > 0) {
			moveCooldown--;
		}
		if (itemCooldown > 0) {
			itemCooldown--;
		}
	}

	public short getTypeCode() {
		return 208;
	}

	// 优先复用空闲的公告框，没有时新建一个
	public void showNotice(String text, NoticeParam[] params, byte kind, byte level, byte style, byte flag,
			short param) {
		int i = 0;
		int reused;
		while (true) {
			if (i >= noticeList.size()) {
				reused = 0;
				break;
			}
			NoticeDialog dialog = (NoticeDialog) noticeList.get(i);
			// A dialog whose noticeId is -1 counts as idle and is reused instead of creating a new
			// one.
			if (dialog.noticeId != -1) {
				i++;
				continue;
			}
			dialog.kind = kind;
			dialog.style = style;
			dialog.flag = flag;
			dialog.param = param;
			dialog.setLevel(level);
			dialog.show(text, params);
			reused = 1;
			break;
		}
		if (reused == 0) {
			// Centres a 396 by 183 box. The shift applies after the subtraction, so an 800 by 480
			// screen gives (202, 148).
			short[] pos = {(short) (AppConfig.getScreenWidth() - 396 >> 1), (short) (AppConfig.getScreenHeight() - 183 >> 1)};
			NoticeDialog dialog = new NoticeDialog("ui_game/notice_bg.anm", pos, kind, style);
			dialog.kind = kind;
			dialog.style = style;
			dialog.flag = flag;
			dialog.param = param;
			dialog.setLevel(level);
			dialog.anchor = 32;
			dialog.show(text, params);
			// A new dialog joins both noticeList, for later reuse, and the WindowManager, for
			// drawing.
			noticeList.add(dialog);
			WindowManager.getInstance().add(dialog);
		}
	}

	// 放回对象池；池已满时返回 true
	public boolean recycleEffect(com.belromex.game.role.Effect effect) {
		boolean full = false;
		// At most 8 effects are pooled. The animation is released and the effect reset before
		// pooling, so obtainEffect only has to set kind.
		if (effectPool.size() < 8) {
			if (effect.animation != null) {
				effect.animation.release();
				effect.animation = null;
			}
			effect.reset(0);
			effectPool.add(effect);
		} else {
			// When true is returned the effect was not pooled, and the caller still owns it.
			full = true;
		}
		return full;
	}

	public com.belromex.game.role.Effect obtainEffect(byte kind) {
		com.belromex.game.role.Effect effect;
		if (effectPool.size() > 0) {
			effect = (com.belromex.game.role.Effect) effectPool.get(0);
			effectPool.remove(0);
			effect.kind = kind;
		} else {
			effect = new com.belromex.game.role.Effect(kind);
		}
		return effect;
	}

	public boolean recycleFlyText(com.belromex.game.role.FlyText text) {
		boolean full;
		// Fly texts are pooled as they are, without a reset, up to 8.
		if (flyTextPool.size() < 8) {
			flyTextPool.add(text);
			full = false;
		} else {
			full = true;
		}
		return full;
	}

	public boolean recycleDropItem(com.belromex.game.role.DropItem item) {
		boolean full;
		// Drop items are pooled as they are, up to 12.
		if (dropPool.size() < 12) {
			dropPool.add(item);
			full = false;
		} else {
			full = true;
		}
		return full;
	}

	public void removeDropItem(int a, int b, int c) {
		// makeKey yields a decimal string. A non-numeric key throws NumberFormatException.
		long key = Long.parseLong(com.belromex.game.role.DropItem.makeKey(a, b, c));
		com.belromex.game.role.DropItem item = (com.belromex.game.role.DropItem) roleMaps[1].get(key);
		if (item != null) {
			item.dispose();
		}
	}

	// 统计背包能放下的数量：空格子数加上可叠加到已有物品上的掉落数
	public int countBagSpace(ArrayList list) {
		int count = 0;
		if (attPageBgWindow != null) {
			nextSlot: for (int i = 0; i < 60; i++) {
				if (attPageBgWindow.slots[i].cell == null) {
					if (!attPageBgWindow.slots[i].locked) {
						count++;
					}
				} else if (list != null) {
					Goods goods = ((com.belromex.game.widgets.ui.GoodsData) attPageBgWindow.slots[i].cell.getData()).goods;
					Iterator iterator = list.iterator();
					com.belromex.game.role.DropItem item;
					do {
						if (!iterator.hasNext()) {
							// No drop matches this slot, so the scan moves on to the next of the
							// 60 slots.
							continue nextSlot;
						}
						item = (com.belromex.game.role.DropItem) iterator.next();
					} while (!item.getInfo().getId().equals(goods.id) || goods.count >= goods.maxCount);
					item.stackable = true;
					count++;
				}
			}
		}
		return count;
	}

	// 金币、元宝直接拾取，其余物品按背包空间拾取；有拾取时返回 true
	public boolean pickUpLoot(ArrayList list) {
		boolean picked = false;
		if (!list.isEmpty()) {
			Game game = Game.getInstance();
			int size = list.size();
			int moneyCount = 0;
			for (int i = 0; i < list.size(); i++) {
				com.belromex.game.role.DropItem item = (com.belromex.game.role.DropItem) list.get(i);
				if (item.getInfo().getResName().startsWith("jinbi") || item.getInfo().getResName().startsWith("yuanbao")) {
					// i is stepped back after removal so the element shifted into slot i is not
					// skipped.
					list.remove(i);
					i--;
					game.controller.pickUp(item);
					moneyCount++;
				}
			}
			int space = countBagSpace(list);
			// The bag-full tip appears only when nothing fits and no money was taken.
			if (space <= 0 && moneyCount == 0) {
				com.belromex.game.utils.GameUtils.showTip(fullPackageGetText.toString());
			} else if (!list.isEmpty()) {
				moveLootToBag(space, list);
			}
			if (list.size() != size) {
				playerRole.setAction((byte) -77);
				AppState.soundPlayer.play("loot");
				list.clear();
				return true;
			}
			list.clear();
			return picked;
		}
		return picked;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * 角色是否不能进入（阻挡标识）
	 */
	public boolean isBlocked2(short x, short y) {
		// Every condition must be false for a role to enter. Lock state counts only while not
		// paused.
		return (!paused && blockedTiles[y][x] > 0) || !isInBounds(x, y)
				|| hasActorAt(x, y) || isBlocked(x, y) || isDangerAt(x, y);

	}

	public boolean isUnwalkable(short x, short y) {
		// Unlike isBlocked2, this ignores actors on the tile and lock state.
		return !isInBounds(x, y) || isBlocked(x, y) || isDangerAt(x, y);
	}

	// 根据当前游戏状态显示或隐藏界面按钮
	private void refreshButtons() {

		GameScene scene = Game.getInstance().scene;
		switch (Game.getInstance().state) {
		case 1:
			if (btnMenu != null)
				btnMenu.setVisible(false);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(true);
			break;
		case 5:
			if (btnMenu != null)
				btnMenu.setVisible(false);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(false);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			// panelCd is touched only in state 5, and mapButtonWindow only in states 10 and 11.
			if (panelCd != null)
				panelCd.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(false);
			if (btnChat != null)
				btnChat.setVisible(false);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			break;
		case 9:
			if (btnMenu != null)
				btnMenu.setVisible(true);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			break;
		case 10:
		case 11: {
			if (btnMenu != null)
				btnMenu.setVisible(false);
			// In states 10 and 11, some buttons are hidden only while the given script step is
			// active. Otherwise they keep their current visibility.
			if (btnShop != null && ScriptManager.getInstance().isStepActive(0))
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(false);
			if (btnFriend != null && ScriptManager.getInstance().isStepActive(1))
				btnFriend.setVisible(false);
			if (miniMap != null && ScriptManager.getInstance().isStepActive(1))
				miniMap.setVisible(false);
			if (btnMail != null)
				btnMail.setVisible(false);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(false);
			if (btnChat != null)
				btnChat.setVisible(false);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			if (mapButtonWindow != null)
				mapButtonWindow.setVisible(false);
			com.belromex.game.guide.GuideHand guide = com.belromex.game.guide.GuideManager.getInstance().hand;
			if (guide != null) {
				guide.hide();
			}
			com.belromex.game.guide.GuideTip tip = com.belromex.game.guide.GuideManager.getInstance().tip;
			if (tip != null) {
				tip.hide();
			}
			break;

		}
		default: {
			if (btnMenu != null)
				btnMenu.setVisible(true);
			if (btnShop != null)
				btnShop.setVisible(true);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(true);
			break;

		}

		}
		// The menu frame follows hasActors in every state.
		if (btnMenu != null)
			btnMenu.setFrame(!this.hasActors ? 0 : 1);
	}

	@Override
	public Fighter getFighter(short x, short y) {
		Fighter fighter;
		if (!isInBounds(x, y)) {
			fighter = null;
		} else {
			long roleId = actorGrid[y][x];
			// An id of 0 marks an empty tile. Actors that are not Fighters also give null.
			if (roleId == 0L) {
				fighter = null;
			} else {
				com.belromex.game.role.Actor actor = findActor(roleId);
				fighter = actor instanceof Fighter ? (Fighter) actor : null;
			}
		}
		return fighter;
	}

	@Override
	public Fighter getFighter(long roleId) {
		return findFighter(roleId);
	}

	@Override
	public boolean isBarrier(short x, short y) {
		return hasActorAt(x, y) || isBlocked(x, y) || isDangerAt(x, y);
	}

	@Override
	public boolean isOutOfMap(short x, short y) {
		return !isInBounds(x, y);
	}

	@Override
	public boolean tryEnterTile(Fighter fighter, short x, short y) {
		boolean entered = false;
		if (fighter != null && !isBlocked2(x, y)) {
			// Callers must pass a Creature, because the cast fails for any other Fighter.
			com.belromex.game.role.Creature creature = (com.belromex.game.role.Creature) fighter;
			short oldX = creature.getX();
			short oldY = creature.getY();
			// 离开原地图块时清除占位
			if (isInBounds(oldX, oldY) && actorGrid != null && actorGrid[oldY][oldX] == creature.roleId) {
				actorGrid[oldY][oldX] = 0L;
			}
			creature.leaveTile();
			creature.setTile(x, y);
			com.belromex.game.utils.GameUtils.syncPosition(creature, x, y);
			entered = true;
		}
		return entered;
	}

	public final void addActor(int kind, long key, com.belromex.game.role.Actor actor) {
		// A duplicate key is logged and the existing actor is kept. Only newly added type 2 actors
		// trigger a tip.
		if (roleMaps[kind].containsKey(key)) {
			com.gartaro.engine.log.Logger.error("ERROR", "\u6dfb\u52a0actor KEY" + key + "roleId:" + actor.roleId);
		} else {
			roleMaps[kind].put(key, actor);
			if (actor.type == 2) {
				showRandomTip((com.belromex.game.role.Npc) actor);
			}
		}
	}

	public final void removeActor(com.belromex.game.role.Actor actor) {
		for (int i = 0; i < roleMaps.length; i++) {
			// The key must equal roleId. Actors stored under other keys stay in the maps.
			roleMaps[i].remove(Long.valueOf(actor.roleId));
		}
	}

	public final void removeMappedActor(long id) {
		// Maps an id to its negative key. For example, id 5 becomes -200000005.
		long key = -id - 200000000L;
		for (int i = 0; i < roleMaps.length; i++) {
			roleMaps[i].remove(Long.valueOf(key));
		}
	}

	/**
	 * 根据地图坐标获得指定坐标的角色
	 */
	public static ConcurrentHashMap sRoleCache = null;
	// 背包已满时的提示文字
	public static StringBuffer fullPackageGetText = null;

	@Override
	public String getId() {
		return Game.getInstance().regionId;
	}

	@Override
	public byte getChannel() {
		return Game.getInstance().channel;
	}

	public void setChannel(byte channel) {
		Game.getInstance().channel = channel;
		// Pending push data is cleared whenever the channel changes.
		PushHandle1105.getInstance().clear();
	}

	public static void updateNetworkType() {
		ConnectivityManager connMgr;
		// The activity class depends on the app channel. If the cast fails, the exception falls
		// back to the base LegendActivity.
		if (AppState.isChannel258()) {
			try {
				if (AppState.isChannel302()) {
					connMgr = ((LegendActivity) AppConfig.getActivity()).getConnectivityManager();
				} else {
					connMgr = ((com.gartaro.legend91.LegendActivity) AppConfig
							.getActivity()).getConnectivityManager();
				}
			} catch (Exception e) {
				connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			}
		} else if (AppState.isChannel313()) {
			try {
				connMgr = ((com.gartaro.legend.uc.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			} catch (Exception e) {
				connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			}
		} else {
			connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity()).getConnectivityManager();
		}

		// If there is no active network, networkType keeps its previous value.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			com.gartaro.engine.log.Logger.info("info", networkInfo.toString());
			String type = networkInfo.getTypeName();

			if (type.equals("WIFI") || type.equals("wifi")) {
				AppState.networkType = 1;
			}
			else if(networkInfo.getExtraInfo()==null){
				AppState.networkType = 8;
			}
			else if (AppState.carrierType == 0) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 3;
				} else {
					AppState.networkType = 2;
				}
			} else if (AppState.carrierType == 1) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 5;
				} else {
					AppState.networkType = 4;
				}
			} else if (AppState.carrierType == 2) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 7;
				} else {
					AppState.networkType = 6;
				}
			}

		}

	}

	private void showRandomTip(com.belromex.game.role.Npc npc) {
		if (tipsEnabled) {
			// Rolls 0 to 9. Values 0 to 3 (40%) say the first line, 8 to 9 (20%) the second, and 4
			// to 7 say nothing.
			int roll = AppConfig.getRandom().nextInt(10);
			if (roll < 4) {
				npc.say("\u9ec4\u91d1\u5927\u793c\u6bcf\u65e5\u9001\uff01\u8bb0\u5f97\u4fdd\u6301\u5728\u7ebf\u548c\u6bcf\u5929\u767b\u5f55\uff0c\u9886\u53d6\u7ecf\u9a8c\u3001\u6280\u80fd\u548c\u795e\u5175\u5151\u6362\u5238\u7b49\u4e30\u5bcc\u5956\u52b1\uff01",
						15000);
			} else if (roll > 7) {
				npc.say("\u51b2\u7ea7\u82f1\u96c4\u8d5b\u8c01\u4e0e\u4e89\u950b\uff017\u670810\u65e5\u7b49\u7ea7\u6392\u540d\u524d100\u7684\u73a9\u5bb6\u53ef\u83b7\u5f97\u5927\u91cf\u7ed1\u5b9a\u5143\u5b9d\u5956\u52b1\uff01",
						15000);
			}
		}
	}

	public boolean hasReadyHero() {
		// Only kinds 2 and 3 are scanned, and only up to actorCounts for each.
		for (int kind = 2; kind <= 3; kind++) {
			for (int i = 0, n = actorCounts[kind]; i < n; i++) {
				com.belromex.game.role.Actor actor = actorsByKind[kind][i];
				if (actor.type == 7
						&& playerRole.owns(actor)) {
					return true;
				}
			}
		}
		return false;
	}
	private boolean containsFighting(long roleId) {
		for (int i = 0; i < fightingRoles.size(); i++) {
			if (((com.belromex.game.role.Actor) fightingRoles.get(i)).roleId == roleId) {
				return true;
			}
		}
		return false;
	}

	public void addFighting(long roleId) {
		// Keeps fightingRoles free of duplicates. Ids with no actor found are ignored.
		if (!containsFighting(roleId)) {
			com.belromex.game.role.Actor actor = findActor(roleId);
			if (actor != null) {
				fightingRoles.add(actor);
			}
		}
	}

	public void removeFighting(long roleId) {
		for (int i = 0; i < fightingRoles.size(); i++) {
			if (((com.belromex.game.role.Actor) fightingRoles.get(i)).roleId == roleId) {
				// Removing the first match is enough, because addFighting never adds an id twice.
				fightingRoles.remove(i);
				break;
			}
		}
	}

	public void setIdleMode(boolean idleMode) {
		this.idleMode = idleMode;
	}

	public boolean isPlayer(long roleId) {
		return roleId == playerRoleId;
	}

	public boolean isPlayerActor(com.belromex.game.role.Actor actor) {
		return isPlayer(actor.roleId);
	}

	// 先放入可叠加的掉落，再按剩余空格依次放入
	public void moveLootToBag(int blankCount, ArrayList itemList) {
		Game game = Game.getInstance();
		for (int i = 0; i < blankCount && i < itemList.size(); i++) {
			com.belromex.game.role.DropItem r = (com.belromex.game.role.DropItem) itemList.get(i);
			if (r.stackable) {
				itemList.remove(i);
				i--;
				// Each stackable drop uses one unit of blankCount, which also shrinks the first
				// pass's range. For example, blankCount 3 with [A stackable, B, C stackable, D]
				// picks A, then C, then B in the second loop, and leaves D.
				game.controller.pickUp(r);
				blankCount--;
			}
		}

		// The remaining space is filled from the front of the list, so drops near the start win
		// when space runs out.
		while (blankCount > 0 && itemList.size() > 0) {
			com.belromex.game.role.DropItem r = (com.belromex.game.role.DropItem) itemList.get(0);
			itemList.remove(0);
			game.controller.pickUp(r);
			blankCount--;
		}
	}

}
