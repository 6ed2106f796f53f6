/*
 * Keeps one loaded map's state and drives it: roles in four layers of concurrent maps, tile grids
 * for walls, doors and occupancy, the camera, HUD sprites and many windows. Loading runs the same
 * steps twice, first counting expected steps into GameController.totalLoadSteps (enterScene), then
 * doing them and adding to loadedCount (enterMap), so both orders must stay matched. Each tick
 * updateFrame updates and Y-sorts the shown roles of each layer, drains queued messages and ticks
 * timers; renderScene draws from the arrays that update filled. releaseBase and release undo a
 * load so the object can host the next map, and the FightableRegion methods answer tile queries.
 */
package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.Rectangle;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.chat.ChatTimedWindow;
import com.belromex.game.chat.ChatWindowLeft;
import com.belromex.game.chat.ChatWindowRight;
import com.belromex.game.client.element.ItemCore;
import com.belromex.game.client.element.ItemGroup;
import com.belromex.game.client.element.Range;
import com.belromex.game.client.element.TextGroup;
import com.belromex.game.equip.EquipPanel;
import com.belromex.game.equip.ShopWindow;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.friend.FriendConfirmPanel;
import com.belromex.game.friend.FriendPanel;
import com.belromex.game.packets.StateManager;
import com.belromex.game.g.solo.dungeon.OfflineDialog;
import com.belromex.game.g.solo.dungeon.PassConditionDialog;
import com.belromex.game.g.solo.dungeon.PassLostPanel;
import com.belromex.game.g.solo.dungeon.SoloDungeonPanel;
import com.belromex.game.g.solo.dungeon.SoloDungeonScreen;
import com.belromex.game.g.solo.dungeon.SoloPassDialog;
import com.belromex.game.g.solo.dungeon.SoloTowerPanel;
import com.belromex.game.g.solo.dungeon.TowerRewardPanel;
import com.belromex.game.mapui.MapListWindow;
import com.belromex.game.mapui.MiniMap;
import com.belromex.game.mapui.MiniMapWindow;
import com.belromex.game.mapui.NpcListWindow;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.RoleActor;
import com.belromex.game.room.RoomCreateController;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.room2.RoomListController;
import com.belromex.game.room2.RoomState;
import com.belromex.game.room2.RoomWaitController;
import com.belromex.game.battle.result.BattleResultPanel;
import com.belromex.game.battle.result.PvpRankPanel;
import com.belromex.game.battle.result.PvpRoomPanel;
import com.belromex.game.skill.processer.SkillProcesserManager;
import com.belromex.game.storage.Prefs;
import com.belromex.game.team.TeamMemberPanel;
import com.belromex.game.team.TeamWindow;
import com.belromex.game.widgets.ui.AttributeInfoWindow;
import com.belromex.game.widgets.ui.AttributeWindow;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.EquipModifyWindow;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.GoodsShopPanel;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.ItemSelectWindow;
import com.belromex.game.widgets.ui.NpcOptionPanel;
import com.belromex.game.widgets.ui.PackageWidget;
import com.belromex.game.widgets.ui.PackageWidget2;
import com.belromex.game.widgets.ui.PackageWindow;
import com.belromex.game.widgets.ui.PlayerHeadWidget;
import com.belromex.game.widgets.ui.PropWindow;
import com.belromex.game.widgets.ui.RageBarWidget;
import com.belromex.game.widgets.ui.RankingPanel;
import com.belromex.game.widgets.ui.RenameWindow;
import com.belromex.game.widgets.ui.RightSkillWindow;
import com.belromex.game.widgets.ui.ShopPanel;
import com.belromex.game.widgets.ui.SkillPageWindow;
import com.belromex.game.widgets.ui.SkillPanel;
import com.belromex.game.widgets.ui.SkillShortcutWidget;
import com.belromex.game.widgets.ui.SummonedWindow;
import com.belromex.game.widgets.ui.TextDialog;
import com.belromex.game.widgets.ui.achievement.AchievementItem;
import com.belromex.game.widgets.ui.achievement.AchievementPanel;
import com.belromex.game.widgets.ui.base.PaintableWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.bubble.BubblePanel;
import com.belromex.game.widgets.ui.bubble.ExitWindow;
import com.belromex.game.widgets.ui.bubble.PkMenu;
import com.belromex.game.widgets.ui.bubble.PlayerMenu;
import com.belromex.game.widgets.ui.bubble.PotentialMenu;
import com.belromex.game.widgets.ui.bubble.ToolbarController;
import com.belromex.game.widgets.ui.consignment.ConsignmentTabs;
import com.belromex.game.widgets.ui.consignment.ConsignmentWindow;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;
import com.belromex.game.widgets.ui.cooldown.CooldownPanel;
import com.belromex.game.widgets.ui.extend.EmbedEquipWindow;
import com.belromex.game.widgets.ui.extend.ExtendDialog;
import com.belromex.game.widgets.ui.extend.ExtendEquipPanel;
import com.belromex.game.widgets.ui.extend.HoleSelectDialog;
import com.belromex.game.widgets.ui.extend.SuccessDialog;
import com.belromex.game.widgets.ui.guild.GuildDonateWindow;
import com.belromex.game.widgets.ui.guild.GuildLevelUpWindow;
import com.belromex.game.widgets.ui.guild.GuildMainWindow;
import com.belromex.game.widgets.ui.guild.GuildMainWindow2;
import com.belromex.game.widgets.ui.guild.GuildMemberMenu;
import com.belromex.game.widgets.ui.mail.FriendMailPanel;
import com.belromex.game.widgets.ui.mail.MailDetailView;
import com.belromex.game.widgets.ui.mail.MailPanel;
import com.belromex.game.widgets.ui.mail.MailWindow;
import com.belromex.game.widgets.ui.marry.MarryRequestWindow;
import com.belromex.game.widgets.ui.prize.GiftPackItem;
import com.belromex.game.widgets.ui.prize.OnlinePrizePanel;
import com.belromex.game.widgets.ui.prize.PrizeClaimPanel;
import com.belromex.game.widgets.ui.quiz.QuizAnswerPanel;
import com.belromex.game.widgets.ui.quiz.QuizReadyPanel;
import com.belromex.game.widgets.ui.quiz.QuizResultPanel;
import com.belromex.game.widgets.ui.robot.RobotWindow;
import com.belromex.game.widgets.ui.robot.SkillTabPanel;
import com.belromex.game.widgets.ui.toplist.ToplistPanel;
import com.belromex.game.worldmap.TransmitPanel;
import com.belromex.game.worldmap.WorldMapPanel;
import com.quararex.legend.server.fight.FightableRegion;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import com.gartaro.engine.render.RenderHost;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderListRsp;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.BaseNode;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ItemDescription;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.mission2.NodeInfo;
import com.belromex.game.save.BossTemplate;
import com.belromex.game.save.SaveData;
import com.belromex.game.role.Fighter2;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.PlayerMoveController;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.quararex.legend.ai.AI;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import com.gartaro.engine.res.ResCache;
import com.belromex.game.SceneLoader;
import com.belromex.game.widgets.ui.bubble.Descriptor;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.equip.ShopBuyPanel;
import com.belromex.game.role.Cooldown;
import com.belromex.game.role.FloatText;
import com.belromex.game.script.ScriptRunner;
import com.quararex.legend.server.fight.constants.ExStatusType;
import com.gartaro.game.message.NpcOption;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.ChoiceWindow;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.minigame.ActivityMainWindow;
import com.belromex.game.widgets.ui.recharge.RechargeDialog;
import com.belromex.game.widgets.ui.weave.WeaveDialog;
import com.gartaro.game.message.AchievementMessage;
import com.gartaro.engine.pathfinder.PathFinder;
import com.belromex.game.client.element.PetMessage;
import com.belromex.game.client.pushhandle.PushHandle7052;
import com.belromex.game.role.TimedRole;
import com.belromex.game.sence.goods.GoodsEffectManager;
import com.belromex.game.utils.ErrorLogger;
import android.util.Log;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.util.TextDrawer;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.PositionKey;
import com.belromex.game.text.RichTextParser;
import java.util.Map;
import android.content.Context;
import com.gartaro.engine.geom.AffineTransform;
import com.belromex.game.client.element.PlayerActor;
import com.belromex.game.role.Role;
import com.belromex.game.role.SmartActor;
import com.belromex.game.team.MenuItem2;
import com.gartaro.engine.res.ResAsynManager;
import com.belromex.game.role.MapTable;
import com.belromex.game.utils.DamageNumberCache;
import com.gartaro.engine.io.NetSession;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.ItemTemplate;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.NpcInfoPanel;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.nornetia.gameplus.api.service.login.GLUcwebLoginService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.belromex.game.client.pushhandle.PushHandle1105;
import com.quararex.legend.server.fight.Fighter;

/**
 * The FightableRegion methods near the end (getFighter, isBarrier, isOutOfMap, tryEnterTile,
 * getId, getChannel) answer the fight code's questions by tile, from actorGrid, tileFlags and the
 * role maps.
 */
public class GameScene implements FightableRegion {
	public static boolean flagLoadOnEnter = true;

	/**
	 * When false, createWindows still builds friendPanel but does not register it with
	 * WidgetManager.
	 */
	public static boolean flagSaveOnExit = true;

	public static final byte[] DEFAULT_FLAGS = new byte[] { 1 };

	/**
	 * Static, so it outlives any one scene: loadWorldTransfer fills it once from
	 * worldTransfer.bin, keyed by each entry's name, and a non-null value means the file is
	 * already read.
	 */
	public static ConcurrentHashMap sRoleCache = null;

	/**
	 * Both texts are rebuilt in every constructor call from two string resources each; pickUpLoot
	 * shows fullPackageGetText when nothing picked up fits in the bag.
	 */
	public static StringBuffer fullPackageGetText = null;

	public static StringBuffer fullPackageBuyText = null;

	/**
	 * Height of the head background frame, measured in loadUi; actionButton and closeButton are
	 * placed 48 px above this value.
	 */
	public short bottomMargin;

	/**
	 * Id of the hero, copied from GameController.hero in addOwnRole; isMyRole and isOwnRole
	 * compare ids against it.
	 */
	public long playerRoleId;
	/**
	 * isLoaded marks a pending move request for updatePlayerPath, which clears it once handled;
	 * isPaused is cleared alongside it.
	 */
	public boolean isLoaded;
	public boolean isPaused;

	/**
	 * Indexed [row][column]. buildPathGraph refills it from collision layer 2 with 0 for tile
	 * index -1, 2 or 3 and 1 for any other, and isBlocked treats a nonzero cell as blocked.
	 * setBlock writes to it directly, but the next buildPathGraph overwrites such writes.
	 */
	public byte[][] tileFlags;

	/**
	 * Static scratch rectangles for findActorAt, shared by every GameScene: tmpRect takes each
	 * candidate role's bounds and tmpRectB the 96 px box around the tap.
	 */
	private static Rectangle tmpRect = new Rectangle();
	private static Rectangle tmpRectB = new Rectangle();

	/**
	 * actorGrid holds, per [row][column], the id of the role standing there, 0 for none;
	 * refreshEntities writes the hero's id and tryEnterTile clears a cell its occupant leaves.
	 * cellLevels is the 1/0 walkability grid updateWalkableMap builds for the hero's path search.
	 */
	public long[][] actorGrid;
	public byte[][] blockGrid;
	public byte[][] cellLevels;
	/**
	 * Loaded by loadUi only in game mode 5, both from the same file, the foreground on sequence 1;
	 * updateElements plays whichever is non-null.
	 */
	private SpritePlayer animBackground = null;
	private SpritePlayer animForeground = null;
	/**
	 * Scratch for getFrameBounds results: loadUi takes a width as element 2 minus 0 and a height
	 * as 3 minus 1, and the HP-bar and name helpers read element 1 as the sprite's top and 3 as
	 * its bottom.
	 */
	private float[] colorTint = new float[4];
	/**
	 * In buffered drawing, drawScene sets offsetX and offsetY to half the room left over when the
	 * map is smaller than the back buffer, centring it; offsetX2 and offsetY2 are the map pixel
	 * origin drawn into the buffer.
	 */
	public short offsetX = 0;
	public short offsetY = 0;
	public int mapWidthPixels = 0;
	public int mapHeightPixels = 0;
	public float offsetX2 = 0;
	public float offsetY2 = 0;
	/**
	 * In drawScene's swap path these two are compared with offsetX2 and offsetY2 to find the strip
	 * newly exposed horizontally (scrollLimitX) and vertically (scale).
	 */
	public float scrollLimitX = 0.f;
	public float scale = 0;

	/**
	 * Map area drawn into the back buffer: setupMap caps it at the layer size, and drawScene
	 * resets it to the full map size on an axis where the map is the smaller.
	 */
	private int bufferWidth = 0;
	private int bufferHeight = 0;
	/**
	 * Size of each back buffer: setupMap starts from the screen plus 128 by 64 px and then takes
	 * the created image's real size.
	 */
	public int layerWidth = 0;
	public int layerHeight = 0;
	/**
	 * drawOffsetX, and accel vertically, are where the screen-sized window starts inside
	 * backSprite; drawScene sets them to half the spare margin when the map is smaller than the
	 * layer.
	 */
	public float drawOffsetX = 0;

	public float accel = 0;
	/**
	 * Map size in tiles; isValidX and isValidY bound against it, and the door, occupancy and
	 * walkability grids are allocated with these dimensions.
	 */
	public short mapWidth;
	public short mapHeight;
	public boolean hasPendingLoad;

	public short maxSlots = 20;
	public short maxItems = 20;
	/**
	 * Screen size from AppConfig via loadScreenSize; cameraX and cameraY are the map pixel shown
	 * at the screen's top-left, kept in range by setCameraX and setCameraY.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	public float cameraX = 0;
	public float cameraY = 0;
	/**
	 * Loaded in loadLevel; layers 0 and 1 carry drawn tiles, layer 2 is the collision layer read
	 * by buildPathGraph.
	 */
	public TileMap tileMap = null;
	/**
	 * Four role maps keyed by Long id, indexed by layer (getType2 for most roles). Concurrent maps
	 * let updateActors and refreshEntities remove entries through their iterators. updateActors
	 * moves dead roles from layer 2 to 1 and living ones back, and getRoleById looks only in 2 and
	 * 1.
	 */
	public ConcurrentHashMap[] roleMaps = null;
	/**
	 * Three lists of TimedEntry pruned every 1.25 s by removeExpiredEffects: effects holds notices
	 * (at most MAX_NOTIFY), blueMessages and markers hold lines drawFloatingInfo shows above the
	 * hero.
	 */
	public ArrayList effects;
	public ArrayList blueMessages;
	public ArrayList markers;
	/**
	 * Static scratch mapping role id to tap distance, cleared at the start of every findActorAt
	 * call.
	 */
	private static HashMap hitMap = new HashMap();
	/**
	 * roleCounts and roleGrid list every non-null role each layer held at its last updateActors
	 * pass (up to 1024); actorCounts and actorsByKind list only the shown ones (up to 384), which
	 * sortRoles orders by Y and the draw methods walk.
	 */
	public int[] roleCounts = null;
	public BaseRole[][] roleGrid = null;
	private int[] actorCounts = null;
	private BaseRole[][] actorsByKind = null;
	/**
	 * Roles whose small HP bars drawAllRoleHpBars draws; addFighting adds each id once and
	 * removeFighting drops the first match.
	 */
	private ArrayList fightingRoles = null;
	/**
	 * effectMap is the item table from level/configure keyed by the id as a string; itemMap holds
	 * one ItemGroup per map, keyed by map name, with its door tile pairs. Both stay loaded across
	 * maps until release clears them.
	 */
	public ConcurrentHashMap effectMap = null;
	public ConcurrentHashMap itemMap = null;
	/**
	 * Portal centres in map pixels, drawn as crosses on the overlay map; loadLevel fills it from
	 * portal animations or, when the level has none, from clustered door tiles.
	 */
	private ArrayList dangerPoints = null;
	/**
	 * Number textures loaded by loadUi and released by release.
	 */
	public Image redNumberImage = null;
	public Image orangeNumberImage = null;
	public Image greenNumberImage = null;
	public Image overlayImage = null;
	/**
	 * Each is its own player on head_hp_mp_exp.anm, set to the sequence its number names
	 * (headBarAnim3 on 3, selectEffect on 4, buffEffect on 0, debuffEffect on 1). drawUnitBars and
	 * drawTeamBars scale headBarAnim3 and selectEffect to draw HP and MP fills.
	 */
	public SpritePlayer headBarAnim5 = null;
	public SpritePlayer headBarAnim8 = null;
	public SpritePlayer headBarAnim6 = null;
	public SpritePlayer headBarAnim7 = null;
	public SpritePlayer headBarAnim9 = null;
	public SpritePlayer headBarAnim3 = null;
	public SpritePlayer selectEffect = null;
	public SpritePlayer buffEffect = null;
	public SpritePlayer debuffEffect = null;
	public SpritePlayer headBarAnim2 = null;
	/**
	 * The two buffered-mode images; drawScene swaps them when the view scrolls and copies the part
	 * both frames share from the old into the new.
	 */
	protected Image backSprite = null;
	protected Image backBuffer = null;
	private SpritePlayer joystickBaseAnim = null;
	private SpritePlayer joystickKnobAnim = null;
	private SpritePlayer footHaloAnim = null;
	/**
	 * Start time of the tap marker set by setClickMarker; drawClickMarker drops it after 500 ms.
	 * clickX and clickY hold the tap point, -1 when cleared.
	 */
	public long clickTime = -1;
	public short clickX;
	public short clickY;
	public Image magicHaloImage;
	private Image spriteSheet = null;
	private Image overlaySheet = null;
	/**
	 * Start time of the move marker drawMoveMarker shows for 500 ms at viewCols and viewRows; -1
	 * for none.
	 */
	public long lastEventId = -1;
	public short viewCols;
	public short viewRows;
	public SpritePlayer closeButtonAnim = null;
	/**
	 * Object pools: npcSpawnList keeps up to 8 FloatText (recycleFlyText), monsterSpawnList up to
	 * 8 Cooldown (recycleEffect, obtainEffect), dropList up to 12 LootDrop (recycleDropItem).
	 * droppedItems holds loot lying on the map, which getRolesAt searches.
	 */
	public ArrayList npcSpawnList = null;
	public ArrayList monsterSpawnList = null;
	public ArrayList dropList = null;
	public ArrayList droppedItems = null;
	/**
	 * Element 0 is the NPC selection ring and 1 the monster ring; drawRoleMarker picks by the
	 * role's class.
	 */
	public SpritePlayer[] effectArray = null;
	public SpritePlayer headBgAnim = null;
	public SpritePlayer auraEffect = null;
	public SpritePlayer headLevelAnim = null;
	public SpritePlayer directionArrowAnim = null;
	public SpritePlayer targetArrowAnim = null;
	public SpritePlayer targetArrowAnim2 = null;
	public SpritePlayer longArrowAnim = null;
	/**
	 * Set at the end of enterMap, the time the map became live.
	 */
	public long enterTime = -1;
	/**
	 * Caches built by initCollections only while nameCache is null: nameCache holds skills by id,
	 * buffCache queued SceneMessages by id, goodsMap Goods by their toString. release nulls them,
	 * so the next initCollections rebuilds them.
	 */
	public HashMap nameCache = null;
	public HashMap buffCache = null;
	public HashMap goodsMap = null;

	/**
	 * Pool of ChoiceWindows that showNotice reuses when hidden; createWindows seeds three.
	 */
	public ArrayList iconList = null;
	public RenameWindow popupWindow = null;
	public RoleActor playerRole = null;
	public SkillProcesserManager skillProcessor = null;
	/**
	 * Team member panel whose member list drawTeamBars and drawTeamNames draw; release sets it to
	 * null.
	 */
	public TeamMemberPanel effectManager = null;
	/**
	 * Element 0 is the team row frame and 1 to 3 the profession logos drawTeamBars chooses from.
	 */
	private SpritePlayer[] auraEffects = null;
	/**
	 * Mode 5 only: logBuffer holds the scrolling banner text and chatBuffer a score line reset to
	 * "0   :   0".
	 */
	public StringBuffer logBuffer = null;
	public StringBuffer chatBuffer = null;
	/**
	 * Time the mode 5 banner started, -1 for none; updateFrame slides bannerX left once 3 s have
	 * passed and ends the banner when it passes -100.
	 */
	public long bannerId = -1;
	public int sceneState;
	public boolean touchLocked;
	public boolean uiHidden;
	public BattleResultManager cacheLoader = null;
	public RoomListController roomListController = null;
	public RoomState roomState = null;
	public RoomWaitController roomWaitController = null;
	public RoomListManager roomListManager = null;
	public RoomCreateController roomCreateController = null;
	public com.belromex.game.room.RoomWaitController roomReadyController = null;
	/**
	 * updateCountdown compares it with elapsed milliseconds and divides the remainder by 1000 for
	 * display, so it holds a duration in milliseconds; -1 means no countdown. countdownStart is
	 * when the countdown began.
	 */
	public int countdownSeconds = -1;
	public long countdownStart = -1;
	public BattleResultPanel questPanel = null;
	public boolean busy;
	public int busyCount;
	public long busyStart;
	public boolean busyNotified;
	private SpritePlayer goodsDescBgAnim = null;
	private SpritePlayer dangerBloodAnim = null;
	public SpritePlayer confirmTeamAnim = null;
	public SpritePlayer confirmTeamAnim2 = null;
	public SpritePlayer kingTokenAnim = null;
	/**
	 * HUD buttons made by loadUi; refreshButtons sets their visibility per game mode and release
	 * nulls them all.
	 */
	public UiButton btnAttack = null;
	public SpritePlayer arrowEffect = null;
	/**
	 * Made by loadUi; refreshButtons shows or hides it with the buttons.
	 */
	public PlayerHeadWidget miniMap = null;
	public UiButton baseWindow = null;
	public UiButton btnChat = null;
	public UiButton btnMenu = null;
	public UiButton btnShop = null;
	public UiButton btnTeam = null;
	public UiButton btnMail = null;
	/**
	 * Overlay widget made in loadUi; renderScene sets its visibility from isVisible every frame.
	 */
	public PaintableWidget minimapPanel = null;
	public UiButton btnFriend = null;
	public UiButton btnRank = null;
	public UiButton btnGuild = null;
	/**
	 * A pending request to flip baseWindow's frame, handled and cleared by the next updateFrame.
	 */
	public boolean initialized2;
	public PackageWindow attPageBgWindow = null;
	/** Frames left of the bag's flash on a gold, bound gold, ingot or bound ingot change. */
	public int goldFlash, bindGoldFlash, ingotFlash, bindIngotFlash;
	public PackageWidget attributeTabWindow = null;
	public ShopWindow shopLeftWindow = null;
	public EquipPanel bagManager = null;
	public MiniMap mapBackground = null;
	public WorldMapPanel rankManager = null;
	public NpcListWindow cookieManager = null;
	public TransmitPanel mapListWindow = null;
	public MapListWindow noticeManager = null;
	public MailPanel itemBar = null;
	public MailDetailView mailDetailView = null;
	public MailWindow mailWindow = null;
	public FriendMailPanel friendMailPanel = null;
	public ShopBuyPanel dialogWindow = null;
	public ChatTimedWindow chatTimedWindow = null;
	public ChatWindowLeft chatWindowLeft = null;
	public ChatWindowRight chatWindowRight = null;
	public FriendPanel friendPanel = null;
	public EquipManagerWindow equipManagerWindow = null;
	public HelpWindow helpWindow = null;
	public MiniMapWindow mapButtonWindow = null;
	public GiftPackItem giftPackItem = null;
	public PrizeClaimPanel chatPanel = null;
	public OnlinePrizePanel minimap = null;
	public MarryRequestWindow marryRequestWindow = null;
	public QuizResultPanel quizResultPanel = null;
	public QuizReadyPanel quizReadyPanel = null;
	public QuizAnswerPanel quizAnswerPanel = null;
	/**
	 * Enabled or idled by toggleAutoFight, ticked each frame by updateFrame, and hidden by
	 * refreshButtons in mode 5.
	 */
	public CooldownPanel buffPanel = null;
	public FriendConfirmPanel friendOptionWindow = null;
	public AttributeWindow attributeWindow = null;
	public AttributeInfoWindow attributeDetailWindow = null;
	public RageBarWidget inputWindow = null;
	public PropWindow propWindow = null;
	public RightSkillWindow rightSkillWindow = null;
	public SkillPageWindow mainMenu = null;
	public SkillPanel skillPanel = null;
	public SkillShortcutWidget skillShortcutWidget = null;
	public PlayerMenu actionButton = null;
	public PkMenu closeButton = null;
	public SoloDungeonScreen soloDungeonScreen = null;
	public SoloDungeonPanel soloDungeonPanel = null;
	public PassConditionDialog passConditionDialog = null;
	public SoloPassDialog soloPassDialog = null;
	public PassLostPanel passLostPanel = null;
	public SoloTowerPanel soloTowerPanel = null;
	public TowerRewardPanel towerRewardPanel = null;
	public OfflineDialog offlineDialog = null;
	public SummonedWindow mainTipPanel = null;
	public RobotWindow neiguaWindow = null;
	public SkillTabPanel skillTabPanel = null;
	/**
	 * Made by enterMap when missing and refreshed on every map; updateFrame updates and
	 * renderScene draws it each frame.
	 */
	public ToolbarController bagPanel = null;
	public BubblePanel infoPanel = null;
	public PotentialMenu actionPanel = null;
	/**
	 * The exit window whose selectedAction handleMenuAction reads each frame.
	 */
	public ExitWindow menuPanel = null;
	public ArrayList infoList = null;
	public ItemSelectWindow inheritWindow;
	public GuildDonateWindow guildDonateWindow;
	public GuildLevelUpWindow guildLevelUpWindow;
	public GuildMainWindow guildMainWindow;
	public GuildMainWindow2 guildMainWindow2;
	public GuildMemberMenu guildMemberMenu;
	public TeamWindow teamWindow = null;
	public RefinePanel refinePanel = null;
	/**
	 * The windows hideAllWidgets, hideWidgetsExcept, hideClosableWidgets and hasVisibleWidget
	 * walk; createWindows clears it on each build.
	 */
	public ArrayList windowList = null;
	public NpcOptionPanel npcOptionPanel = null;
	public TextDialog messageDialog = null;
	public GoodsShopPanel giftWindow = null;
	public ShopPanel achievementWindow = null;
	public EquipModifyWindow equipModifyWindow = null;
	public PackageWidget2 storageWindow = null;
	public ShakeWindow bagPanel2 = null;
	public ConsignmentWindow bagWindow;
	public MySaleWindow bagWindow2;
	public ConsignmentTabs consignmentTabs = null;
	public RechargeDialog dialogWindow2;
	public AchievementPanel achievementPanel;
	public AchievementItem achievementItem;
	public ExtendEquipPanel equipUpgradeWindow = null;
	public SuccessDialog jichengOkButton = null;
	public ExtendDialog jichengBgRed = null;
	public HoleSelectDialog jichengBgBlue = null;
	public EmbedEquipWindow equipmentBgWindow = null;
	public RankingPanel rankingPanel = null;
	public ToplistPanel toplistPanel = null;
	public PvpRoomPanel pvpRoomPanel = null;
	public PvpRankPanel pvpRankPanel = null;
	/**
	 * Tile pairs buildPathGraph flags, stored as {y1, x1, y2, x2} in map pixels and drawn on the
	 * overlay map.
	 */
	private ArrayList narrowEdges = null;
	/**
	 * 1 at each door tile, filled by initDoors; isBlocked2 treats door tiles as blocked unless
	 * paused is set.
	 */
	private byte[][] doorGrid;
	boolean dirty;
	/**
	 * Scratch for findNearestFreeTile: blockMap collects up to eight free neighbours as {row,
	 * column}, blockRow the chosen one.
	 */
	private short[][] blockMap;
	private short[] blockRow;

	/**
	 * One colour per overlay-map dot layer, indexed 0 to 3 the way drawMinimap sorts roles into
	 * dot layers.
	 */
	private static final int[] keyCodes = { -1996488960, -1996554240,
			-2013200385, -2013200640, };
	private long lastTickTime;
	private long lastDrawTime;
	private long lastMoveTime;
	private long lastAttackTime;
	private long lastSkillTime;
	private long lastItemTime;
	private long lastChatTime;
	private long lastPingTime;
	private long lastSyncTime;
	private long lastHintTime;
	private long lastCheckTime;
	private int frameStep;
	/**
	 * Scratch for the mode 5 timer text, emptied after each draw.
	 */
	private StringBuffer textBuffer;

	/**
	 * Frames of screen shake left; stepShake jitters the camera around baseX and baseY and returns
	 * it there at the end, and releaseBase does the same if a shake is cut short.
	 */
	public byte moveSteps;

	public float baseX;
	public float baseY;
	/**
	 * Cleared at the end of release.
	 */
	public boolean initialized;

	boolean pendingRefresh;
	/**
	 * Static scratch in drawNpcRoles: the set of distinct loot names, so drops sharing a name are
	 * drawn one after another.
	 */
	private static HashMap nameGroups = new HashMap();

	/**
	 * State of the last level-3 descriptor in BinDataManager's levels, read in loadUi; 0 when
	 * there is none.
	 */
	public byte difficulty;

	/**
	 * Per overlay dot layer, the dot count and packed {x, y} pairs; 50 ints hold 25 dots, the cap
	 * addMinimapDot keeps.
	 */
	private int[] minimapCounts;
	private int[][] minimapPoints;

	/**
	 * checkAutoTrigger compares the hero's column with lastPosX and its row with lastKeyCode.
	 */
	public short lastPosX;

	/**
	 * Throttles removeExpiredGoods to one pass a second; lastEffectCheck throttles
	 * removeExpiredEffects to one every 1.25 s.
	 */
	private long lastGoodsCheck;

	private int sequenceNumber;

	private long lastEffectCheck;

	/**
	 * Frame counters that tickCooldowns lowers by one per frame, stopping at 0.
	 */
	public int attackCooldown;
	public int skillCooldown;
	public int moveCooldown;
	public int itemCooldown;

