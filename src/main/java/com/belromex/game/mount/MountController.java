/*
 * Runs one rider's mount through a state byte. State 1 plays the ridden mount's layered animations
 * from an AnimationBundle, state 2 moves a separate Mount role along queued targets, and other
 * values do nothing on update. setState changes the owner's speed on entering or leaving state 1.
 * startRiding plays animation index 4 until its body layer finishes, and then the rider's own
 * animation index is used.
 */
package com.belromex.game.mount;

import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.MountBase;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseAutoController;
import com.belromex.game.mount.state.MountPosition;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.utils.GameUtils;

import java.util.LinkedList;

public class MountController {
	private boolean mounted;
	private byte state;
	private PlayerRole rider;
	private AnimationPlayer effectPlayer;

	private Mount mount;
	private MountBase mountInfo;
	protected LinkedList queue = new LinkedList();

	private AnimationBundle animations;

	public MountController(PlayerRole role) {
		setRider(role);
		animations = new AnimationBundle();
		setEffectPlayer(new AnimationPlayer(null));
	}

	public void update() {
		switch (state) {
		// 2: summoned mount follows on its own
		case 2: {
			updateAttacking();
		}
			break;

		// 1: riding
		case 1: {
			updateRiding();
		}
			break;
		}
	}

	private void updateAttacking() {
		// 坐骑处于休闲状态，则尝试下一动作
		processNextAction();
		// The mount's updateRole is called here only when the game scene does not hold that role.
		if (getMount() != null
				&& !GameController.getInstance().gameScene.hasRole(getMount())) {
			getMount().updateRole();
		}
	}

	private void updateRiding() {
		if (getAnimations() != null) {
			if (isMounted()) {
				// While mounted, index 4 is shown in the rider's direction; once its body layer
				// finishes, mounted is cleared and later updates use the rider's animState.
				getAnimations().setAnimState(getSkillAnimIndex(),
						getAnimSpeed());
				if (isBaseFinished()) {
					setMounted(false);
				}
			} else {
				getAnimations().setAnimState(getIdleAnimIndex(), getAnimSpeed());
			}
		}
	}

	private boolean isBaseFinished() {
		return getAnimations().isSkillRunning();
	}

	private byte getSkillAnimIndex() {
		return 4;
	}

	private byte getIdleAnimIndex() {
		return getRider().animState;
	}

	private byte getAnimSpeed() {
		return getRider().getDirection2();
	}

	public void render(Graphics g, int ex, int ey, float blend) {
		switch (state) {
		case 1: {
			if (getAnimations() != null) {
				if (getRider() != null) {
					// Only state 1 draws; the rider's owner is passed as the equipment that
					// supplies the tint colors.
					getAnimations().render(g, ex, ey, blend,
							getRider().owner == null ? null : getRider().owner);
				} else {
					getAnimations().render(g, ex, ey, blend, null);
				}
			}
		}
			break;
		}
	}

	private AnimationBundle getAnimations() {
		return animations;
	}

	/**
	 * Sets speed 160 on entering state 1; applySlowSkill sets 320 on leaving it.
	 */
	private void applyFastSkill() {
		getRider().owner.setSpeed((short) 160);
		getRider().initShapeOffsets();
	}

	private void applySlowSkill() {
		getRider().owner.setSpeed((short) 320);
		getRider().initShapeOffsets();
	}

	public void releaseAnimations() {
		if (getAnimations() != null) {
			getAnimations().dispose();
			animations = null;
		}

	}

	public PlayerRole getRider() {
		return rider;
	}

	public void setRider(PlayerRole rider) {
		this.rider = rider;
	}

	public void loadAnimations(String[] paths, String[] result) {
		getAnimations().loadAnimations(paths, result);
	}

	public void setAnimations(AnimationBundle animations) {
		this.animations = animations;
	}

	public Mount getMount() {
		return mount;
	}

