/*
 * Third price option handler: onDrag makes this option's tag, the third price record's id, the
 * panel's selectedIndex. It highlights this option and sets options one and two to frame 0; both
 * always exist when this one does.
 */
package com.belromex.game.equip;

import com.belromex.game.widgets.ui.base.TouchListener;

class OptionThreeListener implements TouchListener {
  final ShopBuyPanel panel;

  OptionThreeListener(ShopBuyPanel panel) {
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
    panel.selectedIndex = ((Integer) panel.option3Button.getTag()).intValue();

    panel.option3Button.setFrame(1);

    panel.option1Button.setFrame(0);
    panel.option2Button.setFrame(0);
  }
}
