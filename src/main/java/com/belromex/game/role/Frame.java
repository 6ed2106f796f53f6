/*
 * Plain holder for an offset, a size and an optional SpritePlayer, with no behaviour of its own.
 */
package com.belromex.game.role;

import com.gartaro.engine.sprite.SpritePlayer;

public class Frame {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public SpritePlayer image = null;

    public Frame() {
    }
}
