/*
 * Implements a character attribute window with three tab modes kept in tabMode: 0 shows equipment
 * slots around a paper-doll figure, 1 shows a scrollable list of character statistics, and 2 shows
 * skill rows. Touch handlers mostly record intent in pending flags and indices. onUpdate runs each
 * frame and consumes those flags through the active tab's tick method. It also performs tab
 * switches in a fixed order (leaveTab, refreshTab, tickTab, setFrame) and sends server requests
 * through GameController. paint and paintOverlay draw the active tab from the same state, so
 * slotPositions, the per-slot arrays and BodyPart ordinals must stay aligned.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;

import com.belromex.game.client.pushhandle.PushHandle2209;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PropProperty;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.achievement.AchievementPanel;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.panel.AttributeValueWidget;
import com.belromex.game.widgets.ui.weave.WeaveDialog;

import java.util.ArrayList;

/**
 * coords holds the window's top-left corner on screen, and every slot, grid, skill and tab
 * position below is an offset from it.
 */
public class AttributeWindow extends ControlWidget {
	/**
	 * Holds one widget per equipment slot, indexed like slotPositions. A null entry is an empty
	 * slot, for which drawEquipSlots paints the placeholder instead. The array is replaced with an
	 * all-null one each time the equip tab is entered.
	 */
	public UiButton[] equipSprites;
	/**
	 * Holds the skill row widgets, one per skillPositions entry. The array is created all-null on
	 * entering the skill tab, and its entries are detached and the array nulled on leaving it.
	 * Non-null entries are read through a NamedTouchListener whose text keys player.nameCache.
	 */
	public UiButton[] skillSprites;
	/**
	 * Holds the empty-slot art, built by initEquipSprites from equipAnimPaths at the matching
	 * index.
	 */
	public UiButton[] slotPlaceholders;
	/**
	 * Paper-doll layers drawn by drawExtras. loadPartSprite replaces each one for the item in its
	 * slot, releasing the old image first.
	 */
	public Image bodySprite;
	public Image headSprite;
	/**
	 * Row background textures for the skill tab, loaded in the constructor and released in
	 * onRelease.
	 */
	private Image skillOffImage = null;
	private Image skillOnImage = null;
	public Image weaponSprite;
	/**
	 * Tab button rectangles as {x, y, width, height}. The negative x puts them left of the window,
	 * and the row index is the tabMode it selects. onTap widens each hit area 50 px to the left
	 * and 16 px to the right, so the first tab accepts local x -82..16 and y 18..106. With two
	 * rows, tapping can select only modes 0 and 1.
	 */
	public static final short[][] tabBounds = { { -32, 18, 32, 88 },
			{ -32, 132, 32, 88 } };
	/**
	 * Origins of the 64 px equipment cells, indexed by BodyPart ordinal.
	 * equipNameIds, equipAnimPaths, equipSprites and slotPlaceholders use the same index, so all
	 * must stay 13 long and in this order.
	 */
	public static final short[][] slotPositions = { { 4, 23 }, { 300, 23 },
			{ 300, 82 },
			{ 4, 259 },
			{ 4, 82 },
			{ 4, 141 },
			{ 300, 141 },
			{ 4, 200 },
			{ 300, 200 },
			{ 78, 259 },
			{ 226, 259 },
			{ 152, 259 },
			{ 300, 259 },
	};
	/**
	 * Slot names, indexed by slot; shown centred on an empty slot after it is pressed.
	 */
	public static final int[] equipNameIds = { R.string.equip_head, //头盔
			R.string.equip_neck, //项链
			R.string.equip_cloth, //衣服
			R.string.equip_waist, //腰带
			R.string.equip_weapon, //武器
			R.string.equip_wrist_l, //护腕
			R.string.equip_wrist_r, //护腕
			R.string.equip_ring_l, //戒指
			R.string.equip_ring_r, //戒指
			R.string.equip_shoot,//鞋子
			R.string.equip_wing, //翅膀
			R.string.equip_honor, //荣誉
			R.string.equip_shoulder //护肩
	};
	/**
	 * Placeholder animations for empty slots, indexed by slot. Both wrist slots share one file,
	 * and so do both ring slots.
	 */
	public static final String[] equipAnimPaths = { "equip/dark/toukui.anm",
			"equip/dark/xianglian.anm", "equip/dark/yifu.anm",
			"equip/dark/yaodai.anm", "equip/dark/wuqi.anm",
			"equip/dark/touhuan.anm", "equip/dark/touhuan.anm",
			"equip/dark/jiezhi.anm", "equip/dark/jiezhi.anm",
			"equip/dark/xiezi.anm", "equip/dark/baoguo.anm",
			"equip/dark/xunzhang.anm", "equip/dark/baoshi.anm" };
	/**
	 * SHOULDER is the last BodyPart, so this is 13, the number of slot frames drawExtras draws.
	 */
	private static final int bodyPartCount = BodyPart.SHOULDER.ordinal() + 1;
	/**
	 * Labels for the ten equip-tab value cells, matched by index to gridPositions and to the value
	 * array built in drawExtras.
	 */
	private static final int[] infoLabelIds = { R.string.info_hp,
			R.string.info_mp, R.string.info_attack, R.string.info_defend,
			R.string.info_aoist, R.string.info_magic_defend,
			R.string.info_magic_attack, R.string.info_credit,
			R.string.info_luck, R.string.info_curse };

	/**
	 * Row names for the info list. refreshInfoList pairs entry i with itemsInfo[i] over
	 * itemsInfo.length, so this array needs at least as many entries; both hold 21 today.
	 */
	private static final int[] infoNameIds = { R.string.info_name,
			R.string.info_level, R.string.info_exp, R.string.info_credit_guild,
			R.string.info_credit_marriage, R.string.info_hit,
			R.string.info_avoid, R.string.info_magic_hit,
			R.string.info_magic_avoid, R.string.info_critical,
			R.string.info_reduce_critical, R.string.info_fanshang,
			R.string.info_reduce_fanshang, R.string.info_advance_Splash, // 溅射
			R.string.info_advance_move, R.string.info_achievement,
			R.string.info_credit, R.string.info_affinity,
			R.string.info_glamour, R.string.info_send_flower,
			R.string.info_accept_flower, };

	/**
	 * Game scene captured in the constructor. It supplies playerRole stats, goodsMap and the
	 * sibling windows that applyEquipAction consults.
	 */
	private GameScene player;

	/**
	 * Time at which labelIndex was set; updateEquipTick hides the label once more than 3000 ms
	 * have passed.
	 */
	private long labelShowTime;

	/**
	 * Public request flag, read with pendingSlot by updateEquipTick. That tick tries
	 * applyEquipAction and falls back to asking the bag for a free cell.
	 */
	public boolean unequipPending = false;

	/**
	 * Active tab: 0 equipment, 1 info, 2 skills. Change it through switchPending and pendingTab so
	 * the leave and enter hooks run around the change.
	 */
	public byte tabMode;

	/**
	 * Info-tab button. It is visible only while tab 1 is active, and setPkState enables it only
	 * while the PK value is positive.
	 */
	private UiButton reduceButton;

	/**
	 * True after show and false after openForOther. It gates both tab button drawing and tab taps.
	 */
	private boolean windowOpen;

	/**
	 * Slot pressed in onEquipPress; on the next tick it becomes the selection and the hover slot.
	 */
	private int pendingEquipIndex;

	/**
	 * Only NORMAL draws the equip-tab value grid; OTHER skips it.
	 */
	private Type windowType = Type.NORMAL;

	/**
	 * Info-tab list. refreshTab hides it and refreshInfoList fills and shows it.
	 */
	public AList itemList = null;

	/**
	 * Set by onTap, show and openForOther; onUpdate consumes it and moves tabMode to pendingTab.
	 */
	public boolean switchPending;

	public byte pendingTab;

