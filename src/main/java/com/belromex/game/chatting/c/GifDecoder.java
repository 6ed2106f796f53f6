package com.belromex.game.chatting.c;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * Class GifDecoder - Decodes a GIF stream into one or more frames.
 */
public class GifDecoder {

	// LZW decoder working arrays
	protected int transparentIndex;		// transparent color index in color table
	protected short[] prefixTable;
	protected byte[] suffixTable;
	protected byte[] pixelStack;
	protected byte[] pixelIndices;
	
	/** Frames read from current file. */
	protected Vector frames;
	
	/** Full image width. */
	protected int screenWidth;
	
	/** Full image height. */
	protected int screenHeight;	
	
	// global color table used
	protected boolean hasGlobalColorTable; 
	
	protected int globalColorTableSize;
	
	/** GCT save here. */
	protected int[] globalColorTable;
	
	/** Current LCT. */
	protected int[] localColorTable;
	
	/** Current active color table. */
	protected int[] activeColorTable;	
	
	// background color index
	protected int bgIndex;	
	
	// background color
	protected int bgColor;	
	
	protected int pixelAspect;
	protected boolean hasLocalColorTable;
	protected boolean interlaced;
	protected int localColorTableSize;
	
	// ........ Fields required for the current frame ...............
	protected int frameX, frameY;
	protected int frameWidth, frameHeight;
	
	// ........ Fields required to hold information pertinent to ...
	// ........ the previous frames to be able to take care of disposal methods
	protected int lastDisposal = 0;	
	
	// previous frame left
	protected int prevX;	
	
	// previous frame top
	protected int prevY;	
	
	protected int prevWidth;
	protected int prevHeight;	
	
	protected Bitmap prevImage;
	protected Bitmap currentImage;
	
	// background color in previous frame
	protected int previousBgColor;	
	
	/** 
	 * Number of loops 
	 *   0 means infinite loop, missing means no loops, otherwise iterate specified times.
	 */
	protected int loopCount = 1;	

	protected byte[] block = new byte[256];
	
	/** The size of the block most recently read into the {@link #block} array. */
	protected int blockSize = 0;	

	// Last graphic control extension info
	protected int disposalMethod = 0;
	protected boolean hasTransparency = false;	
	
	/** Delay in milliseconds. */
	protected int delay = 0;	

	/** Current read input stream */
	protected InputStream input;				
	
	/** Read status code (0 = no errors). */
	protected int status;
	
	protected int frameCount;

	/**
	 * Gets the display duration of the specified frame in milliseconds.
	 * 
	 * @param index frame index
	 * @return delay of the frame, or -1 if the index is out of range
	 */
	public int getFrameDelay(int index) {
		delay = -1;
		if ((index >= 0) && (index < frameCount)) {
			GifFrame frame = ((GifFrame)frames.elementAt(index));
			delay = frame.delay;
		}
		
		return delay;
	}

	/**
	 * Gets the number of frames read from file.
	 * @return frame count
	 */
	public int getFrameCount() {
		return frameCount;
	}

	/**
	 * Creates new frame image from current data (and previous
	 * frames as specified by their disposition codes).
	 */
	protected void composeFrame() {
		int width = screenWidth, height = screenHeight;
		int[] image = new int[width * height];

		if (lastDisposal > 0) {
			if (lastDisposal == 3) {
				// use image before last
				int n = frameCount - 2;
				if (n > 0) {
					n -= 1;
					prevImage = getFrame(n);
				} else {
					prevImage = null;
				}
			}
			
			if (prevImage != null) {
				prevImage.getPixels(image, 0, 
						width, 0, 0, width, height);
				
				if (lastDisposal == 2) {
					// fill last image rect area with background color
					int c = 0;
					if (!hasTransparency) {
						c = previousBgColor;
					}
					
					for (int i = 0; i < prevHeight; i++) {
						int n1 = (prevY + i) * width + prevX;
						int n2 = n1 + prevWidth;
						
						for (int k = n1; k < n2; k++) {
							image[k] = c;
						}
					}
				}
			}
		}
		
		// copy each source line to the appropriate place in the destination
		int pass = 1;
		int inc = 8;
		int iline = 0;
		
		for (int i = 0; i < frameHeight; i++) {
			int line = i;
			
			if (interlaced) {
				if (iline >= frameHeight) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
					default:
					}
				}

				line = iline;
				iline += inc;
			}
			
