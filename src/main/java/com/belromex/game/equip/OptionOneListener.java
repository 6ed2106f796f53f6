/*
 * First price option handler: onDrag stores the option's Integer tag, the first price record's id,
 * as the panel's selectedIndex. It highlights this option with frame 1 and resets options two and
 * three to frame 0 when they exist.
 */
package com.belromex.game.equip;

import com.belromex.game.widgets.ui.base.TouchListener;

class OptionOneListener implements TouchListener {
  final ShopBuyPanel panel;

  OptionOneListener(ShopBuyPanel panel) {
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
    panel.selectedIndex = ((Integer) panel.option1Button.getTag()).intValue();

    panel.option1Button.setFrame(1);
    if (panel.option2Button != null) {
      panel.option2Button.setFrame(0);
    }
    if (panel.option3Button != null) {
      panel.option3Button.setFrame(0);
    }
  }
}
