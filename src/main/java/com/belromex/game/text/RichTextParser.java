/*
 * Converts a markup string into TextLine rows and draws them. parseRich cuts the source at <br>
 * and turns each segment into a blank, item box, rule, icon or word-wrapped text row, taking a
 * trailing <c> or <r> as alignment. Text goes through splitSegments for color tags, is cut with
 * fitCount, and is packed by buildRow. Icon elements draw the static players that loadIcons fills
 * lazily.
 */
package com.belromex.game.text;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Font;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RichTextParser {
	/**
	 * Shared by every measurement; each helper sets the text size itself before measuring.
	 */
	public static Font metrics = Font.getDefault();
	/**
	 * Shared by all icons of a kind and null until loadIcons runs; the two dakong players use
	 * sequences 0 and 1 of one file.
	 */
	public static SpritePlayer dakongIcon = null;
	public static SpritePlayer dakongAltIcon = null;
	public static SpritePlayer lianqiIcon = null;
	public static SpritePlayer chuanchengIcon = null;

	public static TextLine[] parseRich(String source, int maxWidth,
			int lineHeight, int fontSize) {
		// A null source gives null, not an empty array.
		if (source == null)
			return null;
		System.out.println(source);

		// Only "<BR>" and "<br>" break rows. split drops trailing empty strings, so "a<br><br>b"
		// yields a blank row in the middle but "a<br>" yields no trailing one.
		source = source.replace("<BR>", "<br>");
		String[] segments = source.split("<br>");

		ArrayList lines = new ArrayList();

		ArrayList pending = new ArrayList();

		ArrayList rowElements = new ArrayList();

		TextLine line = null;

		TextElement element = null;

		metrics.setTextSize(fontSize);
		for (String segment : segments)
			if (segment.equals("")) {
				line = new TextLine();
				line.height = lineHeight;
				lines.add(line);
			} else if (segment.startsWith("<i")) {
				byte align = 0;
				align = parseAlign(segment);
				if (align != 0)
					segment = segment.substring(0,
							segment.length() - 3);
				ItemBoxElement itemBox = null;
				itemBox = new ItemBoxElement();
				// This drops "<i" and the last ">": "<isword><c>" becomes "<isword>" and then
				// "sword", the name passed to loadGoodsAnimation.
				segment = segment.substring(2,
						segment.length() - 1);
				itemBox.anim = new SpritePlayer(
						GameUtils.loadGoodsAnimation(segment));
				itemBox.width = 64;
				rowElements.add(itemBox);
				// Item rows have a fixed height of 44 whatever lineHeight is.
				line = buildRow(rowElements, align, maxWidth, 44);
				lines.add(line);
			} else if (segment.startsWith("<hr")) {
				byte align = 0;
				align = parseAlign(segment);
				if (align != 0)
					segment = segment.substring(0,
							segment.length() - 3);
				element = new UnderlineElement();
				element.width = maxWidth;
				rowElements.add(element);
				line = buildRow(rowElements, align, maxWidth,
						lineHeight);
				lines.add(line);
			} else if ((segment.startsWith("<ci"))
					|| (segment.startsWith("<ri>"))
					|| (segment.startsWith("<wi>"))
					|| (segment.startsWith("<lq>"))
					|| (segment.startsWith("<cc>"))) {
				byte align = 0;
				align = parseAlign(segment);
				if (align != 0)
					segment = segment.substring(0,
							segment.length() - 3);
				// Splitting on ">" leaves each tag without its bracket, so "<ri><lq>" gives "<ri"
				// and "<lq" in one row. Pieces matching no tag are skipped.
				String[] tags = segment.split(">");
				for (String tag : tags)
					if (tag.indexOf("<ci") != -1) {
						AnimIcon icon = new AnimIcon();
						try {
							icon.anim = new SpritePlayer(
									AppConfig.getResCache()
											.load(AppState.uiPath
													+ "ui_game/" + tag.substring(3)
													+ ".anm"));
							icon.anim.play();
						} catch (Exception e) {
							e.printStackTrace();
							icon.anim = new SpritePlayer(
									AppConfig.getResCache()
											.load(AppState.uiPath
													+ "ui_game/dakong.anm"));
							icon.anim.play();
						}
						rowElements.add(icon);
					} else if (tag.equals("<ri")) {
						DakongIcon icon = new DakongIcon();
						rowElements.add(icon);
					} else if (tag.equals("<wi")) {
						WiIcon icon = new WiIcon();
						rowElements.add(icon);
					} else if (tag.equals("<lq")) {
						LianqiIcon icon = new LianqiIcon();
						rowElements.add(icon);
					} else if (tag.equals("<cc")) {
						ChuanchengIcon icon = new ChuanchengIcon();
						rowElements.add(icon);
					}
				line = buildRow(rowElements, align, maxWidth,
						lineHeight);
				lines.add(line);
			} else {
				byte align = 0;
				align = parseAlign(segment);
				if (align != 0)
					segment = segment.substring(0,
							segment.length() - 3);
				// splitSegments clears pending first, so nothing carries over from the previous
				// segment.
				splitSegments(pending, segment, fontSize);
				int rowWidth = 0;
				// Wrap the text into rows no wider than maxWidth
				while (pending.size() > 0) {
					Object current = (TextElement) pending.get(0);
					pending.remove(0);
					rowWidth += ((TextElement) current).width;
					// On overflow, the element joins the row and fitCount finds the cut point; the
					// tail returns to the front of pending. For example, with maxWidth 100,
					// 10-wide characters, "abcd" then "efghijkl": the total passes 100 at index 6
					// of the second, so the row is "abcd"+"efghij" and "kl" starts the next.
					if (rowWidth > maxWidth) {
						rowElements.add(current);
						int splitIndex = fitCount(rowElements, maxWidth, fontSize);

						try {
							TextElement rest = makeText(
									((TextElement) current).text
											.substring(splitIndex), ((TextElement) current).color,
									fontSize);

							pending.add(0, rest);
						} catch (Exception e) {
							e.printStackTrace();
						}
						((TextElement) current).text = ((TextElement) current).text
								.substring(
										0,
										splitIndex > ((TextElement) current).text
												.length() ? ((TextElement) current).text
												.length() : splitIndex);
						((TextElement) current).width = metrics
								.stringWidth(((TextElement) current).text);

						// The cut element is remeasured above, so the row's width counts only the
						// head.
						line = buildRow(rowElements, align, maxWidth,
								lineHeight);
						lines.add(line);
						rowWidth = 0;
					} else {
						rowElements.add(current);
					}
				}
				// Whatever fitted without overflow becomes the segment's last row; if the segment
				// ended on an overflow the buffer is empty and no row is added.
				if (rowElements.size() > 0) {
					line = buildRow(rowElements, align, maxWidth,
							lineHeight);
					lines.add(line);
				}
			}
		return (TextLine[]) lines.toArray(new TextLine[0]);
	}

	// A trailing "<c>" centers the row, "<r>" aligns it right
	private static byte parseAlign(String text) {
		int i = 0;
		if (text.endsWith("<c>"))
			i = 1;
		else if (text.endsWith("<r>"))
			i = 2;
		return (byte) i;
	}

	// Index of the first character in the last element that no longer fits into maxWidth
	private static int fitCount(ArrayList row, int maxWidth,
			int fontSize) {
		metrics.setTextSize(fontSize);
		// The total runs over every character of the row in order. The returned index lies in the
		// element where the total first passes maxWidth, or equals the last element's length if it
		// never does.
		int index = 0;
		int total = 0;
		Object iterator = row.iterator();
		while (((Iterator) iterator).hasNext()) {
			TextElement element = (TextElement) ((Iterator) iterator)
					.next();
			for (index = 0; index < element.text.length(); index++) {
				total += metrics.charWidth(element.text.charAt(index));

				if (total > maxWidth)
					break;
			}
			if (total > maxWidth) {
				return index;
			}
		}
		return index;
	}

	/**
	 * Copies the buffer into a new TextLine with the given align, maxWidth and height, then clears
	 * the buffer so the next row starts empty; an empty buffer gives null.
	 */
	private static TextLine buildRow(ArrayList elements, byte align,
			int maxWidth, int height) {
		if (elements.size() > 0) {
			TextLine line = new TextLine();
			line.align = align;
			line.maxWidth = maxWidth;
			line.height = height;
			Iterator iterator = elements.iterator();
			while (iterator.hasNext()) {
				TextElement element = (TextElement) iterator.next();
				line.addElement(element);
			}
			elements.clear();
			return line;
		}
		return null;
	}

	// Splits text on "<#RRGGBBtext>" color tags into plain and colored elements
	private static void splitSegments(ArrayList elements,
			String text, int fontSize) {
		elements.clear();
		// Splitting on "<" removes the bracket: "Hi <#FF0000Red> there" gives "Hi " in color -1,
		// "Red" in argb(255, 0xFF0000), and " there" in -1. A "<" not opening a color tag is
		// dropped and its text kept.
		String[] parts = text.split("<");
		for (String part : parts)
			if (!part.equals("")) {
				int end = part.indexOf(">");
				if ((part.startsWith("#")) && (end >= 0)) {
					String colorTag = part
							.substring(0, end);
					int rgb = 0;
					// Characters 1 to 6 are parsed as hex RGB. Non-hex digits, or a tag shorter
					// than seven characters, throw, and neither this method nor parseRich catches
					// it.
					rgb = Integer.parseInt(colorTag.substring(1,
							7), 16);
					elements.add(makeTextElement(
							colorTag.substring(7), 255, rgb,
							fontSize));
					if (end + 1 <= part.length() - 1)
						elements.add(makeText(
								part.substring(end + 1,
										part.length()), -1,
								fontSize));
				} else {
					elements.add(makeText(part, -1,
							fontSize));
				}
			}
	}

	private static TextElement makeTextElement(String text, int alpha,
			int rgb, int fontSize) {
		TextElement textElement = new TextElement();
		textElement.text = text;
		textElement.color = argb(alpha, rgb);
		textElement.lineHeight = fontSize;
		metrics.setTextSize(fontSize);
		textElement.width = metrics.stringWidth(text);
		return textElement;
	}

	public static TextElement makeText(String text, int color,
			int fontSize) {
		TextElement textElement = new TextElement();
		textElement.text = text;
		textElement.color = color;
		textElement.lineHeight = fontSize;
		metrics.setTextSize(fontSize);
		textElement.width = metrics.stringWidth(text);
		return textElement;
	}

	public static int argb(int alpha, int rgb) {
		// Alpha is masked to 8 bits and placed in the top byte; rgb is OR-ed in unmasked, so it
		// must fit 24 bits: argb(255, 0x00FF00) is 0xFF00FF00.
		return (alpha & 0xFF) << 24 | rgb;
	}

	public static void drawRich(Graphics graphics, TextLine[] lines,
			int x, int y, boolean underlined) {
		if ((lines == null) || (lines.length == 0))
			return;
		// Starting half a row down puts each row's y at its middle when rows share one height;
		// every row uses anchor 6.
		y += (lines[0].height >> 1);
		for (TextLine line : lines) {
			line.drawRow(graphics, x, y, 6,
					underlined);
			y += line.height;
		}
	}

	public static void drawRich(Graphics graphics, TextLine[] lines,
			int x, int y) {
		if ((lines == null) || (lines.length == 0))
			return;

		y += (lines[0].height >> 1);
		for (TextLine line : lines) {
			line.drawRow(graphics, x, y, 6,
					false);
			y += line.height;
		}
	}

	public static void drawRichAligned(Graphics graphics, TextLine[] lines,
			int x, int y, int anchor) {
		// Only the length is checked, so lines must be non-null here; the caller's anchor replaces
		// anchor 6.
		if (lines.length == 0)
			return;
		int rowY = y + (lines[0].height >> 1);
		for (TextLine line : lines) {
			line.drawRow(graphics, x, rowY, anchor,
					false);
			rowY += line.height;
		}
	}

	public static void restoreScreenSize(Graphics graphics) {
		Font font = graphics.getFont();
		int width = font.getScreenWidth();
		int height = font.getScreenHeight();
		if ((width != font.getScreenWidth()) || (height != font.getScreenHeight()))
			Font.resetScreen(width, height, 16);
	}

	public static void loadIcons() {
		// Each player is created once and kept; icon draw methods call this while their player is
		// null.
		if (dakongIcon == null) {
			dakongIcon = new SpritePlayer(AppConfig.getResCache()
					.load(AppState.uiPath + "ui_game/dakong.anm"));
			dakongIcon.setSequence(0);
			dakongIcon.play();
		}
		if (dakongAltIcon == null) {
			dakongAltIcon = new SpritePlayer(AppConfig.getResCache()
					.load(AppState.uiPath + "ui_game/dakong.anm"));
			dakongAltIcon.setSequence(1);
			dakongAltIcon.play();
		}
		if (lianqiIcon == null) {
			lianqiIcon = new SpritePlayer(AppConfig.getResCache()
					.load(AppState.uiPath + "ui_game/lianqi.anm"));
			lianqiIcon.play();
		}
		if (chuanchengIcon == null) {
			chuanchengIcon = new SpritePlayer(AppConfig.getResCache()
					.load(AppState.uiPath + "ui_game/chuancheng.anm"));
			chuanchengIcon.play();
		}
	}

	public static void releaseIcons() {
		// Calls update on the two dakong players when they exist; the lianqi and chuancheng
		// players are not touched.
		if (dakongIcon != null)
			dakongIcon.update();
		if (dakongAltIcon != null)
			dakongAltIcon.update();
	}
}
