package com.belromex.game.save;

/**
 * Plain field holder for a unit's stats. The constructor nulls only name and title; every numeric
 * field starts at zero. bin/monster.bin lists the monsters' skills in it, keyed by id.
 */
public class UnitData {
   public String id;
   public String name;
   public byte kind;
   public byte type;
   public String title;
   public byte job;
   public byte sex;
   public byte camp;
   public byte level;
   public int attack;
   public int defense;
   public int hp;
   public int maxHp;
   public int mp;
   public int maxMp;
   public byte element;
   public int exp;
   public double hitRate;
   public double dodgeRate;
   public short speed;
   public short width;
   public short height;
   public int minDamage;
   public int maxDamage;
   public double attackSpeed;
   public int attackRange;
   public int viewRange;
   public double critRate;
   public byte ai;
   public byte moveType;
   public byte flag;
   public byte moveFlag;
   public byte attackFlag;
   public byte bossFlag;

   public UnitData() {
      this.name = null;
      this.title = null;
   }
}
