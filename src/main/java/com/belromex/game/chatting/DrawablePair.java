/*
 * Holds two drawables, one for the normal state and one for the pressed state. Both start as null,
 * and each getter returns whatever its setter last stored.
 */
package com.belromex.game.chatting;

import android.graphics.drawable.Drawable;

public class DrawablePair {
  
  private Drawable normalDrawable   = null;
  private Drawable pressedDrawable  = null;

  public Drawable getNormalDrawable() {
    return normalDrawable;
  }

  public void setNormalDrawable(Drawable normalDrawable) {
    this.normalDrawable = normalDrawable;
  }

  public Drawable getPressedDrawable() {
    return pressedDrawable;
  }

  public void setPressedDrawable(Drawable pressedDrawable) {
    this.pressedDrawable = pressedDrawable;
  }
  
}
