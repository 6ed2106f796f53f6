package com.solnonia.myplaysdk;

public enum Consts$PurchaseState {

    PURCHASED,
    CANCELED,
    REFUNDED;

    public static Consts$PurchaseState fromIndex(int index) {
        final Consts$PurchaseState[] values = values();

        if (index < 0 || index >= values.length) {
            return CANCELED;
        }

        return values[index];
    }

}
