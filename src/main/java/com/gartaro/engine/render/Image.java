/*
 * Describes an image resource and reads its size and format from the PNG or JPEG file header
 * before the pixels are decoded. loadImage creates a BitmapImage or GLImage according to the
 * render mode and stores the suffixed path. It then fills width, height, bit depth and the alpha
 * flags from the header. Last it calls load, which runs the subclass's decode. onUnload recycles
 * the held bitmap.
 */
package com.gartaro.engine.render;

import android.graphics.Bitmap;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.res.AsyncTarget;
import com.gartaro.engine.res.ResItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * @title		对图片资源的描述
 */
public abstract class Image extends ResItem implements AsyncTarget {

	public static String			basePath			= null;

	// 用于解析的magicNumber
	static final int				PNG_magic_1		= 0x89;
	static final int				PNG_magic_2		= 0x50;
	static final byte[]			PNG_magic		= { 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };
	static final int				JPG_magic_1		= 0xFF;
	static final int				JPG_magic_2		= 0xD8;

	private static final byte	FORMAT_JPEG		= 0;
	private static final byte	FORMAT_PNG		= 1;

	// 类型定义
	private static final byte	TRUECOLOR		= 2;
	/**
	 * These are colour-type values from the PNG header. A value of 6 also sets hasAlpha, and both
	 * values triple the bit depth that was read, so 8 becomes 24.
	 */
	private static final byte	ALPHA				= 6;

	// 规格参数
	private int						format;
	protected int					width;
	protected int					height;
	private int						colorType;
	private int						bitDepth;
	private boolean				transparent;
	private boolean				hasAlpha			= false;
	/**
	 * When true, readJpegHeader reads 0xFFFE segments into a throwaway array instead of skipping
	 * them with in.skip.
	 */
	private boolean				skipComments	= true;

	// 当前图片的路径
	protected String				path				= "";
	// 图片的位图
	protected Bitmap				bitmap;
	
	// 标志当前资源是否已经被查询资源管理器塞到队列中
	private boolean 				ready;

	// 释放位图
	protected void onUnload() {
		// Nulling the field keeps a second unload from reaching the recycled bitmap. GLImage calls
		// this before it queues its texture delete.
		if (bitmap != null) {
			recycleBitmap(bitmap);
			bitmap = null;
		}// if
	}// onUnload()

	public void load(){
		// 格式转换
		decode();
	}

	/**
	 * This is empty here, so load does nothing unless a subclass such as GLImage overrides it.
	 */
	public void decode() {
		// 子类实现相关操作
	}// decode()

	// ****************************************************************************

	// 获取图片的宽度和高度
	public int getWidth() {
		return width;
	}// getWidth()

	public int getHeight() {
		return height;
	}// getHeigth()

	// ****************************************************************************

