package com.belromex.game.sence;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.map.TileMap;
import com.gartaro.engine.net.SocketClient;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.client.element.ItemTemplate;
import com.belromex.game.client.element.Range;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.BaseRole;
import com.belromex.game.role.GroundItem;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.MonsterRole;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.role.SmartActor;
import com.belromex.game.role.SpriteEntry;
import com.belromex.game.role.TimedRole;
import com.belromex.game.room2.BattleResultManager;
import com.belromex.game.room.RoomCreateController;
import com.belromex.game.room.RoomListManager;
import com.belromex.game.room2.RoomListController;
import com.belromex.game.room2.RoomState;
import com.belromex.game.room2.RoomWaitController;
import com.belromex.game.skill.processer.SkillProcesserManager;
import com.belromex.game.team.TeamMemberPanel;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.NpcInfoPanel;
import com.belromex.game.widgets.ui.PackageWidget2;
import com.belromex.game.widgets.ui.bubble.ToolbarController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.ViewRoot;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.pause.PauseMenu;
import com.belromex.game.widgets.ui.pause.PauseView;
import com.nornetia.gameplus.api.service.login.GLUcwebLoginService;
import com.quararex.legend.server.fight.FightableRegion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the scene's roles, sprites, notices and widgets, draws names, hp bars and speech bubbles,
 * and handles the pause-menu exits.
 */
public class GameScene implements FightableRegion {
	private static final int MAX_NOTIFY = 3;

	public static final byte GREEN_RELATION = 0;

	public static final byte NORMAL_RELATION = 1; // 普通关系

	/**
	 * Notices, capped at MAX_NOTIFY by addNotice.
	 */
	public ArrayList effects;

	public ArrayList blueMessages;

	public boolean idleMode;

	public Image overlayImage;

	public boolean isDirty;

	public int frameCount;

	public long lastMenuTime;

	public boolean initialized;

	private short lastKeyCode;

	public short mapIndex;

	public boolean suspended;

	private SpritePlayer animBackground = null;

	private SpritePlayer animForeground = null;

	/**
	 * Scratch buffer that getBounds fills before each bar or label is drawn. The code reads index
	 * 1 as the top edge and index 3 as the bottom. Every draw call overwrites it.
	 */
	private float[] colorTint = new float[4];

	public float scale = 0;

	public int layerHeight = 0;

	public float drawOffsetX = 0;

	public int screenWidth = 0; // the screen width

	public int screenHeight = 0; // the screen height

	public float cameraX = 0;

	public TileMap tileMap = null;

	/**
	 * getRoleById reads indexes 1 and 2.
	 */
	public ConcurrentHashMap[] roleMaps = null; // special role sets

	public int[] roleCounts = null;

	public BaseRole[][] roleGrid = null;

	private ArrayList fightingRoles = null;

	public ConcurrentHashMap roleCache = null;

	public ConcurrentHashMap roleStates = null;

	public Image bottomImage = null;

	public Image maskImage = null;

	public Image effectImage = null;

	public Image frameImage = null;

	public SpritePlayer mapEffect = null;

	public SpritePlayer clickEffect = null;

	public SpritePlayer selectEffect = null;

	public SpritePlayer targetEffect = null;

	public SpritePlayer hitEffect = null;

	public SpritePlayer levelEffect = null;

	public SpritePlayer pathEffect = null;

	public SpritePlayer markEffect = null;

	public SpritePlayer alertEffect = null;

	public SpritePlayer castEffect = null;

	protected Image backSprite = null;

	private SpritePlayer arrowSprite = null;

	private SpritePlayer pointerSprite = null;

	private SpritePlayer cursorSprite = null;

	public SpritePlayer closeButtonAnim = null;

	public ArrayList groundItems = null;

	public ArrayList spriteEntries = null;

	public ArrayList pendingDrops = null;

	public ArrayList droppedItems = null;

	public SpritePlayer[] effectArray = null;

	public SpritePlayer haloSprite = null;

	public SpritePlayer auraSprite = null;

	public SpritePlayer shadowSprite = null;

	public HashMap nameCache = null;

	public HashMap buffCache = null;

