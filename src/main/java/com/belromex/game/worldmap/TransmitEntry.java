package com.belromex.game.worldmap;

/**
 * Teleport destination list entry
 */
public class TransmitEntry {
    /** Display name */
    public String displayName;
    /** Cost in yuanbao */
    public int cost;
    /** Id sent with the teleport request */
    public String mapId;
}
