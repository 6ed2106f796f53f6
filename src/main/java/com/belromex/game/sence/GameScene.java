package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.Rectangle;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.log.Log2;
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
import com.belromex.game.equip.EquipDialog;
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
import com.belromex.game.room.RoomReadyController;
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
import com.belromex.game.widgets.ui.popup.PopupDialog;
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

/**
 * Scene for one loaded map. It holds the map grids, role tables, loading steps and the references
 * to the game's windows and widgets.
 */
public class GameScene implements FightableRegion {
	public static boolean flagLoadOnEnter = true;

	public static boolean flagSaveOnExit = true;

	public static final byte[] DEFAULT_FLAGS = new byte[] { 1 };

	public static ConcurrentHashMap sRoleCache = null;

	public static StringBuffer fullPackageGetText = null;

	public static StringBuffer fullPackageBuyText = null;

	public short bottomMargin;

	public long elapsedTime;
	public boolean isLoaded;
	public boolean isPaused;

	public byte[][] tileFlags;

	private static Rectangle tmpRect = new Rectangle();
	private static Rectangle tmpRectB = new Rectangle();

	public long[][] actorGrid;
	public byte[][] blockGrid;
	public byte[][] cellLevels;
	private SpritePlayer animBackground = null;
	private SpritePlayer animForeground = null;
	private float[] colorTint = new float[4];
	public short offsetX = 0;
	public short offsetY = 0;
	public int mapWidthPixels = 0;
	public int mapHeightPixels = 0;
	public float offsetX2 = 0;
	public float offsetY2 = 0;
	public float scrollLimitX = 0.f;
	public float scale = 0;

	private int bufferWidth = 0;
	private int bufferHeight = 0;
	public int layerWidth = 0;
	public int layerHeight = 0;
	public float drawOffsetX = 0;

	public float accel = 0;
	public short mapWidth;
	public short mapHeight;
	public boolean hasPendingLoad;

	public short maxSlots = 20;
	public short maxItems = 20;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public float cameraX = 0;
	public float cameraY = 0;
	public TileMap tileMap = null;
	public ConcurrentHashMap[] roleMaps = null;
	public ArrayList effects;
	public ArrayList blueMessages;
	public ArrayList markers;
	private static HashMap hitMap = new HashMap();
	public int[] roleCounts = null;
	public BaseRole[][] roleGrid = null;
	private int[] actorCounts = null;
	private BaseRole[][] actorsByKind = null;
	private ArrayList fightingRoles = null;
	public ConcurrentHashMap effectMap = null;
	public ConcurrentHashMap itemMap = null;
	private ArrayList dangerPoints = null;
	public Image redNumberImage = null;
	public Image bottomImage = null;
	public Image maskImage = null;
	public Image overlayImage = null;
	public SpritePlayer bgFrame = null;
	public SpritePlayer bgOverlay = null;
	public SpritePlayer groundEffect = null;
	public SpritePlayer bottomEffect = null;
	public SpritePlayer flashEffect = null;
	public SpritePlayer critEffect = null;
	public SpritePlayer selectEffect = null;
	public SpritePlayer targetEffect = null;
	public SpritePlayer touchEffect = null;
	public SpritePlayer pathEffect = null;
	protected Image backSprite = null;
	protected Image backBuffer = null;
	private SpritePlayer loadingAnim = null;
	private SpritePlayer waitingAnim = null;
	private SpritePlayer warningAnim = null;
	public long clickTime = -1;
	public short viewCol;
	public short viewRow;
	public Image tileImage;
	private Image spriteSheet = null;
	private Image overlaySheet = null;
	public long lastEventId = -1;
	public short viewCols;
	public short viewRows;
	public SpritePlayer closeButtonAnim = null;
	public ArrayList npcSpawnList = null;
	public ArrayList monsterSpawnList = null;
	public ArrayList dropList = null;
	public ArrayList droppedItems = null;
	public SpritePlayer[] effectArray = null;
	public SpritePlayer pointerEffect = null;
	public SpritePlayer auraEffect = null;
	public SpritePlayer shadowEffect = null;
	public SpritePlayer arrowAnim = null;
	public SpritePlayer levelUpEffect = null;
	public SpritePlayer deathEffect = null;
	public SpritePlayer reviveEffect = null;
	public long enterTime = -1;
	public HashMap nameCache = null;
	public HashMap buffCache = null;
	public HashMap goodsMap = null;

