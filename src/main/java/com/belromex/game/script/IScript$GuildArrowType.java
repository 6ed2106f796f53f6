/*
 * Eight constants in fixed order, so ordinal() runs from 0 for U to 7 for LU.
 */
package com.belromex.game.script;

public enum IScript$GuildArrowType {
    U, RU, R, RD, D, LD, L, LU
}
