/*
 * Holds a map object's id, position, flip and visibility, reads them from a binary stream, and
 * drives its sprite animation. readFromStream fills the fields, loads the sprite named by the
 * MapTable entry, builds a SpritePlayer on it and then computes rect, the object's bounds in map
 * pixels. setFlip also recomputes rect. computeRect works through the static visibleRect scratch
 * array, which every role shares. Subclasses override the drawing, bounds and id hooks, and
 * release frees the player and sprite.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.utils.GameUtils;

import java.io.DataInputStream;

public class BaseRole {

    /**
     * Long.MAX_VALUE marks an id that is not yet set; LootDrop and PositionKey test for it and
     * build their id on first request.
     */
    public long id = Long.MAX_VALUE;
    public byte typeId;
    protected int actionId;
    protected byte flip;
    public float posX;
    public float posY;
    public int mapIndex = -1;
    public int slot = -1;
    private boolean visible = true;
    public SpritePlayer player;
    private boolean paused;
    /**
     * Scratch bounds filled by getSequenceBounds; being static, it holds whatever the most recent
     * computeRect of any role wrote.
     */
    protected static float[] visibleRect = new float[4];
    public short[] shape;
    public short[] rect;
    protected Sprite sprite;
    private float scale;

    public BaseRole() {
        actionId = -1;
        posX = 0;
        posY = 0;
        flip = 0;
        player = null;
        paused = false;
        shape = null;
        rect = null;
        sprite = null;
        scale = 1.0F;
    }

    public long getId2() {
        return this.id;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Record layout: int id, short map index, short x, short y, byte action, byte flags (bit 0 is
     * flip, bit 3 set means hidden), byte count, then that many shorts of shape. Returns the
     * sprite path, or null when any read or load throws.
     */
    public String readFromStream(DataInputStream dInputStream) {
        try {
            id = (long) dInputStream.readInt();
            mapIndex = dInputStream.readShort();
            posX = (float) dInputStream.readShort();
            posY = (float) dInputStream.readShort();
            actionId = dInputStream.readByte();
            byte flagTemp = dInputStream.readByte();
            // The rect computed inside setFlip uses whatever sprite is already set; the
            // computeRect call below replaces it once the new sprite is loaded.
            setFlip((byte) (flagTemp & 1));
            setVisible((flagTemp & 8) == 0);
            // The count is a signed byte, so a value above 127 is negative; the array allocation
            // then throws and the method returns null.
            byte nSize = dInputStream.readByte();
            shape = new short[nSize];

            for (int i = 0; i < nSize; ++i) {
                shape[i] = dInputStream.readShort();
            }

            // A negative map index makes getMap return null, so getPath throws and the catch below
            // returns null.
            String path = MapTable.getMap(mapIndex).getPath();
            sprite = AppConfig.getResCache().load(path);
            player = new SpritePlayer(sprite); // 动画
            player.setSequence(actionId);
            // Computed last because the bounds depend on both the loaded sprite and actionId.
            rect = computeRect();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Sprite getAnimData() {
        return this.sprite;
    }

    public void updateRole() {
        if (player != null) {
            player.update();
        }

    }

    public void drawUnder(Graphics g, int screenX, int screenY) {
    }

    public void draw(Graphics g, int screenX, int screenY) {
        if (player != null) {
            AffineTransform affineTransform = null;
            if (flip == 1) {
                affineTransform = Graphics.FLIP_X;
            }

            player.draw(g, screenX, screenY, affineTransform);
        }

    }

    /**
     * Stops and replays the player from the start and sets paused to true; pauseAnim sets it back
     * to false.
     */
    public void updateFrame() {
        paused = true;
        if (player != null) {
            player.stop();
            player.play();
        }

    }

    public void pauseAnim() {
        paused = false;
        if (player != null) {
            player.stop();
        }

    }

    public boolean isPaused() {
        return paused;
    }

    public void setFlip(byte flip) {
        this.flip = flip;
        this.rect = this.computeRect();
    }

    /**
     * For typeId 7 an existing rect is returned as cached. Otherwise the same rect array is
     * reused: visibleRect is copied into it through GameUtils (mirrored when flip is 1) and its
     * first two entries are offset by the position, e.g. a copied x of -20 at posX 100 gives
     * rect[0] 80. With no sprite it returns null.
     */
    public short[] computeRect() {
        if (this.typeId == 7 && this.rect != null) {
            return this.rect;
        } else {
            Sprite animData = getAnimData();
            short[] rect = null;
            if (animData == null) {
                return rect;
            } else {
                AffineTransform affineTransform = null;
                if (flip == 1) {
                    affineTransform = Graphics.FLIP_X;
                }

                if (this.rect == null) {
                    rect = new short[4];
                    rect[0] = (short) ((int) this.posX);
                    rect[1] = (short) ((int) this.posY);
                    this.rect = rect;
                }

                try {
                    animData.getSequenceBounds(actionId, affineTransform, visibleRect);
                } catch (Throwable t) {
                    Logger.warn("getVisibleRect", "m_animActionID=====" + actionId);
                }

                GameUtils.copyRectToShorts(visibleRect, this.rect);
                this.rect[0] = (short) ((int) ((float) this.rect[0] + this.posX));
                this.rect[1] = (short) ((int) ((float) this.rect[1] + this.posY));
                return this.rect;
            }
        }
    }

    /**
     * Anchor x is shape[0] added to posX when a shape was read, otherwise posX, truncated to
     * short.
     */
    public short getX2() {
        return (short) (shape != null ? (int) ((float) shape[0] + posX) : (int) posX);
    }

    public short getY2() {
        return (short) (shape != null ? (int) ((float) shape[1] + posY) : (int) posY);


    }

    /**
     * Needs a shape of at least three entries, which readFromStream gives only when its count is
     * three or more.
     */
    public short getType2() {
        return this.shape[2];
    }

    public void release() {
        if (this.player != null) {
            this.player.dispose();
            this.player = null;
        }

        if (this.sprite != null) {
            this.sprite.release();
            this.sprite = null;
        }

        this.shape = null;
        this.rect = null;
    }

    public void onArrive() {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
