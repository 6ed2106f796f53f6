/*
 * Runs a two-phase tile skill: a travelling sprite moves from the caster toward a role or tile,
 * then a second sprite plays at the arrival point. initSkill resolves the caster and target from
 * the cast's role ids and adds a SkillRole that follows the processer's position through the
 * overridden setters. While homing is false, onUpdate moves the sprite and onDraw draws it
 * rotated. castTrick switches to the second sprite and sets homing; after that, onRender draws it
 * scaled until any sprite finishes and the processer pauses.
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

public class DaoshiTileSkillProcesser extends SkillProcesser {

	protected Role caster = null;
	protected Role target = null;
	/**
	 * Destination tile captured at init: the target role's tile, or the cast's target tile when no
	 * role is given.
	 */
	protected short startTileX;
	protected short startTileY;
	/**
	 * offsetX and offsetY hold the last per-frame step, separate from the base class position read
	 * through getOffsetX and getOffsetY.
	 */
	protected float offsetX;
	protected float offsetY;
	protected float angle;
	/**
	 * False while the sprite travels; true once castTrick has run, or when no caster was found.
	 */
	protected boolean homing;
	private SkillRole highlight = null;

	protected void initSkill() {
		setScene(GameController.getInstance().gameScene);

		this.caster = getScene().getRoleById(getSkill().startTime);
		this.target = getScene().getRoleById(getSkill().endTime);

		// With no caster, homing is set and the processer is paused, so neither draw pass runs.
		if (this.caster == null) {
			this.homing = true;
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		} else {
			this.highlight = new SkillRole(this);
			this.highlight.addToScene();
			if (this.target == null) {
				this.startTileX = getSkill().targetX;
				this.startTileY = getSkill().targetY;
			} else {
				this.startTileX = this.target.getX();
				this.startTileY = this.target.getY();
			}

			// The travelling phase uses this same sprite for every skill; castTrick later loads
			// the skill's own sprite.
			addEffect("LingHunDaoFu".toLowerCase());
			setOffsetX(this.caster.posX);
			setOffsetY(this.caster.posY);
			this.homing = false;
			setPaused(false);
		}
	}

	@Override
	public void init() {
		initSkill();
	}

	@Override
	public void onUpdate() {
		if (!isFinished()) {
			if (!isPaused()) {
				updateMove();
			}
			updateCooldown(this.caster);
		}
	}

	@Override
	public void onRender(Graphics g) {
		if (!isFinished() && !isPaused() && this.homing) {
			int tx = (int) (getScene().getOffsetX() + getOffsetX());
			int ty = (int) (getScene().getOffsetY() + getOffsetY());

			drawScaledEffects(g, tx, ty, 2.0F);
		}
	}

	@Override
	public void onDraw(Graphics g) {
		if (!isFinished() && !isPaused() && !this.homing) {
			int tx = (int) (getScene().getOffsetX() + getOffsetX());
			int ty = (int) (getScene().getOffsetY() + getOffsetY());

			drawEffects(g, tx, ty);
		}
	}

	/**
	 * Drops the current sprites and removes the highlight role but keeps the caster, which
	 * castTrick still passes to applyEffect.
	 */
	public void isValidTarget() {
		super.clearEffects();
		if (this.highlight != null) {
			getScene().removeRole(this.highlight);
			this.highlight = null;
		}
	}

	@Override
	public void clearEffects() {
		super.clearEffects();
		this.caster = null;
		this.target = null;
		if (this.highlight != null) {
			getScene().removeRole(this.highlight);
			this.highlight = null;
		}
	}

	@Override
	public void setOffsetX(float x) {
		super.setOffsetX(x);
		if (this.highlight != null)
			this.highlight.posX = x;
	}

	@Override
	public void setOffsetY(float y) {
		super.setOffsetY(y);
		if (this.highlight != null)
			this.highlight.posY = y;
	}

	/**
	 * Second phase: removes the travel sprite, moves to the role or the destination tile, and
	 * loads the skill's sprite as a one-shot ping-pong with blend mode 8448, 1, 1. It then applies
	 * the effect from the caster and sets homing, so later frames only wait for the sprite to end.
	 */
	protected void castTrick(Role target) {
		isValidTarget();

		if (target == null) {
			setOffsetX(Level.tileToPixelX(this.startTileX));
			setOffsetY(Level.tileToPixelY(this.startTileY));
		} else {
			setOffsetX(target.posX);
			setOffsetY(target.posY);
		}

		addEffect(getSkill().state.skill.getLowerName());
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			effect.getSprite().setBlendMode(8448, 1, 1);
			effect.setPingPong(true);
			effect.setLoop(false);
		}

		stopSound();
		applyEffect(this.caster);

		this.homing = true;

	}

	/**
	 * Each frame either waits for the arrival sprite (homing) or advances the travelling one, then
	 * calls renderEffects.
	 */
	protected void updateMove() {
		if (this.homing)
			checkHit();
		else {
			moveTowardTarget();
		}
		renderEffects();
	}

	protected void moveTowardTarget() {
		float falloff = 26.0F;
		// computeVelocity returns the y step at index 0 and the x step at index 1; an all-zero
		// step means the destination has been reached.
		float[] velocity = computeVelocity(this.startTileX, this.startTileY, falloff);
		this.offsetX = velocity[1];
		this.offsetY = velocity[0];
		this.angle = GameUtils.getAngle(this.offsetX, this.offsetY);
		if ((this.offsetX == 0.0F) && (this.offsetY == 0.0F)) {
			castTrick(this.target);
		} else {
			float tempX = getOffsetX() + this.offsetX;
			float tempY = getOffsetY() + this.offsetY;

			short targetTileX = 0;
			short targetTileY = 0;

			// The step aims at the tile captured at init, but this arrival test uses the target
			// role's current tile when there is one.
			if (this.target == null) {
				targetTileX = this.startTileX;
				targetTileY = this.startTileY;
			} else {
				targetTileX = this.target.getX();
				targetTileY = this.target.getY();
			}

			// Arrival is tested per axis and either axis is enough, e.g. if isBetween accepts 120
			// between 100 and 126 on x, castTrick runs even while y is still far away.
			if ((GameUtils.isBetween(Level.tileToPixelX(targetTileX), getOffsetX(), tempX))
					|| (GameUtils.isBetween(Level.tileToPixelY(targetTileY), getOffsetY(), tempY))) {
				castTrick(this.target);
			} else {
				setOffsetX(tempX);
				setOffsetY(tempY);
			}
		}
	}

	/**
	 * Pauses on the first finished sprite, which ends both draw passes.
	 */
	protected void checkHit() {
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			if (effect.isFinished()) {
				setPaused(true);
				break;
			}
		}
	}

	/**
	 * viewTransform is shared controller state; it is reset to identity and rotated by the travel
	 * angle on each call, and sprites are drawn 48 pixels above the position.
	 */
	protected void drawEffects(Graphics g, int tx, int ty) {
		GameController.getInstance().viewTransform.setToIdentity();
		GameController.getInstance().viewTransform.rotate(this.angle);
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			effect.draw(g, tx, ty - 48, GameController.getInstance().viewTransform);
		}
	}

	/**
	 * Applies a fixed 2x scale transform and draws without the 48-pixel lift used by drawEffects.
	 */
	protected void drawScaledEffects(Graphics g, int tx, int ty, float scale) {
		AffineTransform transform = GameUtils.getScaleTransform(2.0F, 2.0F);

		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			effect.draw(g, tx, ty, transform);
		}
	}
}
