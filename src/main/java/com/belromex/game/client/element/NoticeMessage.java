/*
 * RelationPlayer subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.RelationPlayer;

public class NoticeMessage extends RelationPlayer {
    public NoticeMessage() {
    }
}
