/*
 * Converts skill use modes to and from a one-byte code: active_release 0, active_open 1, passive
 * 2. valueOfByte throws IllegalArgumentException for any other byte, and byteValue returns the
 * code valueOfByte accepts for the same constant, so the pair round-trips.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 技能使用分类
 *
 * 
 */
public enum SkillUseModelType {

    /* 主动释放 */
    active_release,

    /* 主动开启 */
    active_open,

    /* 被动*/
    passive;


    public static SkillUseModelType valueOfByte(byte b){
        SkillUseModelType skillUseModelType;
        switch (b) {
            case 0:
                skillUseModelType = SkillUseModelType.active_release;
                break;
            case 1:
                skillUseModelType = active_open;
                break;
            case 2:
                skillUseModelType = passive;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return skillUseModelType;
    }

    public byte byteValue()
    {
        int byteV = -1;
        switch (this) {
        // Adding a constant needs a case here and in valueOfByte; without the case here, the
        // default branch throws.
        case active_release:
            byteV = 0;
            break;
        case active_open:
            byteV = 1;
            break;
        case passive:
            byteV = 2;
            break;
        default:
            throw new IllegalArgumentException();
        }
        return (byte) byteV;
    }


}
