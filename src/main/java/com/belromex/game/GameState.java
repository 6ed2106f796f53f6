/*
 * Base for game scenes: update, render, onEvent and onResume default to doing nothing, while every
 * subclass must supply onDispose.
 */
package com.belromex.game;

import com.gartaro.engine.render.Graphics;

import java.util.Vector;

public abstract class GameState {
  public void update() {
  }

  public void render(Graphics g) {
  }

  public void onEvent(int eventType, Vector data) {
  }

  public void onResume() {
  }

  public abstract void onDispose();
}
