/*
 * Named, labelled group that holds an array of TextGroup children.
 */
package com.belromex.game.client.element;

public class ItemGroup {
	public String name = null;

	public String label = null;

	public TextGroup[] children = null;
}
