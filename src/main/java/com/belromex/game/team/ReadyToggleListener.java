/*
 * Toggles the reject check on onDrag, sends attribute 0 with value 1 or 0, and mirrors the choice
 * into either the owner window's flags or the scene's effectManager. Turning it on also resets the
 * shorthanded check to frame 0, the reverse of what ShorthandToggleListener does.
 */
package com.belromex.game.team;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class ReadyToggleListener implements TouchListener {
   final TeamWindow owner;
   ReadyToggleListener (TeamWindow owner)
   {
      this.owner = owner;
   }
   @Override
   public void onClick(short x, short y) {
   }
   @Override
   public void onDrag(short x, short y) 
   {
      // Frame 0 takes the on path (send 1, frame 1); any other frame takes the off path (send 0,
      // frame 0).
      if (owner.rejectCheck.getFrame() == 0)
      {
         GameController.getInstance().sendRequest.sendSetAttribute((byte)0, (byte)1);
         owner.rejectCheck.setFrame(1);
         // The team leader changes the team setting, everyone else only their own
         if (owner.scene.effectManager == null || !owner.scene.isMyRole(owner.scene.effectManager.teamId))
         {
            // Setting dirtyFlag clears pendingFlag, the flag the shorthanded toggle sets.
            owner.dirtyFlag = true;
            owner.pendingFlag = false;
         }
         else
         {
            owner.scene.effectManager.enabled = true;
            owner.scene.effectManager.pending = false;
         }
         owner.shorthandedCheck.setFrame(0);
      }
      else
      {
         GameController.getInstance().sendRequest.sendSetAttribute((byte)0, (byte)0);
         owner.rejectCheck.setFrame(0);
         // This uses the same null-first test as above. Turning off touches only dirtyFlag or
         // enabled and leaves the pending flags as they are.
         if (owner.scene.effectManager == null || !owner.scene.isMyRole(owner.scene.effectManager.teamId))
            owner.dirtyFlag = false;
         else
            owner.scene.effectManager.enabled = false;
      } 
   }
   
   @Override
   public void onDoubleClick(short x, short y) {}
}
