package com.belromex.game;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.GameView;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.render.TextureAtlas;
import com.gartaro.engine.io.NetSession;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.GameSendReq;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.CountedLabel;
import com.belromex.game.client.element.GameItem;
import com.belromex.game.client.element.SceneMessage;
import com.belromex.game.client.element.SizedBox;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.PlayerMoveController;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.ChatOverlay;
import com.belromex.game.utils.ToastQueue;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.storage.Prefs;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.utils.JoystickController;
import com.belromex.game.utils.TouchGestureDetector;
import com.belromex.game.widgets.ui.ActivateWindow;
import com.belromex.game.widgets.ui.CharacterCreateWidget;
import com.belromex.game.widgets.ui.MessageDialog;
import com.belromex.game.widgets.ui.GameOptionPanel;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.RoleCreateWindow;
import com.belromex.game.widgets.ui.ServerListWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.Widget;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.minigame.dial.DialController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The game's hub: owns the current scene and the frame tick (update and render from the game
 * view), the login screen and its flags, the in-game state the windows and push handlers share,
 * and the connection objects (sendRequest, packetHandler, socketClient).
 */
public class GameController implements View.OnKeyListener {

	private static GameController instance;

	/** Set by PasswordToggle; GamePlusLoginCallback then stores the password. */
	public static boolean passwordRemembered;
	public static ArrayList pendingMessages;
	public static int trackMode;
	/** Texts of the login screen's bottom menu, one button each, spread over the screen width. */
	public static int[] loginMenuIds = { R.string.login_menu_about, R.string.login_menu_video, R.string.login_menu_urlOfficial, R.string.login_menu_exit };

	// scene control
	public byte sceneId = -1;
	private GameState currentScene;
	public boolean paused;
	public GameScene gameScene;
	public byte loginMode;

	// connection
	public GameSendReq sendRequest;
	public GameClientManager packetHandler;
	public NetSession socketClient;

	// shared drawing state
	public AffineTransform viewTransform = new AffineTransform();
	public Rect clipRect = new Rect();
	public TextureAtlas glyphCache;
	public SpritePlayer miniLoading;
	public boolean renderEnabled = true;
	public boolean useSmallTexture;
	private GameView gameView;
	private final TouchGestureDetector gestureTracker = new TouchGestureDetector();
	private final JoystickController dragTracker = new JoystickController();
	private final PlayerMoveController roleTable = new PlayerMoveController();

	// messages and windows
	public MessageDialog noticeWindow;
	public MessageDialog messageBox;
	public ServerListWidget serverWindow;
	public ActivateWindow codeDialog;
	/** The settings, the toolbar's 设置 (GameScene.loadUi makes it). */
	public GameOptionPanel npcPackageWindow;
	public ChatOverlay worldView = new ChatOverlay();
	public ToastQueue effectsManager = new ToastQueue();
	public ArrayList bannerMessages = new ArrayList();
	private final ArrayList recentMessages = new ArrayList();
	public byte pendingMessageCode;

	// login screen
	private final ArrayList loginPanels = new ArrayList();
	public UiButton accountInput;
	public UiButton passwordInput;
	public UiButton loginCheckBox;
	public UiButton userAgreementBox;
	public boolean loginRequested;
	public boolean oneKeyRequested;
	public long oneKeyTime;
	public boolean accountLoginFlag;
	public boolean oneKeyRegistering;
	public boolean loginPending;
	public boolean loginRejected;
	public boolean pendingLoginReset;
	public boolean publicNoticeShown;
	public boolean autoCheckPending;
	public boolean exitRequested;
	public boolean idInputDone;
	public Image publicNoticeImage;
	public ArrayList serverEntries = new ArrayList();

	// update downloads chosen by ResourceListTask
	public int pendingType;
	public CountedLabel[] elements;
	public Vector<String> pendingElements;
	public boolean pendingSelectSend;

