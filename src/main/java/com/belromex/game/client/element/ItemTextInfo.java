/*
 * BaseInfo with one extra free-text field that starts null.
 */
package com.belromex.game.client.element;

public class ItemTextInfo extends BaseInfo {
	public String text;
}
