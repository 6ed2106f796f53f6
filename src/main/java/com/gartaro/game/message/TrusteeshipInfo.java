/*
 * Pairs an int time with a list of TrusteeshipMultiple messages. writeFields sends time and then
 * the list through the inherited writeList, and readFields reads them back in that order, asking
 * readList for TrusteeshipMultiple elements. tag names the field in progress and packState holds
 * the phase; getDomain and getHandler read both back. appendFields prints the list by delegating
 * to each element's own appendFields two levels deeper, so the nested output lines up under this
 * message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class TrusteeshipInfo extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public int					time				= 0;
	/**
	 * There is no setter: the list is replaced only by readFields. getMultiples returns this same
	 * list object, so changes made through it show up in the next write.
	 */
	public List<TrusteeshipMultiple>	multiples			= null;
	
	public StringBuffer			typeName			= null;
	public String				tag					= null;
	
	public String				packState			= "init";
	
	public TrusteeshipInfo() {
		this.typeName = new StringBuffer("MBTrusteeshipInfo");
	}
	
	public int getTime() {
		return this.time;
	}
	
	public void setTime(int time) {
		this.time = time;
	}
	
	public List<TrusteeshipMultiple> getMultiples() {
		return this.multiples;
	}
	
	@Override
	public StringBuffer getPath() {
		return typeName;
	}
	
	@Override
	public String getDomain() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String getHandler() {
		return packState;
	}
	
	public void setPackState(String packState) {
		this.packState = packState;
	}
	
	@Override
	public void writeFields(DataOutput _os_) {
		this.setPackState("pack");
		try {
			this.setTag("time");
			this.writeInt(_os_, this.time);
			this.setTag("multiples");
			this.writeList(_os_, this.multiples);
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void readFields(DataInput _is_) {
		this.setPackState("unpack");
		try {
			this.setTag("time");
			this.setTime(this.readInt(_is_));
			this.setTag("multiples");
			// Assigned directly, so if readList throws, multiples keeps its previous list while
			// time has already been replaced.
			this.multiples = readList(_is_, TrusteeshipMultiple.class);
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_));
		}
	}
	
	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		String indent0 = indent(indentLevel);
		String indent1 = indent(indentLevel + 1);
		String nl = lineSeparator();
		sb.append("message MBTrusteeshipInfo {").append(nl);
		sb.append(indent1).append("int time = ").append(this.getTime()).append(nl);
		List<TrusteeshipMultiple> list0 = this.getMultiples();
		sb.append(indent1).append("List<MBTrusteeshipMultiple> multiples = ");
		// A null list prints as "multiples = null" on one line, while an empty list prints "{" and
		// the closing brace with nothing between them.
		if (list0 == null) {
			sb.append("null").append(nl);
		} else {
			sb.append('{').append(nl);
			String indent2 = indent(indentLevel + 2);
			// each element is printed after its index
			int i = 0;
			for (TrusteeshipMultiple obj : list0) {
				sb.append(indent2).append('<').append(i++).append("> = ");
				if (obj == null) {
					sb.append("null").append(nl);
				} else {
					// The element's header follows "<i> = " on the same line, for example "<0> =
					// message MBTrusteeshipMultiple {", and its fields sit at indentLevel+3.
					obj.appendFields(sb, indentLevel + 2);
				}
			}
			// Closes the list block at the field's own indent, before the message's closing brace.
			sb.append(indent1).append('}').append(nl).append(nl);
		}
		sb.append(indent0).append('}').append(nl).append(nl);
	}
	
	@Override
	public void cleanup() {
	}
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
