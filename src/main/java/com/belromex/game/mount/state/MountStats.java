/*
 * Wraps the trusteeship push and turns it into display strings: experience totals for the selected
 * slot's mount, and the price or currency of a trusteeship multiple.
 */
package com.belromex.game.mount.state;

import com.gartaro.game.message.TrusteeshipInfo;
import com.gartaro.game.message.TrusteeshipMount;
import com.gartaro.game.message.TrusteeshipMultiple;
import com.gartaro.game.message.TrusteeshipPush;

public class MountStats {

	private TrusteeshipPush statsData;

	public TrusteeshipPush getStatsData() {
		return this.statsData;
	}

	public void setStatsData(TrusteeshipPush data) {
		this.statsData = data;
	}

	/**
	 * key and offset are unused. count is index divided by the drill interval, rounded down; with
	 * base exp 200, index 25, interval 10 and multiplier 1.5 the result is (int)(200 * 3.0) = 600.
	 * An interval of 0 throws.
	 */
	public String formatValue(long key, int index, double multiplier, int offset) {
		int count = index / this.statsData.getDrillInterval();
		return (int) (getAttrValue(MountSlots.getInstance().getSelectedSlot().getMountInfo().getMount().getId())
				* (count * multiplier)) + "";
	}

	/**
	 * Base exp of the first matching mount, or 0 when none matches.
	 */
	private int getAttrValue(long id) {
		int value = 0;
		for (int i = 0; i < this.statsData.getMounts().size(); i++) {
			TrusteeshipMount entry = (TrusteeshipMount) this.statsData.getMounts().get(i);
			if (entry.getMountId() == id) {
				value = entry.getBaseExp();
				break;
			}
		}

		return value;
	}

	/**
	 * The fee: slot picks the trusteeship entry and level picks its multiple, whose price it is.
	 * key and index are ignored.
	 */
	public String formatSkillDesc(long key, int slot, int level, int index) {
		return ((TrusteeshipInfo) this.statsData.getTrusteeships().get(slot)).getMultiples()
				.get(level).getPrice() + "";
	}

	/**
	 * Same lookup as formatSkillDesc, returning the multiple's currency byte; key and index are
	 * ignored.
	 */
	public byte getSkillType(long key, int slot, int level, int index) {
		return ((TrusteeshipInfo) this.statsData.getTrusteeships().get(slot)).getMultiples()
				.get(level).getCurrency();
	}

	public void removeAttr(long id) {
		// Does nothing until stats data has been set.
		if (this.statsData != null) {
			for (int i = 0; i < this.statsData.getMounts().size(); i++) {
				TrusteeshipMount entry = (TrusteeshipMount) this.statsData.getMounts().get(i);
				if (entry.getMountId() == id) {
					this.statsData.getMounts().remove(i);
				}
			}
		}
	}
}
