/*
 * Subclasses MBGuildPrayInfo and, on each copy, rebuilds subItems with one ItemMessageExt per
 * PrayOption, in list order.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.MBGuildPrayInfo;
import com.gartaro.game.message.PrayOption;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.ArrayList;
import java.util.List;

public class SubListMessage extends MBGuildPrayInfo {
	public ArrayList subItems = null;

	public SubListMessage() {
	}

	@Override
	public void copyFrom(MBGuildPrayInfo mbGuildPrayInfo) throws MessageProcessException {
		super.copyFrom(mbGuildPrayInfo);
		// The list object is created once and cleared on later copies rather than replaced, so a
		// recopy never adds to older entries.
		if (this.subItems == null) {
			this.subItems = new ArrayList();
		} else if (!this.subItems.isEmpty()) {
			this.subItems.clear();
		}

		// Reads this object's own options field after the super copy, not the argument's list as
		// BagMessage does. A null options list throws here.
		for (PrayOption prayOption : (List<PrayOption>) this.options) {
			ItemMessageExt itemMessageExt = new ItemMessageExt();
			itemMessageExt.copyFrom(prayOption);
			this.subItems.add(itemMessageExt);
		}
	}
}
