/*
 * Carries two lists, TrusteeshipMount entries and TrusteeshipInfo entries, followed by two ints,
 * as a push message that is written to and read from a binary stream and rendered as indented
 * text. writeFields and readFields handle the four values in the same order, and readList is given
 * a different element class for each list. setVariant and setTag record the phase and field in
 * progress, which getHandler and getDomain expose. appendFields prints both lists with the same
 * numbered layout and then the two ints.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class TrusteeshipPush extends AbstractMessage {
	/**
	 * Neither list has a setter; within this class both are assigned only in readFields, which
	 * builds mounts from TrusteeshipMount and trusteeships from TrusteeshipInfo.
	 */
	public List mounts = null;
	public List trusteeships = null;
	public int drillInterval = 0;
	public int maxTrusteeshipAmount = 0;
	public java.lang.StringBuffer messageType = null;
	public String key = null;
	public String word = "init";

	public TrusteeshipPush() {
		messageType = new StringBuffer("MBPush5030");
	}

	public List getMounts() {
		return this.mounts;
	}

	public List getTrusteeships() {
		return this.trusteeships;
	}

	public int getDrillInterval() {
		return this.drillInterval;
	}

	public void setDrillInterval(int drillInterval) {
		this.drillInterval = drillInterval;
	}

	public int getMaxTrusteeshipAmount() {
		return this.maxTrusteeshipAmount;
	}

	public void setMaxTrusteeshipAmount(int maxTrusteeshipAmount) {
		this.maxTrusteeshipAmount = maxTrusteeshipAmount;
	}

	@Override
	public java.lang.StringBuffer getPath() {
		return messageType;
	}

	@Override
	public String getDomain() {
		return key;
	}

	public void setTag(String k) {
		this.key = k;
	}

	@Override
	public String getHandler() {
		return word;
	}

	public void setVariant(String v) {
		this.word = v;
	}

	@Override
	public void writeFields(DataOutput dataoutput) {
		setVariant("pack");
		try {

			setTag("mounts");
			// mounts is written before trusteeships, and readFields reads them in that order;
			// swapping one side alone would build each list from the other's data with the wrong
			// element class.
			writeList(dataoutput, mounts);

			setTag("trusteeships");
			writeList(dataoutput, trusteeships);

			setTag("drillInterval");
			writeInt(dataoutput, drillInterval);

			setTag("maxTrusteeshipAmount");
			writeInt(dataoutput, maxTrusteeshipAmount);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void readFields(DataInput datainput) {
		setVariant("unpack");
		try {

			setTag("mounts");
			// Both lists are assigned directly, replacing any lists this instance held before.
			mounts = readList(datainput, TrusteeshipMount.class);

			setTag("trusteeships");
			trusteeships = readList(datainput, TrusteeshipInfo.class);

			setTag("drillInterval");
			setDrillInterval(readInt(datainput));

			setTag("maxTrusteeshipAmount");
			setMaxTrusteeshipAmount(readInt(datainput));
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}

	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer sb, int tab) {
		String indentstr1 = indent(tab);
		String indentstr2 = indent(tab + 1);
		String newline = lineSeparator();
		sb.append("message MBPush5030 {").append(newline);
		List mountList = getMounts();
		sb.append(indentstr2).append("List<MBTrusteeshipMount> mounts = ");
		// A null list prints null on the label line; otherwise entries are numbered from <0>, and
		// null entries print as null.
		if (mountList != null) {
			sb.append('{').append(newline);
			String indentstr3 = indent(tab + 2);
			int i = 0;
			for (Iterator iterator = mountList.iterator(); iterator.hasNext(); ++i) {
				TrusteeshipMount mount = (TrusteeshipMount) iterator.next();
				sb.append(indentstr3).append('<').append(i).append("> = ");
				if (mount == null) {
					sb.append("null").append(newline);
				} else {
					mount.appendFields(sb, tab + 2);
				}
			}

			sb.append(indentstr2).append('}').append(newline).append(newline);
		} else {
			sb.append("null").append(newline);
		}
		List trusteeshipList = getTrusteeships();
		sb.append(indentstr2).append("List<MBTrusteeshipInfo> trusteeships = ");
		// A second counter and iterator restart the numbering at <0>; for two mounts and one
		// trusteeship, the output shows <0> and <1> under mounts, then <0> under trusteeships.
		if (trusteeshipList != null) {
			sb.append('{').append(newline);
			String indentstr4 = indent(tab + 2);
			int j = 0;
			for (Iterator iterator1 = trusteeshipList.iterator(); iterator1.hasNext(); ++j) {
				TrusteeshipInfo trusteeship = (TrusteeshipInfo) iterator1.next();
				sb.append(indentstr4).append('<').append(j).append("> = ");
				if (trusteeship == null) {
					sb.append("null").append(newline);
				} else {
					trusteeship.appendFields(sb, tab + 2);
				}
			}

			sb.append(indentstr2).append('}').append(newline).append(newline);
		} else {
			sb.append("null").append(newline);
		}
		// The two ints follow both lists, one level deeper than tab, before the closing brace at
		// tab and a blank line.
		sb.append(indentstr2).append("int drillInterval = ")
				.append(getDrillInterval()).append(newline);
		sb.append(indentstr2).append("int maxTrusteeshipAmount = ")
				.append(getMaxTrusteeshipAmount()).append(newline);
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