	public ArrayList iconList = null;
	public RenameWindow popupWindow = null;
	public RoleActor playerRole = null;
	public SkillProcesserManager skillProcessor = null;
	public TeamMemberPanel effectManager = null;
	private SpritePlayer[] numberEffects = null;
	public StringBuffer logBuffer = null;
	public StringBuffer chatBuffer = null;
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
	public RoomReadyController roomReadyController = null;
	public int countdownSeconds = -1;
	public long countdownStart = -1;
	public BattleResultPanel questPanel = null;
	public boolean busy;
	public int busyCount;
	public long busyStart;
	public boolean busyNotified;
	private SpritePlayer dangerFrameAnim = null;
	private SpritePlayer dangerBloodAnim = null;
	public SpritePlayer confirmTeamAnim = null;
	public SpritePlayer confirmTeamAnim2 = null;
	public SpritePlayer teamInviteAnim = null;
	public UiButton btnAttack = null;
	public SpritePlayer arrowEffect = null;
	public PlayerHeadWidget miniMap = null;
	public UiButton baseWindow = null;
	public UiButton btnChat = null;
	public UiButton btnMenu = null;
	public UiButton btnShop = null;
	public UiButton btnSettings = null;
	public UiButton btnMail = null;
	public PaintableWidget minimapPanel = null;
	public UiButton btnFriend = null;
	public UiButton btnRank = null;
	public UiButton btnGuild = null;
	public boolean initialized2;
	public PackageWindow attPageBgWindow = null;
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
	public EquipDialog dialogWindow = null;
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
	public SkillTabPanel neiguaWindowB = null;
	public ToolbarController bagPanel = null;
	public BubblePanel infoPanel = null;
	public PotentialMenu actionPanel = null;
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
	public ArrayList tipList = null;
	public NpcOptionPanel npcOptionPanel = null;
	public TextDialog messageDialog = null;
	public GoodsShopPanel giftWindow = null;
	public ShopPanel achievementWindow = null;
	public EquipModifyWindow equipModifyWindow = null;
	public PackageWidget2 packageWidget2 = null;
	public ShakeWindow bagPanel2 = null;
	public ConsignmentWindow bagWindow;
	public MySaleWindow bagWindow2;
	public ConsignmentTabs friendOptionWindowB = null;
	public PopupDialog popupDialog;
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
	private ArrayList cachedList = null;
	private byte[][] doorGrid;
	boolean dirty;
	private short[][] blockMap;
	private short[] blockRow;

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
	private StringBuffer textBuffer;

	public byte moveSteps;

	public float baseX;
	public float baseY;
	public boolean initialized;

	public boolean active;
	boolean pendingRefresh;
	private static HashMap nameGroups = new HashMap();

	public byte difficulty;

	private int[] minimapCounts;
	private int[][] minimapPoints;

	public short lastPosX;

	private long lastGoodsCheck;

	private int sequenceNumber;

	private long lastEffectCheck;

	public int attackCooldown;
	public int skillCooldown;
	public int moveCooldown;
	public int itemCooldown;

	private boolean showHints;

	public boolean hasActors;

	private boolean gridReady;

	public boolean autoFight;

	public boolean autoMoving;

	private boolean mapLoaded;

	private boolean enableWelcomeNotice;
	private short lastKeyCode;

	public short originX;
	public short cursorY;
	public short mapRows;

	public GameScene() {
		// blockMap holds eight pairs of shorts, and blockRow holds one pair.
		this.blockMap = new short[8][2];
		this.blockRow = new short[2];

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

		// These buffers are static. Each new scene rebuilds them, so every scene shares the texts
		// built by the latest constructor.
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

		// The arrow effect is loaded and started here, so it is already playing before any map is
		// entered.
		this.arrowEffect = new SpritePlayer(AppConfig.getResourceManager().loadAnimation(
				AppState.uiPath + "ui_game/hongkuang.anm"));
		this.arrowEffect.play();
	}

