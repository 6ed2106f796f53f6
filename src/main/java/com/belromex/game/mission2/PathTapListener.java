/*
 * Touch listener for a mission window that acts only on onDrag. A drag may start a path search and
 * may show a message, and the two checks run independently of each other.
 */
package com.belromex.game.mission2;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class PathTapListener implements TouchListener {
   final MissionWindow window;

   PathTapListener(MissionWindow w) {
      this.window = w;
   }

   @Override
   public void onClick(short localX, short localY) {
   }

   @Override
   public void onDoubleClick(short localX, short localY) {
   }

   @Override
   public void onDrag(short localX, short localY) {
      GameController gc = GameController.getInstance();
      GameScene gs = GameController.getInstance().gameScene;
      MissionManager2 mm = MissionManager2.getInstance();
      if (mm.handleTracking(gc, gs)) {
         MissionManager2.startPathSearch();
      }

      // This is checked even when no search started, and it uses the controller's target map name.
      if (MissionManager2.isTrackedLevel(gc.targetMapName)) {
         GameUtils.showMessage(R.string.Nopathfinding3);
      }

   }
}
