/*
 * Times a cooldown against the wall clock: start stores a duration in milliseconds and the start
 * instant, and isFinished compares the elapsed time with it.
 */
package com.belromex.game.role;

import com.gartaro.engine.sprite.SpritePlayer;

public class Cooldown {
    public SpritePlayer image;

    public int x;
    public int y;
    public byte kind;
    private int duration;
    private long startTime;

    public Cooldown(byte kind) {
        this.kind = kind;
    }

    public void start(int duration) {
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Also true before any start, since duration is then 0; e.g. start(500) at t=1000 counts as
     * finished from t=1501.
     */
    public boolean isFinished() {
        return duration <= 0 || System.currentTimeMillis() - startTime > duration;
    }

}
