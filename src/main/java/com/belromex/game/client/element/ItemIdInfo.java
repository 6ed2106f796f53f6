/*
 * BaseInfo with three extra id strings, each preset to "-1".
 */
package com.belromex.game.client.element;

public class ItemIdInfo extends BaseInfo {
	public String firstId = "-1";
	public String secondId = "-1";
	public String thirdId = "-1";
}
