/*
 * Draws a single line of text at a fixed offset from the paint position, either plainly or
 * outlined. When flag 1 is set it also works as a countdown: update subtracts the wall-clock time
 * since the previous call from remainingMillis and rewrites the text through
 * GameUtils.formatDuration until it reaches zero. Without that flag, setTimeMillis treats its
 * argument as a string resource id, so the flag must be added before the time is set.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.util.TextDrawer;
import com.belromex.game.utils.GameUtils;

public class CountdownLabel extends Widget {
    private int flags = 0;
    private String displayText = "";
    private int color = -1;
    private int outlineColor = -1;
    private int fontSize = 16;
    private int offsetX;
    private int offsetY;
    private int alignment;
    private long remainingMillis;
    private long lastTickMillis;

    public CountdownLabel(String text, short[] pos, int anchor) {
        this.displayText = text;

        offsetX = pos[0];
        offsetY = pos[1];
        alignment = anchor;
    }

    public CountdownLabel(int stringId, short[] pos, int anchor) {
        this(AppConfig.getResources().getString(stringId), pos, anchor);
    }

    @Override
    public boolean onInput(short x, short y, int state) {
        return false;
    }

    @Override
    public void paintAt(Graphics graphics, short x, short y, AffineTransform transform) {
        if (displayText != null && displayText != "") {
            graphics.setColor(color);
            graphics.setTextSize(fontSize);
            int drawX = x + offsetX;

            int drawY = y + offsetY;

            // An outline colour of -1 selects plain drawing; any other value draws outlined text
            // in that outline colour.
            if (outlineColor == -1)
                graphics.drawText(displayText, drawX, drawY, alignment);
            else
                TextDrawer.drawOutlinedText(graphics, displayText, drawX, drawY, outlineColor, alignment);
        }
    }

    @Override
    public void update() {
        // flag 1: the label shows a running countdown
        if (hasFlag(1)) {
            if (remainingMillis > 0) {
                remainingMillis = remainingMillis - timeSinceLastTick();
                // Overshoot is clamped: 300 ms left and a 500 ms tick gives -200, which is shown
                // as 0. Clearing lastTickMillis makes the next countdown start its clock on its
                // first tick.
                if (remainingMillis <= 0) {
                    remainingMillis = 0L;
                    lastTickMillis = 0L;
                }
                setTimeMillis(remainingMillis);
            }
        }
    }

    /**
     * The first call after lastTickMillis is cleared starts the clock and returns about 0. Later
     * calls return the time since the previous call: a last tick of 1000 and a current time of
     * 1250 returns 250.
     */
    private long timeSinceLastTick() {
        if (lastTickMillis == 0) {
            lastTickMillis = System.currentTimeMillis();
        }
        long diff = System.currentTimeMillis() - lastTickMillis;
        lastTickMillis = System.currentTimeMillis();
        return diff;
    }

    @Override
    protected void onDetach() {
    }

    public final void setText2(String text) {
        this.displayText = text;
    }

    public final void setTimeMillis(long millis) {
        if (hasFlag(1)) {
            remainingMillis = millis;
            displayText = GameUtils.formatDuration(Long.valueOf(millis));
        } else {
            remainingMillis = 0L;
            displayText = AppConfig.getResources().getString((int) millis);
        }
    }

    public final void setColor(int c) {
        color = c;
    }

    public final void setOutlineColor(int c) {
        outlineColor = c;
    }

    public final void setFontSize(int size) {
        fontSize = size;
    }

    public final void addFlag(int flag) {
        flags = flags | flag;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public final void removeFlag(int flag) {
        flags = flags & ~flag;
    }
}
