/*
 * Stand-in for GamePlus' AuthConstants (missing from the tree): the request headers that carry the
 * client's identity to the GamePlus server.
 */
package com.nornetia.gameplus.network.auth;

public class AuthConstants {
	public static final String REQUEST_HEADER_VERSION = "gl-version";
	public static final String REQUEST_HEADER_SID = "gl-sid";
	public static final String REQUEST_HEADER_GAME_ID = "gl-gameid";
	public static final String REQUEST_HEADER_GAME_SEED = "gl-gameseed";
	public static final String REQUEST_HEADER_GAME_SKEY = "gl-gameskey";
	public static final String REQUEST_HEADER_MARKET = "gl-market";
	public static final String REQUEST_HEADER_LAN = "gl-lan";
}
