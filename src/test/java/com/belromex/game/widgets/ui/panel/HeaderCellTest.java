/*
 * Draws one HeaderCell row of four labels into an AtlasStore that records each drawText as its
 * text and point, and checks the four points in order.
 */
package com.belromex.game.widgets.ui.panel;

import static org.junit.Assert.assertEquals;

import com.gartaro.engine.render.AtlasStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ranking's rows: four labels, each centred in its column. */
@RunWith(RobolectricTestRunner.class)
public class HeaderCellTest {

	@Test
	public void aRowDrawsItsFourLabelsInTheirColumns() {
		HeaderCell row = new HeaderCell(-1);
		row.labels = new String[] { "1", "Ninglin", "12", "Warrior" };
		final List<String> drawn = new ArrayList<String>();
		// drawRect does nothing here, so only the text calls are compared.
		AtlasStore g = new AtlasStore() {
			@Override
			public void drawRect(int x1, int y1, int x2, int y2) {
			}

			@Override
			public void drawText(String str, int x, int y, int anchor) {
				drawn.add(str + " at " + x + "," + y);
			}
		};
		row.drawLabel(g, 35, 0, null);
		// All at y 16; the x values step by 184, 184 and 162.
		assertEquals(Arrays.asList("1 at 115,16", "Ninglin at 299,16", "12 at 483,16", "Warrior at 645,16"), drawn);
	}
}
