/*
 * Draws a label with a sprite behind its text, or without a sprite calls clearRect over the area
 * inset by 2 in colour 0xff366f88. The text is left-aligned 8 pixels in and vertically centred. It
 * ignores the parent's rich lines, active colour and off-screen check.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class ImageLabel extends LabelWidget {
    private SpritePlayer icon;

    public ImageLabel(String text) {
        super(text);
    }

    public void setIcon2(SpritePlayer spritePlayer) {
        spritePlayer.play();
        this.icon = spritePlayer;
    }

    @Override
    public void drawLabel(Graphics g, int posX, int posY, AffineTransform affineTransform) {
        if (icon != null) {
            icon.draw(g, posX + 2, posY + 2, null);
        } else {
            g.setColor(0xff366f88);
            g.clearRect(posX + 2, posY + 2, width - 2, height - 2);
        }
        int left2 = posX + 8;
        int top2 = posY + (height >> 1);
        g.setTextSize(fontSize);
        g.setColor(textColor);
        g.drawText(text, left2, top2, 6);
    }
}
