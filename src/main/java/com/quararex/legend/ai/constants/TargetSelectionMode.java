/*
 * Target selection modes, each carrying a numeric code that is read from a byte and written back
 * as a short.
 */
package com.quararex.legend.ai.constants;

public enum TargetSelectionMode {
    initiative_select_player(1), initiative_select_monster(2), initiative_select_villain(
            3), passive_select(4), initiative_select_monster_villain_andpassive(5), non(0);

    private final int value;

    private TargetSelectionMode(int value) {
        this.value = value;
    }

    /**
     * Codes 1 to 5 map to their modes; any other byte, including 0 and negatives, gives non. So
     * codes 0 to 5 survive a round trip, while 9 comes back as 0.
     */
    public static TargetSelectionMode valueOfByte(byte value) {
        TargetSelectionMode re;
        switch (value) {
        case 1:
            re = TargetSelectionMode.initiative_select_player;
            break;
        case 2:
            re = TargetSelectionMode.initiative_select_monster;
            break;
        case 3:
            re = TargetSelectionMode.initiative_select_villain;
            break;
        case 4:
            re = TargetSelectionMode.passive_select;
            break;
        case 5:
            re = TargetSelectionMode.initiative_select_monster_villain_andpassive;
            break;
        default:
            re = TargetSelectionMode.non;
            break;
        }
        return re;
    }

    /**
     * Returns the code from the constant list, e.g. 3 for initiative_select_villain.
     */
    public short shortValue() {
        return (short) value;
    }
}
