/*
 * A dropped item on the map. It waits one second after spawn, rises to a peak, drops to the
 * ground, and then plays a light animation. setCoords turns the tile into pixels, setAnim loads
 * the item animation and setName lays out the name lines. updateRole drives the motion each frame,
 * while updateState picks state 0, 1 or 2 from ownership, team and who stands on the tile. The id
 * is built from the tile and the loot index on first request.
 */
package com.belromex.game.role;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Loot;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;

public class LootDrop extends BaseRole {
    /**
     * Height of the item above its shadow in pixels; draw lifts the item by this amount.
     */
    public short shine;
    public boolean ready;
    private long spawnTime;
    private boolean fallDone;
    private byte fallSpeed;
    private Loot lootInfo = null;
    public short[] coords;
    public TextLine[] nameLines = null;

    public TextLine[] nameLinesPlain = null;

    private SpritePlayer lightAnim;

    private Image shadowImage;

    private byte lootState = 1;

    private byte shadowHeight;

    public boolean landed;

    // Set while counting bag space when the drop stacks onto goods already in the bag.
    public boolean stackable;

    public GameScene scene;

    public LootDrop(GameScene scene) {
        this.lightAnim = null;
        this.shadowImage = null;
        this.scene = scene;
        typeId = 6;
        coords = new short[2];
        shadowHeight = 64;
        lootInfo = new Loot();
        reset();
    }

    public boolean isHidden() {
        return this.lootState == 0;
    }

    public byte getState() {
        return this.lootState;
    }

