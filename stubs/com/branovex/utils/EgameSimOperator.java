/*
 * Stand-in for the telecom fee SDK's EgameSimOperator (missing from the tree): whether a SIM is
 * China Telecom's (MCC+MNC 46003, 46005, 46011), the only one the phone bill fee works on.
 */
package com.branovex.utils;

public class EgameSimOperator {

	private static final String[] CHINA_TELECOM = { "46003", "46005", "46011" };

	public static boolean isChinaTelecom(String imsi) {
		if (imsi == null) {
			return false;
		}
		for (String prefix : CHINA_TELECOM) {
			if (imsi.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isTelfareSupported(String simOperator) {
		return isChinaTelecom(simOperator);
	}
}
