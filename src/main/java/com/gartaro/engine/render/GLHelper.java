package com.gartaro.engine.render;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.res.ResAsynManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GLHelper
 * 
 */
public class GLHelper {

	static {
		// Loaded on first use of the class; if the library cannot be loaded, the class fails to
		// initialise.
		System.loadLibrary("engine_util");
	}

	// GL10 instance
	protected static GL10		gl;

	// scrap texid
	protected static int[]		scratchTextureId	= null;

	// bind texture
	private static int			boundTexture		= 0;

	// texture filter
	private static int			minFilter			= GL10.GL_LINEAR;
	private static int			magFilter			= GL10.GL_LINEAR;

	// Storage for garbage texture IDs to be deleted.
	// This is an optimized structure using an array
	// with the 0th index holding the deleted count.
	private static int[]		textureDeleteQueue	= null;
	private static ArrayList	pendingLoads			= null;

	// buffer delete queue and pending loads
	private static int[]		bufferDeleteQueue		= null;
	public static ArrayList	pendingVboLoads		= null;

	// GL thread
	private static Thread		glThread				= null;

	// object for synchronize
	private static Object		lock					= new Object();

	// cache the state of glEnable(GL10.GL_TEXTURE_2D)
	// cache the state of glEnable(GL10.VERTEX_ARRAY)
	// cache the state of glEnable(GL10.TEXCOORD_ARRAY)
	// cache the state of glEnable(GL10.SCISSOR_TEST)
	private static boolean		textureEnabled		= false;
	private static boolean		vertexArrayEnabled	= false;
	private static boolean		texCoordEnabled		= false;
	private static boolean		scissorEnabled		= false;

	// cache the state of blend factors
	private static int[]		blendFactors			= { -1, -1 };
	private static int			envMode				= -1;
	// cache the state of color
	private static int			color					= 0xFF << 24 | 0x00 << 16 | 0x00 << 8 | 0x00;

	// is parameter cached
	private static boolean		colorSet				= false;
	private static boolean		blendSet				= false;

	/**
	 * Allocates the delete queues and the pending load lists.
	 */
	public static void init() {
		// Slot 0 holds the count, so 127 ids fit before the array has to grow.
		textureDeleteQueue = new int[128];
		textureDeleteQueue[0] = 0;
		pendingLoads = new ArrayList();
		scratchTextureId = new int[1];
		// buffer delete queue and pending loads
		bufferDeleteQueue = new int[32];
		bufferDeleteQueue[0] = 0;
		pendingVboLoads = new ArrayList();
	}// init()

	/**
	 * Sets the minification filter used for new textures.
	 */
	public static void setMinFilter(int filter) {
		minFilter = filter;
	}

	/**
	 * Sets the magnification filter used for new textures.
	 */
	public static void setMagFilter(int filter) {
		magFilter = filter;
	}

	/**
	 * Creates a new texture with the bitmap and returns the texture id
	 */
	public static int createTexture(Bitmap bitmap) {
		int result = 0;
		if (bitmap != null && !bitmap.isRecycled()) {
			enableTexture();
			// Reuses the single-slot scratch array, so init() must have run and this must run on
			// the GL thread.
			gl.glGenTextures(1, scratchTextureId, 0);
			uploadTexture(scratchTextureId[0], bitmap);
			result = scratchTextureId[0];
		}
		return result;
	}// createTexture()

	/**
	 * Uploads the specified bitmap as a texture.
	 */
	protected static void uploadTexture(int id, Bitmap bitmap) {
		bindTexture(id);

		// simple texture parameters
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		// build texture
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}// uploadTexture()

	// batch load/delete methods

	protected static void queueLoad(GLImage glImage) {
		// On the GL thread the texture is created now; otherwise it waits for flushLoads on the GL
		// thread.
		if (isGLThread()) {
			glImage.loadTexture();
		} else {
			synchronized (pendingLoads) {
				pendingLoads.add(glImage);
			}// synchronized
			glImage.state = ResAsynManager.LoadState.Loading;
		}// if
	}// queueLoad()

	protected static void queueTextureDelete(int id) {
		synchronized (lock) {
			// Ids are kept from index 1; when full, the array grows by 10 and the count slot is
			// copied with it.
			if (textureDeleteQueue[0] < (textureDeleteQueue.length - 1)) {
				textureDeleteQueue[++textureDeleteQueue[0]] = id;
			} else {
				int[] adjusted = new int[textureDeleteQueue.length + 10];
				System.arraycopy(textureDeleteQueue, 0, adjusted, 0, textureDeleteQueue.length);
				textureDeleteQueue = null;
				textureDeleteQueue = adjusted;
				textureDeleteQueue[++textureDeleteQueue[0]] = id;
			}// if
		}// synchronized
	}// queueTextureDelete()

	protected static void flushLoads() {
		if (isGLThread()) {
			synchronized (pendingLoads) {
				// Items go out in the order they were queued; queueLoad holds the same lock, so
				// nothing is added during the loop.
				int loads = pendingLoads.size();
				if (loads > 0) {
					GLImage current;
					for (int i = 0; i < loads; i++) {
						current = (GLImage) pendingLoads.remove(0);
						if (current != null) {
							current.loadTexture();
						}// if
					}// for
				}// if
			}// synchronized
		}// if
	}// flushLoads()

	protected static void flushTextureDeletes() {
		synchronized (lock) {
			if (textureDeleteQueue[0] > 0) {
				// Offset 1 skips the count slot; resetting the count reuses the array without
				// clearing it.
				gl.glDeleteTextures(textureDeleteQueue[0], textureDeleteQueue, 1);
				textureDeleteQueue[0] = 0;
			}// if
		}// synchronized
	}// flushTextureDeletes()

