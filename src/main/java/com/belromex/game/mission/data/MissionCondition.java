/*
 * Describes one mission goal with up to four parts, each unset when zero or null; requiredIds and
 * requiredCounts are read as parallel arrays.
 */
package com.belromex.game.mission.data;

public class MissionCondition {
   public String id;
   public String name;
   public short monsterCount;
   public short mapX;
   public short mapY;
   public String itemName;
   public short itemCount;
   public double dropChance;
   public String[] requiredIds;
   public short[] requiredCounts;

   public MissionCondition() {
      id = null;
      name = null;
      itemName = null;
      requiredIds = null;
      requiredCounts = null;
   }
}
