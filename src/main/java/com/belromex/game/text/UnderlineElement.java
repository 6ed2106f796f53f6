/*
 * Draws a rule for "<hr" rows from x to x plus width at the same y; the parser sets width to
 * maxWidth.
 */
package com.belromex.game.text;

import com.gartaro.engine.render.Graphics;

public class UnderlineElement extends TextElement 
{
   public UnderlineElement()
   {
      this.color = -10249081;
   }
   
   @Override
   public void draw(Graphics graphics, int x, int y, int anchor)
   {
      graphics.setColor(this.color);
      graphics.drawRect(x, y, x + this.width, y);
   }
}
