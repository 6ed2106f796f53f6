/*
 * A list row showing one extra attribute of a feather. The constructor places two labels on one
 * line, at x 72 and x 233, and bindData fills them from the FeatherPropertyMessage. The row draws,
 * loads and takes touch input only through its own WidgetList, which release() detaches and
 * clears.
 */
package com.belromex.game.widgets.ui.weave;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.FeatherPropertyMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetList;

/**
 * 自定义的炼羽条目. <br/>
 * 显示具体附加属性
 * 
 */
public class AttrWidget implements UiComponent {

  @Override
  public int compareTo(Object obj) {
    // Every row compares equal because compare always returns 0.
    return compare((UiComponent) obj);
  }


  private WidgetList container;

  private CountdownLabel valueLabel;

  private CountdownLabel percentLabel;
  private AList list;

  private static final String TAG = AttrWidget.class.getCanonicalName();


  public AttrWidget(AList list, FeatherPropertyMessage data) {
    container = new WidgetList();

    this.list = list;

    short[] pos = new short[2];

    pos[1] = -5;
    pos[0] = 72;
    valueLabel = new CountdownLabel(null, pos, 20);
    setListener(valueLabel);

    pos[0] = 233;
    percentLabel = new CountdownLabel(null, pos, 20);
    setListener(percentLabel);

    bindData(data);
  }

  private void bindData(FeatherPropertyMessage data) {
    // valueLabel holds the title and percentLabel holds the value text, both in the message color
    // made opaque.
    int color = GameUtils.toOpaqueColor(data.getColor());

    // 属性名称
    valueLabel.setText2(data.getTitle());
    valueLabel.setColor(color);

    // 属性值
    String value = "+" + data.getValue()
      + (data.getOperator() == 1 ? "%" : "");
    // Operator 1 marks a percentage: value 15 with operator 1 shows "+15%", while any other
    // operator shows "+15".
    percentLabel.setText2(value);
    percentLabel.setColor(color);
    
  }


  @Override
  public void drawBase(Graphics g, int dt, int x, AffineTransform transform) {
  }

  @Override
  public void drawLabel(Graphics g, int collectIndex, int bgY,
    AffineTransform transform) {
    // Rows with a negative index, or whose top is below the screen height, are not drawn.
    if (collectIndex < 0) {
      return;
    }
    if (bgY > AppConfig.getScreenHeight()) {
      return;
    }
    container.drawChildren(g, (short) collectIndex, (short) bgY);
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public void load() {
    container.update();
  }

  @Override
  public boolean onTouch(short x, short y, int action) {
    return container.onInput(x, y, action);
  }

  @Override
  public void release() {
    if (container != null) {
      container.detach();
      container = null;
    }
  }

  @Override
  public void setActive(boolean b) {
  }

  /**
   * Widgets added after release(), and null widgets, are ignored.
   */
  public void setListener(Widget widget) {
    if (container != null && widget != null) {
      container.add(widget);
    }
  }

  public int compare(UiComponent component) {
    return 0;
  }


}
