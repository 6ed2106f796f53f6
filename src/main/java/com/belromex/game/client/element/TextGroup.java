/*
 * Titled group whose items list starts empty rather than null.
 */
package com.belromex.game.client.element;

import java.util.ArrayList;

public class TextGroup {
	public String title = null;

	public ArrayList items = new ArrayList();
}
