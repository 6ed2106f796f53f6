/*
 * Carries one list of TrusteeshipingMount entries as a push message that is written to and read
 * from a binary stream and rendered as indented text. The single list passes through the inherited
 * writeList and readList helpers. setVariant and setTag record the phase and field, so getHandler
 * and getDomain can report them.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class MountsPush extends AbstractMessage {
	/**
	 * Raw list with no setter; within this class only readFields fills it, and appendFields
	 * expects TrusteeshipingMount elements.
	 */
	public List mounts = null;
	public java.lang.StringBuffer messageType = null;
	public String key = null;
	public String word = "init";

	public MountsPush() {
		messageType = new StringBuffer("MBPush5032");
	}

	public List getMounts() {
		return this.mounts;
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
			writeList(dataoutput, mounts);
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
			// readList is told the element class, so each entry is built as a TrusteeshipingMount,
			// and the result replaces the field outright.
			mounts = readList(datainput, TrusteeshipingMount.class);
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
		sb.append("message MBPush5032 {").append(newline);
		List mountList = getMounts();
		sb.append(indentstr2).append("List<MBTrusteeshipingMount> mounts = ");
		// Elements are numbered from 0 and indented two levels past tab; a null element prints
		// null, and a null list prints null on the label line.
		if (mountList != null) {
			sb.append('{').append(newline);
			String indentstr3 = indent(tab + 2);
			int i = 0;
			for (Iterator iterator = mountList.iterator(); iterator.hasNext(); ++i) {
				TrusteeshipingMount mount = (TrusteeshipingMount) iterator
						.next();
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
		sb.append(indentstr1).append('}').append(newline).append(newline);
	}
}
