/*
 * Writes a tiny map file with DataOutputStream, loads it through TileMap and draws part of it into
 * an AtlasStore that records each tile call. The header gives the atlas name town.png, the shorts
 * 2 and 3, a 16 by 16 tile size and two shorts of 64, then six cells in two rows of three: 0, 5,
 * -1 and 3, 4, a cell with the 0x2000 bit set.
 */
package com.gartaro.engine.map;

import static org.junit.Assert.assertEquals;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A map file drawn tile by tile: each cell's atlas index finds its padded source square, empty
 * cells and cells outside the viewport draw nothing, and a flipped cell draws its flipped tile.
 */
@RunWith(RobolectricTestRunner.class)
public class TileMapTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void cellsFindTheirAtlasTilesInsideTheViewport() throws Exception {
		AppConfig.configure(false, AppConfig.RenderMode.RENDER_MODE_2D, null);
		// Static switch, turned off for this test and back on after the assertions.
		TileLayer.batchingEnabled = false;
		File file = dir.newFile("town.map");
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		out.writeByte(1);
		out.writeUTF("town.png");
		out.writeShort(2);
		out.writeShort(3);
		out.writeByte(16);
		out.writeByte(16);
		out.writeShort(64);
		out.writeShort(64);
		for (int cell : new int[] { 0, 5, -1, 3, 4, 0x2000 | 1 }) {
			out.writeShort(cell);
		}
		out.close();
		TileMap map = new TileMap();
		map.load("file://" + file.getAbsolutePath());
		// 48 is 3 columns of 16 and 32 is 2 rows of 16.
		assertEquals(48, map.width);
		assertEquals(32, map.height);

		final List<String> drawn = new ArrayList<String>();
		AtlasStore g = new AtlasStore() {
			@Override
			public void fillRect(int x, int y, int w, int h) {
			}

			@Override
			public void drawImageRegion(Image image, int xs, int ys, int w, int h, int transform, int x, int y,
					int anchor) {
				drawn.add("tile " + xs + "," + ys + " " + w + "x" + h + " at " + x + "," + y);
			}

			@Override
			public void drawImage(Image image, int x, int y, int anchor) {
				drawn.add("flipped at " + x + "," + y);
			}
		};
		// columns 1 and 2 of both rows, drawn from (100, 50)
		map.draw(g, 100, 50, 16, 0, 32, 32, null);
		// From column 1: cells 5 and 4 take source squares at x 19 and x 1 of row y 19 and draw 16
		// pixels apart vertically, the -1 cell draws nothing, and the flagged cell goes through
		// drawImage.
		assertEquals(Arrays.asList("tile 19,19 16x16 at 100,50", "tile 1,19 16x16 at 100,66", "flipped at 116,66"),
				drawn);
		TileLayer.batchingEnabled = true;
	}
}
