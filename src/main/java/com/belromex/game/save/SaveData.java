package com.belromex.game.save;

import java.util.ArrayList;

/**
 * Plain field holder; the constructor only nulls the reference fields, and the numbers start at
 * zero.
 */
public class SaveData {
   public String name;
   public byte type;
   public byte category;
   public String description;
   public int id;
   public int level;
   public int amount;
   public int limit;
   public byte status;
   public int x;
   public int y;
   public int mapId;
   public ArrayList entries;

   public SaveData() {
      this.name = null;
      this.description = null;
      this.entries = null;
   }
}