	protected static void recycleBitmap(final Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}// if
	}// recycleBitmap()

	// ****************************************************************************

	public static Image createImage(final int width, final int height) {
		return wrapBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}// createImage()

	public static Image wrapBitmap(final Bitmap bitmap) {
		// The render mode is read on each call, and any mode other than these two yields null.
		if (AppConfig.RenderMode.RENDER_MODE_2D == AppConfig.getRenderMode()) {
			return new BitmapImage(bitmap);
		} else if (AppConfig.RenderMode.RENDER_MODE_OPENGL == AppConfig.getRenderMode()) {
			return new GLImage(bitmap);
		} else {
			return null;
		}
	}// wrapBitmap()

	public static Image create() {
		if (AppConfig.RenderMode.RENDER_MODE_2D == AppConfig.getRenderMode()) {
			return new BitmapImage();
		} else if (AppConfig.RenderMode.RENDER_MODE_OPENGL == AppConfig.getRenderMode()) {
			return new GLImage();
		} else {
			return null;
		}
	}// create()

	public static Image loadImage(String path) throws IOException {
		final Image ret = create();
		try {
			// decode later opens ret.path, so the suffixed path must be stored here. The header
			// result is not checked, so an unrecognised file still reaches load.
			ret.readHeader(ret.path = path + AppConfig.getLimSuffix());
			ret.load();
		} catch (OutOfMemoryError err) {
			// on OOM the image is returned without a bitmap
		}
		return ret;
	}// loadImage()

	/**
	 * A length of zero returns true.
	 */
	private boolean matchBytes(final byte[] source, int sourceOffset, final byte[] target, int targetOffset, int length) {
		while (length-- > 0) {
			if (source[sourceOffset++] != target[targetOffset++]) {
				return false;
			}// if
		}// while
		return true;
	}// matchBytes()

	private int readInt32(final byte[] array, int offset) {
		// Bytes are read big-endian, so 00 00 01 40 gives 320.
		return ((array[offset++] & 0xFF) << 24) | ((array[offset++] & 0xFF) << 16) | ((array[offset++] & 0xFF) << 8) | (array[offset] & 0xFF);
	}// readInt32()

	private int readInt16(final byte[] array, int offset) {
		return ((array[offset++] & 0xFF) << 8) | (array[offset] & 0xFF);
	}// readInt16()

	protected boolean readHeader(final String path) throws IOException {
		final InputStream in = ConnectionFactory.openInput(path);
		boolean ret = false;
		try {
			// The type is chosen by substring, with .png tested before .jpg. Any other path
			// returns false without reading, and the finally block closes the stream either way.
			if (path.indexOf(".png") != -1) {
				ret = readPngHeader(in);
			} else if (path.indexOf(".jpg") != -1) {
				ret = readJpegHeader(in);
			}// if
		} finally {
			in.close();
		}
		return ret;
	}// readHeader()

	protected boolean readPngHeader(final InputStream in) throws IOException {
		boolean ret = false;
		int magic1 = in.read() & 0xFF;
		int magic2 = in.read() & 0xFF;
		if (magic1 == PNG_magic_1 && magic2 == PNG_magic_2) {
			// The buffer takes file bytes 2 to 28, and a short read leaves ret false. Width and
			// height come from buffer offsets 14 and 18, which are file bytes 16 to 23.
			final byte[] buffer = new byte[PNG_magic.length + 21];
			if (in.read(buffer) == buffer.length) {
				if (matchBytes(buffer, 0, PNG_magic, 0, PNG_magic.length)) {
					format = FORMAT_PNG;
					width = readInt32(buffer, 14);
					height = readInt32(buffer, 18);
					bitDepth = buffer[22] & 0xFF;
					colorType = buffer[23] & 0xFF;
					if (colorType == ALPHA) {
						hasAlpha = true;
					}// if
					if (colorType == TRUECOLOR || colorType == ALPHA) {
						bitDepth *= 3;
					}// if
					transparent = ((buffer[26] & 0xFF) != 0);
					ret = true;
				}// if
			}// if
		}// if
		return ret;
	}// readPngHeader()

	protected boolean readJpegHeader(final InputStream in) throws IOException {
		boolean ret = false;
		hasAlpha = false;
		int magic1 = in.read() & 0xFF;
		int magic2 = in.read() & 0xFF;
		if (magic1 != JPG_magic_1 || magic2 != JPG_magic_2) {
			return ret;
		}// if
		// Each segment starts with a two-byte type whose high byte must be 0xFF, then a two-byte
		// size that counts the size bytes themselves. Skipping size - 2 therefore reaches the next
		// segment. End of stream or a bad type returns false.
		while (true) {
			final byte[] buffer = new byte[12];
			if (in.read(buffer, 0, 4) != 4) {
				return ret;
			}// if
			final int size = readInt16(buffer, 2);
			final int type = readInt16(buffer, 0);
			if ((type & 0xFF00) != 0xFF00) {
				return ret;
			}// if
			if (type == 0xFFE0) {
				if (size < 14) {
					return ret;
				}// if
				if (in.read(buffer, 0, 12) != 12) {
					return ret;
				}// if
				// The two size bytes plus the 12 just read make 14, so size - 14 skips the rest of
				// the segment.
				in.skip(size - 14);
			} else {
				// 跳过注释段
				if (skipComments && size > 2 && type == 0xFFFE) {
					byte[] comment = new byte[size - 2];
					if (in.read(comment, 0, size - 2) != size - 2) {
						return false;
					}// if
				} else if (type >= 0xFFC0 && type <= 0xFFCF && type != 0xFFC4 && type != 0xFFC8) {
					// This branch handles types 0xFFC0 to 0xFFCF except 0xFFC4 and 0xFFC8. The 6
					// bytes give height at offset 1, width at offset 3, and depth as byte 0 times
					// byte 5, e.g. 8 × 3 = 24. Finding this segment ends the walk.
					if (in.read(buffer, 0, 6) != 6) {
						return ret;
					}// if
					format = FORMAT_JPEG;
					bitDepth = (buffer[0] & 0xFF) * (buffer[5] & 0xFF);
					transparent = (type == 65474 || type == 65478 || type == 65482 || type == 65486);
					width = readInt16(buffer, 3);
					height = readInt16(buffer, 1);
					ret = true;
					return ret;
				} else {
					in.skip(size - 2);
				}// if
			}// if
		}// while
	}// readJpegHeader()

	public boolean hasAlpha() {
		return hasAlpha;
	}// hasAlpha()

	public void setHasAlpha(boolean hasAlpha) {
		this.hasAlpha = hasAlpha;
	}// setHasAlpha()

	@Override
	public synchronized void setQueued(boolean isQueued) {
		this.ready = isQueued;
	}


	/**
	 * GLImage returns null here, so callers cannot assume that a drawing context exists.
	 */
	public abstract Graphics getGraphics();

}// class Image
