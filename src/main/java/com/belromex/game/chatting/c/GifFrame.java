package com.belromex.game.chatting.c;

import android.graphics.Bitmap;

/**	
 * Frame of GIF animation. 
 */

class GifFrame {

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}

	/** Frame image. */
	public Bitmap image;
	
	/** Frame delay in milliseconds. */
	public int delay; 
}
