package com.belromex.game.sence;

import com.gartaro.game.message.AchievementMessage;
import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.pathfinder.PathFinder;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.SceneLoader;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.PetMessage;
import com.belromex.game.client.pushhandle.PushHandle7052;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.NpcRole;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.TimedRole;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.goods.GoodsEffectManager;
import com.belromex.game.skill.processer.SkillProcesserManager;
import com.belromex.game.utils.ErrorLogger;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.SkillPanel;
import com.belromex.game.widgets.ui.TextDialog;
import com.belromex.game.widgets.ui.achievement.AchievementPanel;
import com.belromex.game.widgets.ui.achievement.AchievementPopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.cooldown.CooldownPanel;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.mail.MailPanel;
import com.belromex.game.widgets.ui.bubble.PkMenu;
import com.belromex.game.widgets.ui.bubble.PotentialMenu;
import com.belromex.game.widgets.ui.bubble.ToolbarController;
import com.belromex.game.widgets.ui.prize.OnlinePrizePanel;
import com.belromex.game.widgets.ui.prize.PrizeClaimPanel;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scene state for the current map: per-cell grids indexed [row][column], role layers, and the
 * per-frame update of roles, effects and UI.
 */
public class GameScene implements FightableRegion {
    public static final byte[] DEFAULT_FLAGS = {1};
    public static ConcurrentHashMap sRoleCache = null;
    public long pathLock;
    public boolean occupancyReady;
    public boolean sceneActive;
    /**
     * Holds 0 or 1 per cell as set by buildPathGraph, indexed [row][col].
     */
    public byte[][] tileFlags;
    public long[][] roleIdGrid;
    public byte[][] terrainCost;
    public byte[][] cellLevels;
    public int bannerX;
    public boolean idleMode;
    private boolean gridReady;
    boolean initialized2;
    public AchievementPanel skillWindow;
    public AchievementPopup chatWindow;
    private boolean mapLoaded;
    public short mapWidth;
    public short mapHeight;
    public boolean autoFight;
    public short rangeX;
    public short rangeY;
    public short offsetY = 0;
    public int mapWidthPixels = 0;
    public int mapHeightPixels = 0;
    public float scale = 0.0F;
    private int bufferWidth = 0;
    private int bufferHeight = 0;
    public int layerWidth = 0;
    public int layerHeight = 0;
    public float drawOffsetX = 0.0F;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public TileMap tileMap = null;
    public ConcurrentHashMap[] layers = null;
    public int[] typeCounts = null;
    public BaseRole[][] occupancy = null;
    public ConcurrentHashMap effectMap = null;
    public ConcurrentHashMap itemMap = null;
    public Image mapImage = null;
    public SpritePlayer cameraNode = null;
    protected Image backSprite = null;
    protected Image backBuffer = null;
    public long clickTime = -1L;
    public ArrayList monsterSpawnList = null;
    public ArrayList droppedItems = null;
    public SpritePlayer[] effectArray = null;
    public SpritePlayer effectAt = null;
    public RoleActor playerRole = null;
    public SkillProcesserManager skillProcessor = null;
    public StringBuffer logBuffer = null;
    public long bannerId = -1L;
    public RoomWaitController roomController = null;
    public int countdownSeconds = -1;
    public UiButton baseWindow = null;
    public UiButton btnChat = null;
    public UiButton btnMenu = null;
    public UiButton btnGuild = null;
    public MailPanel itemBar = null;
    public HelpWindow helpWindow = null;
    public PrizeClaimPanel chatPanel = null;
    public OnlinePrizePanel minimap = null;
    public CooldownPanel buffPanel = null;
    public SkillPanel skillPanel = null;
    public PkMenu closeButton = null;
    public ToolbarController bagPanel = null;
    public PotentialMenu actionPanel = null;
    public RefinePanel refinePanel = null;
    public TextDialog messageDialog = null;
    /**
     * Each entry is int[4] {y1, x1, y2, x2}, in pixels once buildPathGraph has finished.
     */
    private ArrayList narrowEdges = null;
    public boolean autoMoving;

