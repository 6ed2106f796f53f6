/*
 * A pooled floating number: value, image style, screen position and rise state, plus a wall-clock
 * life set by start.
 */
package com.belromex.game.role;

import com.gartaro.engine.render.Image;

public class FloatText {
    public int value;

    public Image style;

    public byte riseOffset;

    public byte riseSpeed;

    public int x;
    public int y;

    private int life;

    private long startTime;

    public void start(int life) {
        this.life = life;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * DamageTextPool moves and draws a text only while this returns true.
     */
    public boolean isExpired() {
        return life <= 0 || System.currentTimeMillis() - startTime > life;
    }
}
