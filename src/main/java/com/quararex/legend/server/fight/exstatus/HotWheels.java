/*
 * Status that detonates beside the fighter once an enemy comes close. When added, it scans the
 * own_around_tile scope around the fighter for the first non-friend standing there; either
 * movement hook runs the same check for a single fighter. If the enemy is within distance 1, it
 * builds a one-off magic direct-attack Trick centred on the fighter and makes the fighter perform
 * it. That trick uses value as its damage and valueAddition as its target count, and the status
 * then removes itself.
 */
package com.quararex.legend.server.fight.exstatus;

import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.quararex.legend.server.fight.constants.SkillEffectType;
import com.quararex.legend.server.fight.constants.SkillOutputFilterType;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.constants.SkillUseModelType;
import com.quararex.legend.server.fight.constants.TargetScopeType;
import com.quararex.legend.server.fight.skill.Skill;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.skill.effect.DirectAttack;
import com.quararex.legend.server.fight.skill.filter.OutputFilter;
import com.quararex.legend.server.fight.skill.filter.SkillOutputFilterFactory;
import com.quararex.legend.server.fight.skill.scope.TargetScope;
import com.quararex.legend.server.fight.skill.scope.TargetScopeFactory;
import com.quararex.legend.server.fight.util.MapUtils;

import java.util.List;

/**
 * 风火轮
 * 
 * 
 */
public class HotWheels extends ExStatus {

	public HotWheels(Fighter fighter) {
		super(fighter);
	}

	public HotWheels() {
	}


	@Override
	public ExStatusType getType() {
		return ExStatusType.hot_wheels;
	}

	@Override
	public String toString() {
		return "HotWheels [fighter=" + fighter + "]";
	}

	@Override
	public void onAdd() {
		TargetScope burstScope = getBurstScope();

		// Positions come from the burst scope, and a tile with no region or no occupant yields
		// null and is skipped.
		for (TargetPosition tp : (List<TargetPosition>) burstScope.getTargetPositions(fighter, fighter.getX(), fighter.getY())) {
			final Fighter otherFighter = getTargetFighter(fighter, tp.getX(), tp.getY());
			if (otherFighter != null && !fighter.isFriend(otherFighter)) {
				closeToOther(otherFighter);
				// The loop stops after the first non-friend found, whether or not closedTo
				// triggers for it.
				break;
			}
		}
	}

	/**
	 * Approaching and being approached both lead to the same trigger check.
	 */
	@Override
	public void closeToOther(Fighter fighter) {
		closedTo(fighter);
	}
	
	@Override
	public void otherCloseTo(Fighter fighter) {
		closedTo(fighter);
	}
	
	private void closedTo(Fighter fighter){
		if (!this.fighter.isFriend(fighter)) {
			// Triggers only when minDistance between the two fighters is at most 1.
			if (MapUtils.minDistance(this.fighter.getX(), this.fighter.getY(), fighter.getX(), fighter.getY()) <= 1) {
				try {
					// valueAddition is narrowed to byte for the affected-role count, so 4.0
					// becomes 4.
					Trick trick = createTempTrick(this.fighter, value, (byte) valueAddition);
					this.fighter.doTrick(trick);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removal runs even when building or performing the trick throws, so the burst is
				// attempted at most once.
				this.fighter.removeExStatus(this.getType());
			}
		}
	}

	/**
	 * Builds a skill on the spot with an enemy output filter and a direct-attack effect. The trick
	 * is positioned on the fighter's own tile and targets the fighter's own id, so the burst is
	 * centred on the fighter.
	 */
	private Trick createTempTrick(Fighter fighter, double value, byte affectRoleNum) {
		OutputFilter outputFilter = SkillOutputFilterFactory.getInstance().getOutputFilter(
				SkillOutputFilterType.enemy);

		Skill skill = new Skill("FengHuoLun", (byte) 1, SkillType.magic, TargetScopeType.own_around_tile, SkillEffectType.direct_attack,
				SkillUseModelType.active_release, outputFilter);

		Trick trick = new Trick(fighter, skill);
		trick.setPosition(fighter.getX(), fighter.getY());
		trick.setTarget(fighter.getId());

		SkillEffect skillEffect = new DirectAttack();
		skillEffect.setTargetScope(getBurstScope());
		skillEffect.setValue(value);
		skillEffect.setAffectRoleNum(affectRoleNum);
		// The non type with zero parameters means the burst applies no further status.
		skillEffect.setExStatusType(ExStatusType.non, 0, 0, 0, 0, 0);

		skill.setSkillEffect(skillEffect);

		return trick;
	}

	private TargetScope getBurstScope() {
		return TargetScopeFactory.getInstance().getTargetScope(TargetScopeType.own_around_tile, (short) 3, (short) 3);
	}


	/**
	 * Returns null when the fighter belongs to no fightable region; onAdd treats that as an empty
	 * tile.
	 */
	private Fighter getTargetFighter(Fighter fighter, short x, short y) {
		FightableRegion fightableRegion = fighter.getFightableRegion();
		return fightableRegion == null ? null : fightableRegion.getFighter(x, y);
	}

	
}
