/*
 * Loads the solo-mission and monster tables from two binary resource files into lookup maps, and
 * builds the starter weapon. loadData takes the flag passed to StateManager.notifyResult. With
 * true it only adds expected step counts to the controller's totalLoadSteps. With false it
 * initialises the Lua scripts, reads both files and bumps loadedCount once per record. Each file
 * loader skips itself once its first map is filled, and clearRoles releases the role lists while
 * keeping the maps.
 */
package com.belromex.game.packets;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.TaskMessage;
import com.belromex.game.mission.data.MissionCondition;
import com.belromex.game.mission.data.MissionInfo;
import com.belromex.game.mission.data.MissionReward;
import com.belromex.game.save.BossTemplate;
import com.belromex.game.save.SaveData;
import com.belromex.game.save.UnitData;
import com.belromex.game.role.BaseRole;
import com.quararex.legend.ai.ScriptHolder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 游戏数据加载
 */
public class GameDataLoader {

	private static final String className;

	static {
		className = GameDataLoader.class.getCanonicalName();
	}

	/**
	 * Has an empty body, so every log call in this class has no effect.
	 */
	private static final void log(String s) {
	}

	// 新手装备表：资源名与显示名成对排列
	public static final String[][] equipmentTable = {
			{ "shengwutianzhanjia", "新手圣武天战甲", "nukuangxiangmochu", "新手怒狂降魔杖", "chibang", "天之羽翼", },
			{ "shengwutianzhanpao_n", "新手圣武天战袍", "nukuangxiangmochu", "新手怒狂降魔杖", "chibang", "天之羽翼", },
			{ "leishenjuemopao", "新手雷神绝魔袍", "huanlongfengleibian", "新手幻龙风雷鞭", "chibang", "天之羽翼", },
			{ "leishenjuemoyi_n", "新手雷神绝魔衣", "huanlongfengleibian", "新手幻龙风雷鞭", "chibang", "天之羽翼", },
			{ "jiuyoulingdaopao", "新手九幽灵道袍", "Qingxinbiyudi", "新手清心碧玉笛", "chibang", "天之羽翼", },
			{ "jiuyoulingdaoyi_n", "新手九幽灵道衣", "Qingxinbiyudi", "新手清心碧玉笛", "chibang", "天之羽翼", },
			{ "cubuyi", "粗布衣(男)", "taomujian", "桃木剑", },
			{ "cubuyi_n", "粗布衣(女)", "taomujian", "桃木剑", } };

	/**
	 * 这些是每个类的默认技能
	 */
	public static final String[][] skillTable = { { "GongShaJianFa", "BaoYueDao", "HuShenZhenQi", "CiShaJianShu", "LieHuoJianFa", },
			{ "DiYuHuoYan", "LeiDianShu", "BingPaoXiao", "JiGuangDianYing", "MoFaDun", },
			{ "LingHunDaoFu", "ShiDuShu", "YouLingDun", "ShenShengZhanJiaShu", "ShiZiHou", }, };

	// 初始化武器
	public Goods startingGoods;

	/**
	 * Task messages from solo.bin keyed by lower-cased id; its emptiness decides whether
	 * loadSoloBin and addSoloCount do any work.
	 */
	public HashMap itemMap;
	/**
	 * Conditions from solo.bin keyed by id as read.
	 */
	public HashMap conditionMap;
	/**
	 * Rewards from solo.bin keyed by id as read.
	 */
	public HashMap rewardMap;
	/**
	 * Maps a level name to the list of consecutive MissionInfo records that share that name.
	 */
	public HashMap levelsByMap;
	/**
	 * SaveData records from monster.bin keyed by id; its emptiness decides whether loadMonsterBin
	 * and addMonsterCount do any work.
	 */
	public Map monsterMap;
	/**
	 * UnitData records from the second section of monster.bin, keyed by id.
	 */
	public Map monsterStatsMap;
	/**
	 * BossTemplate records keyed by the decimal string of their int id, so id 7 is stored under
	 * "7".
	 */
	public Map extraMap;

	/**
	 * Roles released by clearRoles; StateManager.centerView indexes this list with its state id.
	 */
	public ArrayList roles;
	public ArrayList pendingRoles;

