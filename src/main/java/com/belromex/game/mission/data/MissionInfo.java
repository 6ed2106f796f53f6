/*
 * Holds one mission's definition: a time limit in seconds, which MissionTask reads, the ids of its
 * conditions and rewards, and byte flags with helpers to test them.
 */
package com.belromex.game.mission.data;

import java.util.ArrayList;

public class MissionInfo {
   public String id;
   public String name;
   public int level;
   public String text;
   public int timeLimit;
   public String description;
   public int exp;
   public byte difficulty;
   public int money;
   public String npcName;
   public ArrayList conditionIds;
   public ArrayList rewardIds;
   public byte category;
   public byte repeatType;
   public byte enabled;

   public MissionInfo() {
      id = null;
      name = null;
      text = null;
      description = null;
      conditionIds = null;
      rewardIds = null;
   }

   public boolean isCategoryOne() {
      return category == 1;
   }

   public boolean isCategoryTwo() {
      return category == 2;
   }

   /**
    * True only when enabled is exactly 1.
    */
   public boolean isEnabled() {
      boolean result;
      if(enabled == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Maps grades 0 to 3 to D, C, B and A, and 5 to S; 4 and every other value fall back to "C".
    */
   public static String gradeName(byte grade) {
      String result;
      switch(grade) {
      case 0:
         result = "D";
         break;
      case 1:
         result = "C";
         break;
      case 2:
         result = "B";
         break;
      case 3:
         result = "A";
         break;
      case 5:
         result = "S";
         break;
      default:
         result = "C";
      }

      return result;
   }
}
