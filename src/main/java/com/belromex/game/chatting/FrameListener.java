/*
 * Callback invoked after a drawable advances to its next animation frame.
 */
package com.belromex.game.chatting;

public interface FrameListener {
  public void onFrameChanged();
}
