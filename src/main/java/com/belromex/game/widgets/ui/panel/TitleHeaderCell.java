/*
 * Header cell built with color -1. Its drawLabels draws outlined labels in the shared column
 * widths, 16 below y, without the rule or the off-screen check.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.render.Graphics;

public class TitleHeaderCell extends HeaderCell
{
  public TitleHeaderCell()
  {
    super(-1);
  }

  public void drawLabels(Graphics g, int x, int y) {
    for (int i = 0; i < this.labels.length; i++) {
      g.drawOutlinedText(this.labels[i], x + (widths[i] >> 1), y + 16, -205957, 3);

      x += widths[i];
    }
  }
}
