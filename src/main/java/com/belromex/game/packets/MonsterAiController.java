/*
 * Tracks monsters near the player and drives their AI. Each tick first scans the tiles around the
 * player and adds the ids of living monsters that have a boss template and whose AI sees the
 * player. It then walks the tracked ids to attack with, move or drop each one. The id list is the
 * state the two passes share.
 */
package com.belromex.game.packets;

import com.gartaro.engine.AppConfig;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.sence.GameScene;
import com.quararex.legend.ai.AI;

import java.util.ArrayList;

class MonsterAiController {
	private static final String className;
	static {
		className = MonsterAiController.class.getCanonicalName();
	}

	private static final void log(String s) {
	}

	private ArrayList monsters;
	private int safeRadiusX;
	private int safeRadiusY;

	public MonsterAiController() {
		monsters = new ArrayList();
		// 屏幕宽高换算为格子数后取一半再加一
		// 模拟玩家视野中怪物范围
		safeRadiusX = (AppConfig.getScreenWidth() / 64 >> 1) + 1;
		// For a 480 by 320 screen, 480/64 is 7, shifted right it is 3, plus one gives 4 columns;
		// 320/32 is 10, then 5, then 6 rows.
		safeRadiusY = (AppConfig.getScreenHeight() / 32 >> 1) + 1;
	}

	public void scanMonsters() {
		// 检索当前游戏场景
		GameScene gameScene = GameController.getInstance().gameScene;
		// 角色位置
		short roleX = gameScene.playerRole.getX();
		short roleY = gameScene.playerRole.getY();
		// 计算起点
		short startX = (short) (roleX - safeRadiusX);
		short startY = (short) (roleY - safeRadiusY);
		// 计算终点
		short endX = (short) (roleX + safeRadiusX);
		short endY = (short) (roleY + safeRadiusY);
		// 搜寻怪物
		for (short curY = startY; curY <= endY; ++curY) {
			for (short curX = startX; curX <= endX; ++curX) {
				// isInBounds is checked first, so the grid read below never indexes outside the
				// grid; the box spans 2 * radius + 1 tiles per axis.
				if (gameScene.isInBounds(curX, curY) && gameScene.hasActorGridAt(curX, curY)) {
					// 检索散射网格上的怪物
					Long mid = new Long(gameScene.actorGrid[curY][curX]);
					// Ids are boxed, so contains compares by value, which keeps each monster
					// listed once.
					if (!monsters.contains(mid)) {
						// 搜寻怪物
						Role r = gameScene.getRoleById(mid.longValue());
						if (r != null && r.isMonster() && !r.isDeadOrDisabled()) {
							MonsterRole monster = (MonsterRole) r;
							// 初始化怪物 AI
							AI ai = monster.handleFinishAttack();
							if (ai == null) {
								ai = new AI(monster);
								monster.setAI(ai);
							}
							// Only monsters with a boss template are tracked, and whether
							// aggressive is positive is passed to see.
							if (monster.bossTemplate != null && ai.see(gameScene.playerRole, monster.bossTemplate.aggressive > 0)) {
								monsters.add(mid);
							}
						}
					}
				}
			}
		}
	}

	public void updateMonsters() {
		GameScene gameScene = GameController.getInstance().gameScene;
		for (int monIndex = 0; monIndex < monsters.size(); monIndex++) {
			Long mid = (Long) monsters.get(monIndex);
			Role r = gameScene.getRoleById(mid.longValue());
			if (r == null) {
				// Decrementing after remove makes the loop revisit the element that shifted into
				// this index.
				monsters.remove(monIndex);
				--monIndex;
			} else if (r.getSubDirection() < 2 && !r.isAiFlag()) {
				MonsterRole mr = (MonsterRole) r;
				long currTime = System.currentTimeMillis();
				// lastSeenTime holds the earliest time of the next move, as set after a move
				// below.
				if (currTime < mr.lastSeenTime) {
					log("move return. because: currTime < lastActionTime");
					// This skips only this monster. It waits for the next tick.
					continue;
				}
				AI monAi = mr.handleFinishAttack();
				if (!mr.isDeadOrDisabled() && monAi.seeTarget()) {
					if (currTime > mr.lastAttackTime) {
						if (monAi.canAttack()) {
							if (monAi.attack()) {
								log("attack");
								// A landed attack schedules the next attack and skips moving this
								// tick.
								mr.lastAttackTime = currTime + mr.monsterTemplate.attackInterval;
								continue;
							}
						} else {
							mr.clearPath();
							log("攻击距离不够");
						}
					}

					if ((mr.isCloseTo() || !monAi.canAttack()) && (!r.isTrappedStatus() && monAi.move())) {
						mr.lastSeenTime = currTime + mr.monsterTemplate.moveInterval;
					}
				} else {
					// Dead monsters and ones that no longer see their target stop being tracked,
					// and their target is cleared.
					monsters.remove(monIndex);
					monAi.clearTarget(monAi.getTarget());
					--monIndex;
				}
			} else {
				log("monster: " + mid.longValue() + " is attack!");
			}
		}
	}

	public void tick() {
		// Scanning first lets a monster found this tick act in the same tick.
		scanMonsters();
		updateMonsters();
	}

	public void clearMonsters() {
		if (monsters != null) {
			monsters.clear();
		}
	}
}
