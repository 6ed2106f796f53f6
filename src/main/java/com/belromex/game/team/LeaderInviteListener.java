/*
 * Sends a team application for the hovered row of the owner's playerList, using that row's roleId;
 * only onDrag acts. When the check fails, a notice goes into the shared GameUtils float text
 * instead.
 */
package com.belromex.game.team;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseEntry;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class LeaderInviteListener implements TouchListener {
	final TeamWindow owner;
	LeaderInviteListener (TeamWindow owner)
	{
	      this.owner = owner;
	}
   @Override
   public void onClick(short x, short y) {}
   @Override
   public void onDrag(short x, short y) 
   {
      GameScene gameScene = GameController.getInstance().gameScene;
      // The null test runs first so effectManager.teamId is read only when effectManager exists.
      // With no effectManager the request is allowed; otherwise isMyRole must accept teamId, or
      // TeamNotLeader is shown.
      if (gameScene.effectManager == null || gameScene.isMyRole(gameScene.effectManager.teamId))
      {
         // A negative hover index shows TeamNoSelectNotice; a row's data must be a BaseEntry.
         int i = this.owner.playerList.getHoverIndex();
         if (i >= 0)
            GameController.getInstance().sendRequest.sendTeamApply(((BaseEntry)((MenuItem2)this.owner.playerList.getItems().get(i)).getData()).roleId);
         else
         {
            GameUtils.floatTextVisible = true;
            GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamNoSelectNotice);
         } 
      }
      else
      {
         GameUtils.floatTextVisible = true;
         GameUtils.floatText = AppConfig.getContext().getString(R.string.TeamNotLeader);
      } 
   }
   @Override
   public void onDoubleClick(short x, short y) 
   {
	   
   }
}
