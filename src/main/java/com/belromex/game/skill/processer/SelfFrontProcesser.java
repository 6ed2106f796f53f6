/*
 * Sends an effect forward from the caster. startSkill stores the caster's tile, facing and a
 * velocity from GameUtils.getRoleVelocity with 64; each unpaused onUpdate calls advance, which
 * scans the cells crossed by one step, pauses on an unwalkable cell, handles roles found on the
 * way, moves the offset and checks bounds. onDraw always draws from the origin tile, rotated by
 * the travel angle.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.role.SkillRole;
import com.belromex.game.sence.Level;
import com.belromex.game.utils.GameUtils;

/**
 * 自身前方技能处理器基类
 *
 */
public class SelfFrontProcesser extends SkillProcesser {
	private Role target = null;
	private short originX, originY;
	/**
	 * Up to four crossed cells as {y, x}, filled by fillAffectedCells; a -1 ends the list.
	 */
	private short[][] path = null;
	private float stepX, stepY, angle;
	/**
	 * Caster's facing at start; drawing halves the sideways lift when it is a multiple of 4.
	 */
	private byte facing = -1;
	
	private SkillRole effect = null;
	
	@Override
	public void init() {
		startSkill();
	}
	
	@Override
	public void onDraw(Graphics g) {
		if (isFinished() || isPaused()) {
			return;
		}
		drawEffect(g,2.1f, 32,32);
	}

	@Override
	public void onUpdate() {
		if (isFinished()) {
			return;
		}
		
		if (!isPaused()) {
			advance();
		}
		updateCooldown(target);
	}

	@Override
	public void clearEffects() {
		super.clearEffects();
		target = null;
		path = null;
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

	protected void startSkill() {
		setScene(GameController.getInstance().gameScene);
		target = getScene().getRoleById(getSkill().startTime);
		if (target == null) {
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		} else {
			effect=new SkillRole(this);
			effect.addToScene();
			facing = target.direction;
			setOffsetX(target.posX);
			setOffsetY(target.posY);
			originX = target.getX();
			originY = target.getY();
			
			// The offset moves by stepX, stepY per update; angle is their direction, used to
			// rotate the sprite.
			final float[] velocity = GameUtils.getRoleVelocity(target, 64);
			stepX = velocity[0];
			stepY = velocity[1];
			angle = GameUtils.getAngle(stepX, stepY);

			addEffect(getSkill().state.skill.getLowerName());
			
			// Reused across restarts; created only when a caster exists.
			if (path == null) {
				path = new short[4][2];
			}
			
			stopSound();
			applyToEnemy(target);
			setPaused(false);
		}
		
		// Runs even without a caster, on whatever effects are already loaded.
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			spr.setLoop(false);
		}
		
	}
	
	protected void drawEffect(Graphics g, float scale, int offsetX, int offsetY) {
		int drawX = (int) (getScene().getOffsetX() + Level.tileToPixelX(originX));
		int drawY = (int) (getScene().getOffsetY() + Level.tileToPixelY(originY) - offsetY);
		
		// viewTransform is shared through GameController and rebuilt on every draw: identity,
		// rotate, then scale.
		GameController.getInstance().viewTransform.setToIdentity();
		GameController.getInstance().viewTransform.rotate(angle);
		GameController.getInstance().viewTransform.scale(scale, scale);
		
		// With offsetX 32 and facing 0 or 4 the lift becomes 16; this value is subtracted from
		// drawY, as offsetY is.
		if (facing % 4 == 0) {
			offsetX >>= 1;
		}
		
		for (int idx = 0; idx < getEffects().size(); idx++) {
			SpritePlayer spr = (SpritePlayer) getEffects().get(idx);
			spr.draw(g, drawX, drawY - offsetX, GameController.getInstance().viewTransform);
		}
	}
	
	protected void advance() {
		final float updateOffsetX = getOffsetX() + stepX;
		final float updateOffsetY = getOffsetY() + stepY;
		// Cells are gathered between the old and new offsets before the offset moves.
		fillAffectedCells(path, getOffsetX(), getOffsetY(), updateOffsetX, updateOffsetY, stepX, stepY);
		for (short[] pos : path) {
			if (pos[0] == -1 || pos[1] == -1) {
				break;
			}
			
			if (pos[1] == originX && pos[0] == originY) {
				continue;
			}
			
			if (getScene().isUnwalkable(pos[1], pos[0])) {
				setPaused(true);
				break;
			}
			
			if (getScene().hasActorGridAt(pos[1], pos[0])) {
				long entityId = getScene().actorGrid[pos[0]][pos[1]];
				Role hitRole = getScene().getRoleById(entityId);
				
				// Missing, dead or disabled roles and typeId 1 are passed over.
				if (hitRole == null || hitRole.typeId == 1 || hitRole.isDeadOrDisabled()) {
					continue;
				}
				applyToTarget(target);
			}
		}

		setOffsetX(updateOffsetX);
		setOffsetY(updateOffsetY);
		
		isValidTarget();
		renderEffects();
	}
	
	protected void isValidTarget() {
		checkOutOfBounds();
	}
	
}
