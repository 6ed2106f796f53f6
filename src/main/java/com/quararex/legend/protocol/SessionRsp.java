/*
 * Session response: a UTF service number, then an int count followed by that many ConsumeItem
 * records. write() turns a null list into an empty one so it always writes a count. read() appends
 * to the current list without clearing it. toString() prints each item in brackets followed by a
 * comma.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SessionRsp implements Message2 {
	String serviceNumber;
	List consumeCodes = new ArrayList();

	@Override
	public void write(DataOutputStream o) throws IOException {
		// serviceNumber has no default, so it must be set by read() before write(), because
		// writeUTF throws on null.
		o.writeUTF(this.serviceNumber);
		if (this.consumeCodes == null) {
			this.consumeCodes = new ArrayList();
		}
		o.writeInt(this.consumeCodes.size());
		Iterator i = this.consumeCodes.iterator();
		while (i.hasNext()) {
			ConsumeItem l = (ConsumeItem)i.next();
			l.write(o);
		}
	}

	/**
	 * Items are added to the existing list, so reading twice into one object leaves both batches
	 * in it.
	 */
	public void read(DataInputStream i) {
		try {
			this.serviceNumber = i.readUTF();
			if (this.consumeCodes == null) {
				this.consumeCodes = new ArrayList();
			}
			// The count is a signed int, so a negative value makes the loop run zero times.
			int len = i.readInt();
			for (int j = 0; j < len; j++) {
				ConsumeItem con = new ConsumeItem();
				con.read(i);
				this.consumeCodes.add(con);
			}
		}catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	public String getServiceNumber() {
		return this.serviceNumber;
	}

	public List getConsumeCodes() {
		return this.consumeCodes;
	}

	@Override
	public String toString()
	  {
	    // With two items, the text ends in "ConsumeCode= [[a],[b],]", where a and b are the items'
	    // own strings.
	    String re = "ResponseSessionRsp [serviceNumber=" + this.serviceNumber + ", ConsumeCode= [";
	    StringBuffer sb = new StringBuffer();
	    Iterator i = this.consumeCodes.iterator();
	    while (i.hasNext()) {
	      sb.append("[");
	      ConsumeItem ci = (ConsumeItem)i.next();
	      sb.append(ci);
	      sb.append("],");
	    }
	    re = re + sb.toString();
	    return re + "]";
	  }

	// Rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
