/*
 * AroundPlayerMessage subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.AroundPlayerMessage;

public class BaseEntry extends AroundPlayerMessage {
    public BaseEntry() {
    }
}
