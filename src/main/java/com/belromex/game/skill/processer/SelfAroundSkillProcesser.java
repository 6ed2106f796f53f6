/*
 * Plays a ring effect centred on the caster, fixed at the caster's position when the skill starts.
 * init calls startSkill(false, true); with isSelfCast true no SkillRole or sprites are created and
 * the update, draw and clear paths skip sprite work. Otherwise each unpaused update pauses once
 * any sprite finishes, and onDraw draws at scale 2.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.role.SkillRole;
import com.belromex.game.utils.GameUtils;

/**
 * 自身光圈技能处理器基类
 *
 */
public class SelfAroundSkillProcesser extends SkillProcesser {
	private Role target = null;
	private SkillRole effect = null;
	
	/**
	 * Set only when a caster is found; while true there are no sprites to clear, check or draw.
	 */
	private boolean selfCastOnly;

	@Override
	public void init() {
		startSkill(false,true);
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
		// Base clearing is skipped for self-cast-only skills.
		if (!selfCastOnly) {
			super.clearEffects();
		}
		target = null;
		if(effect!=null){
			getScene().removeRole(effect);
			effect=null;
		}
	}

	@Override
	public void setOffsetX(float pOffsetX) {
		super.setOffsetX(pOffsetX);
		if(effect!=null){
			effect.posX=pOffsetX;
		}
	}

	@Override
	public void setOffsetY(float pOffsetY) {
		super.setOffsetY(pOffsetY);
		if(effect!=null){
			effect.posY=pOffsetY;
		}
	}

	protected void startSkill(boolean isSelfCast, boolean useColor) {
		setScene(GameController.getInstance().gameScene);
		target = getScene().getRoleById(getSkill().startTime);
		if (target == null) {
			// No caster: end time -1 and left paused.
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		} else {
			this.selfCastOnly = isSelfCast;
			if (!isSelfCast) {
				effect=new SkillRole(this);
				effect.addToScene();
				addEffect(getSkill().state.skill.getLowerName());
				for (int idx = 0; idx < getEffects().size(); idx++) {
					SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
					// Color blending applies only when useColor is set; every sprite ping-pongs
					// without looping.
					if (useColor) {
						spr.getSprite().setBlendMode(8448,1,1);
					}
					spr.setPingPong(true);
					spr.setLoop(false);
				}
			}
			
			// The offset is set once here; later updates do not follow the caster.
			setOffsetX(target.posX);
			setOffsetY(target.posY);

			stopSound();
			applyEffect(target);
			setPaused(false);
		}
	}

	protected void isValidTarget() {
		if (!selfCastOnly) {
			for (int idx = 0; idx < getEffects().size(); idx++) {
				SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
				// One finished sprite pauses the effect.
				if (spr.isFinished()) {
					setPaused(true);
					break;
				}
			}
			renderEffects();
		}
	}

	protected void drawEffect(Graphics g,float scale) {
		// Self-cast-only skills draw nothing here.
		if (!selfCastOnly) {
			int drawX = (int) (getScene().getOffsetX() + getOffsetX());
			int drawY = (int) (getScene().getOffsetY() + getOffsetY());
			AffineTransform transform = GameUtils.getScaleTransform(scale,scale);
			for (int idx = 0; idx < getEffects().size(); idx++) {
				SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
				spr.draw(g, drawX, drawY,transform);
			}
		}
	}

}
