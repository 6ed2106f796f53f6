/*
 * One mount slot: a server mount detail and seal push, active, selected and locked flags, skills,
 * names, and a tooltip animation bundle it disposes when replaced. Most checks read through
 * getMountInfo() without a null check, so a detail must be set first.
 */
package com.belromex.game.mount.state;

import com.gartaro.game.message.MountDetail;
import com.gartaro.game.message.MountSealPush;
import com.gartaro.game.message.TrusteeshipMount;
import com.belromex.game.mount.AnimationBundle;

import java.util.List;

public class MountSlot {

	private boolean active;
	private boolean selected;
	private boolean locked;
	private AnimationBundle tooltip;
	private MountDetail mountInfo;
	private MountSealPush petInfo;
	private int slotIndex;
	private long timestamp;
	private List skills;
	private String[] names;

	/**
	 * Every slot starts at index 1 whatever its array position, stamped with its creation time.
	 */
	public MountSlot() {
		setSlotIndex(1);
		setTimestamp(System.currentTimeMillis());
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean value) {
		this.active = value;
	}

	/**
	 * True whenever feed degrees differ from their maximum, e.g. 70 of 100.
	 */
	public boolean isDamaged() {
		return getMountInfo().getFeedDegrees() != getMountInfo().getMaxFeedDegrees();
	}

	public AnimationBundle getTooltip() {
		return this.tooltip;
	}

	/**
	 * Takes over the new bundle; the previous one is disposed first.
	 */
	public void setTooltip(AnimationBundle animationBundle) {
		if (this.tooltip != null) {
			this.tooltip.dispose();
		}
		this.tooltip = animationBundle;
	}

	/**
	 * The selected flag counts only when the mount is not under trusteeship (value 1) and its feed
	 * is nonzero; otherwise the result is false.
	 */
	public boolean isRidble() {
		if ((getMountInfo().getTrusteeshiping() != 1) && (getMountInfo().getFeedDegrees() != 0)) {
			return this.selected;
		}
		return false;
	}

	public void setSelected(boolean flag) {
		this.selected = flag;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean flag) {
		this.locked = flag;
	}

	/**
	 * A negative grade is the only case that makes a slot unavailable.
	 */
	public boolean isAvailable() {
		if (getMountInfo().getMount().getGrade() >= 0) {
			return true;
		}
		return false;
	}

	public boolean isEnabled() {
		return true;
	}

	public MountDetail getMountInfo() {
		return this.mountInfo;
	}

	public void setMountInfo(MountDetail detailRef) {
		this.mountInfo = detailRef;
	}

	public void refreshTooltip() {
		if (getTooltip() != null) {
			getTooltip().dispose();
		}
		setTooltip(new AnimationBundle());
		// Figure and avatar fill the first two of seven animation entries; the rest stay empty
		// strings.
		getTooltip().loadAnimations(new String[] { getMountInfo().getMount().getFigure(), getMountInfo().getMount().getAvatar(),
				"", "", "", "", "" },
				new String[] { "", "", "", "", "", "", "" });

		// Grade 0 mounts are drawn at 0.8 scale.
		if (getMountInfo().getMount().getGrade() == 0) {
			getTooltip().applyScale(0.8F);
		}
	}

	/**
	 * Integer percent, strictly above 80: 81 of 100 passes, 80 fails, and 41 of 50 gives 82 and
	 * passes; a maximum of 0 throws ArithmeticException.
	 */
	public boolean isHealthy() {
		if (((getMountInfo().getFeedDegrees() * 100) / getMountInfo().getMaxFeedDegrees()) > 80) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the detail's addition properties, not the skills list set below.
	 */
	public boolean hasSkills() {
		return (getMountInfo().getAdditionProperties() != null) && (getMountInfo().getAdditionProperties().length > 0);
	}

	public List getSkills() {
		return this.skills;
	}

	public void setSkills(List list) {
		this.skills = list;
	}

	public String[] getNames() {
		return this.names;
	}

	public void setNames(String[] list) {
		this.names = list;
	}

	public boolean containsMountId() {
		boolean selected = false;

		// Linear scan of the trusteeship mounts in MountSlots' stats; needs setAttrs and its stats
		// data set.
		for (int i = 0; i < MountSlots.getInstance().getAttrs().getStatsData().getMounts().size(); i += 1) {
			if (((TrusteeshipMount) MountSlots.getInstance().getAttrs().getStatsData().getMounts().get(i))
					.getMountId() == getMountInfo().getMount().getId()) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	public MountSealPush getPetInfo() {
		return this.petInfo;
	}

	public void setPetInfo(MountSealPush push) {
		this.petInfo = push;
	}

	public int getSlotIndex() {
		return this.slotIndex;
	}

	public void setSlotIndex(int index) {
		this.slotIndex = index;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long value) {
		this.timestamp = value;
	}

	/**
	 * Disposes the tooltip but keeps the reference; MountSlots.setSlot calls this before dropping
	 * the slot.
	 */
	public void releaseTooltip() {
		if (this.tooltip != null) {
			this.tooltip.dispose();
		}
	}
}
