/*
 * Draws a header row of four fixed-width columns: a rule across the whole width, then each label
 * centred in its column. The constructor sums the column widths into totalWidth (161 + 207 + 161 +
 * 163 = 692) and fixes the height at 32. drawLabel walks x across the columns as it reads labels
 * by index.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

public class HeaderCell
  implements UiComponent
{
  /**
   * Column widths shared with TitleHeaderCell; labels must not have more entries than this array.
   */
  protected static final short[] widths = {161, 207, 161, 163};
  private short height;
  private short totalWidth;

  public String[] labels = null;
  private int color;

  public int compareTo(Object other)
  {
    return compareItems((UiComponent)other);
  }

  public HeaderCell(int color)
  {
    this.labels = new String[4];

    this.totalWidth = 0;
    short[] columnWidths = widths;
    int i = columnWidths.length; for (int j = 0; j < i; j++) {
      int width = columnWidths[j];
      this.totalWidth = (short)(this.totalWidth + width);
    }

    this.height = 32;
    this.color = color;
  }

  public void drawBase(Graphics g, int x, int y, AffineTransform xform)
  {
  }

  public void drawLabel(Graphics g, int x, int y, AffineTransform xform)
  {if ((y < 0) || (y > AppConfig.getScreenHeight()))
    {
      return;
    }
    g.setColor(-3952505);
    // Both y arguments are y + 2, spanning x to x + totalWidth, before y moves down 16 for the
    // text.
    g.drawRect(x, y + 2, x + this.totalWidth, y + 2);
    y += 16;
    g.setColor(this.color);
    for (int k = 0; k < this.labels.length; k++) {
      // Each label is centred at half its column width; for example, column 0 is centred at x + 80
      // and column 1 at x + 161 + 103.
      g.drawText(this.labels[k], x + (widths[k] >> 1), y, 3);

      x += widths[k];
    }
  }

  public void load()
  {
  }

  public short getHeight()
  {
    return this.height;
  }
  public short getTotalWidth() {
    return this.totalWidth;
  }
  public boolean onTouch(short x, short y, int type) {
    return false;
  }
  public void release() {
  }
  public int compareItems(UiComponent other) {
    return 0;
  }
  public boolean isActive() {
    return false;
  }
  public void setActive(boolean active) {
  }
}
