/*
 * Folder message with an extra Goods reference, goods4, that starts null.
 */
package com.belromex.game.client.element;

import com.gartaro.game.message.Folder;

public class GoodsMessage extends Folder {
	public Goods goods4 = null;

	public GoodsMessage() {
	}
}
