/*
 * Marker type over Connection, with no members of its own.
 */
package com.gartaro.engine.io;

public interface StreamConnection extends Connection {
}
