/*
 * Wraps a decoded Android bitmap as an Image. decode opens the stream at the image's path, decodes
 * it and sets the bitmap, width, height and load state, and a bitmap given to the constructor is
 * taken the same way.
 */
package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.res.ResAsynManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image of the 2D render mode: the decoded bitmap itself.
 */
public class BitmapImage extends Image {

	public BitmapImage() {
		super();
	}

	public BitmapImage(Bitmap bitmap) {
		setBitmap(bitmap);
	}

	private void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap, as BitmapFactory returns for undecodable data, leaves the size and state
		// unchanged, so the image is not marked loaded.
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			state = ResAsynManager.LoadState.LoadOK;
		}
	}

	@Override
	public void decode() {
		try {
			InputStream in = ConnectionFactory.openInput(path);
			if (in == null) {
				// With no stream, decode returns without touching any state.
				return;
			}
			Bitmap decoded = BitmapFactory.decodeStream(in);
			in.close();
			setBitmap(decoded);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Graphics getGraphics() {
		return null;
	}
}
