/*
 * Pairs a text label with min and max integer values.
 */
package com.belromex.game.client.element;

public class CountedLabel {
	public int min;
	public int max;
	public String label = null;
}
