/*
 * MBGuildBase subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.MBGuildBase;

public class ChannelMessage extends MBGuildBase {
    public ChannelMessage() {
    }
}
