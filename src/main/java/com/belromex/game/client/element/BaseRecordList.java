/*
 * BuyOption subclass that adds no fields or behavior.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.BuyOption;

public class BaseRecordList extends BuyOption {
    public BaseRecordList() {
    }
}