	// roles
	public ArrayList roleSlots = new ArrayList();
	public int selectedSlot = -1;
	public GameItem selectedRole;
	public RoleCreateWindow roleNameInput;
	public CharacterCreateWidget roleCreator;
	/** Set when a server is picked: the role screen opens once its role list is in. */
	public boolean rolesPending;
	private final ArrayList rolePanel = new ArrayList();
	private final ArrayList createPanel = new ArrayList();
	private int shownRoles = -1;
	private boolean roleListRequested;
	public SpritePlayer roleStyleAnim;
	public SpritePlayer warriorAnim;
	public TextLine[] professionText;
	public boolean roleConfirmed;
	public boolean roleCreatePending;
	public boolean confirmDeletePending;
	public boolean createRequested;

	// world
	public RoleActor hero;
	public SizedBox wallet;
	public DialController miniGame = new DialController();
	public com.belromex.game.mission2.FeatureSwitch featureSwitch = new com.belromex.game.mission2.FeatureSwitch();
	public byte gameMode;
	public byte phase = 1;
	public String targetMapName;
	public String currentMapName;
	public String pendingMapName;
	public String reloginTip;
	public String currentMapTitle;
	public int battleState;
	public byte pauseState;
	public byte netStatus;
	public byte stateFlag;
	public int selectedIndex;
	public long lastSelectTime;
	/** The battle room's two teams at the start (-3006): a role id for each of the five seats, -1 if empty. */
	public long[] cooldownStarts = new long[5];
	public long[] cooldownEnds = new long[5];
	public boolean needSceneReload;
	public boolean reconnecting;
	public boolean gameStarting;
	public boolean dragEnabled;
	public boolean netEnabled;
	public boolean minimapEnabled;
	public boolean minimapVisible;
	public int loadedCount;
	public int totalLoadSteps;
	public int maxSlots;
	public int maxItems;
	public int mapWidth;
	public int mapHeight;
	public long[][] actorGrid;
	public byte[][] blockGrid;
	public byte[][] tileFlags;
	public Level sceneData;
	public Widget hudLayer;
	public Widget dialogLayer;
	public ArrayList<SceneMessage> mapActors = new ArrayList<SceneMessage>();
	public ArrayList actorsOnMap = new ArrayList();
	public ArrayList monsterList = new ArrayList();
	public ArrayList npcList = new ArrayList();
	public ArrayList roleWatcher = new ArrayList();
	public ConcurrentLinkedQueue pendingPackets;
	public ConcurrentLinkedQueue queueS = new ConcurrentLinkedQueue();
	public ConcurrentLinkedQueue levelRanks = new ConcurrentLinkedQueue();
	public ConcurrentLinkedQueue warriorRanks = new ConcurrentLinkedQueue();
	public ConcurrentLinkedQueue mageRanks = new ConcurrentLinkedQueue();
	public ConcurrentLinkedQueue taoistRanks = new ConcurrentLinkedQueue();
	public Calendar calendar = Calendar.getInstance();
	private boolean aiEnabled;

	public static GameController getInstance() {
		if (instance == null) {
			instance = new GameController();
		}
		return instance;
	}

	private GameController() {
		sendRequest = new GameSendReq(this);
		packetHandler = new GameClientManager(this);
		socketClient = new NetSession();
	}

	/**
	 * Makes the folder the first scenes copy and unzip into.
	 */
	public static void checkSdcardFiles() {
		new java.io.File("/sdcard/snda/sdg/legend_world/").mkdirs();
	}

	/**
	 * A role of the map by the id its level file gives it (as scripts name them): a monster is
	 * -6000 - id, an NPC its contact id, another level role id + 10000000; the player is the hero.
	 */
	public static BaseRole findActor(Level.ObjType type, String name) {
		GameController game = getInstance();
		if (type == Level.ObjType.PLAYER) {
			return game.hero;
		}
		long id = Long.parseLong(name);
		if (type == Level.ObjType.MONSTER) {
			id = -6000 - id;
		} else if (type == Level.ObjType.OTHER) {
			id += 10000000L;
		}
		return game.gameScene.getActorById(id);
	}

	// ---------------------------------------------------------------- view, frame and input

	public View getGameView() {
		if (gameView == null) {
			gameView = new GameView(AppConfig.getContext());
		}
		return gameView;
	}

	public View getRootView() {
		return getGameView();
	}

