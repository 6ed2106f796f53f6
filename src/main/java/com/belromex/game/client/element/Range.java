/*
 * Pair of short min and max values with optional text forms.
 */
package com.belromex.game.client.element;

public class Range {
	public short min;
	public short max;
	public String minText = null;
	public String maxText = null;
}
