/*
 * Adds drawColumns: texts of columns 1 to 4 only, outlined in 0xfffcdb7b and centred per column,
 * with no top line or lock sprite.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.render.Graphics;

public class LockHeaderBarView extends LockHeaderBar {
    public void drawColumns(Graphics g, int left2, int top2) {
        for (int i = 0; i < columnTexts.length; i++) {
            if (i != 0) {
                g.drawOutlinedText(columnTexts[i], left2 + (columnWidths[i] >> 1), top2 + 25 + 4, 0xfffcdb7b, 3);
            }
            left2 += columnWidths[i];
        }
    }
}