	/**
	 * 初始化变量
	 */
	public GameDataLoader() {
		itemMap = new HashMap();
		conditionMap = new HashMap();
		rewardMap = new HashMap();
		levelsByMap = new HashMap();
		monsterMap = new ConcurrentHashMap();
		monsterStatsMap = new ConcurrentHashMap();
		extraMap = new ConcurrentHashMap();

		roles = new ArrayList();
		pendingRoles = new ArrayList();
	}

	/**
	 * True counts the work ahead into totalLoadSteps; false does that work, bumping loadedCount as
	 * it goes.
	 */
	void loadData(boolean isLoadSuccess) {
		if (isLoadSuccess) {
			addStartProgress();
			addSoloCount();
			addMonsterCount();
			addFinishProgress();
		} else {
			// Scripts are set up before the files are read, and the starter gear comes last, using
			// PacketSender.levelIndex as the equipmentTable row.
			initScripts();
			loadSoloBin();
			loadMonsterBin();
			initStarterGear(PacketSender.levelIndex);
		}
	}

	/**
	 * 增加进度
	 */
	private void addStartProgress() {
		++GameController.getInstance().totalLoadSteps;
	}

	private void initScripts() {
		++GameController.getInstance().loadedCount;
		// Initialises only once: a later call finds the factory present and just counts the step.
		if (ScriptHolder.getInstance().getScriptFactory() == null) {
			String base = AppState.getResLocation().replace("file://", "");
			ScriptHolder.getInstance().init("LUAJ", base + "lua/");
		}
	}

	/**
	 * 加载完增加进度
	 */
	private void addFinishProgress() {
		++GameController.getInstance().totalLoadSteps;
	}

	// 初始化武器
	private void initStarterGear(int iToke) {
		// The row index must lie in 0..7 or the lookup throws ArrayIndexOutOfBoundsException.
		// Columns 2 and 3 hold the weapon resource name and display name in every row; row 6, for
		// example, gives id taomujian. The same resource name serves as icon, figure and avatar.
		++GameController.getInstance().loadedCount;
		startingGoods = new Goods();
		startingGoods.experience = 1L;
		startingGoods.clazz = 6;
		startingGoods.id = equipmentTable[iToke][2];
		startingGoods.name = equipmentTable[iToke][3];
		startingGoods.icon = equipmentTable[iToke][2];
		startingGoods.figure = equipmentTable[iToke][2];
		startingGoods.avatar = equipmentTable[iToke][2];
		startingGoods.desc = "新手武器";
		startingGoods.price = 12000;
		startingGoods.priceType = 1;
		startingGoods.additionProperty = 16386;
		startingGoods.stackAmount = 1;
		startingGoods.bodyPart = 1;
	}

