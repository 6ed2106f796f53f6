/*
 * Moves a projectile sprite from the caster toward a target role, or toward a tile when no role is
 * given, and applies the skill's effect once it locks onto a target. isValidTarget, run by init,
 * resolves the caster and target, places the sprite on the caster and adds a highlight SkillRole
 * that follows the position through the setters. On each unpaused frame, updateFlight picks a
 * step, can sweep the crossed cells for the first non-friend role, and then moves. A lock waits
 * just over 10 ms before applyEffect runs and the processer pauses.
 */
package com.belromex.game.skill.processer;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.SkillRole;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.utils.GameUtils;

public class FlySkillProcesser extends SkillProcesser {

	private Role caster;
	private Role target;
	/**
	 * The caster's tile at setup; the sweep skips this cell.
	 */
	private short startX;
	private short startY;
	private short targetX;
	private short targetY;
	/**
	 * Reused buffer of four [y, x] cells filled by fillAffectedCells; a -1 entry ends the list.
	 */
	private short[][] path;
	/**
	 * -1 until a target is locked, then the time of locking.
	 */
	private long lockStartTime;
	private float dirX;
	private float dirY;
	private float angle;
	private boolean sweepPath;
	private SkillRole highlight;

	public FlySkillProcesser() {
		this.caster = null;
		this.target = null;

		this.path = null;

		this.lockStartTime = -1L;

		this.highlight = null;
	}

	@Override
	public void init() {
		isValidTarget();
	}

	@Override
	public void onDraw(Graphics g) {
		if ((!isFinished()) && (!isPaused())) {
			drawFlight(g, 2.0F);
		}
	}

	@Override
	public void onUpdate() {
		if (!isFinished()) {
			if (!isPaused()) {
				updateFlight();
			}
			updateCooldown(this.caster);
		}
	}

	@Override
	public void clearEffects() {
		super.clearEffects();
		this.caster = null;
		this.target = null;
		this.path = null;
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

	public void setSweepPath(boolean sweep) {
		this.sweepPath = sweep;
	}

	protected void isValidTarget() {
		setScene(GameController.getInstance().gameScene);

		this.caster = getScene().getRoleById(getSkill().startTime);
		this.target = getScene().getRoleById(getSkill().endTime);

		if (this.caster == null) {
			getSkill().state.setEndTime(-1L);
			setPaused(true);
		} else {
			this.highlight = new SkillRole(this);
			this.highlight.addToScene();
			setOffsetX(this.caster.posX);
			setOffsetY(this.caster.posY);

			this.startX = this.caster.getX();
			this.startY = this.caster.getY();

			// With no target role, the destination tile comes from the skill's minRange and
			// maxRange fields.
			if (this.target == null) {
				this.targetX = getSkill().state.skill.minRange;
				this.targetY = getSkill().state.skill.maxRange;
			} else {
				this.targetX = this.target.getX();
				this.targetY = this.target.getY();
			}

			addEffect(getSkill().state.skill.getLowerName());
			// The buffer is allocated once and kept across re-initialisation until clearEffects
			// drops it.
			if (this.path == null) {
				this.path = new short[4][2];
			}
			stopSound();
			this.lockStartTime = -1L;
			setPaused(false);
		}
	}

	protected void updateFlight() {
		float[] velocity;
		if (this.target == null) {
			// Only the first step is aimed at the destination tile; after that the same direction
			// is reused, so the sprite flies on in a straight line until something stops it.
			if ((this.dirX == 0.0F) && (this.dirY == 0.0F))
				velocity = computeVelocity(this.targetX, this.targetY, 36.0F);
			else
				velocity = new float[] { this.dirY, this.dirX };
		} else {
			velocity = computeVelocityToRole(this.target, 36.0F);
		}
		this.dirX = velocity[1];
		this.dirY = velocity[0];

		// Once a target is locked, only elapsed time matters and the sprite no longer moves.
		if (this.lockStartTime != -1L) {
			// a target has been locked; apply the effect shortly afterwards
			if (System.currentTimeMillis() - this.lockStartTime > 10L) {
				applyEffect(this.caster);
				setPaused(true);
			}
		} else if ((this.dirX == 0.0F) && (this.dirY == 0.0F)) {
			if ((this.target == null) || (this.target.isDeadOrDisabled()) || (this.caster == null)
					|| ((getScene().getRoleById(this.caster.id) == null))) {
				setPaused(true);
			} else {
				try {
					getSkill().targetX = this.target.getX();
					getSkill().targetY = this.target.getY();
					this.lockStartTime = System.currentTimeMillis();
				} catch (Exception e) {
					setPaused(true);
					e.printStackTrace();
					if (ErrorLogger.enabled)
						ErrorLogger.getInstance().logThrowable(e);
				}
			}
		} else {
			float x = getOffsetX() + this.dirX;
			float y = getOffsetY() + this.dirY;

			this.angle = GameUtils.getAngle(this.dirX, this.dirY);

			if (this.sweepPath) {
				// Cells are stored as [y, x], and actorGrid is indexed [y][x] in the same way.
				fillAffectedCells(this.path, getOffsetX(), getOffsetY(), x, y, this.dirX, this.dirY);

				for (short[] p : this.path) {
					if ((p[0] == -1) || (p[1] == -1))
						break;
					if ((p[1] == this.startX) && (p[0] == this.startY))
						continue;
					if (!getScene().isInBounds(p[1], p[0])) {
						setPaused(true);
						break;
					}

					if (getScene().hasActorGridAt(p[1], p[0])) {
						long id = getScene().actorGrid[p[0]][p[1]];
						Role role = getScene().getRoleById(id);
						if ((role == null) || (role.isDeadOrDisabled())) {
							continue;
						}
						// Roles with typeId 7 that have nearbyEnemy or nearbyCheck set are passed
						// over.
						if ((role.typeId == 7) && (((PlayerRole) role).nearbyEnemy || ((PlayerRole) role).nearbyCheck)) {
							continue;
						}

						if ((this.caster == null) || ((getScene().getRoleById(this.caster.id) == null))) {
							setPaused(true);
							break;
						}
						// The first non-friend stops the sweep: its id becomes the cast's endTime,
						// its cell becomes the target tile, and the lock starts; this.target stays
						// unchanged.
						if (!this.caster.isFriend(role)) {
							getSkill().endTime = id;
							getSkill().targetX = p[1];
							getSkill().targetY = p[0];
							this.lockStartTime = System.currentTimeMillis();
							break;
						}
					}
				}
			}
			// Movement still happens on the frame that locks, and checkOutOfBounds then runs on
			// the new position.
			setOffsetX(x);
			setOffsetY(y);
			checkOutOfBounds();
		}
		renderEffects();
	}

	/**
	 * Rotation is applied before scale on the shared viewTransform, and sprites are drawn 48
	 * pixels above the position.
	 */
	protected void drawFlight(Graphics g, float scale) {
		int tx = (int) (getScene().getOffsetX() + getOffsetX());
		int ty = (int) (getScene().getOffsetY() + getOffsetY());
		GameController ctrl = GameController.getInstance();
		ctrl.viewTransform.setToIdentity();
		ctrl.viewTransform.rotate(this.angle);
		ctrl.viewTransform.scale(scale, scale);
		for (int i = 0; i < getEffects().size(); i++) {
			SpritePlayer effect = (SpritePlayer) getEffects().get(i);
			effect.draw(g, tx, ty - 48, ctrl.viewTransform);
		}
	}
}
