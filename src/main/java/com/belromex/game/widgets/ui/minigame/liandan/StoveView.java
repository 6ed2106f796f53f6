/*
 * Builds and updates one stove's widgets in the alchemy window: a stove button, a text animation
 * and a countdown label, all added to the parent. updateState maps the Furnace state to a stove
 * frame plus either a text frame or the cooldown countdown. The Furnace it keeps is the one
 * StoveClickListener reads on a drag.
 */
package com.belromex.game.widgets.ui.minigame.liandan;

import com.gartaro.engine.log.Logger;
import com.gartaro.game.message.Furnace;
import com.belromex.game.widgets.ui.base.CountdownLabel;
import com.belromex.game.widgets.ui.base.UiButton;

class StoveView {
  Furnace state;
  UiButton luziAnim;
  UiButton wenziAnim;
  CountdownLabel label;
  static final String TAG = StoveView.class.getCanonicalName();

  StoveView(AlchemyWindow parent, int i, int j, int k) {
    short[] pos = new short[2];
    // Columns are 120 apart from x 80, and rows are 130 apart from y 142. When k is 2 the stove
    // shifts right by half a column: i 1, j 0, k 2 gives (260, 142) instead of (200, 142).
    if (k == 2) {
      pos[0] = (short) (80 + i * 120 + 60);// stove x position
    } else {
      pos[0] = (short) (80 + i * 120);// stove x position
    }
    pos[1] = (short) (142 + j * 130);// stove y position
    luziAnim = new UiButton(null, "ui_game/ldl_luzi.anm", pos);
    luziAnim.setFrameFixed(true);

    luziAnim.setTouchListener(new StoveClickListener(this, parent));
    parent.addChild(luziAnim);

    // The text animation and the label share one spot 40 above the stove.
    pos[1] -= 40;// wenzi offset
    wenziAnim = new UiButton(null, "ui_game/ldl_wenzi.anm", pos);
    wenziAnim.setListenerType(1);
    wenziAnim.index = 0;
    parent.addChild(wenziAnim);

    pos[1] += 0;// label offset
    label = new CountdownLabel("", pos, 3);
    label.setFontSize(20);
    label.setColor(0xFFFFFF00);
    label.setOutlineColor(0xFF000000);
    label.addFlag(1);
    label.index = 0;
    parent.addChild(label);
  }

  void dispose() {
    if (luziAnim != null) {
      luziAnim.detach();
      luziAnim = null;
    }
    if (wenziAnim != null) {
      wenziAnim.detach();
      wenziAnim = null;
    }
    if (label != null) {
      label.detach();
      label = null;
    }
  }

  void updateState(Furnace data) {
    // The first Furnace is kept as is. Later ones only copy state, cool time and harvest type and
    // amount into it, so its index stays from the first.
    if (state == null) {
      state = data;
    } else {
      state.setState(data.getState());
      state.setCoolTime(data.getCoolTime());
      state.setHarvestType(data.getHarvestType());
      state.setHarvestAmount(data.getHarvestAmount());
    }

    int lightIndex = 2;
    int bookIndex = -1;
    switch (AlchemyWindow.StoveState.values()[data.getState() - 1]) {
      case Noopen:
        bookIndex = 2;
        break;
      case CanUse:
        lightIndex = 1;
        bookIndex = 0;
        break;
      case CanGet:
        lightIndex = 0;
        bookIndex = 1;
        break;
      case Cd:
        break;
      default: {
        Logger.error(TAG, "炉子状态错误");
        break;
      }
    }
    luziAnim.setFrame(lightIndex);
    wenziAnim.setVisible(false);
    label.setVisible(false);
    // With no text frame, as in the Cd case, the label counts down the cool time instead.
    if (bookIndex == -1) {
      label.setVisible(true);
      label.setTimeMillis((long) data.getCoolTime());
    } else {
      wenziAnim.setVisible(true);
      wenziAnim.setFrame(bookIndex);
    }
  }
}
