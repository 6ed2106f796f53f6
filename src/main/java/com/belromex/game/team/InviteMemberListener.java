/*
 * Turns a tap into a team application. onDrag sends sendTeamApply with the leaderId of the hovered
 * otherTeamList row, or otherwise puts a notice into the shared GameUtils float text; onClick and
 * onDoubleClick do nothing.
 */
package com.belromex.game.team;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ExtraBase;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class InviteMemberListener implements TouchListener {
	final TeamWindow owner;
   InviteMemberListener (TeamWindow owner)
   {
         this.owner = owner;
   }
   @Override
   public void onClick(short x, short y) {}
   @Override
   public void onDrag(short x, short y) 
   {
      // Any non-null effectManager on the scene blocks the request and shows the TeamNoticeHasTeam
      // text instead.
      if (GameController.getInstance().gameScene.effectManager == null)
      {
         // A negative hover index shows TeamNoSelectNotice; a row's data must be an ExtraBase or
         // the cast throws.
         int i = this.owner.otherTeamList.getHoverIndex();
         if (i >= 0)
            GameController.getInstance().sendRequest.sendTeamApply(((ExtraBase)((MenuItem2)this.owner.otherTeamList.getItems().get(i)).getData()).leaderId);
         else
         {
            GameUtils.floatTextVisible = true;
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamNoSelectNotice);
         } 
      }
      else
      {
         GameUtils.floatTextVisible = true;
         GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamNoticeHasTeam);
      } 
   }
   @Override
   public void onDoubleClick(short x, short y) 
   {
	   
   }
}
