/*
 * Toggles the shorthanded check on onClick and sends attribute 1 with value 1 or 0. It picks one
 * of four float-text notices by direction and by whether effectManager exists and isMyRole accepts
 * its teamId. State goes to the owner window's dirtyFlag and pendingFlag in one case, and to
 * effectManager's enabled and pending in the other. Turning it on resets the reject check to frame
 * 0 and clears its flag, the reverse of ReadyToggleListener.
 */
package com.belromex.game.team;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ShorthandToggleListener implements TouchListener {
	final TeamWindow owner;
   ShorthandToggleListener (TeamWindow owner)
   {
      this.owner = owner;
   }
   @Override
   public void onClick(short x, short y) 
   {
      // Frame 0 takes the on path and any other frame the off path; floatTextVisible is set before
      // the branch picks the text.
      if (this.owner.shorthandedCheck.getFrame() == 0)
      {
         GameController.getInstance().sendRequest.sendSetAttribute((byte)1, (byte)1);
         this.owner.shorthandedCheck.setFrame(1);
         GameUtils.floatTextVisible = true;
         if (this.owner.scene.effectManager == null || !this.owner.scene.isMyRole(this.owner.scene.effectManager.teamId))
         {
            // Clearing dirtyFlag here, or enabled below, undoes what the reject toggle set,
            // matching the rejectCheck reset after the branch.
            this.owner.dirtyFlag = false;
            this.owner.pendingFlag = true;
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamShorthandedNotic2);
         }
         else
         {
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamShorthandedNotic4);
            this.owner.scene.effectManager.enabled = false;
            this.owner.scene.effectManager.pending = true;
         }
         this.owner.rejectCheck.setFrame(0);
      }
      else
      {
         GameController.getInstance().sendRequest.sendSetAttribute((byte)1, (byte)0);
         // Turning off leaves rejectCheck, dirtyFlag and enabled untouched.
         this.owner.shorthandedCheck.setFrame(0);
         GameUtils.floatTextVisible = true;
         if (this.owner.scene.effectManager == null || !this.owner.scene.isMyRole(this.owner.scene.effectManager.teamId))
         {
            this.owner.pendingFlag = false;
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamShorthandedNotic1);
         }
         else
         {
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamShorthandedNotic3);
            this.owner.scene.effectManager.pending = false;
         }
      } 
   }
   @Override
   public void onDrag(short x, short y) 
   {
   }
   @Override
   public void onDoubleClick(short x, short y) 
   {
	   
   }
}