    /**
     * Loads fresh light and shadow resources on every call and restarts the one-second delay.
     */
    public void reset() {
        shine = 32;
        fallDone = false;
        landed = false;
        spawnTime = System.currentTimeMillis();
        fallSpeed = 12;
        lightAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.effectPath+"lootshine.anm"));
        shadowImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "shadow.png");
    }

    /**
     * Stores col in coords[0] and row in coords[1]; posX comes from coords[1] and posY from
     * coords[0].
     */
    public void setCoords(int row, int col) {
        coords[0] = (short) col;
        coords[1] = (short) row;
        posX = Level.tileToPixelX(coords[1]);
        posY = Level.tileToPixelY(coords[0]);
    }

    public void setAnim(String path) {
        if (player != null) {
            player.dispose();
            player = null;
        }

        player = new SpritePlayer(GameUtils.loadGoodsAnimation(path));
        actionId = 0;
    }

    /**
     * When amount is above 1 the count follows the name, e.g. "Potion" with amount 3 gives "Potion
     * 3"; nameLinesPlain never includes the count.
     */
    public void setName(String name) {
        StringBuffer sb = new StringBuffer(name);
        if (lootInfo.amount > 1) {
            sb.append(" ").append(lootInfo.amount).append("");
        } else {
            sb.append("");
        }

        nameLines = RichTextParser.parseRich(sb.toString(), 200, 24, 16);
        nameLinesPlain = RichTextParser.parseRich("" + name + "", 200, 24, 16);

        if (!GameController.getInstance().useSmallTexture) {
        }

    }

    public boolean isLanded() {
        return shine == 0 && fallDone;
    }

    /**
     * 落物动画在这里
     */
    @Override
    public void updateRole() {
        super.updateRole();
        // Nothing moves for the first 1000 ms after spawnTime; after that ready stays true.
        if (!ready) {
            if (System.currentTimeMillis() - spawnTime <= 1000L) {
                return;
            }

            ready = true;
        }

        updateState();
        // Trace from reset (shine 32, speed 12): the rise gives 43, 53, 62, then 70 clamped to 64.
        // The fall, at speeds 6, 8, 10, 12, 14, 16, gives 58, 50, 40, 28, 14, then 0, after which
        // the light animation runs.
        if (shine == 0) {
            lightAnim.play();
            lightAnim.update();
        } else if (fallDone) {
            if (shine > 0) {
                // The fall speeds up by 2 per frame, capped at 20.
                if (fallSpeed < 20) {
                    fallSpeed += 2;
                }

                shine -= fallSpeed;
                if (shine < 0) {
                    shine = 0;
                }
            }
        } else if (shine < shadowHeight) {
            // The rise slows by 1 per frame, down to 4.
            if (fallSpeed > 4) {
                --fallSpeed;
            }

            shine += fallSpeed;
            if (shine >= shadowHeight) {
                shine = shadowHeight;
                fallSpeed = 4;
                fallDone = true;
            }
        }

    }

    @Override
    public void drawUnder(Graphics g, int screenX, int screenY) {
        if (ready) {
            g.drawImage(shadowImage, screenX, screenY, 3);
        }
    }

    @Override
    public void draw(Graphics g, int screenX, int screenY) {
        if (ready) {
            // Lifted by shine and shifted 32 left and 32 up around the drop point.
            screenY -= shine;
            player.draw(g, screenX - 32, screenY - 32, null);
        }
    }

    public void drawTinted(Graphics g, int screenX, int screenY, boolean active) {
        if (ready) {
            screenY -= shine;
            int oldColor = 0;
            if (active) {
                // The returned value goes back to writeInt after drawing, so the sprite's earlier
                // setting is restored.
                oldColor = GameUtils.writeGrayColor(this.player.getSprite());
            }

            player.draw(g, screenX - 32, screenY - 32, null);
            if (active) {
                GameUtils.writeInt(this.player.getSprite(), oldColor);
            }
        }
    }

    public void drawLight(Graphics g, int x, int y) {
        if (this.ready && this.shine == 0) {
            this.lightAnim.draw(g, x, y, null);
        }
    }

    @Override
    public Sprite getAnimData() {
        // Requires player, which setAnim creates; computeRect reads the bounds through this
        // method.
        return player.getSprite();
    }

    @Override
    public short[] computeRect() {
        rect = super.computeRect();
        if (rect == null) {
            return null;
        } else {
            // Matches the 32-pixel shift that draw applies.
            rect[0] -= 32;
            rect[1] -= 32;
            return rect;
        }
    }

    /**
     * Row, then "00", then col, then idx.
     */
    public static String buildKey(int col, int row, int idx) {
        return new StringBuffer().append(row).append("00").append(col).append(idx).toString();
    }

    @Override
    public long getId2() {
        // Called with coords[1] as col and coords[0] as row, so coords {12, 5} with idx 3 give
        // "120053".
        if (id == 9223372036854775807L) {
            id = Long.parseLong(buildKey(coords[1], coords[0], lootInfo.idx));
        }

        return id;
    }

    public Loot getLootInfo() {
        return lootInfo;
    }

    public short getX() {
        return coords[1];
    }

    public short getY() {
        return coords[0];
    }

    @Override
    public short getType2() {
        return 1;
    }

    /**
     * When not paused the state is 1, and a missing lootInfo also gives 1. While another role owns
     * the drop and less than lootInfo.time ms have passed since spawn, the state is 0 for a
     * matching nonzero team and 1 otherwise. After that time, or for the local role's own drop, it
     * is 0 when there is no actor grid at the tile or the player stands on it, and 2 otherwise.
     */
    public void updateState() {


        if (!this.isPaused()) {
            this.lootState = 1;
        } else if (lootInfo == null) {
            Logger.error("NullPointerException", lootInfo == null ? "lootInfo = null" : "bf = null");
            this.lootState = 1;
        } else if (!GameController.getInstance().gameScene.isMyRole(lootInfo.ownerId) && System.currentTimeMillis() - getSpawnTime() <= (long) lootInfo.time) {
            if (lootInfo.teamId != 0 && scene.effectManager != null && scene.effectManager.teamId == lootInfo.teamId) {
                this.lootState = 0;
            } else {
                this.lootState = 1;
            }
        } else {
            GameScene gameScene = GameController.getInstance().gameScene;
            if (gameScene.hasActorGridAt(getX(), getY())) {
                if (gameScene.playerRole.getX() == getX() && gameScene.playerRole.getY() == getY()) {
                    this.lootState = 0;
                } else {
                    this.lootState = 2;
                }
            } else {
                this.lootState = 0;
            }
        }

    }


    public long getSpawnTime() {
        return this.spawnTime;
    }

    @Override
    public void release() {
        // super.release has already disposed player and sprite; after it, the drop frees its own
        // light animation and shadow image.
        super.release();
        this.nameLines = null;
        this.nameLinesPlain = null;
        this.lootInfo = null;
        if (this.player != null) {
            this.player.dispose();
            this.player = null;
        }

        if (this.lightAnim != null) {
            this.lightAnim.dispose();
            this.lightAnim = null;
        }

        if (this.shadowImage != null) {
            this.shadowImage.release();
            this.shadowImage = null;
        }

    }
}
