/*
 * Base type of the connection hierarchy; its only requirement is close, which may throw
 * IOException.
 */
package com.gartaro.engine.io;

import java.io.IOException;

public interface Connection {
	public void close() throws IOException;
}
