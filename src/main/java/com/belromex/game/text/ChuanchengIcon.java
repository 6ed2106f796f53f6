/*
 * Draws the shared chuancheng icon at y - 10 in a 33-wide slot; while it is unloaded, loadIcons
 * runs and nothing is drawn that frame.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

public class ChuanchengIcon extends TextElement 
{
   public ChuanchengIcon()
   {
      this.lineHeight = 25;
      this.width = 33;
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      if (RichTextParser.chuanchengIcon != null)
         RichTextParser.chuanchengIcon.draw(graphics, x, y - 10, null);
      else
         RichTextParser.loadIcons();
   }
}
