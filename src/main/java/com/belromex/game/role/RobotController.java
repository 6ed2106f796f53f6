/*
 * Drives automatic play for the player's actor from update. Each update always tries the current
 * skill and a healing skill. While the feature is enabled and the actor is alive, it then runs
 * timed checks for potions, mount riding, a delayed reuse of one item, random wandering, nearby
 * loot pickup, and the teleport, timed and return items. Each check keeps its own millisecond
 * timestamp and fires once its interval has passed; resetTimers or the toggle listener restart
 * them. Items are chosen by keyword matches against item names in containers 1 and 2, and the
 * first match is sent as a use request. RobotConfig supplies the switches, thresholds and keyword
 * rows.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.sence.GameScene;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * 自动练级控制类
 */
public class RobotController {

	private RoleActor owner = null;

	private boolean paused = false;
	private UiButton toggleButton = null;
	private SpritePlayer indicatorAnimation = null;

	/**
	 * Timestamps from System.currentTimeMillis, each gating one check in update. The
	 * package-private ones are also restarted by RobotToggleListener.
	 */
	long lastMoveTime;
	long lastHpCheckTime = 0;
	long lastMpCheckTime = 0;
	private long lastItemCheckTime = 0;
	long lastSkillCheckTime = 0;
	long lastStateCheckTime = 0;

	/**
	 * While this is set, update skips wandering, scanning and the other item checks until 80
	 * seconds have passed since timedItemStartTime.
	 */
	private boolean timedItemActive = false;
	private long timedItemStartTime = 0; // 最后一次使用物品的时刻
	/**
	 * Despite the X/Y names, these hold the remembered item's container type and slot index, and
	 * are -1 when unset.
	 */
	private int timedItemX = -1;
	private int timedItemY = -1;

	long lastTaskCheckTime = 0;
	long lastTargetScanTime = 0;

	public RobotController(RoleActor pRole) {
		owner = pRole;

		// The button sits 5 pixels from the left and 100 above the screen bottom, is 50 by 50,
		// starts hidden, and sends its touches to RobotToggleListener.
		final short[] rect = { 5, (short) (AppConfig.getScreenHeight() - 100), 50, 50 };
		this.toggleButton = new UiButton("", "ui_game/gnan_linghunfuti.anm", rect);
		this.toggleButton.setVisible(false);
		this.toggleButton.setTouchListener(new RobotToggleListener(this));
		this.indicatorAnimation = new SpritePlayer(AppConfig.getResCache().load(
				AppState.uiPath + "ui_game/gnan_linghunfuti.anm"));
		// The indicator plays sequence 2 of the same animation file; render draws it above the
		// actor.
		this.indicatorAnimation.play();
		this.indicatorAnimation.setSequence(2);

		// Config is loaded here so RobotConfig values are ready before the first update.
		RobotConfig.loadConfig();
	}

	// 重制状态
	public void resetTimers() {
		// syncState runs first. Every timer and the timed-item state then restart from now, so no
		// check fires until its full interval has passed.
		syncState();
		lastMoveTime = System.currentTimeMillis();
		lastHpCheckTime = System.currentTimeMillis();
		lastMpCheckTime = System.currentTimeMillis();
		lastTargetScanTime = System.currentTimeMillis();
		lastSkillCheckTime = System.currentTimeMillis();
		lastItemCheckTime = System.currentTimeMillis();
		this.timedItemActive = false;
		this.timedItemStartTime = System.currentTimeMillis();
		this.timedItemX = -1;
		this.timedItemY = -1;
		lastStateCheckTime = System.currentTimeMillis();
		lastTaskCheckTime = System.currentTimeMillis();
	}

	// 根据配置信息来初始化状态
	public void syncState() {
		// 设置技能
		int index = RobotConfig.indexOfSkill(RobotConfig.getSkillId());
		// The configured skill id becomes a slot index for the actor, and the main menu is moved
		// to the same index so its selection and page match.
		this.owner.setCurrentSkillIdx((byte) index);

		owner.getCurrentScene().mainMenu.setSelected(index);
		owner.getCurrentScene().mainMenu.setPage(index);
	}

	public void render(Graphics g) {
		if (!RobotConfig.isEnabled()) {
			return;
		}

		int x;
		int y;
		GameScene scene = GameController.getInstance().gameScene;
		// The scene offset converts the actor position to screen space, and the indicator is
		// lifted 128 pixels above it.
		x = (int) (scene.getOffsetX() + owner.posX);
		y = (int) (scene.getOffsetY() + owner.posY - 128.0F);
		this.indicatorAnimation.draw(g, x, y, null);
	}

