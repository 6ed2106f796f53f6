/*
 * Connection that can hand out a DataOutputStream for writing.
 */
package com.gartaro.engine.io;

import java.io.DataOutputStream;
import java.io.IOException;

public interface OutputConnection extends Connection {
	public DataOutputStream openDataOutput() throws IOException;
}
