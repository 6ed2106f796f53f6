/*
 * Maps each help topic to one bit of an int mask and tests whether that bit is set.
 */
package com.belromex.game.widgets.ui;

public enum HelpWindow$PropProperty
{
  equip_upgrade,
  potential_clear,
  equip_embed,
  equip_extend,
  team,
  ALL;
  
  /**
   * Returns true only when this constant's bit is set. For example, team checks 0x10, so mask 0x11
   * matches but 0x01 does not. ALL has no bit and throws IllegalArgumentException.
   */
  public boolean matches(int mask)
  {
    boolean matched = true;
    switch (this)
    {
    case equip_upgrade: 
      if ((mask & 0x1) != 1) {
        matched = false;
      }
      return matched;
    case potential_clear: 
      if ((mask & 0x2) != 2) {
        matched = false;
      }
      return matched;
    case equip_embed: 
      if ((mask & 0x4) != 4) {
        matched = false;
      }
      return matched;
    case equip_extend: 
      if ((mask & 0x8) != 8) {
        matched = false;
      }
      return matched;
    case team: 
      if ((mask & 0x10) != 16) {
        matched = false;
      }
      return matched;
    default: 
      throw new IllegalArgumentException();
    }
  }
}
