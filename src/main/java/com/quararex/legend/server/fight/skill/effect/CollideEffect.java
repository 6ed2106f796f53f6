/*
 * Pushes non-friendly targets away from the source along the direction from source to each target,
 * optionally moves the source forward too, and damages every pushed target plus, in some cases,
 * the source. takeEffect opens an output effect, then, if the success roll and level check pass,
 * selects targets, moves them, moves the source, broadcasts the jumps and finally applies damage.
 * The moved-fighter list and damage records are filled by the move steps and read afterwards, so
 * notification and damage happen only once all positions are settled.
 */
package com.quararex.legend.server.fight.skill.effect;

import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.TargetPosition;
import com.quararex.legend.server.fight.Trick;
import com.quararex.legend.server.fight.constants.Direction;
import com.quararex.legend.server.fight.constants.MoveMode;
import com.quararex.legend.server.fight.constants.SkillType;
import com.quararex.legend.server.fight.skill.FightEffect;
import com.quararex.legend.server.fight.skill.OutputRecord;
import com.quararex.legend.server.fight.skill.SkillEffect;
import com.quararex.legend.server.fight.util.MapUtils;
import com.quararex.legend.server.fight.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class CollideEffect extends SkillEffect {

	@Override
	@SuppressWarnings("unchecked")
	protected void takeEffect(Trick trick) {
		Fighter source = trick.getSource();
		List outputTargets = trick.getOutputTargets();
		// Created before the roll, so the output effect exists even when the collision does not
		// happen.
		trick.createOutputEffect(true);
		if (MathUtils.shake(successRate) && checkTrickEnable(source, outputTargets)) {
			List<Fighter> collideTargets = getCollideTargets(source, outputTargets);
			List<Fighter> moveTargets = new ArrayList<Fighter>();
			List<OutputRecord> barrierRecords = new ArrayList<OutputRecord>();
			boolean barrierHurtFlag = moveOthers(source, collideTargets, moveTargets, barrierRecords);
			moveSource(source, barrierHurtFlag, moveTargets, barrierRecords);
			notifyJumpTo(trick, moveTargets);
			notifyBarrierHurt(source, barrierRecords, trick.getSkill().getSkillEffect().isPureHurt());
		}
	}
	
	/**
	 * Applies only when the source moves itself: fails if the first target has a higher level or
	 * is a friend; with no targets it passes.
	 */
	private boolean checkTrickEnable(Fighter source, List outputTargets){
		if(this.collideSelfMoved && outputTargets != null && outputTargets.size() > 0 ){
			Fighter firstTarget = (Fighter) outputTargets.get(0);
			if(source.getLevel() < firstTarget.getLevel())
				return false;
			if(source.isFriend(firstTarget))
				return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private List<Fighter> getCollideTargets(Fighter source, List outputTargets) {
		if (outputTargets != null) {
			List<Fighter> collideTargets = new ArrayList<Fighter>();
			for (Fighter target : (List<Fighter>) outputTargets) {
				if (!source.isFriend(target)) {
						if (collideTargets.size() < affectRoleNum) {
								if (source.getLevel() >= target.getLevel()) { //等级方面处理
									collideTargets.add(target);System.out.println("collide add target level:"+ target.getLevel());
								}else{
									System.out.println("collide add target failed level:"+ target.getLevel());
									source.sendSysMsg("缺乏冲撞力");
								}
						} else {
							break;
						}
				}
			}
			return collideTargets;
		}
		return null;
	}

	/**
	 * Works from the last-listed target back to index 0; each target is pushed so it ends up
	 * collideDistance + 1 + i cells from the source.
	 */
	private boolean moveOthers(Fighter source, List<Fighter> collideTargets,
			List<Fighter> moveTargets, List<OutputRecord> barrierRecords) {
		if (collideTargets != null && collideTargets.size() != 0) {
			int count = collideTargets.size() - 1;
			// Never reset inside the loop, so once any target is blocked the index-0 target,
			// handled last, gets the multiplied damage.
			boolean barrierFlag = false;
			for (int i = count; i >= 0; i--) {
				Fighter collideTarget = collideTargets.get(i);
				int originDistance = MapUtils.minDistance(collideTarget
						.getX(), collideTarget.getY(), source.getX(), source
						.getY());
				// E.g. collideDistance 2, i = 1, target 1 cell away: 2 + 1 + 1 - 1 = 3 cells to
				// move.
				int moveDistance = collideDistance + 1 + i - originDistance;
				TargetPosition moveToPosition = findCollideTargetPosition(
						collideTarget, Direction.calculateDirection(source.getX(), source.getY(), collideTarget.getX(), collideTarget.getY()), moveDistance);
				if (moveToPosition != null) {
					// Blocked when the reachable cell is short of the requested distance, or when
					// no cell is free at all.
					if (MapUtils.minDistance(collideTarget.getX(), collideTarget.getY(), moveToPosition.getX(), moveToPosition.getY()) != moveDistance) {
						barrierFlag = true;
					}
				} else {
					barrierFlag = true;
				}
				OutputRecord barrierRecord;
				// the nearest target hitting a barrier takes five times the damage
				if (i == 0 && barrierFlag) {
					barrierRecord = new OutputRecord(collideTarget, (int) value*5, false);
				}
				else
					barrierRecord = new OutputRecord(collideTarget, (int) value, false);
				// Every collided target gets a damage record whether moved or not; damage is
				// applied later in notifyBarrierHurt.
				barrierRecords.add(barrierRecord);
		
				// Targets with no free cell stay where they are and are left out of the jump
				// notification.
				if (moveToPosition != null) {
					collideTarget.jumpTo(moveToPosition.getX(), moveToPosition.getY());
					moveTargets.add(collideTarget);
				}
			}
			return barrierFlag;
		}
		return false;

	}

	/**
	 * When the source moves itself, it advances up to collideDistance cells in its facing
	 * direction; it takes five times value when its path is cut short or blocked, but only if the
	 * targets were not blocked.
	 */
	private void moveSource(Fighter source, boolean barrierHurtFlag,
			List<Fighter> moveTargets, List<OutputRecord> barrierRecords) {
		if (collideSelfMoved) {
			TargetPosition moveToPosition = findCollideTargetPosition(source,
					source.getDirection(), collideDistance);
			if (!barrierHurtFlag) {
				if (moveToPosition != null) {
					if (MapUtils.minDistance(source.getX(), source.getY(),
							moveToPosition.getX(), moveToPosition.getY()) < collideDistance)
						barrierRecords.add(new OutputRecord(source,
								(int) value*5, false));
				} else {
					barrierRecords.add(new OutputRecord(source, (int) value*5, false));
				}
			}
			if (moveToPosition != null) {
				source.jumpTo(moveToPosition.getX(), moveToPosition.getY());
				moveTargets.add(source);
			}
		}

	}

	/**
	 * Steps from the cell next to the fighter, one direction offset at a time, for up to
	 * moveDistance cells, stopping at the first barrier or occupied cell. Returns the last free
	 * cell, or null if the first cell is blocked or moveDistance is 0 or less. E.g. offset (1,0),
	 * fighter at (5,5), distance 3 checks (6,5), (7,5), (8,5).
	 */
	private TargetPosition findCollideTargetPosition(Fighter collideTarget,
			Direction direction, int moveDistance) {
		TargetPosition offset = direction.getOriginOffset();
		TargetPosition lastMovedPosition = null;
		short startX = (short) (collideTarget.getX() + offset.getX());
		short startY = (short) (collideTarget.getY() + offset.getY());
		for (short i = 0; i < moveDistance; i++) {
			TargetPosition enablePosition = new TargetPosition(
					(short) (startX + offset.getX() * i), (short) (startY + offset
							.getY()
							* i));
			if (collideTarget.getFightableRegion().isBarrier(
					enablePosition.getX(), enablePosition.getY())) {
				break;
			}
			if (collideTarget.getFightableRegion().getFighter(
					enablePosition.getX(), enablePosition.getY()) != null) {
				break;
			}
			lastMovedPosition = enablePosition;
		}
		return lastMovedPosition;
	}

	/**
	 * Wraps the damage in a magic-type effect credited to the source and applies it; an exception
	 * from acceptTrick is discarded so the properties notification still goes out.
	 */
	private void acceptHurt(Fighter grapedFighter, Fighter hurtedFighter,
			int hurt, boolean pureHurt) {
		FightEffect fightEffect = new FightEffect(SkillType.magic, grapedFighter, true);
		fightEffect.setPureHurt(pureHurt);
		fightEffect.setHurt(hurt);
		try {
			hurtedFighter.acceptTrick(fightEffect);
		} catch (Exception e) {
		}
        hurtedFighter.notifyPropertiesChanged(false,true);
	}

	private void notifyBarrierHurt(Fighter source,
			List<OutputRecord> barrierRecords, boolean pureHurt) {
		// Damage is applied in record order, after all moves and the jump broadcast.
		for (OutputRecord barrierRecord : barrierRecords) {
			acceptHurt(source, barrierRecord.getTarget(), barrierRecord
					.getDamage(), pureHurt);
		}
	}

	private void notifyJumpTo(Trick trick, List moveTargets) {
		// The move mode sent with the jumps: a self-moving collision takes precedence, then the
		// skill with id ShiZiHou, otherwise the resist mode.
		MoveMode moveMode = MoveMode.collide_resist;
		if(collideSelfMoved)
			moveMode = MoveMode.collide_rude;
		else if(trick.getSkill().getId().equals("ShiZiHou") )
			moveMode = MoveMode.collide_roaring;
		trick.getSource().notifyJumpTo(moveTargets, moveMode);
	}

	

}
