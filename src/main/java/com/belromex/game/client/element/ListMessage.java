/*
 * ExchangeUnit message with an untyped entries list that the constructor sets to null.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.ExchangeUnit;

import java.util.ArrayList;

public class ListMessage extends ExchangeUnit {
    public ArrayList entries;

    public ListMessage() {
        entries = null;
    }
}