	private boolean showHints;

	/**
	 * When false, drawActorHpBars draws no loot labels; it also picks btnMenu's frame, 1 when true
	 * and 0 when false.
	 */
	public boolean hasActors;

	/**
	 * When set, drawScene repaints the whole back buffer once and clears it; initCollections and
	 * setupMap set it for each new map.
	 */
	private boolean gridReady;

	public boolean autoFight;

	/**
	 * Starts true so nothing updates or draws before enterMap finishes, which clears it; once set
	 * again, the next updateFrame tears the scene down instead of updating it.
	 */
	public boolean autoMoving;

	/**
	 * Chosen in initCollections: false under the OpenGL render mode, where drawScene draws the
	 * tile map straight to the screen each frame, true otherwise, where drawing goes through the
	 * two back buffers.
	 */
	private boolean mapLoaded;

	private boolean enableWelcomeNotice;
	private short lastKeyCode;

	/**
	 * originX is the head panel's x (set in loadUi), cursorY its y, and mapRows the head frame's
	 * width.
	 */
	public short originX;
	public short cursorY;
	public short mapRows;

	public GameScene() {
		// Resets timestamps and counters, builds the shared bag-full texts and starts arrowEffect;
		// the per-map collections come later from initCollections.
		this.lastTickTime = 0L;
		this.lastDrawTime = 0L;
		this.lastMoveTime = 0L;
		this.lastAttackTime = 0L;
		this.lastSkillTime = 0L;
		this.lastItemTime = 0L;
		this.lastChatTime = 0L;
		this.lastPingTime = 0L;
		this.lastSyncTime = 0L;
		this.lastHintTime = 0L;
		this.lastCheckTime = 0L;

		this.frameStep = 1;
		this.textBuffer = new StringBuffer();
		this.pendingRefresh = false;

		this.minimapCounts = null;
		this.minimapPoints = null;
		this.lastPosX = -1;
		this.sequenceNumber = 0;
		this.attackCooldown = 0;
		this.skillCooldown = 0;
		this.moveCooldown = 0;
		this.itemCooldown = 0;
		this.showHints = true;
		this.hasActors = true;
		this.autoMoving = true;

		// Static, so each new scene replaces the texts the previous one built; each joins the
		// package_full text with its own suffix.
		fullPackageGetText = new StringBuffer();
		fullPackageGetText.append(AppConfig.getContext().getString(
				R.string.package_full));
		fullPackageGetText.append(AppConfig.getContext().getString(
				R.string.package_full_get));

		fullPackageBuyText = new StringBuffer();
		fullPackageBuyText.append(AppConfig.getContext().getString(
				R.string.package_full));
		fullPackageBuyText.append(AppConfig.getContext().getString(
				R.string.package_full_buy));

		// Loaded once per scene object, not once per map.
		this.arrowEffect = new SpritePlayer(AppConfig.getResCache().load(
				AppState.uiPath + "ui_game/hongkuang.anm"));
		this.arrowEffect.play();
	}

	/**
	 * Allocates the per-map arrays that updateActors and the draw methods index, so it must run
	 * before the first updateFrame of each map; releaseBase nulls them.
	 */
	public void initCollections() {
		// blockMap holds eight pairs of shorts, and blockRow holds one pair (release frees them).
		this.blockMap = new short[8][2];
		this.blockRow = new short[2];
		this.actorCounts = new int[4];
		for (int i = 0; i < actorCounts.length; i++) {
			this.actorCounts[i] = 0;
		}
		// 384 shown and 1024 total roles per layer; updateActors stops collecting shown roles at
		// the first cap and writes roleGrid without a bound check, so a layer must hold at most
		// 1024 roles.
		this.actorsByKind = new BaseRole[4][384];
		this.roleCounts = new int[4];
		this.roleGrid = new BaseRole[4][1024];

		this.fightingRoles = new ArrayList();
		this.minimapCounts = new int[4];
		this.minimapPoints = new int[4][50];

		// A new map also starts with a full repaint of the back buffer.
		this.autoFight = true;
		this.gridReady = true;
		countdownSeconds = -1;
		// The OpenGL mode draws tiles directly each frame; the other modes draw through back
		// buffers.
		if (AppConfig.RenderMode.RENDER_MODE_OPENGL == AppConfig.getRenderMode()) {
			mapLoaded = false;
		} else {
			mapLoaded = true;
		}
		effects = new ArrayList(4);
		blueMessages = new ArrayList();
		markers = new ArrayList();
		droppedItems = new ArrayList();
		// The effect pool is replaced on every call, while EffectManager's active list is replaced
		// only when the caches below are rebuilt.
		EffectManager.getInstance().pool = new ArrayList();
		// nameCache acts as the marker that the caches exist: only the first call after
		// construction or release builds them.
		if (nameCache == null) {
			npcSpawnList = new ArrayList(8);
			monsterSpawnList = new ArrayList(8);
			EffectManager.getInstance().active = new ArrayList();
			dropList = new ArrayList(12);
			nameCache = new HashMap();
			buffCache = new HashMap();
			goodsMap = new HashMap();
			skillProcessor = new SkillProcesserManager();
		}
	}

	/**
	 * Creates the four role maps when missing; index 1 stands in for all four, so the maps are
	 * either all made here or all kept.
	 */
	public void initMapCaches() {
		if (roleMaps == null) {
			roleMaps = new ConcurrentHashMap[4];
		}
		if (this.roleMaps[1] == null) {
			this.roleMaps[0] = new ConcurrentHashMap();
			this.roleMaps[1] = new ConcurrentHashMap();
			this.roleMaps[2] = new ConcurrentHashMap();
			this.roleMaps[3] = new ConcurrentHashMap();
		}
	}

	/**
	 * Rebuilds the door list and doorGrid for map mapId. Each child group's title names a target
	 * map and its items are {column, row} tile pairs; each pair becomes a Range with min the
	 * column, max the row, minText the target's name and maxText its label. Example: pair {12, 7}
	 * in group "b" gives Range 12/7 and doorGrid[7][12] = 1.
	 */
	private void initDoors(String mapId) {
		ItemGroup doorData = (ItemGroup) itemMap.get(mapId); // mapID就是子地图的名字
		// For an unknown map nothing changes, so rangeList and doorGrid keep the previous map's
		// doors.
		if (doorData == null) {
			return;
		}
		TextGroup[] doorArr = doorData.children;
		// Cleared before refilling so the previous map's doors don't carry over.
		GameController.getInstance().packetHandler.rangeList.clear();
		short[] doorIndex;
		for (int i = 0; i < doorArr.length; i++) {
			TextGroup doorInfo = doorArr[i];
			for (int j = 0; j < doorInfo.items.size(); j++) {
				doorIndex = (short[]) doorInfo.items.get(j);
				Range gd = new Range();
				gd.min = doorIndex[0];
				gd.max = doorIndex[1];
				gd.minText = doorInfo.title;
				doorData = (ItemGroup) itemMap.get(doorInfo.title);
				// A door whose target map has no group is logged and left out, so it gets no cell
				// in doorGrid either.
				if (doorData == null) {
					Logger.debug("initDoors", "doorInfo.mapId====" + doorInfo.title
							+ " is nulllllllll");
				} else {
					gd.maxText = doorData.label;
					GameController.getInstance().packetHandler.rangeList.add(gd);
				}
			}
		}
		// Sized from mapHeight and mapWidth, which must already hold this map's size; a door pair
		// outside them throws.
		this.doorGrid = new byte[this.mapHeight][this.mapWidth];
		ArrayList gridDoorList = GameController.getInstance().packetHandler.rangeList;
		if (gridDoorList != null) {
			for (Iterator itr = gridDoorList.iterator(); itr.hasNext();) {
				Range gi = (Range) itr.next();
				if (gi != null) {
					this.doorGrid[gi.max][gi.min] = 1;
				}
			}
		}
		// Called after rangeList is complete, since it reads the list.
		MiniMap.rebuildLabels();
	}

	/**
	 * Runs the load steps for real, each adding to GameController.loadedCount. The order must
	 * match enterScene, which counts the same steps first, and later steps rely on earlier ones:
	 * loadLevel needs loadLevelConfig's tables, setupMap needs the tile map, and createWindows
	 * needs the hero from addOwnRole.
	 */
	public void enterMap(String mapName) {
		StateManager.getInstance().notifyResult(false, mapName);
		recordEnterMap(false, mapName);
		loadTransferList(false);
		loadLevelConfig(false);
		loadLevel(false, mapName);
		setupMap(false);
		preloadResources(false);
		loadSkills(false);
		addOwnRole(false);
		loadUi(false);
		createWindows(false);
		refreshGoods(false);
		if (bagPanel == null) {
			bagPanel = new ToolbarController();
		}
		// the map and activity slots the role's level has opened
		bagPanel.refresh();

		// Clears the mission target and the effect slots left from the previous map.
		MissionManager2.getInstance().resetTarget();

		GameController.getInstance().effectsManager.clearSlots();
		// 加载地图图片
		String gameExtraDir = mapName.substring(0, mapName.indexOf('.'));

		// The picture name is the map name up to its first '.', e.g. "town.map" gives "town"; a
		// name without '.' makes substring throw.
		loadMapPicture(gameExtraDir);
		HudLayoutManager.getInstance().reset();

		// Cleared last, so updateFrame and renderScene only work on the scene once every step
		// above is done.
		autoMoving = false;
		this.enterTime = System.currentTimeMillis();
	}

	/**
	 * Count pass: one expected step. Real pass: appends the map name to the "AllEnterMaps"
	 * preference unless already present, then counts one loaded step. Names are joined with no
	 * separator and checked with indexOf, so "ab" counts as present once "cab" is stored.
	 */
	public void recordEnterMap(boolean test1, String mapName) {
		if (test1) {
			GameController.getInstance().totalLoadSteps++;
		} else {
			/** 记录游戏中进入的地图 */
			GameController gmc = GameController.getInstance();
			String enterMaps = Prefs.getString("AllEnterMaps", "");
			if (enterMaps.indexOf(mapName) == -1) {
				enterMaps += mapName;
				Prefs.putString2("AllEnterMaps", enterMaps);
			}
			gmc.loadedCount++;
		}
	}

