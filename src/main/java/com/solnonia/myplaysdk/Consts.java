/*
 * Constant holder with two enums that turn integer codes into states, mapping any out-of-range
 * code to a fallback instead of throwing.
 */
package com.solnonia.myplaysdk;

public class Consts {

    public static long invalidId = -1;

    public enum PurchaseState {

        PURCHASED,
        CANCELED,
        REFUNDED;

        /**
         * Maps by declaration order: 0 gives PURCHASED and 2 gives REFUNDED, while 3 or -1 give
         * CANCELED.
         */
        public static PurchaseState fromIndex(int index) {
            final PurchaseState[] values = values();

            if (index < 0 || index >= values.length) {
                return CANCELED;
            }

            return values[index];
        }

    }

    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR;

            /**
             * 0 gives RESULT_OK and 6 gives RESULT_ERROR; any value below 0 or above 6 also gives
             * RESULT_ERROR.
             */
            public static ResponseCode fromCode(int index) {
                final ResponseCode[] values = values();

                if (index < 0 || index >= values.length) {
                    return RESULT_ERROR;
                }

                return values[index];
            }
    	}
}
