/*
 * Draws the shared dakong icon (sequence 0) at y - 15 in a 28-wide slot; if it is unloaded,
 * loadIcons runs instead and nothing is drawn.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

public class DakongIcon extends TextElement 
{
   public DakongIcon()
   {
      this.lineHeight = 25;
      this.width = 28;
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      if (RichTextParser.dakongIcon != null)
         RichTextParser.dakongIcon.draw(graphics, x, y - 15, null);
      else
         RichTextParser.loadIcons();
   }
}
