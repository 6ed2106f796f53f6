/*
 * TimeSlot subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.TimeSlot;

public class PetMessage extends TimeSlot {
    public PetMessage() {
    }
}
