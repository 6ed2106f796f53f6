/*
 * Converts skill target filter kinds to and from a one-byte code from 0 to 5, where 0 is non.
 * valueOfByte throws IllegalArgumentException for any other byte, including negative ones, so
 * callers must handle the exception for out-of-range input. byteValue is its exact inverse, so a
 * constant written with it reads back unchanged.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 技能释放的过滤类型
 * 
 * 
 */
public enum SkillOutputFilterType {

    non,
    /** 怪物过滤*/
    monster,
    /** 友方*/
    friend,
    /** 等级与怪物相连*/
    level_monster,
    /** 敌方**/
    enemy,
    /**player 的敌方 **/
    player_enemy;


    public static SkillOutputFilterType valueOfByte(byte b)
    {
        SkillOutputFilterType skillRangeType;
        switch (b) {
        // Codes are fixed by these cases, not by ordinal(), so reordering the constants would not
        // change the byte each one maps to; byte 4 would still give enemy.
        case 0:
            skillRangeType = SkillOutputFilterType.non;
            break;
        case 1:
            skillRangeType = monster;
            break;
        case 2:
            skillRangeType = friend;
            break;
        case 3:
            skillRangeType = level_monster;
            break;
        case 4:
            skillRangeType = enemy;
            break;
        case 5:
            skillRangeType = player_enemy;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return skillRangeType;
    }
    
    public byte byteValue()
    {
        int byteV = -1;
        switch (this) {
        case non:
            byteV = 0;
            break;
        case monster:
            byteV = 1;
            break;
        case friend:
            byteV = 2;
            break;
        case level_monster:
            byteV = 3;
            break;
        case enemy:
            byteV = 4;
            break;
        case player_enemy:
            byteV = 5;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return (byte)byteV;
    }
}
