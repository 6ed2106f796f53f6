package com.belromex.game.save;

import java.util.ArrayList;

/**
 * Plain field holder; the constructor only nulls the reference fields, and the numbers start at
 * zero. As bin/monster.bin lists a monster kind: its AI (attack mode in name, target selection in
 * type), its ranges and intervals, and its skill ids in entries.
 */
public class SaveData {
   public String name;
   public byte type;
   public byte category;
   public String description;
   public String id;
   public int level;
   public int amount;
   public int limit;
   public byte status;
   public int x;
   public int y;
   public int mapId;
   public ArrayList entries;
   public int moveInterval;
   public int viewRange;
   public int attackInterval;
   public int attackRange;
   public byte camp;
   public int hp;
   public int attack;
   public int defense;

   public SaveData() {
      this.name = null;
      this.description = null;
      this.entries = null;
   }
}
