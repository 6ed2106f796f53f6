/*
 * Holds one item's id, name, category, quality, description, count, bound state and slot as public
 * fields.
 */
package com.belromex.game.sence;

public class ItemInfo {
    
    public int id;
    public String name;
    public byte category;
    public byte quality;
    public String description;
    public int count;
    public boolean bound;
    public byte slot;
    
}
