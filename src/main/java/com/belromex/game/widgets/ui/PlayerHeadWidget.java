/*
 * Draws the player's unit bars and level badge at a fixed offset, and turns a key-1 input inside
 * that area into opening or selecting the package and attribute windows. Both input and paint read
 * the current game scene from the controller singleton on each call, so they always use the scene
 * that is active at that moment.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.Widget;

public class PlayerHeadWidget extends Widget {
    public PlayerHeadWidget() {
        setText("PlayerHeadCol");
    }

    @Override
    public boolean onInput(short x, short y, int key) {
        if (visible) {
            GameScene scene = GameController.getInstance().gameScene;
            int headX = 56;
            int headY = 0;
            // The hit box spans scene.mapRows wide and scene.bottomMargin tall from (56, 0). For
            // example, with mapRows 100, x from 56 to 155 is inside. Any point outside returns
            // false, so the input falls through to other widgets.
            if (!(x >= headX && x < headX + scene.mapRows
                    && y >= headY && y < headY + scene.bottomMargin)) {
                return false;
            }
            if (key == 1) {
                if (AppState.soundManager.enabled) {
                    AppState.soundManager.playOnce("click");
                } else {
                    AppState.vibrateShort();
                }
                // A window that is already visible is not shown again but is marked selected
                // instead.
                if (!scene.attPageBgWindow.isVisible()) {
                    scene.attPageBgWindow.show();
                } else {
                    scene.attPageBgWindow.selected = true;
                }
                if (!scene.attributeWindow.isVisible()) {
                    scene.attributeWindow.show();
                } else {
                    scene.attributeWindow.selected = true;
                }
            }
            // Any other key inside the area is still consumed, without any action.
            return true;
        }
        return false;
    }

    @Override
    public void paintAt(Graphics graphics, short x, short y, AffineTransform at) {
        if (visible) {
            GameScene scene = GameController.getInstance().gameScene;
            int headX = 56;
            int headY = 0;
            scene.drawUnitBars(graphics, (Role) scene.playerRole, headX, headY);
            scene.drawLevelBadge(graphics, scene.playerRole, headX, headY);
        }
    }

    @Override
    public void update() {
    }

    @Override
    protected void onDetach() {
    }
}
