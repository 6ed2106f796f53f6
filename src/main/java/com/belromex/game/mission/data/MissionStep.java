/*
 * Pairs a status byte with a reward; isCompleted is true only when status is 1.
 */
package com.belromex.game.mission.data;

public class MissionStep {
   public byte status;
   public MissionReward reward;

   public MissionStep() {
      reward = null;
   }

   public boolean isCompleted() {
      boolean result;
      if(status == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
