/*
 * A cost amount tagged with a type byte; only the amount has a getter, which the cost reminder
 * reads.
 */
package com.belromex.game.chatting;

public class CostInfo {
    public static byte TYPE_FIRST = 1;
    public static byte TYPE_SECOND = 2;

    private int amount;
    private byte type;

    public CostInfo(byte type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
