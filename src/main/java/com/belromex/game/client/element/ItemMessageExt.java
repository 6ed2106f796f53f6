/*
 * PrayOption subclass with no additions. SubListMessage builds its subItems from these.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.PrayOption;

public class ItemMessageExt extends PrayOption {

    public ItemMessageExt() {
    }
}
