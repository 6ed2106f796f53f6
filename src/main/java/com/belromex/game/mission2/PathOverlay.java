/*
 * While visible, draws the game scene's effect layers at the paint position, using the owning
 * mission window's descLines.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.Widget;

class PathOverlay extends Widget {
   final MissionWindow window;

   PathOverlay(MissionWindow w) {
      super();
      this.window = w;
   }

   @Override
   public void paintAt(Graphics g, short x, short y, AffineTransform at) {
      if (this.visible) {
         // The base layer is drawn first, so the offset effects are drawn over it.
         GameController.getInstance().gameScene.drawEffectBase(g, x, y, this.window.descLines);
         GameController.getInstance().gameScene.drawEffectsOffset(g, x, y, this.window.descLines);
      }

   }

   @Override
   protected void onDetach() {
   }
}
