/*
 * Holds one reward's fields; the constructor nulls only the strings, and the numbers start at
 * zero.
 */
package com.belromex.game.mission.data;

public class MissionReward {
   public String id;
   public String name;
   public int count;
   public String description;
   public int amount;
   public double chance;
   public byte type;

   public MissionReward() {
      id = null;
      name = null;
      description = null;
   }
}
