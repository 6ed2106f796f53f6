package com.belromex.game.widgets.ui;

/**
 * The bits line up with the help types: equip_upgrade 1, potential_clear 2, equip_embed 4,
 * equip_extend 8, team 16.
 */
public enum HelpWindow$PropProperty
{
  equip_upgrade,
  potential_clear,
  equip_embed,
  equip_extend,
  team,
  ALL;
  
  /**
   * True when this constant's bit is set in the mask; for example, mask 5 matches equip_upgrade
   * and equip_embed. ALL has no bit and throws.
   */
  public boolean matches(int paramInt)
  {
    boolean bool = true;
    switch (this)
    {
    case equip_upgrade: 
      if ((paramInt & 0x1) != 1) {
        bool = false;
      }
      return bool;
    case potential_clear: 
      if ((paramInt & 0x2) != 2) {
        bool = false;
      }
      return bool;
    case equip_embed: 
      if ((paramInt & 0x4) != 4) {
        bool = false;
      }
      return bool;
    case equip_extend: 
      if ((paramInt & 0x8) != 8) {
        bool = false;
      }
      return bool;
    case team: 
      if ((paramInt & 0x10) != 16) {
        bool = false;
      }
      return bool;
    default: 
      throw new IllegalArgumentException();
    }
  }
}