	/**
	 * Shared selection index: an equip slot in tab 0 and a skill row in tab 2. -1 means nothing is
	 * selected, and every tab entry resets it to -1.
	 */
	public int selectedIndex = -1;
	/**
	 * The ten equip-tab value cells, computed in the constructor.
	 */
	private short[][] gridPositions = null;
	/**
	 * Per skill row, these hold the icon origin, the name text origin and the row frame origin.
	 */
	private short[][] skillPositions = null;
	private short[][] skillTextPositions = null;
	private short[][] skillRowPositions = null;
	private short[][] otherPositions = null;
	private SpritePlayer selectRectSprite = null;
	private SpritePlayer starSprite = null;
	private SpritePlayer iconPosSprite = null;
	private SpritePlayer equipGridSprite = null;
	/**
	 * True while a slot's item or a skill icon is being dragged. drawEquipSlots then skips the
	 * item at its home cell and draws it scaled with hover guides. The release tick clears it.
	 */
	private boolean draggingEquip = false;
	/**
	 * Set by either release handler; the next tick clears it and snaps the selected widget back to
	 * its home cell.
	 */
	private boolean touchReleased = false;
	/**
	 * Slot examined by the unequipPending branch of updateEquipTick.
	 */
	public int pendingSlot;
	/**
	 * Scale factor applied on both axes to the dragged item in drawEquipSlots.
	 */
	private byte scaleLevel = 2;
	/**
	 * Cell under the dragged widget's centre. findSlotAt and findSkillSlotAt give -1 when no cell
	 * is hit, and no hover guide is drawn then.
	 */
	private byte hoverIndex = 0;
	private SpritePlayer onButtonSprite = null;
	private SpritePlayer offButtonSprite = null;
	private SpritePlayer equipTabSprite = null;
	private SpritePlayer infoTabSprite = null;
	private SpritePlayer skillTabSprite = null;
	private SpritePlayer achievementTabSprite = null;
	private SpritePlayer titleBgSprite = null;
	private SpritePlayer inputSprite = null;
	private SpritePlayer valueInfoSprite = null;
	private SpritePlayer inputSprite2 = null;
	private SpritePlayer killSprite = null;
	private SpritePlayer operateBgSprite = null;
	/**
	 * onUpdate re-enables a disabled window once more than 800 ms have passed since this time.
	 */
	private long lastTouchTime = -1L;
	private SpritePlayer goodsGreenSprite = null;
	/**
	 * Empty slot whose name is shown and framed, or -1 for none; it is cleared after 3 seconds or
	 * by onReset.
	 */
	private byte labelIndex = -1;
	/**
	 * Set by presses that hit no item; the next equip tick clears the selection.
	 */
	private boolean resetPending = false;
	/**
	 * Set by a press on a filled slot; the next equip tick selects that slot and starts the drag
	 * there.
	 */
	private boolean equipSwapPending = false;
	/**
	 * Set when a press lands outside the window or a drag arrives with no active press. While it
	 * is set, drags are ignored and the next release only clears it, so a stray gesture cannot
	 * move an item.
	 */
	private boolean touchArmed = false;
	/**
	 * Set by a press inside the window and cleared by a release; drags only act while it is set.
	 */
	private boolean dragActive = false;
	/**
	 * Set by requestEquipUpdate when a bag cell is available; the next equip tick sends the
	 * unequip for selectedIndex.
	 */
	private boolean equipUpSendPending = false;
	/**
	 * When set, updateSkillTick assigns the skill at learnSkillIndex to the role's skill slot,
	 * adds it to the main menu and shows that menu.
	 */
	private boolean skillLearnPending;
	private int learnSkillIndex;
	/**
	 * Set by skill presses that hit no usable icon or row; the next tick clears the selection.
	 */
	private boolean skillCancelPending = false;
	private UiButton wingSprite;
	/**
	 * Set by a press on a skill icon with a NamedTouchListener; the next tick selects
	 * pendingSkillIndex and starts the drag.
	 */
	private boolean skillDragPending = false;
	private int pendingSkillIndex;
	/**
	 * Set by a press on a skill row. A release on the same row turns it into skillUpPending, and
	 * while it is set, drags are swallowed.
	 */
	private boolean skillClickPending = false;
	/**
	 * Time of the last accepted skill press; presses within 320 ms of it are consumed without
	 * effect.
	 */
	private long lastClickTime;
	private boolean skillUpPending = false;
	/**
	 * Row index recorded by onSkillPress for a row click; the release must land on the same row.
	 */
	private int skillDragIndex = -1;
	/**
	 * Skill whose id and shortcuts are sent when skillSendPending is consumed.
	 */
	private ConfigurableSkill skillToUpgrade = null;
	private boolean skillSendPending = false;
	/**
	 * Listener of the clicked row, stored when skillUpPending is consumed.
	 */
	private NamedTouchListener selectedSkill = null;
	public static boolean enabled2 = true;

