/*
 * Holds team panel state: enabled and pending flags, two team ids, a notice string and a member
 * list widget built at construction. applyTo sets a role's faceType by matching it against the
 * scene's team list. dispose hides the scene's team button and detaches the list.
 */
package com.belromex.game.team;

import com.belromex.game.GameController;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.AList;

import java.util.ArrayList;
import java.util.Iterator;

public class TeamMemberPanel 
{
   public boolean enabled = false;
   public boolean pending = false;
   /**
    * Both team ids start at -1.
    */
   public long teamId = -1L;
   public AList memberList = null;
   public String notice = "";
   public long lastTeamId = -1L;
   
   public TeamMemberPanel()
   {
      initList();
   }
   
   private void initList()
   {
      // The list is shown immediately with the mode_select.png image, 10 spacing between items and
      // a visible span of 3.
      this.memberList = new AList((byte)1, 25, 159, (short)320, (short)52, (byte)3);
      this.memberList.itemSpacing = 10;
      this.memberList.setVisibleSpan((short)3);
      this.memberList.setVisible(true);
      this.memberList.loadImage("mode_select.png");
   }
   
   // Sets the role's team badge (faceType): 0 not in the team, 1 if the matching member is self, 2 otherwise
   public void applyTo(PlayerRole role)
   {
      GameScene gameScene = GameController.getInstance().gameScene;
      role.faceType = 0;
      // This reads the list of the scene's effectManager, not this instance's memberList, so
      // effectManager must be non-null. Each item must be a MenuItem2 holding a PlayerActor, or
      // the casts throw.
      ArrayList arrayList = gameScene.effectManager.memberList.getItems();
      Iterator iterator = arrayList.iterator();
      // No match leaves faceType at 0. With several matches, the last one wins.
      while (iterator.hasNext())
      {
         MenuItem2 menuItem2 = (MenuItem2)iterator.next();
         PlayerActor playerActor = (PlayerActor)menuItem2.getData();
         if (playerActor.roleId == role.id)
            if (playerActor.isSelf())
               role.faceType = 1;
            else
               role.faceType = 2;
      } 
   }
   
   public void dispose()
   {
      // The team button is hidden on every call, but the list is detached only once because the
      // field is nulled afterwards.
      GameController.getInstance().gameScene.btnTeam.setVisible(false);
      if (this.memberList != null)
      {
         this.memberList.detach();
         this.memberList = null;
      } 
   }
}
