/*
 * Resolves a single instant skill hit: init runs isValidTarget once, which finds the caster and
 * lock from getSkill().startTime and getSkill().endTime, may pick a lock for one-tile
 * direct-selection skills, places the offset, applies the effect and pauses at once. onUpdate only
 * updates cooldown, and no sprites or scene role are kept, so clearEffects and renderEffects do
 * nothing. Subclasses read target after super.isValidTarget to play sounds.
 */
package com.belromex.game.skill.processer;

import com.belromex.game.GameController;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.sence.Level;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;

/**
 * 即时性技能处理器基类
 *
 */
public class MomentSkillProcesser extends SkillProcesser {
	
	/**
	 * Caster; protected so subclasses can check it after targeting, null when no role with that id
	 * is in the scene.
	 */
	protected Role target = null;
	protected Role lockedFighter = null;
	
	@Override
	public void init() {
		isValidTarget();
	}
	
	@Override
	public void onUpdate() {
		if (isFinished()){
			return;
		}
		
		updateCooldown(target);
	}
	
	@Override
	public void clearEffects() {
	}
	
	@Override
	public void renderEffects() {
	}
	
	protected void isValidTarget() {
		setScene(GameController.getInstance().gameScene);
		target = getScene().getRoleById(getSkill().startTime);
		lockedFighter = getScene().getRoleById(getSkill().endTime);
		
		if (target == null) {
			// Missing caster: end time -1 and paused, with no effect applied.
			getSkill().state.setEndTime(-1L);
			setPaused(true);
			return;
		}
		boolean inView = getScene().isActorInView(target);
		if (inView) {
			if (lockedFighter == null) {
				ConfigurableSkill skill = getSkill().state.skill;
				byte addEffect = target.getTargetScope2(getSkill().tileX);
				// Auto-locking only happens for direct selection with a skill distance of exactly
				// 1.
				if (ConfigurableSkill.isDirectSelection(addEffect) && skill.getDistance() == 1) {
					Role altTarget = null;
					short[] effectPoint = null;
					
					// Targeting the caster's own tile: its current target role wins if it stands
					// on that tile and passes the friend and player checks; otherwise the fighter
					// on the tile is tried with the same checks.
					if (getSkill().targetX == target.getX() && getSkill().targetY == target.getY()) {
						if (target.hasTarget()) {
							altTarget = target.getTargetRole();
							if (altTarget != null) {
								if (altTarget.getX() == getSkill().targetX && altTarget.getY() == getSkill().targetY) {
									if (target.isFriend(altTarget)) {
										altTarget = null;
									}
									// type 7 is a player role
									if(altTarget != null && altTarget.typeId == 7){
										if(((PlayerRole)altTarget).checkNearbyPlayer() || ((PlayerRole)altTarget).checkNearbyAbnormal()) {
											altTarget = null;
										}
									}
								} else {
									altTarget = null;
								}
							}
						}
						
						if (altTarget == null) {
							altTarget = (Role) getScene().getFighter(getSkill().targetX, getSkill().targetY);
							if (altTarget != null) {
								if (target.isFriend(altTarget)) {
									altTarget = null;
								}

								if(altTarget != null && altTarget.typeId == 7){
									if(((PlayerRole)altTarget).checkNearbyPlayer() || ((PlayerRole)altTarget).checkNearbyAbnormal()) {
										altTarget = null;
									}
								}
							}
						}
					} else {
						// Otherwise the tile one step from the caster's path points in its facing
						// direction is used; effectPoint[1] is x and effectPoint[0] is y.
						byte dir = target.direction;
						effectPoint = GameUtils.applyDirectionOffset(target.getPathPoints(), dir);
						altTarget = (Role) getScene().getFighter(effectPoint[1], effectPoint[0]);
						if (altTarget != null && target.isFriend(altTarget)) {
							altTarget = null;
						}
					}
					
					if (altTarget != null) {
						getSkill().endTime = altTarget.id;
						lockedFighter = altTarget;
						// Only the direction-derived pick rewrites the target tile.
						if (effectPoint != null) {
							getSkill().targetX = effectPoint[1];
							getSkill().targetY = effectPoint[0];
						}
					}
				}
			}else {
			   int xLen = Math.abs(lockedFighter.getX() - getSkill().targetX);
			   int yLen = Math.abs(lockedFighter.getY() - getSkill().targetY);
			   // Same drift rule as LockSkillProcesser, but the target tile is not moved onto the
			   // new lock.
			   if(xLen > 1 || yLen > 1) {
				   byte addEffect = target.getTargetScope2(getSkill().tileX);
				   if(ConfigurableSkill.isDirectSelection(addEffect)) {
					   Role altTarget = (Role) getScene().getFighter(getSkill().targetX, getSkill().targetY);
					   if(altTarget != null && target.isFriend(altTarget)) {
							altTarget = null;
					   }
					   
					   if(altTarget == null) {
						   lockedFighter = null;
						   getSkill().endTime = Long.MAX_VALUE;
					   }else {
						   getSkill().endTime = altTarget.id;
						   lockedFighter = altTarget;
					   }
				   }
			   }
			}
		}
		
		if (lockedFighter == null) {
			setOffsetX(Level.tileToPixelX(getSkill().targetX));
			setOffsetY(Level.tileToPixelY(getSkill().targetY));
		} else {
			// A lock is followed in pixels only under direct selection; otherwise the tile
			// position is used.
			if (ConfigurableSkill.isDirectSelection(target.getTargetScope2(getSkill().tileX))) {
				setOffsetX(lockedFighter.posX);
				setOffsetY(lockedFighter.posY);
			} else {
				setOffsetX(Level.tileToPixelX(getSkill().targetX));
				setOffsetY(Level.tileToPixelY(getSkill().targetY));
			}
		}

		applyEffect(target);
		setPaused(true);
	}
	
}
