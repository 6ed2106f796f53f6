/*
 * Shows a summoned mount appearing and leaving. An effect animation plays while the role's alpha,
 * blend, changes by 0.1 on each update. updateRole moves from state 0 to 1 when the effect's
 * second phase ends, or in state 2 removes the role from the scene. draw orders the effect and the
 * role by state.
 */
package com.belromex.game.mount;

import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.ActiveMount;
import com.gartaro.legend.AppState;
import com.belromex.game.role.PlayerRole;

public class Mount extends PlayerRole {
	private static final byte STATE_MOVE = 0;
	private static final byte STATE_REST = 1;
	private static final byte STATE_FINS = 2;

	private ActiveMount owner2;

	private byte state;
	/**
	 * Role alpha for states 0 and 2; setState starts it at 0 for state 0 and at 1 for state 2.
	 */
	private float blend = 0;
	private AnimationPlayer animation;

	public Mount() {
		setAnimSpeedScale(2);
		typeId = 9;
		animation = new AnimationPlayer(null);
		setState(STATE_MOVE);
	}

	public void setActive(boolean active) {
		getSkillProcesser().startRiding(active);
	}

	@Override
	public void updateRole() {
		super.updateRole();
		getSkillProcesser().update();
		switch (state) {
		case STATE_MOVE: {
			handleStateMove().advance();
			if (handleStateMove().canRender()) {
				if (handleStateMove().isFinishedPhase()) {
					// Example: starting from 0, ten updates of +0.1 bring blend to about 1; when
					// the phase ends it is set to exactly 1 and the role rests.
					blend = 1;
					setState(STATE_REST);
				} else {
					if (blend < 1) {
						blend = blend + 0.1f;
					}
				}
			}
		}
			break;
		case STATE_REST: {
			// While resting, the effect advances only until its second phase ends.
			if (!handleStateMove().isFinishedPhase()) {
				handleStateMove().advance();
			}
		}
			break;
		case STATE_FINS: {
			handleStateMove().advance();
			if (handleStateMove().canRender()) {
				if (handleStateMove().isFinishedPhase()) {
					blend = 0;
					getCurrentScene().removeMappedActor(getId());

				} else {
					if (blend > 0) {
						blend = blend - 0.1f;
					}
				}
			}
		}
			break;
		}
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		float alpha = 1;
		// The half alpha is used only in state 1; states 0 and 2 use blend.
		if (isInvisible() || isTrapped()) {
			alpha = 0.5f;
		}
		switch (state) {
		case STATE_MOVE: {
			handleStateMove().draw(g, x, y);
			if (handleStateMove().canRender()) {
				getSkillProcesser().render(g, x, y, blend);
			}
		}
			break;
		case STATE_REST: {
			getSkillProcesser().render(g, x, y, alpha);
			if (!handleStateMove().isFinishedPhase()) {
				handleStateMove().draw(g, x, y);
			}
		}
			break;
		case STATE_FINS: {
			handleStateMove().draw(g, x, y);
			if (handleStateMove().canRender()) {
				getSkillProcesser().render(g, x, y, blend);
			}
		}
			break;
		}
	}

	public void setOwner(ActiveMount owner) {
		this.owner2 = owner;
	}

	public AnimationPlayer handleStateMove() {
		return animation;
	}

	/**
	 * States 0 and 2 start a new default effect and set blend to 0 or 1; state 1 keeps both.
	 * Calling this after loadAnimation replaces the loaded effect.
	 */
	public void setState(byte state) {
		switch (state) {
		case STATE_MOVE: {
			blend = 0;
			if (animation != null) {
				animation = null;
			}
			animation = new AnimationPlayer(null);
			handleStateMove().reset();
		}
			break;

		case STATE_REST: {

		}
			break;

		case STATE_FINS: {
			blend = 1;
			if (animation != null) {
				animation = null;
			}
			animation = new AnimationPlayer(null);
			handleStateMove().reset();
		}
			break;
		}
		this.state = state;
	}

	public boolean handleStateRest() {
		return state == STATE_REST;
	}

	/**
	 * effectType 1 and 2 each pick their own file, and any other value picks the default; state
	 * and blend are left unchanged.
	 */
	public void loadAnimation(byte effectType) {
		if (animation != null) {
			this.animation = null;
		}
		switch (effectType) {
		case 1:
			this.animation = new AnimationPlayer(AppState.animationPath
					+ "zuoqi/lingshoushengji.anm");
			break;
		case 2:
			this.animation = new AnimationPlayer(AppState.animationPath
					+ "zuoqi/lingshouzhuansheng.anm");
			break;
		default:
			this.animation = new AnimationPlayer(AppState.animationPath
					+ "zuoqi/lingshouzhaohuan.anm");
			break;
		}

	}
}