	/** One frame's logic, from the game view at FrameTimer.frameInterval. */
	public void update() {
		if (paused) {
			return;
		}
		packetHandler.processMessages();
		if (currentScene != null) {
			currentScene.update();
		}
		// The exit tip (channel 259) closed: its exit answer (the second button) ends the game,
		// the first stays; after the pause menu's exit, which has logged out, either ends it.
		if (autoCheckPending && !NoticePopup.instance.isVisible()) {
			autoCheckPending = false;
			if (NoticePopup.instance.consumeNo() || reconnecting) {
				exitGame();
			}
			NoticePopup.instance.consumeOk();
		}
		if (sceneId == 4) {
			updateLogin();
		} else if (sceneId == 5 && gameScene != null) {
			// Login mode 1: a map to (re)build; the loader builds it (2) and sets 3 when done.
			if (loginMode == 1) {
				setLoginMode((byte) 2);
				prepareLoad();
				SceneLoader.getInstance().enqueue((byte) 1);
			} else if (loginMode == 3) {
				gameScene.updateFrame();
			}
			// a pause notice (2) leaves only after an exit path asked to reconnect
			if (pendingMessageCode != 0 && !noticeWindow.isVisible()) {
				if (pendingMessageCode == 2 && !reconnecting) {
					pendingMessageCode = 0;
				} else {
					leaveWorld();
				}
			}
		}
		WidgetManager.getInstance().updateAll();
	}

	/** One frame's drawing: the scene, then the widgets over it. */
	public void render(Graphics g) {
		if (currentScene != null) {
			currentScene.render(g);
		} else if (sceneId == 5 && gameScene != null && renderEnabled && loginMode == 3) {
			gameScene.renderScene(g);
		} else if (sceneId == 4) {
			// The login background; on the creation screen the chosen profession's look and text.
			MapRenderer.draw(g);
			if (roleCreator != null && roleCreator.isVisible()) {
				int cx = AppConfig.getScreenWidth() >> 1;
				if (roleStyleAnim != null) {
					roleStyleAnim.update();
					roleStyleAnim.draw(g, cx + 250, 140, null);
				}
				RichTextParser.drawRich(g, professionText, cx - 40, 130);
			}
		}
		WidgetManager.getInstance().drawAll(g);
		// the game's notices (GameUtils.showMessage) over the world's windows
		if (sceneId == 5 && loginMode == 3) {
			effectsManager.loadBackground();
			effectsManager.drawSlots(g);
		}
	}

	public boolean onTouch(MotionEvent event) {
		gestureTracker.onTouchEvent(event);
		if (dragEnabled) {
			dragTracker.onTouchEvent(event);
		}
		boolean consumed = WidgetManager.getInstance().onTouchEvent(event);
		// In the world, a finger that no window and no joystick holds goes to the hero: a walk, a
		// talk, an attack or a pick-up. The game view then keeps the touch for its move and up.
		if (isInGame() && hero != null && loginMode == 3) {
			WidgetManager.getInstance().releasePointer();
			dragTracker.releasePointer();
			hero.handleTouch(event);
			return true;
		}
		return consumed;
	}

