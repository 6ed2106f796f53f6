/*
 * Converts skill types to and from a one-byte code: physics 1, magic 2, anger 3. valueOfByte
 * throws IllegalArgumentException for 0 or any other byte, and byteValue returns the same code its
 * constant was read from.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 技能类型
 * 
 * 
 */
public enum SkillType {

    /* 物理*/
    physics,

    /* 魔法*/
    magic,

    /* 愤怒 */
    anger;

    public static SkillType valueOfByte(byte b){
        SkillType skillType;
        switch(b){
            // Numbering starts at 1, so ordinal() is one lower; magic has ordinal 1 but code 2.
            case 1:
                skillType = physics;
                break;
            case 2:
                skillType = magic;
                break;
            case 3:
                skillType = anger;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return skillType;
    }

    public byte byteValue(){
        int byteV = -1;
        switch(this){
            case physics:
                byteV = 1;
                break;
            case magic:
                byteV = 2;
                break;
            case anger:
                byteV = 3;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return (byte)byteV;
    }
}
