/*
 * Renders one server row: an optional icon for category 1 entries, an optional playing animation
 * for slot 1 entries, and the row text centred. The constructor loads the icon and animation, load
 * advances the animation, and release frees and nulls both. drawLabel checks for null, so drawing
 * after release skips them.
 */
package com.belromex.game.widgets.ui;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.sence.ItemInfo;
import com.belromex.game.widgets.ui.panel.LabelWidget;

public class ServerListItem extends LabelWidget {
    private Image icon = null;
    private SpritePlayer animation = null;
    ItemInfo info;

    public ServerListItem(String id, ItemInfo info) {
        super(id);
        this.info = info;

        if (info.category == 1) {
            String path = AppState.getResLocation() + "img/" + "xin.png";
            icon = AppConfig.getResCache().loadTexture(path);
        }

        if (info.slot == 1) {
            animation = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/yuchuangyoujiang.anm"));
            animation.play();
        }
    }

    @Override
    public void load() {
        super.load();

        // After the superclass load, the animation is advanced by one update.
        if (animation != null)
            animation.update();
    }

    @Override
    public void release() {
        super.release();
        if (icon != null) {
            icon.release();
            icon = null;
        }

        if (animation != null) {
            animation.dispose();
            animation = null;
        }
    }

    @Override
    public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
        // Halving uses a shift; for the 320 by 60 rows built by ServerListWidget, the text centre
        // is x + 160, y + 30.
        final int centerX = x + (width >> 1);
        final int centerY = y + (height >> 1);
        if (info.category == 1 && icon != null) {
            // The icon sits at the row's left edge on the vertical centre line. The animation
            // below is offset 12 right and 15 below that centre.
            g.drawImage(icon, x, centerY, 3);
        }

        if (info.slot == 1 && animation != null) {
            animation.draw(g, x + 12, centerY + 15, null);
        }

        g.setTextSize(fontSize);
        g.setColor(textColor);
        g.drawText(text, centerX, centerY, 3);
    }
}
