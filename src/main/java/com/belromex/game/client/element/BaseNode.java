package com.belromex.game.client.element;

import com.gartaro.game.message.Aptitude;

/**
 * Aptitude with the splash value the character sheet shows.
 */
public class BaseNode extends Aptitude {
    public int splash;

    public BaseNode() {
    }
}
