package com.belromex.game.sence;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResAsynManager;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.MapTable;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.PositionKey;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.TimedRole;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.DamageNumberCache;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.bubble.BubblePanel;
import com.belromex.game.widgets.ui.bubble.PlayerMenu;
import com.belromex.game.widgets.ui.bubble.PotentialMenu;
import com.belromex.game.widgets.ui.consignment.ConsignmentTabs;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class GameScene implements FightableRegion {

    // ---- Minimap dot colors, one per dot layer ----
    private static final int[] minimapEvent = {-1996488960, -1996554240, -2013200385, -2013200640};
    /**
     * Shared by every scene and reused on each loot-drop draw call.
     */
    private static HashMap nameGroups = new HashMap<>();

    // ---- Tile map data arrays ----
    public byte[][] tileFlags;
    public long[][] actorGrid;
    public byte[][] blockGrid;
    public byte[][] cellLevels;

    public ArrayList effects;
    public ArrayList blueMessages;

    public ArrayList markers;
    public short clickX;
    public short clickY;
    public Image backdrop;

    /**
     * Hold the move marker position, or -1 when there is none.
     */
    public short cellWidth;
    public short cellHeight;

    public boolean isDirty;

    public byte moveSteps;
    public float baseX;
    public float baseY;

    public boolean active;
    boolean initialized2;
    public short mapWidth;

    public float scale = 0.0F;
    public int layerHeight = 0;
    public float drawOffsetX = 0.0F;
    public int screenWidth = 0;
    public int screenHeight = 0;

    public TileMap tileMap = null;

    public ConcurrentHashMap[] roleMaps = null;

    public int[] roleCounts = null;
    /**
     * roleCounts[k] bounds the used slots of roleGrid[k].
     */
    public BaseRole[][] roleGrid = null;
    private int[] actorCounts = null;
    /**
     * Per-kind role slots, kinds 0..3, sorted by ascending getY2 through sortRoles; slots may be
     * null.
     */
    private BaseRole[][] actorsByKind = null;

    private ArrayList fightingRoles = null;

    private ArrayList dangerPoints = null;

    protected Image backSprite = null;
	protected Image backBuffer = null;

    private SpritePlayer moveMarker = null;

    public long clickTime = -1L;

    private Image spriteSheet = null;

    public long lastEventId = -1L;

    public ArrayList droppedItems = null;

    public SpritePlayer[] effectArray = null;

    public RoleActor playerRole = null;
    public StringBuffer logBuffer = null;
    public StringBuffer chatBuffer = null;

    public SpritePlayer confirmTeamAnim2 = null;

    public PlayerMenu actionButton = null;

    public BubblePanel infoPanel = null;

    public PotentialMenu actionPanel = null;

    public ConsignmentTabs friendOptionWindowB = null;

    private ArrayList minimapLines = null;

    private int[] minimapCounts; // per-layer minimap dot counts
    private int[][] minimapDots;   // per-layer packed (x,y) dot coords

    // ======== Role sorting ========

    /**
     * Recursive in-place quicksort of actorsByKind[kind][left..right] by ascending getY2().
     */
    public void sortRoleRange(int kind, int left, int right) {
        if (right > left) {
            int mid = (left + right) >> 1;
            BaseRole pivot = actorsByKind[kind][mid];
            if (pivot == null) {
                return;
            }
            short pivotY = pivot.getY2();
            int i = left;
            int j = right;
            // The scan stops once either index passes mid. Every slot from left to right is read,
            // so only the pivot is checked for null.
            while (i <= mid && j >= mid) {
                // advance i while element Y < pivot Y
                short curY = actorsByKind[kind][i].getY2();
                while (curY < pivotY && i <= mid) {
                    i++;
                    curY = actorsByKind[kind][i].getY2();
                }
                // retreat j while element Y > pivot Y
                curY = actorsByKind[kind][j].getY2();
                while (curY > pivotY && j >= mid) {
                    j--;
                    curY = actorsByKind[kind][j].getY2();
                }
                // swap
                BaseRole tmp = actorsByKind[kind][i];
                actorsByKind[kind][i] = actorsByKind[kind][j];
                actorsByKind[kind][j] = tmp;
                i++;
                j--;
                // the pivot moved with the swap: follow it to its new slot
                if (i - 1 == mid) {
                    j++;
                    mid = j;
                } else if (j + 1 == mid) {
                    i--;
                    mid = i;
                }
            }
            pivot = actorsByKind[kind][mid];
            pivot.getY2();
            sortRoleRange(kind, left, mid - 1);
            sortRoleRange(kind, mid + 1, right);
        }
    }

    public void sortRoles(byte type) {
        if (type > 3 || type < 0) {
            return;
        }
        // Kinds outside 0..3 are ignored. With a count of 0, right is -1 and nothing is sorted.
        sortRoleRange(type, 0, actorCounts[type] - 1);
    }

    private void drawMoveMarker(Graphics g) {
        if (lastEventId != -1L) {
            // lastEventId holds the time the marker was set. After 500 ms it expires, and
            // cellWidth is set to -1 so it is not drawn that frame.
            if (System.currentTimeMillis() - lastEventId > 500L) {
                cellWidth = -1;
                cellHeight = -1;
                lastEventId = -1L;
            }
            if (cellWidth != -1) {
                // In track mode 1, cellWidth/cellHeight are already screen coordinates; otherwise
                // they are tile coordinates turned into pixels plus the scene offset.
                if (GameController.trackMode == 1) {
                    moveMarker.draw(g, cellWidth, cellHeight, null);
                } else {
                    // convert map coords to screen coords with scene offset
                    int dt = (int) (getOffsetX() + Level.tileToPixelX(cellWidth));
                    int dl = (int) (getOffsetY() + Level.tileToPixelY(cellHeight));
                    moveMarker.draw(g, dt, dl, null);
                }
            }
        }
    }

    /**
     * -1 in clickTime, clickX and clickY means no click marker.
     */
    public void setClickMarker(boolean active, long time, short x, short y) {
        if (active) {
            clickTime = time;
            clickX = x;
            clickY = y;
        } else {
            clickTime = -1L;
            clickX = -1;
            clickY = -1;
        }
    }

    private void drawClickMarker(Graphics g) {
        if (clickTime != -1L) {
            // A click marker shows for 500 ms, then clears itself.
            if (System.currentTimeMillis() - clickTime > 500L) {
                clickX = -1;
                clickY = -1;
                clickTime = -1L;
            }
            if (clickX != -1) {
                GameController controller = GameController.getInstance();
                short tx = clickX;
                short ty = clickY;
                AffineTransform tf = GameUtils.getTransform(backdrop, 1.5F, 1.2F, tx, ty, true);
                g.drawImageTransformed(backdrop, controller.clipRect, tf);
            }
        }
    }

    public int countRoles(byte type) {
        int count = 0;
        if (type >= 0 && type <= 3) {
            // actorCounts bounds the used slots, but slots may be null, so only non-null ones are
            // counted.
            for (int k = 0; k < actorCounts[type]; k++) {
                if (actorsByKind[type][k] != null) {
                    count++;
                }
            }
        }
        return count;
    }

    private void addMinimapDot(int layer, int dx, int dy) {
        // Each layer keeps at most 25 dots, and further dots are dropped. Dot i takes slots 2i and
        // 2i+1, so dot 2 goes to indices 4 and 5 and a layer row needs 50 ints.
        if (minimapCounts[layer] < 25) {
            int i = minimapCounts[layer];
            minimapDots[layer][i << 1] = dx;
            minimapDots[layer][(i << 1) + 1] = dy;
            minimapCounts[layer] = i + 1;
        }
    }

    // Quarter-scale overlay, shifted so the player's dot sits at the player's screen position.
    private void drawMinimap(Graphics g) {
        if (GameController.getInstance().minimapEnabled) {
            float offX = getOffsetX();
            float offY = getOffsetY();
            // Quarter-scale position of the player's screen point. xOff/yOff are the difference
            // from full scale, so cx + xOff is exactly the player's screen position. For a player
            // at screen x 400: cx = 100, xOff = 300. A role at 480 lands at 120 + 300 = 420, a
            // quarter of the real distance.
            int cx = (int) (playerRole.posX + offX) >> 2;
            int cy = (int) (playerRole.posY + offY) >> 2;
            int xOff = (int) (playerRole.posX + offX) - cx;
            int yOff = (int) (playerRole.posY + offY) - cy;
            // The overlay window reaches a quarter screen either side of the player's dot, clamped
            // to the screen. On an 800-wide screen with the player at 400 that is 200..600.
            int right = Math.min(cx + xOff + (screenWidth >> 2), screenWidth);
            int bottom = Math.min(cy + yOff + (screenHeight >> 2), screenHeight);
            int left = Math.max(cx + xOff - (screenWidth >> 2), 0);
            int top = Math.max(cy + yOff - (screenHeight >> 2), 0);
            g.fillRect(left, top, right - left, bottom - top);
            g.setColor(1728053247);
            g.setLineWidth(4.0F);
            int k = 0;
            while (k < minimapLines.size()) {
                int[] bounds = (int[]) minimapLines.get(k);
                // Line bounds hold y at indices 0 and 2 and x at 1 and 3, so x pairs with offX at
                // odd indices. A line is drawn when either end point falls inside the window.
                int r1 = ((int) (bounds[1] + (float) offX) >> 2) + xOff;
                int b1 = ((int) (bounds[0] + (float) offY) >> 2) + yOff;
                int l2 = ((int) (bounds[3] + (float) offX) >> 2) + xOff;
                int t2 = ((int) (bounds[2] + (float) offY) >> 2) + yOff;
                if ((l2 >= left && l2 <= right && t2 >= top && t2 <= bottom) || (r1 >= left && r1 <= right && b1 >= top && b1 <= bottom)) {
                    g.drawRect(l2, t2, r1, b1);
                }
                k++;
            }
            g.setLineWidth(1.0F);
            g.setColor(-28429);
            for (float[] pt : (ArrayList<float[]>) dangerPoints) {
                int px = ((int) (pt[0] + (float) offX) >> 2) + xOff;
                int py = ((int) (pt[1] + (float) offY) >> 2) + yOff;
                if (px >= left && px <= right && py >= top && py <= bottom) {
                    g.clearRect(px - 12, py - 4, 24, 8);
                    g.clearRect(px - 4, py - 12, 8, 24);
                }
            }
            // Dot counts are rebuilt from scratch every frame; without this reset, dots from
            // earlier frames would pile up to the cap.
            for (int layer = 0; layer < 4; layer++) {
                minimapCounts[layer] = 0;
            }
            int roleIndex = 0;
            // Only roleGrid[2] is scanned. typeId 1 goes to layer 3 and typeId 2 to layer 1. Other
            // players go to layer 2 when derived and layer 0 otherwise. Your own role is skipped
            // because its dot is drawn separately at cx + xOff.
            while (roleIndex < roleCounts[2]) {
                BaseRole role = roleGrid[2][roleIndex];
                int sx = ((int) (role.posX + (float) offX) >> 2) + xOff;
                int sy = ((int) (role.posY + (float) offY) >> 2) + yOff;
                if (sx >= left && sx <= right && sy >= top && sy <= bottom) {
                    switch (role.typeId) {
                        case 1:
                            addMinimapDot(3, sx, sy);
                            break;
                        case 2:
                            addMinimapDot(1, sx, sy);
                            break;
                        default:
                            break;
                        case 3:
                            if (!isOwnRole(role)) {
                                PlayerRole pr = (PlayerRole) role;
                                if (pr.isDerived()) {
                                    addMinimapDot(2, sx, sy);
                                } else {
                                    addMinimapDot(0, sx, sy);
                                }
                            }
                            break;
                    }
                }
                roleIndex++;
            }
            for (int layer = 0; layer < 4; layer++) {
                g.setColor(minimapEvent[layer]);
                for (int j = 0; j < minimapCounts[layer]; j++) {
                    g.drawFrame(minimapDots[layer][j << 1] - 4, minimapDots[layer][(j << 1) + 1] - 4, 8, 8);
                }
            }
            g.setColor(-1996488705);
            g.drawFrame(cx + xOff - 4, cy + yOff - 4, 8, 8);
            // Restores the full-screen clip so later drawing is not confined to the overlay
            // window.
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    // Loot drops (type 6): under layer, name labels grouped by item name, then over layer.
    private void drawNpcRoles(Graphics g, byte kind) {
        if (kind >= 0 && kind <= 4) {
            float offX = this.getOffsetX();
            float offY = this.getOffsetY();
            int count = this.actorCounts[kind];
            int i;
            BaseRole role;
            for (i = 0; i < count; ++i) {
                // Only loot drops (typeId 6) are drawn here; drawOtherRoles skips them.
                role = this.actorsByKind[kind][i];
                if (role.typeId == 6) {
                    role.drawUnder(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }

            // nameGroups is a shared static map used as a set of distinct item names, with unused
            // values. It is cleared on every call so names from the previous frame are not drawn
            // again. HashMap key order is unspecified, so the order of the groups can vary.
            nameGroups.clear();

            for (i = 0; i < count; ++i) {
                role = this.actorsByKind[kind][i];
                if (role.typeId == 6) {
                    LootDrop drop = (LootDrop) role;
                    nameGroups.put(drop.getItem().getName(), Integer.valueOf(1));
                }
            }

            Iterator it = nameGroups.keySet().iterator();

            while (it.hasNext()) {
                String name = (String) it.next();

                for (i = 0; i < count; ++i) {
                    role = this.actorsByKind[kind][i];
                    if (role != null && role.typeId == 6) {
                        LootDrop drop = (LootDrop) role;
                        if (drop.getItem().getName().equals(name)) {
                            int x = (int) (role.posX + offX);
                            int y = (int) (role.posY + offY);
                            // A label is drawn in its short form unless the drop is expanded.
                            drop.drawName(g, x, y, !drop.isExpanded());
                        }
                    }
                }
            }
            for (i = 0; i < count; ++i) {
                role = this.actorsByKind[kind][i];
                if (role != null && role.typeId == 6) {
                    int x = (int) (role.posX + offX);
                    int y = (int) (role.posY + offY);
                    LootDrop drop = (LootDrop) role;
                    drop.drawOver(g, x, y);
                }
            }

        }
    }

    private void drawOtherRoles(Graphics g, byte kind) {
        if (kind >= 0 && kind <= 4) {
            float offX = getOffsetX();
            float offY = getOffsetY();
            int count = actorCounts[kind];

            int i;
            BaseRole role;
            for (i = 0; i < count; ++i) {
                role = actorsByKind[kind][i];
                if (role != null && role.typeId != 6) {
                    role.drawUnder(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }

            // All under-layers are drawn before any body, so one role's under-layer never covers a
            // neighbor already drawn.
            for (i = 0; i < count; ++i) {
                role = actorsByKind[kind][i];
                if (role != null && role.typeId != 6) {
                    role.draw(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }
            Logger.flush();
        }
    }

    private void drawRoleNames(Graphics g, byte typeArr) {
        if (typeArr < 0 || typeArr > 3) return;
        float offX = getOffsetX();
        float offY = getOffsetY();
        int count = actorCounts[typeArr];
        for (int i = 0; i < count; i++) {
            BaseRole actor = actorsByKind[typeArr][i];
            if (actor == null) continue;
            int ax = (int) (actor.posX + offX);
            int ay = (int) (actor.posY + offY);
            g.setTextSize(16.0F);
            if (actor instanceof Role) {
                Role r = (Role) actor;
                // A running effect timer replaces the name label, drawn 96 px above the role.
                if (r.getEffectTimer() != null && !r.getEffectTimer().isFinished()) {
                    int ex = (int) (getOffsetX() + actor.posX);
                    int ey = (int) (getOffsetY() + actor.posY - 96.0F);
                    r.getEffectTimer().draw(g, ex, ey);
                } else if (actor.typeId != 2) {
                    if (actor.typeId == 1) {
                        Fighter2 m = (Fighter2) actor;
                        // Labels stack upward 24 px apart. With effectOffsetY -80 and ay 300, the
                        // fallbackPath text sits at 196 and the name at 172; without a path the
                        // name takes 196.
                        int labelY = m.effectOffsetY + ay;
                        labelY -= 24;
                        boolean hasPath = m.fallbackPath != null && !m.fallbackPath.equals("");
                        if (hasPath) {
                            g.setColor(0xFFFFFFFF);
                            g.drawText(m.fallbackPath, ax, labelY, 17);
                        }
                        if (hasPath) {
                            labelY -= 24;
                        }
                        String name = m.owner.info.name;
                        if (name == null) name = "";
                        g.setColor(0xFFFFFF00);
                        g.drawText(name, ax, labelY, 17);
                    } else if (actor.typeId == 3) {
                        PlayerRole p = (PlayerRole) actor;
                        int col;
                        // For your own role the color is used as is. For others, -1 becomes 0, and
                        // a 0 color draws a label only when needsNameLabel agrees.
                        if (isOwnRole(actor)) {
                            col = p.getNameColor();
                        } else {
                            col = (p.getNameColor() != -1) ? p.getNameColor() : 0;
                        }
                        if (col != 0 || needsNameLabel(p)) {
                            drawNameLabel(g, p, col);
                        }
                    }
                }
            }
        }
    }

    private boolean needsNameLabel(PlayerRole p) {
        GameController gc = GameController.getInstance();
        // Derived players, shown titles or flags, and same-account players while minimapVisible
        // all get a label even with color 0.
        return p.isDerived()
                || p.showTitle
                || p.showFlag
                || (gc.minimapVisible && p.isSameAccount());
    }

    public void drawRoleMarker(Graphics g, int cx, int cy, Role role) {
        // Only the current target gets a marker: effectArray[1] for monsters, effectArray[0] for
        // everything else.
        if (playerRole.getTargetId() == role.id) {
            if (role instanceof MonsterRole) {
                effectArray[1].draw(g, cx, cy, null);
            } else {
                effectArray[0].draw(g, cx, cy, null);
            }
        }
    }

    // ======== Scene teardown ========

    public void release() {
        GameController gc = GameController.getInstance();
        // When the next map is the same map, nothing is torn down and all scene state is kept.
        if (gc.isSameMap()) return;

        gc.getRoleTable().clear();
        MapTable.unload();
        DamageNumberCache.releaseAnimations();
        MissionManager2.getInstance().releaseWindows();
        initialized2 = false;

        if (tileMap != null) {
            tileMap.disposeLayers();
            tileMap = null;
        }
        if (dangerPoints != null) {
            dangerPoints.clear();
            dangerPoints = null;
        }
        if (gc.glyphCache != null) {
            gc.glyphCache.clear();
        }
        gc.getDragTracker().setEnabled(false);

        hideAllWidgets();

        if (minimapLines != null) {
            minimapLines.clear();
            minimapLines = null;
        }

        gc.miniGame.setState((byte) 0);

        if (playerRole != null) {
            playerRole.clearState();
        }
        // A scene that moved the camera by steps returns it to baseX/baseY before the next map.
        if (moveSteps > 0) {
            moveSteps = 0;
            setCameraX(baseX);
            setCameraY(baseY);
        }

        // Each entry is removed from its map before the actor is released, so the map never holds
        // a destroyed actor.
        if (roleMaps != null) {
            for (int t = 0; t < roleMaps.length; t++) {
                Iterator it = roleMaps[t].values().iterator();
                while (it.hasNext()) {
                    BaseRole actor = (BaseRole) it.next();
                    it.remove();
                    if (actor != null) {
                        switch (actor.typeId) {
                            case 1: {
                                Fighter2 monster = (Fighter2) actor;
                                monster.destroy();
                                break;
                            }
                            case 2: {
                                MonsterRole npc = (MonsterRole) actor;
                                npc.destroy();
                                break;
                            }
                            case 3: {
                                // Your own role is not destroyed. It only finishes its attack,
                                // because playerRole stays in use across scenes.
                                if (isOwnRole(actor)) {
                                    RoleActor myself = (RoleActor) actor;
                                    myself.handleFinishAttack();
                                } else {
                                    PlayerRole pr = (PlayerRole) actor;
                                    pr.destroy();
                                }
                                break;
                            }
                            // typeId 4 actors are dropped from the map without being destroyed.
                            case 4:
                                break;
                            case 5: {
                                PositionKey pk = (PositionKey) actor;
                                pk.destroy();
                                break;
                            }
                            case 6: {
                                LootDrop drop = (LootDrop) actor;
                                drop.destroy();
                                // Loot drops are also removed from droppedItems one by one; the
                                // list is cleared as a whole further down either way.
                                droppedItems.remove(actor);
                                break;
                            }
                            case 8: {
                                TimedRole summon = (TimedRole) actor;
                                // Summons whose startTime passes isMyRole are kept alive; only the
                                // others are destroyed.
                                if (!isMyRole(summon.startTime)) {
                                    summon.destroy();
                                }
                                break;
                            }
                            default:
                                actor.destroy();
                                break;
                        }
                    }
                }
            }
            roleMaps = null;
        }

        // After this point the draw, sort and count methods cannot run until these arrays are
        // rebuilt.
        actorCounts = null;
        actorsByKind = null;
        roleCounts = null;
        roleGrid = null;

        if (fightingRoles != null) {
            fightingRoles.clear();
        }
        fightingRoles = null;
        minimapCounts = null;
        minimapDots = null;
        tileFlags = null;
        actorGrid = null;
        blockGrid = null;
        cellLevels = null;

        if (droppedItems != null) {
            droppedItems.clear();
        }
        if (effects != null) {
            effects.clear();
        }
        if (blueMessages != null) {
            blueMessages.clear();
        }
        if (markers != null) {
            markers.clear();
        }

        if (backSprite != null) {
            backSprite.release();
            backSprite = null;
        }
        if (backBuffer != null) {
            backBuffer.release();
            backBuffer = null;
        }
        if (chatBuffer != null) {
            chatBuffer = null;
        }
        if (logBuffer != null) {
            logBuffer = null;
        }
        if (spriteSheet != null) {
            spriteSheet.release();
            spriteSheet = null;
        }

        isDirty = false;
        active = false;
        lastEventId = -1L;
        clickTime = -1L;

        if (actionPanel != null) {
            actionPanel.close();
        }
        if (infoPanel != null) {
            infoPanel.close();
        }
        if (actionButton != null) {
            actionButton.close();
        }
        if (friendOptionWindowB != null) {
            friendOptionWindowB.reset();
        }

        HudLayoutManager.getInstance().closeBigWindows();
        ResAsynManager.getInstance().flushQueue();
        StateManager.getInstance().releaseData();
        ScriptRunner.getInstance().dispose();
    }
}
