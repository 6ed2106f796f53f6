/*
 * Holds an id and entry texts, preset to -1 and "-1" until assigned.
 */
package com.belromex.game.client.element;

public class BaseInfo {
	public long id = -1L;
	public String tag = "-1";
	public String nameText = "-1";
	public String desc = "-1";
	public String iconText = "-1";
	public String extraText = "-1";
	public String bindText = "-1";
}
