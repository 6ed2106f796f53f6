/*
 * Draws a 64 by 64 framed goods animation for "<i" rows, with y as the box's vertical middle; anim
 * must be set before draw.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class ItemBoxElement extends TextElement 
{
   public SpritePlayer anim = null;
   
   public ItemBoxElement()
   {
      
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      // Bit 0x8 shifts x left by the full 64, otherwise bit 0x1 by 32: anchor 1 at x 100 starts
      // the box at 68.
      if ((anchor & 0x8) != 0)
         x -= 64;
      else if ((anchor & 0x1) != 0)
         x -= 32;
      y -= 32;
      graphics.setColor(-16777216);
      graphics.drawFrame(x, y, 64, 64);
      graphics.setColor(-11913175);
      graphics.clearRect(x, y, 64, 64);
      this.anim.draw(graphics, x, y, null);
      this.anim.play();
   }
}
