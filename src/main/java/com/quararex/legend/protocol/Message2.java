/*
 * Common contract for every message: each one serializes its own fields onto a DataOutputStream.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public interface Message2 {
	public void write(DataOutputStream out) throws IOException;
}
