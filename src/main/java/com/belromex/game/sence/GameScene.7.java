package com.belromex.game.sence;

import android.content.Context;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.SmartActor;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.team.MenuItem2;
import com.belromex.game.team.TeamState;
import com.belromex.game.team.TeamWindow;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.utils.GameUtils;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Draws one map scene: the scrolled tile layer, actor overlays and the HUD around playerRole.
 */
public class GameScene implements FightableRegion {

    public static final int kind_Monster = 1;
    public static final int kind_Player = 2;
    public static final int ACTOR_TYPE_LOOT = 6;
    public static final int ACTOR_TYPE_PLAYER = 3;
    public static final int ACTOR_TYPE_MOB = 2;
    public static boolean sceneEnabled = true;
    public ArrayList effects;
    public ArrayList blueMessages;
    public ArrayList markers;
    public int bannerX;
    public short areaId;
    public Image sceneImage;
    public boolean lowHpWarning;
    public int frameCount;
    public boolean sceneFlag;
    private boolean gridReady;
    private boolean mapLoaded;
    public short mapKind;
    public boolean isDirty;
    public short targetPanelX;
    public short targetPanelY;
    public short offsetX = 0;
    public short offsetY = 0;
    public int mapWidthPixels = 0;
    public int mapHeightPixels = 0;
    public float offsetX2 = 0;
    public float offsetY2 = 0;
    public float scrollLimitX = 0;
    public float scale = 0;
    private int bufferWidth = 0;
    private int bufferHeight = 0;
    public int layerWidth = 0;
    public int layerHeight = 0;
    public float drawOffsetX = 0;
    public float accel = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public TileMap tileMap = null;
    public ConcurrentHashMap[] roleMaps = null;
    private int[] actorCounts = null;
    private BaseRole[][] actorsByKind = null;
    public SpritePlayer bgFrame = null;
    public SpritePlayer bgOverlay = null;
    public SpritePlayer effectW = null;
    public SpritePlayer bottomEffect = null;
    public SpritePlayer effectY = null;
    public SpritePlayer critEffect = null;
    public SpritePlayer cameraNode = null;
    protected Image backSprite = null;
    protected Image backBuffer = null;
    private SpritePlayer joystickBase = null;
    private SpritePlayer joystickKnob = null;
    private Image timerBackground = null;
    public SpritePlayer overlaySprite = null;
    public ArrayList sceneList = null;
    public SpritePlayer unitFrame = null;
    public SpritePlayer auraEffect = null;
    public SpritePlayer levelFrame = null;
    public RoleActor playerRole = null;
    public TeamWindow effectManager = null;
    private SpritePlayer[] auraEffects = null;
    public StringBuffer logBuffer = null;
    public long bannerId = -1L;
    private SpritePlayer dangerBloodAnim = null;
    public SpritePlayer confirmTeamAnim = null;
    public SpritePlayer confirmTeamAnim2 = null;
    public TeamState teamData = null;
    private StringBuffer timerText;
    boolean showTeamPanel;
    public boolean hasActors;

