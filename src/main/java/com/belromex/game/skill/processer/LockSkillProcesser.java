/*
 * Runs a skill effect that sits on a locked role, or on the target tile when there is none. init
 * calls startSkill once to resolve the caster from getSkill().startTime and the lock from
 * getSkill().endTime, adjust the lock while the caster is in view, place the effect and apply it.
 * Each unpaused onUpdate then follows the lock and pauses once any sprite finishes, and onDraw
 * draws at scale 2 until then.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.SkillRole;
import com.belromex.game.sence.Level;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;

/**
 * 需要锁定敌人的技能处理器基类
 *
 */
public class LockSkillProcesser extends SkillProcesser {
	/**
	 * Caster; when null, startSkill marks the end time -1 and pauses without creating any effect.
	 */
	private Role target = null;
	/**
	 * Role the effect follows on each update; null leaves it on the target tile.
	 */
	private Role lockedFighter = null;
	private SkillRole effect = null;

	@Override
	public void init() {
		startSkill(false);
	}

	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		drawEffect(g, 2);
	}

	@Override
	public void onUpdate() {
		if (!isFinished()) {
			if (!isPaused()) {
				isValidTarget();
			}
			updateCooldown(target);
		}
	}

	@Override
	public void clearEffects() {
		super.clearEffects();
		target = null;
		lockedFighter = null;
		if (effect != null) {
			// The SkillRole added in startSkill is removed from the scene before the field is
			// dropped.
			getScene().removeRole(effect);
			effect = null;
		}
	}

	@Override
	public void setOffsetX(float pOffsetX) {
		super.setOffsetX(pOffsetX);
		if (effect != null) {
			effect.posX = pOffsetX;
		}
	}

	@Override
	public void setOffsetY(float pOffsetY) {
		super.setOffsetY(pOffsetY);
		if (effect != null) {
			effect.posY = pOffsetY;
		}
	}

	protected void startSkill(boolean useColor) {
		setScene(GameController.getInstance().gameScene);
		lockedFighter = getScene().getRoleById(getSkill().endTime);
		target = getScene().getRoleById(getSkill().startTime);
		if (target != null) {
			effect = new SkillRole(this);
			effect.addToScene();
			boolean inView = getScene().isActorInView(target);
			if (inView) {
				// With no lock, the fighter on the target tile becomes the lock unless it is a
				// friend of the caster or a player role flagged by checkNearbyPlayer or
				// checkNearbyAbnormal; an accepted id is written back to endTime.
				if (lockedFighter == null) {
					Role lockTarget = (Role) getScene().getFighter(getSkill().targetX, getSkill().targetY);
					if (lockTarget != null) {
						if(target.isFriend(lockTarget)) {
							lockTarget = null;
						}
						// type 7 is a player role
						if(lockTarget != null && lockTarget.typeId == 7){
							if(((PlayerRole)lockTarget).checkNearbyPlayer() || ((PlayerRole)lockTarget).checkNearbyAbnormal()) {
								lockTarget = null;
							}
						}
					}

					if (lockTarget != null) {
						getSkill().endTime = lockTarget.id;
						lockedFighter = lockTarget;
					}
				}else {
				   int xLen = Math.abs(lockedFighter.getX() - getSkill().targetX);
				   int yLen = Math.abs(lockedFighter.getY() - getSkill().targetY);
				   // A lock at (10,5) with tile (12,5) gives xLen 2, so it has drifted: under
				   // direct selection a non-friend fighter on the tile replaces it and the tile
				   // moves onto it, and with none the lock is cleared and endTime becomes
				   // Long.MAX_VALUE.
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
							   getSkill().targetX = lockedFighter.getX();
							   getSkill().targetY = lockedFighter.getY();
						   }
					   }
				   }
				}
			}

			if (lockedFighter == null) {
				setOffsetX(Level.tileToPixelX(getSkill().targetX));
				setOffsetY(Level.tileToPixelY(getSkill().targetY));
			} else {
				setOffsetX(lockedFighter.posX);
				setOffsetY(lockedFighter.posY);
			}

			addEffect(getSkill().state.skill.getLowerName());
			for (int idx = 0; idx < getEffects().size(); idx++) {
				SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
				if (useColor) {
					spr.getSprite().setBlendMode(8448,1, 1);
				}
				spr.setPingPong(true);
				spr.setLoop(false);
			}

			stopSound();
			applyEffect(target);
			setPaused(false);
		} else {
			// No caster: no SkillRole or sprites are made and the skill stays paused.
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		}
	}

	protected void isValidTarget() {
		if (lockedFighter != null) {
			setOffsetX(lockedFighter.posX);
			setOffsetY(lockedFighter.posY);
		}

		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			// The first finished sprite pauses the whole effect.
			if (spr.isFinished()) {
				setPaused(true);
				break;
			}
		}
		renderEffects();
	}

	protected void drawEffect(Graphics g, float scale) {
		int drawX = (int) (getScene().getOffsetX() + getOffsetX());
		int drawY = (int) (getScene().getOffsetY() + getOffsetY());
		AffineTransform transform = GameUtils.getScaleTransform(scale,scale);
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			spr.draw(g, drawX, drawY, transform);
		}
	}

}
