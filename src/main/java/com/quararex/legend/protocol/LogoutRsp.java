/*
 * One-byte logout result, written and read as a single signed byte.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogoutRsp implements Message2 {
	private byte result;

	@Override
	public void write(DataOutputStream o) throws IOException {
		o.writeByte(this.result);
	}

	/**
	 * Declares no checked exception. An IOException from the stream, such as end of data, still
	 * reaches the caller unwrapped through sneakyThrow.
	 */
	public void read(DataInputStream i) {
		try {
			this.result = i.readByte();
		}catch (Throwable ex) {
			// sneakyThrow never returns; the throw keyword only satisfies the compiler.
			throw sneakyThrow(ex);
		}
	}

	@Override
	public String toString() {
		return "\nLogoutRsp:{result:" + this.result + "}\n";
	}

	// Rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