	private void useSkillIfNeeded() {
		// Acts only when a skill slot is selected, exists, and holds a skill RobotConfig knows.
		if (owner.currentSkillIdx != -1) {
			SkillState skillState = owner.skills[owner.currentSkillIdx];
			if (null == skillState) {
				return;
			}
			ConfigurableSkill skill = skillState.skill;
			if (!RobotConfig.isKnownSkill(skill.getId())) {
				return;
			}
			final int MAX_ATTACK_RANGE = 3;
			// With automatic play off, a distance-1 skill only calls computeAnimDir. A longer
			// skill sets the move range to its distance capped at 3, so distance 5 gives 3.
			if (!RobotConfig.isEnabled()) {
				short RANGE = skill.getDistance();
				if (RANGE == 1) {
					// 普通攻击
					owner.computeAnimDir();
				} else {
					if (RANGE > MAX_ATTACK_RANGE) {
						// 统一使用MAX_ATTACK_RANGE的范围
						RANGE = MAX_ATTACK_RANGE;
					}
					owner.setMoveRange(RANGE);
				}
			} else {
				// With automatic play on, the move range is fixed at 6 whatever the skill
				// distance.
				final short ATTACK_RANGE = MAX_ATTACK_RANGE * 2;
				owner.setMoveRange(ATTACK_RANGE);
				final PlayerMoveController moveController = GameController.getInstance()
						.getRoleTable();

				long targetId = owner.getTargetId();
				// Long.MAX_VALUE is treated as having no target.
				if (targetId != Long.MAX_VALUE) {
					// 移动没有结束不能攻击
					if (owner.getSubDirection() == 0 && !moveController.isActive() && owner.canReach(targetId)) {
						owner.attackOrUseSkill(targetId);
					}
				}
			}
		}
	}

	private void moveRandomly() {
		final GameScene scene = GameController.getInstance().gameScene;
		// The current path is cleared and the scene unpaused before the new move request is
		// issued.
		owner.stopAndClearPath();
		scene.setPaused(false);

		// 在周围随机选择一个不被阻挡的坐标
		Random rand = AppConfig.getRandom();
		// Each offset is drawn from -4 to 3 and then negated half the time, so the step lies in -4
		// to 4. For example, a draw of 1 gives -3, which may flip to 3.
		int offsetX1 = rand.nextInt(8) - 4;
		int offsetY1 = rand.nextInt(8) - 4;
		if (1 != rand.nextInt(2)) {
			offsetX1 = -offsetX1;
		}
		if (1 != rand.nextInt(2)) {
			offsetY1 = -offsetY1;
		}
		short[] target = { (short) (offsetX1 + owner.getX()), (short) (owner.getY() + offsetY1) };
		// Keeps redrawing offsets until isBlocked2 reports the tile free, so the move target is
		// always an unblocked tile.
		while (scene.isBlocked2(target[0], target[1])) {
			offsetX1 = rand.nextInt(8) - 4;
			offsetY1 = rand.nextInt(8) - 4;
			if (1 != rand.nextInt(2)) {
				offsetX1 = -offsetX1;
			}
			if (1 != rand.nextInt(2)) {
				offsetY1 = -offsetY1;
			}
			target[0] = (short) (offsetX1 + owner.getX());
			target[1] = (short) (owner.getY() + offsetY1);
		}
		GameController.getInstance().getRoleTable().moveTo(scene, target[0], target[1]);
	}

	private void useHealingSkill() {
		// Needs a selected skill, no sub-direction, no attack in progress, and a target.
		if (owner.currentSkillIdx != -1 && owner.getSubDirection() == 0 && !owner.isAttacking()
				&& owner.hasTarget()) {
			SkillState skillState = owner.skills[owner.currentSkillIdx];
			if (null == skillState) {
				return;
			}
			ConfigurableSkill skill = skillState.skill;
			Role target = owner.getTargetRole();
			if (target != null) {
				// The effect animation is loaded whenever a target exists, before any range or
				// cost check.
				owner.loadEffectAnim("ZhiLiaoShu");

				// 先判断距离
				if (owner.canReach(target.getId2())) {
					// 发药发技能部分, 治疗技能需要判断距离
					short RANGE = skill.getDistance();
					// Range is checked per axis. From (10,10), a target at (13,10) with skill
					// distance 2 fails because deltaX is 3.
					int deltaX = Math.abs(owner.getX() - target.getX());
					int deltaY = Math.abs(owner.getY() - target.getY());
					if (deltaX > RANGE || deltaY > RANGE || !RobotConfig.isKnownSkill(skill.getId())) {
						return;
					}
					if (skillState.isStoppedOnSkill() || skillState.isFinishing()) {
						return;
					}
					if (skill.getMp() > owner.getMp()) {
						return;
					}
					// This only flags the auto skill when the actor is not cooling down; the skill
					// is not cast here.
					if (!owner.isAttackCoolingDown()) {
						owner.setAutoSkill(true);
					}
				}
			}
		}
	}

