package com.belromex.game.save;

/**
 * Plain field holder for a unit's stats. The constructor nulls only name and title; every numeric
 * field starts at zero.
 */
public class UnitData {
   public String name;
   public byte type;
   public String title;
   public byte job;
   public byte sex;
   public byte camp;
   public short level;
   public short attack;
   public short defense;
   public int hp;
   public int maxHp;
   public int mp;
   public int maxMp;
   public byte element;
   public int exp;
   public double hitRate;
   public double dodgeRate;
   public int speed;
   public int attackRange;
   public int viewRange;
   public double critRate;
   public byte ai;
   public byte moveType;
   public byte flag;

   public UnitData() {
      this.name = null;
      this.title = null;
   }
}
