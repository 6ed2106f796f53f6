/*
 * Marker type over DuplexConnection, with no members of its own.
 */
package com.gartaro.engine.io;

public interface SocketLikeConnection extends DuplexConnection {
}