    /**
     * Every step is called with true. setupMap shows that true only adds the step to
     * totalLoadSteps, and the real work runs on a later call with false.
     */
    public void enterScene(String levelName) {
        StateManager.getInstance().notifyResult(true, levelName);
        this.recordEnterMap(true, levelName);
        this.loadTransferList(true);
        this.loadLevelConfig(true);
        this.loadLevel(true, levelName);
        this.setupMap(true);
        this.preloadResources(true);
        this.loadSkills(true);
        this.addOwnRole(true);
        this.loadUi(true);
        this.loadMinimap(true);
        this.refreshGoods(true);
    }

    public void refreshEntities() {
        RoleActor role = GameController.getInstance().hero;
        role.syncPosition();
        // roleIdGrid is indexed [y][x]. The hero's id is written only when the hero is inside the
        // map. An out-of-bounds hero is only logged.
        if (!isInBounds(role.getX(), role.getY())) {
            Logger.debug("setPosition", "player out of map bounds!, x=" + role.getX() + ",y=" + role.getY());
        } else {
            roleIdGrid[role.getY()][role.getX()] = role.id;
        }

        StateManager.getInstance().centerView();
        // Only the layer chosen by the hero's getType2() is walked. Roles in the other layers are
        // not resynced here.
        short layer = role.getType2();
        Iterator iterator = this.layers[layer].values().iterator();

        while (iterator.hasNext()) {
            BaseRole base = (BaseRole) iterator.next();
            if (base == null) {
                continue;
            }

            // Type ids 2, 3, 1 and 8 are handled. Roles with any other id are left untouched.
            if (base.typeId == 2) {
                MonsterRole monster = (MonsterRole) base;
                // An out-of-map role is neither synced nor removed. It keeps its old position, and
                // the miss is only logged when logging is on.
                if (!this.isInBounds(monster.getX(), monster.getY())) {
                    if (Logger.isDebugEnabled()) {
                        String text = String.valueOf(GameController.getInstance().reloginTip) + "  monster=" + monster.id + " out of map!!";
                        Logger.info("scene setPosition", text);
                        if (ErrorLogger.enabled) {
                            ErrorLogger.getInstance().log(text);
                        }
                    }
                    continue;
                }
                monster.syncPosition();
                monster.commitMove();
                continue;
            }

            if (base.typeId == 3) {
                PlayerRole player = (PlayerRole) base;
                // A player with no owner is taken out through the iterator first and then
                // released, so the map never keeps a released role.
                if (player.owner == null) {
                    iterator.remove();
                    base.release();
                    continue;
                }
                if (!this.isInBounds(player.getX(), player.getY())) {
                    if (Logger.isDebugEnabled()) {
                        String text = String.valueOf(GameController.getInstance().reloginTip) + "  otherplayer=" + player.id + " out of map!!";
                        Logger.info("scene setPosition", text);
                        if (ErrorLogger.enabled) {
                            ErrorLogger.getInstance().log(text);
                        }
                    }
                    continue;
                }
                player.syncPosition();
                player.commitMove();
                continue;
            }

            if (base.typeId == 1) {
                NpcRole npc = (NpcRole) base;
                if (!this.isInBounds(npc.getX(), npc.getY())) {
                    if (Logger.isDebugEnabled()) {
                        String text = String.valueOf(GameController.getInstance().reloginTip) + "  npc=" + npc.id + " out of map!!";
                        Logger.info("scene setPosition", text);
                        if (ErrorLogger.enabled) {
                            ErrorLogger.getInstance().log(text);
                        }
                    }
                    continue;
                }
                npc.syncPosition();
                npc.commitMove();
                continue;
            }

            // Timed roles are synced without a bounds check, unlike the other types.
            if (base.typeId == 8) {
                TimedRole timed = (TimedRole) base;
                timed.syncPosition();
                timed.commitMove();
            }
        }

        // Centres the camera on the hero. Example: pixelX 1000 with screenWidth 800 gives camera X
        // 600.
        this.setCameraX((float) (role.posX - (this.screenWidth >> 1)));
        this.setCameraY((float) (role.posY - (this.screenHeight >> 1)));

        // A failure in buildPathGraph is only printed and the scene keeps running. narrowEdges may
        // then be partial, or hold a mix of tile and pixel coordinates.
        try {
            this.buildPathGraph();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Records pairs of adjacent walkable tiles that are joined only through a narrow gap, in pixel coordinates.
    public void buildPathGraph() {
        // Rebuilds tileFlags from layer 2 of the tile map. Tile values -1, 2 and 3 become 0 and
        // every other value becomes 1. Only cells flagged 1 can take part in an edge.
        for (int row = 0; row < this.tileMap.layers[2].rows; ++row) {
            for (int col = 0; col < this.tileMap.layers[2].columns; ++col) {
                short tile = this.tileMap.layers[2].tileIndices[row][col];
                if (tile == -1 || tile == 2 || tile == 3) {
                    this.tileFlags[row][col] = 0;
                } else {
                    this.tileFlags[row][col] = 1;
                }
            }
        }

        // The list is replaced on every call, so edges from a previous map or position are
        // dropped, not merged.
        this.narrowEdges = new ArrayList();

        for (short row = 0; row < this.tileFlags.length; ++row) {
            // Only interior cells start an edge: the first and last rows, and below the first and
            // last columns, are skipped. Border cells can still be the far end of an edge. The
            // limits come from mapHeight and mapWidth, so they assume tileFlags has exactly
            // mapHeight rows of mapWidth cells.
            if (row != this.mapHeight - 1 && row != 0) {
                for (short col = 0; col < this.tileFlags[row].length; ++col) {
                    if (this.tileFlags[row][col] != 0 && col != this.mapWidth - 1 && col != 0) {
                        // The case numbers below are tied to the index order of
                        // PathFinder.DIRECTIONS. Reordering that table changes which neighbours
                        // each case tests. Any index past 7 falls to default and never records an
                        // edge.
                        for (short dir = 0; dir < PathFinder.DIRECTIONS.length; ++dir) {
                            short nextX = (short) (PathFinder.DIRECTIONS[dir][0] + col);
                            short nextY = (short) (PathFinder.DIRECTIONS[dir][1] + row);
                            if (this.isInBounds(nextX, nextY) && this.tileFlags[nextY][nextX] != 0) {
                                boolean bool = false;
                                byte num = 0;
                                switch (dir) {
                                    // Even cases test two pairs of flanking cells. The second pair
                                    // is only tested once the first pair has given an open cell.
                                    // The move is marked narrow when either pair is fully closed
                                    // (num stays below 2). Example: left cells open and both right
                                    // cells closed gives num 1, so the edge is recorded.
                                    case 0:
                                        if (this.isInBounds((short) (col - 1), row) && this.tileFlags[row][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0 && this.isInBounds((short) (col - 1), (short) (row - 1)) && this.tileFlags[(short) (row - 1)][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col + 1), row) && this.tileFlags[row][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col + 1), (short) (row - 1)) && this.tileFlags[(short) (row - 1)][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    // Odd cases test the two cells beside the move. If both are
                                    // closed, num is forced to 2, so a fully blocked corner is not
                                    // recorded. The edge is recorded only when exactly one of the
                                    // two cells is open.
                                    case 1:
                                        if (this.isInBounds(col, (short) (row - 1)) && this.tileFlags[(short) (row - 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (this.isInBounds((short) (col - 1), row) && this.tileFlags[row][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0) {
                                            num = 2;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 2:
                                        if (this.isInBounds(col, (short) (row - 1)) && this.tileFlags[(short) (row - 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (num == 0 && this.isInBounds((short) (col - 1), (short) (row - 1)) && this.tileFlags[(short) (row - 1)][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds(col, (short) (row + 1)) && this.tileFlags[(short) (row + 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col - 1), (short) (row + 1)) && this.tileFlags[(short) (row + 1)][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 3:
                                        if (this.isInBounds(col, (short) (row + 1)) && this.tileFlags[(short) (row + 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (this.isInBounds((short) (col - 1), row) && this.tileFlags[row][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0) {
                                            num = 2;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 4:
                                        if (this.isInBounds((short) (col - 1), row) && this.tileFlags[row][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0 && this.isInBounds((short) (col - 1), (short) (row + 1)) && this.tileFlags[(short) (row + 1)][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col + 1), row) && this.tileFlags[row][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col + 1), (short) (row + 1)) && this.tileFlags[(short) (row + 1)][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 5:
                                        if (this.isInBounds(col, (short) (row + 1)) && this.tileFlags[(short) (row + 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (this.isInBounds((short) (col + 1), row) && this.tileFlags[row][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0) {
                                            num = 2;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 6:
                                        if (this.isInBounds(col, (short) (row - 1)) && this.tileFlags[(short) (row - 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (num == 0 && this.isInBounds((short) (col + 1), (short) (row - 1)) && this.tileFlags[(short) (row - 1)][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds(col, (short) (row + 1)) && this.tileFlags[(short) (row + 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (num == 1 && this.isInBounds((short) (col + 1), (short) (row + 1)) && this.tileFlags[(short) (row + 1)][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    case 7:
                                        if (this.isInBounds(col, (short) (row - 1)) && this.tileFlags[(short) (row - 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (this.isInBounds((short) (col + 1), row) && this.tileFlags[row][(short) (col + 1)] == 1) {
                                            ++num;
                                        }

                                        if (num == 0) {
                                            num = 2;
                                        }

                                        if (num < 2) {
                                            bool = true;
                                        }
                                        break;

                                    default:
                                        break;
                                }

                                // A->B and B->A are the same edge, so both orientations are
                                // compared before adding. The scan is linear over all edges found
                                // so far. Comparison uses tile coordinates, which is why the pixel
                                // conversion waits until every edge is collected.
                                if (bool) {
                                    bool = false;
                                    Iterator edges = this.narrowEdges.iterator();

                                    while (edges.hasNext()) {
                                        int[] edge = (int[]) edges.next();
                                        if (edge[2] == row && edge[3] == col && edge[0] == nextY && edge[1] == nextX || edge[0] == row && edge[1] == col && edge[2] == nextY && edge[3] == nextX) {
                                            bool = true;
                                            break;
                                        }
                                    }

                                    if (!bool) {
                                        this.narrowEdges.add(new int[]{row, col, nextY, nextX});
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts each edge from tile to pixel coordinates in place. Indices 0 and 2 are rows (Y)
        // and 1 and 3 are columns (X), so the two axes must not be swapped. Running this loop
        // twice would convert already-converted values.
        Iterator edges = this.narrowEdges.iterator();

        while (edges.hasNext()) {
            int[] edge = (int[]) edges.next();
            edge[0] = (int) Level.tileToPixelY((short) edge[0]);
            edge[1] = (int) Level.tileToPixelX((short) edge[1]);
            edge[2] = (int) Level.tileToPixelY((short) edge[2]);
            edge[3] = (int) Level.tileToPixelX((short) edge[3]);
        }

    }

    public void setupMap(boolean countOnly) {
        // While the loader is paused, the step is neither counted nor run.
        if (!SceneLoader.getInstance().paused) {
            if (countOnly) {
                ++GameController.getInstance().totalLoadSteps;
            } else {
                ++GameController.getInstance().loadedCount;
                this.loadScreenSize();
                // Back layers get a 128 px horizontal and 64 px vertical margin over the screen.
                // Example: an 800x480 screen gives a 928x544 layer.
                this.layerWidth = this.screenWidth + 128;
                this.layerHeight = this.screenHeight + 64;
                if (this.mapLoaded) {
                    this.backSprite = null;
                    this.backSprite = Image.createImage(this.layerWidth, this.layerHeight);
                    this.backBuffer = null;
                    this.backBuffer = Image.createImage(this.layerWidth, this.layerHeight);
                    // Layer size is re-read from the created image, so later code uses the image's
                    // real size.
                    this.layerWidth = this.backSprite.getWidth();
                    this.layerHeight = this.backSprite.getHeight();
                }

                this.mapWidthPixels = this.tileMap.width;
                this.mapHeightPixels = this.tileMap.height;
                // The buffer is the smaller of map and layer. Example: a 640 px wide map with a
                // 928 px layer gives bufferWidth 640.
                this.bufferWidth = this.tileMap.width > this.layerWidth ? this.layerWidth : (int) this.tileMap.width;
                this.bufferHeight = this.tileMap.height > this.layerHeight ? this.layerHeight : (int) this.tileMap.height;
                this.autoFight = true;
                this.gridReady = true;
                // Reallocated on every run, so any earlier cell levels are lost. The array is
                // sized rows x columns.
                this.cellLevels = new byte[this.mapHeight][this.mapWidth];
            }
        }
    }

    public void loadScreenSize() {
        this.screenWidth = AppConfig.getScreenWidth();
        this.screenHeight = AppConfig.getScreenHeight();
    }

    public void updateFrame() {
        GameController gc = GameController.getInstance();
        // While autoMoving is set, the frame only tears down towards the login screen. None of the
        // scene updates below run.
        if (this.autoMoving) {
            if (gc.isSameMap()) {
                this.playerRole.visible = true;
                this.playerRole.setMountLevel((byte) -1);
                this.playerRole.setTargetId(Long.MAX_VALUE);
                gc.packetHandler.clearRoleOccupancy(this.playerRole);
            }

            if (!this.idleMode) {
                this.roomController.hidePanels();
                // Resetting countdownSeconds to -1 makes the notice text reset and hide happen
                // once.
                if (this.countdownSeconds != -1) {
                    gc.noticeWindow.content.setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.button_ok));
                    gc.noticeWindow.hideNotice();
                    this.countdownSeconds = -1;
                }
            }

            gc.resetToLogin();
        } else {
            ScreenEffect.updateFade();
            // When ScriptRunner.update() returns true, nothing else in the scene is updated this
            // frame.
            if (!ScriptRunner.getInstance().update()) {
                StateManager.getInstance().updateState();
                // Rendering is switched on once the packet handler is active and is never switched
                // off here.
                if (!gc.renderEnabled && gc.packetHandler.active) {
                    gc.renderEnabled = true;
                }

                this.updatePlayerPath();
                MountUiManager.getInstance().refreshHead();
                // Layers are updated in order 0 to 3. Layers 0, 2 and 3 are re-sorted right after
                // their update, so the order follows the new positions. Layer 1 is not sorted.
                this.updateActors((byte) 0);
                this.sortRoles((byte) 0);
                this.updateActors((byte) 1);
                this.updateActors((byte) 2);
                this.sortRoles((byte) 2);
                this.updateActors((byte) 3);
                this.sortRoles((byte) 3);
                this.removeExpiredGoods();
                this.skillProcessor.update();
                this.flushPanels();
                this.removeExpiredEffects();
                gc.effectsManager.update();
                // bannerId doubles as the banner's start time in milliseconds. After 3000 ms the
                // banner moves 16 px left each frame. Once it passes -100 it is cleared. Example:
                // from bannerX 300 it takes 26 frames to reach -116.
                if (gc.gameMode == 5 && this.bannerId != -1L) {
                    if (this.bannerX < -100) {
                        this.bannerId = -1L;
                        this.logBuffer.setLength(0);
                    } else if (System.currentTimeMillis() - this.bannerId > 3000L) {
                        this.bannerX -= 16;
                    }
                }

                // The pending map name is used once and then cleared.
                if (gc.pendingMapName != null) {
                    this.messageDialog.loadSprite(gc.pendingMapName);
                    gc.pendingMapName = null;
                }

                GameClientManager handler = gc.packetHandler;
                gc.miniGame.update();
                this.updateElements();
                if (!gc.packetHandler.pendingEffects.isEmpty()) {
                    Logger.debug("updateCoolingTime", "time:");
                    ArrayList pending = gc.packetHandler.pendingEffects;

                    // Drains the queue oldest first, removing each message before handling it.
                    // Type 1 updates the refine slot at message.slot. Type 2 starts a skill
                    // cooldown. Other types are dropped.
                    while (pending.size() > 0) {
                        PetMessage message = (PetMessage) pending.get(0);
                        pending.remove(0);
                        if (message.type == 1) {
                            Logger.debug("updateCoolingTime", "time:");
                            Logger.debug("coolingTime", String.valueOf(message.slot) + "    " + message.coolTime);
                            EquipPanel slot = (EquipPanel) this.refinePanel.slots.get(message.slot);
                            slot.unlocked = message.unlocked == 1;
                            slot.updateCooldown(true, message.coolTime);
                        } else if (message.type == 2) {
                            this.skillPanel.startCooldown(message);
                        }
                    }

                    // The placeholder is shown only when no refine slot is idle. It is
                    // re-evaluated only on frames that had pending messages.
                    if (this.refinePanel.findIdleSlot() == null) {
                        EquipPanel.placeholderLabel.setVisible(true);
                    } else {
                        EquipPanel.placeholderLabel.setVisible(false);
                    }
                }

                this.pollPushHandler();
                this.updateCountdown();
                EffectManager.getInstance().update();
                this.processSpawnQueue();
                this.updateProgressBar();
                this.collectNearbyLoot();
                gc.syncOnlineHeroes();
                this.playerRole.setTargetId(gc.getRoleTable().getEntries());
                this.checkAutoTrigger();
                MissionManager2.getInstance().update();
                this.stepShake();
                this.bagPanel.update();
                // When handleMenuAction() returns true, the rest of the UI updates are skipped
                // this frame.
                if (!this.handleMenuAction()) {
                    // initialized2 is a one-shot request that flips baseWindow between frames 0
                    // and 1. Frame 1 shows the hint box and hides the menu button and secondary
                    // hint. Frame 0 hides the hint box and refreshes the buttons.
                    if (this.initialized2) {
                        this.initialized2 = false;
                        this.baseWindow.setFrame(this.baseWindow.getFrame() == 1 ? 0 : 1);
                        if (this.baseWindow.getFrame() == 1) {
                            MissionManager2.getInstance().hintBox.show();
                            if (this.btnMenu != null) {
                                this.btnMenu.setVisible(false);
                            }

                            if (MissionManager2.getInstance().hintBoxSecondary.isVisible()) {
                                MissionManager2.getInstance().hintBoxSecondary.hide();
                            }
                        } else {
                            MissionManager2.getInstance().hintBox.hide();
                            this.refreshButtons();
                        }
                    }

                    this.decreaseCooldowns();
                    PushMessageDispatcher.getInstance().dispatch();
                    GoodsEffectManager.getInstance().tickAll();
                    this.skillPanel.updateCooldown();
                    this.refinePanel.updateCooling();
                    this.buffPanel.refreshCooldowns();
                    this.chatPanel.tickFlash();
                    this.minimap.tickFlash();
                    this.minimap.updateOnlineTime();
                    // The chat button shows only outside game mode 5, and only when
                    // actionPanel.loadSprite accepts the given label.
                    if (GameController.getInstance().gameMode != 5) {
                        if (GameController.getInstance().gameScene.actionPanel.loadSprite("炼器")) {
                            this.btnChat.setVisible(true);
                        } else {
                            this.btnChat.setVisible(false);
                        }
                    } else {
                        this.btnChat.setVisible(false);
                    }

                    // The guild button shows only when there is unread mail and closeButton is
                    // idle.
                    if (this.itemBar.getUnreadCount() > 0 && this.closeButton.isIdle()) {
                        this.btnGuild.setVisible(true);
                    } else {
                        this.btnGuild.setVisible(false);
                    }

                    if (this.helpWindow != null && this.helpWindow.dirty) {
                        this.helpWindow.show();
                    }

                    FunctionTipManager.getInstance().advanceIfClosed();
                }
            }
        }
    }

    private void pollPushHandler() {
        // At most one achievement is shown per frame, and only while all panels are idle. Entries
        // are taken from the front of the queue, in arrival order.
        if (!PushHandle7052.achievements.isEmpty() && allPanelsIdle()) {
            AchievementMessage message = (AchievementMessage) PushHandle7052.achievements.remove(0);
            this.chatWindow.setAchievement(message.getAchievement());
            this.skillWindow.updateAchievement(message.getAchievement());
            // doneCount grows by one per achievement, while curCount grows by the achievement's
            // own count.
            this.skillWindow.doneCount++;
            this.skillWindow.curCount += message.getAchievement().count;
            this.chatWindow.show();
        }

    }
}
