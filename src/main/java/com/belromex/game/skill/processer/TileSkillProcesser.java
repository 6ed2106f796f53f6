/*
 * Plays a fixed effect on the target tile. init calls startSkill(true), which resolves the caster
 * from getSkill().startTime, adds a SkillRole, places the offset on the target tile's pixel
 * position, loads blended ping-pong sprites and applies the effect. Each unpaused onUpdate pauses
 * once any sprite finishes, and onDraw draws at scale 2 until then.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.role.SkillRole;
import com.belromex.game.sence.Level;
import com.belromex.game.utils.GameUtils;

/**
 * 默认的技能处理器
 *
 */
public class TileSkillProcesser extends SkillProcesser {
	/**
	 * Caster; null after clearEffects or when startSkill found none.
	 */
	private Role target = null;
	/**
	 * Scene role kept in step with the offset by setOffsetX and setOffsetY.
	 */
	private SkillRole effect = null;
	
	@Override
	public void init() {
		startSkill(true);
	}
	
	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		drawEffect(g,2);
	}

	@Override
	public void onUpdate() {
		if (!isFinished()) {
			if (!isPaused()) {
				isValidTarget();
			}
			// Cooldown runs while paused, until finished.
			updateCooldown(target);
		}
	}

	@Override
	public void clearEffects() {
		super.clearEffects();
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

	protected void startSkill(boolean useColor) {
		setScene(GameController.getInstance().gameScene);
		target = getScene().getRoleById(getSkill().startTime);
		if (target != null) {
			effect=new SkillRole(this);
			effect.addToScene();
			// Unlike LockSkillProcesser, no role is locked; the effect stays on the tile.
			setOffsetX(Level.tileToPixelX(getSkill().targetX));
			setOffsetY(Level.tileToPixelY(getSkill().targetY));
			addEffect(getSkill().state.skill.getLowerName());
			for (int idx = 0; idx < getEffects().size(); idx++) {
				SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
				if (useColor) {
					spr.getSprite().setBlendMode(8448,1,1);
				}
				spr.setPingPong(true);
				spr.setLoop(false);
			}
			stopSound();
			applyEffect(target);
			setPaused(false);
		} else {
			// No caster: end time -1, paused, nothing created.
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		}
	}
	
	protected void isValidTarget() {
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			if (spr.isFinished()) {
				// The first finished sprite stops the effect by pausing it.
				setPaused(true);
				break;
			}
		}
		renderEffects();
	}
	
	protected void drawEffect(Graphics g,float scale) {
		int drawX = (int) (getScene().getOffsetX() + getOffsetX());
		int drawY = (int) (getScene().getOffsetY() + getOffsetY());
		// All sprites share one draw point and a uniform scale.
		AffineTransform transform = GameUtils.getScaleTransform(scale,scale);
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			spr.draw(g,drawX,drawY, transform);
		}
	}
	
}
