/*
 * Second price option handler: onDrag stores this option's tag, the second price record's id, as
 * selectedIndex and highlights it. Option one always exists alongside it, while option three is
 * reset only if present.
 */
package com.belromex.game.equip;

import com.belromex.game.widgets.ui.base.TouchListener;

class OptionTwoListener implements TouchListener {
  final ShopBuyPanel panel;

  OptionTwoListener(ShopBuyPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onDoubleClick(short x, short y) {
  }

  @Override
  public void onClick(short x, short y) {
  }

  @Override
  public void onDrag(short x, short y) {
    panel.selectedIndex = ((Integer) panel.option2Button.getTag()).intValue();

    panel.option2Button.setFrame(1);
    panel.option1Button.setFrame(0);
    if (panel.option3Button != null) {
      panel.option3Button.setFrame(0);
    }
  }
}