	public void initCollections() {
		this.actorCounts = new int[4];
		for (int i = 0; i < actorCounts.length; i++) {
			this.actorCounts[i] = 0;
		}
		// There are four role kinds. Each kind holds up to 384 entries here and 1024 in roleGrid,
		// and 50 minimap points are kept per kind below.
		this.actorsByKind = new BaseRole[4][384];
		this.roleCounts = new int[4];
		this.roleGrid = new BaseRole[4][1024];

		this.fightingRoles = new ArrayList();
		this.minimapCounts = new int[4];
		this.minimapPoints = new int[4][50];

		this.autoFight = true;
		this.gridReady = true;
		countdownSeconds = -1;
		// Under OpenGL rendering mapLoaded starts false and the map is treated as not yet loaded.
		// Other render modes start with it true.
		if (AppConfig.RenderMode.RENDER_MODE_OPENGL == AppConfig.getRenderMode()) {
			mapLoaded = false;
		} else {
			mapLoaded = true;
		}
		effects = new ArrayList(4);
		blueMessages = new ArrayList();
		markers = new ArrayList();
		droppedItems = new ArrayList();
		EffectManager.getInstance().pool = new ArrayList();
		// nameCache acts as a created-once marker. The spawn lists, drop list, caches, skill
		// processor and the EffectManager active list are kept on later calls. The EffectManager
		// pool and the lists above are replaced on every call.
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

	public void initMapCaches() {
		if (roleMaps == null) {
			roleMaps = new ConcurrentHashMap[4];
		}
		// All four maps are created together, so a null slot 1 stands for all of them being
		// missing.
		if (this.roleMaps[1] == null) {
			this.roleMaps[0] = new ConcurrentHashMap();
			this.roleMaps[1] = new ConcurrentHashMap();
			this.roleMaps[2] = new ConcurrentHashMap();
			this.roleMaps[3] = new ConcurrentHashMap();
		}
	}

	/**
	 * Builds the door list and doorGrid for mapId from the level configuration.
	 */
	private void initDoors(String mapId) {
		ItemGroup doorData = (ItemGroup) itemMap.get(mapId); // mapID就是子地图的名字
		// A map with no entry in itemMap returns here. The door list, doorGrid and minimap labels
		// are left as they were.
		if (doorData == null) {
			return;
		}
		TextGroup[] doorArr = doorData.children;
		// The shared door list is cleared before it is refilled, so it only holds doors of the map
		// being entered.
		GameController.getInstance().sceneData.doors.clear();
		short[] doorIndex;
		for (int i = 0; i < doorArr.length; i++) {
			TextGroup doorInfo = doorArr[i];
			for (int j = 0; j < doorInfo.items.size(); j++) {
				doorIndex = (short[]) doorInfo.items.get(j);
				Range gd = new Range();
				gd.min = (short) doorIndex[0];
				gd.max = (short) doorIndex[1];
				gd.minText = doorInfo.title;
				// This reuses doorData for the target map. The loop keeps running over doorArr,
				// which was taken from the current map before this point.
				doorData = (ItemGroup) itemMap.get(doorInfo.title);
				// A door is kept only when its target map is also in itemMap, because the target's
				// label becomes the door's maxText. Doors whose target is unknown are logged and
				// dropped, so they never reach the door list or doorGrid.
				if (doorData == null) {
					Log2.debug("initDoors", "doorInfo.mapId====" + doorInfo.title
							+ " is nulllllllll");
				} else {
					gd.maxText = doorData.label;
					GameController.getInstance().sceneData.doors.add(gd);
				}
			}
		}
		this.doorGrid = new byte[this.mapHeight][this.mapWidth];
		ArrayList gridDoorList = GameController.getInstance().sceneData.doors;
		if (gridDoorList != null) {
			for (Iterator itr = gridDoorList.iterator(); itr.hasNext();) {
				Range gi = (Range) itr.next();
				if (gi != null) {
					// Door cells are indexed [row][column], so Range.max (the second short of the
					// pair) is the row and Range.min (the first short) is the column. A pair
					// outside mapHeight by mapWidth throws ArrayIndexOutOfBoundsException.
					this.doorGrid[gi.max][gi.min] = 1;
				}
			}
		}
		// Labels are rebuilt last so that they see the door list filled above.
		MiniMap.rebuildLabels();
	}

	/**
	 * Loads and sets up the named map in a fixed order, then resets targets, effects and HUD
	 * layout for the new map.
	 */
	public void enterMap(String mapName) {
		// Each loader here is called with false, so it does real loading and adds to loadedCount.
		// Called with true, the same loaders only add to totalLoadSteps, which lets the progress
		// total be counted before the load runs.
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
		applyFlag(false);
		refreshGoods(false);
		if (bagPanel == null) {
			bagPanel = new ToolbarController();
		}

		MissionManager2.getInstance().resetTarget();

		GameController.getInstance().effectsManager.reset();
		// 加载地图图片
		String gameExtraDir = mapName.substring(0, mapName.indexOf('.'));

		loadMapPicture(gameExtraDir);
		HudLayoutManager.getInstance().reset();

		// These are set only after every loader has returned, so enterTime marks the end of
		// loading, not its start.
		autoMoving = false;
		this.enterTime = System.currentTimeMillis();
	}

	public void recordEnterMap(boolean test1, String mapName) {
		if (test1) {
			GameController.getInstance().totalLoadSteps++;
		} else {
			/** 记录游戏中进入的地图 */
			GameController gmc = GameController.getInstance();
			String enterMaps = Prefs.getString("AllEnterMaps", "");
			// Map names are appended with no separator and checked as substrings. Any name already
			// contained in the stored string counts as recorded and is not appended again.
			if (enterMaps.indexOf(mapName) == -1) {
				enterMaps += mapName;
				Prefs.putString2("AllEnterMaps", enterMaps);
			}
			gmc.loadedCount++;
		}
	}

	public void loadTransferList(boolean test1) {
		// The world map list is static and loaded once. Later scenes skip both the load and the
		// step counting.
		if (GameController.pendingMessages == null) {
			if (!test1) {
				GameController.pendingMessages = new ArrayList();
				GameController.pendingMessages = BinDataManager
						.getInstance().loadWorldMap();
				GameController.getInstance().loadedCount++;
			} else {
				GameController.getInstance().totalLoadSteps++;
			}
		}
	}

	public void loadWorldTransfer() {
		// sRoleCache is static, so the file is read once and shared by every scene. The format is
		// a short entry count, then per entry a UTF key followed by its entries.
		if (sRoleCache == null) {
			sRoleCache = new ConcurrentHashMap();

			InputStream is = null;
			DataInputStream in = null;
			try {
				is = ConnectionFactory
						.openResource(AppState.getResLocation() + "bin/worldTransfer.bin");
				in = new DataInputStream(is);
				Short outer = in.readShort();
				// A zero or negative count from readShort reads no entries and leaves an empty
				// cache.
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
		// itemMap is read only while it is null. A counting pass never sets it, so a later real
		// pass still reads the file.
		if (itemMap == null) {
			InputStream is = null;
			DataInputStream in = null;
			try {
				is = ConnectionFactory.openAsset(AppState.mapPath
						+ "level/configure");
				in = new DataInputStream(is);
				// 读取地图的数量
				short gBlockLen = in.readShort();
				// The record order must match the file exactly. For each map: UTF name, UTF label,
				// a byte group count, then for each group a UTF title, an int pair count and that
				// many pairs of shorts. After all maps come a short item count and the item
				// records.
				if (!test1) {
					itemMap = new ConcurrentHashMap();
					for (int i = 0; i < gBlockLen; i++) {
						ItemGroup it = new ItemGroup();
						it.name = in.readUTF();
						it.label = in.readUTF();
						// The group count is a signed byte, so at most 127 groups per map are
						// readable. A larger count reads as negative and the array allocation
						// throws.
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
						// The real pass adds one step per map, which matches the map count the
						// counting pass adds to totalLoadSteps. Item records are not counted in
						// either pass.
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
						// Items are keyed by the decimal string of their id, for example id 1001
						// under "1001". Lookups must use that string, not an Integer.
						effectMap.put(item.id + "", item);
					}
				} else {
					// The counting pass reads only the leading map count. The stream is then
					// closed without reading the rest.
					GameController.getInstance().totalLoadSteps += gBlockLen;
				}
				in.close();
				is.close();
				in = null;
				is = null;
			} catch (Exception e) {
				e.printStackTrace();
				Log2.error("Error", "load Error!");
			}
		}
	}

}
