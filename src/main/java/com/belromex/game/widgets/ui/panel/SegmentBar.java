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

  public int compareTo(Object paramObject)
  {
    return compareItems((UiComponent)paramObject);
  }

  public void configure(int paramInt, String[] paramArrayOfString)
  {
    this.labels = paramArrayOfString;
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
    paramGraphics.drawRect(paramInt1, paramInt2 + 2, paramInt1 + this.width, paramInt2 + 2);
    paramInt2 += 16;
    paramGraphics.setColor(this.color);
    for (int k = 0; k < this.labels.length; k++) {
      paramGraphics.drawText(this.labels[k], paramInt1 + (this.width / this.labels.length >> 1), paramInt2, 3);

      paramInt1 += this.width / this.labels.length;
    }
  }

  public void load()
  {
  }

  public void setWidth(short paramShort)
  {
    this.width = paramShort;
  }

  public void setHeight(short paramShort) {
    this.height = paramShort;
  }
  public short getHeight() {
    return this.height;
  }
  public short getWidth() {
    return this.width;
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
