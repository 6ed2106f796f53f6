package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.render.Graphics;

public class TitleHeaderCell extends HeaderCell
{
  public TitleHeaderCell()
  {
    super(-1);
  }

  public void drawLabels(Graphics paramGraphics, int paramInt1, int paramInt2) {
    for (int i = 0; i < this.labels.length; i++) {
      paramGraphics.drawOutlinedText(this.labels[i], paramInt1 + (widths[i] >> 1), paramInt2 + 16, -205957, 3);

      paramInt1 += widths[i];
    }
  }
}