	/**
	 * Builds the layout tables and loads every sprite before creating the hidden reduce button and
	 * the info list. refreshTab runs last because it hides itemList and sets tab sprite sequences,
	 * so both must already exist. With tabMode 0, the equipment tab is entered immediately.
	 */
	public AttributeWindow(String name, short[] position, short[] dimensions) {
		super(name, position, dimensions);
		{
			resetSplit(0);
			iconPosSprite = new SpritePlayer(AppConfig.getResCache().load(
					AppState.uiPath + "ui_game/icon_posui.anm"));
			iconPosSprite.play();
			player = GameController.getInstance().gameScene;
		}
		gridPositions = new short[10][2];
		// Fills two columns 180 px apart and five rows 29 px apart. For example, cell 3 is row 1,
		// column 1, at (250, 356).
		for (int cell = 0; cell < gridPositions.length; ++cell) {
			int row = cell / 2;
			int column = cell % 2;
			gridPositions[cell][0] = (short) (column * 180 + 70);
			gridPositions[cell][1] = (short) (row * 29 + 327);
		}
		skillPositions = new short[6][2];
		skillTextPositions = new short[6][2];
		skillRowPositions = new short[6][2];
		{
			// Places six rows 72 px apart (a 64 px icon plus an 8 px gap) starting at y 53. Text
			// sits at x 102, 46 px below the row top, and the row frame at x 276, 22 px below it.
			// Row 1 therefore has its icon at (22, 125) and its frame at (276, 147).
			short top = 53;
			int cnt = skillPositions.length;
			for (int i = 0; i < cnt; i++) {
				skillPositions[i][0] = 22;
				skillPositions[i][1] = top;
				skillTextPositions[i][0] = (short) (22 + 64 + 16);
				skillTextPositions[i][1] = (short) (top + 64 - 12 - 6);
				skillRowPositions[i][0] = (short) (22 + 64 + 190);
				skillRowPositions[i][1] = (short) (top + 64 - 42);
				top += 64 + 8;
			}
		}
		// Places five rows at x 128 from y 64 in 31 px steps, skips one row, then three columns
		// 117 px apart on one line, then two rows at x 98. For example, entries 5 to 7 land at y
		// 250 with x 16, 133 and 250, and entries 8 and 9 land at y 312 and 343.
		otherPositions = new short[10][2];
		int rowY = 64;
		for (int i = 0; i < 5; ++i) {
			otherPositions[i][0] = 128;
			otherPositions[i][1] = (short) rowY;
			rowY += 31;
		}
		rowY += 31;
		int column = 0;
		for (int i = 5; i < 8; i++) {
			otherPositions[i][0] = (short) (column * 117 + 26 - 10);
			otherPositions[i][1] = (short) rowY;
			column++;
		}
		rowY += 62;
		for (int i = 8; i < 10; i++) {
			otherPositions[i][0] = 98;
			otherPositions[i][1] = (short) rowY;
			rowY += 31;
		}
		ResCache resCache = AppConfig.getResCache();
		selectRectSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "select_rect.anm"));
		starSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/star.anm"));
		goodsGreenSprite = new SpritePlayer(
				AppConfig.getResCache().load(
						AppState.uiPath + "ui_game/goods_green.anm"));
		onButtonSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "toplist_page_button_on.anm"));
		offButtonSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "toplist_page_button_off.anm"));
		equipTabSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_page_button_text_equip.anm"));
		infoTabSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_page_button_text_info.anm"));
		achievementTabSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_page_button_text_Kriegserfolg.anm"));
		skillTabSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_page_button_text_skill.anm"));
		operateBgSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "pge_operate_button_bg.anm"));
		// Fixes the button background animation to sequence 1 for every row it is drawn behind.
		operateBgSprite.setSequence(1);
		titleBgSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "title_bg.anm"));
		inputSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "mail_input2.anm"));
		equipGridSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_grid_equip.anm"));
		valueInfoSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "att_value_info.anm"));

		inputSprite2 = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "mail_input2.anm"));

		killSprite = new SpritePlayer(resCache.load(AppState.uiPath
				+ "ui_game/" + "kill.anm"));
		skillOnImage = AppConfig.getResCache().loadTexture(
				AppState.getResLocation() + "img/" + "att_skill_on.png");
		skillOffImage = AppConfig.getResCache().loadTexture(
				AppState.getResLocation() + "img/" + "att_skill_off.png");

		{
			if (reduceButton == null) {
				short[] dim = { 268, 410 };
				// Hidden until the info tab is entered; its taps go to an AttributeCloseListener
				// that holds this window.
				reduceButton = new UiButton(AppConfig.getContext().getString(
						R.string.pk_title_reduce),
						"ui_game/pge_operate_button_bg.anm", dim);
				reduceButton.setTextSize(18);
				reduceButton.setVisible(false);
				AttributeCloseListener tl = new AttributeCloseListener(this);
				reduceButton.setTouchListener(tl);
				addChild(reduceButton);
			}
		}
		// itemList must exist before refreshTab, which hides it on every tab entry.
		initItemList();
		tabMode = 0;
		refreshTab();
	}

	/**
	 * Creates the info list hidden and scrollable, with no selection highlight; refreshInfoList
	 * adds its rows.
	 */
	private void initItemList() {
		itemList = new AList((byte) 1, 15, 33, (short) 327, (short) 31,
				(byte) 12);
		addChild(itemList);
		itemList.setScrollable(true);
		itemList.setShowSelection(false);
		itemList.setVisible(false);
	}

	/**
	 * Rebuilds the info rows from current role data each time the info tab is entered, so the
	 * values are a snapshot until the tab is entered again. A null or empty guild name shows the
	 * info_none string. Achievement points and the flower figures show 0 while their static
	 * sources are null.
	 */
	private void refreshInfoList() {
		String guildName;
		if (player.playerRole.guildName != null && !player.playerRole.guildName.equals("")) {
			guildName = player.playerRole.guildName;
		} else {
			guildName = AppConfig.getContext().getString(R.string.info_none);
		}

		String[] itemsInfo = { player.playerRole.owner.roleBase.name,
				player.playerRole.getLevel() + "",
				player.playerRole.regenValue + "/" + player.playerRole.maxTimeout, guildName,
				"无", "" + player.playerRole.stats.hit, "" + player.playerRole.stats.agile,
				"" + player.playerRole.stats.magicHit, "" + player.playerRole.stats.magicDodge,
				"" + player.playerRole.stats.crit, "" + player.playerRole.stats.preventCrit,
				"" + player.playerRole.stats.bounceAttack, "" + player.playerRole.stats.preventBounceAttack,
				"" + player.playerRole.stats.splash, "" + player.playerRole.stats.moveSpeed,
				"" + (AchievementPanel.pendingData == null ? 0
						: AchievementPanel.pendingData.points), ""
						+ (PushHandle2209.flowers == null ? 0
								: PushHandle2209.flowers.getCurrMBPrestige().getMbPrestige())
				// 亲密度
				, "" + (PushHandle2209.flowers == null ? 0 : PushHandle2209.flowers.getCurrMBPrestige().getAffinity())
				//魅力
				, "" + (PushHandle2209.flowers == null ? 0 : PushHandle2209.flowers.getCurrMBPrestige().getCharm())
				// 赠送花数量
				, "" + (PushHandle2209.flowers == null ? 0 : PushHandle2209.flowers.getCurrMBPrestige().getPresentAmount())
				//收到花数量
				, "" + (PushHandle2209.flowers == null ? 0 : PushHandle2209.flowers.getCurrMBPrestige().getReceiveAmount())
		};
		// Drops the previous rows so entering the tab again does not duplicate them.
		itemList.clearItems();
		for (int i = 0; i < itemsInfo.length; i++) {
			AttributeValueWidget item = new AttributeValueWidget(infoNameIds[i],
					itemsInfo[i]);
			item.setRowHeight((short) 31);
			itemList.addItem(item);
		}

		itemList.setVisible(true);
	}

	/**
	 * Clears the selection and hides the list, then runs the entry hook of the tab named by
	 * tabMode. A mode outside 0..2 only does the clearing.
	 */
	public void refreshTab() {
		setSelectedIndex(-1);
		itemList.setVisible(false);
		if (tabMode == 0) {
			enterEquipTab();
		} else if (tabMode == 1) {
			enterInfoTab();
		} else if (tabMode == 2) {
			enterSkillTab();
		}
	}

	/**
	 * Must run while tabMode still names the tab being left, which is why onUpdate calls it before
	 * assigning pendingTab.
	 */
	public void leaveTab() {
		if (tabMode == 0) {
			leaveEquipTab();
		} else if (tabMode == 1) {
			leaveInfoTab();
		} else if (tabMode == 2) {
			leaveSkillTab();
		}
	}

	/**
	 * Runs once right after a switch. On the equip tab it refills equipSprites from the scene's
	 * goods; the info tab has no step.
	 */
	public void tickTab() {
		if (tabMode == 0) {
			refreshEquipSprites();
		} else if (tabMode == 1) {
		} else if (tabMode == 2) {
			updateSkillTab();
		}
	}

	/**
	 * Routes a touch to the active tab. The dispatchers treat type 0 as press, 1 as release and 2
	 * as drag. It returns false while the window is hidden.
	 */
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		boolean handled = false;
		if (visible) {
			if (tabMode == 0) {
				handled = onEquipTouch(x, y, type);
			} else if (tabMode == 1) {
				handled = dispatchInfoTouch(x, y, type);
			} else if (tabMode == 2) {
				handled = dispatchSkillTouch(x, y, type);
			}
		}
		return handled;
	}

	/**
	 * Hit-tests the tab buttons in window-local coordinates. A hit on another tab only requests
	 * the switch, which runs in the next onUpdate, and pauses the script runner. A hit on the
	 * current tab is still consumed, and any other point is left unhandled.
	 */
	@Override
	protected boolean onTap(short x, short y) {
		boolean handled = false;
		if (visible && windowOpen) {
			short localX = (short) (x - coords[0]);
			short localY = (short) (y - coords[1]);
			byte currentTab = tabMode;
			for (byte a = 0; a < tabBounds.length; a++) {
				if (localX >= tabBounds[a][0] - 50
						&& localX <= tabBounds[a][0] + tabBounds[a][2] + 16
						&& localY >= tabBounds[a][1]
						&& localY <= tabBounds[a][1] + tabBounds[a][3]) {
					if (a != currentTab) {
						switchPending = true;
						pendingTab = a;
						ScriptRunner.getInstance().setPaused(true);
					}
					return true;
				}
			}
		}
		return handled;
	}

	/**
	 * Per-frame step: re-enables the window after the 800 ms hold, applies a pending tab switch,
	 * runs the active tab's tick that consumes the touch flags, then advances the shared tab and
	 * title sprites.
	 */
	@Override
	protected void onUpdate() {
		if (visible) {
			if (disabled) {
				if (System.currentTimeMillis() - lastTouchTime > 800L)
					setDisabled(false);
			}
			// Orders the switch as leave old tab, assign mode, enter new tab, run one tick, set
			// frame. Entering before ticking matters because entry replaces equipSprites or
			// skillSprites with fresh arrays.
			if (switchPending) {
				leaveTab();
				tabMode = pendingTab;
				refreshTab();
				tickTab();
				setFrame(tabMode);
				switchPending = false;
			}
			if (tabMode == 0) {
				updateEquipTick();
			} else if (tabMode == 1) {
			} else if (tabMode == 2) {
				updateSkillTick();
			}
			titleBgSprite.play();
			titleBgSprite.update();
			onButtonSprite.play();
			onButtonSprite.update();
			offButtonSprite.play();
			offButtonSprite.update();
			equipTabSprite.play();
			equipTabSprite.update();
			infoTabSprite.play();
			infoTabSprite.update();
			achievementTabSprite.play();
			achievementTabSprite.update();
			skillTabSprite.play();
			skillTabSprite.update();
			operateBgSprite.play();
			operateBgSprite.update();
			iconPosSprite.update();
		}
	}

	/**
	 * Equipment slots, the dragged item and the item tooltip are drawn in this pass, and only on
	 * tab 0.
	 */
	@Override
	public void paintOverlay(Graphics g) {
		if (tabMode == 0) {
			drawEquipSlots(g);
		}
	}

	/**
	 * Draws the tab buttons, then the active tab's content, then the scene overlay at offset (337,
	 * -8) from the window origin.
	 */
	@Override
	public void paint(Graphics g) {
		if (visible) {
			animateClip(g);
			if (tabMode == 0) {
				drawExtras(g);
			} else if (tabMode == 1) {
				drawInfoTab(g);
			} else if (tabMode == 2) {
				drawSkillTab(g);
			}
			player.drawOverlay(g, 337 + coords[0], -8 + coords[1]);
		}
	}

	/**
	 * Draws the first two tab buttons only while windowOpen, using the highlighted button for the
	 * active mode, with each label offset (7, 30) inside its button. The second button reuses the
	 * first button's x.
	 */
	private void animateClip(Graphics g) {
		int[] offset = { 7, 30 };
		int infoTabY;
		if (windowOpen) {
			short[] dim = { tabBounds[0][0], tabBounds[0][1] };
			int tabX = coords[0] + dim[0];
			int tabY = coords[1] + dim[1];
			if (tabMode == 0) {
				onButtonSprite.draw(g, tabX, tabY, null);
			} else {
				offButtonSprite.draw(g, tabX, tabY, null);
			}
			equipTabSprite.draw(g, tabX + offset[0], tabY + offset[1], null);
			infoTabY = coords[1] + tabBounds[1][1];
			if (tabMode == 1) {
				onButtonSprite.draw(g, tabX, infoTabY, null);
			} else {
				offButtonSprite.draw(g, tabX, infoTabY, null);
			}
			infoTabSprite
					.draw(g, tabX + offset[0], infoTabY + offset[1], null);
		}
	}

	/**
	 * Clears the selection and slot label, asks the notice popup and a visible equip manager
	 * window to close, then pauses the script runner.
	 */
	@Override
	protected void onReset() {
		setSelectedIndex(-1);
		labelIndex = -1;
		NoticePopup.instance.requestClose();
		EquipManagerWindow equipWindow = GameController.getInstance().gameScene.equipManagerWindow;
		if (equipWindow.isVisible())
			equipWindow.requestClose();
		ScriptRunner.getInstance().setPaused(true);
	}

	@Override
	public void dragTo(short x, short y) {
	}

	/**
	 * Detaches the slot and skill widgets, then disposes or releases each loaded sprite and image
	 * and nulls its field. The null checks make a repeated call skip what is already gone.
	 */
	@Override
	protected void onRelease() {
		int i;
		if (equipSprites != null) {
			for (i = 0; i < equipSprites.length; ++i) {
				if (equipSprites[i] != null) {
					equipSprites[i].detach();
				}
			}
			equipSprites = null;
		}
		if (skillSprites != null) {
			for (i = 0; i < skillSprites.length; i++) {
				if (skillSprites[i] != null) {
					skillSprites[i].detach();
				}
			}
			skillSprites = null;
		}
		if(selectRectSprite!=null){
			selectRectSprite.dispose();
			selectRectSprite = null;
		}
		if(starSprite!=null){
			starSprite.dispose();
			starSprite = null;
		}
		if(iconPosSprite!=null){
			iconPosSprite.dispose();
			iconPosSprite = null;
		}
		if(equipGridSprite!=null){
			equipGridSprite.dispose();
			equipGridSprite = null;
		}
		if(onButtonSprite!=null){
			onButtonSprite.dispose();
			onButtonSprite = null;
		}
		if(offButtonSprite!=null){
			offButtonSprite.dispose();
			offButtonSprite = null;
		}
		if(equipTabSprite!=null){
			equipTabSprite.dispose();
			equipTabSprite = null;
		}
		if(infoTabSprite!=null){
			infoTabSprite.dispose();
			infoTabSprite = null;
		}
		if(skillTabSprite!=null){
			skillTabSprite.dispose();
			skillTabSprite = null;
		}
		if(achievementTabSprite!=null){
			achievementTabSprite.dispose();
			achievementTabSprite = null;
		}
		if(titleBgSprite!=null){
			titleBgSprite.dispose();
			titleBgSprite = null;
		}
		if(inputSprite!=null){
			inputSprite.dispose();
			inputSprite = null;
		}
		if(valueInfoSprite!=null){
			valueInfoSprite.dispose();
			valueInfoSprite = null;
		}
		if(inputSprite2!=null){
			inputSprite2.dispose();
			inputSprite2 = null;
		}
		if(killSprite!=null){
			killSprite.dispose();
			killSprite = null;
		}
		if(operateBgSprite!=null){
			operateBgSprite.dispose();
			operateBgSprite = null;
		}
		if(goodsGreenSprite!=null){
			goodsGreenSprite.dispose();
			goodsGreenSprite = null;
		}
		if(skillOffImage!=null){
			skillOffImage.release();
			skillOffImage = null;
		}
		if(skillOnImage!=null){
			skillOnImage.release();
			skillOnImage = null;
		}
		// The paper-doll layers and the wing widget are released through their own helpers.
		releaseHead();
		releaseBody();
		releaseWeapon();
		releaseWings();
	}

	/**
	 * If the equip manager window is hidden but has a pending operation, that window is shown
	 * instead and this one is left unchanged. Otherwise the window is placed with its right edge
	 * at screen centre and centred vertically; on an 800x480 screen, coords become (30, 2). Tab 0
	 * is entered on the next update.
	 */
	@Override
	public void show() {
		if (!player.equipManagerWindow.isVisible()
				&& player.equipManagerWindow.hasPendingOperation()) {
			player.equipManagerWindow.show();
			return;
		}
		resetSplit(0);
		{
			GameScene host = GameController.getInstance().gameScene;
			setVisible(true);
			windowOpen = true;
			coords[0] = (short) ((host.screenWidth >> 1) - 370);
			coords[1] = (short) (host.screenHeight - 475 >> 1);
			if (index != -1) {
				selected = true;
			}
			switchPending = true;
			pendingTab = 0;
			setDisabled(false);
		}
	}

	/**
	 * Opens the window with its left edge at screen centre and windowOpen false, so tab buttons
	 * are neither drawn nor tappable. Tab 0 is entered on the next update.
	 */
	public void openForOther() {
		resetSplit(1);
		{
			setVisible(true);
			windowOpen = false;
			GameScene host = GameController.getInstance().gameScene;
			coords[0] = (short) (host.screenWidth >> 1);
			coords[1] = (short) (host.screenHeight - 475 >> 1);
			if (index != -1) {
				selected = true;
			}
			switchPending = true;
			pendingTab = 0;
			setDisabled(false);
		}
	}

	/**
	 * Moves a slot's widget back to its home cell after a drag. -1 is ignored, and any other index
	 * must hold a widget.
	 */
	public void placeEquipSprite(int slot) {
		if (slot != -1) {
			equipSprites[slot].coords[0] = AttributeWindow.slotPositions[slot][0];
			equipSprites[slot].coords[1] = AttributeWindow.slotPositions[slot][1];
		}
	}

	/**
	 * Starts from an all-null equipSprites, so the tickTab call that follows in onUpdate is what
	 * repopulates it. Only the equip label uses its highlighted sequence.
	 */
	private void enterEquipTab() {
		equipSprites = new UiButton[AttributeWindow.slotPositions.length];
		equipTabSprite.setSequence(1);
		infoTabSprite.setSequence(0);
		achievementTabSprite.setSequence(0);
		skillTabSprite.setSequence(0);
		setFrame(tabMode);
		initEquipSprites();
	}

	/**
	 * Rebuilds one drag-mode placeholder per slot from the matching animation path.
	 */
	private void initEquipSprites() {
		int count = AttributeWindow.slotPositions.length;
		short[] position = new short[2];
		slotPlaceholders = new UiButton[count];
		for (int a = 0; a < count; a++) {
			position[0] = AttributeWindow.slotPositions[a][0];
			position[1] = AttributeWindow.slotPositions[a][1];
			slotPlaceholders[a] = new UiButton("", AttributeWindow.equipAnimPaths[a], position);
			slotPlaceholders[a].setDragMode(true);
		}
	}

	private void leaveEquipTab() {
	}

	/**
	 * Scans every goods entry in the scene. Each entry with containerType 3 is shown in its
	 * slotIndex cell and counted in the controller's loadedCount.
	 */
	public void refreshEquipSprites() {
		Object[] goodsList = player.goodsMap.values().toArray();

		for (Object item : goodsList) {
			Goods goods = (Goods) item;
			if (goods.containerType == 3) {
				showEquip(goods);
				GameController.getInstance().loadedCount++;
			}
		}
	}

	/**
	 * Rebuilds a slot only when it is empty or holds a different goods id, so repeated refreshes
	 * keep existing widgets and their drag state. A rebuild also reloads the matching paper-doll
	 * layer. The listener it installs is read back as a GoodsListener here and in drawEquipSlots.
	 */
	public void showEquip(Goods goods) {
		short slot = goods.slotIndex;
		if (equipSprites[slot] == null
				|| ((GoodsListener) equipSprites[slot].getTouchListener()).goods.id != goods.id) {
			loadPartSprite(goods);
			short[] position = { slotPositions[slot][0], slotPositions[slot][1] };
			equipSprites[slot] = GameUtils.createGoodsWidget(goods.icon, position);
			equipSprites[slot].setDragMode(true);
			equipSprites[slot].setDoubleClickMode(true);
			equipSprites[slot]
					.setTouchListener(new AttributeGoodsListener(this, goods));
		}
	}

	/**
	 * Does nothing when no head image is loaded, and nulls the field after releasing it; the body
	 * and weapon helpers below follow the same pattern.
	 */
	public void releaseHead() {
		if (headSprite != null) {
			headSprite.release();
			headSprite = null;
		}
	}

	public void releaseBody() {
		if (bodySprite != null) {
			bodySprite.release();
			bodySprite = null;
		}
	}

	public void releaseWeapon() {
		if (weaponSprite != null) {
			weaponSprite.release();
			weaponSprite = null;
		}
	}

	/**
	 * The wing is a widget rather than an image, so it is detached instead of released.
	 */
	public void releaseWings() {
		if (wingSprite != null) {
			wingSprite.detach();
			wingSprite = null;
		}
	}

	/**
	 * Loads the default body texture. A gender value that GameUtils.isZero accepts selects the
	 * file with the _n suffix. It is used when an item's body texture is missing and when
	 * drawExtras finds no body image.
	 */
	public void loadBodySprite() {
		String suffix = GameUtils
				.isZero((int) GameController.getInstance().hero.owner.roleBase.gender) ? "_n" : "";
		bodySprite = AppConfig.getResCache().loadTexture(
				AppState.uiPath + "equip/yifu/" + "luomo" + suffix + ".png");
	}

	/**
	 * Replaces the paper-doll layer for the goods' slot. Head, body and weapon textures are named
	 * after goods.icon, and the wing becomes an animated widget at (50, 15). Other slots have no
	 * layer. slotIndex is used as a BodyPart ordinal, so any value above 12 throws.
	 */
	private void loadPartSprite(Goods goods) {
		short[] bounds = new short[2];
		BodyPart part = BodyPart.values()[goods.slotIndex];
		switch (part) {
		case HEAD: //头盔
			releaseHead();
			try {
				headSprite = AppConfig.getResCache().loadTexture(
						AppState.uiPath + "equip/toukuei/" + goods.icon + ".png");
			} catch (Exception e) {
				Logger.error("test", "没有配对头盔：" + AppState.uiPath + "equip/toukuei/" + goods.icon + ".png");
				e.printStackTrace();
			}
			break;
		case BODY: //衣服
			releaseBody();
			try {
				bodySprite = AppConfig.getResCache().loadTexture(
						AppState.uiPath + "equip/yifu/" + goods.icon + ".png");
				// A missing body texture is logged and replaced by the default body so the figure
				// keeps a torso.
				if (bodySprite == null) {
					Logger.error("test", "没有配对衣服：" + AppState.uiPath + "equip/yifu/"
							+ goods.icon + ".png");
					loadBodySprite();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HAND: //武器
			releaseWeapon();
			try {
				weaponSprite = AppConfig.getResCache().loadTexture(
						AppState.uiPath + "equip/wuqi/" + goods.icon
								+ ".png");
			} catch (Exception e) {
				Logger.error("test", "没有配对武器：" + AppState.uiPath + "equip/wuqi/"
						+ goods.icon + ".png");
				e.printStackTrace();
			}
			break;
		case WING: //翅膀
			releaseWings();
			bounds[0] = 50;
			bounds[1] = 15;
			wingSprite = new UiButton(null, "equip/chibang/" + goods.icon + ".anm", bounds);
			wingSprite.setListenerType(1);
			break;
		default:
			break;
		}
	}

	/**
	 * For each slot, draws either the placeholder or the item with its grade glow. The item is
	 * dimmed when it is EquipManagerWindow's selected tab, framed when canAcceptGoods rejects it,
	 * and marked when its grade is -1. After the loop come the drag feedback, the empty-slot name
	 * and the selected item's tooltip.
	 */
	private void drawEquipSlots(Graphics g) {
		for (int slot = 0; slot < equipSprites.length; slot++) {
			if (equipSprites[slot] == null || !equipSprites[slot].visible) { //没有装备时画空格子
				if (slotPlaceholders[slot] != null) {
					slotPlaceholders[slot].paintAt(g, coords[0], coords[1],
							null);
				}
			} else {
				Goods goods = ((GoodsListener) equipSprites[slot]
						.getTouchListener()).goods;

				// The quality colour is written into the shared glow sprite and reset to -1 after
				// drawing, so the next slot starts from the default.
				if (goods.grade > 0) {
					GameUtils.writeIntPos(goodsGreenSprite.getSprite(),
							goods.getQualityColor());
					goodsGreenSprite.draw(g, coords[0] + slotPositions[slot][0] - 6,
							coords[1] + slotPositions[slot][1] - 7, null);
					GameUtils.writeIntPos(goodsGreenSprite.getSprite(), -1);
				}
				// While an item is dragged, it is not drawn at its home cell; the drag block below
				// draws it scaled.
				if (!draggingEquip || selectedIndex != slot) {
					if (EquipManagerWindow.selectedTab == slot) { //当装备框被选中的时候
						// Saves the sprite alpha, draws at 120, then writes the saved value back
						// so other draws are not dimmed.
						int alpha = equipSprites[slot].getAnimation().getSprite()
								.getAlpha();
						GameUtils.writeUnsignedByte(equipSprites[slot].getAnimation().getSprite(), 120);
						equipSprites[slot].paintAt(g, coords[0], coords[1],
								null);
						GameUtils.writeInt(equipSprites[slot].getAnimation().getSprite(), alpha);
					} else { //装备框没有被选中
						equipSprites[slot].paintAt(g, coords[0], coords[1],
								null);
					}
				}
				if (!EquipManagerWindow.canAcceptGoods(goods)) {
					g.setColor(-1879048193);
					g.drawFrame(coords[0] + slotPositions[slot][0] + 7,
							coords[1] + 7 + slotPositions[slot][1], 50, 50);
				}
				if (goods.grade == -1) {
					iconPosSprite.draw(g,
							coords[0] + slotPositions[slot][0], coords[1]
									+ slotPositions[slot][1], null);
				}
			}
		}
		if (draggingEquip && selectedIndex >= 0
				&& selectedIndex < equipSprites.length
				&& equipSprites[selectedIndex] != null) {// 如果要显示的装备动画是存在的
			int slotX = coords[0] + slotPositions[selectedIndex][0];
			int slotY = coords[1] + slotPositions[selectedIndex][1];
			if (slotPositions[selectedIndex].length == 2) { //显示星星
				starSprite.draw(g, slotX, slotY, null);
			}
			// Frames the hovered cell with a 54 px square and draws guides through its centre row
			// and centre column, reaching 108 px beyond the cell on each side.
			if (hoverIndex >= 0 && hoverIndex != selectedIndex) { //画出拖拽经过的装备格和十字线
				int hoverX = coords[0] + slotPositions[hoverIndex][0];
				int hoverY = coords[1] + slotPositions[hoverIndex][1];
				int color = -2013200640;
				g.setColor(color);
				g.drawFrame(hoverX + 5, hoverY + 5, 54, 54);
				color = -16711936;
				g.setColor(color);

				g.drawRect(hoverX - 108, hoverY + 32,
						hoverX + 64 + 108, hoverY + 32);
				g.drawRect(hoverX + 32, hoverY - 108,
						hoverX + 32, hoverY + 64 + 108);
			}
			AffineTransform transform = GameUtils.getScaleTransform(scaleLevel,
					scaleLevel);
			// The widget's coordinate term cancels, leaving the window origin minus 32 on each
			// axis. A window at (30, 2) gives (-2, -30).
			short drawX = (short) (coords[0]
					+ equipSprites[selectedIndex].coords[0]
					- 32
					- equipSprites[selectedIndex].coords[0]);
			short drawY = (short) (coords[1]
					+ equipSprites[selectedIndex].coords[1]
					- 32
					- equipSprites[selectedIndex].coords[1]);

			equipSprites[selectedIndex].paintAt(g, drawX, drawY, transform);

		}// 装备框画完.
		// The empty-slot name is centred on the 64 px cell, at 32 px in from its origin.
		if (labelIndex != -1) { //装备名称有关
			int labelX = coords[0] + slotPositions[labelIndex][0] + 32;
			int labelY = coords[1] + slotPositions[labelIndex][1] + 32;

			g.setTextSize(16.0F);
			g.setColor(-1);
			g.drawText(AppConfig.getContext().getString(equipNameIds[labelIndex]),
					labelX, labelY, 3);
		}
		// The tooltip goes 244 px left of the slot, or just right of the cell at slot x + 59 when
		// that would be negative. For slot 0 in a window at x 30, 34 - 244 is negative, so x
		// becomes 93. Its top is the window's y.
		if (selectedIndex >= 0 && selectedIndex < equipSprites.length
				&& equipSprites[selectedIndex] != null && !draggingEquip) { //当前是有装备框被选中,并且没有正在拖拽.
			int tipX = coords[0] + slotPositions[selectedIndex][0];
			int pos = coords[1] + slotPositions[selectedIndex][1];
			int leftX = tipX - 244;
			drawGoodsTip(g, leftX < 0 ? tipX + 64 - 5
					: leftX, getPosition()[1]);
		}
	}

	/**
	 * Draws the equip-tab background: title, 13 slot frames, the value grid for NORMAL windows,
	 * the wing, then the body, head and weapon layers at fixed offsets. A frame marks the labelled
	 * slot, followed by the title text and ten label/value pairs.
	 */
	protected void drawExtras(Graphics g) {
		int x, y;
		Context context = AppConfig.getContext();
		g.setTextSize(16.0F);
		x = coords[0] + ((hitRect[2] >> 1) - 8);
		y = coords[1] + 12;

		titleBgSprite.draw(g, x, y, null);

		for (int i = 0; i < bodyPartCount; i++) {
			equipGridSprite.draw(g, coords[0]
					+ AttributeWindow.slotPositions[i][0] + 5,
					coords[1]
							+ AttributeWindow.slotPositions[i][1] + 5, null);
		}
		if (windowType.equals(Type.NORMAL)) { //属性格子
			for (int i = 0; i < gridPositions.length; i++) {
				inputSprite.draw(g, coords[0] + gridPositions[i][0],
						coords[1] + gridPositions[i][1], null);
			}
		}
		if (wingSprite != null) {
			wingSprite.paintAt(g, coords[0], coords[1], null);
		}
		// Loads the default body on first draw when no item has supplied one.
		if (bodySprite == null) {
			loadBodySprite();
		}
		g.drawImage(bodySprite, coords[0] + 180, coords[1]
				+ 145, 3);
		if (headSprite != null) {
			g.drawImage(headSprite, coords[0] + 173,
					coords[1] + 63, 3);
		}
		if (weaponSprite != null) {
			g.drawImage(weaponSprite, coords[0] + 100,
					coords[1] + 120, 3);
		}
		if (labelIndex != -1) {
			x = coords[0] + slotPositions[labelIndex][0] + 5;
			y = coords[1] + slotPositions[labelIndex][1] + 5;
			g.setColor(-2002089984);
			g.drawFrame(x, y, 54, 54);
		}
		x = coords[0] + ((hitRect[2] >> 1) - 8);
		y = coords[1] + 12;

		g.drawOutlinedText(context.getString(R.string.pause_equip), x, y,
				-205957, 3);
		if (windowType.equals(Type.NORMAL)) {
			// Values follow the order of infoLabelIds; the eighth value is the fixed string "0".
			String[] s = {
					player.playerRole.getHp() + "/" + player.playerRole.getHpCapacity(),
					player.playerRole.getMp() + "/" + player.playerRole.getHpAtLevel(),
					player.playerRole.stats.minAttack + "-" + player.playerRole.stats.maxAttack, //攻击
					player.playerRole.stats.minDefend + "-" + player.playerRole.stats.maxDefend, //防御
					player.playerRole.stats.minTaoismAttack + "-" + player.playerRole.stats.maxTaoismAttack, //道术
					player.playerRole.stats.minMagicDefend + "-" + player.playerRole.stats.maxMagicDefend, //魔防
					player.playerRole.stats.minMagicAttack + "-" + player.playerRole.stats.maxMagicAttack, //魔攻
					"0",
					String.valueOf(player.playerRole.stats.luck),
					String.valueOf(player.playerRole.stats.curse)};

			g.setColor(-1);
			g.setTextSize(16.0F);
			int labelPos = 0;

			// Labels sit 66 px left of each cell and values 56 px right of it, using the same
			// gridPositions order as the value array.
			for (short[] cell : gridPositions) {
				String label = context.getString(infoLabelIds[labelPos]);
				g.drawText(label, coords[0] + cell[0] - 66, coords[1]
						+ cell[1] + 13, 6);
				++labelPos;
			}
			g.setTextSize(16.0F);
			labelPos = 0;

			for (short[] cell : this.gridPositions) {
				String value = s[labelPos];
				g.drawText(value,
						AttributeWindow.this.coords[0] + cell[0] + 56,
						AttributeWindow.this.coords[1] + cell[1] + 13, 3);
				++labelPos;
			}
		}
	}

	/**
	 * Callers ensure selectedIndex names a filled slot; the tooltip is skipped when the item has
	 * no description lines.
	 */
	private void drawGoodsTip(Graphics g, int x, int y) {
		GoodsListener listener = (GoodsListener) equipSprites[selectedIndex]
				.getTouchListener();
		if (listener.goods.descriptionLines != null) {
			player.drawEffectsBelow(g, x, y, listener.goods.descriptionLines);
		}
	}

	/**
	 * Consumes the equip-tab flags each frame in a fixed order: drag start, label timeout, unequip
	 * request, unequip send, reset, then release snap-back. Sprites advance afterwards.
	 */
	private void updateEquipTick() {
		int i = 0;
		while (i < equipSprites.length) {
			if (equipSprites[i] != null) {
				equipSprites[i].update();
			}
			++i;
		}
		if (equipSwapPending) { //按下已有装备的格子后开始拖动
			setSelectedIndex(pendingEquipIndex);
			setHoverSlot(selectedIndex);
			equipSwapPending = false;
		}
		if (labelIndex != -1
				&& System.currentTimeMillis() - labelShowTime > 3000L) { //装备格名称显示3秒后隐藏
			labelIndex = -1;
		}
		// When applyEquipAction finds no open receiver, (-1, -1) asks requestEquipUpdate for any
		// free bag cell.
		if (this.unequipPending) {
			if (equipSprites[this.pendingSlot] != null) {
				if (!this.applyEquipAction()) {
					this.requestEquipUpdate((short) -1, (short) -1);
				}
				ScriptRunner.getInstance().setPaused(true);
			}
			this.unequipPending = false;
		}
		// The send reads selectedIndex, which requestEquipUpdate leaves set, so this branch must
		// run before the selection is cleared below.
		if (equipUpSendPending) {
			Logger.debug("checkEquipUpSend1307", "checkEquipUpSend1307");
			equipUpSendPending = false;
			GameController.getInstance().sendRequest
					.sendUnequip((byte) selectedIndex);
			player.attPageBgWindow.setSelectedSlot(-1);
			setSelectedIndex(-1);
		}
		if (resetPending) {
			setSelectedIndex(-1);
			resetPending = false;
		}
		// Ends the drag and returns the selected item to its home cell.
		if (touchReleased) {
			draggingEquip = false;
			if (selectedIndex >= 0 && equipSprites[selectedIndex] != null) {
				placeEquipSprite(selectedIndex);
			}
			touchReleased = false;
		}
		if (selectedIndex != -1) {
			starSprite.play();
			starSprite.update();
		}
		goodsGreenSprite.play();
		goodsGreenSprite.update();
		inputSprite.play();
		inputSprite.update();
		equipGridSprite.play();
		equipGridSprite.update();
	}

	private boolean onEquipTouch(short x, short y, int type) {
		boolean flag = false;
		if (type == 2) {
			flag = onEquipDragMove(x, y, type);
		} else if (type == 0) {
			flag = onEquipPress(x, y, type);
		} else if (type == 1) {
			flag = onEquipRelease(x, y, type);
		}
		return flag;
	}

	/**
	 * Forwards the move to the selected widget so it follows the finger, then records the cell
	 * under the widget's centre (+32) as hoverIndex.
	 */
	private boolean onEquipDragMove(short x, short y, int type) { //拖拽装备框时调用的函数
		boolean moved = false;
		if (!touchArmed) {
			if (!dragActive) {
				touchArmed = true;
			} else if (selectedIndex >= 0 && selectedIndex < equipSprites.length) {
				int localX = x - coords[0];
				int localY = y - coords[1];
				equipSprites[selectedIndex].onInput((short) localX, (short) localY,
						type);
				hoverIndex = findSlotAt(
						(short) (equipSprites[selectedIndex].coords[0] + 32),
						(short) (equipSprites[selectedIndex].coords[1] + 32));
				moved = true;
			}
		}
		return moved;
	}

	/**
	 * A press outside the window schedules a reset and arms the ignore flag. Inside, an empty slot
	 * shows its name for 3 seconds, and a filled slot receives the press and becomes the
	 * selection. Any other point schedules a reset.
	 */
	private boolean onEquipPress(short x, short y, int type) { //这个是刚开始点下装备框的时候.
		if (!containsPoint(x, y)) {
			resetPending = true;
			dragActive = false;
			touchArmed = true;
			return false;
		}
		dragActive = true;
		int localX = x - coords[0];
		int localY = y - coords[1];
		byte slot = findSlotAt((short) localX, (short) localY);
		if (slot >= 0) { //如果点了相应的装备格.
			if (equipSprites[slot] == null || !equipSprites[slot].visible) { //空格子只显示格子名称
				labelIndex = slot;
				labelShowTime = System.currentTimeMillis();
				resetPending = true;
				return true;
			}
			equipSprites[slot].onInput((short) localX, (short) localY, type);

			equipSwapPending = true;
			pendingEquipIndex = slot;
			setSelectedIndex(slot);
			return true;
		}
		resetPending = true;
		return true;
	}

	/**
	 * Always schedules the snap-back. When the selected widget accepts the release at its centre,
	 * a release inside the window only returns it home. Outside, the item is offered to
	 * applyEquipAction, and if no receiver is open, to the bag cell under the release point.
	 */
	private boolean onEquipRelease(short x, short y, int type) {
		touchReleased = true;

		boolean handled = false;
		if (!touchArmed) {
			if (dragActive) {
				dragActive = false;
				if (selectedIndex >= 0
						&& selectedIndex < equipSprites.length
						&& equipSprites[selectedIndex] != null) {
					short centerX = (short) (equipSprites[selectedIndex].coords[0] + 32);
					short centerY = (short) (equipSprites[selectedIndex].coords[1] + 32);
					if (equipSprites[selectedIndex].onInput(centerX, centerY, type)) {
						if (containsPoint(x, y)) {
							placeEquipSprite(selectedIndex);
							handled = true;
						} else {
							placeEquipSprite(selectedIndex);
							if (!applyEquipAction()) { //拖到窗口外且没有打开的装备操作界面时放入背包
								handled = requestEquipUpdate(x, y);
							} else {
								handled = false;
							}
						}
					}
				}
			}
		} else {
			touchArmed = false;
		}
		return handled;
	}

	/**
	 * Offers the selected equipped item to the first visible receiver in this order: weave dialog,
	 * bag panel, refine panel, equip upgrade window, equipment background window. It returns false
	 * only when none of these is visible, or, with nothing selected, when neither bag nor refine
	 * panel is. A true result does not mean the item was taken, since a rejection may only post a
	 * notice.
	 */
	private boolean applyEquipAction() {
		boolean handled = true;
		if (selectedIndex == -1) { //如果没有选中装备
			if (!player.bagPanel2.isVisible() && !player.refinePanel.isVisible()) { //判断背包栏和精炼窗口是否打开.
				handled = false;
			}
		} else { //有装备选中
			Goods goods = ((GoodsListener) equipSprites[selectedIndex]
					.getTouchListener()).goods;
			if (WeaveDialog.instance.isVisible()) {
				WeaveDialog.instance.putGoods(goods, 1);
				setSelectedIndex(-1);
			} else if (player.bagPanel2.isVisible()) { //如果装备背包栏为打开状态
				ShakeWindow bagPanel = player.bagPanel2;
				// The bag accepts the item only when canAcceptGoods allows it and the bag's state
				// is below 2.
				if (EquipManagerWindow.canAcceptGoods(goods) && player.bagPanel2.state < 2) {
					bagPanel.equipGoods(goods);
					setSelectedIndex(-1);
				}
			} else {
				GameController controller = GameController.getInstance();
				if (player.refinePanel.isVisible()) {
					// The first unlocked refine slot with no remaining cooldown receives the item
					// and an enhance request is sent. With no such slot, true is returned without
					// sending.
					if (PropProperty.strengthen.hasFlag(goods.additionProperty)) { //强化精炼
						if (player.refinePanel.state < 3) {
							ArrayList slots = player.refinePanel.slots;
							for (int a = 0; a < slots.size(); a++) {
								EquipPanel slot = (EquipPanel) slots.get(a);
								if (slot.unlocked/* 格子解锁了 */
										&& slot.cooldownMillis <= 0L/* 精炼完毕 */) {
									player.refinePanel.selectedIndex = -1;
									player.refinePanel.goods = goods;
									if (selectedIndex != -1) {
										EquipManagerWindow.selectedTab = selectedIndex;
										controller.sendRequest.sendStartEnhance(
												goods, slot.slotIndex);
										setSelectedIndex(-1);
									}
									return handled;
								}
							}
							return handled;
						}
					} else { //不能强化
						controller.noticeWindow.loadSprite(AppConfig.getContext().getString(
								R.string.Equip_NO));
					}
				} else if (player.equipUpgradeWindow.isVisible()) { // 装备继承
					// Before a main item is set, the item needs the inherit flag; afterwards it
					// must match hasGoodsKey. containerType 2 is sent as 2 and anything else as 1.
					if (!player.equipUpgradeWindow.hasMainSlot()) { // 不是被继承装备
						if (PropProperty.inherit.hasFlag(goods.additionProperty)) {
							player.equipUpgradeWindow.setGoods(goods);
							GameController.getInstance().sendRequest.sendStartInherit(
									(byte) (goods.containerType == 2 ? 2 : 1),
									(byte) goods.slotIndex, goods.slotIndex);
							setSelectedIndex(-1);
						}
					} else if (player.equipUpgradeWindow.hasGoodsKey(goods, 0)) { // 是被继承装备
						player.equipUpgradeWindow.setGoods(goods);
						GameController.getInstance().sendRequest.sendPutInherited((byte) (goods.containerType == 2 ? 2
								: 1), (byte) goods.slotIndex, goods.slotIndex);
						setSelectedIndex(-1);
					}
				} else if (player.equipmentBgWindow.isVisible()) { // 镶嵌相关
					switch (player.equipmentBgWindow.mode) {
					case 0:// 镶嵌/摘取
						if (!player.equipmentBgWindow.hasMainGoods()) { // 被镶嵌装备
							if (player.equipmentBgWindow.hasGain(goods, 0)) {
								player.equipmentBgWindow.setGoods(goods);
								GameController.getInstance().sendRequest.sendStartInlay(
										(byte) (goods.containerType == 2 ? 2 : 1),
										(byte) goods.slotIndex, goods.slotIndex);
								setSelectedIndex(-1);
							} else {
								controller.noticeWindow
										.loadSprite(AppConfig
												.getContext()
												.getString(
														R.string.Equip_xiangqian_NO));
							}
						} else { // 镶嵌宝石
							PropProperty inlayMaterial = PropProperty.inlay_meterial;
							if (goods != null
									&& inlayMaterial.hasFlag(goods.additionProperty)
									&& !player.equipmentBgWindow
											.containsGoods(goods)) {
								int hole = player.equipmentBgWindow
										.selectedSlot;
								// Hole 0 sends nothing; other holes are sent one lower, so
								// selectedSlot 1 sends stone position 0.
								if (hole > 0) {
									GameController.getInstance().sendRequest
											.sendPutStone(
													(byte) (hole - 1),
													goods.slotIndex);
									setSelectedIndex(-1);
								}
							} else {
								controller.noticeWindow
										.loadSprite(AppConfig
												.getContext()
												.getString(
														R.string.Equip_xiangqian_stone_NO));
							}
						}
						break;
					case 1:// 打孔
						if (player.equipmentBgWindow.hasExtra(goods, 0)) {
							player.equipmentBgWindow.setGoods(goods);
							GameController.getInstance().sendRequest.sendStartInlay((byte) (goods.containerType == 2 ? 2
									: 1), (byte) goods.slotIndex, goods.slotIndex);
							setSelectedIndex(-1);
						} else {
							controller.noticeWindow.loadSprite(AppConfig.getContext().getString(
									R.string.Equip_dakong_NO));
						}
						break;
					case 2:
						if (player.equipmentBgWindow.hasReward(goods, 0)) {
							player.equipmentBgWindow.setGoods(goods);
							GameController.getInstance().sendRequest.sendStartInlay((byte) (goods.containerType == 2 ? 2
									: 1), (byte) goods.slotIndex, goods.slotIndex);
							setSelectedIndex(-1);
						} else {
							controller.noticeWindow.loadSprite(AppConfig.getContext().getString(
									R.string.Equip_kouchu_NO));
						}
						break;
					default:
						break;
					}
				} else {
					handled = false;
				}
			}
		}
		return handled;
	}

	/**
	 * Subtracting -5 adds 5, so each cell accepts points from 5 px inside its 64 px square's near
	 * edges to 5 px inside its far edges. Slot 0 at (4, 23) accepts x 9..63 and y 28..82. The
	 * first match in index order wins, and -1 means no cell.
	 */
	public byte findSlotAt(short x, short y) { //依据鼠标按下的地方返回编号.
		byte slot = 0;
		while (slot < AttributeWindow.slotPositions.length) {
			short[] origin = { slotPositions[slot][0], slotPositions[slot][1] };
			if (slotPositions[slot].length == 2) {
				if (x >= origin[0] - -5
						&& x <= origin[0] + 64 - 5
						&& y >= origin[1] - (-5)
						&& y <= origin[1] + 64 - 5) {
					return slot;
				}
			} else if (x >= origin[0] - -5
					&& x <= origin[0] + slotPositions[slot][2] - 5
					&& y >= origin[1] - -5
					&& y <= origin[1] + slotPositions[slot][3] - 5) {
				return slot;
			}
			++slot;
		}
		return -1;
	}

	/**
	 * Marks the start of an equipment drag from the given slot.
	 */
	private void setHoverSlot(int slot) {
		hoverIndex = (byte) slot;
		draggingEquip = true;
	}

	/**
	 * Creates an all-null skill array sized to the six rows and highlights only the skill label.
	 */
	private void enterSkillTab() {
		skillSprites = new UiButton[skillPositions.length];
		equipTabSprite.setSequence(0);
		infoTabSprite.setSequence(0);
		achievementTabSprite.setSequence(0);
		skillTabSprite.setSequence(1);
		setFrame(tabMode);
	}

	/**
	 * Detaches each row widget and nulls the array; skill-tab draw and tick code expects it again
	 * only after the next entry.
	 */
	private void leaveSkillTab() {
		if (skillSprites != null) {
			for (int i = 0; i < skillSprites.length; i++) {
				if (skillSprites[i] != null) {
					skillSprites[i].detach();
					skillSprites[i] = null;
				}
			}
			skillSprites = null;
		}
	}

	public void updateSkillTab() {
	}

	/**
	 * For each visible row, draws the frame, the icon background, the widget and the button
	 * background, then the title. Each name is drawn as "name LV: level" from the nameCache entry
	 * keyed by the row listener's text, which must exist. The selected row gets a selection
	 * rectangle and its effect slots.
	 */
	private void drawSkillTab(Graphics g) {
		Context context = AppConfig.getContext();
		int x, y;
		{
			x = coords[0] + ((hitRect[2] >> 1) - 8);
			y = coords[1] + 12;

			titleBgSprite.draw(g, x, y, null);
		}
		{
			for (int i = 0; i < skillSprites.length; i++) {
				if (skillSprites[i] != null && skillSprites[i].visible) {
					int rowX = coords[0] + skillRowPositions[i][0];
					int rowY = coords[1] + skillRowPositions[i][1];
					g.setColor(-16698821);
					g.drawFrame(rowX, rowY, 72, 42);
					{
						rowX = coords[0] + skillPositions[i][0];
						rowY = coords[1] + skillPositions[i][1];
						g.drawImage(skillOnImage, rowX, rowY, 20);
					}
					{
						NamedTouchListener listener = (NamedTouchListener) skillSprites[i]
								.getTouchListener();
						ConfigurableSkill skill = (ConfigurableSkill) this.player.nameCache
								.get(listener.text);
						skillSprites[i].paintAt(g, coords[0], coords[1], null);
					}
					{
						rowX = coords[0] + skillTextPositions[i][0];
						rowY = coords[1] + skillTextPositions[i][1];
						g.setColor(-16711936);
						// Centres the button background on the 72x42 row frame: x is shifted by -4
						// and y by +1.
						operateBgSprite.draw(g, coords[0] + skillRowPositions[i][0]
								+ 36 - 40,
								coords[1] + skillRowPositions[i][1] + 21 - 20,
								null);
					}
				}
			}
		}
		{
			x = coords[0] + ((hitRect[2] >> 1) - 8);
			y = coords[1] + 12;

			g.setTextSize(20.0F);
			g.drawOutlinedText(context.getString(R.string.skill), x, y,
					-205957, 3);
		}
		for (int i = 0; i < skillSprites.length; i++) {
			if (skillSprites[i] != null && skillSprites[i].visible) {
				NamedTouchListener nt = (NamedTouchListener) skillSprites[i]
						.getTouchListener();
				ConfigurableSkill skill = (ConfigurableSkill) this.player.nameCache
						.get(nt.text);
				int textX = coords[0] + skillTextPositions[i][0];
				int textY = coords[1] + skillTextPositions[i][1];
				g.setColor(-1);
				g.drawText(skill.displayName + " LV: " + skill.getLevel(), textX,
						textY, 36);
				g.setColor(-16711936);
			}
		}
		if (selectedIndex >= 0 && selectedIndex < skillSprites.length
				&& skillSprites[selectedIndex] != null) {
			int selX = coords[0] + skillPositions[selectedIndex][0];
			int pos = coords[1] + skillPositions[selectedIndex][1];

			selectRectSprite.draw(g, selX, pos, null);
			drawSkillProgress(g, selX + 64, pos + 64);
		}
	}

	/**
	 * Draws the selected skill's primary effects starting at the lower-right corner of its icon.
	 */
	private void drawSkillProgress(Graphics g, int x, int y) {
		NamedTouchListener nt = (NamedTouchListener) skillSprites[selectedIndex]
				.getTouchListener();
		ConfigurableSkill skill = (ConfigurableSkill) this.player.nameCache
				.get(nt.text);
		GameUtils.drawSlots(g, x, y, -869696160,
				skill.primaryEffects);
	}

	/**
	 * Consumes the skill-tab flags each frame in order: learn, row click, drag start, shortcut
	 * send, cancel, then release snap-back. It reuses draggingEquip as the drag marker.
	 */
	private void updateSkillTick() {
		for (int a = 0; a < skillSprites.length; a++) {
			if (skillSprites[a] != null) {
				skillSprites[a].update();
			}
		}

		if (skillLearnPending) {
			NamedTouchListener nt = (NamedTouchListener) skillSprites[learnSkillIndex]
					.getTouchListener();
			ConfigurableSkill skill = (ConfigurableSkill) player.nameCache
					.get(nt.text);
			player.playerRole.setSkillSlot(skill);
			player.mainMenu.addSkill(skill);
			player.mainMenu.show();
			skillLearnPending = false;
		}

		GameController controller = GameController.getInstance();
		if (skillUpPending) {
			skillUpPending = false;
			selectedSkill = (NamedTouchListener) skillSprites[skillDragIndex]
					.getTouchListener();
			ConfigurableSkill skill2 = (ConfigurableSkill) player.nameCache
					.get(selectedSkill.text);
		}
		if (skillDragPending) {
			setSelectedIndex(pendingSkillIndex);
			setSkillHover(selectedIndex);
			skillDragPending = false;
		}
		if (skillSendPending) {
			// Sends the shortcut for skillToUpgrade, then returns the selected icon to its row and
			// clears the selection; both skillToUpgrade and selectedIndex must be set.
			controller.sendRequest.sendSkillShortcut(skillToUpgrade.getId(),
					skillToUpgrade.renderParams.shortcuts, (byte) 0);
			skillSprites[selectedIndex].coords[0] = skillPositions[selectedIndex][0];
			skillSprites[selectedIndex].coords[1] = skillPositions[selectedIndex][1];
			setSelectedIndex(-1);
			skillSendPending = false;
		}
		if (skillCancelPending) {
			setSelectedIndex(-1);
			skillCancelPending = false;
		}
		if (touchReleased) {
			draggingEquip = false;
			if (selectedIndex >= 0 && selectedIndex < skillSprites.length
					&& skillSprites[selectedIndex] != null) {
				skillSprites[selectedIndex].coords[0] = skillPositions[selectedIndex][0];
				skillSprites[selectedIndex].coords[1] = skillPositions[selectedIndex][1];
			}
			touchReleased = false;
		}
		if (selectedIndex >= 0 && selectedIndex < skillSprites.length) {
			selectRectSprite.play();
			selectRectSprite.update();

		}
	}

	/**
	 * Routes skill-tab touches the same way onEquipTouch does: 0 press, 1 release, 2 drag.
	 */
	private boolean dispatchSkillTouch(short x, short y, int type) {
		boolean handled = false;
		if (type == 2) {
			handled = onSkillDrag(x, y, type);
		} else if (type == 0) {
			handled = onSkillPress(x, y, type);
		} else if (type == 1) {
			handled = onSkillRelease(x, y, type);
		}
		return handled;
	}

	/**
	 * Ignores drags outside the window or without an active press, and swallows them while a row
	 * click is pending. Otherwise the pending icon follows the finger and hoverIndex takes the
	 * cell under its centre.
	 */
	private boolean onSkillDrag(short x, short y, int type) {
		if (!containsPoint(x, y)) {
			return false;
		}
		if (!dragActive) {
			return false;
		}
		if (skillClickPending) {
			return true;
		}
		if (skillDragPending) {
			if (pendingSkillIndex != -1) {
				if (skillSprites[pendingSkillIndex] != null) {
					int localX = x - coords[0];
					int localY = y - coords[1];
					skillSprites[pendingSkillIndex].onInput((short) localX,
							(short) localY, type);
					hoverIndex = findSkillSlotAt(
							(short) (skillSprites[pendingSkillIndex].coords[0] + 32),
							(short) (skillSprites[pendingSkillIndex].coords[1] + 32));
					return true;
				}
			}
		}
		return true;
	}

	/**
	 * Presses within 320 ms of the last accepted one, or while a row click awaits processing, are
	 * consumed. An icon hit with a NamedTouchListener starts a drag on the next tick, while an
	 * empty icon cancels. A row hit records a click with a sound, or a short vibration when sound
	 * is off. Any other point cancels.
	 */
	private boolean onSkillPress(short x, short y, int type) { //选中技能时
		if (!containsPoint(x, y)) {
			return false;
		}
		if (System.currentTimeMillis() - lastClickTime < 320L) {
			return true;
		}
		lastClickTime = System.currentTimeMillis();
		if (skillUpPending) {
			return true;
		}
		dragActive = true;
		int localX = x - coords[0];
		int localY = y - coords[1];
		byte slot = findSkillSlotAt((short) localX, (short) localY); //判断鼠标点击的地方(在技能图标时)
		if (slot >= 0) {
			if (skillSprites[slot] == null
					|| !skillSprites[slot].visible) { //判断技能图标是否有显示
				skillCancelPending = true;
				return true;
			}
			if (skillSprites[slot].getTouchListener() instanceof NamedTouchListener) {
				skillSprites[slot].onInput((short) localX, (short) localY, type);
				skillDragPending = true;
				pendingSkillIndex = slot;
			}
			return true;
		} else {
			int row = findSkillRowAt((short) localX, (short) localY); //判断当前是否点击了技能条
			if (row >= 0) {
				if (skillSprites[row] != null
						&& skillSprites[row].getTouchListener() instanceof NamedTouchListener) {
					skillClickPending = true;
					skillDragIndex = row;
					if (AppState.soundManager.enabled) {
						AppState.soundManager.playOnce("click");
					}else{
						AppState.vibrateShort();
					}
				}
				return true;
			}
		}
		skillCancelPending = true;
		return true;
	}

	/**
	 * Always schedules the snap-back. A pending row click is promoted only when the release lands
	 * on the same row. Otherwise, inside the window, the release goes to the selected icon's
	 * widget, and true is returned when nothing is selected.
	 */
	private boolean onSkillRelease(short x, short y, int type) {
		boolean flag = false;
		touchReleased = true;
		if (dragActive) {
			dragActive = false;
			int localX = x - coords[0];
			int localY = y - coords[1];

			if (skillClickPending) {
				int row = findSkillRowAt((short) localX, (short) localY);
				if (row >= 0 && row == skillDragIndex){
					skillUpPending = true;
				}
				skillClickPending = false;
				return true;
			}

			if (!containsPoint(x, y)) {
				return false;
			}
			if (selectedIndex >= 0 && selectedIndex < skillSprites.length) {
				if (skillSprites[selectedIndex] == null) {
					return true;
				}
				if (!skillSprites[selectedIndex].visible) {
					return true;
				}
				flag = skillSprites[selectedIndex].onInput((short) localX,
						(short) localY, type);
			} else {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * Boxes are 64 px with inclusive edges, so row 0's icon accepts x 22..86 and y 53..117; -1
	 * means no icon.
	 */
	public byte findSkillSlotAt(short x, short y) {
		byte slot = 0;
		while (slot < skillPositions.length) {
			if (x >= skillPositions[slot][0]
					&& x <= skillPositions[slot][0] + 64 && y >= skillPositions[slot][1]
					&& y <= skillPositions[slot][1] + 64) {
				return slot;
			}
			++slot;
		}
		return -1;
	}

	/**
	 * Each row spans from its frame x to the fixed window width of 370 and is 42 px tall, so row 0
	 * accepts x 276..370 and y 75..117.
	 */
	public int findSkillRowAt(short x, short y) {
		int row = 0;
		while (row < skillRowPositions.length) {
			if (x >= skillRowPositions[row][0] && x <= 370
					&& y >= skillRowPositions[row][1]
					&& y <= skillRowPositions[row][1] + 42) {
				return row;
			}
			++row;
		}
		return -1;
	}

	/**
	 * Marks the start of a skill icon drag from the given row.
	 */
	private void setSkillHover(int slot) {
		hoverIndex = (byte) slot;
		draggingEquip = true;
	}

	/**
	 * Fills the list before showing the reduce button, whose enabled state follows the current PK
	 * value.
	 */
	private void enterInfoTab() { //点击人物属性图标时跳转页.
		refreshInfoList();
		equipTabSprite.setSequence(0);
		infoTabSprite.setSequence(1);
		skillTabSprite.setSequence(0);
		achievementTabSprite.setSequence(0);
		setFrame(tabMode);
		reduceButton.setVisible(true);
		setPkState(player.playerRole.pkValue);
	}

	private void leaveInfoTab() {
		reduceButton.setVisible(false);
	}

	/**
	 * The button is enabled only for a positive PK value.
	 */
	public void setPkState(int pkValue) {
		GameUtils.setButtonEnabled(reduceButton, pkValue > 0, -205957);
	}

	/**
	 * Every info-tab touch handler returns false, so these touches stay unhandled here.
	 */
	private boolean dispatchInfoTouch(short x, short y, int type) {
		boolean handled = false;
		if (type == 2) {
			handled = onInfoDrag(x, y, type);
		} else if (type == 0) {
			handled = onInfoPress(x, y, type);
		} else if (type == 1) {
			handled = onInfoRelease(x, y, type);
		}
		return handled;
	}

	private boolean onInfoDrag(short x, short y, int type) {
		return false;
	}

	private boolean onInfoPress(short x, short y, int type) {
		return false;
	}

	private boolean onInfoRelease(short x, short y, int type) {
		return false;
	}

	/**
	 * Draws the title and the PK row: the label 15 px in from the window edge and the value near
	 * the centre, 417 px below the title.
	 */
	private void drawInfoTab(Graphics g) {
		Context context = AppConfig.getContext();
		int x, y;
		{
			x = coords[0] + ((hitRect[2] >> 1) - 8);
			y = coords[1] + 12;

			titleBgSprite.draw(g, x, y, null);
			inputSprite.draw(g, coords[0] + 128, coords[1]
					+ 417, null);
			g.setTextSize(20.0F);
			g.drawOutlinedText(context.getString(R.string.info), x, y, -205957,
					3);

			g.setTextSize(18.0F);
			g.setColor(-1);
			g.drawText(context.getString(R.string.info_pk), coords[0] + 15, y
					+ 417, 6);
			g.drawText(player.playerRole.pkValue + "", x + 10, y
					+ 417, 3);
		}
	}

	// (-1, -1) 表示放入背包的空位, 否则按落点查找背包格子
	private boolean requestEquipUpdate(short x, short y) {
		// Never sends directly: finding a free cell, or a free cell under the drop point, sets
		// equipUpSendPending for the next tick. A drop point with no free cell clears the
		// selection. With (-1, -1) and no free cell, nothing changes. It always returns true.
		PackageWindow packageWindow = player.attPageBgWindow;

		if (x == -1 && y == -1) {
			int freeSlot = packageWindow.findFreeSlot();
			if (freeSlot >= 0) {
				equipUpSendPending = true;
			}
		} else {
			int targetSlot = packageWindow.pickEmptySlot(x, y);
			if (targetSlot >= 0) {
				equipUpSendPending = true;
			} else {
				setSelectedIndex(-1);
			}
		}
		return true;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Fixed size 370x475, the same figures show and openForOther use to position the window.
	 */
	@Override
	public void onLayout() {
		width = 370;
		height = 475;
	}

	/**
	 * Maps an item's type (goods.bodyPart read as a Goods.Type ordinal) to the slot indices it may
	 * occupy. Rings and wrist guards give two slots, such as FINGER giving {7, 8}, and the other
	 * listed types give one. Unlisted types are logged and return null.
	 */
	public static int[] getBodyPartsFor(Goods goods) {
		Goods.Type type = Goods.Type.values()[goods.bodyPart];
		int[] parts;
		switch(type) {
			case HAND: // 武器
				parts = new int[]{BodyPart.HAND.ordinal()};
				break;
			case BODY: // 衣服
				parts = new int[]{BodyPart.BODY.ordinal()};
				break;
			case HEAD: // 头盔
				parts = new int[]{BodyPart.HEAD.ordinal()};
				break;
			case NECK: // 项链
				parts = new int[]{BodyPart.NECK.ordinal()};
				break;
			case FINGER: // 戒指
				parts = new int[]{BodyPart.FINGER_LEFT.ordinal(),
						BodyPart.FINGER_RIGHT.ordinal()};
				break;
			case WRIST: // 护腕
				parts = new int[]{BodyPart.WRIST_LEFT.ordinal(),
						BodyPart.WRIST_RIGHT.ordinal()};
				break;
			case WAIST: // 腰带
				parts = new int[]{BodyPart.WAIST.ordinal()};
				break;
			case FEET: // 鞋子
				parts = new int[]{BodyPart.FEET.ordinal()};
				break;
			case WING: // 翅膀
				parts = new int[]{BodyPart.WING.ordinal()};
				break;
			case HONOR: // 荣誉
				parts = new int[]{BodyPart.HONOR.ordinal()};
				break;
			case SHOULDER: // 护肩
				parts = new int[]{BodyPart.SHOULDER.ordinal()};
				break;
			default:
				Logger.error("", "Goods:" + goods.getName() + "的准备类别:" + type.toString() + "  错误");
				parts = null;
				break;
		}
		return parts;
	}

	/**
	 * Only NORMAL draws the equip-tab value grid.
	 */
	protected void setType(Type type) {
		this.windowType = type;
	}

	/**
	 * Ordinals are slot indices into slotPositions and its parallel arrays, so reordering the
	 * constants moves every slot.
	 */
	public static enum BodyPart {
		HEAD,//头盔

		NECK,//项链

		BODY,//衣服

		WAIST,//腰带

		HAND,//武器

		WRIST_LEFT, //左护腕

		WRIST_RIGHT, //右护腕

		FINGER_LEFT, //左戒指

		FINGER_RIGHT, //右戒指

		FEET,//鞋子

		WING,//翅膀

		HONOR,//荣誉

		SHOULDER;//护肩
	}

	/**
	 * Layout variant read by drawExtras.
	 */
	public static enum Type {

		NORMAL,//普通属性面板

		OTHER;//看别人的属性面板
	}
}
