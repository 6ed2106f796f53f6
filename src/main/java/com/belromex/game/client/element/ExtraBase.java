/*
 * MapTeam subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.MapTeam;

public class ExtraBase extends MapTeam {
    public ExtraBase() {
    }
}
