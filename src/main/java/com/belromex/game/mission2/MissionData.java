package com.belromex.game.mission2;

/**
 * Mission data the server pushes with the mission list (push 7001): the prop a mission transfer
 * takes.
 */
public class MissionData {
	public static String missionTransferProp;
}
