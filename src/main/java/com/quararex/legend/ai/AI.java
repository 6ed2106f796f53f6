/*
 * Holds one AI role's current target and hands each decision to three strategy objects picked when
 * the AI is built: a target selection chosen by the role's selection mode, a move AI chosen by its
 * move rate, and an attack AI looked up by its attack mode. see() takes a target. move(),
 * attack(), canAttack() and warn() then act on that target, and seeTarget() checks whether it is
 * still visible to the role. The private targetX and targetY remember where the target last was,
 * so move() can reset the role's stored last position whenever the target has moved.
 */
package com.quararex.legend.ai;

import com.quararex.legend.ai.attack.AttackAI;
import com.quararex.legend.ai.attack.LuaAttackAIFactory;
import com.quararex.legend.ai.move.DefaultMoveAI;
import com.quararex.legend.ai.move.JavaMoveAI;
import com.quararex.legend.ai.move.MoveAI;
import com.quararex.legend.ai.revive.ReviveAI;
import com.quararex.legend.ai.selection.TargetSelection;
import com.quararex.legend.ai.selection.TargetSelectionFactory;
import com.quararex.legend.ai.util.Util;
import com.quararex.legend.server.fight.FightableRegion;
import com.quararex.legend.server.fight.Fighter;
import com.quararex.legend.server.fight.constants.MoveMode;

public class AI {
	protected AIRole self;
	protected Fighter target;
	protected MoveMode moveMode;
	protected int attackDistance;
	/**
	 * The three init calls in the constructor fill these strategy fields, so every method below
	 * can call them without a null check.
	 */
	protected int warnHp;
	protected MoveAI moveAI;
	protected AttackAI attackBehavior;
	protected TargetSelection targetSelection;
	protected ReviveAI reviveAI;
	/**
	 * Both start at zero, so the first move() toward a target that is not at 0,0 also clears the
	 * role's last position.
	 */
	private int targetX;
	private int targetY;
	protected boolean close;
	protected boolean forced;

	public AI(AIRole role) {
		this.self = role;
		this.initTargetSelection();
		this.initMoveAI();
		this.initAttackAI();
	}

	/**
	 * The selection object comes from a factory singleton, keyed by the role's
	 * TargetSelectionMode.
	 */
	private void initTargetSelection() {
		this.targetSelection = TargetSelectionFactory.getInstance().getTargetSelection(this.self.getTargetSelectionMode());
	}

	/**
	 * A positive move rate selects the JavaMoveAI singleton; zero or a negative rate falls back to
	 * DefaultMoveAI.
	 */
	public void initMoveAI() {
		if (this.self.getMoveRate() > 0) {
			this.moveAI = JavaMoveAI.getInstance();
		} else {
			this.moveAI = DefaultMoveAI.getInstance();
		}

	}

	public void initAttackAI() {
		this.attackBehavior = LuaAttackAIFactory.getInstance().getAttackAI(this.self.getAttackMode());
	}

	/**
	 * A target that is already held is replaced only when force is true. For example, while
	 * holding A, see(B, false) returns false without asking the selection object, and see(B, true)
	 * switches to B if assailable() accepts it.
	 */
	public boolean see(Fighter target, boolean force) {
		boolean re = false;
		if (this.target == null || force) {
			if (this.targetSelection.assailable(this.self, target, force)) {
				this.target = target;
				this.forced = force;
				re = true;
			}
		}

		return re;
	}

	public boolean move() {
		if (this.target == null) {
			return false;
		} else {
			// A changed target position makes the role's remembered last position stale, so it is
			// cleared before moving.
			if (this.targetX != this.target.getX() || this.targetY != this.target.getY()) {
				this.targetX = this.target.getX();
				this.targetY = this.target.getY();
				this.self.clearLastPosition();
			}

			return this.moveAI.move(this.self, this.target);
		}
	}

	/**
	 * Each check must pass in turn: the target is online and alive, it is visible or the role is
	 * anti-stealth, it is not a friend, and it is on the same channel and region id. Only then
	 * does Util.containPoint test the target's point against the role's position, view width and
	 * view length.
	 */
	public boolean seeTarget() {
		boolean see = false;
		if (this.target != null) {
			if (this.target.isOnline() && !this.target.isDead()) {
				if (this.self.isAntiStealth() || !this.target.isInvisible()) {
					if (!this.self.isFriend(this.target)) {
						FightableRegion targetLoc = this.target.getFightableRegion();
						if (targetLoc != null && this.self.getFightableRegion().getChannel() == targetLoc.getChannel() && this.self.getFightableRegion().getId().equals(targetLoc.getId())) {
							see = Util.containPoint(this.self.getX(), this.self.getY(), this.self.getViewWidth(), this.self.getViewLength(), this.target.getX(), this.target.getY());
						}
					}
				}
			}
		}

		return see;
	}

	/**
	 * Unlike canAttack(), this also needs the target to be online, and it returns false when there
	 * is no target.
	 */
	public boolean attack() {
		return this.target != null && this.target.isOnline() ? this.attackBehavior.attack(this.self, this.target) : false;
	}

	public void defend() {
	}

	public boolean canAttack() {
		return this.target != null ? this.attackBehavior.can_attack(this.self, this.target) : false;
	}

	public void clearTarget(Fighter target) {
		this.target = null;
		this.forced = false;
	}

	public Fighter getTarget() {
		return this.target;
	}

	/**
	 * The current target goes to the selection object as is, and it may be null when none is held.
	 */
	public boolean warn(boolean force) {
		return this.targetSelection.warn(this.self, this.target, force);
	}
}