	// 根据关键字使用物品
	private void useGoodsByKeywords(String[] rowInfo, int potionSquence) {
		// Order 0 tries keywords first to last and any other value last to first, stopping at the
		// first keyword that used a potion. With {a,b,c} and order 1, c is tried first.
		if (potionSquence == 0) {
			// 从前到后
			for (int i = 0; i < rowInfo.length; i++) {
				if (this.useGoodsByKeyword(rowInfo[i])) {
					break;
				}
			}
		} else {
			// 从后向前
			for (int i = rowInfo.length - 1; i >= 0; i--) {
				if (this.useGoodsByKeyword(rowInfo[i])) {
					break;
				}
			}
		}
	}

	// 吃血
	private void usePotionForHp() {
		// Fires only when the switch is on and HP is strictly below the threshold; row one
		// supplies the keywords.
		if (RobotConfig.isEatPotionHp() && owner.getHp() < RobotConfig.getEatPotionHpValue()) {
			this.useGoodsByKeywords(RobotConfig.rowOne, RobotConfig.getPotionSequence());
		}
	}

	// 吃蓝
	private void usePotionForMp() {
		// Same as the HP check, but uses mana, the mana threshold and row two.
		if (RobotConfig.isEatPotionMp() && owner.getMp() < RobotConfig.getEatPotionMpValue()) {
			this.useGoodsByKeywords(RobotConfig.rowTwo, RobotConfig.getPotionSequence());
		}
	}

	// 使用关键字使用物品
	private boolean useGoodsByKeyword(final String keyword) {
		Goods info;
		boolean flag = false;
		for (Goods i : (Collection<Goods>) GameController.getInstance().gameScene.goodsMap.values()) {
			info = i;
			// Only potion-class items in container types 1 and 2 qualify. The first whose name
			// contains the keyword is used, with a sound and an effect, and the scan stops.
			if (info != null && (info.containerType == 2 || info.containerType == 1)) {
				if (info.getClazz() != Goods.Clazz.POTION.ordinal()) {
					continue;
				}
				int index = info.name.indexOf(keyword);
				if (index >= 0) {
					GameController.getInstance().sendRequest.sendUseItem(info.containerType, info.slotIndex);
					flag = true;
					AppState.soundManager.playOnce("yaoshui");
					// 添加效果
					owner.addEffect((byte) -76);
					break;
				}
			}
		}
		return flag;
	}

	/*
	 * 根据关键字查找对应的游戏物品
	 */
	private Goods findGoodsByKeyword(final String keyword) {
		Goods info;
		// Unlike useGoodsByKeyword there is no potion check. Any item in containers 1 or 2 whose
		// name contains the keyword is used at once and returned, so callers know a request was
		// sent.
		final Iterator iter = GameController.getInstance().gameScene.goodsMap.values().iterator();
		int index;
		while (iter.hasNext()) {
			info = (Goods) iter.next();
			if (info != null && (info.containerType == 2 || info.containerType == 1)) {
				index = info.name.indexOf(keyword);
				if (index >= 0) {
					// 使用物品
					GameController.getInstance().sendRequest.sendUseItem(info.containerType, info.slotIndex);
					return info;
				}
			}
		}

		return null;
	}

	/*
	 * 根据坐标使用物品
	 */
	private Goods findGoodsAt(final int x, final int y) {

		int goodsX, goodsY;
		Goods goods;

		// Matches by container type and slot index across every container, and uses the first
		// match.
		final Iterator iter = GameController.getInstance().gameScene.goodsMap.values().iterator();
		while (iter.hasNext()) {
			goods = (Goods) iter.next();
			if (goods != null) {

				goodsX = goods.containerType;
				goodsY = goods.slotIndex;
				if (goodsX != x || goodsY != y) {
					continue;
				}
				// 使用物品
				GameController.getInstance().sendRequest.sendUseItem(goods.containerType, goods.slotIndex);
				return goods;
			}
		}

		return null;
	}

