/*
 * Spawns and animates the rising number texts above one role and reuses FloatText objects through
 * a free list. spawn takes a text from freeTexts or makes a new one, places it at the role's
 * screen position and adds it to activeTexts. update moves each text upward and recycles it once
 * it has risen past 88, and render draws the active texts. A text moves and is drawn only after
 * its life has run out, so life works as a delay.
 */
package com.belromex.game.role;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;

public class DamageTextPool {
    public ArrayList activeTexts = null;

    public ArrayList freeTexts = null;

    private GameScene scene;

    private BaseRole role;

    public DamageTextPool(GameScene scene, BaseRole role) {
        this.scene = scene;
        this.role = role;
        activeTexts = new ArrayList();
        freeTexts = new ArrayList(8);
    }

    public void spawn(int value, Image style, int offsetY, int life) {
        // Allows at most seven active texts; further spawns are dropped.
        if (activeTexts.size() <= 6) {
            FloatText text = acquire();
            text.value = value;
            text.style = style;
            text.x = (int) (scene.getOffsetX() + role.posX);

            int y = (int) (scene.getOffsetY() + role.posY - offsetY);
            text.y = y;
            text.riseOffset = 0;
            text.riseSpeed = 16;
            text.start(life);
            activeTexts.add(text);
        }
    }

    private FloatText acquire() {
        FloatText result = null;
        if (freeTexts.size() > 0) {
            result = (FloatText) freeTexts.get(0);
            freeTexts.remove(0);
        } else {
            result = new FloatText();
        }
        return result;
    }

    public void clear() {
        if (activeTexts != null && !activeTexts.isEmpty()) {
            activeTexts.clear();
        }

        if (freeTexts != null && !freeTexts.isEmpty()) {
            freeTexts.clear();
        }

    }

    public void render(Graphics g) {
        for (int i = 0; i < activeTexts.size(); i++) {
            FloatText text = (FloatText) activeTexts.get(i);
            if (text.isExpired()) {
                GameUtils.drawNumber(g, text.style, text.value, text.x,
                        text.y - text.riseOffset, 16, 32, true, 17);
            }
        }
    }

    /**
     * Speed drops by 2 on each update but the step never falls below 4. Starting at 16, the offset
     * runs 14, 26, 36, 44, 50, 54, then grows by 4 and passes 88 at 90 on the fifteenth update.
     */
    public void update() {
        for (int i = 0; i < activeTexts.size(); i++) {
            FloatText info = (FloatText) activeTexts.get(i);
            if (info.isExpired()) {
                info.riseSpeed -= 2;
                info.riseOffset += Math.max(info.riseSpeed, 4);

                if (info.riseOffset > 88) {
                    activeTexts.remove(i);
                    // Steps the index back so the element shifted into slot i is not skipped.
                    --i;
                    recycle(info);
                }
            }
        }
    }

    /**
     * Keeps at most eight spares. start(0) makes a recycled text count as expired until spawn
     * restarts it.
     */
    private void recycle(FloatText text) {
        if (freeTexts.size() < 8) {
            text.start(0);
            freeTexts.add(text);
        }
    }
}
