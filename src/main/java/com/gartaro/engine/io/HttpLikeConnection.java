/*
 * Marker type over ReadableConnection, with no members of its own.
 */
package com.gartaro.engine.io;

public interface HttpLikeConnection extends ReadableConnection {
}