	/*
	 * 根据关键字排除使用物品
	 */
	private Goods findGoodsExcluding(final String keywordInclude) {
		Goods info;
		final Iterator iter = GameController.getInstance().gameScene.goodsMap.values().iterator();
		int index;
		while (iter.hasNext()) {
			info = (Goods) iter.next();
			if (info != null && (info.containerType == 2 || info.containerType == 1)) {

				// An item qualifies when its name contains the include keyword and its description
				// does not contain this string resource.
				final String keywordExclude = AppConfig.getContext().getString(R.string.robot_remember_srcoll_keywords);

				index = info.name.indexOf(keywordInclude);
				if (index >= 0) {
					index = info.desc.indexOf(keywordExclude);
					if (index < 0) { // 对于描述字段不包含keywordExclude
						// 使用物品
						GameController.getInstance().sendRequest.sendUseItem(info.containerType, info.slotIndex);
						return info;
					}
				}
			}
		}

		return null;
	}

	// 使用HpItem
	private boolean useHpItem() {
		boolean flag = false;
		// Reads the return switch, HP threshold and row five. The first keyword that finds and
		// uses an item ends the loop and returns true.
		if (RobotConfig.isReturn()) {
			if (owner.getHp() < RobotConfig.getReturnHpValue()) {
				for (int i = 0; i < RobotConfig.rowFive.length; i++) {
					if (findGoodsByKeyword(RobotConfig.rowFive[i]) != null) {
						flag = true;
						break;
					}
				}
			}
		}
		return flag;
	}

	// 使用MpItem
	private boolean useMpItem() {
		boolean flag = false;
		// Uses the teleport switch and row three, but compares hit points, not mana, against the
		// teleport threshold.
		if (RobotConfig.isTeleport()) {
			if (owner.getHp() < RobotConfig.getTeleportHpValue()) {
				for (int i = 0; i < RobotConfig.rowThree.length; i++) {
					if (findGoodsByKeyword(RobotConfig.rowThree[i]) != null) {
						flag = true;
						break;
					}
				}
			}
		}
		return flag;
	}

