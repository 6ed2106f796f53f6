/*
 * Tracks the current frame of a source animation for one host view. The animator calls nextFrame,
 * which wraps the index modulo the frame count and notifies a listener that asks the host to
 * redraw. Duration and frame lookups read the source at the current index.
 */
package com.belromex.game.chatting;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Wrapper for {@link AnimationDrawable} to support synchronization with host {@link View} 
 */
public class ExpressionDrawable extends AnimationDrawable {

  private AnimationDrawable source = null;
  View hostView = null;
  private int currentFrame = 0;
  private FrameListener frameListener = null;
  
  public ExpressionDrawable(AnimationDrawable source, View view) {
    this.source = source;
    this.hostView = view;
    this.frameListener = new ViewRefreshListener(this);
  }
  
  public void nextFrame() {
    // With 4 frames, for example, index 3 goes back to 0.
    currentFrame = (currentFrame + 1) % source.getNumberOfFrames();
    if (this.frameListener != null) {
      this.frameListener.onFrameChanged();
    }
  }
  
  public int getCurrentDuration() {
    return source.getDuration(currentFrame);
  }
  
  public Drawable getFrameDrawable() {
    return source.getFrame(currentFrame);
  }
  
  public boolean isHostShown() {
    return hostView.isShown();
  }
  
}
