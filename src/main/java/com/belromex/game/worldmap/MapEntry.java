package com.belromex.game.worldmap;

/**
 * World map marker entry
 */
public class MapEntry {
    /** Key into GameScene.sRoleCache for the destination list */
    public String key;
    /** Marker X on the world map */
    public short x;
    /** Marker Y on the world map */
    public short y;
    /** Half-size of the marker's hit area */
    public short radius;
    /** Rich text parsed for the destination list panel */
    public String iconPath;
    public String title;
    public String description;
    public String extra;
}
