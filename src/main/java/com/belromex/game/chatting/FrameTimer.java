package com.belromex.game.chatting;

/**
 * Countdown for one animation frame: setInterval stores the length and restarts the clock, and
 * isExpired reports when that many milliseconds have passed.
 */
class FrameTimer {
  int intervalMs;
  long lastUpdateTime;

  public FrameTimer(int i) {
    setInterval(i);
  }

  public boolean isExpired() {
    return System.currentTimeMillis() - lastUpdateTime >= intervalMs;
  }
  
  public void setInterval(int i) {
    intervalMs = i;
    lastUpdateTime = System.currentTimeMillis();
  }
}
