package com.belromex.game.client.element;

import com.gartaro.game.message.Aptitude;

/**
 * Adds no fields or behavior to Aptitude; only the type differs.
 */
public class BaseNode extends Aptitude {
    public BaseNode() {
    }
}
