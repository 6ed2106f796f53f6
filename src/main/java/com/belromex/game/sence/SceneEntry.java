/*
 * Holds one scene object's type, name, level, flags and x, y coordinates.
 */
package com.belromex.game.sence;

public class SceneEntry {
    
    public byte type;
    public String name;
    public byte level;
    public byte flags;
    public short x;
    public short y;

}