	/**
	 * Loads the world map list into GameController.pendingMessages only while it is null; once it
	 * is set neither pass counts anything, so the two passes agree.
	 */
	public void loadTransferList(boolean test1) {
		if (GameController.pendingMessages == null) {
			if (!test1) {
				// The new list is replaced by loadWorldMap's result on the next line.
				GameController.pendingMessages = new ArrayList();
				GameController.pendingMessages = BinDataManager
						.getInstance().loadWorldMap();
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
		}
	}

	/**
	 * File format: a short entry count, then per entry a UTF name and a list read by
	 * BinDataManager.readEntries. Runs once per process; a read error leaves the entries read so
	 * far in place and the map non-null, so it is not retried.
	 */
	public void loadWorldTransfer() {
		if (sRoleCache == null) {
			sRoleCache = new ConcurrentHashMap();

			InputStream is = null;
			DataInputStream in = null;
			try {
				is = ConnectionFactory
						.openInput(AppState.getResLocation() + "bin/worldTransfer.bin");
				in = new DataInputStream(is);
				Short outer = in.readShort();
				for (int i = 0; i < outer; i++) {
					String transField = in.readUTF();
					ArrayList cached = BinDataManager.getInstance()
							.readEntries(in);
					sRoleCache.put(transField, cached);
				}

				in.close();
				in = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取各地图及其传送门位置，再读取道具表；
	 * test1 为 true 时只累计加载步数。
	 */
	public void loadLevelConfig(boolean test1) {
		// Reads only while itemMap is null, in both passes; the count pass leaves itemMap null, so
		// the real pass reads the file again. Per map: UTF name, UTF label, a byte group count,
		// and per group a UTF title, an int pair count and that many short pairs; then a short
		// item count and one record per item.
		if (itemMap == null) {
			InputStream is = null;
			DataInputStream in = null;
			try {
				is = ConnectionFactory.openInput(AppState.mapPath
						+ "level/configure");
				in = new DataInputStream(is);
				// 读取地图的数量
				short gBlockLen = in.readShort();
				// The count pass stops after the first short, adding one expected step per map to
				// match the one loadedCount per map below.
				if (!test1) {
					itemMap = new ConcurrentHashMap();
					for (int i = 0; i < gBlockLen; i++) {
						ItemGroup it = new ItemGroup();
						it.name = in.readUTF();
						it.label = in.readUTF();
						byte groupCount = in.readByte();
						it.children = new TextGroup[groupCount];
						for (int j = 0; j < groupCount; j++) {
							TextGroup sub = new TextGroup();
							sub.title = in.readUTF();
							int strBlocks = in.readInt();
							for (int k = 0; k < strBlocks; k++) {
								short[] strblock = new short[2];
								strblock[0] = in.readShort();
								strblock[1] = in.readShort();
								sub.items.add(strblock);
							}
							it.children[j] = sub;
						}
						itemMap.put(it.name, it);
						GameController.getInstance().loadedCount++;
					}

					// 再次读取所有道具的表数据
					effectMap = new ConcurrentHashMap();
					short posItemLen = in.readShort();
					for (int g = 0; g < posItemLen; g++) {
						ItemCore item = new ItemCore();
						item.id = in.readInt();
						item.name = in.readUTF();
						item.typeFlag = in.readByte();
						item.desc = in.readUTF();
						item.iconName = in.readUTF();
						item.extra = in.readUTF();
						item.bindInfo = in.readUTF();
						item.rareLevel = in.readByte();
						item.tag = in.readUTF();// 道具标签
						// Keyed by the id as a string, e.g. 305 gives "305"; loadLevel looks NPCs
						// up the same way.
						effectMap.put(item.id + "", item);
					}
				} else {
					GameController.getInstance().totalLoadSteps += gBlockLen;
				}
				in.close();
				is.close();
				in = null;
				is = null;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("Error", "load Error!");
			}
		}
	}


    public byte[][] tileMarks;
    public boolean registersUpdated;
    public RenderHost sceneView = null;

    /**
     * Runs in two passes: with countOnly true it only reads the role count from the level file and adds
     * it to totalLoadSteps; with countOnly false it loads the level and adds one to loadedCount per
     * role and monster placed. Does nothing while GameManager's registry flag is set.
     */
    public void loadLevel(boolean countOnly, String sceneName)
    {
        // The level file holds, in order: role records, obstacle tiles, NPCs, then either monster,
        // spawn and waypoint sections (when StateManager has a state) or mission waypoints.
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        GameController controller = GameController.getInstance();

        if (!countOnly)
        {
            int[] obsPoints = null;

            // initMapCaches makes the role maps that addRole writes into.
            if (this.roleMaps == null)
            {
                this.initMapCaches();
            }

            // The list is also dangerPoints, so portal positions found below go straight there.
            ArrayList portals = new ArrayList();
            this.dangerPoints = portals;

            short endPos = 0;

            // Prefix of the terrain file; the name read from the level file is appended next.
            String terrainMap = new StringBuilder().append(AppState.mapPath).append("Background/").toString();

            InputStream levelInput = null;
            DataInputStream levelData = null;
            try
            {
                levelInput = ConnectionFactory.openInput(new StringBuilder().append(AppState.mapPath).append("level/").append(sceneName).toString());
                levelData = new DataInputStream(levelInput);

                endPos = levelData.readShort();
                StringBuilder builder = new StringBuilder().append(terrainMap).append(levelData.readUTF());
                terrainMap = builder.toString();

                int loopCnt = 0;

                // Pauses the loading thread for half a second before the role records are read.
                Thread.sleep(500L);

                for (loopCnt = 0; loopCnt < endPos; ++loopCnt)
                {
                    BaseRole level = new BaseRole();

                    // readFromStream returns the role's animation path; roles using
                    // chuansongmen.anm are recorded as portals.
                    String path = level.readFromStream(levelData);

                    if ((path != null) && (path.endsWith("chuansongmen.anm")))
                    {
                        portals.add(new float[] { level.posX, level.posY });
                    }

                    // Layer mapping: type 1 goes in layer 2 and type 2 in layer 3; other values
                    // stay as they are.
                    short actorType = level.getType2();

                    if (actorType == 1)
                    {
                        actorType = 2;
                    }
                    else if (actorType == 2)
                    {
                        actorType = 3;
                    }
                    // Every level role gets typeId 7, which hasReadyHero looks for, and its id
                    // plus 10,000,000 as key, e.g. 42 becomes 10000042.
                    level.typeId = 7;
                    level.id += 10000000L;
                    addRole(actorType, level.id, level);

                    controller.loadedCount += 1;
                }
                // Obstacle tiles: a short count, then each as an int index into the map read row
                // by row.
                endPos = levelData.readShort();

                obsPoints = new int[endPos];

                for (loopCnt = 0; loopCnt < endPos; ++loopCnt)
                {
                    obsPoints[loopCnt] = levelData.readInt();
                }
                // NPC records: a skipped int, UTF figure, short x, short y, byte direction, byte
                // flags, int id; NPCs add no load steps.
                int npcCount = levelData.readInt();

                for (loopCnt = 0; loopCnt < npcCount; ++loopCnt)
                {
                    levelData.readInt();
                    String resName = levelData.readUTF();
                    Short tileX = Short.valueOf(levelData.readShort());
                    Short tileY = Short.valueOf(levelData.readShort());
                    byte direction = levelData.readByte();
                    byte flags = levelData.readByte();
                    long contactId = levelData.readInt();
                    Fighter2 npc = new Fighter2();

                    npc.owner = new ItemDescription();
                    npc.owner.level = 10;
                    npc.owner.setMaxhp(10000);
                    npc.id = contactId;
                    // NPC data comes from the item table by id string; an id missing there leaves
                    // partner null and the next line throws, which the catch below turns into the
                    // end of the level read.
                    ItemCore partner = (ItemCore)this.effectMap.get(new StringBuilder().append(contactId).toString());

                    npc.owner.roleBase.name = partner.name;
                    npc.owner.stat = 1;
                    npc.owner.roleBase.faceId = partner.iconName;

                    npc.owner.roleBase.figure = resName;
                    npc.owner.roleBase.title = "";

                    npc.setDirection(direction);
                    npc.setSubDirection((byte) 0);
                    // Flag bit 0 (0x1) mirrors the NPC and bit 3 (0x8) hides it.
                    npc.setFlip((byte)(flags & 0x1));
                    npc.setVisible((flags & 0x8) == 0);
                    npc.spareTextB = partner.desc;

                    if (npc.spareTextB == null)
                    {
                        npc.spareTextB = "";
                    }
                    npc.typeId = 1;
                    npc.moveState = 0;
                    npc.nameText = partner.tag;

                    npc.setY(tileY.shortValue());
                    npc.setX(tileX.shortValue());
                    npc.enterLevel(this);
                    npc.onArrive();
                    // Places the NPC on its tile and copies its display stats before the name
                    // override below.
                    controller.packetHandler.moveRole(npc, npc.getX(), npc.getY());
                    controller.packetHandler.copyDisplayInfo(npc.stats, npc.owner);
                    long npcId = npc.id;
                    // A server-sent name keyed by the NPC id replaces the table name.
                    if (!controller.packetHandler.roleCache.isEmpty())
                    {
                        String overrideName = (String)controller.packetHandler.roleCache.get(String.valueOf(npcId));
                        if (overrideName != null)
                        {
                            npc.owner.roleBase.name = overrideName;
                        }
                    }

                    // When the id is already a key in its layer, the NPC is stored under the id
                    // minus 100,000,000, e.g. 5001 becomes -99994999; a second clash is only
                    // logged by addRole.
                    if (this.roleMaps[npc.getType2()].get(npcId) == null)
                    {
                        addRole(npc.getType2(), npcId, npc);
                    }
                    else
                    {
                        npc.id += -100000000L;
                        addRole(npc.getType2(), npc.id, npc);
                    }
                }

                if (StateManager.getInstance().hasState())
                {
                    // Monster records: int id, UTF (skipped), int x, int y, int direction, byte
                    // flags, int template id.
                    int entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        // Monster ids are -6000 minus the file id, e.g. 12 gives -6012.
                        int uniqueId = -6000 - levelData.readInt();
                        levelData.readUTF();
                        int tileX = levelData.readInt();
                        int tileY = levelData.readInt();
                        byte direction = (byte)levelData.readInt();
                        byte flags = levelData.readByte();
                        int templateId = levelData.readInt();
                        // Looked up by template id string; a missing template is logged and the
                        // record skipped.
                        BossTemplate template = (BossTemplate)StateManager.getInstance().dataLoader.extraMap.get(String.valueOf(templateId));

                        if (template != null)
                        {
                            // The save data is the template's monster kind.
                            SaveData saveData = (SaveData)StateManager.getInstance().dataLoader.monsterMap.get(template.monsterId);
                            MonsterRole monster = new MonsterRole();
                            monster.monsterId = templateId;
                            monster.setFlip((byte)(flags & 0x1));
                            monster.setVisible((flags & 0x8) == 0);
                            monster.id = uniqueId;
                            monster.setDirection(direction);
                            monster.owner = new ItemDescription();
                            monster.setY((short)tileY);
                            monster.setX((short)tileX);
                            monster.monsterTemplate = saveData;
                            monster.bossTemplate = template;
                            monster.owner.roleBase.roleId = uniqueId;
                            monster.owner.roleBase.name = template.name;
                            monster.owner.type = 1;
                            monster.owner.roleBase.faceId = null;
                            monster.owner.roleBase.figure = template.monsterId;
                            monster.owner.roleBase.title = null;
                            monster.owner.level = 1;
                            monster.owner.level = 1;
                            monster.owner.setHp(template.hp);
                            monster.owner.setMp(template.mp);
                            monster.owner.setMaxhp(template.hp);
                            monster.owner.maxmp = template.mp;
                            // Combat stats come straight from the template; magic attack takes the
                            // physical attack values, and agility and crit are 0.
                            monster.stats = new BaseNode();
                            monster.stats.hpCapacity = template.hp;
                            monster.stats.mpCapacity = template.mp;
                            monster.stats.minAttack = template.minAttack;
                            monster.stats.maxAttack = template.maxAttack;
                            monster.stats.minMagicAttack = template.minAttack;
                            monster.stats.maxMagicAttack = template.maxAttack;
                            monster.stats.minDefend = template.defense;
                            monster.stats.maxDefend = template.defense;
                            monster.stats.minMagicDefend = template.magicDefense;
                            monster.stats.maxMagicDefend = template.magicDefense;
                            monster.stats.hit = template.hitRate;
                            monster.stats.agile = 0;
                            monster.stats.crit = 0;
                            monster.enterLevel(this);
                            monster.onArrive();
                            controller.packetHandler.moveRole(monster, monster.getX(), monster.getY());
                            // The AI is attached after the monster is placed on its tile.
                            monster.setAI(new AI(monster));
                            addRole(monster.getType2(), monster.id, monster);
                            controller.loadedCount += 1;
                        }
                        else
                        {
                            Logger.info("ERROR", "唯一ID:" + uniqueId);
                        }
                    }
                    // Spawn points: int x, int y, int id each, collected into dataLoader.roles.
                    entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        int posX = levelData.readInt();
                        int posY = levelData.readInt();
                        int spawnId = levelData.readInt();
                        BaseRole spawnPoint = new BaseRole();

                        spawnPoint.posX = posX;
                        spawnPoint.posY = posY;
                        spawnPoint.id = spawnId;
                        StateManager.getInstance().dataLoader.roles.add(spawnPoint);
                    }
                    // Waypoints: int x and int y each, collected into dataLoader.pendingRoles.
                    entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        int posX = levelData.readInt();
                        int posY = levelData.readInt();
                        BaseRole wayPoint = new BaseRole();

                        wayPoint.posX = posX;
                        wayPoint.posY = posY;
                        StateManager.getInstance().dataLoader.pendingRoles.add(wayPoint);
                    }
                }
                else
                {
                    // Mission waypoints: the map of waypoints by scene id is cleared, then each
                    // record (4 bytes skipped, UTF name, int x, int y, 5 bytes skipped, int scene
                    // id) is added to the list for its scene id, creating the list on first use.
                    MissionManager2 missionManager = MissionManager2.getInstance();
                    ArrayList nodes;
                    NodeInfo nodeInfo;
                    if (!missionManager.waypointsByNpc.isEmpty())
                    {
                        missionManager.waypointsByNpc.clear();
                    }
                    int entryCount = levelData.readInt();

                    for (loopCnt = 0; loopCnt < entryCount; ++loopCnt)
                    {
                        levelData.skip(4);
                        String nodeName = levelData.readUTF();
                        short tileX = (short)levelData.readInt();
                        short tileY = (short)levelData.readInt();
                        levelData.skip(5);

                        int sceneId = levelData.readInt();
                        Long key = new Long(sceneId);
                        if (!missionManager.waypointsByNpc.containsKey(key))
                        {
                            nodes = new ArrayList();

                            missionManager.waypointsByNpc.put(key, nodes);
                        }
                        else
                        {
                            nodes = (ArrayList)missionManager.waypointsByNpc.get(key);
                        }
                        nodeInfo = new NodeInfo();

                        nodeInfo.text = nodeName;
                        nodeInfo.posX = tileX;
                        nodeInfo.posY = tileY;
                        nodeInfo.count = sceneId;
                        nodes.add(nodeInfo);
                    }
                }
            }
            catch (Exception e)
            {
                Logger.error("Error", "load Error!");
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    levelData.close();
                    levelInput.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // The terrain is built even after a read error; collision lives in layer 2.
            this.tileMap = new TileMap();
            this.tileMap.load(terrainMap);
            this.tileMap.setCollisionLayerId(2);

            // Obstacle index i is row i / mapWidth and column i % mapWidth, e.g. with mapWidth 50,
            // 123 gives row 2, column 23; the tile is cleared in both drawn layers.
            for (int ts = 0; ts < obsPoints.length; ++ts)
            {
                int obsIndex = obsPoints[ts];
                short row = (short)(obsIndex / this.mapWidth);
                short column = (short)(obsIndex % this.mapWidth);

                for (int layer = 0; layer < 2; ++layer)
                {
                    this.tileMap.layers[layer].tileIndices[row][column] = -1;
                }
            }
            // Made once and kept until releaseBase nulls them, so a map of another size needs
            // releaseBase first.
            if (this.actorGrid == null)
            {
                int[] dimensions = {this.mapHeight, this.mapWidth};
                this.actorGrid = (long[][])Array.newInstance(Long.TYPE, dimensions);
                dimensions = new int[]{this.mapHeight, this.mapWidth};
                this.tileFlags = (byte[][])Array.newInstance(Byte.TYPE, dimensions);
                dimensions = new int[]{this.mapHeight, this.mapWidth};
                this.tileMarks = (byte[][])Array.newInstance(Byte.TYPE, dimensions);
            }
            // initDoors must come first: it fills the door list the portal clustering below reads.
            this.initDoors(sceneName);

            // no portal animation in the level: group nearby portal tiles and use each group's centre
            if (this.dangerPoints.size() == 0)
            {
                // Clustering: take the first unvisited door as seed, then keep scanning all doors,
                // adding any unvisited one near the current choice and moving the choice to the
                // last one added, until a scan adds nothing. Example: doors (10,5), (11,5), (12,6)
                // and (40,8) give one cluster of three and one of (40,8).
                ArrayList portalTiles = controller.packetHandler.rangeList;

                ArrayList clusters = new ArrayList();

                ArrayList repeat = new ArrayList();
                Range blockage = null;

                while (true)
                {
                    ArrayList cluster = new ArrayList();

                    Range choice = null;
                    for (Iterator tileIter = portalTiles.iterator(); tileIter.hasNext();)
                    {
                        Range adjacent = (Range)tileIter.next();

                        if (!repeat.contains(adjacent))
                        {
                            choice = adjacent;
                            break;
                        }
                    }
                    // Every door is visited; the visited list is cleared before leaving.
                    if (choice == null)
                    {
                        repeat.clear();
                        break;
                    }
                    int visitedCount = 0;
                    // Each pass centres on the last door added, so a chain of near doors joins one
                    // cluster even when its ends are far apart.
                    do
                    {
                        visitedCount = repeat.size();
                        for (Iterator tileIter = portalTiles.iterator(); tileIter.hasNext();)
                        {
                            Range candidate = (Range)tileIter.next();

                            // Near means within 2 tiles on both axes, e.g. (12,6) is near (10,5)
                            // but (13,5) is not.
                            if ((repeat.contains(candidate)) ||
                                (Math.abs(candidate.min - choice.min) > 2) ||
                                (Math.abs(candidate.max - choice.max) > 2))
                                continue;
                            cluster.add(candidate);
                            repeat.add(candidate);
                            blockage = candidate;
                        }
                        choice = blockage;
                    }
                    while (visitedCount != repeat.size());
                    clusters.add(cluster);
                }

                // Each cluster is removed as it is read and the index stepped back, so index 0 is
                // read until the list is empty.
                for (short index = 0; index < clusters.size(); index = (short)(index + 1))
                {
                    ArrayList cluster = (ArrayList)clusters.get(index);
                    clusters.remove(index);
                    index = (short)(index - 1);

                    float sumX = 0.0F;
                    float sumY = 0.0F;
                    for (Iterator tileIter = cluster.iterator(); tileIter.hasNext();)
                    {
                        blockage = (Range)tileIter.next();
                        sumX += (float)blockage.min;
                        sumY = blockage.max + sumY;
                    }
                    // The centre is the rounded mean tile, e.g. sums 33 and 16 over three doors
                    // give (11, 5), then converted to map pixels.
                    short centerX = (short)Math.round(sumX / cluster.size());
                    short centerY = (short)Math.round(sumY / cluster.size());

                    cluster.clear();

                    this.dangerPoints.add(new float[] { Level.tileToPixelX(centerX), Level.tileToPixelY(centerY) });
                }
            }

        } else {
            // Count pass: only the role count in the first short is added to totalLoadSteps.
            InputStream levelInput = null;
            DataInputStream levelData = null;
            try
            {
                levelInput = ConnectionFactory.openInput(new StringBuilder().append(AppState.mapPath).append("level/").append(sceneName).toString());
                levelData = new DataInputStream(levelInput);
                short endPos = levelData.readShort();
                controller.totalLoadSteps += endPos;
                levelData.close();
                levelInput.close();
            }
            catch (Exception e)
            {
                Logger.error("Error", "load Error!");
            }
        }
    }

    /**
     * Makes the big-map window once, then swaps in the picture map/pic/<mapName>.anm and sets
     * MiniMap's static size and scale from its first frame.
     */
    private void loadMapPicture(String mapName)
    {
        if (this.mapBackground == null)
        {
            short[] size = new short[4];
            short[] pos = new short[2];
            size[0] = 780;
            size[1] = -10;
            size[2] = 40;
            size[3] = 40;

            // Centres an 800 by 467 window, e.g. screen 1280 by 720 gives (240, 126).
            pos[0] = ((short)(this.screenWidth - 800 >> 1));
            pos[1] = ((short)(this.screenHeight - 467 >> 1));
            this.mapBackground = new MiniMap("ui_game/map_bg.anm", pos, size);

            this.mapBackground.setStateListener(HudLayoutManager.getInstance().bottomBar);
            this.mapBackground.index = 18;
            this.mapBackground.setVisible(false);
            WidgetManager.getInstance().addWidget(this.mapBackground);
            GameController controller = GameController.getInstance();

            controller.loadedCount += 1;
        }
        if (this.mapBackground.mapFrame != null)
        {
            // The previous map's picture is released before the new one is loaded.
            this.mapBackground.mapFrame.release();
            this.mapBackground.mapFrame = null;
        }
        this.mapBackground.mapFrame = AppConfig.getResCache().load(new StringBuilder().append(AppState.getResLocation()).append("map/").append("pic/").append(mapName).append(".anm").toString());

        MiniMap.mapWidth = ((short)this.mapBackground.mapFrame.getFrameWidth(0, 0));
        MiniMap.mapHeight = ((short)this.mapBackground.mapFrame.getFrameHeight(0, 0));

        // A 700 px wide picture is scaled by width against 64 px per tile, any other by height
        // against 32 px per tile; e.g. 700 px over 50 tiles gives 700 / 3200 = 0.21875.
        if (MiniMap.mapWidth == 700)
        {
            MiniMap.scale = ((double)MiniMap.mapWidth / (this.mapWidth * 64));
        }
        else
        {
            MiniMap.scale = ((double)MiniMap.mapHeight / (this.mapHeight * 32));
        }
    }

    /**
     * Skipped in both passes when sound is off, so the counts stay matched. Real pass: one loaded
     * step per sound group (all its names loaded), per name and per path.
     */
    private void preloadResources(boolean countOnly)
    {
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        if (!AppState.soundManager.enabled)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        BinDataManager data = BinDataManager.getInstance();
        Iterator soundIter;
        if (!countOnly)
        {
            // One step per group, however many names it holds.
            for (soundIter = data.sounds.values().iterator(); soundIter.hasNext();)
            {
                String[] group = (String[])soundIter.next();
                for (String soundName : group)
                {
                    AppState.soundManager.load(soundName);
                }
                controller.loadedCount += 1;
            }
            for (soundIter = data.soundNames.iterator(); soundIter.hasNext();)
            {
                String soundName = (String)soundIter.next();

                AppState.soundManager.load(soundName);

                controller.loadedCount += 1;
            }
            for (soundIter = data.soundPaths.values().iterator(); soundIter.hasNext();)
            {
                String soundName = (String)soundIter.next();

                AppState.soundManager.load(soundName);

                controller.loadedCount += 1;
            }
        }
        else
        {
            // The count pass also loads the sound tables when the group table is empty, clearing
            // the other two first, so the real pass finds them filled.
            if (data.sounds.isEmpty())
            {
                if (!data.soundPaths.isEmpty())
                {
                    data.soundPaths.clear();
                }
                if (!data.soundNames.isEmpty())
                {
                    data.soundNames.clear();
                }
                data.loadSounds();
            }
            controller.totalLoadSteps += data.soundPaths.size();
            controller.totalLoadSteps += data.soundNames.size();
            controller.totalLoadSteps += data.sounds.size();
        }
    }

    /**
     * Skipped in both passes once buffCache has entries. Real pass drains GameController's queued
     * SceneMessages into buffCache and skills into nameCache, then adds the basic attack skill;
     * the count pass expects both queue sizes plus 1.
     */
    private void loadSkills(boolean countOnly)
    {
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        // buffCache must exist, so initCollections must have run.
        if (this.buffCache.size() > 0)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        if (!countOnly)
        {
            while (controller.mapActors.size() > 0)
            {
                SceneMessage message = controller.mapActors.get(0);
                controller.mapActors.remove(0);
                this.buffCache.put(message.id, message);
                controller.loadedCount += 1;
            }
            controller.mapActors.clear();

            int skillIndex = 0; for (int skillCount = controller.actorsOnMap.size(); skillIndex < skillCount; ++skillIndex)
            {
                // Always takes element 0 while counting up to the starting size, which drains the
                // list front to back.
                ConfigurableSkill skill = (ConfigurableSkill)controller.actorsOnMap.get(0);
                controller.actorsOnMap.remove(0);
                this.nameCache.put(skill.getId(), skill);
                controller.loadedCount += 1;
            }
            // The basic attack skill is added on every real pass that gets this far.
            ConfigurableSkill defaultSkill = controller.packetHandler.createBasicAttackSkill();
            this.nameCache.put(defaultSkill.getId(), defaultSkill);
            controller.loadedCount += 1;
            Logger.info("loadSkill", "player skill loaded----------------");
        }
        else
        {
            controller.totalLoadSteps += controller.mapActors.size();
            controller.totalLoadSteps += controller.actorsOnMap.size();
            controller.totalLoadSteps += 1;
        }
    }

    /**
     * Refills the NPC list window with each NPC (typeId 1) and the free tile next to it that is
     * closest to the hero.
     */
    public void refreshRoles()
    {
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        controller.gameScene.cookieManager.resetList();

        for (int i = 0; i < this.roleMaps.length; ++i)
        {
            Collection actors = this.roleMaps[i].values();
            for (Iterator actorIter = actors.iterator(); actorIter.hasNext();)
            {
                BaseRole actor = (BaseRole)actorIter.next();
                if ((actor == null) || (actor.typeId != 1))

                    continue;
                Fighter2 partner = (Fighter2)actor;
                short[] pos = controller.gameScene.findNearestFreeTile(partner.pathPoints, controller.gameScene.playerRole.pathPoints);

                controller.gameScene.cookieManager.addNpc(partner.owner.roleBase.name, pos);
            }
        }
    }

    /**
     * Count pass: one step plus the sizes of the two queued goods lists. Real pass: takes a queued
     * 1301 folder-list message if any and stores its goods, then moves both queued lists into
     * goodsMap and refreshes the windows that show them.
     */
    public void refreshGoods(boolean countOnly)
    {
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        GameController controller = GameController.getInstance();
        if (countOnly)
        {
            controller.totalLoadSteps += 1;
            if (controller.monsterList.size() > 0)
            {
                controller.totalLoadSteps += controller.monsterList.size();
            }
            if (controller.npcList.size() > 0)
            {
                controller.totalLoadSteps += controller.npcList.size();
            }
        }
        else
        {
            AbstractMessage message = PushMessageDispatcher.getInstance().take(1301);
            if (message != null)
            {
                FolderListRsp data = (FolderListRsp)message;
                List folders = data.folders;
                int folderCount = folders.size();

                for (int folderIndex = 0; folderIndex < folders.size(); ++folderIndex)
                {
                    Folder folder = (Folder)folders.get(folderIndex);
                    Goods goods = GameClientManager.buildGoodsSimple(folder);
                    if (goods != null)
                    {
                        // Folder goods get containerType 2; goodsMap keys on toString, so a repeat
                        // replaces the earlier entry.
                        goods.containerType = 2;
                        this.goodsMap.put(goods.toString(), goods);
                    }
                }
                // Given the folder count, including folders that built no goods.
                this.attPageBgWindow.refreshFrom(folderCount);
            }
            GameController.getInstance().loadedCount += 1;
            // Queued goods are moved here and the lists cleared, so each load moves them once.
            if (!controller.monsterList.isEmpty())
            {
                for (Goods goods : (ArrayList<Goods>) controller.monsterList)
                {
                    this.goodsMap.put(goods.toString(), goods);
                }
                controller.monsterList.clear();
                this.attributeWindow.tickTab();
            }

            if (!controller.npcList.isEmpty())
            {
                for (Goods goods : (ArrayList<Goods>) controller.npcList)
                {
                    this.goodsMap.put(goods.toString(), goods);
                }
                controller.npcList.clear();
                this.propWindow.addGoodsItems();
            }
        }
    }

    /**
     * Places GameController.hero in this scene; the same hero object is reused across maps.
     */
    public void addOwnRole(boolean countOnly)
    {
        if (GameController.getInstance().oneKeyRegistering)
        {
            return;
        }
        if (countOnly)
        {
            GameController.getInstance().totalLoadSteps += 1;
        }
        else
        {
            GameController controller = GameController.getInstance();
            this.playerRoleId = controller.hero.id;
            // enterLevel runs either way; onArrive runs only the first time the hero enters a
            // scene.
            if (controller.hero.enteredScene)
            {
                controller.hero.enterLevel(this);
            }
            else
            {
                controller.hero.enterLevel(this);

                controller.hero.onArrive();
            }
            // The hero stands on the tile the server's map push (1106) gave.
            if (controller.packetHandler.pendingX != -1)
            {
                controller.hero.setX(controller.packetHandler.pendingX);
                controller.hero.setY(controller.packetHandler.pendingY);
                controller.hero.resetPosition();
            }
            // A hero already keyed in its layer is logged and kept, not replaced.
            addRole(controller.hero.getType2(), controller.hero.id, controller.hero);
            this.playerRole = controller.hero;
            // The roles, the camera and the walls (tileFlags) follow the hero's tile.
            refreshEntities();
            controller.loadedCount += 1;
            Logger.info("add own", new StringBuilder().append("roleId=").append(this.playerRole.id).toString());
        }
    }

    /**
     * Toggles registersUpdated, calling buffPanel.onEnable when it was false and onIdle when it
     * was true; only while in game.
     */
    public void toggleAutoFight()
    {
        if (GameController.getInstance().isInGame())
        {
            if (!this.registersUpdated)
            {
                this.buffPanel.onEnable();
            }
            else
            {
                this.buffPanel.onIdle();
            }
            this.registersUpdated = !this.registersUpdated;
        }
    }

    public void openMenu()
    {
        if (GameController.getInstance().isInGame())
        {
            AppState.requestExtra();
        }
    }

    public void updateMiniMap()
    {
        if (GameController.getInstance().isInGame())
        {
            this.itemBar.show();
        }
    }


	public boolean isActive;
	public Image blueNumberImage = null;

	private Image vsImage = null;

	// When countOnly is set, the resources are not loaded; only the load steps are counted.
	public void loadUi(boolean countOnly) {
		// Returns in both passes while the loader is paused, so the counts stay matched.
		if (SceneLoader.getInstance().paused) {
			return;
		}
		BinDataManager.getInstance().loadOpenLevels(countOnly);

		AppConfig.getContext().getResources();
		ResCache resCache = AppConfig.getResCache();
		try {
			// Mode 5 only: two battle-flag sprites, the vs image and the reset score line, with
			// the head panel right-aligned.
			if (GameController.getInstance().gameMode == 5) {
				if (!countOnly) {
					animBackground = new SpritePlayer(
							resCache.load(AppState.uiPath + "ui_game/zhan_qi.anm"));
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}
				if (!countOnly) {
					animForeground = new SpritePlayer(
							resCache.load(AppState.uiPath + "ui_game/zhan_qi.anm"));
					animForeground.setSequence(1);
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}

				if (!countOnly) {
					vsImage = AppConfig.getResCache()
							.loadTexture(
									AppState.getResLocation() + "img/"
											+ "vs.png");

					if (logBuffer == null) {
						logBuffer = new StringBuffer();
					} else {
						logBuffer.setLength(0);
					}

					if (chatBuffer == null) {
						chatBuffer = new StringBuffer();
					} else {
						chatBuffer.setLength(0);
					}
					chatBuffer.append(0);
					chatBuffer.append("   :   ");
					chatBuffer.append(0);

					// Right-aligned 64 px from the edge, using the head width measured by an
					// earlier load.
					originX = (short) (screenWidth - mapRows - 64);
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}

			}

			if (!countOnly) {
				refreshButtons();
			}

			// Made once; release does not clear it, so later maps keep its measured width and
			// height.
			if (headBgAnim == null) {

				if (!countOnly) {
					headBgAnim = new SpritePlayer(
							resCache
									.load(AppState.uiPath + "ui_game/head_bg.anm"));
					headBgAnim.getSprite().getFrameBounds(0, 0, null, colorTint);
					mapRows = (short) (colorTint[2] - colorTint[0]);
					bottomMargin = (short) (colorTint[3] - colorTint[1]);
					cursorY = 0;
					GameController.getInstance().loadedCount += 1;
				} else {
					GameController.getInstance().totalLoadSteps += 1;
				}
			}
			// The head panel is right-aligned 64 px from the edge in mode 5 and centred otherwise,
			// e.g. screen 800 and width 300 give 250.
			if (GameController.getInstance().gameMode == 5) {
				originX = (short)(screenWidth - mapRows - 64);
			} else {
				originX = (short)(screenWidth - mapRows >> 1);
			}
			// Once closeButtonAnim exists the method returns here, in both passes, so the sprites
			// and HUD buttons below are made only on the first load after construction or release.
			if (closeButtonAnim != null
					) {
				return;
			}

			if (!countOnly) {
				closeButtonAnim = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/close.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				effectArray = new SpritePlayer[2];
				effectArray[0] = new SpritePlayer(
						resCache
								.load(AppState.effectPath + "npc_select.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				effectArray[1] = new SpritePlayer(
						resCache
								.load(AppState.effectPath + "monster_select.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects = new SpritePlayer[4];
				auraEffects[0] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_bg.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[1] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_zs.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[2] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_fs.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffects[3] = new SpritePlayer(resCache
						.load(AppState.uiPath + "ui_game/team_logo_ys.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headBarAnim5 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim5.setSequence(5);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim8 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim8.setSequence(8);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim6 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim6.setSequence(6);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headBarAnim7 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim7.setSequence(7);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headBarAnim9 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim9.setSequence(9);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				auraEffect = new SpritePlayer(
						resCache.load(AppState.uiPath + "ui_game/button_mode.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				joystickBaseAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/xuniyaogan.anm"));
				joystickBaseAnim.play();
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				joystickKnobAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/xuniyaogan.anm"));
				joystickKnobAnim.setSequence(1);
				joystickKnobAnim.play();
				GameController.getInstance().loadedCount += 1;

				footHaloAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/jiaodiguanghuan.anm"));
				footHaloAnim.play();
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				confirmTeamAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/queren_xunzu.anm"));
				confirmTeamAnim.play();
				confirmTeamAnim.setSequence(1);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				confirmTeamAnim2 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/queren_xunzu.anm"));
				confirmTeamAnim2.play();
				confirmTeamAnim2.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				kingTokenAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "goods/" + "wangzhelingpai.anm"));
				kingTokenAnim.play();
				kingTokenAnim.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				headLevelAnim = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_level.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim3 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim3.setSequence(3);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				selectEffect = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				selectEffect.setSequence(4);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				buffEffect = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				buffEffect.setSequence(0);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				debuffEffect = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				debuffEffect.setSequence(1);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				headBarAnim2 = new SpritePlayer(
						resCache
								.load(AppState.uiPath + "ui_game/head_hp_mp_exp.anm"));
				headBarAnim2.setSequence(2);
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				redNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_red.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				blueNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_blue.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				greenNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_green.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}
			if (!countOnly) {
				orangeNumberImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "number_orange.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				goodsDescBgAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "goods_desc_bg.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				directionArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou.anm"));
				GameController.getInstance().loadedCount += 1;
				dangerBloodAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "ui_game/danger_blood.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				targetArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_target.anm"));
				targetArrowAnim.setSequence(0);
				targetArrowAnim2 = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_target.anm"));
				targetArrowAnim2.setSequence(1);
				longArrowAnim = new SpritePlayer(
						resCache.load(AppState.uiPath + "/ui_game/jiantou_long.anm"));
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

			if (!countOnly) {
				magicHaloImage = AppConfig.getResCache()
						.loadTexture(AppState.getResLocation() + "img/" + "magic_halo.png");
				GameController.getInstance().loadedCount += 1;
			} else {
				GameController.getInstance().totalLoadSteps += 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The same coords array is refilled for every button below.
		GameController param = GameController.getInstance();
		short[] coords = new short[2];
		if (!countOnly) {
			coords[0] = 2;
			coords[1] = 0;
			btnFriend = new UiButton("", "ui_game/menu.anm", coords);
			btnFriend.setTouchListener(new com.belromex.game.sence.TogglePanelListener(this, param));
			WidgetManager.getInstance().addWidget(btnFriend);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
		if (!countOnly) {

			minimapPanel = new ScaledRenderWidget(this);
			minimapPanel.setVisible(false);

			coords[0] = 209;
			coords[1] = 8;
			btnMail = new UiButton("", "ui_game/pk_button.anm", coords);
			btnMail.setFrameFixed(true);

			difficulty = 0;
			// With several level-3 descriptors, the last one's state wins.
			for (Descriptor level : (ArrayList<Descriptor>) BinDataManager.getInstance().levels) {
				if (level.level == 3) {
					difficulty = level.state;
				}
			}
			btnMail.setTouchListener(new com.belromex.game.sence.ToggleCursorListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 0;
			coords[1] = 76;
			btnChat = new UiButton("", "ui_game/hui_nianqi.anm", coords);
			btnChat.setBoundsLocked(true);
			// Whatever the mode, btnChat then starts hidden; updateFrame sets its visibility each
			// frame.
			if (param.gameMode == 5 || StateManager.getInstance().hasState()) {
				btnChat.setVisible(false);
			}
			btnChat.setVisible(false);
			btnChat.setFrameFixed(true);
			btnChat.setListenerType(0);

			hasPendingLoad = false;
			btnChat.setFrame(0);

			btnChat.setTouchListener(new com.belromex.game.sence.FirstActionListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 106;
			coords[1] = 62;
			btnGuild = new UiButton("", "ui_game/mail_xinxi2.anm", coords);
			btnGuild.setBoundsLocked(true);
			if (param.gameMode == 5 || StateManager.getInstance().hasState()) {
				btnGuild.setVisible(false);
			}
			btnGuild.setVisible(false);
			btnGuild.setFrameFixed(true);
			btnGuild.setListenerType(0);
			btnGuild.setFrame(0);
			btnGuild.setTouchListener(new com.belromex.game.sence.SecondActionListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			coords[1] = 76;
			baseWindow = new UiButton("", "ui_game/hui_renwu.anm",
					coords);
			baseWindow.setBoundsLocked(true);
			// The quest button stays hidden in mode 5, while StateManager has a state, or when
			// guide tracking is off.
			if (param.gameMode == 5 || StateManager.getInstance().hasState()
					|| !MissionManager2.getInstance().guideTrackEnabled) {
				baseWindow.setVisible(false);
			}
			baseWindow.setFrameFixed(true);
			baseWindow.setListenerType(0);
			baseWindow.setTouchListener(new com.belromex.game.sence.EnableFlagListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			// Buttons stack down the right edge 72 px apart (64 px button plus 8 px gap), with
			// btnRank 87 px below btnShop.
			coords[1] = (short) (baseWindow.coords[1] + 64 + 8);
			btnMenu = new UiButton("", "ui_game/show_loot_name.anm", coords);
			btnMenu.setFrameFixed(true);
			btnMenu.setFrame((hasActors ? 1 : 0));
			btnMenu.setTouchListener(new com.belromex.game.sence.ToggleItemNameListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = (short) (screenWidth - 64);
			coords[1] = (short) (btnMenu.coords[1] + 64 + 8);
			btnShop = new UiButton("", "ui_game/get_loot.anm", coords);
			btnShop.setVisible(false);
			btnShop.setTouchListener(new com.belromex.game.sence.PressHoldListener(this, param));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
		if (!countOnly) {
			coords[0] = (short) (screenWidth - 56 - 4);
			coords[1] = (short) (btnShop.coords[1] + 87);
			btnRank = new UiButton("", "ui_game/hui_liaotianbutton.anm", coords);
			btnRank.setTouchListener(new com.belromex.game.sence.ThirdActionListener(this));
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		if (!countOnly) {
			coords[0] = 0;
			coords[1] = 148;
			btnTeam = new UiButton("", "ui_game/hui_zudui.anm", coords);
			btnTeam.setVisible(false);
			// Writes 125 into the team button's sprite through GameUtils.writeUnsignedByte, the
			// call drawForeground uses with 96 and 255 on the joystick sprite.
			com.belromex.game.utils.GameUtils.writeUnsignedByte(
					btnTeam.getAnimation()
							.getSprite(), 125);
			btnTeam.setTouchListener(new com.belromex.game.sence.ToggleBrightnessListener(this));
			param.loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}

		// The mission windows follow the same count-or-build rule.
		MissionManager2.getInstance().createWindows(countOnly);

		if (!countOnly) {
			miniMap = new PlayerHeadWidget();
		}

		if (!countOnly) {
			// Run last so the mode's visibility rules apply to the buttons just made.
			refreshButtons();
		}

	}

	/**
	 * Builds the whole window set once, guarded by attPageBgWindow being null (release nulls it).
	 * Each block either builds a hidden window, registers it and counts a loaded step, or in
	 * loading mode counts an expected one; positions centre each window from the screen size, e.g.
	 * (screenWidth - 800) >> 1.
	 */
	private void createWindows(boolean loadingMode) {
		if (SceneLoader.getInstance().paused) {
			return;
		}
		//UI容器
		GestureListener leftSideBar = HudLayoutManager.getInstance().leftSideBar;
		GestureListener rightSideBar = HudLayoutManager.getInstance().rightSideBar;
		GestureListener bottomBar = HudLayoutManager.getInstance().bottomBar;

		// The hint box is idled while the quest button shows its frame 1.
		if (MissionManager2.getInstance().hintBox != null &&
				baseWindow != null && baseWindow.isVisible() && baseWindow.getFrame() == 1) {
			MissionManager2.getInstance().hintBox.onIdle();
		}
		// the shared notice with OK and No, which the windows poll
		if (!loadingMode) {
			// Only the real pass makes the shared popup.
			NoticePopup.ensureCreated();
		}

		if (attPageBgWindow == null) {
			// MountUiManager builds its own windows under the same flag.
			MountUiManager.getInstance().setup(loadingMode);
			// 预加载模式只累计总步数，否则创建界面并累计已加载数
			if (!loadingMode) {
				// 主菜单
				if (mainMenu == null) {
					short[] sizeArr = new short[4];
					short[] posArr = new short[2];
					sizeArr[0] = (short)0;
					sizeArr[1] = (short)0;
					sizeArr[2] = (short)0;
					sizeArr[3] = (short)0;
					posArr[0] = (short)(screenWidth >> 1);
					posArr[1] = (short)(screenHeight - 53 - 5);
					mainMenu = new SkillPageWindow("", posArr, sizeArr);
					mainMenu.index = -1;
					WidgetManager.getInstance().addWidget(mainMenu);
					mainMenu.refreshSkills();
					// With at least one skill slot the first is selected for the hero, so
					// addOwnRole must have run.
					if (mainMenu.slotButtons[0] != null) {
						mainMenu.setSelected(0);
						playerRole.setCurrentSkillIdx((byte) 0);
					}

					// Script flag 2 keeps the skill bar hidden.
					if (ScriptRunner.getInstance().isFlagSet(2)) {
						mainMenu.setVisible(false);
					} else {
						mainMenu.show();
					}
				}
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (windowList == null) {
				windowList = new ArrayList();
			} else {
				windowList.clear();
			}

			if (iconList == null) {
				iconList = new ArrayList();
			} else {
				iconList.clear();
			}

			// 以下各界面共用同一组尺寸和位置数组
			short[] sizeArr = new short[4];
			short[] posArr = new short[2];
			if (!loadingMode) {
				sizeArr[0] = (short)337;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth >> 1);
				// Shift binds looser than minus, so this is (screenHeight - 475) / 2, centring a
				// 475 px tall window; e.g. 480 gives 2.
				posArr[1] = (short)(screenHeight - 475 >> 1);
				attPageBgWindow = new PackageWindow("ui_game/attpge_window_bg.anm", posArr, sizeArr);
				attPageBgWindow.setStateListener(rightSideBar);
				attPageBgWindow.setVisible(false);
				attPageBgWindow.index = 5;
				WidgetManager.getInstance().addWidget(attPageBgWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				bagWindow = new ConsignmentWindow();
				bagWindow.setStateListener(leftSideBar);
				bagWindow.index = 5;
				WidgetManager.getInstance().addWidget(bagWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				dialogWindow2 = new RechargeDialog();
				dialogWindow2.setStateListener(leftSideBar);
				dialogWindow2.index = 5;
				WidgetManager.getInstance().addWidget(dialogWindow2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 337;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) (screenWidth - 370 >> 1);
				posArr[1] = (short) (screenHeight - 475 >> 1);
				// This window is stored on GameController, not on the scene.
				GameController.getInstance().npcPackageWindow = new com.belromex.game.widgets.ui.GameOptionPanel("ui_game/attpge_window_bg.anm", posArr, sizeArr);
				GameController.getInstance().npcPackageWindow.setVisible(false);
				GameController.getInstance().npcPackageWindow.index = 5;
				WidgetManager.getInstance().addWidget(GameController.getInstance().npcPackageWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				achievementPanel = new AchievementPanel();
				achievementPanel.setStateListener(leftSideBar);
				achievementPanel.index = 5;
				WidgetManager.getInstance().addWidget(achievementPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)552;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 572 >> 1);
				// A vertically centred 80 px box moved 50 px down.
				posArr[1] = (short)((screenHeight - 80 >> 1) + 50);
				achievementItem = new AchievementItem("", posArr, sizeArr);
				achievementItem.setStateListener((GestureListener)null);
				achievementItem.setVisible(false);
				achievementItem.index = 5;
				WidgetManager.getInstance().addWidget(achievementItem);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)349;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 370 + 14);
				posArr[1] = (short)((screenHeight - 475 >> 1) + 45);
				inheritWindow = new ItemSelectWindow("ui_game/jicheng6_bg.anm", posArr, sizeArr);
				inheritWindow.setStateListener(bottomBar);
				inheritWindow.setVisible(false);
				inheritWindow.index = 5;
				WidgetManager.getInstance().addWidget(inheritWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			//寄售摆摊
			if (!loadingMode) {
				sizeArr[0] = (short)367;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 397);
				posArr[1] = (short)(screenHeight - 475 >> 1);
				bagWindow2 = new MySaleWindow("", posArr, sizeArr);
				bagWindow2.setStateListener(bottomBar);
				bagWindow2.setVisible(false);
				bagWindow2.index = 5;
				WidgetManager.getInstance().addWidget(bagWindow2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// These three helpers take the same flag and count their own steps.
			ActivityMainWindow.applyOpenState(loadingMode);

			WeaveDialog.open(loadingMode);

			FunctionTipManager.getInstance().showVipTip(loadingMode);

			if (!loadingMode) {
				guildDonateWindow = new GuildDonateWindow();
				guildDonateWindow.index = 6;
				WidgetManager.getInstance().addWidget(guildDonateWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildMainWindow2 = new GuildMainWindow2();
				guildMainWindow2.index = 5;
				WidgetManager.getInstance().addWidget(guildMainWindow2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildMainWindow = new GuildMainWindow();
				guildMainWindow.index = 5;
				WidgetManager.getInstance().addWidget(guildMainWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				guildLevelUpWindow = new GuildLevelUpWindow();
				guildLevelUpWindow.index = 6;
				WidgetManager.getInstance().addWidget(guildLevelUpWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				// Gets guildMainWindow, which is built just above.
				guildMemberMenu = new GuildMemberMenu(guildMainWindow);
				WidgetManager.getInstance().addWidget(guildMemberMenu);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 技能界面
			if (!loadingMode) {
				sizeArr[0] = (short)760;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 796 >> 1);
				posArr[1] = (short)(screenHeight - 480 >> 1);
				skillPanel = new SkillPanel("", posArr, sizeArr);
				skillPanel.setStateListener(leftSideBar);
				skillPanel.setVisible(false);
				skillPanel.index = 5;
				WidgetManager.getInstance().addWidget(skillPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)760;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 794 >> 1);
				posArr[1] = (short)(screenHeight - 480 >> 1);
				skillShortcutWidget = new SkillShortcutWidget("", posArr, sizeArr);
				skillShortcutWidget.setStateListener(leftSideBar);
				skillShortcutWidget.setVisible(false);
				skillShortcutWidget.index = 5;
				WidgetManager.getInstance().addWidget(skillShortcutWidget);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)337;
				sizeArr[1] = (short)-8;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)((screenWidth >> 1) - 370);
				posArr[1] = (short)(screenHeight - 475 >> 1);
				storageWindow = new PackageWidget2("ui_game/storage_window_bg.anm", posArr, sizeArr);
				storageWindow.setStateListener(bottomBar);
				storageWindow.setVisible(false);
				storageWindow.index = 5;
				WidgetManager.getInstance().addWidget(storageWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 小地图
			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short)(screenWidth - 184);
				posArr[1] = (short)3;
				mapButtonWindow = new MiniMapWindow("ui_game/button_map.anm", posArr, sizeArr);
				mapButtonWindow.setStateListener((GestureListener)null);
				mapButtonWindow.setVisible(false);
				// Not registered with WidgetManager here, unlike most windows; the same holds for
				// giftPackItem, buffPanel and mainTipPanel.
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				// Built only while the stored help preference is not 22; otherwise helpWindow
				// stays null, which updateFrame checks.
				if (GameUtils.loadIntPref("HELPTYPE" + AppState.lastPingTime, 0) != 22) {
					Logger.info("helpWindow","加载helpWindow");
					sizeArr[0] = (short)617;
					sizeArr[1] = (short)-10;
					sizeArr[2] = (short)40;
					sizeArr[3] = (short)40;
					posArr[0] = (short)(screenWidth - 637 >> 1);
					posArr[1] = (short)(screenHeight - 287 >> 1);
					helpWindow = new HelpWindow("", posArr, sizeArr);
					helpWindow.index = 5;
					helpWindow.setStateListener(leftSideBar);
					helpWindow.setVisible(false);
					WidgetManager.getInstance().addWidget(helpWindow);
					GameController.getInstance().loadedCount++;
				}
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)0;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)0;
				sizeArr[3] = (short)0;
				posArr[0] = (short)((screenWidth >> 1) + 370);
				posArr[1] = (short)((short)(screenHeight - 475 >> 1) + 40);
				equipManagerWindow = new EquipManagerWindow("ui_game/EquipManager.anm", posArr, sizeArr);
				equipManagerWindow.index = 5;
				equipManagerWindow.setStateListener(leftSideBar);
				equipManagerWindow.setVisible(false);
				WidgetManager.getInstance().addWidget(equipManagerWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 领奖底框
			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short)(screenWidth - 220 - 64);
				posArr[1] = (short)0;
				giftPackItem = new GiftPackItem("ui_game/lingjiangdikuang.anm", posArr, sizeArr);
				giftPackItem.setStateListener((GestureListener)null);
				giftPackItem.setVisible(false);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short)263;
				sizeArr[1] = (short)-10;
				sizeArr[2] = (short)40;
				sizeArr[3] = (short)40;
				posArr[0] = (short)(screenWidth - 283 >> 1);
				posArr[1] = (short)(screenHeight - 216 >> 1);
				chatPanel = new PrizeClaimPanel("ui_game/lingjiang.anm", posArr, sizeArr);
				chatPanel.setStateListener((GestureListener)null);
				chatPanel.index = 19;
				chatPanel.setVisible(false);
				WidgetManager.getInstance().addWidget(chatPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 在线奖励面板
			if (!loadingMode) {
			sizeArr[0] = (short)680;
			sizeArr[1] = (short)-10;
			sizeArr[2] = (short)40;
			sizeArr[3] = (short)40;
			posArr[0] = (short)(screenWidth - 700 >> 1);
			posArr[1] = (short)(screenHeight - 312 >> 1);
			minimap = new OnlinePrizePanel("ui_game/lingjiang1.anm", posArr, sizeArr);
			minimap.setStateListener((GestureListener) null);
			minimap.index = 19;
			minimap.setVisible(false);
			WidgetManager.getInstance().addWidget(minimap);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 婚姻系统选择框
			if (!loadingMode) {
				MarryRequestWindow.openMarryWindow();
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，答案显示面板
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizResultPanel = new QuizResultPanel("", posArr, sizeArr);
			quizResultPanel.setStateListener((GestureListener) null);
			quizResultPanel.index = 19;
			quizResultPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizResultPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，准备界面
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizReadyPanel = new QuizReadyPanel("", posArr, sizeArr);
			quizReadyPanel.setStateListener((GestureListener) null);
			quizReadyPanel.index = 19;
			quizReadyPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizReadyPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 抢答模式，答题界面
			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			quizAnswerPanel = new QuizAnswerPanel("", posArr, sizeArr);
			quizAnswerPanel.setStateListener((GestureListener) null);
			quizAnswerPanel.index = 19;
			quizAnswerPanel.setVisible(false);
			WidgetManager.getInstance().addWidget(quizAnswerPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) -255;
			posArr[1] = (short) 86;
			buffPanel = new CooldownPanel("", posArr, sizeArr, (byte) 3, 1, 1);
			buffPanel.setStateListener((GestureListener) null);
			buffPanel.index = -1;
			buffPanel.setVisible(false);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeTabWindow = new PackageWidget("ui_game/attpge_window_bg.anm", posArr, sizeArr);
			attributeTabWindow.setStateListener(bottomBar);
			attributeTabWindow.setVisible(false);
			attributeTabWindow.index = 6;
			WidgetManager.getInstance().addWidget(attributeTabWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeWindow = new AttributeWindow("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			attributeWindow.setStateListener(bottomBar);
			attributeWindow.setVisible(false);
			attributeWindow.index = 4;
			WidgetManager.getInstance().addWidget(attributeWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			//   镶嵌界面
			equipmentBgWindow = new EmbedEquipWindow("ui_game/equipment_bg3.anm", posArr, sizeArr);
			equipmentBgWindow.setStateListener(bottomBar);
			equipmentBgWindow.setVisible(false);
			equipmentBgWindow.index = 4;
			WidgetManager.getInstance().addWidget(equipmentBgWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 400);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			equipUpgradeWindow = new ExtendEquipPanel("ui_game/equipment_bg2.anm", posArr, sizeArr);
			equipUpgradeWindow.setStateListener(bottomBar);
			equipUpgradeWindow.setVisible(false);
			equipUpgradeWindow.index = 4;
			WidgetManager.getInstance().addWidget(equipUpgradeWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 183;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 108);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 109);
			jichengOkButton = new SuccessDialog("ui_game/jicheng_ok.anm", posArr, sizeArr);
			jichengOkButton.index = 79;
			jichengOkButton.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengOkButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			//继承对话框
			if (!loadingMode) {
			sizeArr[0] = (short) 364;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 15);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 87);
			jichengBgRed = new ExtendDialog("ui_game/jicheng_by00.anm", posArr, sizeArr);
			jichengBgRed.index = 79;
			jichengBgRed.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengBgRed);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 364;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 400 + 15);
			posArr[1] = (short) ((screenHeight - 475 >> 1) + 87);
			jichengBgBlue = new HoleSelectDialog("ui_game/jicheng_by00.anm", posArr, sizeArr);
			jichengBgBlue.index = 79;
			jichengBgBlue.setVisible(false);
			WidgetManager.getInstance().addWidget(jichengBgBlue);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			attributeDetailWindow = new AttributeInfoWindow("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			attributeDetailWindow.setStateListener(bottomBar);
			attributeDetailWindow.setVisible(false);
			attributeDetailWindow.index = 7;
			WidgetManager.getInstance().addWidget(attributeDetailWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 583 - 204 >> 1);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			shopLeftWindow = new ShopWindow("ui_game/shangcheng_left.anm", posArr, sizeArr);
			shopLeftWindow.setStateListener(bottomBar);
			shopLeftWindow.setVisible(false);
			shopLeftWindow.index = 17;
			WidgetManager.getInstance().addWidget(shopLeftWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) -30;
			sizeArr[2] = (short) 60;
			sizeArr[3] = (short) 60;
			posArr[0] = (short) ((screenWidth - 583 - 204 >> 1) + 583);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			bagManager = new EquipPanel("ui_game/roomlist_right.anm", posArr, sizeArr);
			bagManager.setStateListener(rightSideBar);
			bagManager.index = 18;
			bagManager.setVisible(false);
			WidgetManager.getInstance().addWidget(bagManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// mapBackground
			if (!loadingMode) {
			sizeArr[0] = (short) 780;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 800 >> 1);
			posArr[1] = (short) (screenHeight - 467 >> 1);
			mapBackground = new MiniMap("", posArr, sizeArr);
			mapBackground.setStateListener(leftSideBar);
			mapBackground.index = 18;
			mapBackground.setVisible(false);
			WidgetManager.getInstance().addWidget(mapBackground);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// rankManager
			if (!loadingMode) {
			sizeArr[0] = (short) 780;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 800 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			rankManager = new WorldMapPanel("ui_game/worldMap.anm", posArr, sizeArr);
			rankManager.setStateListener(leftSideBar);
			rankManager.index = 18;
			rankManager.setVisible(false);
			WidgetManager.getInstance().addWidget(rankManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// cookieManager
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 410 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			cookieManager = new NpcListWindow("ui_game/npclist_bg.anm", posArr, sizeArr);
			cookieManager.setStateListener((GestureListener)null);
			cookieManager.index = 19;
			cookieManager.setVisible(false);
			WidgetManager.getInstance().addWidget(cookieManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 576;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 596 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			mapListWindow = new TransmitPanel("ui_game/maplist_bg.anm", posArr, sizeArr);
			mapListWindow.setStateListener((GestureListener)null);
			mapListWindow.index = 19;
			mapListWindow.setVisible(false);
			WidgetManager.getInstance().addWidget(mapListWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 410 >> 1);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			noticeManager = new MapListWindow("ui_game/npclist_bg.anm", posArr, sizeArr);
			noticeManager.setStateListener((GestureListener)null);
			noticeManager.index = 20;
			noticeManager.setVisible(false);
			WidgetManager.getInstance().addWidget(noticeManager);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			itemBar = new MailPanel("", posArr, sizeArr);
			itemBar.setStateListener(bottomBar);
			itemBar.index = 20;
			itemBar.setVisible(false);
			// index is set twice and ends as 4.
			itemBar.index = 4;
			WidgetManager.getInstance().addWidget(itemBar);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			mailDetailView = new MailDetailView("", posArr, sizeArr);
			mailDetailView.setStateListener(bottomBar);
			mailDetailView.setVisible(false);
			mailDetailView.index = 4;
			WidgetManager.getInstance().addWidget(mailDetailView);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			mailWindow = new MailWindow("", posArr, sizeArr);
			mailWindow.setStateListener(bottomBar);
			mailWindow.setVisible(false);
			mailWindow.index = 4;
			WidgetManager.getInstance().addWidget(mailWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 390;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 410);
			posArr[1] = (short) (screenHeight - 440 >> 1);
			friendMailPanel = new FriendMailPanel("ui_game/npclist_bg.anm", posArr, sizeArr);
			friendMailPanel.setStateListener(bottomBar);
			friendMailPanel.setVisible(false);
			friendMailPanel.index = 4;
			WidgetManager.getInstance().addWidget(friendMailPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 386;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 42;
			sizeArr[3] = (short) 42;
			// Centred with AppConfig's screen size rather than the scene fields.
			posArr[0] = (short) (AppConfig.getScreenWidth() - 406 >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 236 >> 1);
			dialogWindow = new ShopBuyPanel("", posArr, sizeArr);
			dialogWindow.setStateListener(leftSideBar);
			dialogWindow.index = 78;
			dialogWindow.setVisible(false);
			WidgetManager.getInstance().addWidget(dialogWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 728;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 42;
			sizeArr[3] = (short) 42;
			posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
			posArr[1] = (short) (screenHeight - 482 >> 1);
			rankingPanel = new RankingPanel("ui_game/toplist_window.anm", posArr, sizeArr);
			rankingPanel.setStateListener(leftSideBar);
			rankingPanel.setVisible(false);
			rankingPanel.index = 10;
			WidgetManager.getInstance().addWidget(rankingPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
				sizeArr[0] = (short) 728;
				sizeArr[1] = (short) -6;
				sizeArr[2] = (short) 42;
				sizeArr[3] = (short) 42;
				posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
				posArr[1] = (short) (screenHeight - 482 >> 1);
				toplistPanel = new ToplistPanel("ui_game/toplist_window.anm", posArr, sizeArr);
				toplistPanel.setStateListener(leftSideBar);
				toplistPanel.setVisible(false);
				toplistPanel.index = 10;
				WidgetManager.getInstance().addWidget(toplistPanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			pvpRoomPanel = new PvpRoomPanel("", posArr, sizeArr);
			pvpRoomPanel.setStateListener(leftSideBar);
			pvpRoomPanel.setVisible(false);
			pvpRoomPanel.index = 10;
			WidgetManager.getInstance().addWidget(pvpRoomPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 776;
			sizeArr[1] = (short) -10;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth - 796 >> 1);
			posArr[1] = (short) (screenHeight - 480 >> 1);
			pvpRankPanel = new PvpRankPanel("", posArr, sizeArr);
			pvpRankPanel.setStateListener(leftSideBar);
			pvpRankPanel.setVisible(false);
			pvpRankPanel.index = 10;
			WidgetManager.getInstance().addWidget(pvpRankPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 337;
			sizeArr[1] = (short) -8;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			teamWindow = new TeamWindow("ui_game/team_Myteam.anm", posArr, sizeArr);
			teamWindow.setStateListener(bottomBar);
			teamWindow.setVisible(false);
			teamWindow.index = 12;
			WidgetManager.getInstance().addWidget(teamWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 337;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) ((screenWidth >> 1) - 370);
				posArr[1] = (short) (screenHeight - 475 >> 1);
				refinePanel = new RefinePanel("", posArr, sizeArr);
				refinePanel.setStateListener(bottomBar);
				refinePanel.setVisible(false);
				refinePanel.index = 4;
				WidgetManager.getInstance().addWidget(refinePanel);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 728;
				sizeArr[1] = (short) -6;
				sizeArr[2] = (short) 42;
				sizeArr[3] = (short) 42;
				posArr[0] = (short) ((screenWidth - 762 >> 1) + 16);
				posArr[1] = (short) (screenHeight - 482 >> 1);
				bagPanel2 = new ShakeWindow("ui_game/toplist_window.anm", posArr, sizeArr);
				bagPanel2.setStateListener(leftSideBar);
				bagPanel2.setVisible(false);
				bagPanel2.index = 14;
				WidgetManager.getInstance().addWidget(bagPanel2);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 0;
				sizeArr[1] = (short) 0;
				sizeArr[2] = (short) 0;
				sizeArr[3] = (short) 0;
				posArr[0] = (short) ((screenWidth >> 1) - 352);
				// Bottom-anchored: the panel height is taken off the screen height, then 61 px
				// more (53 + 8) lifts it above the skill bar.
				posArr[1] = (short) (screenHeight - ChatTimedWindow.panelHeight + 0 + 10);
				posArr[1] = (short) (posArr[1] - 53 - 8);
				chatTimedWindow = new ChatTimedWindow("ui_game/hui_tanchutiao.anm", posArr, sizeArr);
				chatTimedWindow.setMode(2);
				chatTimedWindow.setStateListener((GestureListener)null);
				chatTimedWindow.setVisible(false);
				chatTimedWindow.index = -1;
				WidgetManager.getInstance().addWidget(chatTimedWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 366;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) (screenWidth >> 1);
				posArr[1] = (short) (screenHeight - ChatWindowLeft.windowHeight >> 1);
				chatWindowLeft = new ChatWindowLeft("", posArr, sizeArr);
				chatWindowLeft.setStateListener(rightSideBar);
				chatWindowLeft.setVisible(false);
				chatWindowLeft.index = 8;
				WidgetManager.getInstance().addWidget(chatWindowLeft);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short) 760;
				sizeArr[1] = (short) -8;
				sizeArr[2] = (short) 40;
				sizeArr[3] = (short) 40;
				posArr[0] = (short) (screenWidth - 796 >> 1);
				posArr[1] = (short) (screenHeight - ChatWindowRight.windowHeight >> 1);
				chatWindowRight = new ChatWindowRight("", posArr, sizeArr);
				chatWindowRight.setStateListener(leftSideBar);
				chatWindowRight.setVisible(false);
				chatWindowRight.index = 8;
				WidgetManager.getInstance().addWidget(chatWindowRight);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 330;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 370;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 370);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			friendPanel = new FriendPanel("ui_game/attpge_window_bg2.anm", posArr, sizeArr);
			friendPanel.setStateListener(bottomBar);
			friendPanel.setVisible(false);
			friendPanel.index = 1;
			// Built either way, but registered only when flagSaveOnExit is true.
			if (flagSaveOnExit) {
				WidgetManager.getInstance().addWidget(friendPanel);
			}
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 184;
			sizeArr[3] = (short) 40;
			// Placed relative to friendPanel, which must be built first: 93 px right, y =
			// (friendPanel y + 475) / 4, e.g. 2 gives 119.
			posArr[0] = (short) (friendPanel.getPosition()[0] + 93);
			posArr[1] = (short) (friendPanel.getPosition()[1] + 475 >> 2);
			friendOptionWindow = new FriendConfirmPanel("ui_game/friendOption.anm", posArr, sizeArr);
			friendOptionWindow.setStateListener((GestureListener)null);
			friendOptionWindow.setVisible(false);
			friendOptionWindow.index = 9;
			WidgetManager.getInstance().addWidget(friendOptionWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 144;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 184;
			sizeArr[3] = (short) 40;
			// Horizontally relative to bagWindow2, vertically to friendPanel.
			posArr[0] = (short) (bagWindow2.getPosition()[0] + 106);
			posArr[1] = (short) (friendPanel.getPosition()[1] + 475 >> 2);
			consignmentTabs = new ConsignmentTabs("ui_game/friendOption.anm", posArr, sizeArr);
			consignmentTabs.setStateListener((GestureListener)null);
			consignmentTabs.setVisible(false);
			consignmentTabs.index = 9;
			WidgetManager.getInstance().addWidget(consignmentTabs);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth >> 1) - 352);
			posArr[1] = (short) (screenHeight - 5 - 53);
			propWindow = new PropWindow("", posArr, sizeArr);
			propWindow.index = -1;
			// Hidden in the novice state, as is the rage bar below.
			if (StateManager.getInstance().isNoviceState()) {
				propWindow.setVisible(false);
			}
			WidgetManager.getInstance().addWidget(propWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 88 >> 1);
			posArr[1] = (short) (screenHeight - 88 - 5);
			inputWindow = new RageBarWidget("", posArr, sizeArr);
			inputWindow.index = 0;
			if (StateManager.getInstance().isNoviceState()) {
				inputWindow.setVisible(false);
			}
			WidgetManager.getInstance().addWidget(inputWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short)0;
			sizeArr[1] = (short)0;
			sizeArr[2] = (short)0;
			sizeArr[3] = (short)0;
			// Anchored to the head panel measured in loadUi, 40 px right of originX.
			posArr[0] = (short)(originX + 40);
			posArr[1] = (short)(cursorY + bottomMargin - 48);
			actionButton = new PlayerMenu("ui_game/button_32.anm", posArr, sizeArr, (byte) 1, 1, 5);
			actionButton.setStateListener((GestureListener)null);
			actionButton.setVisible(false);
			actionButton.index = 1;
			WidgetManager.getInstance().addWidget(actionButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) 100;
			posArr[1] = (short) (bottomMargin - 48);
			closeButton = new PkMenu("", posArr, sizeArr, (byte) 1, 1, 4);
			closeButton.setStateListener((GestureListener)null);
			closeButton.setVisible(false);
			closeButton.index = 1;
			WidgetManager.getInstance().addWidget(closeButton);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			// no close zone: the bubble panel draws no close button, and one at 336,-6 took the taps
			// on its fifth button
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) (screenWidth - 370 >> 1);
			posArr[1] = (short) ((short) (screenHeight - 475) >> 1);
			infoPanel = new BubblePanel("", posArr, sizeArr, (byte) 0, 1, 1);
			infoPanel.setStateListener((GestureListener)null);
			infoPanel.setVisible(false);
			infoPanel.index = 3;
			WidgetManager.getInstance().addWidget(infoPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			// 按钮数为等级为1的描述项个数
			Iterator iterator = BinDataManager.getInstance().levels.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				Descriptor descriptor = (Descriptor) iterator.next();
				if (descriptor.level == 1) {
					count++;
				}
			}
			// 80 px per button for each level-1 descriptor, e.g. 5 buttons give a 400 px panel at
			// (screenWidth - 400) / 2; it starts at the screen's bottom edge.
			PotentialMenu.panelWidth = (short) (80 * count);
			PotentialMenu.panelHeight = (short) 80;
			posArr[0] = (short) (screenWidth - PotentialMenu.panelWidth >> 1);
			posArr[1] = (short) screenHeight;
			actionPanel = new PotentialMenu("ui_game/button_32.anm", posArr, sizeArr, (byte) 0, 1, count);
			actionPanel.setStateListener((GestureListener)null);
			actionPanel.setHandler(new EmptyPanelListener(this));
			actionPanel.setVisible(false);
			actionPanel.index = 64;
			WidgetManager.getInstance().addWidget(actionPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			// 按钮数为等级为0的描述项个数
			Iterator iterator = BinDataManager.getInstance().levels.iterator();
			int count = 0;
			while (iterator.hasNext()) {
				Descriptor descriptor = (Descriptor) iterator.next();
				if (descriptor.level == 0) {
					count++;
				}
			}
			// Counted as above for level-0 descriptors; the width is only used to centre the
			// window.
			short panelWidth = (short) (80 * count);
			short panelHeight = (short) 80;
			posArr[0] = (short) (screenWidth - panelWidth >> 1);
			// the exit window draws down to 475 px below its top, so it stands at the screen's top
			posArr[1] = 0;
			menuPanel = new ExitWindow("ui_game/button_32.anm", posArr, sizeArr);
			menuPanel.setStateListener((GestureListener)null);
			menuPanel.setHandler(new EmptyPanelListenerAlt(this));
			menuPanel.setVisible(false);
			menuPanel.index = 64;
			WidgetManager.getInstance().addWidget(menuPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// Three confirm windows, indexed 32 to 34, seed the pool showNotice reuses; the count
			// pass expects three steps.
			posArr[0] = (short) (AppConfig.getScreenWidth() - 396 >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 183 >> 1);
			for (int i = 0; i < 3; i++) {
				if (!loadingMode) {
					ChoiceWindow icon = new ChoiceWindow("", posArr, (byte) 0, (byte) 0);
					icon.setVisible(false);
					icon.index = (byte)(32 + i);
					iconList.add(icon);
					WidgetManager.getInstance().addWidget(icon);
					GameController.getInstance().loadedCount++;
				} else {
					GameController.getInstance().totalLoadSteps++;
				}
			}

			if (!loadingMode) {
				// Shares the confirm windows' position.
				popupWindow = new RenameWindow("", posArr, (byte) 0, (byte) 0);
				popupWindow.setStateListener(new EmptyDragListener(this));
				popupWindow.setVisible(false);
				popupWindow.index = 36;
				WidgetManager.getInstance().addWidget(popupWindow);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			npcOptionPanel = new NpcOptionPanel("", posArr, sizeArr);
			npcOptionPanel.setStateListener(bottomBar);
			npcOptionPanel.setVisible(false);
			npcOptionPanel.index = 49;
			WidgetManager.getInstance().addWidget(npcOptionPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			giftWindow = new GoodsShopPanel("", posArr, sizeArr);
			giftWindow.setStateListener(bottomBar);
			giftWindow.setVisible(false);
			giftWindow.index = 50;
			WidgetManager.getInstance().addWidget(giftWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			achievementWindow = new ShopPanel("", posArr, sizeArr);
			achievementWindow.setStateListener(bottomBar);
			achievementWindow.setVisible(false);
			achievementWindow.index = 51;
			WidgetManager.getInstance().addWidget(achievementWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((screenWidth >> 1) - 398);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			equipModifyWindow = new EquipModifyWindow("", posArr, sizeArr);
			equipModifyWindow.setStateListener(bottomBar);
			equipModifyWindow.setVisible(false);
			equipModifyWindow.index = 51;
			WidgetManager.getInstance().addWidget(equipModifyWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 366;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (screenWidth >> 1);
			posArr[1] = (short) (screenHeight - 475 >> 1);
			// 超出屏幕时收回到屏幕内
			if (posArr[0] + sizeArr[0] > screenWidth) {
				posArr[0] = (short) (screenWidth - 398);
			}
			if (posArr[1] < 0) {
				posArr[1] = 0;
			}
			messageDialog = new TextDialog("", posArr, sizeArr);
			messageDialog.setStateListener(rightSideBar);
			messageDialog.setVisible(false);
			messageDialog.index = 49;
			WidgetManager.getInstance().addWidget(messageDialog);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// The room and battle-result controllers all take this scene; each of these two blocks
			// counts as one step.
			if (!loadingMode) {
				roomListController = new RoomListController(this);
				roomState = new RoomState(this);
				roomWaitController = new RoomWaitController(this);
				cacheLoader = new BattleResultManager(this);
				questPanel = new BattleResultPanel(this);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				roomListManager = new RoomListManager(this);
				roomCreateController = new RoomCreateController(this);
				roomReadyController = new com.belromex.game.room.RoomWaitController(this);
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// 单人面板
			if (!loadingMode) {
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) 0;
			posArr[1] = (short) 0;
			soloDungeonScreen = new SoloDungeonScreen("ui_game/danrenfuben_bg.anm", posArr, sizeArr);
			soloTowerPanel = new SoloTowerPanel("ui_game/danrenfuben_bg.anm", posArr, sizeArr);
			towerRewardPanel = new TowerRewardPanel("ui_game/danrenfuben_bg.anm", posArr, sizeArr);
			posArr[0] = (short) ((screenWidth - 363) >> 1);
			posArr[1] = (short) ((screenHeight - 476) >> 1);
			soloDungeonPanel = new SoloDungeonPanel("ui_game/danrenfuben_guoguantiaojian.anm", posArr, sizeArr);
			passConditionDialog = new PassConditionDialog("ui_game/danrenfuben_guoguantiaojian.anm", posArr, sizeArr);
			soloPassDialog = new SoloPassDialog("ui_game/danrenfuben_guoguan.anm", posArr, sizeArr);
			passLostPanel = new PassLostPanel("ui_game/danrenfuben_shibai.anm", posArr, sizeArr);
			// The seven solo panels share the same setup.
			ControlWidget[] soloPanels = { soloDungeonScreen, soloTowerPanel, towerRewardPanel, soloDungeonPanel,
					passConditionDialog, soloPassDialog, passLostPanel };
			for (ControlWidget panel : soloPanels) {
				panel.setStateListener((GestureListener) null);
				panel.setVisible(false);
				// not pinned at the bottom: shown, each comes over the HUD, as the offline dialog
				panel.index = 36;
				WidgetManager.getInstance().addWidget(panel);
			}
			sizeArr[0] = (short) 0;
			sizeArr[1] = (short) 0;
			sizeArr[2] = (short) 0;
			sizeArr[3] = (short) 0;
			posArr[0] = (short) ((screenWidth - 363) >> 1);
			posArr[1] = (short) ((screenHeight - 476) >> 1);
			offlineDialog = new OfflineDialog("ui_game/danrenfuben_guoguantiaojian2.anm", posArr, sizeArr);
			offlineDialog.setStateListener((GestureListener)null);
			offlineDialog.setVisible(false);
			offlineDialog.index = 36;
			WidgetManager.getInstance().addWidget(offlineDialog);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			if (!loadingMode) {
				sizeArr[0] = (short)0;
				sizeArr[1] = (short)0;
				sizeArr[2] = (short)0;
				sizeArr[3] = (short)0;
				posArr[0] = (short)(screenWidth - 256 - 8);
				// Placed above mainMenu, so mainMenu must exist; it is built at the top of this
				// method.
				posArr[1] = (short)(mainMenu.coords[1] - 64 - 8);
				mainTipPanel = new SummonedWindow("ui_game/button_32.anm", posArr, sizeArr);
				mainTipPanel.setStateListener((GestureListener)null);
				mainTipPanel.setVisible(false);
				mainTipPanel.index = 0;
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			// 内呱窗口
			if (!loadingMode) {
			sizeArr[0] = (short) 342;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) ((AppConfig.getScreenWidth() >> 1) - 372);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 476 >> 1);
			neiguaWindow = new RobotWindow("ui_game/neigua_by.anm", posArr, sizeArr);
			neiguaWindow.setStateListener(bottomBar);
			neiguaWindow.setVisible(false);
			neiguaWindow.index = 62;
			WidgetManager.getInstance().addWidget(neiguaWindow);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
			if (!loadingMode) {
			sizeArr[0] = (short) 342;
			sizeArr[1] = (short) -6;
			sizeArr[2] = (short) 40;
			sizeArr[3] = (short) 40;
			posArr[0] = (short) (AppConfig.getScreenWidth() >> 1);
			posArr[1] = (short) (AppConfig.getScreenHeight() - 476 >> 1);
			skillTabPanel = new SkillTabPanel("ui_game/neigua_by.anm", posArr, sizeArr);
			skillTabPanel.setStateListener(rightSideBar);
			skillTabPanel.setVisible(false);
			skillTabPanel.index = 62;
			WidgetManager.getInstance().addWidget(skillTabPanel);
			GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}

			// Runs after every window exists.
			HudLayoutManager.getInstance().updateHudVisibility(loadingMode);
		}
	}

    public int bannerX;
    public boolean idleMode;
    public short rangeX;
    public short rangeY;

    /**
     * Count pass of enterMap: the same steps in the same order with the flag true, adding only to
     * totalLoadSteps.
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
        this.createWindows(true);
        this.refreshGoods(true);
    }

    /**
     * Re-anchors the scene to the hero: marks the hero's tile in actorGrid, re-centres the view,
     * refreshes cells and walkability for the roles in the hero's layer, centres the camera on the
     * hero and rebuilds the path graph.
     */
    public void refreshEntities() {
        RoleActor role = GameController.getInstance().hero;
        role.updateLevelCell();
        // An out-of-bounds hero is only logged and gets no actorGrid cell.
        if (!isInBounds(role.getX(), role.getY())) {
            Logger.debug("setPosition", "player out of map bounds!, x=" + role.getX() + ",y=" + role.getY());
        } else {
            actorGrid[role.getY()][role.getX()] = role.id;
        }

        StateManager.getInstance().centerView();
        short layer = role.getType2();
        // Only the hero's own layer is walked.
        Iterator iterator = this.roleMaps[layer].values().iterator();

        while (iterator.hasNext()) {
            BaseRole base = (BaseRole) iterator.next();
            if (base == null) {
                continue;
            }

            if (base.typeId == ACTOR_TYPE_MOB) {
                MonsterRole monster = (MonsterRole) base;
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
                monster.updateLevelCell();
                monster.updateWalkability();
                continue;
            }

            if (base.typeId == ACTOR_TYPE_PLAYER) {
                PlayerRole player = (PlayerRole) base;
                if (player.owner == null) {
                    // A player without owner data is dropped from the map and released.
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
                player.updateLevelCell();
                player.updateWalkability();
                continue;
            }

            if (base.typeId == 1) {
                Fighter2 npc = (Fighter2) base;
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
                npc.updateLevelCell();
                npc.updateWalkability();
                continue;
            }

            // Timed roles are refreshed without a bounds check.
            if (base.typeId == 8) {
                TimedRole timed = (TimedRole) base;
                timed.updateLevelCell();
                timed.updateWalkability();
            }
        }

        // Aims the hero at the screen centre, then clamps, e.g. hero x 1000 on an 800 px screen
        // asks for 600.
        this.setCameraX(role.posX - (this.screenWidth >> 1));
        this.setCameraY(role.posY - (this.screenHeight >> 1));

        // A failure here is printed and does not stop the map from entering.
        try {
            this.buildPathGraph();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Records pairs of adjacent walkable tiles that are joined only through a narrow gap, in pixel coordinates.
    public void buildPathGraph() {
        // Refreshes tileFlags from collision layer 2 first, overwriting any setBlock changes.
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

        this.narrowEdges = new ArrayList();

        for (short row = 0; row < this.tileFlags.length; ++row) {
            // Border rows and columns are skipped, so the flank checks below never index past the
            // grid.
            if (row != this.mapHeight - 1 && row != 0) {
                for (short col = 0; col < this.tileFlags[row].length; ++col) {
                    if (this.tileFlags[row][col] != 0 && col != this.mapWidth - 1 && col != 0) {
                        for (short dir = 0; dir < PathFinder.DIRECTIONS.length; ++dir) {
                            short nextX = (short) (PathFinder.DIRECTIONS[dir][0] + col);
                            short nextY = (short) (PathFinder.DIRECTIONS[dir][1] + row);
                            // Only pairs of flagged tiles are examined, the neighbour taken from
                            // PathFinder.DIRECTIONS.
                            if (this.isInBounds(nextX, nextY) && this.tileFlags[nextY][nextX] != 0) {
                                boolean bool = false;
                                byte num = 0;
                                // Each direction checks the tiles flanking the step. Directions 0,
                                // 2, 4 and 6 look for a flagged tile on each of two sides (the
                                // side tile or the one beside it) and mark the step when either
                                // side has none. Directions 1, 3, 5 and 7 look at two tiles and
                                // mark the step when exactly one is flagged.
                                switch (dir) {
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

                                    case 1:
                                        if (this.isInBounds(col, (short) (row - 1)) && this.tileFlags[(short) (row - 1)][col] == 1) {
                                            ++num;
                                        }

                                        if (this.isInBounds((short) (col - 1), row) && this.tileFlags[row][(short) (col - 1)] == 1) {
                                            ++num;
                                        }

                                        // Neither flanking tile is flagged: set to 2 so the step
                                        // is not recorded.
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

                                // Stored once per tile pair whichever end found it, as {row,
                                // column, next row, next column}.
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

        // Converts the stored tiles to map pixels in place: elements 0 and 2 are rows, 1 and 3
        // columns.
        Iterator edges = this.narrowEdges.iterator();

        while (edges.hasNext()) {
            int[] edge = (int[]) edges.next();
            edge[0] = (int) Level.tileToPixelY((short) edge[0]);
            edge[1] = (int) Level.tileToPixelX((short) edge[1]);
            edge[2] = (int) Level.tileToPixelY((short) edge[2]);
            edge[3] = (int) Level.tileToPixelX((short) edge[3]);
        }

    }

    /**
     * Skipped in both passes while the loader is paused. Needs loadLevel's tile map and the map
     * size in tiles.
     */
    public void setupMap(boolean countOnly) {
        if (!SceneLoader.getInstance().paused) {
            if (countOnly) {
                ++GameController.getInstance().totalLoadSteps;
            } else {
                ++GameController.getInstance().loadedCount;
                this.loadScreenSize();
                // Back buffers are 128 px wider and 64 px taller than the screen, e.g. 800 by 480
                // gives 928 by 544 before the images report their real size.
                this.layerWidth = this.screenWidth + 128;
                this.layerHeight = this.screenHeight + 64;
                if (this.mapLoaded) {
                    this.backSprite = null;
                    this.backSprite = Image.createImage(this.layerWidth, this.layerHeight);
                    this.backBuffer = null;
                    this.backBuffer = Image.createImage(this.layerWidth, this.layerHeight);
                    this.layerWidth = this.backSprite.getWidth();
                    this.layerHeight = this.backSprite.getHeight();
                }

                this.mapWidthPixels = this.tileMap.width;
                this.mapHeightPixels = this.tileMap.height;
                // The buffered region is the smaller of map and layer on each axis.
                this.bufferWidth = this.tileMap.width > this.layerWidth ? this.layerWidth : (int) this.tileMap.width;
                this.bufferHeight = this.tileMap.height > this.layerHeight ? this.layerHeight : (int) this.tileMap.height;
                this.autoFight = true;
                this.gridReady = true;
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
        // While autoMoving is set (a map switch), the frame only tears the scene down and hands it
        // to the loader, which builds it again (GameController.resetToLogin). None of the scene
        // updates below run.
        if (this.autoMoving) {
            // On a same-map switch the hero is kept but reset: visible, dismounted, target cleared
            // (Long.MAX_VALUE, the no-role value findActorAt returns) and its tile occupancy
            // cleared.
            if (gc.isSameMap()) {
                this.playerRole.setVisible(true);
                this.playerRole.setMountLevel((byte) -1);
                this.playerRole.setTargetId(Long.MAX_VALUE);
                gc.packetHandler.clearRoleOccupancy(this.playerRole);
            }

            // Outside idle mode the room panels close and any countdown stops.
            if (!this.idleMode) {
                this.roomReadyController.hidePanels();
                if (this.countdownSeconds != -1) {
                    gc.noticeWindow.setVisible(false);
                    this.countdownSeconds = -1;
                }
            }

            // resetToLogin takes over from here; nothing below runs this frame.
            gc.resetToLogin();
        } else {
            ScreenEffect.updateFade();
            // A running script takes the frame: when update returns true nothing else updates.
            if (!ScriptRunner.getInstance().update()) {
                StateManager.getInstance().updateState();
                if (!gc.renderEnabled && gc.packetHandler.active) {
                    gc.renderEnabled = true;
                }

                this.updatePlayerPath();
                MountUiManager.getInstance().refreshHead();
                // Layers update in order 0 to 3, each sort following its layer's update because
                // updateActors rebuilds the shown list; layer 1 is not sorted.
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
                gc.effectsManager.updateSlots();
                // The banner waits 3 s, then moves 16 px a frame until it is past -100, e.g. from
                // 800 it clears after about 57 moves.
                if (gc.gameMode == 5 && this.bannerId != -1L) {
                    if (this.bannerX < -100) {
                        this.bannerId = -1L;
                        this.logBuffer.setLength(0);
                    } else if (System.currentTimeMillis() - this.bannerId > 3000L) {
                        this.bannerX -= 16;
                    }
                }

                // A pending map name is shown once, then cleared.
                if (gc.pendingMapName != null) {
                    this.messageDialog.loadSprite(gc.pendingMapName);
                    gc.pendingMapName = null;
                }

                GameClientManager handler = gc.packetHandler;
                gc.miniGame.tick();
                this.updateElements();
                // Pending cooldown messages: type 1 sets a refine slot's lock and cooldown, type 2
                // starts a skill cooldown; afterwards the placeholder label shows only while no
                // refine slot is idle.
                if (!gc.packetHandler.pendingEffects.isEmpty()) {
                    Logger.debug("updateCoolingTime", "time:");
                    ArrayList pending = gc.packetHandler.pendingEffects;

                    while (pending.size() > 0) {
                        PetMessage message = (PetMessage) pending.get(0);
                        pending.remove(0);
                        if (message.type == 1) {
                            Logger.debug("updateCoolingTime", "time:");
                            Logger.debug("coolingTime", String.valueOf(message.idx) + "    " + message.coolTime);
                            com.belromex.game.equip2.EquipPanel slot = this.refinePanel.slots.get(message.idx);
                            slot.unlocked = message.opened == 1;
                            slot.updateCooldown(true, message.coolTime);
                        } else if (message.type == 2) {
                            this.skillPanel.startCooldown(message);
                        }
                    }

                    if (this.refinePanel.findIdleSlot() == null) {
                        com.belromex.game.equip2.EquipPanel.placeholderLabel.setVisible(true);
                    } else {
                        com.belromex.game.equip2.EquipPanel.placeholderLabel.setVisible(false);
                    }
                }

                // Runs each frame in this order: achievements, countdown, effects, one queued
                // notice, blood overlay, loot, online heroes, triggers, missions, shake and
                // toolbar.
                this.pollPushHandler();
                this.updateCountdown();
                EffectManager.getInstance().update();
                this.processSpawnQueue();
                this.updateProgressBar();
                this.pickUpNearbyLoot();
                gc.syncOnlineHeroes();
                this.checkAutoTrigger();
                MissionManager2.getInstance().update();
                this.stepShake();
                this.bagPanel.update();
                // A chosen logout or exit returns true and skips the rest of this frame's UI work.
                if (!this.handleMenuAction()) {
                    if (this.initialized2) {
                        this.initialized2 = false;
                        // Flips the quest button's frame; frame 1 shows the hint box and hides
                        // btnMenu, frame 0 idles the box and restores the mode's buttons.
                        this.baseWindow.setFrame(this.baseWindow.getFrame() == 1 ? 0 : 1);
                        if (this.baseWindow.getFrame() == 1) {
                            MissionManager2.getInstance().hintBox.show();
                            if (this.btnMenu != null) {
                                this.btnMenu.setVisible(false);
                            }

                            if (MissionManager2.getInstance().hintBoxSecondary.isVisible()) {
                                MissionManager2.getInstance().hintBoxSecondary.onIdle();
                            }
                        } else {
                            MissionManager2.getInstance().hintBox.onIdle();
                            this.refreshButtons();
                        }
                    }

                    this.tickCooldowns();
                    PushMessageDispatcher.getInstance().dispatch();
                    GoodsEffectManager.getInstance().tickAll();
                    this.skillPanel.updateCooldown();
                    this.refinePanel.updateCooling();
                    this.buffPanel.refreshCooldowns();
                    this.chatPanel.tickFlash();
                    this.minimap.tickFlash();
                    this.minimap.updateOnlineTime();
                    // btnChat shows only outside mode 5 and only while the action panel reports
                    // the entry that string names.
                    if (GameController.getInstance().gameMode != 5) {
                        if (GameController.getInstance().gameScene.actionPanel.loadSprite("炼器")) {
                            this.btnChat.setVisible(true);
                        } else {
                            this.btnChat.setVisible(false);
                        }
                    } else {
                        this.btnChat.setVisible(false);
                    }

                    // btnGuild shows while the mail panel has unread items and closeButton is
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

    /**
     * Shows at most one queued achievement per frame, and only while none of the big panels is
     * open, adding one to the done count and its points to the total.
     */
    private void pollPushHandler() {
        if (!PushHandle7052.achievements.isEmpty() && allPanelsIdle()) {
            AchievementMessage message = (AchievementMessage) PushHandle7052.achievements.remove(0);
            this.achievementItem.setAchievement(message.getAchievement());
            this.achievementPanel.updateAchievement(message.getAchievement());
            this.achievementPanel.doneCount++;
            this.achievementPanel.curCount += message.getAchievement().getPoints();
            this.achievementItem.show();
        }

    }

	/**
	 * 是否显示迷你地图面板
	 */
	public boolean isVisible;

	/**
	 * 获取X轴偏移量
	 * 
	 * @return
	 */
	public float getOffsetX() {
		// Map-to-screen is map coordinate plus this offset, e.g. camera 600 and role x 700 give
		// screen x 100.
		return -cameraX;
	}

	/**
	 * 获取Y轴偏移量
	 * 
	 * @return
	 */
	public float getOffsetY() {
		return -cameraY;
	}

	/**
	 * 设置摄像机的横坐标
	 * 
	 * @param x
	 */
	public void setCameraX(float x) {
		// A map no wider than the screen pins the camera at 0; otherwise it is clamped to [0, map
		// width - screen width], e.g. map 2000 and screen 800 turn 1500 into 1200.
		if (mapWidthPixels <= screenWidth) {
			this.cameraX = 0;
			return;
		}
		if (x < 0) {
			x = 0;
		} else if (x > (mapWidthPixels - screenWidth)) {
			x = mapWidthPixels - screenWidth;
		}
		this.cameraX = x;
	}

	/**
	 * 设置摄像机的纵坐标
	 * 
	 * @param y
	 */
	public void setCameraY(float y) {
		
		// Same rule vertically.
		if (mapHeightPixels <= screenHeight) {
			this.cameraY = 0;
			return;
		}
		
		if (y < 0) {
			y = 0;
		} else if (y > (mapHeightPixels - screenHeight)) {
			y = mapHeightPixels - screenHeight;
		}
		this.cameraY = y;
	}

	/**
	 * 判断不越界
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isInBounds(short x, short y) {
		return (isValidX(x) == true && isValidY(y) == true);
	}

	/**
	 * 判断x不越界
	 * 
	 * @param x
	 * @return
	 */
	public boolean isValidX(short x) {
		return (x >= 0 && x < mapWidth);
	}

	/**
	 * 判断y不越界
	 * 
	 * @param y
	 * @return
	 */
	public boolean isValidY(short y) {
		return (y >= 0 && y < mapHeight);
	}

	/**
	 * 判断(x,y)点是否被阻止
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isBlocked(short x, short y) {
		// No bounds check: callers check first, as isBlocked2 and isUnwalkable do.
		return tileFlags[y][x] > 0;
	}

	/**
	 * 阻止(x,y)点
	 * 
	 * @param x
	 * @param y
	 * @param flag
	 */
	public void setBlock(int x, int y, byte flag) {
		tileFlags[y][x] = flag;
	}

	/**
	 * 判断(x,y)点是否有角色占据；模式1下只计类型为1的角色
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean hasActorAt(short x, short y) {
		// In mode 1 only NPCs (typeId 1) found in layers 2 or 1 count as blocking; other modes
		// count any nonzero cell.
		if (actorGrid == null)
			return false;
		long actorId = actorGrid[y][x];
		if( actorId == 0){
			return false;
		}else if(GameController.getInstance().gameMode == 1){
			Role role = this.getRoleById(actorId);
			return (role != null && role.typeId == 1);
		}else{
			return true;
		}
	}

	/**
	 * 判断(x,y)点是否有玩家占据
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean hasActorGridAt(short x, short y) {
		// Unlike hasActorAt, needs actorGrid allocated.
		long actorId = actorGrid[y][x];
		return (actorId != 0);
	}

	/**
	 * 判断(x,y)点是否是危险区域
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isDangerAt(short x, short y) {
		// Mode 1 has no danger tiles.
		if( GameController.getInstance().gameMode == 1){
			return false;
		}
		return blockGrid[y][x] > 0;
	}

	/**
	 * 计算本次绘制时的层的图块数量
	 * 
	 * @return
	 */
	public int getMapLayerValue() {
		// Non-buffered mode only: counts tiles in the visible area, capped at the map size;
		// buffered mode returns 0.
		if (!mapLoaded && tileMap != null) {
			int width = screenWidth > mapWidthPixels ? mapWidthPixels : screenWidth;
			int height = screenHeight > mapHeightPixels ? mapHeightPixels : screenHeight;
			HudLayoutManager.getInstance().adjustView();
			return tileMap
					.countVisibleTiles(0, 0, (int) -getOffsetX(),
							(int) -getOffsetY(),
							width,
							height, HudLayoutManager.viewBounds);
		}
		return 0;
	}

	/**
	 * Once a second, goods whose quantity is 0 or less are dropped.
	 */
	public void removeExpiredGoods() {
		if (System.currentTimeMillis() - lastGoodsCheck >= 1000) {
			for (Iterator it = goodsMap.values().iterator(); it.hasNext();) {
				Goods goods = (Goods) it.next();
				if (goods.quantity <= 0) {
					it.remove();
				}
			}
			lastGoodsCheck = System.currentTimeMillis();
		}
	}

	/**
	 * True when the second guide window and eight large panels are all hidden; pollPushHandler
	 * waits for it.
	 */
	private boolean allPanelsIdle() {
		return !com.belromex.game.mission2.MissionManager2.getInstance().guideWindowSecondary.isVisible()
				&& !attPageBgWindow.isVisible()
				&& !refinePanel.isVisible()
				&& !bagPanel2.isVisible()
				&& !attributeWindow.isVisible()
				&& !achievementItem.isVisible()
				&& !skillPanel.isVisible()
				&& !equipmentBgWindow.isVisible()
				&& !equipUpgradeWindow.isVisible();
	}

	/**
	 * 设置主角的行走路径
	 */
	public void updatePlayerPath() {
		// Joystick control: the pad's direction steps the hero one cell that way.
		GameController gc = GameController.getInstance();
		// Runs before the isLoaded check, so the joystick moves the hero even with no tap pending.
		if (gc.dragEnabled && gc.getDragTracker().isActive()) {
			playerRole.moveByDirection(gc.getDragTracker().getDirection());
		}
		// A trapped hero stops and any pending move is dropped.
		if (playerRole.isTrappedStatus()) {
			playerRole.stopAndClearPath();
			isLoaded = false;
			isPaused = false;
			return;
		}
		if (!isLoaded) {
			return;
		}
		if (!playerRole.isDeadOrDisabled()) {
			// While subDirection is 2 or more the request stays pending for a later frame.
			if (playerRole.getSubDirection() >= 2) {
				return;
			}
			PlayerMoveController trole = GameController.getInstance()
					.getRoleTable();
			// A tap on a role resets the role table (point -1): the move is dropped, and the
			// hero's own walk to its target stays.
			if (trole.getJoystickX() == -1) {
				isLoaded = false;
				return;
			}
			playerRole.stopAndClearPath();
			
			// jumpPos is {row, column}, converted from the tapped map pixels.
			playerRole.jumpPos[0] = Level
					.pixelToTileY(trole.getJoystickY());
			playerRole.jumpPos[1] = Level
					.pixelToTileX(trole.getJoystickX());
			// Walkability is rebuilt right before the search so it reflects current occupancy and
			// doors.
			updateWalkableMap();
			playerRole
					.moveWithPath(cellLevels);
			
			isPaused = false;
			isLoaded = false;
		}
	}

	/**
	 * 更新所有窗口
	 */
	private void flushPanels(){

		// Each controller raises a flag when it wants teardown; the teardown runs here on the
		// update pass and the flag is cleared.
		if (roomListController.active) {
			roomListController.destroy();
			roomListController.active = false;
		}
		if (roomState.modified) {
			roomState.release();
			roomState.modified = false;
		}
		if (roomWaitController.inGame) {
			roomWaitController.release();
			roomWaitController.roomInfo = null;
			roomWaitController.inGame = false;
		}
		if (cacheLoader.dirty) {
			cacheLoader.release();
			cacheLoader.dirty = false;
			// A finished battle result also resets the mode 5 score line.
			if (chatBuffer == null) {
				chatBuffer = new StringBuffer();
			} else {
				chatBuffer.setLength(0);
			}
			chatBuffer.append(0);
			chatBuffer.append("   :   ");
			chatBuffer.append(0);
			
		}
		
		if (roomListManager.needsRefresh) {
			roomListManager.close();
			roomListManager.needsRefresh = false;
		}

		if (roomCreateController.busy) {
			roomCreateController.dispose();
			roomCreateController.busy = false;
		}
		if (roomReadyController.timedOut) {
			roomReadyController.disposeAll();
			roomReadyController.roomInfo = null;
			roomReadyController.timedOut = false;
		}	
	}

	/**
	 * Every 1.25 s removes expired entries from the three message lists; the index steps back
	 * after each removal so the next entry isn't skipped.
	 */
	private void removeExpiredEffects() {
		if (System.currentTimeMillis() - lastEffectCheck >= 1250) {
			if (effects != null) {
				for (int i = 0; i < effects.size(); i++) {
					TimedEntry tempEf = (TimedEntry) effects.get(i);
					if (tempEf.isExpired()) {
						effects.remove(i);
						i--;
					}
				}
			}
			// 蓝色广播
			if (blueMessages != null) {
				for (int i = 0; i < blueMessages.size(); i++) {
					TimedEntry tempEf = (TimedEntry) blueMessages.get(i);
					if (tempEf.isExpired()) {
						blueMessages.remove(i);
						i--;
					}
				}
			}
			// 鼠标点击
			if (markers != null) {
				for (int i = 0; i < markers.size(); i++) {
					TimedEntry tempEf = (TimedEntry) markers.get(i);
					if (tempEf.isExpired()) {
						markers.remove(i);
						i--;
					}
				}
			}
			lastEffectCheck = System.currentTimeMillis();
		}
	}

	/**
	 * 判断角色是否在屏幕中
	 * 
	 * @param role
	 * @return
	 */
	public boolean isActorInView(BaseRole role) {
		// computeRect gives {x, y, width, height} in map pixels; the screen window is placed at
		// the camera.
		int offsetX = -(int) getOffsetX();
		int offsetY = -(int) getOffsetY();
		short[] rect = role.computeRect();
		return rect == null ? false : TextDrawer.intersects(offsetX,
				offsetY, screenWidth, screenHeight, rect[0], rect[1],
				rect[2], rect[3]);
	}
	
	/**
	 * 更新场景上角色的状态
	 * 
	 * @param type
	 */
	private void updateActors(byte type) {
		// Rebuilds, for one layer, roleGrid with every non-null role and actorsByKind with the
		// shown ones, and updates or removes roles by type on the way. A role with no rect or
		// hidden is listed in roleGrid but neither updated nor shown.
		int offsetX = -(int) getOffsetX();
		int offsetY = -(int) getOffsetY();
		int screenWidth = this.screenWidth;
		int screenHeight = this.screenHeight;
		int displayCount = 0;
		Collection actorList;
		try {
			if (roleMaps == null)
				return;
			actorList = roleMaps[type].values();
		} catch (NullPointerException ex) {
			Log.w("Scene", "actors not initialized.", ex);
			return;
		}
		int count = 0;

		for (Iterator iter = actorList.iterator(); iter
				.hasNext();) {
			BaseRole role = (BaseRole) iter.next();
			if (role != null) {
				// Written before the rect and visibility checks, with no bound check, so a layer
				// must hold at most 1024 roles.
				roleGrid[type][count++] = role;
			} else {
				continue;
			}
			short[] rect = role.computeRect();

            if (rect == null) {
                continue;
            }
            if (!role.isVisible()) {
                continue;
            }
            boolean isInViewBounds = TextDrawer.intersects(offsetX, offsetY,
                    screenWidth, screenHeight, rect[0], rect[1], rect[2], rect[3]);
            // Reaching the shown-list cap ends the whole pass, so the layer's remaining roles go
            // uncounted and un-updated this frame.
            if(isInViewBounds){
                //如果算上当前角色人数超过容量
                if(displayCount + 1 >= actorsByKind[type].length) break;
            }
            int []viewBounds = HudLayoutManager.viewBounds;
            int curLeft = (int)(getOffsetX() + rect[0]);
            int curTop = (int)(getOffsetY()+rect[1]);
            // 在屏幕内且超出布局区域的角色才加入展示数组
            boolean isShown = isInViewBounds
                    && (curLeft<viewBounds[0] || curLeft+rect[2]>viewBounds[0]+viewBounds[2]
                        || curTop<viewBounds[1] || curTop+rect[3]>viewBounds[1]+viewBounds[3]);
			// Types 1, 2, 3 and 8: a role with aiFlag is removed and released; a dead role in
			// layer 2 moves to layer 1; a living role in layer 1 moves back to layer 2. A moved
			// role is updated but not shown this frame.
			switch (role.typeId) {
			case 1:
			case 2:
			case 3:
			case 8:
				boolean removed = false;
				Role b = (Role) role;
				if (b.aiFlag) {
					// Also removes the role's mapped entry, keyed by -id - 200,000,000.
					removeMappedActor(b.id);
					iter.remove();
					b.release();
					removed = true;
				} else if (b.isDead()) {
					// Only dead roles in layer 2 move; a dead role already in layer 1 stays and
					// keeps updating.
					if (type == 2) {
						iter.remove();
						addRole(1, role.id, role);
						removed = true;
					}
					b.updateRole();
				} else {
					if (type == 1 && !b.isDead()) {
						iter.remove();
						b.aiFlag = false;
						addRole(2, role.id, role);
						removed = true;
					}
					b.updateRole();
				}
				if (!removed && isShown) {
					actorsByKind[type][displayCount++] = role;
				}
				break;
			// Types 5 and 6 are kept while isPaused is true and removed otherwise.
			case 5:
				if (role.isPaused()) {
                    if(isShown){
                        actorsByKind[type][displayCount++] = role;
                    }
					role.updateRole();
					break;
				}
				// Removed from the layer and released.
				iter.remove();
				role.release();
				break;
			case 6:
				if (role.isPaused()) {
                    if(isShown){
                        actorsByKind[type][displayCount++] = role;
                    }
					role.updateRole();
					break;
				}
				// 移除的正是当前选中的物品时清空选中
				if (playerRole
						.getLootTarget() != null
						&& playerRole
								.getLootTarget()
								.getId2() == role.getId2()) {
					playerRole
							.clearLootTarget();
				}
				iter.remove();
				droppedItems.remove(role);
				// The drop goes back to the pool; recycleDropItem returns true when the pool is
				// full, and only then is the drop released.
				if (recycleDropItem((LootDrop) role))
					role.release();
				break;
			// Other types are updated only while on screen: updateFrame when not paused,
			// updateRole when paused.
			default:
                if(isInViewBounds){
                    if (isShown) {
                        actorsByKind[type][displayCount++] = role;
                    }
                    if (!role.isPaused()) {
                        role.updateFrame();
                        break;
                    }
                    role.updateRole();
                }
				break;
			}
		}
		// Counts are stored after the loop, so draw code sees the full new lists.
		actorCounts[type] = displayCount;
		roleCounts[type] = count;
	}

	/**
	 * 更新每个格子的可行走值
	 */
	public void updateWalkableMap() {
		// 1 is walkable, 0 where isBlocked2 is true: out of bounds, a door (unless paused),
		// occupied, blocked or danger.
		for (short y = 0; y < mapHeight; y++) {
			for (short x = 0; x < mapWidth; x++) {
				cellLevels[y][x] = 1;	
				if(isBlocked2(x, y)){
					cellLevels[y][x] = 0;	
				}
			}
		}
	}

	/**
	 * 根据地图坐标取绘制层坐标
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public short[] toTileCoords(float x, float y) {
		// Screen point to {row, column}: subtracting the negative offset adds the camera, e.g.
		// screen x 100 with camera 600 reads map x 700.
		return new short[] {
				Level.pixelToTileY(y - getOffsetY()),
				Level.pixelToTileX(x - getOffsetX()) };
	}

	/**
	 * 找到连接两点线上的坐标
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public short[] findPathStep(short[] p1, short[] p2) {
		// Looks along the straight line between p1 and p2 for the first unblocked tile and returns
		// it, or p2 itself when none is found. Index 0 is taken as a linear function of index 1
		// (computeLine), and the search steps whichever index differs more.
		short[] temp = p2;
		short[] p3 = new short[2];
		// 获取连接两点的线
		double[] line = computeLine(p1, p2);
		// Y轴距离
		short dy = (short) (p1[1] - p2[1]);
		// X轴距离
		short dx = (short) (p1[0] - p2[0]);
		// Y轴距离的绝对值
		short adsDY = (short) Math.abs(dy);
		// X轴距离的绝对值
		short adsDX = (short) Math.abs(dx);
		// Index 1 starts at p2[1] and moves one per step, up when dy is negative and down
		// otherwise, for |dy| steps; index 0 follows from the line.
		if (adsDY < adsDX) {
			for (int i = 0; i < adsDY; i++) {
				if (dy < 0) {
					p3[1] = (short) (p2[1] + (i + 1));
				} else {
					p3[1] = (short) (p2[1] - (i + 1));
				}
				p3[0] = (short) (int) (line[0] * p3[1] + line[1]);
				// 未被阻止
				if (isBlocked2(p3[1], p3[0]) == false) {
					// p3 is returned as is, so one array serves all steps.
					temp = p3;
					break;
				}

			}
		} else {
			// Index 0 starts at p1[0] and moves toward p2[0] for |dx| steps; index 1 follows from
			// the line.
			for (int i = 0; i < adsDX; i++) {
				if (dx < 0) {
					p3[0] = (short) (p1[0] + (i + 1));
				} else {
					p3[0] = (short) (p1[0] - (i + 1));
				}
				p3[1] = (short) (int) ((p3[0] - line[1]) / line[0]);
				if (isBlocked2(p3[1], p3[0]) == false) {
					temp = p3;
					break;
				}

			}
		}
		return temp;
	}

	/**
	 * 计算两点直接连线的直线方程系数
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	private double[] computeLine(short[] p1, short[] p2) {
		// Solves p[0] = t[0] * p[1] + t[1] through both points, e.g. (2, 0) and (6, 2) give t =
		// {2, 2}. Equal index-1 values divide by zero and give an infinite or NaN slope under
		// double arithmetic.
		double[] t = new double[2];
		t[0] = (double) (p2[0] - p1[0]) / (p2[1] - p1[1]);
		t[1] = (p2[0] - t[0] * p2[1]);

		return t;
	}

	/**
	 * 找出距离目标点最近的空闲点
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public short[] findNearestFreeTile(short[] p1, short[] p2) {
		// p1 and p2 are {row, column}. Collects p1's free neighbours (isBlocked2 false), then
		// returns a copy of the one with the smallest squared distance to p2, or {-1, -1} when all
		// eight are blocked.
		for (int i = 0; i < 8; i++) {
			blockMap[i][0] = -1;
			blockMap[i][1] = -1;
		}
		int flag = 0;
		for (int i = 0; i < 8; i++) {
			short x = (short) (p1[1] + PathFinder.DIRECTIONS[i][1]), y = (short) (p1[0] + PathFinder.DIRECTIONS[i][0]);
			if (isBlocked2(x, y) == false) {
				blockMap[flag][1] = x;
				blockMap[flag++][0] = y;
			}
		}
		int temp = -1;
		// Free neighbours fill from slot 0 and an in-bounds tile is never -1, so the first {-1,
		// -1} slot ends the list.
		for (int j = 0; j < 8
				&& (blockMap[j][0] != -1 || blockMap[j][1] != -1); j++) {
			int kb = p2[1] - blockMap[j][1];
			int kg = p2[0] - blockMap[j][0];
			int tempAll = kb * kb + kg * kg;
			// Only a strictly smaller distance replaces, so a tie keeps the earlier direction;
			// e.g. candidates (5,6) and (6,5) against (9,9) both give 25 and the first wins.
			if (temp == -1) {
				temp = tempAll;
				flag = j;
			} else if (tempAll < temp) {
				temp = tempAll;
				flag = j;
			}
		}
		if (temp == -1) {
			blockRow[0] = -1;
			blockRow[1] = -1;
		} else {
			blockRow[0] = blockMap[flag][0];
			blockRow[1] = blockMap[flag][1];
		}
		// Returned as a copy so callers don't share the scratch array.
		return blockRow.clone();
	}

	/**
	 * 找出点击位置上距离最近的角色id，没有时返回Long.MAX_VALUE
	 * 
	 * @param type 角色层
	 * @param typeMask 允许的角色类型位掩码
	 * @param x
	 * @param y
	 * @param mode 0按区域重叠判断，否则按点包含判断
	 * @param includeSelf 是否包含主角
	 * @return
	 */
	public long findActorAt(byte type, int typeMask, int x, int y, int mode, boolean includeSelf) {
		if (type >= 0 && type < 4) {
			hitMap.clear();
			int mapX = x - (int) getOffsetX();
			int mapY = y - (int) getOffsetY();
			// The tap becomes map pixels and a 96 by 96 box around them.
			tmpRectB.setFrame(mapX - 48, mapY - 48, 96.0, 96.0);
			int count = actorCounts[type];
			for (int i = 0; i < count; i++) {
				BaseRole role = actorsByKind[type][i];
				// Keeps a role only if bit typeId of typeMask is set, e.g. mask 4 accepts typeId 2
				// only. Only roles shown at the last update are candidates.
				if (role != null && (byte) ((1 << role.typeId & typeMask) >>> role.typeId) != 0
						&& (includeSelf || role.id != playerRole.id)) {
					short[] lbb = role.computeRect();
					if (lbb != null) {
						tmpRect.setFrame((double) lbb[0], (double) lbb[1], (double) lbb[2], (double) lbb[3]);
						boolean hit = false;
						if (mode == 0) {
							Rectangle overlap = tmpRect.intersection(tmpRectB);
							if (!overlap.isEmpty()) {
								int width = overlap.width;
								int area = overlap.height * width;
								// Box mode needs the overlap to cover at least a tenth of the
								// role's box or more than 921 px², e.g. a 64 by 96 role needs 614
								// px², so a 20 by 40 overlap (800) counts.
								if (area >= tmpRect.width * tmpRect.height / 10 || area > 921) {
									hit = true;
								}
							}
						} else if (tmpRect.contains(mapX, mapY)) {
							hit = true;
						}
						if (hit) {
							int distance = TextDrawer.distance(mapX - (int) tmpRect.getCenterX(), mapY - (int) tmpRect.getCenterY());
							hitMap.put(role.id, distance);
						}
					}
				}
			}
			int size = hitMap.size();
			// With several hits the smallest distance from the tap to a role's centre wins; ties
			// go to whichever entry the HashMap iterates first.
			if (size > 1) {
				Iterator it = hitMap.entrySet().iterator();
				long nearestId = (Long) ((Map.Entry) it.next()).getKey();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					if (((Integer) entry.getValue()).intValue() < ((Integer) hitMap.get(nearestId)).intValue()) {
						nearestId = (Long) entry.getKey();
					}
				}
				return nearestId;
			}
			if (size == 1) {
				return (Long) ((Map.Entry) hitMap.entrySet().iterator().next()).getKey();
			}
			if (size == 0) {
				return Long.MAX_VALUE;
			}
			return Long.MAX_VALUE;
		}
		return Long.MAX_VALUE;
	}

	/**
	 * 绘制场景
	 * 
	 * @param g
	 */
	public void renderScene(Graphics g){
		// Nothing is drawn during a map switch.
		if (autoMoving) {
			return;
		}
		try {
			// g must be an AtlasStore; otherwise the cast throws and the catch skips all the scene
			// drawing, though the extras after the catch still draw.
			AtlasStore gg = (AtlasStore) g;
			// 绘制地图背景
			drawScene(g);
			// Draw order sets overlap: layers 0 and 1, layer 1's loot, the tap marker, layers 2
			// and 3, the hero's halo, skills, effects, weather, foreground HUD, HP bars, loot
			// label, names and floating text.
			drawOtherRoles(g, (byte) 0);
			drawOtherRoles(g, (byte) 1);
			drawNpcRoles(g, (byte) 1);
			// 绘制点击光标
			drawClickMarker(g);
			drawOtherRoles(g, (byte) 2);
			drawOtherRoles(g, (byte) 3);
			// 绘制自己
			PlayerRole player = GameController.getInstance().hero;
			// The foot halo is drawn only with neither room ready panel open, the hero visible and
			// standing over a level role (hasReadyHero).
			if ((roomWaitController.readyPanel == null || !roomWaitController.readyPanel.isVisible())
                    && (roomReadyController.leftPanel == null || !roomReadyController.leftPanel.isVisible())
                    && player.isVisible() && hasReadyHero()) {
                int curLeft =(int)( getOffsetX() + player.posX);
                int curTop = (int)(getOffsetY()+player.posY);

                HudLayoutManager.getInstance().adjustView();
                int []bbb = HudLayoutManager.viewBounds;
                // 主角不完全处在布局区域内时才绘制脚底光圈
                if(!(curLeft>=bbb[0]&&curLeft+64<=bbb[0]+bbb[2]&&curTop-32>=bbb[1]&&curTop+32<=bbb[1]+bbb[3])){
                    footHaloAnim.draw(g, curLeft, curTop, GameUtils.getScaleTransform(0.5f, 0.5f));
				}
			}
            skillProcessor.render(g);
            //升级特效
        EffectManager.getInstance().render(g);
            //绘制天气
        GameController.getInstance().worldView.draw(g);
			drawForeground(g);
			//hp条
		drawAllRoleHpBars(g);
			// 显示选中战利品的名称
			LootDrop currLootDrop = playerRole
					.getLootTarget();
			// Label for the selected loot: a dark box as wide as the first name line, 20 px high,
			// 20 px above the drop's lifted position, with the text 24 px above.
			if (currLootDrop != null && currLootDrop.ready && currLootDrop.isPaused()) {
				int stringWidth = currLootDrop.nameLines[0].width;
				int curDropLeft = (int) (getOffsetX() + currLootDrop.posX);
				int curDropTop = (int) (getOffsetY() + currLootDrop.posY - currLootDrop.shine) - 20;
				// 画个阴影背景
				g.setColor(-1728053248);
				g.drawFrame(curDropLeft - (stringWidth >> 1), curDropTop,
						stringWidth, 20);
				// 画字
                if(currLootDrop.nameLines!=null){
                    int lx = (int) (getOffsetX() + currLootDrop.posX - (currLootDrop.nameLines[0].maxWidth >> 1));
                    int ly = (int) (getOffsetY() + currLootDrop.posY - currLootDrop.shine) - 24;
                    RichTextParser.drawRich(g, currLootDrop.nameLines, lx, ly);
                }
			}
            bagPanel.draw(g);
			drawRoleNames(g, (byte) 2);
			// 伤害飘血和文字飘血
			drawFloatingInfo(g);
			com.belromex.game.packets.StateManager.getInstance().handleEvent(g);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Drawn even when the scene drawing above failed.
		chatPanel.drawExtras(g);
		minimap.drawExtras(g);
		//绘制道具出场特效
		com.belromex.game.sence.goods.GoodsEffectManager.getInstance().drawAll(g, 245, 4);
		if(isVisible){
			minimapPanel.setVisible(true);
		}else{
			minimapPanel.setVisible(false);
		}
	}


    public static final int kind_Monster = 1;
    public static final int kind_Player = 2;
    public static final int ACTOR_TYPE_LOOT = 6;
    public static final int ACTOR_TYPE_PLAYER = 3;
    public static final int ACTOR_TYPE_MOB = 2;
    public static boolean sceneEnabled = true;
    public short areaId;
    public Image sceneImage;
    public boolean lowHpWarning;
    public int frameCount;
    public boolean sceneFlag;
    /** Set by SensorHandler once the device has moved. */
    public boolean passwordRemembered;
    public short mapKind;
    public boolean isDirty;
    // Flipped by the brightness toggle on the team button.
    public boolean isEm;
    public short targetPanelX;
    public short targetPanelY;
    public ArrayList sceneList = null;
    boolean showTeamPanel;

    /**
     * Non-buffered mode draws the tile map straight to the screen each frame. Buffered mode keeps
     * the map in backSprite, repaints it fully when gridReady is set, repaints only exposed strips
     * when isDirty is set, and blits a screen-sized window from it.
     */
    public void drawScene(Graphics g) {
        HudLayoutManager hudLayoutManager = HudLayoutManager.getInstance();
        int[] curavterplace = hudLayoutManager.viewBounds;
        if (!mapLoaded) {
            if (tileMap != null) {
                tileMap.draw(g, 0, 0, (int) -getOffsetX(), (int) -getOffsetY(), (screenWidth > mapWidthPixels) ? mapWidthPixels : screenWidth, (screenHeight > mapHeightPixels) ? mapHeightPixels : screenHeight, curavterplace);
            }
        } else {
            // A negative dx means the map is narrower than the buffer, e.g. map 600 and layer 928
            // give offsetX 164 and drawOffsetX (928 - 800) / 2 = 64.
            int dx = tileMap.width - layerWidth;
            int dy = tileMap.height - layerHeight;
            if (dx < 0) {
                offsetX2 = 0;
                bufferWidth = tileMap.width;
                offsetX = (short) (-dx >> 1);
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
            // isDirty is shared with updateProgressBar, which also clears it.
            if (isDirty == true && !gridReady) {
                // Swap the two back buffers and redraw only the newly exposed strips
                Image image = this.backBuffer;
                this.backBuffer = backSprite;
                backSprite = image;
                // The new front buffer is cleared and the whole layer drawn into it before the
                // strips are drawn.
                Graphics graphics = backSprite.getGraphics();
                graphics.setColor(0x000000);
                graphics.drawFrame(0, 0, layerWidth, layerHeight);
                tileMap.draw(graphics, 0, 0, (int) offsetX2, (int) offsetY2, layerWidth, layerHeight, curavterplace);
                int srcX = 0;
                int dstX = 0;
                int keepWidth = 0;
                // When scrollLimitX exceeds offsetX2, the strip to redraw is scrollLimitX -
                // offsetX2 wide at the left edge. Example: layerWidth 1000, scrollLimitX 120 and
                // offsetX2 100 give a 20-pixel strip at x 0, dstX 20 and keepWidth 980 reusable
                // columns starting at srcX 0.
                if (scrollLimitX > offsetX2) {
                    srcX = 0;
                    dstX = (int) (scrollLimitX - offsetX2);
                    keepWidth = (int) (offsetX2 + layerWidth - scrollLimitX);
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, (int) (scrollLimitX - offsetX2), bufferHeight, curavterplace);
                } else {
                    // Opposite case: scrollLimitX 100 and offsetX2 130 give srcX 30 and keepWidth
                    // 970. The 30-pixel strip is drawn at x keepWidth + offsetX from map column
                    // offsetX2 + keepWidth.
                    srcX = (int) (offsetX2 - scrollLimitX);
                    dstX = 0;
                    keepWidth = (int) (scrollLimitX + layerWidth - offsetX2);
                    // layerWidth - (layerWidth - keepWidth) reduces to keepWidth, so the strip
                    // starts right after the reused columns.
                    tileMap.draw(graphics, layerWidth - (layerWidth - keepWidth) + offsetX, offsetY, (int) (offsetX2 + keepWidth), (int) offsetY2, layerWidth - keepWidth, bufferHeight, curavterplace);
                }
                int srcY = 0;
                int dstY = 0;
                int keepHeight = 0;
                // Same split done vertically, with scale in the role scrollLimitX plays
                // horizontally; srcY, dstY and keepHeight mirror srcX, dstX and keepWidth.
                if (scale > offsetY2) {
                    srcY = 0;
                    dstY = (int) (scale - offsetY2);
                    keepHeight = (int) (offsetY2 + layerHeight - scale);
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, bufferWidth, (int) (scale - offsetY2), curavterplace);
                } else {
                    srcY = (int) (offsetY2 - scale);
                    dstY = 0;
                    keepHeight = (int) (scale + layerHeight - offsetY2);
                    tileMap.draw(graphics, offsetX, layerHeight - (layerHeight - keepHeight) + offsetY, (int) offsetX2, (int) (offsetY2 + keepHeight), bufferWidth, layerHeight - keepHeight, curavterplace);
                }
                // Copies the keepWidth by keepHeight block both frames share from the old buffer at
                // srcX, srcY to dstX, dstY in the new one. After a move of a whole layer or more,
                // keepWidth or keepHeight is not positive and nothing is copied.
                if (keepWidth > 0 && keepHeight > 0) {
                    graphics.drawImageRegion(this.backBuffer, srcX, srcY, keepWidth, keepHeight, 0, dstX, dstY, 20);
                }
                isDirty = false;
            }
            if (gridReady) {
                Graphics graphics = backSprite.getGraphics();
                graphics.setColor(0x000000);
                graphics.drawFrame(0, 0, layerWidth, layerHeight);
                try {
                    tileMap.draw(graphics, offsetX, offsetY, (int) offsetX2, (int) offsetY2, bufferWidth, bufferHeight, curavterplace);
                } catch (Exception e) {
                    // A failed full repaint is ignored and the flags still clear.
                    String s = e.toString();
                }
                isDirty = false;
                gridReady = false;
            }
            // Blits the screen-sized window starting at drawOffsetX, accel.
            if (backSprite != null && mapLoaded) {
                g.drawImageRegion(backSprite, (int) (drawOffsetX), (int) (accel), screenWidth, screenHeight, 0, 0, 0, 20);
            }
        }
    }

    /**
     * Draws labels for loot in layer 1: all dark boxes first, then all names, so no box covers
     * another drop's name. Only ready, visible, landed drops are labelled.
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
                if (loot.isHidden() || !loot.isLanded()) {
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
                if (loot.isHidden() || !loot.isLanded()) {
                    continue;
                }
                if (loot.nameLines == null) {
                    continue;
                }
                int nameX = (int) (getOffsetX()
                        + loot.posX - (loot.nameLines[0].maxWidth >> 1));
                int nameY = (int) (getOffsetY() + loot.posY) - 24;
                // Label state 0 and 1 draw nameLines with the flag false or true; state 2 draws
                // nameLinesPlain.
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

    /**
     * Draws the HUD over the map: move marker, joystick, target and own bars, leader icon, bottom
     * bar, low-HP overlay, team bars, mode 5 banner, bars of locked roles, mission arrows, overlay
     * map and robot HUD.
     */
    public void drawForeground(Graphics g) {
        drawMoveMarker(g);
        GameController gamecontroller = GameController.getInstance();
        if (gamecontroller.dragEnabled) {
            // The joystick base sits at (120, screenHeight - 160).
            int actualOffsetX = 120;
            int actualOffsetY = screenHeight - 160;
            if (!gamecontroller.getDragTracker().isActive()) {
                // Writes 96 into the base sprite while not dragging; 255 is written back after
                // drawing.
                GameUtils.writeUnsignedByte(joystickBaseAnim.getSprite(), 96);
            }
            joystickBaseAnim.draw(g, actualOffsetX, actualOffsetY, null);
            // Direction -1 centres the knob; -2 draws it at the tracker's offsets as screen
            // coordinates; otherwise the offsets move it from the base.
            if (gamecontroller.getDragTracker().getDirection() == -1) {
                joystickKnobAnim.draw(g, actualOffsetX, actualOffsetY, null);
            } else if (gamecontroller.getDragTracker().getDirection() == -2) {
                joystickKnobAnim.draw(g, gamecontroller.getDragTracker().offsetX,
                        gamecontroller.getDragTracker().offsetY, null);
            } else {
                actualOffsetX
                        += gamecontroller.getDragTracker().offsetX;
                actualOffsetY
                        += gamecontroller.getDragTracker().offsetY;
                joystickKnobAnim.draw(g, actualOffsetX, actualOffsetY, null);
            }
            GameUtils.writeUnsignedByte(joystickBaseAnim.getSprite(), 255);
        }
        if (playerRole.hasTarget()) {
            Role c = playerRole.getTargetRole();
            int targetX = (int) (getOffsetX() + c.posX);
            int targetY = (int) (getOffsetY() + c.posY);
            // Only other players get the target panel; monsters get an HP bar over them and timed
            // roles (typeId 8) a small bar.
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

        // When createFromScene returns a role, the hero's own bars are drawn at the same panel
        // position.
        PlayerRole self = playerRole.createFromScene();
        if (self != null) {
            drawUnitBars(g, self, targetPanelX, targetPanelY);
        }

        drawLeaderIcon(g);
        drawBottomBar(g);
        drawLowHpOverlay(g);
        drawTeamBars(g);
        drawTopBanner(g);

        for (Long roleId : (ArrayList<Long>) playerRole.lockedIds) {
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
        playerRole.getRobotController().render(g);
    }

    /**
     * Draws text above the hero, loot labels, target and locked-role names, the mode 5 timer and
     * team names.
     */
    public void drawFloatingInfo(Graphics g) {
        GameController gc = GameController.getInstance();
        Context context = AppConfig.getContext();

        // Newest line nearest the hero: drawn from 128 px above it, going up 18 px per line. The
        // markers list below starts at the same point.
        if (!GameUtils.isEmptyOrNull(blueMessages)) {
            int baseX = (int) (getOffsetX() + playerRole.posX);
            int y = (int) (getOffsetY() + playerRole.posY - 128);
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

        if (playerRole.hasTarget()) {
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
            // With no target the panel shows the hero's own name and level.
            PlayerRole self = playerRole.createFromScene();
            if (self != null) {
                drawLevelBadge(g, self, targetPanelX, targetPanelY);
            }
        }

        for (Long roleId : (ArrayList<Long>) playerRole.lockedIds) {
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

    /**
     * Newest notice first, from screenHeight - 209 downward 18 px apart, e.g. 480 gives 271, 289,
     * 307.
     */
    public void drawTopMessages(Graphics g) {
        int y;
        if (!GameUtils.isEmptyOrNull(effects)) {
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

    /**
     * Mode 5: the vs image centred 8 px from the top and, while a banner runs, a 32 px strip at a
     * quarter of the screen height.
     */
    private void drawTopBanner(Graphics g) {
        if (GameController.getInstance().gameMode == 5) {
            GameController gc = GameController.getInstance();
            int bx = screenWidth - vsImage.getWidth() >> 1;
            int by = 1 * 8;
            g.drawImage(vsImage, bx, by, 0x14);
            if (bannerId != -1) {
                int offsetY = screenHeight / 4;
                g.setColor(0x88224488);
                g.drawFrame(0, offsetY, screenWidth, 32);
            }
        }
    }

    /**
     * Mode 5: names of living players in the two side lists, the scrolling banner and an m:ss time
     * under the vs image.
     */
    private void drawTimerPanel(Graphics g) {
        if (GameController.getInstance().gameMode == 5) {
            GameController gc = GameController.getInstance();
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
                g.drawText(logBuffer.toString(), bannerX, offsetY + 16, 3);
            }

            int bx = screenWidth - vsImage.getWidth() >> 1;
            int tx = bx + (vsImage.getWidth() >> 1);
            int ty = (1 * 8) + vsImage.getHeight();
            g.setTextSize(18.0f);
            g.setColor(0xFFFFFFFF);
            // Remaining time in seconds, shown as m:ss
            long time = (gc.selectedIndex - ((System.currentTimeMillis() - gc.lastSelectTime) / 1000));
            if (time < 0) time = 0;
            textBuffer.append(time / 60);
            long seconds = time % 60;
            if (seconds == 0) {
                textBuffer.append(":00");
            } else if (seconds < 10) {
                textBuffer.append(":0").append(seconds);
            } else {
                textBuffer.append(":").append(seconds);
            }
            ty -= vsImage.getHeight() >> 1;
            g.setTextSize(16.0f);
            g.setColor(0xFF5AFC69);
            g.drawText(textBuffer.toString(), tx, ty, 3);
            textBuffer.setLength(0);
        }
    }

    /**
     * Name at x + 63 and level at x + 50, both 39 px down; a level of 0 is not drawn.
     */
    public void drawLevelBadge(Graphics g, PlayerRole player, int x, int y) {
        g.setColor(player.getNameColor());
        g.setTextSize(16.0f);
        g.drawText(player.owner.roleBase.name, x + 63, y + 39, 20);
        if (player.getLevel() != 0) {
            g.drawText(String.valueOf(player.getLevel()), x + 50, y + 39, 17);
        }
    }

    /**
     * target must be a PlayerRole. HP fill is hp * 64 / capacity / 64, whole 64ths of full width,
     * e.g. 500 of 1000 gives 32/64; MP divides by getHpAtLevel.
     */
    public void drawUnitBars(Graphics g, Role target, int x, int y) {
        headBgAnim.draw(g, x, y, null);
        if (x > 100) {
            // The mode icon shows only when the panel is more than 100 px from the left.
            auraEffect.draw(g, x + 135, y - 3, null);
        }
        PlayerRole unit = (PlayerRole) target;
        unit.bodyAnim.draw(g, x - 1, y + 8, null);
        headLevelAnim.draw(g, x + 39, y + 39, null);
        AffineTransform transform = GameUtils.getScaleTransform(target.getHp() * 64 / target.getHpCapacity() / 64.0f, 1.0f);
        headBarAnim3.draw(g, x + 66, y + 19, transform);
        transform = GameUtils.getScaleTransform(target.getMp() * 64 / target.getHpAtLevel() / 64.0f, 1.0f);
        selectEffect.draw(g, x + 66, y + 32, transform);
    }

    /**
     * A 640 px bar centred at the bottom, hidden by script flag 1. Fill is regenValue * 640 /
     * maxTimeout in long arithmetic, e.g. 300 of 1200 gives 160 px.
     */
    private void drawBottomBar(Graphics g) {
        ScriptRunner script = ScriptRunner.getInstance();
        if (script.isFlagSet(1)) {
            return;
        }
        int fillWidth = (int) ((long) playerRole.regenValue * 640L / playerRole.maxTimeout);
        int x = screenWidth - 640 >> 1;
        int y = screenHeight - 5;
        AffineTransform transform = GameUtils.getScaleTransform(640 / 32.0f, 1.0f);
        headBarAnim5.draw(g, x, y, transform);
        if (playerRole.regenValue > 0) {
            // The fill sprite scales from 13 px, the background from 32 px.
            transform = GameUtils.getScaleTransform(fillWidth / 13.0f, 1.0f);
            headBarAnim8.draw(g, x, y, transform);
        }
        // Nine dividers, 64 px apart starting 64 px in.
        x += 64;
        for (int i = 0; i < 9; i++) {
            headBarAnim9.draw(g, x, y, null);
            x += 64;
        }
        // After the loop x is the bar start plus 640, so x - 640 is the start: the left cap goes
        // there and the right cap at screenWidth minus the start, e.g. screen 800 gives 80 and
        // 720.
        headBarAnim6.draw(g, x - 640, y, null);
        x = screenWidth - (x - 640);
        headBarAnim7.draw(g, x, y, null);
    }

    /**
     * Name 121 px above the role's foot (96 + 25), spare text 19 px higher; none in mode 5, and
     * color 0 means white.
     */
    private void drawNameLabel(Graphics g, Role role, int color) {
        int x = (int) (getOffsetX() + role.posX);
        int y = (int) (getOffsetY() + role.posY - 96);
        if (GameController.getInstance().gameMode == 5) {
            return;
        }
        g.setTextSize(16.0f);
        if (color == 0) {
            color = 0xFFFFFFFF;
        }
        y -= 1 * 25;

        String name = decorateName(g, role, role.owner.roleBase.name);
        g.setColor(color);
        g.drawText(name, x, y, 17);
        if (role.spareTextA != null && !role.spareTextA.equals("")) {
            y -= 19;
            g.setColor(0xFFFFFFFF);
            g.drawText(role.spareTextA, x, y, 17);
        }
    }

    /**
     * Team leaders and members get a role prefix from string resources; other players with
     * showFlag get a third.
     */
    private String decorateName(Graphics g, Role c, String name) {
        if (c instanceof PlayerRole && ((PlayerRole) c).faceType == 1) {
            name = AppConfig.getContext().getString(R.string.TeamLeader) + " " + name;
        } else if (c instanceof PlayerRole && ((PlayerRole) c).faceType == 2) {
            name = AppConfig.getContext().getString(R.string.TeamMember) + " " + name;
        } else if (c instanceof PlayerRole) {
            PlayerRole p = (PlayerRole) c;
            if (p.showFlag) {
                name = AppConfig.getContext().getString(R.string.pause_Friend) + " " + name;
            }
        }
        return name;
    }

    /**
     * Team icon 13 px left and 168 px above the hero, 19 px higher with spare text;
     * confirmTeamAnim2 while the team panel is enabled, else confirmTeamAnim while teamWindow is
     * dirty.
     */
    private void drawLeaderIcon(Graphics g) {
        int x = (int) (getOffsetX() + playerRole.posX - 1 * 13);
        int y = (int) (getOffsetY() + playerRole.posY - 96) - 1 * 72;
        if (playerRole.spareTextA != null && !playerRole.spareTextA.equals("")) {
            y -= 19;
        }
        if (effectManager != null && effectManager.enabled) {
            confirmTeamAnim2.draw(g, x, y, null);
        } else if (teamWindow.dirtyFlag) {
            confirmTeamAnim.draw(g, x, y, null);
        }
    }

    /**
     * Scales the 512 by 256 overlay to the screen.
     */
    private void drawLowHpOverlay(Graphics g) {
        if (lowHpWarning) {
            AffineTransform transform = GameUtils.getScaleTransform(
                    screenWidth / 512.0f, screenHeight / 256.0f);
            dangerBloodAnim.draw(g, screenWidth >> 1, screenHeight >> 1, transform);
        }
    }

    /**
     * At half HP or less sets the warning and frameCount = 255 - hp * 350 / maxHp, e.g. 400 of
     * 1000 gives 115 and 0 HP gives 255; maxHp must not be 0.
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

    /**
     * One row per team member other than the hero, 50 px apart from y 208.
     */
    private void drawTeamBars(Graphics g) {
        if (effectManager == null || !showTeamPanel) {
            return;
        }
        ArrayList<MenuItem2> list = effectManager.memberList.getItems();
        for (int i = 0; i < list.size(); ++i) {
            PlayerActor actor = (PlayerActor) list.get(i).getData();
            if (actor == null) {
                continue;
            }
            if (isMyRole(actor.roleId)) {
                continue;
            }

            int y = i * 50 + getSceneId();
            // Draw Frame
            auraEffects[0].draw(g, 68, y, null);
            // Professions 1 and 2 have their own logos; any other value uses the third.
            if (actor.profession == 1) {
                auraEffects[1].draw(g, 34, y - 16, null);
            } else if (actor.profession == 2) {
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
                headBarAnim3.draw(g, 69, y + 2, transform);
            }

            // Draw MP
            int mpW = 63 * actor.mp / actor.maxmp;
            if (actor.direction == 1) {
                g.setColor(0xFF888888);
                g.drawFrame(69, y + 6 + 4, mpW, 6);
            } else {
                AffineTransform transform = GameUtils.getScaleTransform(mpW / 64.0f, 1.0f);
                selectEffect.draw(g, 69, y + 6 + 4, transform);
            }
        }
    }

    /**
     * A member on another map gets a far note and a white name; direction 4 draws the name red.
     * The leader's name takes the TeamLeader prefix.
     */
    private void drawTeamNames(Graphics g) {
        if (effectManager == null || !showTeamPanel) {
            return;
        }
        Context context = AppConfig.getContext();
        g.setTextSize(16.0f);
        ArrayList<MenuItem2> list = effectManager.memberList.getItems();
        for (int i = 0; i < list.size(); ++i) {
            PlayerActor actor = (PlayerActor) list.get(i).getData();
            if (actor != null && !isMyRole(actor.roleId)) {
                int y = getSceneId() + i * 50;
                int color;
                if (actor.mapId != null
                        && GameController.getInstance().targetMapName != null
                        && !actor.mapId.equals(GameController.getInstance().targetMapName)) {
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

   // per-layer packed (x,y) dot coords

    // ======== Role sorting ========

    /**
     * Recursive in-place quicksort of actorsByKind[kind][left..right] by ascending getY2().
     */
    public void sortRoleRange(int kind, int left, int right) {
        if (right > left) {
            int mid = (left + right) >> 1;
            BaseRole pivot = actorsByKind[kind][mid];
            // A null at the pivot slot leaves this range unsorted; every other slot in range is
            // read, so the range must hold no nulls.
            if (pivot == null) {
                return;
            }
            short pivotY = pivot.getY2();
            int i = left;
            int j = right;
            // i only moves up to the pivot and j down to it, so each swap moves a pair across the
            // pivot's slot.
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

    /**
     * Sorts a layer's shown roles by ascending Y; drawn in array order, lower roles are drawn
     * later and overlap those above.
     */
    public void sortRoles(byte type) {
        if (type > 3 || type < 0) {
            return;
        }
        sortRoleRange(type, 0, actorCounts[type] - 1);
    }

    /**
     * Clears the marker 500 ms after lastEventId. In trackMode 1 viewCols and viewRows are screen
     * coordinates; otherwise tile coordinates converted through the camera.
     */
    private void drawMoveMarker(Graphics g) {
        if (lastEventId != -1L) {
            if (System.currentTimeMillis() - lastEventId > 500L) {
                viewCols = -1;
                viewRows = -1;
                lastEventId = -1L;
            }
            if (viewCols != -1) {
                if (GameController.trackMode == 1) {
                    footHaloAnim.draw(g, viewCols, viewRows, null);
                } else {
                    // convert map coords to screen coords with scene offset
                    int dt = (int) (getOffsetX() + Level.tileToPixelX(viewCols));
                    int dl = (int) (getOffsetY() + Level.tileToPixelY(viewRows));
                    footHaloAnim.draw(g, dt, dl, null);
                }
            }
        }
    }

    /**
     * Passing false clears the marker, with -1 meaning none.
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

    /**
     * Draws the halo at the tap for 500 ms, scaled 1.5 by 1.2.
     */
    private void drawClickMarker(Graphics g) {
        if (clickTime != -1L) {
            if (System.currentTimeMillis() - clickTime > 500L) {
                clickX = -1;
                clickY = -1;
                clickTime = -1L;
            }
            if (clickX != -1) {
                GameController controller = GameController.getInstance();
                short tx = clickX;
                short ty = clickY;
                AffineTransform tf = GameUtils.getTransform(magicHaloImage, 1.5F, 1.2F, tx, ty, true);
                g.drawImageTransformed(magicHaloImage, controller.clipRect, tf);
            }
        }
    }

    /**
     * Counts the non-null shown roles of a layer; 0 for an out-of-range layer.
     */
    public int countRoles(byte type) {
        int count = 0;
        if (type >= 0 && type <= 3) {
            for (int k = 0; k < actorCounts[type]; k++) {
                if (actorsByKind[type][k] != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Dots past 25 per layer are dropped.
     */
    private void addMinimapDot(int layer, int dx, int dy) {
        if (minimapCounts[layer] < 25) {
            int i = minimapCounts[layer];
            minimapPoints[layer][i << 1] = dx;
            minimapPoints[layer][(i << 1) + 1] = dy;
            minimapCounts[layer] = i + 1;
        }
    }

    // Quarter-scale overlay, shifted so the player's dot sits at the player's screen position.
    private void drawMinimap(Graphics g) {
        if (GameController.getInstance().minimapEnabled) {
            float offX = getOffsetX();
            float offY = getOffsetY();
            // cx is a quarter of the hero's screen x and xOff the other three quarters, so map
            // point p lands at p / 4 + xOff and the hero at its own screen x; e.g. hero at 400
            // gives cx 100 and xOff 300, and a point at 600 lands at 450.
            int cx = (int) (playerRole.posX + offX) >> 2;
            int cy = (int) (playerRole.posY + offY) >> 2;
            int xOff = (int) (playerRole.posX + offX) - cx;
            int yOff = (int) (playerRole.posY + offY) - cy;
            // The overlay spans a quarter screen each way from the hero, clipped to the screen.
            int right = Math.min(cx + xOff + (screenWidth >> 2), screenWidth);
            int bottom = Math.min(cy + yOff + (screenHeight >> 2), screenHeight);
            int left = Math.max(cx + xOff - (screenWidth >> 2), 0);
            int top = Math.max(cy + yOff - (screenHeight >> 2), 0);
            g.fillRect(left, top, right - left, bottom - top);
            g.setColor(1728053247);
            g.setLineWidth(4.0F);
            int k = 0;
            while (k < narrowEdges.size()) {
                int[] bounds = (int[]) narrowEdges.get(k);
                int r1 = ((int) (bounds[1] + offX) >> 2) + xOff;
                int b1 = ((int) (bounds[0] + offY) >> 2) + yOff;
                int l2 = ((int) (bounds[3] + offX) >> 2) + xOff;
                int t2 = ((int) (bounds[2] + offY) >> 2) + yOff;
                if ((l2 >= left && l2 <= right && t2 >= top && t2 <= bottom) || (r1 >= left && r1 <= right && b1 >= top && b1 <= bottom)) {
                    g.drawRect(l2, t2, r1, b1);
                }
                k++;
            }
            g.setLineWidth(1.0F);
            g.setColor(-28429);
            for (float[] pt : (ArrayList<float[]>) dangerPoints) {
                int px = ((int) (pt[0] + offX) >> 2) + xOff;
                int py = ((int) (pt[1] + offY) >> 2) + yOff;
                if (px >= left && px <= right && py >= top && py <= bottom) {
                    g.clearRect(px - 12, py - 4, 24, 8);
                    g.clearRect(px - 4, py - 12, 8, 24);
                }
            }
            // Dots are rebuilt each frame from layer 2 only: NPCs (typeId 1) into dot layer 3,
            // typeId 2 into layer 1, other players into 2 or 0 by isDerived.
            for (int layer = 0; layer < 4; layer++) {
                minimapCounts[layer] = 0;
            }
            int roleIndex = 0;
            while (roleIndex < roleCounts[2]) {
                BaseRole role = roleGrid[2][roleIndex];
                int sx = ((int) (role.posX + offX) >> 2) + xOff;
                int sy = ((int) (role.posY + offY) >> 2) + yOff;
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
                g.setColor(keyCodes[layer]);
                for (int j = 0; j < minimapCounts[layer]; j++) {
                    g.drawFrame(minimapPoints[layer][j << 1] - 4, minimapPoints[layer][(j << 1) + 1] - 4, 8, 8);
                }
            }
            // The hero's own dot.
            g.setColor(-1996488705);
            g.drawFrame(cx + xOff - 4, cy + yOff - 4, 8, 8);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    // Loot drops (type 6): under layer, name labels grouped by item name, then over layer.
    private void drawNpcRoles(Graphics g, byte kind) {
        // nameGroups follows HashMap iteration, so the name groups draw in no fixed order.
        if (kind >= 0 && kind <= 4) {
            float offX = this.getOffsetX();
            float offY = this.getOffsetY();
            int count = this.actorCounts[kind];
            int i;
            BaseRole role;
            for (i = 0; i < count; ++i) {
                role = this.actorsByKind[kind][i];
                if (role.typeId == ACTOR_TYPE_LOOT) {
                    role.drawUnder(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }

            nameGroups.clear();

            for (i = 0; i < count; ++i) {
                role = this.actorsByKind[kind][i];
                if (role.typeId == ACTOR_TYPE_LOOT) {
                    LootDrop drop = (LootDrop) role;
                    nameGroups.put(drop.getLootInfo().getName(), Integer.valueOf(1));
                }
            }

            Iterator it = nameGroups.keySet().iterator();

            while (it.hasNext()) {
                String name = (String) it.next();

                for (i = 0; i < count; ++i) {
                    role = this.actorsByKind[kind][i];
                    if (role != null && role.typeId == ACTOR_TYPE_LOOT) {
                        LootDrop drop = (LootDrop) role;
                        if (drop.getLootInfo().getName().equals(name)) {
                            int x = (int) (role.posX + offX);
                            int y = (int) (role.posY + offY);
                            drop.drawTinted(g, x, y, !drop.isHidden());
                        }
                    }
                }
            }
            for (i = 0; i < count; ++i) {
                role = this.actorsByKind[kind][i];
                if (role != null && role.typeId == ACTOR_TYPE_LOOT) {
                    int x = (int) (role.posX + offX);
                    int y = (int) (role.posY + offY);
                    LootDrop drop = (LootDrop) role;
                    drop.drawLight(g, x, y);
                }
            }

        }
    }

    /**
     * All shadows first, then all bodies, so no shadow is drawn over another role's body; loot is
     * left to drawNpcRoles.
     */
    private void drawOtherRoles(Graphics g, byte kind) {
        if (kind >= 0 && kind <= 4) {
            float offX = getOffsetX();
            float offY = getOffsetY();
            int count = actorCounts[kind];

            int i;
            BaseRole role;
            for (i = 0; i < count; ++i) {
                role = actorsByKind[kind][i];
                if (role != null && role.typeId != ACTOR_TYPE_LOOT) {
                    role.drawUnder(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }

            for (i = 0; i < count; ++i) {
                role = actorsByKind[kind][i];
                if (role != null && role.typeId != ACTOR_TYPE_LOOT) {
                    role.draw(g, (int) (role.posX + offX), (int) (role.posY + offY));
                }
            }
            Logger.flush();
        }
    }

    /**
     * Per shown role: an unexpired name tag wins; otherwise NPCs get a name with an optional line
     * below and players a name label; monsters get none here.
     */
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
                if (r.getNameTag() != null && !r.getNameTag().isExpired()) {
                    int ex = (int) (getOffsetX() + actor.posX);
                    int ey = (int) (getOffsetY() + actor.posY - 96.0F);
                    r.getNameTag().render(g, ex, ey);
                } else if (actor.typeId != ACTOR_TYPE_MOB) {
                    if (actor.typeId == 1) {
                        Fighter2 m = (Fighter2) actor;
                        // NPC labels rise 24 px above the effect offset, and 24 more when the
                        // extra line is present.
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
                        String name = m.owner.roleBase.name;
                        if (name == null) name = "";
                        g.setColor(0xFFFFFF00);
                        g.drawText(name, ax, labelY, 17);
                    } else if (actor.typeId == ACTOR_TYPE_PLAYER) {
                        PlayerRole p = (PlayerRole) actor;
                        int col;
                        if (isOwnRole(actor)) {
                            col = p.getNameColor();
                        } else {
                            // For other players a colour of -1 means none (0); their label is
                            // drawn only with a colour or when needsNameLabel says so.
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

    /**
     * True for derived players, shown titles or flags, or same-account players while the overlay
     * map is visible.
     */
    private boolean needsNameLabel(PlayerRole p) {
        GameController gc = GameController.getInstance();
        return p.isDerived()
                || p.showTitle
                || p.showFlag
                || (gc.minimapVisible && p.isSameAccount());
    }

    /**
     * Draws a selection ring only for the hero's current target: the monster ring for MonsterRole,
     * the NPC ring otherwise.
     */
    public void drawRoleMarker(Graphics g, int cx, int cy, Role role) {
        if (playerRole.getTargetId() == role.id) {
            if (role instanceof MonsterRole) {
                effectArray[1].draw(g, cx, cy, null);
            } else {
                effectArray[0].draw(g, cx, cy, null);
            }
        }
    }

    // ======== Scene teardown ========

    public void releaseBase() {
        GameController gc = GameController.getInstance();
        // On a same-map switch the scene is kept whole.
        if (gc.isSameMap()) return;

        // Releases map-wide state, then every role, then the per-map arrays and buffers;
        // initCollections and initMapCaches must run before the scene updates again.
        gc.getRoleTable().reset();
        MapTable.unload();
        DamageNumberCache.releaseAnimations();
        MissionManager2.getInstance().releaseWindows();
        initialized2 = false;

        // loadLevel builds a new tile map for the next map.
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
        gc.getDragTracker().releasePointer();

        // Open windows in windowList are asked to close.
        hideAllWidgets();

        if (narrowEdges != null) {
            narrowEdges.clear();
            narrowEdges = null;
        }

        gc.miniGame.setState((byte) 0);

        if (playerRole != null) {
            playerRole.resetStatus();
        }
        // A shake cut short leaves the camera at its rest position.
        if (moveSteps > 0) {
            moveSteps = 0;
            setCameraX(baseX);
            setCameraY(baseY);
        }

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
                                monster.release();
                                break;
                            }
                            case 2: {
                                MonsterRole npc = (MonsterRole) actor;
                                npc.release();
                                break;
                            }
                            case 3: {
                                // The hero object is kept for the next map (addOwnRole reuses
                                // GameController.hero), so it is only stopped.
                                if (isOwnRole(actor)) {
                                    RoleActor myself = (RoleActor) actor;
                                    myself.stopAction();
                                } else {
                                    PlayerRole pr = (PlayerRole) actor;
                                    pr.release();
                                }
                                break;
                            }
                            case 4:
                                break;
                            case 5: {
                                PositionKey pk = (PositionKey) actor;
                                pk.release();
                                break;
                            }
                            case 6: {
                                LootDrop drop = (LootDrop) actor;
                                drop.release();
                                droppedItems.remove(actor);
                                break;
                            }
                            case 8: {
                                TimedRole summon = (TimedRole) actor;
                                // startTime holds the owner's role id here, as in drawRoleName;
                                // the hero's own summons are kept.
                                if (!isMyRole(summon.startTime)) {
                                    summon.release();
                                }
                                break;
                            }
                            default:
                                actor.release();
                                break;
                        }
                    }
                }
            }
            // Nulling the array makes initMapCaches build fresh maps.
            roleMaps = null;
        }

        // These arrays are made again by initCollections.
        actorCounts = null;
        actorsByKind = null;
        roleCounts = null;
        roleGrid = null;

        if (fightingRoles != null) {
            fightingRoles.clear();
        }
        fightingRoles = null;
        minimapCounts = null;
        minimapPoints = null;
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

        // The back buffers are released; setupMap makes new ones.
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
        lootPending = false;
        lastEventId = -1L;
        clickTime = -1L;

        // The open menus are asked to close.
        if (actionPanel != null) {
            actionPanel.requestClose();
        }
        if (infoPanel != null) {
            infoPanel.requestClose();
        }
        if (actionButton != null) {
            actionButton.requestClose();
        }
        if (consignmentTabs != null) {
            consignmentTabs.requestClose();
        }

        HudLayoutManager.getInstance().closeBigWindows();
        ResAsynManager.getInstance().flushQueue();
        StateManager.getInstance().releaseData();
        ScriptRunner.getInstance().dispose();
    }

	private static final int MAX_NOTIFY = 3;

	public static final byte GREEN_RELATION = 0;

	public static final byte NORMAL_RELATION = 1;

	public long lastMenuTime;

	public short mapIndex;

	public boolean suspended;

	private int tickCount;

	/**
	 * Full teardown: releaseBase, then sprites, tables, room controllers and every widget. Nulling
	 * itemMap, effectMap, nameCache, attPageBgWindow and closeButtonAnim makes the next load read
	 * the tables, rebuild the caches, build the windows and run loadUi in full.
	 */
	public void release() {
		releaseBase();
		if (animBackground != null) {
			animBackground.dispose();
			animBackground = null;
		}
		if (animForeground != null) {
			animForeground.dispose();
			animForeground = null;
		}
		if (confirmTeamAnim != null) {
			confirmTeamAnim.dispose();
			confirmTeamAnim = null;
		}
		if (kingTokenAnim != null) {
			kingTokenAnim.dispose();
			kingTokenAnim = null;
		}
		if (confirmTeamAnim2 != null) {
			confirmTeamAnim2.dispose();
			confirmTeamAnim2 = null;
		}
		if (goodsMap != null) {
			goodsMap.clear();
			goodsMap = null;
		}
		if (itemMap != null) {
			itemMap.clear();
			itemMap = null;
		}
		if (effectMap != null) {
			effectMap.clear();
			effectMap = null;
		}
		if (roomListManager != null) {
			roomListManager.close();
			roomListManager.rooms.clear();
			roomListManager = null;
		}
		if (roomCreateController != null) {
			roomCreateController.dispose();
			roomCreateController = null;
		}
		if (roomReadyController != null) {
			roomReadyController.disposeAll();
			roomReadyController = null;
		}
		if (cacheLoader != null) {
			cacheLoader.release();
			cacheLoader = null;
		}
		if (roomListController != null) {
			roomListController.destroy();
			roomListController.rooms.clear();
			roomListController = null;
		}
		if (roomState != null) {
			roomState.release();
			roomState.items.clear();
			roomState = null;
		}
		if (roomWaitController != null) {
			roomWaitController.release();
			roomWaitController = null;
		}
		// Widgets go first; the references below point at widgets it just removed.
		WidgetManager.getInstance().destroyAll();
		// their sprites are gone with them: loadUi makes the HUD buttons again for the next map,
		// and createWindows, which builds once, the windows
		btnMenu = btnShop = btnRank = btnFriend = btnMail = btnAttack = btnChat = btnGuild = baseWindow = null;
		// the shared notice popup too (loadUi's ensureCreated makes it anew)
		NoticePopup.instance = null;
		mainMenu = null;
		miniMap = null;
		buffPanel = null;
		mapButtonWindow = null;
		attPageBgWindow = null;
		if (headBarAnim5 != null) {
			headBarAnim5.dispose();
			headBarAnim5 = null;
		}
		if (headBarAnim8 != null) {
			headBarAnim8.dispose();
			headBarAnim8 = null;
		}
		if (selectEffect != null) {
			selectEffect.dispose();
			selectEffect = null;
		}
		if (buffEffect != null) {
			buffEffect.dispose();
			buffEffect = null;
		}
		if (headBarAnim6 != null) {
			headBarAnim6.dispose();
			headBarAnim6 = null;
		}
		if (headBarAnim7 != null) {
			headBarAnim7.dispose();
			headBarAnim7 = null;
		}
		if (headBarAnim2 != null) {
			headBarAnim2.dispose();
			headBarAnim2 = null;
		}
		if (headBarAnim9 != null) {
			headBarAnim9.dispose();
			headBarAnim9 = null;
		}
		if (headBarAnim3 != null) {
			headBarAnim3.dispose();
			headBarAnim3 = null;
		}
		if (debuffEffect != null) {
			debuffEffect.dispose();
			debuffEffect = null;
		}
		if (orangeNumberImage != null) {
			orangeNumberImage.release();
			orangeNumberImage = null;
		}
		if (greenNumberImage != null) {
			greenNumberImage.release();
			greenNumberImage = null;
		}
		if (redNumberImage != null) {
			redNumberImage.release();
			redNumberImage = null;
		}
		if (blueNumberImage != null) {
			blueNumberImage.release();
			blueNumberImage = null;
		}
		if (joystickBaseAnim != null) {
			joystickBaseAnim.dispose();
			joystickBaseAnim = null;
		}
		if (joystickKnobAnim != null) {
			joystickKnobAnim.dispose();
			joystickKnobAnim = null;
		}
		if (footHaloAnim != null) {
			footHaloAnim.dispose();
			footHaloAnim = null;
		}
		if (auraEffects != null) {
			for (int i = 0; i < 4; i++) {
				if (auraEffects[i] != null) {
					auraEffects[i].dispose();
					auraEffects[i] = null;
				}
			}
			auraEffects = null;
		}
		effectManager = null;
		if (closeButtonAnim != null) {
			closeButtonAnim.dispose();
			closeButtonAnim = null;
		}
		if (nameCache != null) {
			nameCache.clear();
			nameCache = null;
		}
		if (buffCache != null) {
			buffCache.clear();
			buffCache = null;
		}
		// Pooled effects have their images disposed; pooled drops are released.
		if (monsterSpawnList != null) {
			while (monsterSpawnList.size() > 0) {
				Cooldown entry = (Cooldown) monsterSpawnList.get(0);
				monsterSpawnList.remove(0);
				if (entry != null && entry.image != null) {
					entry.image.dispose();
					entry.image = null;
				}
			}
			monsterSpawnList = null;
		}
		if (dropList != null) {
			while (dropList.size() > 0) {
				LootDrop drop = (LootDrop) dropList.get(0);
				dropList.remove(0);
				if (drop != null) {
					drop.release();
				}
			}
			dropList = null;
		}
		if (npcSpawnList != null) {
			while (npcSpawnList.size() > 0) {
				npcSpawnList.remove(0);
			}
			npcSpawnList = null;
		}
		if (effectArray != null) {
			for (int i = 0; i < effectArray.length; i++) {
				if (effectArray[i] != null) {
					effectArray[i].dispose();
					effectArray[i] = null;
				}
			}
			effectArray = null;
		}
		if (goodsDescBgAnim != null) {
			goodsDescBgAnim.dispose();
			goodsDescBgAnim = null;
		}
		if (dangerBloodAnim != null) {
			dangerBloodAnim.dispose();
			dangerBloodAnim = null;
		}
		if (headLevelAnim != null) {
			headLevelAnim.dispose();
			headLevelAnim = null;
		}
		if (auraEffect != null) {
			auraEffect.dispose();
			auraEffect = null;
		}
		if (directionArrowAnim != null) {
			directionArrowAnim.dispose();
			directionArrowAnim = null;
		}
		if (targetArrowAnim != null) {
			targetArrowAnim.dispose();
			targetArrowAnim = null;
		}
		if (targetArrowAnim2 != null) {
			targetArrowAnim2.dispose();
			targetArrowAnim2 = null;
		}
		if (longArrowAnim != null) {
			longArrowAnim.dispose();
			longArrowAnim = null;
		}
		if (magicHaloImage != null) {
			magicHaloImage.release();
			magicHaloImage = null;
		}
		if (vsImage != null) {
			vsImage.release();
			vsImage = null;
		}
		if (overlayImage != null) {
			overlayImage.release();
			overlayImage = null;
		}
		if (skillProcessor != null) {
			// The skill processor's list is cleared before it is dropped.
			skillProcessor.getProcessers().clear();
			skillProcessor = null;
		}
		// blockMap and blockRow stay: the scene is reused for the next map, and findNearestFreeTile
		// fills them in place.
		// Goes false only after everything above has been released.
		initialized = false;
		// The info panel is closed and dropped last.
		if (infoPanel != null) {
			infoPanel.requestClose();
			infoPanel = null;
		}
		FunctionTipManager.getInstance().clearTipWindow();
	}

	/**
	 * Uses the role's stored rect, not computeRect; a role without one counts as off screen.
	 */
	public boolean isOnScreen(BaseRole role) {
		boolean isOnScreen = true;
		if (role.rect != null) {
			short[] data = role.rect;
			float adjustX = data[0] + getOffsetX();
			float adjustY = data[1] + getOffsetY();
			isOnScreen = adjustX + data[2] > 0 && adjustX < screenWidth
					&& adjustY + data[3] > 0 && adjustY < screenHeight;
		} else {
			isOnScreen = false;
		}

		return isOnScreen;
	}

	/**
	 * Advances the HUD animations every frame; the selection rings only advance while the hero has
	 * the defend status. All four team sprites must exist, as loadUi makes them.
	 */
	private void updateElements() {
		headBarAnim5.play();
		headBarAnim8.play();
		selectEffect.play();
		buffEffect.play();
		headBarAnim6.play();
		headBarAnim7.play();
		headBarAnim2.play();
		headBarAnim9.play();
		headBarAnim3.play();
		debuffEffect.play();
		auraEffect.play();
		auraEffect.update();

		headBgAnim.play();
		headLevelAnim.play();
		if (playerRole.hasExStatus(ExStatusType.defend)) {
			effectArray[0].play();
			effectArray[0].update();
			effectArray[1].play();
			effectArray[1].update();
		}
		for (int i = 0; i < 4; i++) {
			auraEffects[i].play();
			auraEffects[i].update();
		}
		closeButtonAnim.play();
		goodsDescBgAnim.play();
		if (animBackground != null) {
			animBackground.play();
		}

		if (animForeground != null) {
			animForeground.play();
		}
	}

	/**
	 * Coordinates are tiles: returns ready drops whose coords {row, column} match (mouseY,
	 * mouseX), as pickUpNearbyLoot passes them.
	 */
	public ArrayList getRolesAt(int mouseX, int mouseY) {
		ArrayList selectedRoles = new ArrayList<>();
		for (LootDrop drop : (ArrayList<LootDrop>) droppedItems) {
			if (drop.ready && drop.coords[1] == mouseX
					&& drop.coords[0] == mouseY) {
				selectedRoles.add(drop);
			}
		}
		return selectedRoles;
	}

	/**
	 * Adds a world message with an empty sender, channel -1 and no id.
	 */
	public void sendMessage(String message) {
		GameController.getInstance().worldView.addMessageTo(
				"", (byte) -1, message, -1L, "");
	}

	/**
	 * Only layers 2 and 1; getActorById searches all four.
	 */
	public Role getRoleById(long id) {
		Role actor = (Role) roleMaps[2].get(id);
		if (actor == null) {
			actor = (Role) roleMaps[1].get(id);
		}
		return actor;
	}

	public BaseRole getActorById(long id) {
		BaseRole actor = null;
		if (roleMaps != null) {
			for (ConcurrentHashMap map : roleMaps) {
				if (map != null) {
					actor = (BaseRole) map.get(id);
					if (actor != null) {
						break;
					}
				}
			}
		}
		return actor;
	}

	/**
	 * Self is normal. In mode 5, players on the current side's list (cooldownStarts when stateFlag
	 * is 0, else cooldownEnds) are normal and others green; other modes give -1.
	 */
	public byte getRelation(long keyCode) {
		byte relation = NORMAL_RELATION;
		if (isMyRole(keyCode)) {
			relation = NORMAL_RELATION;
		} else {
			GameController controller = GameController.getInstance();
			if (controller.gameMode == 5) {
				long uids[] = null;
				if (controller.stateFlag == 0) {
					uids = controller.cooldownStarts;
				} else {
					uids = controller.cooldownEnds;
				}
				int count = uids.length;
				for (int i = 0; i < count; i++) {
					if (uids[i] == keyCode) {
						return NORMAL_RELATION;
					}
				}
				relation = GREEN_RELATION;
			} else {
				relation = -1;
			}
		}
		return relation;
	}

	public void drawOverlay(final Graphics g, int offsetX, int offsetY) {
		closeButtonAnim.draw(g, offsetX, offsetY, null);
	}

	/**
	 * Keeps the newest three, e.g. a fourth notice drops the oldest.
	 */
	public void addNotice(String message) {
		TimedEntry entry = new TimedEntry();
		entry.label = message;
		entry.startTime = System.currentTimeMillis();
		effects.add(entry);
		if (effects.size() > MAX_NOTIFY) {
			effects.remove(0);
		}
	}

	/**
	 * No cap here; removeExpiredEffects prunes expired lines.
	 */
	public void addChatMessage(String message) {
		TimedEntry entry = new TimedEntry();
		entry.label = message;
		entry.startTime = System.currentTimeMillis();
		blueMessages.add(entry);
	}

	/**
	 * Background at the point, text 16 px right and 40 px above.
	 */
	public void drawEffectsAbove(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		goodsDescBgAnim.draw(g, sx, sy, null);
		RichTextParser.drawRich(g, messageLines, sx +16, sy -40);
	}

	/**
	 * Same, with the text 20 px below.
	 */
	public void drawEffectsBelow(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		goodsDescBgAnim.draw(g, sx, sy, null);
		RichTextParser.drawRich(g, messageLines, sx +16, sy +20);
	}

	public void drawEffectBase(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		goodsDescBgAnim.draw(g, sx, sy, null);
	}

	public void drawEffectsOffset(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		RichTextParser.drawRich(g, messageLines, sx +16, sy -40);
	}

	/**
	 * role must be a TimedRole. Bar 34 px wide at the role's x - 18, 10 px above its sprite's top;
	 * fill hp * 34 / capacity, e.g. 250 of 1000 gives 8 px.
	 */
	public void drawRoleHpBar(Graphics g, Role role, int sx, int sy) {
		((TimedRole) role).idleAnims[((TimedRole) role).animState].getSprite().getFrameBounds(0, 0, null, colorTint);
		TimedRole actor = (TimedRole) role;
		int px = (int) (role.posX + getOffsetX());
		int py = (int) (role.posY + getOffsetY());
		int top = px - 18;
		int midTop = (int) (py + colorTint[1] - 10);
		g.setColor(-16777216);
		g.drawRect(top + 1, midTop + 1, 34 + 1, 3);

		int rate = actor.getHp() * 34 / actor.getHpCapacity();
		g.setColor(-65536);
		g.fillRect(top + 1, midTop + 1, rate, 2);
	}

	/**
	 * Name at the sprite's vertical middle; paused targets, normal, green (by side) and other
	 * relations each get their own colour.
	 */
	public void drawRoleName(Graphics g, Role actor, int posX, int posY) {
		TimedRole target = (TimedRole) actor;
		target.idleAnims[target.animState].getSprite().getFrameBounds(0, 0, null, colorTint);
		int px = (int) (actor.posX + getOffsetX());
		int py = (int) ((int) (actor.posY + getOffsetY()) + colorTint[1] + (colorTint[3] - colorTint[1]) / 2f);
		int color = -1;
		byte relation = getRelation(target.startTime);
		if (target.paused) {
			color = -10066177;
		} else if (relation == NORMAL_RELATION) {
			color = -1;
		} else if (relation == GREEN_RELATION) {
			if (GameController.getInstance().stateFlag == 0) {
				color = -16776961;
			} else {
				color = -65536;
			}
		} else {
			color = -256;
		}
		g.setTextSize(16.0F);
		g.setColor(color);
		g.drawText(actor.owner.roleBase.name, px, py, 33);
	}

	/**
	 * Name at the sprite's middle, highlighted when the monster is the hero's target.
	 */
	public void drawActorTitle(Graphics g, SmartActor actor, int posX, int posY) {
		((MonsterRole) actor).idleAnims[((MonsterRole) actor).animState].getSprite().getFrameBounds(0, 0, null, colorTint);
		MonsterRole monster = (MonsterRole) actor;
		posY = (int) (posY + colorTint[1] + (colorTint[3] - colorTint[1]) / 2f);
		if (monster.id == playerRole.getTargetId()) {
			g.setColor(-205957);
		} else {
			g.setColor(monster.color);
		}
		g.setTextSize(16.0F);
		g.drawText(monster.portraitName, posX, posY, 33);
	}

	/**
	 * 72 px when handleStateAttack is true, 36 otherwise; fill is (width - 2) times the HP
	 * fraction, e.g. 36 at half HP gives 17 px.
	 */
	public void drawActorHpBar(Graphics g, SmartActor actor, int posX, int posY) {
		((MonsterRole) actor).idleAnims[((MonsterRole) actor).animState].getSprite().getFrameBounds(0, 0, null, colorTint);
		MonsterRole monster = (MonsterRole) actor;
		int width = 0;
		if (monster.handleStateAttack()) {
			width = 72;
		} else {
			width = 36;
		}
		int top = posX - (width >> 1);
		int midTop = (int) (posY + colorTint[1] - 10);
		g.setColor(-16777216);
		g.drawRect(top + 1, midTop + 1, width - 1, 3);

		int rate = (int) ((width - 2)
				* (monster.getHp() * 1f / monster.getHpCapacity()));
		g.setColor(-65536);
		g.fillRect(top + 1, midTop + 1, rate, 2);
	}

	private void drawAllRoleHpBars(Graphics g) {
		// backgrounds first, then the filled parts on top
		int sx = 0;
		int sy = 0;
		Role actor;
		// Dead roles and roles without idle animations get no bar.
		for (int i = 0; i < fightingRoles.size(); i++) {
			actor = (Role) fightingRoles.get(i);
			if (actor.isDead()) {
				continue;
			}
			sx = (int) (actor.posX + getOffsetX());
			sy = (int) (actor.posY + getOffsetY());
			if (actor.idleAnims != null) {
				actor.idleAnims[actor.animState].getSprite().getFrameBounds(0, 0, null, colorTint);
				int left = sx - 18;
				int midY = (int) (sy + colorTint[1] - 10);
				g.setColor(-16777216);
				g.drawRect(left + 1, midY + 1, 34 + 1, 3);
			}
		}
		float rate;
		for (int i = 0; i < fightingRoles.size(); i++) {
			actor = (Role) fightingRoles.get(i);
			if (actor.isDead()) {
				continue;
			}
			sx = (int) (actor.posX + getOffsetX());
			sy = (int) (actor.posY + getOffsetY());
			if (actor.idleAnims != null) {
				actor.idleAnims[actor.animState].getSprite().getFrameBounds(0, 0, null, colorTint);
				int left = sx - 18;
				int midY = (int) (sy + colorTint[1] - 10);
				rate = actor.getHp() * 1f / actor.getHpCapacity();
				g.setColor(-65536);
				g.fillRect(left + 1, midY + 1, (int) (rate * 34), 2);
			}
		}
	}

	/**
	 * True when any listed window is visible.
	 */
	public boolean hasVisibleWidget() {
		for (ControlWidget widget : (ArrayList<ControlWidget>) windowList) {
			if (widget.isVisible()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Enables each visible window before asking it to close.
	 */
	public void hideAllWidgets() {
		if (windowList != null) {
			for (ControlWidget widget : (ArrayList<ControlWidget>) windowList) {
				if (widget.isVisible()) {
					widget.setDisabled(false);
					widget.requestClose();
				}
			}
		}
	}

	/**
	 * Closes every visible window except keep (compared with equals); NPC info panels and storage
	 * windows are flagged first. With keep null it acts like hideAllWidgets but needs windowList
	 * non-null.
	 */
	public void hideWidgetsExcept(Object keep) {
		if (keep == null) {
			for (ControlWidget widget : (ArrayList<ControlWidget>) windowList) {
				if (widget.isVisible()) {
					widget.setDisabled(false);
					widget.requestClose();
				}
			}
		} else {
			for (ControlWidget widget : (ArrayList<ControlWidget>) windowList) {
				if (widget.isVisible() && !keep.equals(widget)) {
					widget.setDisabled(false);
					if (widget instanceof NpcInfoPanel) {
						((NpcInfoPanel) widget).setSkipClose(true);
					} else if (widget instanceof PackageWidget2) {
						((PackageWidget2) widget).setVisible3(true);
					}
					widget.requestClose();
				}
			}
		}
	}

	/**
	 * Closes only windows that are both visible and disabled.
	 */
	public void hideClosableWidgets() {
		for (ControlWidget widget : (ArrayList<ControlWidget>) windowList) {
			if (widget.isVisible() && widget.isDisabled()) {
				widget.setDisabled(false);
				widget.requestClose();
			}
		}
	}

	/**
	 * Shows one queued item notice per frame; the template's level, quality, slot, count and price
	 * fill showNotice's kind, level, style, flag and param.
	 */
	private void processSpawnQueue() {
		ArrayList messages = GameController.getInstance().packetHandler.queuedActions;
		if (!messages.isEmpty()) {
			ItemTemplate msg = (ItemTemplate) messages.get(0);
			messages.remove(0);
			showNotice(msg.name, msg.attrs,
					msg.level, msg.quality, msg.slot,
					msg.count, msg.price);
		}
	}

	/**
	 * While isDirty is set, writes frameCount into the blood overlay's sprite and lowers it by 16
	 * each frame until under 16, e.g. 115 writes 115, 99, ..., 19, 3 and stops. The same flag
	 * drives drawScene's buffer swap.
	 */
	private void updateProgressBar() {
		if (isDirty) {
			GameUtils.writeUnsignedByte(
					dangerBloodAnim.getSprite(), frameCount);
			if (frameCount < 16) {
				isDirty = false;
			} else {
				frameCount = frameCount - 16;
			}
			dangerBloodAnim.play();
			dangerBloodAnim.update();
		}
	}

	/**
	 * menuPanel.selectedAction holds the chosen entry's string resource id, -1 for none. Handled
	 * entries reset it and return true; any other id stays set and returns false.
	 */
	private boolean handleMenuAction() {
		boolean navigate = false;
		GameController controller = GameController.getInstance();
		if (menuPanel.selectedAction != -1) {
			// 1 when offline play is enabled, sent with the logout.
			byte state = (byte) (menuPanel.isOfflineEnabled() ? 1 : 0);
			// Leaves the PvP copy before any logout.
			if (idleMode) {
				controller.sendRequest.sendLeavePvpCopy();
				idleMode = false;
			}
			switch (menuPanel.selectedAction) {
			case R.string.pause_exit_game:
				GameServerClient.getInstance().connect();
				controller.sendRequest.sendLogout(
						state);
				// Marks a reconnect and stops the network reader before exiting.
				controller.reconnecting = true;
				NetSession.readerStopped = true;
				lastMenuTime = System.currentTimeMillis();
				menuPanel.selectedAction = -1;
				navigate = true;
				if (AppState.isChannel259()) {
					controller.autoCheckPending = true;
					GameUtils.showTip(
							"更多精彩游戏<br>尽在游戏频道<br>g.10086.cn",
							R.string.ok, R.string.guild_exit);
				} else {
					controller.exitGame();
				}
				break;
			case R.string.pause_exit_select:
				controller.sendRequest.sendLogout(
						state);
				controller.reconnecting = true;
				// Back to role selection: pending message type 2 and the robot turned off.
				controller.setPendingMessage("", (byte) 2);
				RobotConfig.setEnabled(false);
				menuPanel.selectedAction = -1;
				navigate = true;
				break;
			case R.string.pause_exit_accounts:
				if (AppState.isUcChannel()) {
					GLUcwebLoginService.ucAccountSetting((android.app.Activity) AppConfig.getContext());
				} else if (AppState.isChannel258() || AppState.isChannel313()) {
					AppState.requestQuery();
					logout(state);
				} else {
					logout(state);
				}
				RobotConfig.setEnabled(false);
				menuPanel.selectedAction = -1;
				navigate = true;
				break;
			default:
				break;
			}
		}
		return navigate;
	}

	/**
	 * Reconnects, sends the logout and queues pending message type 1.
	 */
	public static void logout(byte offlineFlag) {
		GameController controller = GameController.getInstance();
		GameServerClient.getInstance().connect();
		controller.sendRequest.sendLogout(offlineFlag);
		controller.reconnecting = true;
		controller.setPendingMessage("", (byte) 1);
	}

	/**
	 * Fires the trigger point the player has stepped on.
	 */
	private void checkAutoTrigger() {
		// Only while visible, not skill-locked and moved from the stored position; triggers only
		// in the novice state, not during a map switch, and while the role with id 10000062 exists
		// and is visible, sending the door's target map name.
		if (playerRole.isVisible() && !playerRole.skillLocked
				&& (playerRole.getY() != lastKeyCode
						|| playerRole.getX() != lastPosX)) {
			ArrayList range = GameController.getInstance().packetHandler.rangeList;
			if (range != null && !autoMoving
					&& StateManager.getInstance().isNoviceState()) {
				for (Range range2 : (ArrayList<Range>) range) {
					if (range2 != null) {
						BaseRole monster = GameController.getInstance().getActor(10000062L);
						if (playerRole.getX() == range2.min
								&& playerRole.getY() == range2.max && monster != null && monster.isVisible()) {
							PacketSender.sendMessage(range2.minText, "", (byte) 11, 0);
							return;
						}
					}
				}
			}
		}
	}


	// 震屏：剩余步数为奇偶时交替偏移 8 像素，结束时回到基准位置
	private void stepShake() {
		// Example: moveSteps 4 gives offsets +8, -8, +8, -8, then the rest position; setCameraX
		// and setCameraY clamp each.
		if (moveSteps <= 0)
			return;
		int mag = (moveSteps % 2 == 0) ? 8 : -8;
		setCameraX(baseX + mag);
		setCameraY(baseY + mag);
		moveSteps--;
		if (moveSteps <= 0) {
			setCameraX(baseX);
			setCameraY(baseY);
		}
	}

	// 是否需要拾取周围的掉落
	public boolean lootPending;

	// 是否在 NPC 加入场景时随机播报提示
	private boolean tipsEnabled;

	// 为 true 时忽略地图块的锁定状态
	private boolean paused;

	/**
	 * Closed early: resets the OK text, finishes the mission and stops. Time up: swaps in the
	 * failure text, with braces turned into angle brackets, then does the same. Otherwise writes
	 * the whole seconds left, e.g. 10000 ms with 3500 gone shows "( 6 )".
	 */
	private void updateCountdown() {
		if (countdownSeconds != -1) {
			GameController game = GameController.getInstance();
			if (!game.messageBox.isVisible()) {
				game.messageBox.okButton.setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.button_ok));
				com.belromex.game.mission.MissionTask.finishMission();
				countdownSeconds = -1;
			} else if (System.currentTimeMillis() - countdownStart > countdownSeconds) {
				String message = AppConfig.getContext().getString(com.gartaro.legend.R.string.pve_notice_false).replace("{", "<")
						.replace("}", ">");
				game.messageBox.loadSprite(message);
				game.messageBox.okButton.setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.button_ok));
				com.belromex.game.mission.MissionTask.finishMission();
				countdownSeconds = -1;
			} else {
				long remain = (countdownSeconds - (System.currentTimeMillis() - countdownStart)) / 1000L;
				com.belromex.game.text.TextLine[] lines = game.messageBox.lines;
				((com.belromex.game.text.TextElement) lines[lines.length - 1].elements.get(0)).text = "( " + remain + " )";
			}
		}
	}

	// 拾取主角脚下及周围八格的掉落
	private void pickUpNearbyLoot() {
		// Runs only when requested and the robot is off or running the SensorGetLoot command.
		// Gathers drops on the hero's tile and the eight neighbours that are in bounds and
		// unblocked.
		if (lootPending && (!RobotConfig.isEnabled()
				|| ScriptRunner.getInstance().isCommandNamed("SensorGetLoot"))) {
			short x = playerRole.getX();
			short y = playerRole.getY();
			GameController.getInstance();
			ArrayList list = new ArrayList<>();
			list.addAll(getRolesAt((int) x, (int) y));
			for (int i = 0; i < 8; i++) {
				short tx = (short) (PathFinder.DIRECTIONS[i][0] + x);
				short ty = (short) (PathFinder.DIRECTIONS[i][1] + y);
				if (isInBounds(tx, ty) && !isBlocked(tx, ty)) {
					list.addAll(getRolesAt((int) tx, (int) ty));
				}
			}
			// The request ends after one try; if something was picked while the robot runs that
			// command, the script pauses.
			lootPending = pickUpLoot(list);
			if (lootPending && RobotConfig.isEnabled()
					&& ScriptRunner.getInstance().isCommandNamed("SensorGetLoot")) {
				ScriptRunner.getInstance().setPaused(true);
			}
			lootPending = false;
		}
	}

	public void tickCooldowns() {
		if (attackCooldown > 0) {
			attackCooldown--;
		}
		if (skillCooldown > 0) {
			skillCooldown--;
		}
		if (moveCooldown > 0) {
			moveCooldown--;
		}
		if (itemCooldown > 0) {
			itemCooldown--;
		}
	}

	/**
	 * Constant 208, used as the team panel's top y.
	 */
	public short getSceneId() {
		return 208;
	}

	// 优先复用空闲的公告框，没有时新建一个
	public void showNotice(String text, NpcOption[] params, byte kind, byte level, byte style, byte flag,
			short param) {
		// Picks the first hidden window in iconList; new windows join iconList and WidgetManager,
		// so the pool grows to the most windows shown at once.
		int i = 0;
		int reused;
		while (true) {
			if (i >= iconList.size()) {
				reused = 0;
				break;
			}
			ChoiceWindow dialog = (ChoiceWindow) iconList.get(i);
			if (dialog.isVisible()) {
				i++;
				continue;
			}
			dialog.layoutMode = kind;
			dialog.cancelIndex = style;
			dialog.hasCheckbox = flag;
			dialog.setTimeout(level);
			dialog.open(text, params);
			reused = 1;
			break;
		}
		if (reused == 0) {
			short[] pos = {(short) (AppConfig.getScreenWidth() - 396 >> 1), (short) (AppConfig.getScreenHeight() - 183 >> 1)};
			ChoiceWindow dialog = new ChoiceWindow("", pos, kind, style);
			dialog.layoutMode = kind;
			dialog.cancelIndex = style;
			dialog.hasCheckbox = flag;
			dialog.setTimeout(level);
			dialog.open(text, params);
			iconList.add(dialog);
			WidgetManager.getInstance().addWidget(dialog);
		}
	}

	// 放回对象池；池已满时返回 true
	public boolean recycleEffect(Cooldown effect) {
		// Pool of 8: the image is disposed and the effect restarted at 0 before pooling.
		boolean full = false;
		if (monsterSpawnList.size() < 8) {
			if (effect.image != null) {
				effect.image.dispose();
				effect.image = null;
			}
			effect.start(0);
			monsterSpawnList.add(effect);
		} else {
			full = true;
		}
		return full;
	}

	/**
	 * Reuses the oldest pooled effect with the new kind, else makes one.
	 */
	public Cooldown obtainEffect(byte kind) {
		Cooldown effect;
		if (monsterSpawnList.size() > 0) {
			effect = (Cooldown) monsterSpawnList.get(0);
			monsterSpawnList.remove(0);
			effect.kind = kind;
		} else {
			effect = new Cooldown(kind);
		}
		return effect;
	}

	/**
	 * Pool of 8; returns true when full, leaving the text to the caller.
	 */
	public boolean recycleFlyText(FloatText text) {
		boolean full;
		if (npcSpawnList.size() < 8) {
			npcSpawnList.add(text);
			full = false;
		} else {
			full = true;
		}
		return full;
	}

	/**
	 * Pool of 12; updateActors releases a drop only when this returns true.
	 */
	public boolean recycleDropItem(LootDrop item) {
		boolean full;
		if (dropList.size() < 12) {
			dropList.add(item);
			full = false;
		} else {
			full = true;
		}
		return full;
	}

	public void removeDropItem(int col, int row, int idx) {
		// Key built by LootDrop.buildKey and parsed as a long; drops live in layer 1.
		long key = Long.parseLong(LootDrop.buildKey(col, row, idx));
		LootDrop item = (LootDrop) roleMaps[1].get(key);
		// Stopped: updateActors lets go of it on its next pass.
		if (item != null) {
			item.pauseAnim();
		}
	}

	// 统计背包能放下的数量：空格子数加上可叠加到已有物品上的掉落数
	public int countBagSpace(ArrayList list) {
		// Walks 60 slots: each empty, non-dirty slot counts one; an occupied slot counts one if
		// some drop has its item id while the stack is below its limit, and that drop is marked
		// stackable. Example: 3 empty slots and a 5/10 potion stack with a potion drop give 4.
		int count = 0;
		if (attPageBgWindow != null) {
			nextSlot: for (int i = 0; i < 60; i++) {
				if (attPageBgWindow.slots[i].widget == null) {
					if (!attPageBgWindow.slots[i].dirty) {
						count++;
					}
				} else if (list != null) {
					Goods goods = ((com.belromex.game.widgets.ui.GoodsListener) attPageBgWindow.slots[i].widget.getTouchListener()).goods;
					Iterator iterator = list.iterator();
					LootDrop item;
					do {
						if (!iterator.hasNext()) {
							continue nextSlot;
						}
						item = (LootDrop) iterator.next();
					} while (!item.getLootInfo().getPropId().equals(goods.id) || goods.quantity >= goods.stackAmount);
					item.stackable = true;
					count++;
				}
			}
		}
		return count;
	}

	// 金币、元宝直接拾取，其余物品按背包空间拾取；有拾取时返回 true
	public boolean pickUpLoot(ArrayList list) {
		// Drops whose figure name starts with either money prefix are always sent; the rest go by
		// bag space. Returns true when anything was sent, which also plays the pickup effect and
		// sound.
		boolean picked = false;
		if (!list.isEmpty()) {
			GameController game = GameController.getInstance();
			int size = list.size();
			int moneyCount = 0;
			for (int i = 0; i < list.size(); i++) {
				LootDrop item = (LootDrop) list.get(i);
				if (item.getLootInfo().getFigure().startsWith("jinbi") || item.getLootInfo().getFigure().startsWith("yuanbao")) {
					list.remove(i);
					i--;
					game.sendRequest.sendPickUpItem(item);
					moneyCount++;
				}
			}
			int space = countBagSpace(list);
			// The bag-full text shows only when nothing fits and no money was picked.
			if (space <= 0 && moneyCount == 0) {
				com.belromex.game.utils.GameUtils.showMessage(fullPackageGetText.toString());
			} else if (!list.isEmpty()) {
				moveLootToBag(space, list);
			}
			// Any sent drop leaves the list, so a changed size decides the result.
			if (list.size() != size) {
				playerRole.addEffect((byte) -77);
				AppState.soundManager.playOnce("loot");
				list.clear();
				return true;
			}
			list.clear();
			return picked;
		}
		return picked;
	}

	/**
	 * paused lets isBlocked2 ignore door tiles.
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * 角色是否不能进入（阻挡标识）
	 */
	public boolean isBlocked2(short x, short y) {
		// Bounds come first, so the grid reads after it stay inside the arrays.
		return !isInBounds(x, y) || (!paused && doorGrid[y][x] > 0)
				|| hasActorAt(x, y) || isBlocked(x, y) || isDangerAt(x, y);

	}

	/**
	 * Like isBlocked2 without doors and occupancy.
	 */
	public boolean isUnwalkable(short x, short y) {
		return !isInBounds(x, y) || isBlocked(x, y) || isDangerAt(x, y);
	}

	// 根据当前游戏状态显示或隐藏界面按钮
	private void refreshButtons() {

		// Modes 1, 5, 9, 10/11 and the rest each set the buttons' visibility; in 10 and 11 script
		// flags decide some. btnMenu's frame then follows hasActors.
		GameScene scene = GameController.getInstance().gameScene;
		switch (GameController.getInstance().gameMode) {
		case 1:
			if (btnMenu != null)
				btnMenu.setVisible(false);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(true);
			break;
		case 5:
			if (btnMenu != null)
				btnMenu.setVisible(false);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(false);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (buffPanel != null)
				buffPanel.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(false);
			if (btnChat != null)
				btnChat.setVisible(false);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			break;
		case 9:
			if (btnMenu != null)
				btnMenu.setVisible(true);
			if (btnShop != null)
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			break;
		case 10:
		case 11: {
			if (btnMenu != null)
				btnMenu.setVisible(false);
			if (btnShop != null && ScriptRunner.getInstance().isFlagSet(0))
				btnShop.setVisible(false);
			if (btnRank != null)
				btnRank.setVisible(false);
			if (btnFriend != null && ScriptRunner.getInstance().isFlagSet(1))
				btnFriend.setVisible(false);
			if (miniMap != null && ScriptRunner.getInstance().isFlagSet(1))
				miniMap.setVisible(false);
			if (btnMail != null)
				btnMail.setVisible(false);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(false);
			if (btnChat != null)
				btnChat.setVisible(false);
			if (btnGuild != null)
				btnGuild.setVisible(false);
			if (mapButtonWindow != null)
				mapButtonWindow.setVisible(false);
			break;

		}
		default: {
			if (btnMenu != null)
				btnMenu.setVisible(true);
			if (btnShop != null)
				btnShop.setVisible(true);
			if (btnRank != null)
				btnRank.setVisible(true);
			if (btnFriend != null)
				btnFriend.setVisible(true);
			if (miniMap != null)
				miniMap.setVisible(true);
			if (btnMail != null)
				btnMail.setVisible(true);
			if (btnAttack != null)
				btnAttack.setVisible(false);
			if (baseWindow != null)
				baseWindow.setVisible(true);
			if (btnChat != null)
				btnChat.setVisible(true);
			if (btnGuild != null)
				btnGuild.setVisible(true);
			break;

		}

		}
		if (btnMenu != null)
			btnMenu.setFrame(!this.hasActors ? 0 : 1);
	}

	/**
	 * Looks up the role id in actorGrid; out of bounds or 0 gives null, as does a role that is not
	 * a Fighter.
	 */
	@Override
	public Fighter getFighter(short x, short y) {
		Fighter fighter;
		if (!isInBounds(x, y)) {
			fighter = null;
		} else {
			long roleId = actorGrid[y][x];
			if (roleId == 0L) {
				fighter = null;
			} else {
				BaseRole actor = getActorById(roleId);
				fighter = actor instanceof Fighter ? (Fighter) actor : null;
			}
		}
		return fighter;
	}

	/**
	 * Searches layers 2 and 1 only.
	 */
	@Override
	public Fighter getFighter(long roleId) {
		return getRoleById(roleId);
	}

	/**
	 * No bounds or door check; isOutOfMap answers bounds separately.
	 */
	@Override
	public boolean isBarrier(short x, short y) {
		return hasActorAt(x, y) || isBlocked(x, y) || isDangerAt(x, y);
	}

	@Override
	public boolean isOutOfMap(short x, short y) {
		return !isInBounds(x, y);
	}

	/**
	 * Moves the fighter when the target passes isBlocked2, clearing its old actorGrid cell only if
	 * it still holds this fighter's id; returns whether it moved.
	 */
	@Override
	public boolean tryEnterTile(Fighter fighter, short x, short y) {
		boolean entered = false;
		if (fighter != null && !isBlocked2(x, y)) {
			// Callers must pass a Role, because the cast fails for any other Fighter.
			Role creature = (Role) fighter;
			short oldX = creature.getX();
			short oldY = creature.getY();
			// 离开原地图块时清除占位
			if (isInBounds(oldX, oldY) && actorGrid != null && actorGrid[oldY][oldX] == creature.id) {
				actorGrid[oldY][oldX] = 0L;
			}
			creature.setPosition(x, y);
			creature.updateLevelCell();
			entered = true;
		}
		return entered;
	}

	public final void addRole(int kind, long key, BaseRole actor) {
		// A duplicate key is logged and the existing actor is kept. Only newly added NPCs (type 1)
		// trigger a tip.
		if (roleMaps[kind].containsKey(key)) {
			Logger.error("ERROR", "\u6dfb\u52a0actor KEY" + key + "roleId:" + actor.id);
		} else {
			roleMaps[kind].put(key, actor);
			if (actor.typeId == 1) {
				showRandomTip((Fighter2) actor);
			}
		}
	}

	/**
	 * Removes the entry keyed by the role's own id in every layer; roles stored under an offset
	 * key are not matched.
	 */
	public final void removeRole(BaseRole actor) {
		for (int i = 0; i < roleMaps.length; i++) {
			roleMaps[i].remove(Long.valueOf(actor.id));
		}
	}

	/**
	 * Mapped entries use the key -id - 200,000,000, e.g. id 5 gives -200000005.
	 */
	public final void removeMappedActor(long id) {
		long key = -id - 200000000L;
		for (int i = 0; i < roleMaps.length; i++) {
			roleMaps[i].remove(Long.valueOf(key));
		}
	}

	/**
	 * Current map name from GameController.
	 */
	@Override
	public String getId() {
		return GameController.getInstance().currentMapName;
	}

	// The line of the map this client is on (pushes 1106 and 1111 set it).
	private byte channel;

	@Override
	public byte getChannel() {
		return channel;
	}

	/**
	 * Changing the line also clears PushHandle1105's pending state.
	 */
	public void setChannel(byte channel) {
		this.channel = channel;
		PushHandle1105.clearPending();
	}

	/**
	 * Sets AppState.networkType from the active network: 1 for Wi-Fi, 8 with no extra info, else a
	 * pair of codes per carrier 0, 1 or 2 (3/2, 5/4, 7/6) for 3G or not. Another carrier, or no
	 * active network, leaves it unchanged.
	 */
	public static void updateNetworkType() {
		ConnectivityManager connMgr;
		// The connectivity service comes from the channel's activity class, falling back to the
		// base activity when the cast fails.
		if (AppState.isChannel258()) {
			try {
				if (AppState.isChannel302()) {
					connMgr = ((com.gartaro.legend91.LegendActivity) AppConfig.getActivity()).getConnectivityManager();
				} else {
					connMgr = ((com.gartaro.legend91.LegendActivity) AppConfig
							.getActivity()).getConnectivityManager();
				}
			} catch (Exception e) {
				connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			}
		} else if (AppState.isChannel313()) {
			try {
				connMgr = ((com.gartaro.legend.uc.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			} catch (Exception e) {
				connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity())
						.getConnectivityManager();
			}
		} else {
			connMgr = ((com.gartaro.legend.LegendActivity) AppConfig.getActivity()).getConnectivityManager();
		}

		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
			Logger.info("info", networkInfo.toString());
			String type = networkInfo.getTypeName();

			if (type.equals("WIFI") || type.equals("wifi")) {
				AppState.networkType = 1;
			}
			else if(networkInfo.getExtraInfo()==null){
				AppState.networkType = 8;
			}
			else if (AppState.carrierType == 0) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 3;
				} else {
					AppState.networkType = 2;
				}
			} else if (AppState.carrierType == 1) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 5;
				} else {
					AppState.networkType = 4;
				}
			} else if (AppState.carrierType == 2) {
				if (networkInfo.getExtraInfo().indexOf("3g") != -1
						|| networkInfo.getExtraInfo().indexOf("3G") != -1) {
					AppState.networkType = 7;
				} else {
					AppState.networkType = 6;
				}
			}

		}

	}

	/**
	 * Only with tipsEnabled: rolls 0 to 9; 0 to 3 set the first tip and 8 to 9 the second, both
	 * with 15000 as second argument; 4 to 7 set none.
	 */
	private void showRandomTip(Fighter2 npc) {
		if (tipsEnabled) {
			int roll = AppConfig.getRandom().nextInt(10);
			if (roll < 4) {
				npc.setNameText("\u9ec4\u91d1\u5927\u793c\u6bcf\u65e5\u9001\uff01\u8bb0\u5f97\u4fdd\u6301\u5728\u7ebf\u548c\u6bcf\u5929\u767b\u5f55\uff0c\u9886\u53d6\u7ecf\u9a8c\u3001\u6280\u80fd\u548c\u795e\u5175\u5151\u6362\u5238\u7b49\u4e30\u5bcc\u5956\u52b1\uff01",
						15000);
			} else if (roll > 7) {
				npc.setNameText("\u51b2\u7ea7\u82f1\u96c4\u8d5b\u8c01\u4e0e\u4e89\u950b\uff017\u670810\u65e5\u7b49\u7ea7\u6392\u540d\u524d100\u7684\u73a9\u5bb6\u53ef\u83b7\u5f97\u5927\u91cf\u7ed1\u5b9a\u5143\u5b9d\u5956\u52b1\uff01",
						15000);
			}
		}
	}

	/**
	 * True when the hero overlaps a level role (typeId 7) shown in layer 2 or 3.
	 */
	public boolean hasReadyHero() {
		for (int kind = 2; kind <= 3; kind++) {
			for (int i = 0, n = actorCounts[kind]; i < n; i++) {
				BaseRole actor = actorsByKind[kind][i];
				if (actor.typeId == 7
						&& playerRole.isOverlapping(actor)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Linear scan by id.
	 */
	private boolean containsFighting(long roleId) {
		for (int i = 0; i < fightingRoles.size(); i++) {
			if (((BaseRole) fightingRoles.get(i)).id == roleId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the role once, if found in any layer.
	 */
	public void addFighting(long roleId) {
		if (!containsFighting(roleId)) {
			BaseRole actor = getActorById(roleId);
			if (actor != null) {
				fightingRoles.add(actor);
			}
		}
	}

	public void removeFighting(long roleId) {
		for (int i = 0; i < fightingRoles.size(); i++) {
			if (((BaseRole) fightingRoles.get(i)).id == roleId) {
				fightingRoles.remove(i);
				break;
			}
		}
	}

	public void setIdleMode(boolean idleMode) {
		this.idleMode = idleMode;
	}

	public void setAutoFight(boolean autoFight) {
		this.autoFight = autoFight;
	}

	/**
	 * containsValue scans the whole layer.
	 */
	public boolean hasRole(BaseRole role) {
		return roleMaps[role.getType2()].containsValue(role);
	}

	public boolean isMyRole(long roleId) {
		return roleId == playerRoleId;
	}

	public boolean isOwnRole(BaseRole actor) {
		return isMyRole(actor.id);
	}

	// 先放入可叠加的掉落，再按剩余空格依次放入
	public void moveLootToBag(int blankCount, ArrayList itemList) {
		// Stackable drops are sent first, each using one of the counted spaces, then drops are
		// taken from the front until the spaces run out; every sent drop leaves itemList.
		GameController game = GameController.getInstance();
		for (int i = 0; i < blankCount && i < itemList.size(); i++) {
			LootDrop r = (LootDrop) itemList.get(i);
			if (r.stackable) {
				itemList.remove(i);
				i--;
				game.sendRequest.sendPickUpItem(r);
				blankCount--;
			}
		}

		while (blankCount > 0 && itemList.size() > 0) {
			LootDrop r = (LootDrop) itemList.get(0);
			itemList.remove(0);
			game.sendRequest.sendPickUpItem(r);
			blankCount--;
		}
	}
}