	/***
	 * 使用TimedItem
	 */
	private boolean useTimedItem() {
		boolean flag = false;
		// findGoodsExcluding has already used the found item. Its container and slot are
		// remembered so update uses that slot again after 80 seconds.
		if (RobotConfig.isRemReturn()) {
			if (owner.getHp() < RobotConfig.getRemReturnHpValue()) {
				for (int i = 0; i < RobotConfig.rowFour.length; i++) {
					final Goods goods = findGoodsExcluding(RobotConfig.rowFour[i]);
					if (goods != null) {
						this.timedItemX = goods.containerType;
						this.timedItemY = goods.slotIndex;
						this.timedItemActive = true;
						this.timedItemStartTime = System.currentTimeMillis();
						return true;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 坐骑体力低于设定值时发送骑乘请求
	 */
	private boolean useAutoBuff() {
		boolean flag = false;
		// Acts only while the skill processor reports riding or attacking and the active mount's
		// feed degrees are below the configured value; it then asks to ride that mount.
		if (RobotConfig.isLingshou()) {
			if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isRiding()
					|| GameController.getInstance().gameScene.playerRole.getSkillProcesser().isAttacking()) {
				if (MountSlots.getInstance().getActiveSlot().getMountInfo().getFeedDegrees() < RobotConfig
						.getLingshouValue()) {
					HorseHandler.getInstance().requestRideHorse(
							MountSlots.getInstance().getActiveSlot().getMountInfo().getMount().getId());
					return true;
				}
			}
		}
		return flag;
	}

	// 附近怪物
	public boolean hasMonsterNearby(final String[] keywords) {
		boolean flag = false;
		short targetX = owner.getX();
		short targetY = owner.getY();
		final GameScene scene = GameController.getInstance().gameScene;
		// Scans dropped loot, keeping drops for which isHidden is true and which are in view,
		// ready and landed.
		for (final LootDrop drop : (ArrayList<LootDrop>) scene.droppedItems) {
			// 可见的活着的怪物
			if (drop.isHidden() && scene.isActorInView(drop) && drop.ready && drop.isLanded()) {
				// Only the j equal to max(deltaX, deltaY) passes both tests, so any drop within 7
				// tiles on both axes counts. A drop 2 tiles east, 0 north, passes at j = 2.
				for (int j = 0; j <= 7; j++) {

					int deltaX = Math.abs(drop.getX() - targetX);
					int deltaY = Math.abs(drop.getY() - targetY);

					if (deltaX > j || deltaY > j) {
						continue;
					}

					if (deltaX == j || deltaY == j) {
						// A null keyword list matches any name; otherwise one substring match is
						// enough.
						if (keywords == null) {
							return true;
						} else {
							for (int i = 0; i < keywords.length; i++) {
								if (drop.getLootInfo().getName().indexOf(keywords[i]) >= 0) {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return flag;
	}

	// 附近怪物
	public ArrayList findMonstersNearby(final String[] keywords) {
		short targetX = owner.getX();
		short targetY = owner.getY();
		final GameScene scene = GameController.getInstance().gameScene;
		ArrayList drops = new ArrayList();
		for (final LootDrop drop : (ArrayList<LootDrop>) scene.droppedItems) {
			// 可见的活着的怪物
			if (drop.isHidden() && scene.isActorInView(drop) && drop.ready) {
				for (int j = 0; j <= 7; j++) {

					int deltaX = Math.abs(drop.getX() - targetX);
					int deltaY = Math.abs(drop.getY() - targetY);

					if (deltaX > j || deltaY > j) {
						continue;
					}

					if (deltaX == j || deltaY == j) {
						if (keywords == null) {
							drops.add(drop);
						} else {
							// Each matching keyword adds the drop again, so a name matching two
							// keywords appears twice in the list.
							for (int i = 0; i < keywords.length; i++) {
								if (drop.getLootInfo().getName().indexOf(keywords[i]) >= 0) {
									drops.add(drop);
								}
							}
						}
					}
				}
			}
		}
		return drops;
	}

	private void attackNearby() {
		// The existence test runs first; only then is the full list built and handed to
		// pickUpLoot.
		if (hasMonsterNearby(null)) {
			final GameScene scene = GameController.getInstance().gameScene;
			scene.pickUpLoot(findMonstersNearby(null));
		}
	}

	/**
	 * RobotController的动作主体
	 */
	public void update() {
		// Skill use and healing run on every call, even with automatic play off, before the
		// enabled and alive checks.
		useSkillIfNeeded();
		useHealingSkill();
		if (!RobotConfig.isEnabled()) {
			return;
		}
		if (owner.getHp() <= 0 || owner.isDeadOrDisabled()) {
			return;
		}
		// 自动吃药剂
		if (System.currentTimeMillis() - this.lastHpCheckTime >= 7 * 1000) {
			this.usePotionForHp();
			this.lastHpCheckTime = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - this.lastMpCheckTime >= 7 * 1000) {
			this.usePotionForMp();
			this.lastMpCheckTime = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - this.lastTaskCheckTime >= 60 * 1000) {
			this.useAutoBuff();
			this.lastTaskCheckTime = System.currentTimeMillis();
		}

		// While a timed item is pending, nothing else below runs. After 80 seconds the remembered
		// slot is used again and the wait ends.
		if (this.timedItemActive) {
			// 状态激活时使用
			if (System.currentTimeMillis() - this.timedItemStartTime >= 80 * 1000) {
				this.findGoodsAt(timedItemX, timedItemY);
				this.timedItemActive = false;
				this.timedItemStartTime = System.currentTimeMillis();
			}
		} else {
			// Game mode 1 stops every remaining step.
			if (GameController.getInstance().gameMode == 1) {
				return;
			}
			if (RobotConfig.isMove() && (!MissionManager2.searchingPath)) {
				// Wandering starts only after the actor has stood still for more than 2 seconds;
				// any sub-direction restarts the wait.
				if (owner.getSubDirection() == 0) {
					if (System.currentTimeMillis() - lastMoveTime > 2 * 1000) {
						this.moveRandomly();
						lastMoveTime = System.currentTimeMillis();
					}
				} else {
					lastMoveTime = System.currentTimeMillis();
				}
			}

			// 周边目标扫描
			if (System.currentTimeMillis() - this.lastTargetScanTime >= 2 * 1000) {
				this.attackNearby();
				this.lastTargetScanTime = System.currentTimeMillis();
			}

			// 使用道具
			if (System.currentTimeMillis() - this.lastItemCheckTime >= 3 * 1000) {
				if (this.useMpItem()) {
					this.lastItemCheckTime = System.currentTimeMillis();
				} else if (this.useTimedItem()) {
					this.lastItemCheckTime = System.currentTimeMillis();
				} else if (this.useHpItem()) {
					this.lastItemCheckTime = System.currentTimeMillis();
				}
			}
		}
	}
}
