/*
 * Marks connections that can open both input and output streams.
 */
package com.gartaro.engine.io;

public interface DuplexConnection extends InputConnection, OutputConnection {
}
