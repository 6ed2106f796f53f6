/*
 * Stand-in for the telecom fee SDK's EgameFeeViewStatus (missing from the tree): which page of the
 * web cashier shows.
 */
package com.branovex.webfee;

public enum EgameFeeViewStatus {
	CHARGE_TYPE, CARD_CHINA_MOBILE, CARD_CHINA_TELECOM, CARD_CHINA_UNICOM, AIDOU_CHARGE
}
