/*
 * GameMode subclass with no additions. BagMessage fills its skillList with these.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.GameMode;

public class SkillMessage extends GameMode {
    public SkillMessage() {
    }
}
