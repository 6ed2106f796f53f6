/*
 * A white TextRow whose drawTitle writes each cell in outlined gold, centred in its column, moving
 * left to right.
 */
package com.belromex.game.widgets.ui.toplist;

import com.gartaro.engine.render.Graphics;

public class HeaderRow extends TextRow {
    public HeaderRow() {
        super(0xFFFFFFFF);
    }

    public void drawTitle(Graphics canvas, int pX, int pY) {
       
        for (int i = 0; i < texts.length; i++) {
            canvas.drawOutlinedText(texts[i], pX + (cellWidths[i] >> 1), pY + 16, 0xFFFCDB7B,
                    3);
            pX += cellWidths[i];
        }
    }
}