	public void handleKey(int keyCode, KeyEvent event) {
		// The back key on the login screen asks to leave; in game the scene's pause menu has it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && sceneId == 4) {
			new ExitConfirmListener(this).onDrag((short) 0, (short) 0);
		}
	}

	/** The text box's key listener: enter ends the input, as its confirm button does. */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			AppState.editText.hideKeyboard();
			return true;
		}
		return false;
	}

	public TouchGestureDetector getGestureTracker() {
		return gestureTracker;
	}

	public JoystickController getDragTracker() {
		return dragTracker;
	}

	public PlayerMoveController getRoleTable() {
		return roleTable;
	}

	public ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) AppConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	// ---------------------------------------------------------------- scenes

	public GameState getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(GameState scene) {
		if (currentScene == scene) {
			return;
		}
		if (currentScene != null) {
			currentScene.onDispose();
		}
		Logger.log("scene", (currentScene == null ? "none" : currentScene.getClass().getSimpleName()) + " -> "
				+ (scene == null ? "none" : scene.getClass().getSimpleName()));
		currentScene = scene;
	}

	/**
	 * 4 is the login screen, 5 the game world; other ids only record the state.
	 */
	public void setSceneId(byte id) {
		Logger.log("scene", "scene id " + sceneId + " -> " + id);
		byte old = sceneId;
		sceneId = id;
		switch (id) {
		case 4:
			setCurrentScene(null);
			if (old != 4) {
				MapRenderer.load("res://bg.jpg");
				SceneLoader.getInstance().enqueue((byte) 5);
			}
			break;
		case 5:
			// The game scene is built when the server sends the map (GameClientManager.enterScene).
			setCurrentScene(null);
			hideLoginPanel();
			break;
		case 9:
			// Channel 259's update check ends here: its splash, the operator's logo, comes next.
			setCurrentScene(new SplashScene());
			break;
		default:
			break;
		}
	}

	public boolean isInGame() {
		return sceneId == 5;
	}

	/** Mode 3, the scene loaded, is reported to the server (1113), which then sends what is in view. */
	public void setLoginMode(byte mode) {
		loginMode = mode;
		if (mode == 3) {
			sendRequest.sendLoadingFinished();
		}
	}

	/**
	 * Out of the world once the notice of a relogin (1) or pause (2) message is closed: the
	 * connection and the scene are reset, then the login panel, or for 2 the server's role list.
	 */
	private void leaveWorld() {
		byte code = pendingMessageCode;
		pendingMessageCode = 0;
		reconnecting = false;
		// the connection is left on purpose: its close asks for no reconnect
		NetSession.readerStopped = true;
		NetSession.fastMode = false;
		packetHandler.resetState();
		// the release destroys every widget: the login screen makes its notice and server list anew
		gameScene.release();
		gameScene = null;
		noticeWindow = null;
		serverWindow = null;
		// the login screen's frames wait for the loader to build it anew
		SceneLoader.loaded = false;
		setSceneId((byte) 4);
		if (code == 2) {
			connectServer();
			GameServerClient.getInstance().sendStatus(GameServerClient.currentRole.id);
			rolesPending = true;
		} else {
			needSceneReload = true;
		}
	}

	/** The map the server sent is the one already loaded. */
	public boolean isSameMap() {
		return currentMapName != null && currentMapName.equals(targetMapName);
	}

	public void prepareResources() {
		checkSdcardFiles();
	}

	public void prepareLoad() {
		loadedCount = 0;
		totalLoadSteps = 0;
		// a scene released for another map (or the town after the tutorial) destroyed the notice with every widget
		if (noticeWindow != null && noticeWindow.getSprite() == null) {
			makeNoticeWindow();
		}
	}

	private void makeNoticeWindow() {
		noticeWindow = new MessageDialog("ui_game/notice_bg.anm", new short[] { 0, 0 }, new short[] { 0, 0, 396, 183 });
		noticeWindow.setVisible(false);
		WidgetManager.getInstance().addWidget(noticeWindow);
		messageBox = noticeWindow;
	}

	public void resetScene() {
		loadedCount = 0;
		totalLoadSteps = 0;
		mapActors.clear();
		actorsOnMap.clear();
		monsterList.clear();
		npcList.clear();
	}

	/** The tutorial's end: the next map the server sends is built anew, even the same one. */
	public void clearScene() {
		resetScene();
		currentMapName = null;
	}

	/** The scene is built again by the loader (login mode 1), as when the server sends a map. */
	public void resetToLogin() {
		setLoginMode((byte) 1);
	}

	public void exitGame() {
		Logger.log("exit", "exitGame");
		exitRequested = true;
		if (socketClient != null) {
			socketClient.disconnect();
		}
		AppConfig.getActivity().finish();
	}

	// ---------------------------------------------------------------- messages

	/** Keeps the last lines of the client log that ClientLogUploader and the debug view show. */
	public void addRecentMessage(String message) {
		Logger.log("recent", message);
		synchronized (recentMessages) {
			recentMessages.add(message);
			if (recentMessages.size() > 50) {
				recentMessages.remove(0);
			}
		}
	}

	public void showDebugMessage(String message) {
		addRecentMessage(message);
		if (noticeWindow != null) {
			noticeWindow.loadSprite(message);
		}
	}

	/**
	 * Shows message in the notice window under a code the window's OK acts on (1 relogin, 2
	 * pause, 9 login failed).
	 */
	public void setPendingMessage(String message, byte code) {
		pendingMessageCode = code;
		if (noticeWindow != null) {
			noticeWindow.showMessage(message, code);
		}
	}

	// ---------------------------------------------------------------- login screen

	private short[] rect(int x, int y, int w, int h) {
		return new short[] { (short) x, (short) y, (short) w, (short) h };
	}

	private UiButton addButton(ArrayList panel, UiButton button, com.belromex.game.widgets.ui.base.TouchListener listener) {
		button.setTextSize(20);
		button.setTouchListener(listener);
		WidgetManager.getInstance().addWidget(button);
		panel.add(button);
		return button;
	}

	/**
	 * Builds the login screen: the account panel, the bottom menu and, last, the sound question,
	 * which alone stays shown until it is answered.
	 */
	public void createLoginUi() {
		releaseLoginUi();
		int w = AppConfig.getScreenWidth();
		int h = AppConfig.getScreenHeight();
		int cx = w >> 1;
		Context ctx = AppConfig.getContext();

		if (noticeWindow == null) {
			makeNoticeWindow();
		}

		if (miniLoading == null) {
			// The busy mark of a disabled window.
			miniLoading = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/mini_loading.anm"));
		}
		if (serverWindow == null) {
			serverWindow = new ServerListWidget("ui_game/server_bg.anm", new short[] { (short) (cx - 185), 20 }, new short[] { 0, 0, 0, 0 });
			serverWindow.setVisible(false);
			WidgetManager.getInstance().addWidget(serverWindow);
		}

		ArrayList login = new ArrayList();
		accountInput = addButton(login, new UiButton(GameUtils.loadStringPref("accounts", ctx.getString(R.string.login_hint_accounts), true), rect(cx - 150, h / 2 - 110, 300, 40)),
				new AccountFieldHintListener(this));
		passwordInput = addButton(login, new UiButton(passwordRemembered ? GameUtils.loadStringPref("password", "", true) : "", rect(cx - 150, h / 2 - 60, 300, 40)),
				new PasswordHintListener(this));
		passwordInput.passwordMode = true;
		GameUtils.updateTextColor(accountInput, R.string.login_hint_accounts);
		// The check boxes keep the frame they are set to (the press look would reset it).
		loginCheckBox = new UiButton(ctx.getString(R.string.login_password_check1), "ui_game/checkbox.anm", rect(cx - 150, h / 2 - 10, 0, 0));
		loginCheckBox.setFrameFixed(true);
		loginCheckBox.setFrame(passwordRemembered ? 1 : 0);
		addButton(login, loginCheckBox, new PasswordToggle(this));
		userAgreementBox = new UiButton(ctx.getString(R.string.login_menu_UserAgreement), "ui_game/checkbox.anm", rect(cx + 10, h / 2 - 10, 0, 0));
		userAgreementBox.setFrameFixed(true);
		userAgreementBox.setFrame(Prefs.getInt("UserAgreementCheck", 1));
		addButton(login, userAgreementBox, new UserAgreementToggle(this));
		if (AppState.isSpecialChannel()) {
			addButton(login, new UiButton(ctx.getString(R.string.login_login), rect(cx - 60, h / 2 + 40, 120, 44)), new LoginEnterListener(this));
		} else {
			addButton(login, new UiButton(ctx.getString(R.string.login_login), rect(cx - 150, h / 2 + 40, 140, 44)), new LoginGameButtonListener(this));
			addButton(login, new UiButton(ctx.getString(R.string.login_menu_onein), rect(cx + 10, h / 2 + 40, 140, 44)), new QuickEnterListener(this));
		}
		loginPanels.add(login);

		ArrayList menu = new ArrayList();
		int slot = w / loginMenuIds.length;
		for (int i = 0; i < loginMenuIds.length; i++) {
			com.belromex.game.widgets.ui.base.TouchListener listener;
			switch (loginMenuIds[i]) {
			case R.string.login_menu_about:
				listener = new AboutButtonListener(this);
				break;
			case R.string.login_menu_video:
				listener = new VideoButtonListener(this);
				break;
			case R.string.login_menu_urlOfficial:
				listener = new WebsiteButtonListener(this);
				break;
			default:
				listener = new ExitConfirmListener(this);
				break;
			}
			addButton(menu, new UiButton(ctx.getString(loginMenuIds[i]), rect(slot * i + ((slot - 120) >> 1), h - 37 - 10, 120, 37)), listener);
		}
		loginPanels.add(menu);

		ArrayList sound = new ArrayList();
		UiButton question = new UiButton(ctx.getString(R.string.sound_content), rect(cx - 200, h / 2 - 60, 400, 40));
		WidgetManager.getInstance().addWidget(question);
		sound.add(question);
		addButton(sound, new UiButton(ctx.getString(R.string.yes), rect(cx - 130, h / 2, 100, 44)), new SoundOnListener(this));
		addButton(sound, new UiButton(ctx.getString(R.string.no), rect(cx + 30, h / 2, 100, 44)), new SoundOffListener(this));
		loginPanels.add(sound);
		publicNoticeShown = false;
	}

	private void setPanelVisible(ArrayList panel, boolean visible) {
		for (int i = 0; i < panel.size(); i++) {
			((Widget) panel.get(i)).setVisible(visible);
		}
	}

	public void hideLoginPanelExceptLast() {
		for (int i = 0; i < loginPanels.size(); i++) {
			setPanelVisible((ArrayList) loginPanels.get(i), i == loginPanels.size() - 1);
		}
	}

	/** Shows the account panel and the menu; the sound question goes. */
	public void showLoginPanel() {
		for (int i = 0; i < loginPanels.size(); i++) {
			setPanelVisible((ArrayList) loginPanels.get(i), i < 2);
		}
	}

	public void hideLoginPanel() {
		for (int i = 0; i < loginPanels.size(); i++) {
			setPanelVisible((ArrayList) loginPanels.get(i), false);
		}
	}

	private void releaseLoginUi() {
		for (int i = 0; i < loginPanels.size(); i++) {
			ArrayList panel = (ArrayList) loginPanels.get(i);
			for (int j = 0; j < panel.size(); j++) {
				((Widget) panel.get(j)).detach();
			}
		}
		loginPanels.clear();
	}

	private String inputText(UiButton input, int hint) {
		if (input == null || hint != -1 && GameUtils.isDefaultText(input, hint)) {
			return "";
		}
		return input.getText();
	}

	/**
	 * The login screen's part of the frame: takes typed text into the fields, leaves the sound
	 * question once answered, and acts on the flags the login buttons set.
	 */
	private void updateLogin() {
		if (!SceneLoader.loaded || loginPanels.isEmpty()) {
			return;
		}
		GameUtils.confirmTextInput(accountInput, R.string.login_hint_accounts);
		GameUtils.confirmTextInput(passwordInput, -1);
		if (publicNoticeShown && ((Widget) ((ArrayList) loginPanels.get(2)).get(0)).isVisible()) {
			showLoginPanel();
		}
		if (loginRequested) {
			// Password login: GameMessageHandler code 14 hands these to the platform sign-in.
			loginRequested = false;
			// The server list is shown: the player picks the server and the role.
			accountLoginFlag = false;
			AppState.pendingValue = inputText(accountInput, R.string.login_hint_accounts);
			AppState.pendingContext = inputText(passwordInput, -1);
			AppState.requestLeave();
		}
		if (oneKeyRequested) {
			// One-key login by phone: code 13.
			oneKeyRequested = false;
			oneKeyRegistering = true;
			// One key: the last server and its first role, or a new one.
			accountLoginFlag = true;
			AppState.requestBuy();
		}
		updateRoles();
	}

	// ---------------------------------------------------------------- server and roles

	/**
	 * The role screens' part of the frame: a failed step or a logout goes back to the login
	 * panel, the picked server's role list opens the role screen, and the flags of its buttons
	 * (create, enter, delete) are acted on.
	 */
	private void updateRoles() {
		Context ctx = AppConfig.getContext();
		if (needSceneReload) {
			needSceneReload = false;
			rolesPending = false;
			serverWindow.setVisible(false);
			hideRoleScreens();
			showLoginPanel();
		}
		if (rolesPending && packetHandler.active) {
			rolesPending = false;
			serverWindow.setVisible(false);
			// back from the world the rebuilt login screen asks the sound question again
			hideLoginPanel();
			showRoleSelect();
		}
		if (roleListRequested || !rolePanel.isEmpty() && ((Widget) rolePanel.get(0)).isVisible() && shownRoles != roleSlots.size()) {
			roleListRequested = false;
			showRoleSelect();
		}
		if (createRequested) {
			createRequested = false;
			if (roleSlots.size() >= 3) {
				noticeWindow.loadSprite(ctx.getString(R.string.role_select_notice_unadd));
			} else {
				showRoleCreate();
			}
		}
		if (roleCreatePending) {
			roleCreatePending = false;
			String name = inputText(roleNameInput.textBox, R.string.role_create_hint).trim();
			if (name.length() == 0) {
				noticeWindow.loadSprite(ctx.getString(R.string.role_create_notice_null));
			} else if (GameUtils.hasRestrictedWord(name)) {
				noticeWindow.loadSprite(ctx.getString(R.string.role_create_notice_nameerror));
			} else {
				String face = (roleCreator.genderIndex == 0 ? CharacterCreateWidget.femaleFrames : CharacterCreateWidget.maleFrames)[roleCreator.frameIndex];
				GameServerClient.getInstance().syncData(GameServerClient.currentRole.id, (byte) 0, name, roleCreator.professionIndex + 1,
						roleCreator.genderIndex, face);
			}
		}
		if (confirmDeletePending) {
			confirmDeletePending = false;
			if (selectedRole != null) {
				GameServerClient.getInstance().reportEvent(GameServerClient.currentRole.id, selectedRole.itemId);
				setSelectedRole(null);
			}
		}
		if (roleConfirmed) {
			roleConfirmed = false;
			if (selectedRole == null) {
				noticeWindow.loadSprite(ctx.getString(R.string.role_select_canInto));
			} else {
				enterRole(selectedRole);
			}
		}
	}

	/**
	 * Enters the world with role as the automatic login does: the socket to the picked server,
	 * the login request with the session id, then the game scene.
	 */
	private void enterRole(GameItem role) {
		if (!connectServer()) {
			noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.update_noconnection));
			return;
		}
		packetHandler.active = true;
		oneKeyRegistering = false;
		sendRequest.sendLogin(role, AppState.defaultPassword);
		hideLoginPanel();
		detachAll(rolePanel);
		detachAll(createPanel);
		releaseRoleCreate();
		releaseRoleSelect();
		setSceneId((byte) 5);
	}

	/** The socket to the picked server, opened once (as ServerListTask's automatic path does); false when it stays closed. */
	public boolean connectServer() {
		if (socketClient.isClosed()) {
			try {
				socketClient.connect("socket://" + GameServerClient.currentRole.description + ":" + GameServerClient.currentRole.count);
			} catch (Exception e) {
				Logger.logException("login", "connect", e);
			}
		}
		return !socketClient.isClosed();
	}

	private void hideRoleScreens() {
		setPanelVisible(rolePanel, false);
		setPanelVisible(createPanel, false);
	}

	private void detachAll(ArrayList panel) {
		for (int i = 0; i < panel.size(); i++) {
			((Widget) panel.get(i)).detach();
		}
		panel.clear();
	}

	/** The role list of the picked server: one line a role, and enter, create, delete, relogin. */
	public void showRoleSelect() {
		Context ctx = AppConfig.getContext();
		int cx = AppConfig.getScreenWidth() >> 1;
		int h = AppConfig.getScreenHeight();
		detachAll(rolePanel);
		setPanelVisible(createPanel, false);
		shownRoles = roleSlots.size();
		UiButton title = new UiButton(GameServerClient.currentRole == null ? "" : GameServerClient.currentRole.name, rect(cx - 150, 30, 300, 40));
		WidgetManager.getInstance().addWidget(title);
		rolePanel.add(title);
		for (int i = 0; i < roleSlots.size(); i++) {
			GameItem role = (GameItem) roleSlots.get(i);
			UiButton line = addButton(rolePanel, new UiButton(role.title + "  " + ctx.getString(R.string.role_info_level) + " " + role.stackSize + "  "
					+ role.content, rect(cx - 200, 90 + i * 64, 400, 54)), new RoleLineListener(this, i));
			line.setTextColor(role == selectedRole ? 0xffffff00 : 0xffffffff);
		}
		int[] texts = { R.string.role_select_togame, R.string.role_select_create, R.string.role_select_delete, R.string.role_select_relogin };
		com.belromex.game.widgets.ui.base.TouchListener[] listeners = { new EnableFlagListener(this), new ChargeFlagListener(this),
				new ConfirmFlagListener(this), new StartGameListener(this) };
		for (int i = 0; i < texts.length; i++) {
			addButton(rolePanel, new UiButton(ctx.getString(texts[i]), rect(cx - 390 + i * 195, h - 100, 180, 44)), listeners[i]);
		}
	}

	/** Role creation: profession, gender and looks, the name with its random button, create, back. */
	public void showRoleCreate() {
		Context ctx = AppConfig.getContext();
		int cx = AppConfig.getScreenWidth() >> 1;
		int h = AppConfig.getScreenHeight();
		setPanelVisible(rolePanel, false);
		detachAll(createPanel);
		roleCreator = new CharacterCreateWidget("role_select/chuangjianjiaose/chuangjian1.anm", new short[] { 20, 20 }, new short[] { 0, 0, 0, 0 });
		// The widget loads the look and text of a profession when it changes: the first, warrior, here.
		releaseRoleCreate();
		roleStyleAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "role_select/" + GameUtils.getProfessionImageName(1, roleCreator.genderIndex) + ".anm"));
		roleStyleAnim.play();
		professionText = RichTextParser.parseRich(ctx.getString(R.string.profession_info_jianshi), 160, 24, 16);
		WidgetManager.getInstance().addWidget(roleCreator);
		createPanel.add(roleCreator);
		roleNameInput = new RoleCreateWindow("role_select/chuangjianjiaose/chuangjian9.anm", new short[] { (short) (cx - 40), 60 }, new short[] { 0, 0, 0, 0 });
		WidgetManager.getInstance().addWidget(roleNameInput);
		createPanel.add(roleNameInput);
		addButton(createPanel, new UiButton(ctx.getString(R.string.role_create_select), rect(cx + 10, h - 100, 180, 44)), new CreateRoleListener(this));
		addButton(createPanel, new UiButton(ctx.getString(R.string.button_back), rect(cx + 210, h - 100, 180, 44)), new RoleLineListener(this, -1));
	}

	/** A role line picks its role; -1 is the creation screen's back button. Both show the role list again. */
	static class RoleLineListener implements com.belromex.game.widgets.ui.base.TouchListener {
		final GameController owner;
		final int slot;

		RoleLineListener(GameController owner, int slot) {
			this.owner = owner;
			this.slot = slot;
		}

		@Override
		public void onDrag(short x, short y) {
			if (slot >= 0) {
				owner.selectedSlot = slot;
				owner.setSelectedRole((GameItem) owner.roleSlots.get(slot));
			}
			owner.roleListRequested = true;
		}

		@Override
		public void onClick(short x, short y) {
		}

		@Override
		public void onDoubleClick(short x, short y) {
		}
	}

	// ---------------------------------------------------------------- roles

	public void setSelectedRole(GameItem role) {
		selectedRole = role;
		if (role == null) {
			selectedSlot = -1;
		}
	}

	public void loadRoleAvatar(GameItem role) {
	}

	public void clearRoles() {
		roleSlots.clear();
		selectedSlot = -1;
		selectedRole = null;
	}

	public void releaseRoleCreate() {
		if (roleStyleAnim != null) {
			roleStyleAnim.dispose();
			roleStyleAnim = null;
		}
		if (warriorAnim != null) {
			warriorAnim.dispose();
			warriorAnim = null;
		}
		professionText = null;
	}

	public void releaseRoleSelect() {
		selectedRole = null;
	}

	// ---------------------------------------------------------------- world

	public BaseRole getActor(long id) {
		return gameScene == null ? null : gameScene.getActorById(id);
	}

	public boolean isAutoFighting() {
		return aiEnabled;
	}

	public void setAiEnabled(boolean enabled) {
		aiEnabled = enabled;
	}

	public void syncOnlineHeroes() {
	}

	public void getQueue(byte phase) {
	}

	public void clearQueue(byte phase) {
	}

	public void addToQueue(byte phase) {
	}
}
