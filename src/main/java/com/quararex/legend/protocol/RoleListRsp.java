/*
 * Role list response: a result byte, followed by a role count byte and that many RoleInfo records
 * only when result is 1.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoleListRsp implements Message2 {
	private byte result;
	private List roleInfos;

	public void read(DataInputStream i) {
		try {
			this.result = i.readByte();
			// A new empty list is made on every read, even when result is not 1, so getRoleInfos()
			// returns non-null after any read that gets past the first byte.
			this.roleInfos = new ArrayList();
			if (this.result == 1) {
				// The count is a signed byte, so only 0 to 127 roles round-trip. A wire value of
				// 200 reads as -56, and the loop then runs zero times.
				byte e = i.readByte();
				for (int j = 0; j < e; j++) {
					RoleInfo roleInfo = new RoleInfo();
					roleInfo.read(i);
					this.roleInfos.add(roleInfo);
				}
			}
		}catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void write(DataOutputStream o) throws IOException {
		o.writeByte(this.result);
		if (this.result == 1 && this.roleInfos != null && this.roleInfos.size() > 0) {
			// writeByte keeps only the low eight bits of the size.
			o.writeByte(this.roleInfos.size());
			Iterator i = this.roleInfos.iterator();

			while (i.hasNext()) {
				RoleInfo roleInfo = (RoleInfo) i.next();
				roleInfo.write(o);
			}
		} else if (this.result == 1) {
			// With no roles, this writes a one-byte zero count.
			o.writeByte(0);
		}

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// roleInfos is null only before read(), and then no role text is added.
		if (this.roleInfos != null) {
			for (int i = 0; i < this.roleInfos.size(); ++i) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(((RoleInfo) this.roleInfos.get(i)).toString());
			}
		}

		return "\nRoleListRsp:{result:" + this.result + ", roleInfos:{" + sb.toString() + "}}\n";
	}

	public byte getResult() {
		return this.result;
	}

	public List getRoleInfos() {
		return this.roleInfos;
	}

	// Rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
