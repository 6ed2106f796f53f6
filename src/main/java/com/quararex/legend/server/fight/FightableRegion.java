/*
 * Contract for a map region in which fighters are looked up by entity id or by tile, and are moved
 * onto tiles.
 */
package com.quararex.legend.server.fight;

public interface FightableRegion {
  public String getId();
  public byte getChannel();
  public Fighter getFighter(long entityId);
  public boolean isOutOfMap(short tileX, short tileY);
  public boolean isBarrier(short tileX, short tileY);
  public boolean tryEnterTile(Fighter fighter, short tileX, short tileY);
  public Fighter getFighter(short tileX, short tileY);
}
