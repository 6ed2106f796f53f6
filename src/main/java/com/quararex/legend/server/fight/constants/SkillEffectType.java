/*
 * Converts skill effect kinds to and from a one-byte code numbered from 1, so valueOfByte rejects
 * code 0 and anything above 5 with IllegalArgumentException. The two switches must stay in step,
 * so that each code byteValue returns maps back to the same constant in valueOfByte.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 技能的效果类型
 * 
 * 
 */
public enum SkillEffectType {

    /* 直接攻击 */
    direct_attack,
    /* 回复生命 */
    recover_health,
    /* 附魔（加异常状态） */
    addition_exStatus,
    /* 召唤 */
    summon,
    /* 碰撞 */
    collide;
    
    
    
    public static SkillEffectType valueOfByte(byte b)
    {
        SkillEffectType skillRangeType;
        switch (b) {
        // Codes are one more than declaration position, so ordinal() cannot stand in for them; for
        // example, byte 3 gives addition_exStatus, whose ordinal is 2.
        case 1:
            skillRangeType = direct_attack;
            break;
        case 2:
            skillRangeType = recover_health;
            break;
        case 3:
            skillRangeType = addition_exStatus;
            break;
        case 4:
            skillRangeType = summon;
            break;
        case 5:
            skillRangeType = collide;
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
        case direct_attack:
            byteV = 1;
            break;
        case recover_health:
            byteV = 2;
            break;
        case addition_exStatus:
            byteV = 3;
            break;
        case summon:
            byteV = 4;
            break;
        case collide:
            byteV = 5;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return (byte)byteV;
    }
}
