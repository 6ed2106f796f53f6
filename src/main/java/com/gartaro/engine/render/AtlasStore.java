package com.gartaro.engine.render;

import android.graphics.Point;
import android.graphics.Rect;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The OpenGL ES 1 Graphics: draws on the GL thread through GLHelper's cached state, on the logical
 * screen of AppConfig (the game view's projection). Every quad lists its corners bottom-left,
 * bottom-right, top-right, top-left, and its texture coordinates in the same order. Images are
 * drawn as they are; sprite parts (drawTexture), text and shapes are tinted by the current colour.
 */
public class AtlasStore extends Graphics {

	/**
	 * For each image transform (0 none, 1 flip vertically, 2 flip horizontally, 3 turn 180
	 * degrees, 4 flip and turn 270, 5 turn 90, 6 turn 270, 7 flip and turn 90, turning clockwise),
	 * the source corner drawn at each corner of the quad.
	 */
	private static final int[][]	CORNERS			= { { 0, 1, 2, 3 }, { 3, 2, 1, 0 }, { 1, 0, 3, 2 }, { 2, 3, 0, 1 },
			{ 2, 1, 0, 3 }, { 1, 2, 3, 0 }, { 3, 0, 1, 2 }, { 0, 3, 2, 1 } };

	private static final int		WHITE			= 0xFFFFFFFF;

	private FloatBuffer				vertexBuffer;
	private FloatBuffer				texCoordBuffer;
	private final float[]			quad			= new float[8];
	private final float[]			uvs				= new float[8];

	private int						color			= WHITE;
	private float					lineWidth		= 1f;
	private float					opacity			= 1f;
	private int						drawMode		= 0;
	// texture environment mode, source and destination blend factors of drawTexture
	private final int[]				blendFunc		= { GL10.GL_MODULATE, GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA };

	private int						clipX, clipY, clipWidth, clipHeight;

	private CharacterAtlas			characters;

	public AtlasStore() {
		setFont(new Font());
		clipWidth = AppConfig.getScreenWidth();
		clipHeight = AppConfig.getScreenHeight();
		ensureCapacity(64);
	}

	// ---------------------------------------------------------------------------------------
	// geometry shared with the sprites and the tile batches

	/**
	 * Texture coordinates of the rectangle r of a texWidth x texHeight texture.
	 */
	public static void computeUvs(Rect r, int texWidth, int texHeight, float[] out) {
		computeTexCoords(r.left, r.top, r.width(), r.height(), 0, texWidth, texHeight, out);
	}

	/**
	 * Texture coordinates of the rectangle (x, y, width, height) of a texture, turned by the image
	 * transform.
	 */
	public static void computeTexCoords(int x, int y, int width, int height, int transform, int texWidth, int texHeight,
			float[] out) {
		float u0 = Texture2D.toU(x, texWidth);
		float u1 = Texture2D.toU(x + width, texWidth);
		float v0 = Texture2D.toV(y, texHeight);
		float v1 = Texture2D.toV(y + height, texHeight);
		float[] corners = { u0, v1, u1, v1, u1, v0, u0, v0 };
		int[] order = CORNERS[transform & 7];
		for (int i = 0; i < 4; i++) {
			out[2 * i] = corners[2 * order[i]];
			out[2 * i + 1] = corners[2 * order[i] + 1];
		}
	}

	/**
	 * Corners of a width x height image placed at (x, y) by anchor; turns by 90 or 270 degrees
	 * (transforms 4 to 7) swap width and height.
	 */
	public static void computeVertices(int width, int height, int transform, int x, int y, int anchor, float[] out) {
		if ((transform & 7) >= 4) {
			int w = width;
			width = height;
			height = w;
		}
		Point offset = computeAnchorOffset(width, height, anchor);
		float left = x + offset.x;
		float top = y + offset.y;
		setQuad(out, left, top, left + width, top + height);
	}

	private static void setQuad(float[] out, float left, float top, float right, float bottom) {
		out[0] = left;
		out[1] = bottom;
		out[2] = right;
		out[3] = bottom;
		out[4] = right;
		out[5] = top;
		out[6] = left;
		out[7] = top;
	}

	// ---------------------------------------------------------------------------------------
	// state

	public void setDrawMode(int mode) {
		drawMode = mode;
	}

	public void setBlendFunc(int envMode, int source, int destination) {
		blendFunc[0] = envMode;
		blendFunc[1] = source;
		blendFunc[2] = destination;
	}

	@Override
	public void setColor(int argb) {
		color = argb;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public void setLineWidth(float w) {
		lineWidth = w;
	}

	@Override
	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	@Override
	public Font getFont() {
		return font;
	}

	@Override
	public void fillRect(int x, int y, int w, int h) {
		clipX = x;
		clipY = y;
		clipWidth = w;
		clipHeight = h;
		GL10 gl = GLHelper.getGL();
		if (gl == null) {
			return;
		}
		// The logical screen is stretched over the surface, whose long side is the width.
		float sx = AppConfig.getScreenWidth() > 0 ? (float) AppConfig.getLongSide() / AppConfig.getScreenWidth() : 1f;
		float sy = AppConfig.getScreenHeight() > 0 ? (float) AppConfig.getShortSide() / AppConfig.getScreenHeight() : 1f;
		GLHelper.enableScissor();
		gl.glScissor((int) (x * sx), (int) (AppConfig.getShortSide() - (y + h) * sy), (int) Math.ceil(w * sx),
				(int) Math.ceil(h * sy));
	}

	@Override
	public int getHeight() {
		return clipX;
	}

	@Override
	public int getDepth() {
		return clipY;
	}

	@Override
	public int getWidth() {
		return clipWidth;
	}

	@Override
	public int getState() {
		return clipHeight;
	}

	/**
	 * The distance from the top of a line of text to its baseline in the current font.
	 */
	@Override
	public int getOffset() {
		return font.getBaseline();
	}

	// ---------------------------------------------------------------------------------------
	// images

	/**
	 * Draws a sprite part: the quad at vertices with the texture coordinates uvs, tinted by the
	 * current colour and blended as setBlendFunc says.
	 */
	public void drawTexture(Image image, float[] uvs, float[] vertices) {
		GLImage texture = (GLImage) image;
		if (drawMode == 0) {
			if (texture.getTextureId() == 0) {
				return;
			}
			beginTextured(texture.getTextureId(), blendFunc, color);
		} else {
			beginFlat(color);
		}
		draw(GL10.GL_TRIANGLE_FAN, vertices, uvs, 4);
	}

	/**
	 * Draws the tiles of a map batch (x, y, u, v per vertex, six indices a tile) moved by (dx, dy).
	 */
	public void drawBatch(VertexBuffer batch, float dx, float dy) {
		GL10 gl = GLHelper.getGL();
		if (batch.getVboId() == 0 || batch.getTexture() == 0) {
			return;
		}
		GL11 gl11 = (GL11) gl;
		beginTextured(batch.getTexture(), blendOf(GL10.GL_MODULATE), WHITE);
		GLHelper.enableVertexArray();
		GLHelper.enableTexCoordArray();
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, batch.getVboId());
		gl11.glVertexPointer(2, GL10.GL_FLOAT, 16, 0);
		gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 16, 8);
		gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, batch.getIboId());
		gl.glPushMatrix();
		gl.glTranslatef(dx, dy, 0);
		gl11.glDrawElements(GL10.GL_TRIANGLES, batch.getSlot(), GL10.GL_UNSIGNED_SHORT, 0);
		gl.glPopMatrix();
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
	}

	@Override
	public void drawImage(Image image, int x, int y, int anchor) {
		if (image != null) {
			drawImageRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
		}
	}

	@Override
	public void drawImageRegion(Image image, int x_src, int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {
		GLImage texture = (GLImage) image;
		if (texture == null || texture.getTextureId() == 0) {
			return;
		}
		computeVertices(width, height, transform, x_dest, y_dest, anchor, quad);
		computeTexCoords(x_src, y_src, width, height, transform, texture.getTexWidth(), texture.getTexHeight(), uvs);
		beginTextured(texture.getTextureId(), texture.blendFactors, WHITE);
		draw(GL10.GL_TRIANGLE_FAN, quad, uvs, 4);
	}

	/**
	 * Draws the region src of the image through the transform, its top-left corner at the origin.
	 */
	@Override
	public void drawImageTransformed(Image image, Rect src, AffineTransform transform) {
		GLImage texture = (GLImage) image;
		if (texture == null || texture.getTextureId() == 0) {
			return;
		}
		setQuad(quad, 0, 0, src.width(), src.height());
		if (transform != null) {
			transform.transform(quad, 0, quad, 0, 4);
		}
		computeUvs(src, texture.getTexWidth(), texture.getTexHeight(), uvs);
		beginTextured(texture.getTextureId(), texture.blendFactors, WHITE);
		draw(GL10.GL_TRIANGLE_FAN, quad, uvs, 4);
	}

	// ---------------------------------------------------------------------------------------
	// text

	/**
	 * Anchors: 4 left, 8 right, 1 centre horizontally; 16 top, 32 bottom, 64 baseline, 2 centre
	 * vertically; 0 is top left.
	 */
	@Override
	public void drawText(String str, int x, int y, int anchor) {
		if (str == null || str.length() == 0) {
			return;
		}
		if (anchor == 0) {
			anchor = 20;
		}
		int width = font.stringWidth(str);
		int height = font.getHeight();
		float left = x;
		float top = y;
		if ((anchor & 0x01) != 0) {
			left -= width / 2;
		} else if ((anchor & 0x08) != 0) {
			left -= width;
		}
		if ((anchor & 0x02) != 0) {
			top -= height / 2;
		} else if ((anchor & 0x20) != 0) {
			top -= height;
		} else if ((anchor & 0x40) != 0) {
			top -= font.getBaseline();
		}
		if (characters == null) {
			characters = new CharacterAtlas();
		}
		float scale = paint.getTextSize() / CharacterAtlas.TEXT_SIZE;
		float glyphHeight = characters.baseline * scale;
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (Character.isWhitespace(ch)) {
				left += font.charWidth(ch);
				continue;
			}
			GlyphCell cell = characters.getGlyph(ch);
			float glyphWidth = cell.baseline * scale;
			if (characters.texture.getTextureId() != 0) {
				setQuad(quad, left, top, left + glyphWidth, top + glyphHeight);
				beginTextured(characters.texture.getTextureId(), blendOf(GL10.GL_MODULATE), color);
				draw(GL10.GL_TRIANGLE_FAN, quad, cell.uvCoords, 4);
			}
			left += glyphWidth;
		}
	}

	// ---------------------------------------------------------------------------------------
	// shapes, in the current colour

	/**
	 * A line from (x1, y1) to (x2, y2).
	 */
	@Override
	public void drawRect(int x1, int y1, int x2, int y2) {
		float[] p = { x1, y1, x2, y2 };
		beginFlat(color);
		GLHelper.getGL().glLineWidth(lineWidth);
		draw(GL10.GL_LINES, p, null, 2);
	}

	/**
	 * The outline of the rectangle (x, y, width, height).
	 */
	@Override
	public void clearRect(int x, int y, int width, int height) {
		setQuad(quad, x, y, x + width, y + height);
		beginFlat(color);
		GLHelper.getGL().glLineWidth(lineWidth);
		draw(GL10.GL_LINE_LOOP, quad, null, 4);
	}

	/**
	 * Fills the rectangle (x, y, width, height).
	 */
	@Override
	public void drawFrame(int x, int y, int width, int height) {
		setQuad(quad, x, y, x + width, y + height);
		beginFlat(color);
		draw(GL10.GL_TRIANGLE_FAN, quad, null, 4);
	}

	/**
	 * Fills the triangle (x1, y1), (x2, y2), (x3, y3).
	 */
	@Override
	public void drawPatch(int x1, int y1, int x2, int y2, int x3, int y3) {
		float[] p = { x1, y1, x2, y2, x3, y3 };
		beginFlat(color);
		draw(GL10.GL_TRIANGLES, p, null, 3);
	}

	/**
	 * A sector of the circle around (cx, cy): from angle start to angle end (0 straight up,
	 * clockwise) in steps of step radians; filled, or its outline.
	 */
	@Override
	public void transform(double cx, double cy, double start, double end, double step, double radius, boolean filled) {
		if (end <= start || radius <= 0) {
			return;
		}
		int steps = step > 0 ? (int) Math.ceil((end - start) / step) : 1;
		float[] p = new float[2 * (steps + 2)];
		p[0] = (float) cx;
		p[1] = (float) cy;
		for (int i = 0; i <= steps; i++) {
			double a = Math.min(start + i * step, end);
			p[2 * i + 2] = (float) (cx + radius * Math.sin(a));
			p[2 * i + 3] = (float) (cy - radius * Math.cos(a));
		}
		beginFlat(color);
		GLHelper.getGL().glLineWidth(lineWidth);
		draw(filled ? GL10.GL_TRIANGLE_FAN : GL10.GL_LINE_LOOP, p, null, steps + 2);
	}

	// ---------------------------------------------------------------------------------------

	private int withOpacity(int argb) {
		if (opacity >= 1f) {
			return argb;
		}
		int alpha = (int) (ColorUtil.getAlpha(argb) * Math.max(0f, opacity));
		return ColorUtil.argb(alpha, ColorUtil.getRed(argb), ColorUtil.getGreen(argb), ColorUtil.getBlue(argb));
	}

	private void beginTextured(int textureId, int[] blend, int argb) {
		GLHelper.enableTexture();
		GLHelper.bindTexture(textureId);
		GLHelper.setTexEnvMode(blend[0]);
		GLHelper.setBlendFunc(blend[1], blend[2]);
		GLHelper.setColor(withOpacity(argb));
	}

	/**
	 * Blending of the colour-tinted draws: GLHelper.setColor premultiplies the colour when
	 * AppConfig.isEnabled(), so the source factor is then one.
	 */
	private static int[] blendOf(int envMode) {
		return new int[] { envMode, AppConfig.isEnabled() ? GL10.GL_ONE : GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA };
	}

	private void beginFlat(int argb) {
		GLHelper.disableTexture();
		int[] blend = blendOf(GL10.GL_MODULATE);
		GLHelper.setBlendFunc(blend[1], blend[2]);
		GLHelper.setColor(withOpacity(argb));
	}

	private void ensureCapacity(int floats) {
		if (vertexBuffer == null || vertexBuffer.capacity() < floats) {
			vertexBuffer = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			texCoordBuffer = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		}
	}

	private void draw(int mode, float[] vertices, float[] texCoords, int count) {
		GL10 gl = GLHelper.getGL();
		ensureCapacity(2 * count);
		vertexBuffer.clear();
		vertexBuffer.put(vertices, 0, 2 * count).position(0);
		texCoordBuffer.clear();
		if (texCoords != null) {
			texCoordBuffer.put(texCoords, 0, 2 * count);
		}
		texCoordBuffer.position(0);
		GLHelper.enableVertexArray();
		GLHelper.enableTexCoordArray();
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glDrawArrays(mode, 0, count);
	}
}