	public HashMap mapGrid = null;

	public RoleActor playerRole = null;

	public SkillProcesserManager skillProcessor = null;

	public TeamMemberPanel effectManager = null;

	private SpritePlayer[] auraEffects = null;

	public BattleResultManager cacheLoader = null;

	public RoomListManager gameDataA = null;

	public RoomCreateController gameDataB = null;

	public com.belromex.game.room.RoomWaitController gameDataC = null;

	public RoomListController dataManagerB = null;

	public RoomState dataManagerC = null;

	public RoomWaitController dataManagerD = null;

	private SpritePlayer dangerBloodAnim = null;

	private SpritePlayer bubbleSprite = null;

	public SpritePlayer dropSprite = null;

	public SpritePlayer pickSprite = null;

	public SpritePlayer hintSprite = null;

	public ToolbarController bagPanel = null;

	public PauseView pauseView = null;

	public PauseMenu menuPanel = null;

	public ArrayList widgets = null;

	private short[][] pathGrid;

	private short[] pathNodes;

	/**
	 * Compared with the player's X in checkAutoTrigger, while lastKeyCode is compared with Y.
	 */
	public short lastPosX;

	private int tickCount;

	public boolean autoMoving;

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
		if (dropSprite != null) {
			dropSprite.dispose();
			dropSprite = null;
		}
		if (hintSprite != null) {
			hintSprite.dispose();
			hintSprite = null;
		}
		if (pickSprite != null) {
			pickSprite.dispose();
			pickSprite = null;
		}
		if (mapGrid != null) {
			mapGrid.clear();
			mapGrid = null;
		}
		if (roleStates != null) {
			roleStates.clear();
			roleStates = null;
		}
		if (roleCache != null) {
			roleCache.clear();
			roleCache = null;
		}
		if (gameDataA != null) {
			gameDataA.reset();
			gameDataA.rooms.clear();
			gameDataA = null;
		}
		if (gameDataB != null) {
			gameDataB.reset();
			gameDataB.callback = null;
			gameDataB.items.clear();
			gameDataB = null;
		}
		if (gameDataC != null) {
			gameDataC.reset();
			gameDataC.callback = null;
			gameDataC = null;
		}
		if (cacheLoader != null) {
			cacheLoader.reset();
			cacheLoader = null;
		}
		if (dataManagerB != null) {
			dataManagerB.reset();
			dataManagerB.rooms.clear();
			dataManagerB = null;
		}
		if (dataManagerC != null) {
			dataManagerC.reset();
			dataManagerC.callback = null;
			dataManagerC.items.clear();
			dataManagerC = null;
		}
		if (dataManagerD != null) {
			dataManagerD.reset();
			dataManagerD.callback = null;
			dataManagerD = null;
		}
		// keep the shared layers alive while every other widget is destroyed
		WidgetManager.getInstance().detach(ViewRoot.root);
		WidgetManager.getInstance().detach(GameController.getInstance().hudLayer);
		WidgetManager.getInstance().detach(GameController.getInstance().dialogLayer);
		WidgetManager.getInstance().destroyAll();
		WidgetManager.getInstance().attach(ViewRoot.root);
		WidgetManager.getInstance().attach(GameController.getInstance().hudLayer);
		WidgetManager.getInstance().attach(GameController.getInstance().dialogLayer);
		if (mapEffect != null) {
			mapEffect.dispose();
			mapEffect = null;
		}
		if (clickEffect != null) {
			clickEffect.dispose();
			clickEffect = null;
		}
		if (selectEffect != null) {
			selectEffect.dispose();
			selectEffect = null;
		}
		if (targetEffect != null) {
			targetEffect.dispose();
			targetEffect = null;
		}
		if (hitEffect != null) {
			hitEffect.dispose();
			hitEffect = null;
		}
		if (levelEffect != null) {
			levelEffect.dispose();
			levelEffect = null;
		}
		if (pathEffect != null) {
			pathEffect.dispose();
			pathEffect = null;
		}
		if (markEffect != null) {
			markEffect.dispose();
			markEffect = null;
		}
		if (alertEffect != null) {
			alertEffect.dispose();
			alertEffect = null;
		}
		if (castEffect != null) {
			castEffect.dispose();
			castEffect = null;
		}
		if (bottomImage != null) {
			bottomImage.recycle();
			bottomImage = null;
		}
		if (maskImage != null) {
			maskImage.recycle();
			maskImage = null;
		}
		if (effectImage != null) {
			effectImage.recycle();
			effectImage = null;
		}
		if (frameImage != null) {
			frameImage.recycle();
			frameImage = null;
		}
		if (arrowSprite != null) {
			arrowSprite.dispose();
			arrowSprite = null;
		}
		if (pointerSprite != null) {
			pointerSprite.dispose();
			pointerSprite = null;
		}
		if (cursorSprite != null) {
			cursorSprite.dispose();
			cursorSprite = null;
		}
		if (auraEffects != null) {
			// Assumes exactly four aura effects, the same count updateElements plays. Null slots
			// are skipped.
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
		if (spriteEntries != null) {
			// Each list is drained from the front, removing an entry before releasing it. Null
			// entries are skipped.
			while (spriteEntries.size() > 0) {
				SpriteEntry entry = (SpriteEntry) spriteEntries.get(0);
				spriteEntries.remove(0);
				if (entry != null && entry.sprite != null) {
					entry.sprite.dispose();
					entry.sprite = null;
				}
			}
			spriteEntries = null;
		}
		if (pendingDrops != null) {
			while (pendingDrops.size() > 0) {
				LootDrop drop = (LootDrop) pendingDrops.get(0);
				pendingDrops.remove(0);
				if (drop != null) {
					drop.destroy();
				}
			}
			pendingDrops = null;
		}
		if (groundItems != null) {
			while (groundItems.size() > 0) {
				GroundItem item = (GroundItem) groundItems.get(0);
				groundItems.remove(0);
				if (item != null) {
					item.release();
				}
			}
			groundItems = null;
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
		if (bubbleSprite != null) {
			bubbleSprite.dispose();
			bubbleSprite = null;
		}
		if (dangerBloodAnim != null) {
			dangerBloodAnim.dispose();
			dangerBloodAnim = null;
		}
		if (overlayImage != null) {
			overlayImage.recycle();
			overlayImage = null;
		}
		if (skillProcessor != null) {
			skillProcessor.getProcessers().clear();
			skillProcessor = null;
		}
		pathGrid = null;
		pathNodes = null;
		// Goes false only after everything above has been released.
		initialized = false;
		if (pauseView != null) {
			pauseView.dispose();
			pauseView = null;
		}
		FunctionTipManager.getInstance().clearTipWindow();
	}

	public boolean isOnScreen(BaseRole role) {
		boolean isOnScreen = true;
		if (role.bounds != null) {
			short[] data = role.bounds;
			// Bounds are x, y, width and height in map space; adding the scroll offset moves them
			// to screen space. A role without bounds counts as off screen.
			float adjustX = data[0] + getOffsetX();
			float adjustY = data[1] + getOffsetY();
			// Any overlap counts: a box at x = -10 with width 20 is on screen because its right
			// edge is at 10.
			isOnScreen = adjustX + data[2] > 0 && adjustX < screenWidth
					&& adjustY + data[3] > 0 && adjustY < screenHeight;
		} else {
			isOnScreen = false;
		}

		return isOnScreen;
	}

	private void updateElements() {
		// Every sprite here must be non-null, so this may run only between setup and release.
		// effectArray slots 0 and 1 advance only while the player has guard effects.
		mapEffect.play();
		clickEffect.play();
		selectEffect.play();
		targetEffect.play();
		hitEffect.play();
		levelEffect.play();
		pathEffect.play();
		markEffect.play();
		alertEffect.play();
		castEffect.play();
		auraSprite.play();
		auraSprite.update();

		haloSprite.play();
		shadowSprite.play();
		if (playerRole.hasGuardEffects()) {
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
		bubbleSprite.play();
		if (animBackground != null) {
			animBackground.play();
		}

		if (animForeground != null) {
			animForeground.play();
		}
	}

	public ArrayList getRolesAt(int mouseX, int mouseY) {
		ArrayList selectedRoles = new ArrayList<>();
		// Only drops whose ready flag is set match. coords[1] is compared with the x argument and
		// coords[0] with the y argument.
		for (LootDrop drop : (ArrayList<LootDrop>) droppedItems) {
			if (drop.ready && drop.coords[1] == mouseX
					&& drop.coords[0] == mouseY) {
				selectedRoles.add(drop);
			}
		}
		return selectedRoles;
	}

	public void sendMessage(String message) {
		GameController.getInstance().worldView.addMessage(
				"", (byte) -1, message, -1L, "");
	}

	public Role getRoleById(long id) {
		// Map 2 is searched before map 1, so an id present in both resolves to map 2. roleMaps
		// must be non-null and hold at least three entries here.
		Role actor = (Role) roleMaps[2].get(id);
		if (actor == null) {
			actor = (Role) roleMaps[1].get(id);
		}
		return actor;
	}

	public BaseRole getActorById(long id) {
		BaseRole actor = null;
		if (roleMaps != null) {
			// Returns the first match in array order. Null maps are skipped, and a missing table
			// yields null.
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

	public byte getRelation(long keyCode) {
		byte relation = NORMAL_RELATION;
		// The player's own roles count as normal. In mode 5 the list chosen by stateFlag names the
		// other normal ids, and every other id is green. All other modes give -1.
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
				// In mode 5 the chosen list must not be null.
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

	public void addNotice(String message) {
		TimedEntry entry = new TimedEntry();
		entry.label = message;
		entry.startTime = System.currentTimeMillis();
		effects.add(entry);
		// Keeps only the newest MAX_NOTIFY entries, so a fourth notice evicts the oldest.
		if (effects.size() > MAX_NOTIFY) {
			effects.remove(0);
		}
	}

	public void addChatMessage(String message) {
		TimedEntry entry = new TimedEntry();
		entry.label = message;
		entry.startTime = System.currentTimeMillis();
		blueMessages.add(entry);
	}

	public void drawEffectsAbove(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		// Null or empty text draws nothing, bubble included. The text goes 16 right of and 40
		// above the bubble origin.
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		bubbleSprite.draw(g, sx, sy, null);
		RichTextParser.drawRich(g, messageLines, sx +16, sy -40);
	}

	public void drawEffectsBelow(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		bubbleSprite.draw(g, sx, sy, null);
		// Same as drawEffectsAbove, but the text goes 20 below the origin.
		RichTextParser.drawRich(g, messageLines, sx +16, sy +20);
	}

	public void drawEffectBase(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		bubbleSprite.draw(g, sx, sy, null);
	}

	public void drawEffectsOffset(Graphics g, int sx, int sy,
			TextLine[] messageLines) {
		if (messageLines == null || messageLines.length == 0) {
			return;
		}
		RichTextParser.drawRich(g, messageLines, sx +16, sy -40);
	}

	public void drawRoleHpBar(Graphics g, Role role, int sx, int sy) {
		((TimedRole) role).getAnimation().getBounds(0, 0, null, colorTint);
		TimedRole actor = (TimedRole) role;
		int px = (int) (role.posX + getOffsetX());
		int py = (int) (role.posY + getOffsetY());
		int top = px - 18;
		int midTop = (int) (py + colorTint[1] - 10);
		g.setColor(-16777216);
		g.drawRect(top + 1, midTop + 1, 34 + 1, 3);

		// Multiplying before dividing keeps the integer result exact: 50 of 200 hp gives 50 * 34 /
		// 200 = 8 pixels. This is integer division, so a capacity of zero throws here.
		int rate = actor.getHp() * 34 / actor.getHpCapacity();
		g.setColor(-65536);
		g.fillRect(top + 1, midTop + 1, rate, 2);
	}

	public void drawRoleName(Graphics g, Role actor, int posX, int posY) {
		TimedRole target = (TimedRole) actor;
		target.getAnimation().getBounds(0, 0, null, colorTint);
		int px = (int) (actor.posX + getOffsetX());
		// The name sits at the vertical middle of the animation bounds, which is the top plus half
		// the height. A top of -80 and a bottom of 0 put it 40 above posY.
		int py = (int) ((int) (actor.posY + getOffsetY()) + colorTint[1] + (colorTint[3] - colorTint[1]) / 2f);
		int color = -1;
		byte relation = getRelation(target.startTime);
		// A paused target overrides the relation colour. Anything that is neither normal nor
		// green, including the -1 given in other game modes, falls to the last branch.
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
		g.setFontSize(16.0F);
		g.setColor(color);
		g.drawText(actor.info.profile.name, px, py, 33);
	}

	public void drawActorTitle(Graphics g, SmartActor actor, int posX, int posY) {
		((MonsterRole) actor).getAnimation().getBounds(0, 0, null, colorTint);
		MonsterRole monster = (MonsterRole) actor;
		// Moves the title to the vertical middle of the animation bounds, as drawRoleName does.
		posY = (int) (posY + colorTint[1] + (colorTint[3] - colorTint[1]) / 2f);
		if (monster.isHighlighted()) {
			g.setColor(-205957);
		} else {
			g.setColor(monster.color);
		}
		g.setFontSize(16.0F);
		g.drawText(monster.portraitName, posX, posY, 33);
	}

	public void drawActorHpBar(Graphics g, SmartActor actor, int posX, int posY) {
		((MonsterRole) actor).getAnimation().getBounds(0, 0, null, colorTint);
		MonsterRole monster = (MonsterRole) actor;
		int width = 0;
		if (monster.handleStateAttack()) {
			width = 72;
		} else {
			width = 36;
		}
		// Centres the bar on posX: a width of 72 starts 36 pixels to the left.
		int top = posX - (width >> 1);
		int midTop = (int) (posY + colorTint[1] - 10);
		g.setColor(-16777216);
		g.drawRect(top + 1, midTop + 1, width - 1, 3);

		// The fill is two pixels narrower than the bar and is scaled by the hp fraction in float,
		// then truncated. Width 36 at 30 of 120 hp gives 34 * 0.25 = 8 pixels.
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
		for (int i = 0; i < fightingRoles.size(); i++) {
			actor = (Role) fightingRoles.get(i);
			if (actor.isDead()) {
				continue;
			}
			sx = (int) (actor.posX + getOffsetX());
			sy = (int) (actor.posY + getOffsetY());
			if (actor.getModel() != null) {
				actor.getAnimation().getBounds(0, 0, null, colorTint);
				int left = sx - 18;
				int midY = (int) (sy + colorTint[1] - 10);
				g.setColor(-16777216);
				g.drawRect(left + 1, midY + 1, 34 + 1, 3);
			}
		}
		float rate;
		// This pass must skip exactly the same roles as the first, the dead ones and those without
		// a model, so every fill lands inside an outline drawn before it.
		for (int i = 0; i < fightingRoles.size(); i++) {
			actor = (Role) fightingRoles.get(i);
			if (actor.isDead()) {
				continue;
			}
			sx = (int) (actor.posX + getOffsetX());
			sy = (int) (actor.posY + getOffsetY());
			if (actor.getModel() != null) {
				actor.getAnimation().getBounds(0, 0, null, colorTint);
				int left = sx - 18;
				int midY = (int) (sy + colorTint[1] - 10);
				rate = actor.getHp() * 1f / actor.getHpCapacity();
				g.setColor(-65536);
				g.fillRect(left + 1, midY + 1, (int) (rate * 34), 2);
			}
		}
	}

	public boolean hasVisibleWidget() {
		// Unlike hideAllWidgets, this assumes widgets is not null.
		for (ControlWidget widget : (ArrayList<ControlWidget>) widgets) {
			if (widget.isShowing()) {
				return true;
			}
		}
		return false;
	}

	public void hideAllWidgets() {
		if (widgets != null) {
			for (ControlWidget widget : (ArrayList<ControlWidget>) widgets) {
				if (widget.isShowing()) {
					widget.setDisabled(false);
					widget.requestClose();
				}
			}
		}
	}

	public void hideWidgetsExcept(Object keep) {
		if (keep == null) {
			for (ControlWidget widget : (ArrayList<ControlWidget>) widgets) {
				if (widget.isShowing()) {
					widget.setDisabled(false);
					widget.requestClose();
				}
			}
		} else {
			for (ControlWidget widget : (ArrayList<ControlWidget>) widgets) {
				// keep is compared with equals, so only the showing widget equal to it is spared.
				// Before its close request, an NPC panel is set to skip close and the package
				// widget gets setVisible3(true).
				if (widget.isShowing() && !keep.equals(widget)) {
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

	public void hideClosableWidgets() {
		for (ControlWidget widget : (ArrayList<ControlWidget>) widgets) {
			// Only widgets that are both showing and disabled are closed, and they are re-enabled
			// first.
			if (widget.isShowing() && widget.isDisabled()) {
				widget.setDisabled(false);
				widget.requestClose();
			}
		}
	}

	private void processSpawnQueue() {
		// One queued notice is shown per call, oldest first, so a burst is spread over successive
		// updates.
		ArrayList messages = GameController.getInstance().packetHandler.noticeQueue;
		if (!messages.isEmpty()) {
			ItemTemplate msg = (ItemTemplate) messages.get(0);
			messages.remove(0);
			showNotice(msg.name, msg.attrs,
					msg.level, msg.quality, msg.slot,
					msg.count, msg.price);
		}
	}

	private void updateProgressBar() {
		if (isDirty) {
			// While dirty, each update writes frameCount into the sprite and then lowers it by 16
			// until it falls below 16. For example, 40 is written as 40, 24 and 8 over three
			// updates, and the flag clears on the third.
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

	private boolean handleMenuAction() {
		boolean navigate = false;
		GameController controller = GameController.getInstance();
		// -1 means no pending choice. Each handled case resets it to -1 so the action runs once;
		// an unrecognised action stays set and the method returns false.
		if (menuPanel.selectedAction != -1) {
			byte state = (byte) (menuPanel.isOfflineEnabled() ? 1 : 0);
			// Idle mode is cancelled before any exit path sends its offline request.
			if (idleMode) {
				controller.sendRequest.cancelIdle();
				idleMode = false;
			}
			switch (menuPanel.selectedAction) {
			case R.string.pause_exit_game:
				// Connects, sends the offline flag and stops the socket reader. On one channel the
				// exit waits behind a tip instead of calling exitGame directly.
				GameServerClient.getInstance().connect();
				controller.sendRequest.sendOffline(
						state);
				controller.reconnecting = true;
				SocketClient.readerStopped = true;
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
				// Unlike logout, this path does not call connect first, and it queues pending
				// message type 2 rather than 1.
				controller.sendRequest.sendOffline(
						state);
				controller.reconnecting = true;
				controller.setPendingMessage("", (byte) 2);
				RobotConfig.setEnabled(false);
				menuPanel.selectedAction = -1;
				navigate = true;
				break;
			case R.string.pause_exit_accounts:
				if (AppState.isUcChannel()) {
					GLUcwebLoginService.ucAccountSetting(AppConfig.getContext());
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
	 * Used by the account-exit branches. It connects before sending the offline flag and queues
	 * pending message type 1.
	 */
	public static void logout(byte offlineFlag) {
		GameController controller = GameController.getInstance();
		GameServerClient.getInstance().connect();
		controller.sendRequest.sendOffline(offlineFlag);
		controller.reconnecting = true;
		controller.setPendingMessage("", (byte) 1);
	}

	/**
	 * Fires the trigger point the player has stepped on.
	 */
	private void checkAutoTrigger() {
		// Runs only when the player is active, not locked and off the stored position, with
		// lastKeyCode compared against Y and lastPosX against X. This method does not update
		// either field.
		if (playerRole.active && !playerRole.isLocked()
				&& (playerRole.getY() != lastKeyCode
						|| playerRole.getX() != lastPosX)) {
			ArrayList range = GameController.getInstance().packetHandler.triggerPoints;
			// Skipped while autoMoving or outside the novice state.
			if (range != null && !autoMoving
					&& StateManager.getInstance().isNoviceState()) {
				// Range.min is matched against X and max against Y. The first match sends its
				// minText and returns, and only while a specific actor exists and is visible.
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

}
