/*
 * Draws the shared second dakong player (sequence 1 of dakong.anm) at y - 15 in a 28-wide slot,
 * calling loadIcons while it is unloaded.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

public class WiIcon extends TextElement 
{
   public WiIcon()
   {
      this.lineHeight = 25;
      this.width = 28;
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      if (RichTextParser.dakongAltIcon != null)
         RichTextParser.dakongAltIcon.draw(graphics, x, y - 15, null);
      else
         RichTextParser.loadIcons();
   }
}