    public void drawScene(Graphics g) {
        HudLayoutManager hudLayoutManager = HudLayoutManager.getInstance();
        int[] curavterplace = hudLayoutManager.viewBounds;
        if (!mapLoaded) {
            if (tileMap != null) {
                // Until mapLoaded is set, tiles go straight to g, clipped to the smaller of screen
                // and map size.
                tileMap.draw(g, 0, 0, (int) -getOffsetX(), (int) -getOffsetY(), (screenWidth > mapWidthPixels) ? mapWidthPixels : screenWidth, (screenHeight > mapHeightPixels) ? mapHeightPixels : screenHeight, curavterplace);
            }
        } else {
            // A negative gap means the map is smaller than the layer on that axis. The map is then
            // centred by half the gap and the screen window is centred in the layer. Example: map
            // width 800, layerWidth 1000 and screenWidth 854 give offsetX 100 and drawOffsetX 73.
            int dx = tileMap.width - layerWidth;
            int dy = tileMap.height - layerHeight;
            if (dx < 0) {
                offsetX2 = 0;
                bufferWidth = tileMap.width;
                offsetX = (short) (-dx >> 1);
                // Subtraction binds tighter than the shift, so this is (layerWidth - screenWidth)
                // / 2.
                drawOffsetX = layerWidth - screenWidth >> 1;
            } else {
                offsetX = 0;
            }
            if (dy < 0) {
                offsetY2 = 0;
                bufferHeight = tileMap.height;
                offsetY = (short) (-dy >> 1);
                accel = layerHeight - screenHeight >> 1;
            } else {
                offsetY = 0;
            }
            // Reached only while gridReady is false, so a full rebuild below takes precedence over
            // this incremental scroll. After the swap, the previous frame's image is the source
            // for pixels both frames share.
            if (isDirty == true && !gridReady) {
                // Swap the two back buffers and redraw only the newly exposed strips
                Image image = this.backBuffer;
                this.backBuffer = backSprite;
                backSprite = image;
                Graphics graphics = backSprite.getGraphics();
                graphics.setColor(0x000000);
                graphics.drawFrame(0, 0, layerWidth, layerHeight);
                tileMap.draw(graphics, 0, 0, (int) offsetX2, (int) offsetY2, layerWidth, layerHeight, curavterplace);
                int h = 0;
                int h_w = 0;
                int o = 0;
                // When scrollLimitX exceeds offsetX2, the strip to redraw is scrollLimitX -
                // offsetX2 wide at the left edge. Example: layerWidth 1000, scrollLimitX 120 and
                // offsetX2 100 give a 20-pixel strip at x 0, h_w 20 and o 980 reusable columns
                // starting at h 0.
                if (scrollLimitX > offsetX2) {
                    h = 0;
                    h_w = (int) (scrollLimitX - offsetX2);
                    o = (int) (offsetX2 + layerWidth - scrollLimitX);
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, (int) (scrollLimitX - offsetX2), bufferHeight, curavterplace);
                } else {
                    // Opposite case: scrollLimitX 100 and offsetX2 130 give h 30 and o 970. The
                    // 30-pixel strip is drawn at x o + offsetX from map column offsetX2 + o.
                    h = (int) (offsetX2 - scrollLimitX);
                    h_w = 0;
                    o = (int) (scrollLimitX + layerWidth - offsetX2);
                    // layerWidth - (layerWidth - o) reduces to o, so the strip starts right after
                    // the reused columns.
                    tileMap.draw(graphics, layerWidth - (layerWidth - o) + offsetX, offsetY, (int) (offsetX2 + o), (int) offsetY2, layerWidth - o, bufferHeight, curavterplace);
                }
                int w = 0;
                int w_h = 0;
                int v = 0;
                // Same split done vertically, with scale in the role scrollLimitX plays
                // horizontally; w, w_h and v mirror h, h_w and o.
                if (scale > offsetY2) {
                    w = 0;
                    w_h = (int) (scale - offsetY2);
                    v = (int) (offsetY2 + layerHeight - scale);
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, bufferWidth, (int) (scale - offsetY2), curavterplace);
                } else {
                    w = (int) (offsetY2 - scale);
                    w_h = 0;
                    v = (int) (scale + layerHeight - offsetY2);
                    tileMap.draw(graphics, offsetX, layerHeight - (layerHeight - v) + offsetY, (int) offsetX2, (int) (offsetY2 + v), bufferWidth, layerHeight - v, curavterplace);
                }
                // Copies the o by v block both frames share from the old buffer at h, w to h_w,
                // w_h in the new one. After a move of a whole layer or more, o or v is not
                // positive and nothing is copied.
                if (o > 0 && v > 0) {
                    graphics.drawImageRegion(this.backBuffer, h, w, o, v, 0, h_w, w_h, 20);
                }
                isDirty = false;
            }
            // Full rebuild of the whole buffer. Both isDirty and gridReady are cleared, so the
            // next frame only blits.
            if (gridReady) {
                Graphics graphics = backSprite.getGraphics();
                graphics.setColor(0x000000);
                graphics.drawFrame(0, 0, layerWidth, layerHeight);
                // An exception from tileMap.draw is caught and dropped, so the flags are still
                // reset and the buffer is still blitted this frame.
                try {
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, bufferWidth, bufferHeight, curavterplace);
                } catch (Exception e) {
                    String s = e.toString();
                }
                isDirty = false;
                gridReady = false;
            }
            if (backSprite != null && mapLoaded) {
                // Blits one screen-sized window of backSprite starting at drawOffsetX, accel.
                g.drawImageRegion(backSprite, (int) (drawOffsetX), (int) (accel), screenWidth, screenHeight, 0, 0, 0, 20);
            }
        }
    }

    /**
     * Two passes over the loot drops: all background plates first, then all names, so no plate
     * covers another drop's name. Only monster-kind actors of type ACTOR_TYPE_LOOT that are ready,
     * spawned and landed are drawn.
     */
    private void drawActorHpBars(Graphics g) {
        if (!hasActors) {
            return;
        }
        int cnt_mon = actorCounts[kind_Monster];
        for (int i = 0; i < cnt_mon; i++) {
            BaseRole mon = actorsByKind[kind_Monster][i];
            if (mon.typeId == ACTOR_TYPE_LOOT) {
                LootDrop loot = (LootDrop) mon;
                if (!loot.ready) {
                    continue;
                }
                if (!loot.isSpawned() || !loot.isLanded()) {
                    continue;
                }
                int barWidth = loot.nameLines[0].width;
                int barX = (int) (getOffsetX() + loot.posX);
                int barY = (int) (getOffsetY() + loot.posY) - 20;
                g.setColor(0x99000000);
                g.drawFrame(barX - (barWidth >> 1), barY, barWidth, 20);
            }
        }
        for (int i = 0; i < cnt_mon; i++) {
            BaseRole mon = actorsByKind[kind_Monster][i];
            if (mon.typeId == ACTOR_TYPE_LOOT) {
                LootDrop loot = (LootDrop) mon;
                if (!loot.ready) {
                    continue;
                }
                if (!loot.isSpawned() || !loot.isLanded()) {
                    continue;
                }
                if (loot.nameLines == null) {
                    continue;
                }
                int nameX = (int) (getOffsetX()
                        + loot.posX - (loot.nameLines[0].maxWidth >> 1));
                int nameY = (int) (getOffsetY() + loot.posY) - 24;
                // States 0 and 1 draw nameLines with the last flag false or true, and state 2
                // switches to nameLinesPlain. Any other state draws no name.
                if (loot.getState() == 0) {
                    RichTextParser.drawRich(g, loot.nameLines, nameX, nameY, false);
                } else if (loot.getState() == 1) {
                    RichTextParser.drawRich(g, loot.nameLines, nameX, nameY, true);
                } else if (loot.getState() == 2) {
                    RichTextParser.drawRich(g, loot.nameLinesPlain, nameX, nameY, false);
                }
            }
        }
    }

    public void drawForeground(Graphics g) {
        drawMoveMarker(g);
        GameController gamecontroller = GameController.getInstance();
        if (gamecontroller.dragEnabled) {
            int actualOffsetX = 120;
            int actualOffsetY = screenHeight - 160;
            // The call with 96 is made only while no drag is tracked. The call with 255 always
            // follows the knob draw, so the 96 value covers only this frame's joystick pieces.
            if (!gamecontroller.getDragTracker().isTracking()) {
                GameUtils.confirmTextInput(joystickBase.getSprite(), 96);
            }
            joystickBase.draw(g, actualOffsetX, actualOffsetY, null);
            // Drag state -1 keeps the knob on the base at (120, screenHeight - 160). State -2 uses
            // the tracker offset as absolute coordinates, and any other state treats it as
            // relative to the base.
            if (gamecontroller.getDragTracker().getDragState() == -1) {
                joystickKnob.draw(g, actualOffsetX, actualOffsetY, null);
            } else if (gamecontroller.getDragTracker().getDragState() == -2) {
                joystickKnob.draw(g, gamecontroller.getDragTracker().offsetX,
                        gamecontroller.getDragTracker().offsetY, null);
            } else {
                actualOffsetX
                        += gamecontroller.getDragTracker().offsetX;
                actualOffsetY
                        += gamecontroller.getDragTracker().offsetY;
                joystickKnob.draw(g, actualOffsetX, actualOffsetY, null);
            }
            GameUtils.confirmTextInput(joystickBase.getSprite(), 255);
        }
        // A type 3 target gets the side panel only when it is not one of our own roles. Type 2
        // mobs and type 8 roles get a bar over their position.
        if (playerRole.isTargetOther()) {
            Role c = playerRole.getTargetRole();
            int targetX = (int) (getOffsetX() + c.posX);
            int targetY = (int) (getOffsetY() + c.posY);
            if (c.typeId == ACTOR_TYPE_PLAYER) {
                if (!isOwnRole(c)) {
                    drawUnitBars(g, c, targetPanelX, targetPanelY);
                }
            } else if (c.typeId == ACTOR_TYPE_MOB) {
                SmartActor mob = (SmartActor) c;
                drawActorHpBar(g, mob, targetX, targetY);
            } else if (c.typeId == 8) {
                drawRoleHpBar(g, c, targetX, targetY);
            }
        }

        PlayerRole self = playerRole.createFromScene();
        if (self != null) {
            drawUnitBars(g, self, targetPanelX, targetPanelY);
        }

        drawLeaderIcon(g);
        drawBottomBar(g);
        drawLowHpOverlay(g);
        drawTeamBars(g);
        drawTopBanner(g);

        // Ids in roleIds that getRoleById cannot find are skipped.
        for (Long roleId : (ArrayList<Long>) playerRole.roleIds) {
            Role r = getRoleById(roleId.longValue());
            if (r != null) {
                int ox = (int) (getOffsetX() + r.posX);
                int oy = (int) (getOffsetY() + r.posY);
                drawRoleHpBar(g, r, ox, oy);
            }
        }

        MissionManager2.getInstance().drawTrackingArrow(g, (int) (getOffsetX() + playerRole.posX), (int) (getOffsetY() + playerRole.posY));
        MissionManager2.getInstance().drawSearchingHint(g, (int) (getOffsetX() + playerRole.posX), (int) (getOffsetY() + playerRole.posY - 50.0F));
        GameController.getInstance().getRoleTable().draw(g, (int) (getOffsetX() + playerRole.posX), (int) (getOffsetY() + playerRole.posY));
        drawMinimap(g);
        playerRole.getHud().draw(g);
    }

    public void drawFloatingInfo(Graphics g) {
        GameController gc = GameController.getInstance();
        Context context = AppConfig.getContext();

        if (!GameUtils.isEmptyOrNull(blueMessages)) {
            int baseX = (int) (getOffsetX() + playerRole.posX);
            int y = (int) (getOffsetY() + playerRole.posY - 128);
            // Walks from the last entry, so the last sits 128 above the player and each earlier
            // one 18 higher. Markers start from the same row.
            int i = blueMessages.size() - 1;
            g.setTextSize(20f);
            for (; i >= 0; i--) {
                TimedEntry item = (TimedEntry) blueMessages.get(i);
                g.drawOutlinedText(item.label, baseX, y, 0xFF0000FF, 17);
                y -= 18;
            }
        }

        if (!GameUtils.isEmptyOrNull(markers)) {
            int baseX = (int) (getOffsetX() + playerRole.posX);
            int y = (int) (getOffsetY() + playerRole.posY - 128);
            int j = markers.size() - 1;
            g.setTextSize(20f);
            for (; j >= 0; j--) {
                TimedEntry item = (TimedEntry) markers.get(j);
                g.drawOutlinedText(item.label, baseX, y, 0xFFFF00FF, 17);
                y -= 18;
            }
        }

        drawActorHpBars(g);

        if (playerRole.isTargetOther()) {
            Role c = playerRole.getTargetRole();
            int targetX = (int) (getOffsetX() + c.posX);
            int targetY = (int) (getOffsetY() + c.posY);
            if (c.typeId == ACTOR_TYPE_MOB) {
                SmartActor mob = (SmartActor) c;
                drawActorTitle(g, mob, targetX, targetY);
            } else if (c.typeId == ACTOR_TYPE_PLAYER) {
                PlayerRole role = (PlayerRole) c;
                drawNameLabel(g, role, role.getNameColor());
                drawLevelBadge(g, role, targetPanelX, targetPanelY);
            } else if (c.typeId == 8) {
                drawRoleName(g, c, targetX, targetY);
            }
        } else {
            PlayerRole self = playerRole.createFromScene();
            if (self != null) {
                drawLevelBadge(g, self, targetPanelX, targetPanelY);
            }
        }

        for (Long roleId : (ArrayList<Long>) playerRole.roleIds) {
            Role r = getRoleById(roleId.longValue());
            if (r != null) {
                int ox = (int) (getOffsetX() + r.posX);
                int oy = (int) (getOffsetY() + r.posY);
                drawRoleName(g, r, ox, oy);
            }
        }
        drawTimerPanel(g);
        drawTeamNames(g);
    }

    public void drawTopMessages(Graphics g) {
        int y;
        if (!GameUtils.isEmptyOrNull(effects)) {
            // Example: screenHeight 480 starts at 271. The last entry is drawn first and each
            // earlier one 18 lower.
            y = screenHeight - 54 - 155;
        }
        else {
            return;
        }

        int count = effects.size();
        g.setTextSize(16.0f);
        for (int i = count - 1; i >= 0; --i, y += 18) {
            TimedEntry item = (TimedEntry) effects.get(i);
            g.setColor(0xFFFFFF00);
            g.drawText(item.label, 8, y, 20);
        }
    }

    private void drawTopBanner(Graphics g) {
        // Only in gameMode 5. The 32-pixel band a quarter of the way down shows while bannerId is
        // not -1.
        if (GameController.getInstance().gameMode == 5) {
            GameController gc = GameController.getInstance();
            int bx = screenWidth - timerBackground.getWidth() >> 1;
            int by = 1 * 8;
            g.drawImage(timerBackground, bx, by, 0x14);
            if (bannerId != -1) {
                int offsetY = screenHeight / 4;
                g.setColor(0x88224488);
                g.drawFrame(0, offsetY, screenWidth, 32);
            }
        }
    }

    private void drawTimerPanel(Graphics g) {
        if (GameController.getInstance().gameMode == 5) {
            GameController gc = GameController.getInstance();
            // Players in cooldownStarts get red names and those in cooldownEnds blue. Ids missing
            // from roleMaps[kind_Player], non-players and dead players are skipped.
            for (long timestamp : gc.cooldownStarts) {
                BaseRole actor = (BaseRole) roleMaps[kind_Player].get(timestamp);
                if (actor == null) {
                    continue;
                }
                if (actor.typeId == ACTOR_TYPE_PLAYER) {
                    PlayerRole player = (PlayerRole) actor;
                    if (!player.isDead()) {
                        drawNameLabel(g, player, 0xFFFF0000);
                    }
                }
            }
            for (long timestamp : gc.cooldownEnds) {
                BaseRole actor = (BaseRole) roleMaps[kind_Player].get(timestamp);
                if (actor == null) {
                    continue;
                }
                if (actor.typeId == ACTOR_TYPE_PLAYER) {
                    PlayerRole player = (PlayerRole) actor;
                    if (!player.isDead()) {
                        drawNameLabel(g, player, 0xFF0000FF);
                    }
                }
            }

            if (bannerId != -1) {
                int offsetY = screenHeight / 4;
                g.setTextSize(26.0f);
                g.setColor(0xFFFFFF00);
                // The text sits 16 below the top of the band drawn by drawTopBanner, the middle of
                // its 32-pixel height.
                g.drawText(logBuffer.toString(), bannerX, offsetY + 16, 3);
            }

            int bx = screenWidth - timerBackground.getWidth() >> 1;
            int tx = bx + (timerBackground.getWidth() >> 1);
            int ty = (1 * 8) + timerBackground.getHeight();
            g.setTextSize(18.0f);
            g.setColor(0xFFFFFFFF);
            // Remaining time in seconds, shown as m:ss
            long time = (gc.selectedIndex - ((System.currentTimeMillis() - gc.lastSelectTime) / 1000));
            if (time < 0) time = 0;
            timerText.append(time / 60);
            long seconds = time % 60;
            if (seconds == 0) {
                timerText.append(":00");
            } else if (seconds < 10) {
                timerText.append(":0").append(seconds);
            } else {
                timerText.append(":").append(seconds);
            }
            ty -= timerBackground.getHeight() >> 1;
            g.setTextSize(16.0f);
            g.setColor(0xFF5AFC69);
            g.drawText(timerText.toString(), tx, ty, 3);
            // timerText is reused every frame and emptied after drawing, so the next frame's
            // appends start from nothing.
            timerText.setLength(0);
        }
    }

    public void drawLevelBadge(Graphics g, PlayerRole player, int x, int y) {
        g.setColor(player.getNameColor());
        g.setTextSize(16.0f);
        g.drawText(player.owner.info.name, x + 63, y + 39, 20);
        // Level 0 is left out.
        if (player.getLevel() != 0) {
            g.drawText(String.valueOf(player.getLevel()), x + 50, y + 39, 17);
        }
    }

    public void drawUnitBars(Graphics g, Role target, int x, int y) {
        unitFrame.draw(g, x, y, null);
        if (x > 100) {
            auraEffect.draw(g, x + 135, y - 3, null);
        }
        // target must be a PlayerRole, or this cast throws.
        PlayerRole unit = (PlayerRole) target;
        unit.bodyAnim.draw(g, x - 1, y + 8, null);
        levelFrame.draw(g, x + 39, y + 39, null);
        // Integer division first snaps the bar to 1/64 steps: hp 250 of 1000 gives 16000 / 1000 =
        // 16, a scale of 0.25. A capacity of zero throws ArithmeticException.
        AffineTransform transform = GameUtils.getScaleTransform(target.getHp() * 64 / target.getHpCapacity() / 64.0f, 1.0f);
        critEffect.draw(g, x + 66, y + 19, transform);
        transform = GameUtils.getScaleTransform(target.getMp() * 64 / target.getHpAtLevel() / 64.0f, 1.0f);
        cameraNode.draw(g, x + 66, y + 32, transform);
    }

    private void drawBottomBar(Graphics g) {
        ScriptRunner script = ScriptRunner.getInstance();
        // Script flag 1 hides the whole bar.
        if (script.isFlagSet(1)) {
            return;
        }
        // The product is taken in long so regenValue * 640 cannot overflow int. Example:
        // regenValue 300 of maxTimeout 1200 fills 160 pixels. A maxTimeout of zero throws
        // ArithmeticException.
        int fillWidth = (int) ((long) playerRole.regenValue * 640L / playerRole.maxTimeout);
        int x = screenWidth - 640 >> 1;
        int y = screenHeight - 5;
        AffineTransform transform = GameUtils.getScaleTransform(640 / 32.0f, 1.0f);
        bgFrame.draw(g, x, y, transform);
        if (playerRole.regenValue > 0) {
            transform = GameUtils.getScaleTransform(fillWidth / 13.0f, 1.0f);
            bgOverlay.draw(g, x, y, transform);
        }
        // Nine markers at 64-pixel steps split the 640-pixel bar into ten parts. After the loop x
        // is 640 past the left edge, so effectW lands on the left edge and bottomEffect on the
        // right end for an even screen width.
        x += 64;
        for (int i = 0; i < 9; i++) {
            effectY.draw(g, x, y, null);
            x += 64;
        }
        effectW.draw(g, x - 640, y, null);
        x = screenWidth - (x - 640);
        bottomEffect.draw(g, x, y, null);
    }

    private void drawNameLabel(Graphics g, Role role, int color) {
        int x = (int) (getOffsetX() + role.posX);
        int y = (int) (getOffsetY() + role.posY - 96);
        // In gameMode 5 nothing is drawn here.
        if (GameController.getInstance().gameMode == 5) {
            return;
        }
        g.setTextSize(16.0f);
        // A color of 0 means the default white.
        if (color == 0) {
            color = 0xFFFFFFFF;
        }
        y -= 1 * 25;

        String name = decorateName(g, role, role.owner.info.name);
        g.setColor(color);
        g.drawText(name, x, y, 17);
        if (role.title != null && !role.title.equals("")) {
            y -= 19;
            g.setColor(0xFFFFFFFF);
            g.drawText(role.title, x, y, 17);
        }
    }

    private String decorateName(Graphics g, Role c, String name) {
        // Prefixes are exclusive, checked in order: leader, member, then friend for a PlayerRole
        // with showFlag.
        if (c.teamState == 1) {
            name = AppConfig.getContext().getString(R.string.TeamLeader) + " " + name;
        } else if (c.teamState == 2) {
            name = AppConfig.getContext().getString(R.string.TeamMember) + " " + name;
        } else if (c instanceof PlayerRole) {
            PlayerRole p = (PlayerRole) c;
            if (p.showFlag) {
                name = AppConfig.getContext().getString(R.string.pause_Friend) + " " + name;
            }
        }
        return name;
    }

    private void drawLeaderIcon(Graphics g) {
        int x = (int) (getOffsetX() + playerRole.posX - 1 * 13);
        // The icon sits 72 above the name offset of 96 and moves up 19 more when a title exists,
        // matching the title line drawNameLabel adds.
        int y = (int) (getOffsetY() + playerRole.posY - 96) - 1 * 72;
        if (playerRole.title != null && !playerRole.title.equals("")) {
            y -= 19;
        }
        // An enabled effectManager takes precedence over teamData.dirtyFlag. teamData must be
        // non-null whenever effectManager is null or disabled.
        if (effectManager != null && effectManager.enabled) {
            confirmTeamAnim2.draw(g, x, y, null);
        } else if (teamData.dirtyFlag) {
            confirmTeamAnim.draw(g, x, y, null);
        }
    }

    private void drawLowHpOverlay(Graphics g) {
        if (lowHpWarning) {
            // Scale is screen size over 512 and 256, e.g. a 1024 by 512 screen gives 2 by 2, drawn
            // about the screen centre.
            AffineTransform transform = GameUtils.getScaleTransform(
                    screenWidth / 512.0f, screenHeight / 256.0f);
            dangerBloodAnim.draw(g, screenWidth >> 1, screenHeight >> 1, transform);
        }
    }

    /**
     * This method only ever sets lowHpWarning to true. frameCount rises as hp falls: 80 at exactly
     * half, 115 at 400 of 1000, 255 at zero. A maxHp of zero passes the check and then throws on
     * the division.
     */
    public void updateLowHpState() {
        int currentHp = playerRole.getHp();
        int maxHp = playerRole.getHpCapacity();
        int threshold = maxHp >> 1;
        if (currentHp <= threshold) {
            lowHpWarning = true;
            frameCount = 255 - currentHp * 350 / maxHp;
        }
    }

    private void drawTeamBars(Graphics g) {
        if (effectManager == null || !showTeamPanel) {
            return;
        }
        ArrayList<MenuItem2> list = effectManager.memberList.getItems();
        for (int i = 0; i < list.size(); ++i) {
            PlayerActor actor = (PlayerActor) ((MenuItem2) list.get(i)).getData();
            if (actor == null) {
                continue;
            }
            if (isMyRole(actor.id)) {
                continue;
            }

            // Rows are 50 pixels apart from getSceneId(). A skipped own row still uses its index,
            // so a gap is left.
            int y = i * 50 + getSceneId();
            // Draw Frame
            auraEffects[0].draw(g, 68, y, null);
            if (actor.kind == 1) {
                auraEffects[1].draw(g, 34, y - 16, null);
            } else if (actor.kind == 2) {
                auraEffects[2].draw(g, 34, y - 16, null);
            } else {
                auraEffects[3].draw(g, 34, y - 16, null);
            }

            // Draw HP
            int width = 63 * actor.hp / actor.maxhp;
            if (actor.direction == 1) {
                g.setColor(0xFF888888);
                g.drawFrame(69, y + 2, width, 6);
            } else {
                AffineTransform transform = GameUtils.getScaleTransform(width / 64.0f, 1.0f);
                critEffect.draw(g, 69, y + 2, transform);
            }

            // Draw MP
            int mpW = 63 * actor.mp / actor.maxmp;
            if (actor.direction == 1) {
                g.setColor(0xFF888888);
                g.drawFrame(69, y + 6 + 4, mpW, 6);
            } else {
                AffineTransform transform = GameUtils.getScaleTransform(mpW / 64.0f, 1.0f);
                cameraNode.draw(g, 69, y + 6 + 4, transform);
            }
        }
    }

    private void drawTeamNames(Graphics g) {
        if (effectManager == null || !showTeamPanel) {
            return;
        }
        Context context = AppConfig.getContext();
        g.setTextSize(16.0f);
        ArrayList<MenuItem2> list = effectManager.memberList.getItems();
        for (int i = 0; i < list.size(); ++i) {
            PlayerActor actor = (PlayerActor) ((MenuItem2) list.get(i)).getData();
            if (actor != null && !isMyRole(actor.id)) {
                int y = getSceneId() + i * 50;
                int color;
                // The far label appears only when both map names are known and differ. Otherwise
                // direction 4 colours the name red.
                if (actor.mapName != null
                        && GameController.getInstance().targetMapName != null
                        && !actor.mapName.equals(GameController.getInstance().targetMapName)) {
                    String text = context.getString(R.string.team_far);
                    g.setColor(0xFF00FF00);
                    g.drawText(text, 134, y, 20);
                    color = 0xFFFFFFFF;
                } else {
                    color = (actor.direction == 4) ? 0xFFFF0000 : 0xFFFFFFFF;
                }
                g.setColor(color);
                g.drawText((actor.isSelf() ? AppConfig.getContext().
                        getString(R.string.TeamLeader) : "") + actor.name, 68, y, 36);
                g.setColor(0xFFFFFFFF);
                g.drawText(String.valueOf(actor.level), 34, y + 4, 20);
            }
        }
    }
}
