package com.belromex.game.client.element;

import com.gartaro.game.message.Aptitude;

/**
 * Aptitude with the splash value the character sheet shows.
 */
public class BaseNode extends Aptitude {
    /** Display offsets and size, copied from the role description. */
    public short offsetX, offsetY, width, height;

    public int splash;

    public BaseNode() {
    }
}
