/*
 * A role that shows a standing animation from the owner's figure folder and, on top of it, an
 * optional effect animation. onArrive loads both players and sets the facing sequence, and
 * updateFrame2 advances the effect while effectStage is positive. draw renders idleAnims[0],
 * mirrored by flip, with the effect placed 96 pixels above the stored top offset. computeRect
 * stretches the bounds upward while an effect shows. Its readFromStream reads position and shape
 * only and returns the map path for the caller to load.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.utils.ErrorLogger;

import java.io.DataInputStream;

public class Fighter2 extends Role {
    public String nameText = null;
    public String fallbackPath = null;

    public byte level;

    public byte effectStage;

    public short effectOffsetY;

    public SpritePlayer effectAnim = null;

    public String title = null;

    public Fighter2() {
        idleAnims = new SpritePlayer[1];
        typeId = 1;
    }

    @Override
    public void onArrive() {
        ResCache cache = AppConfig.getResCache();
        // The figure folder comes from the owner record, so owner must be set before onArrive
        // runs; if that load throws, the fixed default model folder is used instead.
        String s=AppState.animationPath+""+owner.roleBase.figure+"/zhanli.anm";
        try {
            idleAnims[0] = new SpritePlayer(cache.load(s));
        } catch (Throwable t) {
            // 默认模型
            String s1=AppState.animationPath+""+"shoushidianlaoban"+"/zhanli.anm";
            idleAnims[0] = new SpritePlayer(cache.load(s1));
        }
        try {
            effectAnim = new SpritePlayer(cache.load(AppState.uiPath+""));
        } catch (Throwable t) {
            if (ErrorLogger.enabled) {
                ErrorLogger.getInstance().logThrowable(t);
            }
        }
        try {
            setSubDirection((byte) 0);
            idleAnims[0].setSequence(direction);
            // Takes the top of whatever bounds were last written to the shared visibleRect; draw
            // positions the effect relative to this value.
            effectOffsetY = (short) (int) visibleRect[1];
        } catch (Throwable t) {
            if (ErrorLogger.enabled) {
                ErrorLogger.getInstance().logThrowable(t);
            }
        }

    }

    @Override
    protected void updateFrame2() {
        if (effectStage > 0) {
            // Stages count from 1: stage 1 plays sequence 0.
            effectAnim.setSequence(effectStage - 1);
            effectAnim.play();
            effectAnim.update();
        }
    }

    @Override
    public void drawUnder(Graphics g, int screenX, int screenY) {
        if (!isInvisible() && !isTrappedStatus()) {
            super.drawUnder(g, screenX, screenY);
        }
    }

    @Override
    public void draw(Graphics g, int screenX, int screenY) {
        AffineTransform flipXTransform = null;
        if (flip == 1) {
            flipXTransform = Graphics.FLIP_X;
        }
        // Draws the standing player, not the inherited player field.
        idleAnims[0].draw(g, screenX, screenY, flipXTransform);
        if (effectStage != 0) {
            effectAnim.draw(g, screenX , screenY +effectOffsetY - 96, null);
        }

    }

    @Override
    public short[] computeRect() {
        rect = super.computeRect();
        if (rect == null) {
            return null;
        } else {
            if (effectStage != 0) {
                // Returns a new array and leaves rect unchanged, with rect[1] lowered by 125 and
                // rect[3] raised by 125, e.g. {10, 50, 40, 80} becomes {10, -75, 40, 205}.
                return new short[]{rect[0], (short) (rect[1] - 125), rect[2], (short) (rect[3] + 125)};
            }
            return rect;
        }
    }

    @Override
    public void release() {
        super.release();
        if (effectAnim != null) {
            effectAnim.dispose();
            effectAnim = null;
        }

    }

    @Override
    public String readFromStream(DataInputStream dInputStream) {
        try {
            int i = 0;
            mapIndex = dInputStream.readShort();
            posX = (float) dInputStream.readShort();
            posY = (float) dInputStream.readShort();
            actionId = dInputStream.readByte();
            byte flagTemp = dInputStream.readByte();
            setFlip((byte) (flagTemp & 1));
            setVisible((flagTemp & 8) == 0);
            byte nSize = dInputStream.readByte();
            shape = new short[nSize];

            for (i = 0; i < nSize; ++i) {
                shape[i] = dInputStream.readShort();
            }
            return MapTable.getMap(mapIndex).getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return this.fallbackPath;
        }
    }
}
