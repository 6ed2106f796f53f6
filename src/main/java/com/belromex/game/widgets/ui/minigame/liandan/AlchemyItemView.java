/*
 * A list entry for one furnace seed: the constructor builds an icon button, a hidden star and a
 * name label from the FurnaceSeed and adds them, in that order, to its own WidgetList. Drawing,
 * loading and touch input all go through that container. setSelected shows the star and switches
 * the icon's enabled look. After release() the container is null and widgets added later are
 * ignored.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.FurnaceSeed;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetList;

/**
 * 自定义配方组件
 *
 */
public class AlchemyItemView implements UiComponent {

  @Override
  public int compareTo(Object obj) {
    // Every entry compares equal because compare always returns 0. An argument that is not a
    // UiComponent throws ClassCastException.
    return compare((UiComponent) obj);
  }


  private static final String TAG = AlchemyItemView.class.getCanonicalName();

  private AList list;

  private WidgetList container;

  private UiButton frame;

  private UiButton star;

  public FurnaceSeed item;

  public AlchemyItemView(AList list, FurnaceSeed data) {
    container = new WidgetList();

    this.list = list;
    this.item = data;

    // One position array is refilled before each widget is built.
    short[] pos = new short[2];

    // icon
    pos[0] = 32;
    pos[1] = 32;
    frame = new UiButton(null, "ui_game/" + data.getIcon() + ".anm", pos);
    frame.setListenerType(1);
    setListener(frame);

    // star
    pos[0] = 1;
    pos[1] = -7;
    star = new UiButton(null, "ui_game/star.anm", pos);
    star.setListenerType(1);
    star.index = 0;
    // The star starts hidden, and setSelected(true) shows it.
    star.setVisible(false);
    setListener(star);

    // name
    pos[0] = 32;
    pos[1] = 72;
    CountdownLabel name = new CountdownLabel(data.getName(), pos, 3);
    name.index = 0;
    name.setColor(0xFFFFFF00);
    name.setOutlineColor(0xFF000000);
    setListener(name);

  }

  @Override
  public void drawBase(Graphics g, int dt, int x, AffineTransform transform) {
  }

  @Override
  public void drawLabel(Graphics g, int collectIndex, int bgY,
    AffineTransform transform) {
    // Rows with a negative index, or whose top is below the screen height, are skipped. Both
    // values are narrowed to short for drawChildren.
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
   * Adds the widget only while the container exists and the widget is non-null, so calls after
   * release() do nothing.
   */
  public void setListener(Widget widget) {
    if (container != null && widget != null) {
      container.add(widget);
    }
  }

  public int compare(UiComponent component) {
    return 0;
  }

  public void setSelected(boolean select) {
    star.setVisible(select);
    GameUtils.setButtonEnabled(frame, select, 0xFFFCDB7B);
  }


}
