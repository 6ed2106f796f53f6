package com.solnonia.myplaysdk;

public enum Consts$ResponseCode {
    RESULT_OK,
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

        public static Consts$ResponseCode fromCode(int index) {
            final Consts$ResponseCode[] values = values();

            if (index < 0 || index >= values.length) {
                return RESULT_ERROR;
            }

            return values[index];
        }
	}
