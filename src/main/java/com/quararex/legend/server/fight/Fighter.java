/*
 * Describes any combatant in a fight: identity, grid position, combat stats, side and status
 * flags, and the calls skills make to hit, heal, move, summon and reward it. A Trick gathers
 * output targets and one FightEffect, and Trick.output passes that effect on through the skill's
 * output filter, while acceptTrick is how a fighter takes such an effect. Statuses are added as
 * ExStatus objects but removed and queried only by their ExStatusType.
 */
package com.quararex.legend.server.fight;

import com.quararex.legend.server.fight.constants.Direction;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.MoveMode;
import com.quararex.legend.server.fight.constants.PetType;
import com.quararex.legend.server.fight.constants.PoisonType;
import com.quararex.legend.server.fight.exception.RoleFightException;
import com.quararex.legend.server.fight.exstatus.ExStatus;
import com.quararex.legend.server.fight.skill.FightEffect;

import java.util.Collection;
import java.util.List;

/**
 * 参与战斗的角色：技能、状态和目标筛选所读写的一切都经过这里
 */
public interface Fighter {
	/**
	 * The target argument of doTrick(long target, ...) and Trick.getTarget are longs, the same
	 * type as this id.
	 */
	long getId();

	String getName();

	String getInstanceId();

	/**
	 * Positions are grid cells held as shorts, the form that MapUtils.minDistance and
	 * Trick.setPosition take.
	 */
	short getX();

	short getY();

	void setPosition(short x, short y);

	Direction getDirection();

	FightableRegion getFightableRegion();

	int getLevel();

	int getHp();

	int getMp();

	int getHpCapacity();

	int getAttack();

	int getDefend();

	int getMagicAttack();

	int getMagicDefend();

	int getTaoismAttack();

	int getMainProperty();

	int getHit();

	int getMagicHit();

	int getMagicDodge();

	int getAgile();

	boolean isDead();

	boolean isOnline();

	boolean isInvisible();

	boolean isSafeStatus();

	boolean isMonster();

	boolean isPlayer();

	boolean isPet();

	boolean isVillain();

	boolean isHousecarl();

	boolean isFriend(Fighter target);

	boolean pkOpened();

	boolean inMonsterCampaign();

	long getTeamId();

	Fighter getOwner();

	Fighter getLastAttacker();

	/**
	 * 把技能输出（trick 已由技能定位目标并生成效果）作用到各个目标上
	 */
	void doTrick(Trick trick);

	/**
	 * 以第 skillIdx 个技能攻击 target，落点为 (x, y)
	 */
	void doTrick(long target, byte kind, short x, short y, short skillIdx) throws RoleFightException;

	/**
	 * 承受一次战斗效果：伤害、恢复和附加状态
	 */
	void acceptTrick(FightEffect effect);

	void addExStatus(ExStatus status);

	void removeExStatus(ExStatusType type);

	boolean hasExStatus(ExStatusType type);

	Collection getCurrStatus();

	void fix();

	void unFix();

	boolean jumpTo(short x, short y);

	void notifyJumpTo(List fighters, MoveMode moveMode);

	void notifyPropertiesChanged(boolean hp, boolean mp);

	void recoverHp(int max, int delta);

	void recoverMp(int max, int delta);

	boolean summon(PetType type, int campType, Fighter master);

	boolean summon(PetType type, int maxCount, int templateId, int level, short x, short y);

	boolean canSummoned();

	void killOther(Fighter killed);

	void acceptTrophy(int experience, String instanceId);

	int supplyExperience(Fighter attacker);

	void dropProp(Fighter killer);

	void prepareRevive();

	PoisonType selectPoison();

	boolean cousumePropOnce(String[] classNames);

	void sendSysMsg(String message);
}
