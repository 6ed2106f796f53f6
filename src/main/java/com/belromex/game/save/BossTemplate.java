package com.belromex.game.save;

/**
 * One placed monster of a map as bin/monster.bin lists it: which monster kind it is (monsterId, the
 * key of that kind's SaveData), where and how many stand, and its fighting values. Keyed by its int
 * id turned into a string.
 */
public class BossTemplate {
   public int id;
   public String name;
   public String monsterId;
   public byte aggressive;
   public String mapName;
   public byte direction;
   public byte camp;
   public short count;
   public int respawnTime;
   public int hp;
   public int mp;
   public int minAttack;
   public int maxAttack;
   public int defense;
   public int magicDefense;
   public int hitRate;
   public int dodgeRate;
   public int critRate;
   public int exp;
   public int money;
   public int dropRate;
   public int minLevel;
   public int maxLevel;
}
