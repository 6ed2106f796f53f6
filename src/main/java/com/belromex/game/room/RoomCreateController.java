/*
 * Owns the room-create dialog and the state it edits: the selectable maps, and a RenderStyle whose
 * fields carry the form values. The dialog is created on the first show() and reused afterwards.
 * hideDialog only hides it, while dispose also detaches and drops it. The dialog reads maps,
 * writes settings and sets busy when a create or cancel fires.
 */
package com.belromex.game.room;

import com.belromex.game.client.element.RenderStyle;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class RoomCreateController {
   public GameScene scene;
   public RoomCreateDialog dialog = null;
   public RenderStyle settings = null;
   public ArrayList maps;
   public boolean busy;

   public RoomCreateController(GameScene scene) {
      this.scene = scene;
      this.maps = new ArrayList();
      this.settings = new RenderStyle();
      // Sets a default level range around the player's level. At level 3 the minimum is -2, raised
      // to 1 by the clamp below, and the maximum is 8.
      this.settings.lineSpacing = scene.playerRole.getLevel() - 5;
      this.settings.fontSize = scene.playerRole.getLevel() + 5;
      if (this.settings.lineSpacing < 1) {
         this.settings.lineSpacing = 1;
      }

   }

   public void show() {
      if (this.dialog == null) {
         this.createDialog();
         this.reset();
      } else {
         this.reset();
      }

   }

   public void hideDialog() {
      this.deactivate();
   }

   public void dispose() {
      this.hideDialog();
      if (this.dialog != null) {
         this.dialog.detach();
         this.dialog = null;
      }

   }

   private void deactivate() {
      if (this.dialog != null) {
         this.dialog.setVisible(false);
         this.dialog.setDisabled(false);
      }

   }

   private void reset() {
      this.dialog.show();
   }

   private void createDialog() {
      short[] padding = new short[4];
      short[] origin = new short[2];
      padding[0] = 0;
      padding[1] = 0;
      padding[2] = 0;
      padding[3] = 0;
      // Example: a 1280x720 screen gives origin (242, 122). The subtraction binds before the
      // shift, so y is (720 - 475) >> 1.
      origin[0] = (short)((this.scene.screenWidth >> 1) - 398);
      origin[1] = (short)(this.scene.screenHeight - 475 >> 1);
      this.dialog = new RoomCreateDialog("ui_game/roomcreate.anm", origin, padding);
      this.dialog.setStateListener(HudLayoutManager.getInstance().bottomBar);
      this.dialog.index = 15;
      this.dialog.setVisible(true);
      // The controller must be set before setup(), which reads maps and settings. maps needs at
      // least one entry at that point.
      this.dialog.setController(this);
      this.dialog.setup();
      WidgetManager.getInstance().addWidget(this.dialog);
   }
}
