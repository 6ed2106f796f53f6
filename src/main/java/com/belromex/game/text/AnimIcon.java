/*
 * Icon element with its own animation, one per "<ci" tag; 28 wide, 25 tall, drawn at y - 15,
 * nothing while anim is null.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class AnimIcon extends TextElement 
{
   public SpritePlayer anim = null;
   
   public AnimIcon()
   {
      this.lineHeight = 25;
      this.width = 28;
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      if (this.anim != null)
         this.anim.draw(graphics, x, y - 15, null);
   }
}
