/*
 * A text label drawn centred in a width × height box at the position it is given. Until load()
 * runs it draws plain text, yellow while active and textColor otherwise. After that, drawLabel
 * draws the parsed rich lines and the active colour no longer applies. The tag field lets callers
 * attach any object to the label.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.base.UiComponent;

public class LabelWidget implements UiComponent {
    public Object tag;
    protected String text;
    protected int textColor = 0xffffffff;
    protected int fontSize = 16;
    protected short width;
    protected short height;
    private SpritePlayer iconAnim;
    private boolean selectable;
    private TextLine[] textLines = null;

    public LabelWidget(String text) {
        this.text = text;
    }

    @Override
    public boolean isActive() {
        return selectable;
    }

    @Override
    public void setActive(boolean active) {
        selectable = active;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object t) {
        tag = t;
    }

    @Override
    public void drawBase(Graphics g, int rootX, int rootY, AffineTransform transform) {

    }

    @Override
    public void drawLabel(Graphics g, int posX, int posY, AffineTransform transform) {

        // Skips drawing when the top edge is above the screen or below its height, so rows
        // scrolled out of view are not drawn.
        if (posY < 0 || posY > AppConfig.getScreenHeight())
            return;
        if (iconAnim != null) {
            iconAnim.draw(g, posX, posY, transform);
        }
        int centerX = (width >> 1) + posX;
        int centerY = (height >> 1) + posY;

        if (textLines == null) {
            g.setTextSize(fontSize);
            if (isActive()) {
                g.setColor(0xffffff00);
            } else {
                g.setColor(textColor);
            }
            g.drawText(text, centerX, centerY, 3);
        } else {
            // Centres the first line on the box: centerY 40 with a 20-pixel line gives a top of
            // 30.
            int firstLineTop = centerY - (textLines[0].height >> 1);
            RichTextParser.drawRichAligned(g, textLines, centerX, firstLineTop, 3);
        }
    }

    /**
     * The lines are parsed once and cached, so width, height and fontSize must be set before the
     * first call; later setter calls do not parse again.
     */
    @Override
    public void load() {
        if (textLines == null) {
            textLines = RichTextParser.parseRich(text, width, height, fontSize);
        }
    }

    @Override
    public boolean onTouch(short localX, short localY, int eventType) {
        return false;
    }

    @Override
    public int compareTo(Object other) {
        return compareOrder((UiComponent) other);
    }

    public int compareOrder(UiComponent other) {
        return 0;
    }

    @Override
    public void release() {

    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setFontSize(int size) {
        fontSize = size;
    }

    public String getText() {
        return text;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public final void setIcon(SpritePlayer spritePlayer) {
        iconAnim = spritePlayer;
        iconAnim.play();
    }
}
