/*
 * Converts skill target scope kinds to and from a one-byte code numbered 1 to 5, and valueOfByte
 * throws IllegalArgumentException for 0 and for anything above 5. byteValue is the inverse
 * mapping, so a constant written with it and read with valueOfByte comes back unchanged;
 * own_front_tile goes to 4, and 4 goes back to own_front_tile.
 */
package com.quararex.legend.server.fight.constants;

/**
 * 技能释放的目标类型
 * 
 * 
 */
public enum TargetScopeType {

    /* 直接选定 */
    direct_selection,
    /* 操作选定 */
    target_scope_tile,
    /* 自己周围格子 */
    own_around_tile,
    /* 自己对面格子 */
    own_front_tile,
    /* 自己 */
    fighter_self;

    
    public static TargetScopeType valueOfByte(byte b)
    {
        TargetScopeType targetScopeType;
        switch (b) {
        case 1:
            targetScopeType = direct_selection;
            break;
        case 2:
            targetScopeType = target_scope_tile;
            break;
        case 3:
            targetScopeType = own_around_tile;
            break;
        case 4:
            targetScopeType = own_front_tile;
            break;
        case 5:
            targetScopeType = fighter_self;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return targetScopeType;
    }
    
    public byte byteValue()
    {
        // Starts at -1 and is only returned after a case sets it, so a constant with no case
        // throws instead of yielding code -1.
        int skillRangeB = -1;
        switch (this) {
        case direct_selection:
            skillRangeB = 1;
            break;
        case target_scope_tile:
            skillRangeB = 2;
            break;
        case own_around_tile:
            skillRangeB = 3;
            break;
        case own_front_tile:
            skillRangeB = 4;
            break;
        case fighter_self:
            skillRangeB = 5;
            break;
        default: 
            throw new IllegalArgumentException();
        }
        return (byte)skillRangeB;
    }
}