			line += frameY;
			if (line < screenHeight) {
				int k = line * screenWidth;
				int dx = k + frameX; // start of line in dest
				int dlim = dx + frameWidth; // end of dest line
				
				if ((k + screenWidth) < dlim) {
					dlim = k + screenWidth; // past dest edge
				}
				
				int sx = i * frameWidth; // start of line in source
				
				while (dx < dlim) {
					// map color and insert in destination
					int index = ((int) pixelIndices[sx++]) & 0xff;
					int c = activeColorTable[index];
					if (c != 0) {
						image[dx] = c;
					}
					
					dx++;
				}
			}
		}

		currentImage = Bitmap.createBitmap(image,
				screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Gets the image contents of the specified frame.
	 * 
	 * @param frameIndex index of frame, range [0, getFrameCount)
	 * @return frame of image
	 */
	public Bitmap getFrame(int frameIndex) {
		if (frameCount <= 0) {
			return null;
		}
		
		int n = frameIndex % frameCount;
		return ((GifFrame) frames.elementAt(n)).image;
	}

	/**
	 * Reads GIF image from stream.
	 * 
	 * @param is containing GIF file.
	 * @return read status code (0 = no errors)
	 */
	public int decode(InputStream is) {
		resetState();

		if (is != null) {
			input = is;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount <= 0) {
					// Image file contains no frames
					status = 1;
				}
			}
		} else {
			// No input stream.
			status = 2;
		}

		try {
			is.close();
		} catch (Exception e) {
		}
		
		return status;
	}

	/**
	 * Decodes LZW image data into pixel array Actual parsing of the LZW encoded
	 * data.
	 */
	protected void decodeLzw() {
		int nullCode = -1;
		int npix = frameWidth * frameHeight;
		int available, count, i, datum, bits;
		int codeSize, codeMask;
		int firstCode, oldCode, clearCode;
		int p, pi;

		if (pixelIndices == null || pixelIndices.length < npix) {
			pixelIndices = new byte[npix];
		}

		if (prefixTable == null) {
			prefixTable = new short[4096];
		}
		
		if (suffixTable == null) {
			suffixTable = new byte[4096];
		}
		
		if (pixelStack == null) {
			pixelStack = new byte[4097];
		}

		// initialize GIF data stream decoder.
		int dataSize = readByte();
		if (dataSize > 11) {
			status = 1; // code size exceeds the 4096-entry tables
			return;
		}
		clearCode = 1 << dataSize;
		int endOfInformationCode = clearCode + 1;
		available = clearCode + 2;
		codeSize = dataSize + 1;
		codeMask = (1 << codeSize) - 1;
		for (i = 0; i < clearCode; i++) {
			prefixTable[i] = 0;
			suffixTable[i] = (byte) i;
		}

		// decode GIF pixel stream
		datum = bits = count = i = pi = 0;
		firstCode = 0;
		oldCode = nullCode;
		p = 0;
		final int maxCodes = 4096;
		int top = 0;
		while (i < npix) {
			if (top == 0) {
				if (bits < codeSize) {
					// Load bytes until we have enough bits
					if (count == 0) {
						// Read a new buffer
						count = readBlock();
						if (count <= 0) {
							break;
						}
						
						p = 0;
					}
					
					datum += (((int) block[p]) & 0xff) << bits;
					bits += 8;
					p++;
					count--;
					
					continue;
				}

				// Get the next code
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				// Interpret the code
				if ((code > available) || (code == endOfInformationCode)) {
					break;
				}
				
				if (code == clearCode) {
					// reset decoder
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clearCode + 2;
					oldCode = nullCode;
					continue;
				}
				
				if (oldCode == nullCode) {
					pixelStack[top++] = suffixTable[code];
					oldCode = code;
					firstCode = code;
					continue;
				}
				
				int inCode = code;
				if (code == available) {
					pixelStack[top++] = (byte) firstCode;
					code = oldCode;
				}
				
				while (code > clearCode) {
					pixelStack[top++] = suffixTable[code];
					code = prefixTable[code];
				}

				firstCode = (int) suffixTable[code] & 0xff;

				// Add a new string to the string table,
				if (available >= maxCodes) {
					break;
				}
				
				pixelStack[top++] = (byte) firstCode;
				prefixTable[available] = (short) oldCode;
				suffixTable[available] = (byte) firstCode;
				available++;
				if (((available & codeMask) == 0) && (available < maxCodes)) {
					codeSize++;
					codeMask += available;
				}
				
				oldCode = inCode;
			}

			// Pop a pixel off the pixel stack.
			top--;
			pixelIndices[pi++] = pixelStack[top];
			i++;
		}

		while (pi < npix) {
			// clear missing pixels
			pixelIndices[pi++] = 0;
		}
	}

	/**
	 * Returns true if an error was encountered during reading/decoding
	 */
	protected boolean hasError() {
		return (status != 0);
	}

	/** Resets frame state for reading next image. */
	protected void resetState() {
		status = 0;
		frameCount = 0;
		frames = new Vector();
		
		globalColorTable = null;
		localColorTable = null;
	}

	/**
	 * Reads a single byte from the input stream.
	 */
	protected int readByte() {
		int avail = 0;
		try {
			avail = input.read();
		} catch (Exception e) {
			status = 1;
		}
		
		return avail;
	}

	/**
	 * Reads next variable length block from input.
	 * 
	 * @return number of bytes stored in {@link #block}
	 */
	protected int readBlock() {
		blockSize = readByte();
		
		int n = 0;
		if (blockSize > 0) {
			try {
				while (n < blockSize) {
					int count;
					count = input.read(block, n, blockSize - n);
					if (count == -1)
						break;
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (n < blockSize) {
				status = 1;
			}
		}
		
		return n;
	}

	/**
	 * Reads color table as 256 RGB integer values
	 *
	 * @param ncolors
	 *            int number of colors to read
	 * @return int array containing 256 colors (packed ARGB with full alpha)
	 */
	protected int[] readColorTable(int ncolors) {
		int nolen = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nolen];
		int n = 0;
		try {
			n = input.read(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (n < nolen) {
			status = 1;
		} else {
			tab = new int[256]; // max size to avoid bounds checks
			int i = 0;
			int j = 0;
			while (i < ncolors) {
				int r = ((int) c[j++]) & 0xff;
				int g = ((int) c[j++]) & 0xff;
				int b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		
		return tab;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 */
	protected void readContents() {
		// read GIF file content blocks
		boolean done = false;
		while (!(done || hasError())) {
			switch (readByte()) { 
			case 0x2C: // image separator
				readFrame();
				break;
				
			case 0x21: // extension
				switch (readByte()) {
				case 0xf9: // graphics control extension
					readGraphicControl();
					break;
					
				case 0xff: // application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					
					if (app.equals("NETSCAPE2.0")) {
						readLoopCount();
					} else {
						skipBlock(); // don't care
					}
					break;
					
				case 0x01: // plain text extension
					skipBlock(); // don't care
					break;
					
				case 0xfe:// comment extension
					skipBlock();
					break;
					
				default: // uninteresting extension
					skipBlock();
				}
				
				break;

			case 0x3b: // terminator
				done = true;
				break;
			default:
				// bad byte
				status = 1;
			}
		}
	}

	/**
	 * Reads Graphics Control Extension values
	 */
	protected void readGraphicControl() {
		readByte(); // block size

		int packed = readByte(); // packed fields
		
		disposalMethod = (packed & 0x1c) >> 2; // disposal method
		if (disposalMethod == 0) {
			disposalMethod = 1; // elect to keep old image if discretionary
		}
		
		hasTransparency = (packed & 1) != 0;
		delay = readShort() * 10; // delay in milli-seconds
		transparentIndex = readByte(); // transparent color index
		readByte(); // block terminator
	}

	/**
	 * Reads GIF file header information.
	 */
	protected void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}

		if (!id.startsWith("GIF")) {
			status = 1;
			return;
		}

		readLogicalScreen();
		if (hasGlobalColorTable && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);
			if (globalColorTable != null) {
				bgColor = globalColorTable[bgIndex];
			}
		}
	}

	/**
	 * Reads next frame image
	 */
	protected void readFrame() {
		int transparentColor = 0; // transparent color if given

		frameX = readShort(); // (sub)image position & size
		frameY = readShort();
		frameWidth = readShort();
		frameHeight = readShort();
		if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
				|| frameX + frameWidth > screenWidth
				|| frameY + frameHeight > screenHeight
				|| (long) screenWidth * screenHeight > Integer.MAX_VALUE) {
			status = 1; // frame does not fit the logical screen
			return;
		}
		int packed = readByte();
		
		hasLocalColorTable = (packed & 0x80) != 0; // local color table flag
		localColorTableSize = (int) Math.pow(2, (packed & 0x07) + 1);
		interlaced = (packed & 0x40) != 0; // interlace flag

		if (hasLocalColorTable) {
			localColorTable = readColorTable(localColorTableSize);
			activeColorTable = localColorTable;
		} else {
			// make global table active
			activeColorTable = globalColorTable; 
			
			if (bgIndex == transparentIndex) {
				bgColor = 0;
			}
		}

		if (activeColorTable == null) {
			status = 1; // no color table defined
		}

		if (hasTransparency && !hasError()) {
			transparentColor = activeColorTable[transparentIndex];
			activeColorTable[transparentIndex] = 0; // set transparent color if specified
		}

		if (!hasError()) {
			decodeLzw();
			skipBlock();

			if (!hasError()) {
				frameCount++;
				currentImage = Bitmap.createBitmap(screenWidth, 
						screenHeight, Bitmap.Config.ARGB_8888); 					// create new image to receive frame data
				composeFrame();						// create image contains current frame
				
				// add image to frame list
				frames.addElement(new GifFrame(currentImage, delay)); 		
				
				if (hasTransparency) {
					activeColorTable[transparentIndex] = transparentColor; 	// reset previous transparent color
				}
				
				saveState();
			}
		}
	}

	/** 
	 * Reads Logical Screen Descriptor. 
	 */
	protected void readLogicalScreen() {
		screenWidth = readShort(); // logical screen size
		screenHeight = readShort();
		
		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0; // 1: global color table flag
		
		// gct size
		globalColorTableSize = 2 << (packed & 7);
		
		bgIndex = readByte(); // background color index
		pixelAspect = readByte(); // pixel aspect ratio
	}
	
	/** 
	 * Reads "Netscape" local extension block to determine number of iterations.
	 * Stores as {@link #loopCount} member.
	 */
	protected void readLoopCount() {
		// read until zero-size block reached.
		do {
			readBlock();
			if (block[0] == 1) {
				// loop count sub-block
				int b1 = ((int) block[1]) & 0xff;
				int b2 = (int) block[2] & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while ((blockSize > 0) && !hasError());
	}

	/**
	 * Reads next 16-bit value, LSB first
	 */
	protected int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Save current frame information/state.
	 */
	public void saveState() {
		lastDisposal = disposalMethod;
		prevX = frameX;
		prevY = frameY;
		prevWidth = frameWidth;
		prevHeight = frameHeight;
		prevImage = currentImage;
		previousBgColor = bgColor;
		
		// reset graphics control vars.
		disposalMethod = 0;
		hasTransparency = false;
		delay = 0;
		localColorTable = null;
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	protected void skipBlock() {
		do {
			readBlock();
		} while ((blockSize > 0) && !hasError());
	}
}
