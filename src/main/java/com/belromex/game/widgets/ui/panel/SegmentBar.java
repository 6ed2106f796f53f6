/*
 * Works like HeaderCell, but with a settable width split evenly among however many labels
 * configure supplies. configure must run before drawLabel, because labels starts as null. The rule
 * and the off-screen skip behave as in HeaderCell, and height is only stored and returned.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

public class SegmentBar
  implements UiComponent
{
  private int color;
  private short height;
  private short width;
  public String[] labels = null;

  public int compareTo(Object other)
  {
    return compareItems((UiComponent)other);
  }

  public void configure(int color, String[] labels)
  {
    this.labels = labels;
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
    g.drawRect(x, y + 2, x + this.width, y + 2);
    y += 16;
    g.setColor(this.color);
    for (int k = 0; k < this.labels.length; k++) {
      // Segment width is width / labels.length in integer division. For example, width 400 with 4
      // labels gives segments of 100 with centres at x + 50, 150, 250 and 350, while width 402
      // leaves 2 pixels unused. With no labels, the loop and its division never run.
      g.drawText(this.labels[k], x + (this.width / this.labels.length >> 1), y, 3);

      x += this.width / this.labels.length;
    }
  }

  public void load()
  {
  }

  public void setWidth(short width)
  {
    this.width = width;
  }

  public void setHeight(short height) {
    this.height = height;
  }
  public short getHeight() {
    return this.height;
  }
  public short getWidth() {
    return this.width;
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
