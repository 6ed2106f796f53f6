package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.widgets.ui.base.UiComponent;

public class HeaderCell
  implements UiComponent
{
  protected static final short[] widths = {};
  private short height;
  private short totalWidth;

  public String[] labels = null;
  private int color;

  public int compareTo(Object paramObject)
  {
    return compareItems((UiComponent)paramObject);
  }

  public HeaderCell(int paramInt)
  {
    this.labels = new String[4];

    this.totalWidth = 0;
    short[] arrayOfShort = widths;
    int i = arrayOfShort.length; for (int j = 0; j < i; j++) {
      int k = arrayOfShort[j];
      this.totalWidth = (short)(this.totalWidth + k);
    }

    this.height = 32;
    this.color = paramInt;
  }

  public void drawBase(Graphics paramGraphics, int paramInt1, int paramInt2, AffineTransform paramAffineTransform)
  {
  }

  public void drawLabel(Graphics paramGraphics, int paramInt1, int paramInt2, AffineTransform paramAffineTransform)
  {if ((paramInt2 < 0) || (paramInt2 > AppConfig.getScreenHeight()))
    {
      return;
    }
    paramGraphics.setColor(-3952505);
    paramGraphics.drawRect(paramInt1, paramInt2 + 2, paramInt1 + this.totalWidth, paramInt2 + 2);
    paramInt2 += 16;
    paramGraphics.setColor(this.color);
    for (int k = 0; k < this.labels.length; k++) {
      paramGraphics.drawText(this.labels[k], paramInt1 + (widths[k] >> 1), paramInt2, 3);

      paramInt1 += widths[k];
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
  public boolean onTouch(short paramShort1, short paramShort2, int paramInt) {
    return false;
  }
  public void release() {
  }
  public int compareItems(UiComponent paramUiComponent) {
    return 0;
  }
  public boolean isActive() {
    return false;
  }
  public void setActive(boolean paramBoolean) {
  }
}