	private void loadSoloBin() {
		// Skipped once items are loaded, so repeated loads keep the first data.
		if (itemMap.isEmpty()) {
			try {
				InputStream is = ConnectionFactory.openInput(AppState.getResLocation() + "bin/solo.bin");
				DataInputStream dis = new DataInputStream(is);
				// The leading short is skipped here; addSoloCount adds it to totalLoadSteps
				// instead.
				dis.readShort();
				// Four sections follow in fixed order, each a short count and then its records.
				// Fields must be read in file order, since one extra or missing read shifts every
				// later value.
				short count = dis.readShort();

				for (int i = 0; i < count; ++i) {
					TaskMessage task = new TaskMessage();
					// Ids are lower-cased, so lookups in itemMap must use lower-case keys.
					task.id = dis.readUTF().toLowerCase();
					task.name = dis.readUTF();
					task.flag3 = dis.readByte();
					task.desc = dis.readUTF();
					task.label = dis.readUTF();
					itemMap.put(task.id, task);
					++GameController.getInstance().loadedCount;
				}

				count = dis.readShort();

				int i;
				for (i = 0; i < count; ++i) {
					MissionCondition c = new MissionCondition();
					c.id = dis.readUTF();
					c.name = dis.readUTF();
					c.monsterCount = dis.readShort();
					c.mapX = dis.readShort();
					c.mapY = dis.readShort();
					c.itemName = dis.readUTF();
					c.itemCount = dis.readShort();
					c.dropChance = dis.readDouble();
					// This is a signed byte, so a stored count above 127 reads negative and the
					// array creation throws NegativeArraySizeException, which the IOException
					// handler below does not catch.
					byte size = dis.readByte();
					// The arrays run in parallel: requiredCounts[j] is the amount for
					// requiredIds[j].
					c.requiredIds = new String[size];
					c.requiredCounts = new short[size];

					for (int j = 0; j < size; ++j) {
						c.requiredIds[j] = dis.readUTF();
						c.requiredCounts[j] = dis.readShort();
					}

					log("条件id===" + c.id);
					// A repeated id replaces the earlier condition.
					conditionMap.put(c.id, c);
					++GameController.getInstance().loadedCount;
				}

				count = dis.readShort();

				for (i = 0; i < count; ++i) {
					MissionReward r = new MissionReward();
					r.id = dis.readUTF();
					r.name = dis.readUTF();
					r.count = dis.readInt();
					r.description = dis.readUTF();
					r.amount = dis.readShort();
					r.chance = dis.readDouble();
					log("奖励id===" + r.id);
					rewardMap.put(r.id, r);
					++GameController.getInstance().loadedCount;
				}

				ArrayList levels = new ArrayList();
				count = dis.readShort();
				String currentGroup = null;

				int j;
				for (j = 0; j < count; ++j) {
					MissionInfo level = new MissionInfo();
					level.id = dis.readUTF();
					level.name = dis.readUTF();
					level.level = dis.readInt();
					level.text = dis.readUTF();
					// Map file names are redirected to the .level variant, so town.map becomes
					// town.level; replace changes every .map occurrence in the string.
					if (level.text.endsWith(".map")) {
						level.text = level.text.replace(".map", ".level");
					}

					level.timeLimit = dis.readInt();
					level.description = dis.readUTF();
					level.exp = dis.readInt();
					level.difficulty = dis.readByte();
					level.money = dis.readInt();
					level.npcName = dis.readUTF();
					// Two byte-counted id lists follow: condition ids first, then reward ids.
					byte size1 = dis.readByte();
					level.conditionIds = new ArrayList();

					for (int m = 0; m < size1; ++m) {
						level.conditionIds.add(dis.readUTF());
					}

					size1 = dis.readByte();
					level.rewardIds = new ArrayList();

					for (int m = 0; m < size1; ++m) {
						level.rewardIds.add(dis.readUTF());
					}

					// 相邻且同组的关卡归为一组
					if (currentGroup == null) {
						currentGroup = level.name;
						levels.add(level);
					} else if (currentGroup.equals(level.name)) {
						levels.add(level);
					} else {
						// Storing a clone matters because levels is cleared and reused for the
						// next group. For names A, A, B, group A is stored with two levels when B
						// arrives, and B is stored by the last-record check below. A name that
						// reappears later, not adjacent to its first run, replaces its earlier
						// group.
						ArrayList arr = (ArrayList) levels.clone();
						levelsByMap.put(currentGroup, arr);
						levels.clear();
						currentGroup = level.name;
						levels.add(level);
					}

					// Flushes the final group, which has no following name change to trigger it;
					// with a count of 0 the loop never runs and nothing is stored.
					if (j == count - 1) {
						ArrayList arr = (ArrayList) levels.clone();
						levelsByMap.put(currentGroup, arr);
						levels.clear();
						currentGroup = level.name;
					}

					log("关卡id===" + level.id);
					++GameController.getInstance().loadedCount;
				}

				dis.close();
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
	}

	private void loadMonsterBin() {
		// Skipped once monsters are loaded, so repeated loads keep the first data.
		if (monsterMap.isEmpty()) {
			try {
				InputStream is = ConnectionFactory.openInput(AppState.getResLocation() + "bin/monster.bin");
				DataInputStream dis = new DataInputStream(is);
				dis.readShort();
				short iCount = dis.readShort();

				SaveData monster;
				byte dropCount;
				String skillId;
				for (int i = 0; i < iCount; ++i) {
					monster = new SaveData();
					monster.id = dis.readUTF();
					monster.type = dis.readByte();
					monster.level = dis.readByte();
					monster.name = dis.readUTF();
					monster.moveInterval = dis.readInt();
					monster.viewRange = dis.readInt();
					monster.attackInterval = dis.readInt();
					monster.attackRange = dis.readInt();
					monster.camp = dis.readByte();
					monster.hp = dis.readInt();
					monster.attack = dis.readInt();
					monster.defense = dis.readInt();
					// A byte-counted list of string entries follows the stats.
					monster.entries = new ArrayList();
					dropCount = dis.readByte();

					for (int m = 0; m < dropCount; ++m) {
						skillId = dis.readUTF();
						monster.entries.add(skillId);
					}

					monsterMap.put(monster.id, monster);
					++GameController.getInstance().loadedCount;
				}

				iCount = dis.readShort();

				int m;
				for (m = 0; m < iCount; ++m) {
					UnitData name = new UnitData();
					name.id = dis.readUTF();
					name.kind = dis.readByte();
					name.title = dis.readUTF();
					name.level = dis.readByte();
					name.job = dis.readByte();
					name.sex = dis.readByte();
					name.width = dis.readShort();
					name.height = dis.readShort();
					name.speed = dis.readShort();
					name.hp = dis.readInt();
					name.mp = dis.readInt();
					name.attack = dis.readInt();
					name.defense = dis.readInt();
					name.element = dis.readByte();
					name.exp = dis.readInt();
					name.critRate = dis.readDouble();
					name.dodgeRate = dis.readDouble();
					name.minDamage = dis.readInt();
					name.maxDamage = dis.readInt();
					name.attackRange = dis.readInt();
					// Two four-byte reads fill the same field, so it keeps the second value; both
					// reads must stay for the following fields to line up.
					name.attackRange = dis.readInt();
					name.attackSpeed = dis.readDouble();
					name.moveFlag = dis.readByte();
					name.attackFlag = dis.readByte();
					name.bossFlag = dis.readByte();
					monsterStatsMap.put(name.id, name);
					++GameController.getInstance().loadedCount;
				}

				iCount = dis.readShort();

				for (m = 0; m < iCount; ++m) {
					BossTemplate boss = new BossTemplate();
					boss.id = dis.readInt();
					boss.name = dis.readUTF();
					boss.monsterId = dis.readUTF();
					boss.aggressive = dis.readByte();
					boss.mapName = dis.readUTF();
					boss.direction = dis.readByte();
					boss.camp = dis.readByte();
					boss.count = dis.readShort();
					boss.respawnTime = dis.readInt();
					boss.hp = dis.readInt();
					boss.mp = dis.readInt();
					boss.minAttack = dis.readInt();
					boss.maxAttack = dis.readInt();
					boss.defense = dis.readInt();
					boss.magicDefense = dis.readInt();
					boss.hitRate = dis.readInt();
					boss.dodgeRate = dis.readInt();
					boss.critRate = dis.readInt();
					boss.exp = dis.readInt();
					boss.money = dis.readInt();
					boss.dropRate = dis.readInt();
					boss.minLevel = dis.readInt();
					boss.maxLevel = dis.readInt();
					extraMap.put(String.valueOf(boss.id), boss);
					++GameController.getInstance().loadedCount;
				}

				dis.close();
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
	}

	private void addSoloCount() {
		if (itemMap.isEmpty()) {
			try {
				InputStream is = ConnectionFactory.openInput(AppState.getResLocation() + "bin/solo.bin");
				DataInputStream dis = new DataInputStream(is);
				// Adds the leading short that loadSoloBin skips; the file is opened only to read
				// this header.
				GameController.getInstance().totalLoadSteps += dis.readShort() * 1;
				dis.close();
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
	}

	private void addMonsterCount() {
		if (monsterMap.isEmpty()) {
			try {
				InputStream is = ConnectionFactory.openInput(AppState.getResLocation() + "bin/monster.bin");
				DataInputStream dis = new DataInputStream(is);
				// Adds the leading short that loadMonsterBin skips, read from the same header
				// position.
				GameController.getInstance().totalLoadSteps += dis.readShort() * 1;
				dis.close();
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
	}

	void clearRoles() {
		// Releases each non-null role and empties both lists, then drops the starter weapon. The
		// data maps are kept, so the next loadData(false) skips both file reads but still rebuilds
		// startingGoods.
		Iterator i;
		BaseRole r;
		if (roles != null) {
			i = roles.iterator();

			while (true) {
				if (i.hasNext()) {
					r = (BaseRole) i.next();
					// Null entries are not released but are still removed by the clear below.
					if (r == null) {
						continue;
					}

					r.release();
					continue;
				}

				roles.clear();
				break;
			}
		}

		if (pendingRoles != null) {
			i = pendingRoles.iterator();

			while (true) {
				if (i.hasNext()) {
					r = (BaseRole) i.next();
					if (r == null) {
						continue;
					}

					r.release();
					continue;
				}

				pendingRoles.clear();
				break;
			}
		}

		startingGoods = null;
	}
}
