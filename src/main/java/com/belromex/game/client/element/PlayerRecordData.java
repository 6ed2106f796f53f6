package com.belromex.game.client.element;

import java.util.ArrayList;

/**
 * The player's arena record from push 1220 (PlayerRecordRsp), kept for the windows that show it.
 */
public class PlayerRecordData {
	public static short level;
	public static String title;
	public static int integral;
	public static int nextLevelIntegral;
	public static int rank;
	public static int exploit;
	public static int win;
	public static int lose;
	public static int drew;
	public static ArrayList<ExtraMessage> fightRecords = new ArrayList<ExtraMessage>();
}
