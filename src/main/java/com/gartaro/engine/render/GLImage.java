package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.res.ResAsynManager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * class GLImage
 * 
 */
public class GLImage extends Image {

	// texture parameters
	protected int		texWidth;
	protected int		texHeight;

	// texture blend factors
	protected int[]	blendFactors	= { GL10.GL_MODULATE, GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA };

	// takes ownership of bitmap
	protected boolean	ownsBitmap		= false;

	// texture name
	protected int		textureId		= 0;

	/**
	 * Creates a new, empty image texture.
	 */
	public GLImage() {
		super();
	}// GLImage()

	/**
	 * Creates a new image texture.
	 * 
	 * @param ownsBitmap determines if this image takes ownership of the bitmap or not
	 *           If it does, then the bitmap is recycled once the texture is created
	 */
	protected GLImage(Bitmap bitmap, boolean ownsBitmap) {
		// generate the texture
		if (bitmap != null && !bitmap.isRecycled()) {
			setBitmap(bitmap, ownsBitmap);
			// Off the GL thread the upload is only queued; the texture id stays 0 until flushLoads
			// runs.
			GLHelper.queueLoad(this);
		} else {
			// failed to load
			textureId = 0;
		}// if
	}// GLImage()


	public void loadTexture() {
		// reset state
		textureId = 0;

		// try to generate the texture
		textureId = GLHelper.createTexture(bitmap);
		// The bitmap is recycled only after a successful upload, so a failed load keeps it for
		// another try.
		if (textureId != 0 && ownsBitmap) {
			recycleBitmap(bitmap);
			bitmap = null;
		}// if

		Logger.debug("GLImage::generateTexture(), textureId: ", "" + textureId);
		if (textureId != 0) {
			state = ResAsynManager.LoadState.LoadOK;
		}// if
		// re-apply the cached texture state
		GLHelper.restoreTextureState();
	}// loadTexture()

	private void setBitmap(Bitmap bitmap, boolean ownsBitmap) {
		// set image info
		this.bitmap = bitmap;
		width = this.bitmap.getWidth();
		height = this.bitmap.getHeight();
		textureId = 0;
		this.ownsBitmap = ownsBitmap;

		// Sizes are rounded up to powers of two, e.g. 100x60 becomes 128x64; width and height keep
		// the image size.
		texWidth = nextPowerOfTwo(width);
		texHeight = nextPowerOfTwo(height);

		if (texWidth != width || texHeight != height) {

			Bitmap mbitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(mbitmap);

			canvas.save();
			// The image is drawn at the top-left; the rest of the larger bitmap stays empty.
			canvas.drawBitmap(this.bitmap, 0, 0, null);

			if (ownsBitmap) {
				recycleBitmap(this.bitmap);
			}
			this.bitmap = mbitmap;
			this.ownsBitmap = true;
		}
	}


	public void decode() {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = ConnectionFactory.openInput(path);
			if (inputStream == null) {
				// When no stream is available, the image stays without a bitmap and nothing is
				// queued.
				return;
			}
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException ignore) {
			ignore.printStackTrace();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			setBitmap(bitmap, true);
			GLHelper.queueLoad(this);
		} else {
			textureId = 0;
		}
	}



	/**
	 * Creates an image texture that takes ownership of the bitmap.
	 */
	public GLImage(Bitmap bitmap) {
		this(bitmap, true);
	}// GLImage()


	// Returns the next POT value greater than or equal to the specified value. num: value whose POT must be calculated
	private static int nextPowerOfTwo(int num) {
		// Returns 1 for num <= 1; e.g. 100 gives 128 and 128 gives 128.
		int pot = 1;
		while (num > pot) {
			pot <<= 1;
		}// while
		return pot;
	}// nextPowerOfTwo()

	// get methods

	/**
	 * Returns the height of the texture. Note that this value may not be the actual height of the image if it had to be resized during
	 * creation.
	 */
	public int getTexHeight() {
		return texHeight;
	}// getTexHeight()

	/**
	 * Returns the width of the texture. Note that this value may not be the actual width of the image if it had to be resized during
	 * creation.
	 */
	public int getTexWidth() {
		return texWidth;
	}// getTexWidth()

	/**
	 * Returns the texture id to which this image maps.
	 */
	public int getTextureId() {
		return textureId;
	}// getTexture()

	protected void onUnload() {
		super.onUnload();
		// The id is cleared before it is queued, so a second unload queues nothing; the delete
		// happens in flushTextureDeletes.
		if (textureId != 0) {
			int tID = textureId;
			textureId = 0;
			GLHelper.queueTextureDelete(tID);
		}// if
	}// onUnload()

	
	public Graphics getGraphics() {
		return null;
	}

}// class GLImage