	public void setMount(Mount mount) {
		this.mount = mount;
	}

	/**
	 * isRiding reads the old state before it is replaced; for example, 1 to 0 sets speed 320,
	 * while 0 to 0 leaves the speed alone. Roles with typeId 9 skip speed changes.
	 */
	public void setState(byte state) {
		// type 9 is a summoned mount
		if (getRider().typeId != 9) {
			switch (state) {
			case 0: {
				if (isRiding()) {
					applySlowSkill();
				}
			}
				break;
			case 1: {
				applyFastSkill();
			}
				break;
			case 2: {
				queue.clear();

				if (isRiding()) {
					applySlowSkill();
				}
			}
				break;
			}
		}
		this.state = state;
		refreshStateDisplay();
	}

	public boolean isRiding() {
		return state == 1;
	}

	public boolean isAttacking() {
		return state == 2;
	}

	/**
	 * Keeps only the two newest targets; adding a third drops the oldest.
	 */
	public void queueAction(short[] next) {
		queue.add(next);
		if (queue.size() > 2) {
			queue.removeFirst();
		}
	}

	/**
	 * Needs two targets and a resting mount. It moves the mount to the older target, passing
	 * element 1 and then element 0, and removes it, so the newest target stays queued.
	 */
	private void processNextAction() {
		if (queue.size() > 1 && getMount() != null
				&& getMount().handleStateRest()) {
			GameUtils.moveRoleTo(getMount(),
					((short[]) queue.getFirst())[1],
					((short[]) queue.getFirst())[0]);
			queue.removeFirst();
		}
	}

	public void setEffectPlayer(AnimationPlayer effectPlayer) {
		this.effectPlayer = effectPlayer;
	}

	/**
	 * Needs loaded animations, and needs mountInfo when self is true; classes 1 to 3 each notify
	 * HorseAutoController, and other classes notify nothing.
	 */
	public void startRiding(boolean self) {
		setMounted(true);
		getAnimations().resetAnimation(getSkillAnimIndex());
		if (self) {

			switch (getMountInfo().getClazz()) {
			case 1:
				HorseAutoController.getInstance().notifyBaoziFollow();
				break;
			case 2:

				HorseAutoController.getInstance().notifyShiziFollow();
				break;
			case 3:
				HorseAutoController.getInstance().notifyQilinFollow();
				break;

			default:
				break;
			}
		}
	}

	public boolean isMounted() {
		return mounted;
	}

	public void setMounted(boolean mounted) {
		this.mounted = mounted;
	}

	public void setAnimScale(float alpha) {
		getAnimations().applyScale(alpha);
	}

	public byte getMountType() {
		return getMountInfo().getClazz();
	}

	public MountBase getMountInfo() {
		return mountInfo;
	}

	public void setMountInfo(MountBase mountInfo) {
		this.mountInfo = mountInfo;
	}

	/**
	 * Does nothing after releaseAnimations. Otherwise it rebuilds the bundle with figure as the
	 * body and the avatar as the second layer; the remaining entries load no layer. Grade 0 mounts
	 * draw at 0.8 scale.
	 */
	public void reload() {
		if (getAnimations() != null) {
			animations.dispose();
			animations = null;
			setAnimations(new AnimationBundle());
			getAnimations()
					.loadAnimations(
							new String[] { getMountInfo().figure,
									getMountInfo().getAvatar(), "", "", "", "",
									"" },
							new String[] { "", "", "", "", "", "", "" });
			if (getMountInfo().getGrade() == 0) {
				getAnimations().applyScale(0.8f);
			}
		}
	}

	/**
	 * The state is mirrored to MountPosition only when this rider's id matches
	 * gameScene.playerRole.
	 */
	private void refreshStateDisplay() {
		if (getRider().getId() == GameController.getInstance().gameScene.playerRole
				.getId()) {
			MountPosition.getInstance().setMountType(state);
		}

	}
}
