/*
 * Draws a five-column header row: a line along its top, then the texts of columns 1 to 4 centred
 * in fixed-width columns. Column 0 holds the lock sprite, which is shown only while unlocked is
 * true. Callers fill columnTexts after construction, and entry 0 is never drawn.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.widgets.ui.base.UiComponent;

public class LockHeaderBar implements UiComponent {
    /**
     * These sum to 40 + 92 + 92 + 172 + 96 = 492, which becomes totalWidth. drawLabel walks
     * columnTexts and indexes this array by the same i, so it must have at least as many entries.
     */
    protected static final short[] columnWidths = {40, 92, 92, 172, 96};
    public String[] columnTexts;
    public boolean unlocked;
    public SpritePlayer lockIcon;
    private short totalWidth;
    private short headerHeight;

    public LockHeaderBar() {
        columnTexts = null;
        columnTexts = new String[5];
        unlocked = false;
        totalWidth = 0;
        for (short width : columnWidths) {
            totalWidth = (short) (totalWidth + width);
        }
        headerHeight = 58;
        ResCache resCache = AppConfig.getResCache();
        lockIcon = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/lock.anm").toString()));
    }

    @Override
    public void drawBase(Graphics g, int rootX, int rootY, AffineTransform transform) {

    }

    @Override
    public void drawLabel(Graphics g, int posX, int posY, AffineTransform transform) {

        if (0 <= AppConfig.getScreenHeight()) {
            g.setColor(0xffc3b087);
            g.drawRect(posX, posY + 2, posX + totalWidth, posY + 2);
            g.setColor(0xffffffff);
            int left2 = posX;
            for (int i = 0; i < columnTexts.length; i++) {
                // Each column's content is centred on its middle: column 1 starts at posX + 40, so
                // its centre is posX + 86, and every row item sits 29 pixels below posY.
                int centerX = left2 + (columnWidths[i] >> 1);
                int centerY = (posY + 25) + 4;
                if (i == 0) {
                    if (unlocked) {
                        lockIcon.draw(g, centerX, centerY, null);
                    }
                } else {
                    g.drawText(columnTexts[i], centerX, centerY, 3);
                }
                left2 += columnWidths[i];
            }

        }
    }

    /**
     * The lock sprite is started and advanced only while unlocked; otherwise it stays still and is
     * not drawn.
     */
    @Override
    public void load() {
        if (unlocked) {
            lockIcon.play();
            lockIcon.update();
        }
    }

    public short getHeaderHeight() {
        return headerHeight;
    }

    public short getTotalWidth() {
        return totalWidth;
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
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean active) {

    }

    /**
     * After release lockIcon is null, so drawLabel and load must not run with unlocked set.
     */
    @Override
    public void release() {
        if (lockIcon != null) {
            lockIcon.dispose();
            lockIcon = null;
        }
    }
}
