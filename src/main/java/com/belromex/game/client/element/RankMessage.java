/*
 * RoleMessage subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.RoleMessage;

public class RankMessage extends RoleMessage {
    public RankMessage() {
    }
}