	// batchLoadNeedVBO fuctions
	protected static void queueBufferDelete(int id) {
		synchronized (lock) {
			if (bufferDeleteQueue[0] < (bufferDeleteQueue.length - 1)) {
				bufferDeleteQueue[++bufferDeleteQueue[0]] = id;
			} else {
				int[] adjusted = new int[bufferDeleteQueue.length + 10];
				System.arraycopy(bufferDeleteQueue, 0, adjusted, 0, bufferDeleteQueue.length);
				bufferDeleteQueue = null;
				bufferDeleteQueue = adjusted;
				bufferDeleteQueue[++bufferDeleteQueue[0]] = id;
			}// if
		}// synchronized
	}// queueBufferDelete()

	protected static void flushVboLoads() {
		if (isGLThread()) {
			synchronized (pendingVboLoads) {
				int loads = pendingVboLoads.size();
				if (loads > 0) {
					VertexBuffer current;
					for (int i = 0; i < loads; i++) {
						current = (VertexBuffer) pendingVboLoads.remove(0);
						if (current != null) {
							current.upload(gl);
							Logger.debug("GLHelper", "batchLoadNeedVBO, create buffer id: " + current.getVboId());
						}// if
					}// for
				}// if
			}// synchronized
		}// if
	}// flushVboLoads()

	protected static void flushBufferDeletes() {
		synchronized (lock) {
			int length = bufferDeleteQueue[0];
			if (length > 0) {
				((GL11) gl).glDeleteBuffers(length, bufferDeleteQueue, 1);
				for (int i = 0; i < length; i++) {
					Logger.debug("GLHelper", "batchLoadNeedVBO, delete buffer id: " + bufferDeleteQueue[i + 1]);
				}
				bufferDeleteQueue[0] = 0;
			}// if
		}// synchronized
	}// flushBufferDeletes()

	// utility functions

	public static void enableScissor() {
		if (!scissorEnabled) {
			gl.glEnable(GL10.GL_SCISSOR_TEST);
			scissorEnabled = true;
		}// if
	}// enableScissor()

	public static void disableScissor() {
		if (scissorEnabled) {
			gl.glDisable(GL10.GL_SCISSOR_TEST);
			scissorEnabled = false;
		}// if
	}// disableScissor()

	public static void setGL(GL10 _gl) {
		gl = _gl;
		// The calling thread becomes the GL thread; isGLThread stays false until this has run.
		glThread = Thread.currentThread();
	}// setGL()

	public static GL10 getGL() {
		return gl;
	}// getGL()

	public static boolean isGLThread() {
		return (gl != null) && (glThread == Thread.currentThread());
	}// isGLThread()

	// GL setting with record last state

	public static void restoreTextureState() {
		if (textureEnabled) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
		} else {
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		// Sets GL to the cached state unconditionally, for use after GL calls that did not go
		// through this cache.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, boundTexture);
	}// restoreTextureState()

	public static void enableVertexArray() {
		if (!vertexArrayEnabled) {
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			vertexArrayEnabled = true;
		}// if
	}// enableVertexArray()

	public static void enableTexCoordArray() {
		if (!texCoordEnabled) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			texCoordEnabled = true;
		}// if
	}// enableTexCoordArray()

	public static void enableTexture() {
		if (!textureEnabled) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			textureEnabled = true;
		}// if
	}// enableTexture()

	public static void disableTexture() {
		if (textureEnabled) {
			gl.glDisable(GL10.GL_TEXTURE_2D);
			textureEnabled = false;
		}// if
	}// disableTexture()

	public static void bindTexture(int texture) {
		// The cache only matches GL while every bind goes through this method.
		if (boundTexture != texture) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			boundTexture = texture;
		}// if
	}// bindTexture()

	public static void setTexEnvMode(int mode) {
		// The flag makes the first call reach GL even when the mode equals the cached value.
		if (envMode != mode || !blendSet) {
			envMode = mode;
			blendSet = true;
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, envMode);
		}// if
	}// setTexEnvMode()

	public static void setBlendFunc(int ss, int ds) {
		if (blendFactors[0] != ss || blendFactors[1] != ds || !blendSet) {
			blendFactors[0] = ss;
			blendFactors[1] = ds;
			blendSet = false;
			gl.glBlendFunc(blendFactors[0], blendFactors[1]);
		}// if
	}// setBlendFunc()

	public static void setColor(int argb) {
		// colorSet makes the first call reach GL even when argb equals the cached initial value.
		if (color != argb || !colorSet) {
			color = argb;
			colorSet = true;

			int c = color;
			if (AppConfig.isEnabled()) {
				// gl color with premultiplied alpha [R * A, G * A, B * A]

				// rgb color with straight alpha [R, G, B]
				// transformed here to gl color with premultiplied alpha
				int a = ColorUtil.getAlpha(color);
				if (a != 255) {
					int r = ColorUtil.getRed(color);
					int g = ColorUtil.getGreen(color);
					int b = ColorUtil.getBlue(color);
					float al = a / 255F;
					// Multiplies each channel by alpha, e.g. alpha 0x80 with red 0xFF gives red
					// about 0x80.
					c = ColorUtil.argb(a, (int) (r * al), (int) (g * al), (int) (b * al));
				}
			}

			// Unpacks ARGB into the RGBA order glColor4f expects, each channel scaled to 0-1.
			gl.glColor4f(((c >>> 16) & 0xFF) / 255F, ((c >>> 8) & 0xFF) / 255F, ((c >>> 0) & 0xFF) / 255F, ((c >>> 24) & 0xFF) / 255F);
		}// if
	}// setColor()

}// class GLHelper
