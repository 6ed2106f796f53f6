package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameSendReq;
import com.belromex.game.client.element.Goods;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.equip2.EquipPanel;
import com.belromex.game.equip2.RefinePanel;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.packets.StateManager;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.PropProperty;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ChoiceGroup;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.base.WidgetState;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;
import com.belromex.game.widgets.ui.extend.EmbedEquipWindow;
import com.belromex.game.widgets.ui.extend.ExtendEquipPanel;
import com.belromex.game.widgets.ui.mail.MailWindow;
import com.belromex.game.widgets.ui.weave.WeaveDialog;

import java.util.ArrayList;
import java.util.Collection;

public class PackageWindow extends ControlWidget {
   /**
    * String ids for the four page tab buttons, indexed by tab number 0..3 when the constructor
    * builds tabBar.
    */
   public static final int[] tabTitleIds = new int[]{R.string.package_one, R.string.package_two,
            R.string.package_three, R.string.package_four};
   /**
    * Storage cell chosen by handleStorageTouch; onUpdate sends it together with
    * pendingRecycleRequest.
    */
   private int recycleIndex;
   /**
    * Set by handleSaleDrop; onUpdate then hands the held widget to achievementWindow and empties
    * its bag cell.
    */
   private boolean saleRequested;
   /**
    * Shift of the whole grid, added to slotPositions both when drawing and when hit-testing;
    * initSlots starts both offsets at 0.
    */
   private short gridOffsetX;
   private short gridOffsetY;
   /**
    * First and one-past-last visible grid column, counted across pages at five columns per page,
    * so columns 0..4 are page 0 and 5..9 are page 1. initSlots sets the window to 0..5.
    */
   byte firstSlot;
   byte endSlot;
   /**
    * While true, or while scrollDirection is not -1, a release ends a swipe instead of acting on a
    * cell, and drawExtras and animateClip add their extra fill calls.
    */
   private boolean swipeActive;
   /**
    * Pointer position and grid offset captured by onGridTouch when a press starts inside the grid;
    * onGridRelease measures swipe distance from pressOffsetX.
    */
   private short pressX;
   private short pressY;
   private short pressOffsetX;
   private boolean moved;
   /**
    * Cell picked in onGridDrag or onGridRelease; onUpdate copies it into selectedSlot when
    * pendingSlotUpdate is set.
    */
   private int pressedSlot;
   /**
    * Set while a held item is dragged, so that onUpdate recomputes hoverSlot from the widget's
    * centre.
    */
   private boolean selectionDirty;
   /**
    * When set, onUpdate recomputes hoverSlot from the gold or ingot button centre through
    * findTabIndex and then clears the flag.
    */
   private boolean goldDirty;
   private boolean yuanbaoDirty;
   /**
    * Equip position, shortcut cell and stone position chosen during a drop; onUpdate reads each
    * one together with its pending flag.
    */
   private int pendingUseIndex;
   private int pendingShortcutIndex;
   private int pendingInlayIndex;
   /**
    * Public one-shot requests consumed by onUpdate. refreshAttributes opens attributeWindow or
    * returns it to tab 0, requestExit calls AppState.refreshState, and countdownActive starts the
    * organize cooldown.
    */
   public boolean refreshAttributes;
   public boolean requestExit;
   public boolean countdownActive;
   /**
    * Cell backgrounds: gridFrame for normal cells and lockedFrame for dirty ones. onUpdate
    * animates both and onRelease disposes them.
    */
   public SpritePlayer gridFrame;
   public SpritePlayer lockedFrame;
   /**
    * Read only when pendingSlotClick is true, so it must hold a valid cell index at that point.
    */
   public int clickedSlot;
   private UiButton[] tabButtons;
   /**
    * One WidgetState per bag cell, 60 in all, built by initSlots. A null widget means an empty
    * cell. dirty marks a cell that is drawn with lockedFrame and skipped by findFreeSlot.
    * onRelease sets the array to null.
    */
   public WidgetState[] slots;
   /**
    * Window-local top-left of each 64 px cell, before gridOffsetX/Y is added.
    */
   public short[][] slotPositions;
   /**
    * Top-left of the four currency rows: 0 gold, 1 bind gold, 2 ingot, 3 bind ingot. findTabIndex
    * maps row i to the code -88 - i.
    */
   public short[][] buttonPositions;
   public UiButton goldButton;
   public UiButton yuanbaoButton;
   public UiButton organizeButton;
   public UiButton storageButton;
   public UiButton sortButton;
   /**
    * Positions of the three bottom buttons, filled by the constructor.
    */
   public short[][] buttonLayout;
   private SpritePlayer starEffect;
   private SpritePlayer greenGoodsEffect;
   private SpritePlayer posEffect;
   /**
    * Item being held. 0..59 is a bag cell, -1 is nothing, and -88 or -90 is the gold or ingot
    * button, matching the findTabIndex codes for rows 0 and 2.
    */
   public int selectedSlot;
   /**
    * Description lines of the already-equipped item, built by refreshEquipTips and drawn to the
    * left of the main tooltip; cleared whenever nothing is selected.
    */
   private ArrayList tipLines;
   /**
    * True while the held item or currency button is drawn enlarged; the refreshPending block in
    * onUpdate clears it.
    */
   private boolean detailOpen;
   private boolean refreshPending;
   /**
    * Scale passed to GameUtils.getScaleTransform for the enlarged held item and currency button.
    */
   private byte zoomFactor;
   /**
    * Cell under the dragged item, from hitTestSlot, or a findTabIndex code. onSlotRelease moves
    * the item there when it is an empty bag cell.
    */
   private byte hoverSlot;
   private SpritePlayer goldCoinEffect;
   private SpritePlayer yuanbaoEffect;
   private SpritePlayer titleBgEffect;
   /**
    * Time at which the window disabled itself after a claim request; onUpdate re-enables it 800 ms
    * later.
    */
   private long lastTapTime;
   /**
    * Buttons parked off screen at x -100 whose text holds the amounts typed for dropping gold or
    * placing ingots. onUpdate polls them through GameUtils.confirmTextInput.
    */
   private UiButton goldInput;
   private UiButton yuanbaoInput;
   /**
    * Two attributeWindow positions to shade while an equipment item is held; -1 marks an unused
    * entry.
    */
   private int[] highlightEquipIndices;
   /**
    * Deferred work for onUpdate. pendingSlotRefresh snaps the held widget home and clears the
    * selection, pendingSlotUpdate opens the detail view for pressedSlot, and pendingUnequip and
    * pendingDiscard select the gold (-88) or ingot (-90) button.
    */
   private boolean pendingSlotRefresh;
   private boolean pendingSlotUpdate;
   private boolean pendingUnequip;
   private boolean pendingDiscard;
   /**
    * Currency row whose label box is shown (-88..-91), or -1. It is set on a press and cleared by
    * onUpdate after 3000 ms.
    */
   private int hoverEffectTarget;
   private long hoverStartTime;
   /**
    * True when the press landed on organizeButton or storageButton. Dragging then skips the grid,
    * and the release goes to the buttons.
    */
   private boolean buttonPressed;
   /**
    * Each of these flags is set by a drop handler and consumed in onUpdate, which sends the
    * matching request for selectedSlot before resetting the selection.
    */
   private boolean pendingUseRequest;
   private boolean pendingDropRequest;
   private boolean pendingMoveRequest;
   private boolean pendingShortcutRequest;
   private boolean pendingSellRequest;
   private boolean pendingInlayRequest;
   private boolean pendingRefineRequest;
   private boolean pendingUpgradeRequest;
   private boolean pendingRecycleRequest;
   private boolean cancelPending;
   /**
    * Index of the page dot that drawTabs shows as active.
    */
   byte currentPage;
   private Image pageOnImage;
   private Image pageOffImage;
   /**
    * Visible grid width in pixels. isInGrid, the grid fill in drawExtras and the half-width swipe
    * threshold in onGridRelease all derive from it.
    */
   private int gridWidth;
   /**
    * -1 while idle. onGridRelease sets 0 or 1 for a swipe that passed a threshold and 2 or 3
    * otherwise, choosing by whether the grid ended right of its press offset.
    */
   private byte scrollDirection;
   /**
    * Start time of the current grid press, or -1 when there is none; onGridDrag only acts while it
    * is set.
    */
   private long pressTime;
   public boolean pendingSlotClick;
   private GameScene gameScene;
   public SpritePlayer jipinguangEffect;
   private ChoiceGroup tabBar;

   public PackageWindow(String title, short[] position, short[] bounds) {
      super(title, position, bounds);
      this.tabButtons = new UiButton[4];
      this.slots = null;
      this.slotPositions = null;
      this.buttonPositions = null;
      this.goldButton = null;
      this.yuanbaoButton = null;
      this.organizeButton = null;
      this.storageButton = null;
      this.sortButton = null;
      this.buttonLayout = null;
      this.starEffect = null;
      this.greenGoodsEffect = null;
      this.posEffect = null;
      this.selectedSlot = -1;
      this.tipLines = null;
      this.detailOpen = false;
      this.refreshPending = false;
      this.zoomFactor = 2;
      this.hoverSlot = -1;
      this.goldCoinEffect = null;
      this.yuanbaoEffect = null;
      this.titleBgEffect = null;
      this.lastTapTime = -1L;
      this.goldInput = null;
      this.yuanbaoInput = null;
      this.highlightEquipIndices = null;
      this.pendingSlotRefresh = false;
      this.pendingSlotUpdate = false;
      this.pendingUnequip = false;
      this.pendingDiscard = false;
      this.hoverEffectTarget = -1;
      this.hoverStartTime = -1L;
      this.buttonPressed = false;
      this.pendingUseRequest = false;
      this.pendingDropRequest = false;
      this.pendingMoveRequest = false;
      this.pendingShortcutRequest = false;
      this.pendingSellRequest = false;
      this.pendingInlayRequest = false;
      this.pendingRefineRequest = false;
      this.pendingUpgradeRequest = false;
      this.pendingRecycleRequest = false;
      this.cancelPending = false;
      this.currentPage = 0;
      this.pageOnImage = null;
      this.pageOffImage = null;
      this.gridWidth = 345;
      this.scrollDirection = -1;
      this.pressTime = -1L;
      this.pendingSlotClick = false;
      this.setFrame(1);
      // The currency rows form a 2x2 layout: left column at x 16, right column at x 195, rows at y
      // 348 and 385.
      this.buttonPositions = new short[4][2];
      this.buttonPositions[0][0] = 16;
      this.buttonPositions[0][1] = 348;
      this.buttonPositions[1][0] = 16;
      this.buttonPositions[1][1] = 385;
      this.buttonPositions[2][0] = 195;
      this.buttonPositions[2][1] = 348;
      this.buttonPositions[3][0] = 195;
      this.buttonPositions[3][1] = 385;
      this.gameScene = GameController.getInstance().gameScene;
      // The bottom buttons sit 120 px apart at x 32, 152 and 272, all at y 427.
      int buttonX = 32;
      this.buttonLayout = new short[3][2];

      for(int i = 0; i < 3; ++i) {
         this.buttonLayout[i][0] = (short)buttonX;
         this.buttonLayout[i][1] = (short)427;
         buttonX += 120;
      }

      ResCache resCache = AppConfig.getResCache();
      // Each effect player is started here, so the update calls in onUpdate and the draw calls in
      // paint animate it with no further setup.
      Sprite sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/star.anm").toString());
      this.starEffect = new SpritePlayer(sprite);
      this.starEffect.play();
      sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/goods_green.anm").toString());
      this.greenGoodsEffect = new SpritePlayer(sprite);
      this.greenGoodsEffect.play();
      sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/icon_posui.anm").toString());
      this.posEffect = new SpritePlayer(sprite);
      this.posEffect.play();
      sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("pge_logo_coin_silver.anm").toString());
      this.goldCoinEffect = new SpritePlayer(sprite);
      this.goldCoinEffect.play();
      sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("pge_logo_yuanbao_silver.anm").toString());
      this.yuanbaoEffect = new SpritePlayer(sprite);
      this.yuanbaoEffect.play();
      sprite = resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("title_bg.anm").toString());
      this.titleBgEffect = new SpritePlayer(sprite);
      this.titleBgEffect.play();
      this.goldButton = new UiButton();
      short[] iconPosition = new short[]{this.buttonPositions[0][0], this.buttonPositions[0][1]};
      this.goldButton = new UiButton("", "ui_game/pge_logo_coin_gold.anm", iconPosition);
      this.goldButton.setTouchListener(new ConfirmBlankListenerA(this));
      this.yuanbaoButton = new UiButton();
      iconPosition[0] = this.buttonPositions[2][0];
      iconPosition[1] = this.buttonPositions[2][1];
      this.yuanbaoButton = new UiButton("", "ui_game/pge_logo_yuanbao_gold.anm", iconPosition);
      this.yuanbaoButton.setTouchListener(new ConfirmBlankListenerB(this));
      Context context = AppConfig.getContext();
      String text = context.getString(R.string.package_zb);
      this.organizeButton = new UiButton(text, "ui_game/pge_operate_button_bg.anm", this.buttonLayout[0]);
      this.organizeButton.setTextColor(-1);
      this.organizeButton.setTouchListener(new ConfirmFlagListener(this));
      // organizeButton and storageButton are registered with WidgetManager rather than added as
      // children. This class updates, paints and feeds input to them itself in onUpdate, paint,
      // onSlotTouch and onSlotRelease. sortButton is a child.
      WidgetManager.getInstance().registerWidget(this.organizeButton);
      text = context.getString(R.string.package_ZL);
      this.sortButton = new UiButton(text, "ui_game/pge_operate_button_bg.anm", this.buttonLayout[1]);
      this.sortButton.setTextColor(-1);
      this.sortButton.setTouchListener(new ShowFlagListener(this));
      this.addChild(this.sortButton);
      text = context.getString(R.string.package_cz);
      this.storageButton = new UiButton(text, "ui_game/pge_operate_button_bg.anm", this.buttonLayout[2]);
      this.storageButton.setTouchListener(new HideFlagListener(this));
      WidgetManager.getInstance().registerWidget(this.storageButton);
      // These holders are placed at x -100 and are not painted by this class; they only carry
      // typed amounts.
      short[] inputPosition = new short[2];
      inputPosition[0] = -100;
      this.goldInput = new UiButton("", "ui_game/button_32.anm", inputPosition);
      inputPosition = new short[2];
      inputPosition[0] = -100;
      this.yuanbaoInput = new UiButton("", "ui_game/button_32.anm", inputPosition);
      this.tipLines = new ArrayList();
      this.highlightEquipIndices = new int[2];
      if(this.jipinguangEffect == null) {
         ResCache cache = AppConfig.getResCache();
         Sprite glow = cache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append("jipinguang.anm").toString());
         this.jipinguangEffect = new SpritePlayer(glow);
         this.jipinguangEffect.setLoop(false);
         this.jipinguangEffect.setPingPong(false);
      }

      // initSlots builds slots, slotPositions and the frame sprites, which every later update and
      // paint path reads.
      this.initSlots();
      this.tabBar = new ChoiceGroup();
      this.tabBar.setSelectionHandler(new RageLevelListener(this));
      short[] tabPosition = new short[2];

      // Tabs are 84 px apart from x 59 (59, 143, 227, 311) at y 59. An entry already present in
      // tabButtons is reused instead of built.
      for(int i = 0; i < 4; ++i) {
         UiButton tab = this.tabButtons[i];
         if(tab == null) {
            tabPosition[0] = (short)(i * 84 + 59);
            tabPosition[1] = 59;
            String tabTitle = AppConfig.getContext().getString(tabTitleIds[i]);
            tab = new UiButton(i, tabTitle, "ui_game/guild_button_1_3.anm", tabPosition);
            tab.setListenerType(0);
            tab.setTextSize(20);
         }

         this.tabBar.addItem(tab);
      }

      this.tabBar.setActiveStyle(-16736038, -205957);
      // Tab 0 is the starting page; show() selects it again each time the window opens.
      this.tabBar.selectItem(0);
      this.addChild(this.tabBar);
   }

   /**
    * Rebuilds a widget for every goods entry whose containerType is 2, then marks every cell from
    * first to the end as dirty, so those cells draw with lockedFrame and findFreeSlot skips them.
    * Example: first = 45 marks cells 45..59, and first >= 60 marks none. Cells below first keep
    * whatever dirty value they already had.
    */
   public void refreshFrom(int first) {
      for(Goods goods : (Collection<Goods>)this.gameScene.goodsMap.values()) {
         if(goods.containerType == 2) {
            this.loadSlot(goods);
         }
      }

      int length = this.slots.length;

      for(; first < length; ++first) {
         this.slots[first].setDirty(true);
      }
   }

   /**
    * Routes action 2 to onSlotDrag, 0 to onSlotTouch and 1 to onSlotRelease. Any other action, or
    * any touch while hidden, returns false.
    */
   @Override
   protected boolean onChildTouch(short x, short y, int action) {
      boolean handled = false;
      if(this.visible) {
         if(action == 2) {
            handled = this.onSlotDrag(x, y, action);
         } else if(action == 0) {
            handled = this.onSlotTouch(x, y, action);
         } else if(action == 1) {
            handled = this.onSlotRelease(x, y, action);
         }
      }

      return handled;
   }

   /**
    * Applies a tapped or dropped item to whichever tool window is open, checked in a fixed
    * priority: weave dialog, trade window, repair, bagPanel2, refine, inherit, then embed. Returns
    * false only when none of these is visible, which lets callers try mail, sale, storage and
    * direct use. When nothing is selected and bagPanel2 or refinePanel is visible, it returns true
    * without acting.
    */
   private boolean handleItemAction(Goods goods) {
      // Container code sent for items held in the bag (containerType 2); other containers are sent
      // as 1.
      int bagType = 2;
      boolean handled = true;
      if(this.selectedSlot != -1 || !this.gameScene.bagPanel2.isVisible() && !this.gameScene.refinePanel.isVisible()) {
         if(WeaveDialog.instance.isVisible()) {
            this.moveToSlot(this.selectedSlot);
            WeaveDialog.instance.putGoods(goods, 2);
            this.setSelectedSlot(-1);
         } else if(this.gameScene.bagWindow2.isVisible()) {
            this.moveToSlot(this.selectedSlot);
            this.sellGoods(((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods);
         } else if(this.gameScene.equipModifyWindow.isVisible()) {
            GameController.getInstance().sendRequest.sendRepairPutItem(goods.slotIndex);
         } else if(this.gameScene.bagPanel2.isVisible()) {
            // bagPanel2 takes items only while its state is below 2, and only items that
            // EquipManagerWindow.canAcceptGoods allows.
            if(this.gameScene.bagPanel2.state < 2) {
               this.moveToSlot(this.selectedSlot);
               ShakeWindow shakeWindow = this.gameScene.bagPanel2;
               if(EquipManagerWindow.canAcceptGoods(goods)) {
                  shakeWindow.equipGoods(goods);
               }
            }
         } else if(this.gameScene.refinePanel.isVisible()) {
            if(this.selectedSlot != -1) {
               this.moveToSlot(this.selectedSlot);
               RefinePanel refinePanel = this.gameScene.refinePanel;
               PropProperty strengthen = PropProperty.strengthen;
               GameController controller = GameController.getInstance();
               // Only items with the strengthen property go on, and only while enhanceCount is
               // below 3; an item without the property gets the Equip_NO notice.
               if(strengthen.hasFlag(goods.additionProperty)) {
                  if(this.gameScene.refinePanel.enhanceCount < 3) {
                     ArrayList panels = this.gameScene.refinePanel.slots;

                     // Every EquipPanel that is unlocked and whose cooldown is 0 or less receives
                     // the item and a start-enhance request with its own slotIndex.
                     for(int i = 0; i < panels.size(); ++i) {
                        EquipPanel panel = (EquipPanel)panels.get(i);
                        if(panel.unlocked && panel.cooldownMillis <= 0L) {
                           this.gameScene.refinePanel.selectedIndex = -1;
                           this.gameScene.refinePanel.goods = goods;
                           if(this.selectedSlot == -1) {
                              return handled;
                           }

                           // Recording the cell in EquipManagerWindow.selectedTab makes drawSlot
                           // and drawExtras paint this item at reduced alpha.
                           EquipManagerWindow.selectedTab = this.selectedSlot;
                           controller.sendRequest.sendStartEnhance(goods, panel.slotIndex);
                        }
                     }
                  }
               } else {
                  controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_NO));
               }
            }
         } else if(this.gameScene.equipUpgradeWindow.isVisible()) {
            this.moveToSlot(this.selectedSlot);
            GameController.getInstance();
            // Without a main item, the item must carry the inherit property and becomes the main
            // one. With one already set, the item is added only if hasGoodsKey accepts it. The
            // container byte is 2 for bag items and 1 otherwise.
            if(!this.gameScene.equipUpgradeWindow.hasMainSlot()) {
               if(PropProperty.inherit.hasFlag(goods.additionProperty)) {
                  this.gameScene.equipUpgradeWindow.setGoods(goods);
                  GameController.getInstance().sendRequest.sendStartInherit((byte)(goods.containerType == 2 ? 2 : 1), (byte)goods.slotIndex, goods.slotIndex);
               }
            } else if(this.gameScene.equipUpgradeWindow.hasGoodsKey(goods, 1)) {
               this.gameScene.equipUpgradeWindow.setGoods(goods);
               GameController.getInstance().sendRequest.sendPutInherited((byte)(goods.containerType != 2 ? 1 : bagType), (byte)goods.slotIndex, goods.slotIndex);
               ScriptRunner.getInstance().setPaused(true);
            }
         } else if(this.gameScene.equipmentBgWindow.isVisible()) {
            this.moveToSlot(this.selectedSlot);
            GameController controller = GameController.getInstance();
            // mode picks the check. Mode 0 tests hasGain for the main item and inlay_meterial for
            // later items, mode 1 tests hasExtra, and mode 2 tests hasReward. Each mode shows its
            // own notice string when the item is rejected.
            switch(this.gameScene.equipmentBgWindow.mode) {
            case 0:
               if(!this.gameScene.equipmentBgWindow.hasMainGoods()) {
                  if(this.gameScene.equipmentBgWindow.hasGain(goods, 1)) {
                     this.gameScene.equipmentBgWindow.setGoods(goods);
                     GameController.getInstance().sendRequest.sendStartInlay((byte)(goods.containerType != 2 ? 1 : bagType), (byte)goods.slotIndex, goods.slotIndex);
                     break;
                  }

                  controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_xiangqian_NO));
                  break;
               }

               // With a main item already set, the item must be an inlay material not yet in the
               // window. The index sent is findFullSlot minus 1, so 3 is sent as 2, and a result
               // of 0 or less sends nothing.
               PropProperty inlayMaterial = PropProperty.inlay_meterial;
               if(goods != null && inlayMaterial.hasFlag(goods.additionProperty) && !this.gameScene.equipmentBgWindow.containsGoods(goods)) {
                  int stoneSlot = this.gameScene.equipmentBgWindow.findFullSlot();
                  if(stoneSlot > 0) {
                     GameSendReq sendRequest = GameController.getInstance().sendRequest;
                     --stoneSlot;
                     sendRequest.sendPutStone((byte)stoneSlot, goods.slotIndex);
                     this.gameScene.equipmentBgWindow.setTargetGoods(goods);
                  }
                  break;
               }

               controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_xiangqian_stone_NO));
               break;
            case 1:
               if(this.gameScene.equipmentBgWindow.hasExtra(goods, 1)) {
                  this.gameScene.equipmentBgWindow.setGoods(goods);
                  GameController.getInstance().sendRequest.sendStartInlay((byte)(goods.containerType != 2 ? 1 : bagType), (byte)goods.slotIndex, goods.slotIndex);
                  break;
               }

               controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_dakong_NO));
               break;
            case 2:
               if(this.gameScene.equipmentBgWindow.hasReward(goods, 1)) {
                  this.gameScene.equipmentBgWindow.setGoods(goods);
                  GameController.getInstance().sendRequest.sendStartInlay((byte)(goods.containerType != 2 ? 1 : bagType), (byte)goods.slotIndex, goods.slotIndex);
                  break;
               }

               controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_kouchu_NO));
               break;
            default:
               break;
            }
         } else {
            handled = false;
         }
      }

      return handled;
   }

   /**
    * Per-frame work while visible: it animates the effects and runs every deferred action that the
    * touch handlers set, in a fixed order. Each request reads selectedSlot before
    * setSelectedSlot(-1), so the send must stay ahead of the reset. The snap-back, refresh and
    * sale blocks come after the requests and see the selection those blocks leave.
    */
   @Override
   protected void onUpdate() {
      if(this.visible) {
         // Re-enables the window 800 ms after onSlotRelease disabled it for a claim request.
         if(this.disabled && System.currentTimeMillis() - this.lastTapTime > 800L) {
            this.setDisabled(false);
         }

         this.jipinguangEffect.update();
         if(this.goldButton != null) {
            this.goldButton.update();
         }

         if(this.yuanbaoButton != null) {
            this.yuanbaoButton.update();
         }

         this.organizeButton.update();
         this.storageButton.update();
         // The star animates only while something is selected; with no selection the comparison
         // lines are dropped.
         if(this.selectedSlot >= 0) {
            this.starEffect.update();
         } else {
            this.tipLines.clear();
         }

         // Deferred from onGridDrag or onGridRelease. It selects pressedSlot, builds the
         // equipped-item comparison unless mail is open, and opens the enlarged view.
         if(this.pendingSlotUpdate) {
            this.setSelectedSlot(this.pressedSlot);
            if(!this.gameScene.mailWindow.isVisible()) {
               this.refreshEquipTips();
            }

            this.openDetail(this.selectedSlot);
            this.pendingSlotUpdate = false;
         }

         // -88 and -90 select the gold and ingot buttons, matching the findTabIndex codes for rows
         // 0 and 2.
         if(this.pendingUnequip) {
            this.setSelectedSlot(-88);
            this.openDetail(-88);
            this.pendingUnequip = false;
         }

         if(this.pendingDiscard) {
            this.setSelectedSlot(-90);
            this.openDetail(-90);
            this.pendingDiscard = false;
         }

         // A currency label opened by a press stays up for 3000 ms.
         if(this.hoverEffectTarget != -1 && System.currentTimeMillis() - this.hoverStartTime > 3000L) {
            this.hoverEffectTarget = -1;
         }

         GameController controller = GameController.getInstance();
         if(this.selectionDirty) {
            // While dragging, the cell under the widget's centre (top-left plus 32, half of a 64
            // px cell) becomes hoverSlot. With the character sheet on tab 0, an equipment item
            // marks its possible body parts for drawExtras to shade, and any other item clears
            // both marks.
            if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
               this.setHoverSlot(this.hitTestSlot((int)(short)(this.gridOffsetX + this.slots[this.selectedSlot].widget.coords[0] + 32), (int)(short)(this.gridOffsetY + this.slots[this.selectedSlot].widget.coords[1] + 32)));
               if(this.gameScene.attributeWindow.isVisible() && this.gameScene.attributeWindow.tabMode == 0) {
                  Goods goods = ((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods;
                  if(goods.bodyPart > 0) {
                     int[] parts = AttributeWindow.getBodyPartsFor(goods);
                     if(parts != null) {
                        this.highlightEquipIndices[0] = -1;
                        this.highlightEquipIndices[1] = -1;

                        for(int i = 0; i < parts.length; ++i) {
                           this.highlightEquipIndices[i] = parts[i];
                        }
                     }
                  } else {
                     this.highlightEquipIndices[0] = -1;
                     this.highlightEquipIndices[1] = -1;
                  }
               }
            }

            this.selectionDirty = false;
         }

         if(this.goldDirty) {
            this.setHoverSlot(this.findTabIndex((short)(this.goldButton.coords[0] + 32), (short)(this.goldButton.coords[1] + 32)));
            this.goldDirty = false;
         }

         if(this.yuanbaoDirty) {
            this.setHoverSlot(this.findTabIndex((short)(this.yuanbaoButton.coords[0] + 32), (short)(this.yuanbaoButton.coords[1] + 32)));
            this.yuanbaoDirty = false;
         }

         if(this.refreshAttributes) {
            // A hidden attributeWindow is opened on tab 0. A shown one gets tickTab, and a switch
            // back to tab 0 is queued if its pendingTab is not 0.
            if(!this.gameScene.attributeWindow.isVisible()) {
               this.gameScene.attributeWindow.show();
               this.gameScene.attributeWindow.pendingTab = 0;
               this.gameScene.attributeWindow.switchPending = true;
            } else {
               this.gameScene.attributeWindow.tickTab();
               if(this.gameScene.attributeWindow.pendingTab != 0) {
                  this.gameScene.attributeWindow.pendingTab = 0;
                  this.gameScene.attributeWindow.switchPending = true;
               }
            }

            this.refreshAttributes = false;
         }

         if(this.requestExit) {
            AppState.refreshState();
            this.requestExit = false;
         }

         // Starts the organize cooldown: greys sortButton, starts a 3000 ms timer and sends the
         // organize request. The grey text colour is the marker the next block checks.
         if(this.countdownActive) {
            this.sortButton.setTextColor(-7829368);
            this.sortButton.setHighlighted(true);
            GameUtils.startTimer(3000L);
            GameController.getInstance().sendRequest.sendOrganize((byte)1);
            this.countdownActive = false;
         }

         // Restores the sort button once the timer has stopped and the text still has the grey
         // colour set above.
         if(this.sortButton.isInteractive() && this.sortButton.getTextColor() == -7829368 && !GameUtils.isTimerRunning()) {
            this.sortButton.setTextColor(-1);
            this.sortButton.setHighlighted(false);
         }

         // A move is only sent when target and source differ; either way the flag clears. Example:
         // dragging cell 3 onto empty cell 7 sends (1, 3, 7).
         if(this.pendingMoveRequest) {
            if(this.selectedSlot != this.hoverSlot) {
               controller.sendRequest.sendMoveItem((byte)1, (short)this.selectedSlot, (short)this.hoverSlot);
               this.setSelectedSlot(-1);
            }

            this.pendingMoveRequest = false;
         }

         if(this.pendingUseRequest) {
            // Equips the held item into pendingUseIndex and sets refreshPending, so the enlarged
            // view closes later in this same pass.
            controller.sendRequest.sendEquipFolder((short)this.selectedSlot, (byte)this.pendingUseIndex);
            this.refreshPending = true;
            this.setSelectedSlot(-1);
            this.pendingUseRequest = false;
         }

         if(this.pendingShortcutRequest) {
            controller.sendRequest.sendMoveItemBetween((byte)0, (short)this.selectedSlot, (short)this.pendingShortcutIndex);
            this.setSelectedSlot(-1);
            this.tipLines.clear();
            this.pendingShortcutRequest = false;
         }

         // A drop on embed position 0 is sent as an inlay start with container 2 and the held bag
         // cell.
         if(this.pendingSellRequest) {
            controller.sendRequest.sendStartInlay((byte)2, (byte)0, (short)this.selectedSlot);
            this.setSelectedSlot(-1);
            this.tipLines.clear();
            this.pendingSellRequest = false;
         }

         if(this.pendingInlayRequest) {
            // Places the held item into the embed position stored in pendingInlayIndex.
            GameController.getInstance().sendRequest.sendPutStone((byte)this.pendingInlayIndex, (short)(byte)this.selectedSlot);
            this.setSelectedSlot(-1);
            this.pendingInlayRequest = false;
         }

         if(this.pendingRefineRequest) {
            // A drop on inherit position 0 sends a start-inherit, and position 1 sends a
            // put-inherited, for the held bag cell.
            GameController.getInstance().sendRequest.sendStartInherit((byte)2, (byte)0, (short)this.selectedSlot);
            this.setSelectedSlot(-1);
            this.pendingRefineRequest = false;
         }

         if(this.pendingUpgradeRequest) {
            GameController.getInstance().sendRequest.sendPutInherited((byte)2, (byte)0, (short)this.selectedSlot);
            this.setSelectedSlot(-1);
            this.pendingUpgradeRequest = false;
         }

         if(this.pendingRecycleRequest) {
            controller.sendRequest.sendMoveItemBetween((byte)2, (short)this.selectedSlot, (short)this.recycleIndex);
            this.setSelectedSlot(-1);
            this.tipLines.clear();
            this.pendingRecycleRequest = false;
         }

         // Dropping is refused with a message when gameMode is 1. In that case the selection is
         // kept; onSlotRelease has already put the widget back in its cell.
         if(this.pendingDropRequest) {
            if(controller.gameMode == 1) {
               GameUtils.showMessage(R.string.doff_incity);
            } else {
               controller.sendRequest.sendDropItem((short)this.selectedSlot);
               this.setSelectedSlot(-1);
            }

            this.pendingDropRequest = false;
         }

         // Gold typed into goldInput is dropped once the input is confirmed. Non-numeric input
         // leaves amount at 0, and anything not above 0 is ignored. An amount above the gold
         // balance shows a notice instead. Example: with a balance of 500, input 600 shows
         // outof_gold and input 200 sends sendDropGold(200).
         if(GameUtils.confirmTextInput(this.goldInput, -1)) {
            AppState.editText.editText.setInputType(97);
            String input = this.goldInput.getText();
            if(!input.equals("")) {
               int amount = 0;
               try {
                  amount = Integer.parseInt(input);
               } catch (Throwable ignored) {
               }

               if(amount > 0) {
                  if(amount > controller.wallet.getGold()) {
                     controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.outof_gold));
                  } else {
                     controller.sendRequest.sendDropGold(amount);
                  }
               }
            }
         }

         // Ingots typed into yuanbaoInput become a made-up Goods entry placed in the trade window
         // rather than a request, after the same parse and balance checks against getGoldIngot.
         if(GameUtils.confirmTextInput(this.yuanbaoInput, -1)) {
            AppState.editText.editText.setInputType(97);
            String input = this.yuanbaoInput.getText();
            if(!input.equals("")) {
               int amount = 0;
               try {
                  amount = Integer.parseInt(input);
               } catch (Throwable ignored) {
               }

               if(amount > 0) {
                  if(amount > controller.wallet.getGoldIngot()) {
                     controller.noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.outof_yuanbaogold));
                  } else {
                     Goods ingot = new Goods();
                     ingot.name = AppConfig.getContext().getString(R.string.yuanbao);
                     ingot.icon = "ui_game/pge_logo_yuanbao_gold";
                     // count is a short and only shown, so an amount above 32767 is shown as
                     // 32767; the sale sends amount. The check above bounds it by the ingot balance.
                     ingot.quantity = (short)Math.min(amount, Short.MAX_VALUE);
                     ingot.amount = amount;
                     GameController.getInstance().gameScene.bagWindow2.placeGoods(ingot);
                  }
               }
            }
         }

         // Deferred item click. handleItemAction gets the first claim; otherwise mail, sale,
         // storage and trade windows are tried in that order, with (-1, -1) telling handleSaleDrop
         // and handleStorageTouch that there is no drop point. With none of these open and
         // giftWindow hidden, an item with direct_use is used from container 2, and the selection
         // is cleared.
         if(this.pendingSlotClick) {
            this.pendingSlotClick = false;
            if(this.slots[this.clickedSlot].widget != null) {
               Goods goods = ((GoodsListener)this.slots[this.clickedSlot].widget.getTouchListener()).goods;
               if(!this.handleItemAction(goods)) {
                  if(this.gameScene.mailWindow.isVisible()) {
                     this.gameScene.mailWindow.setGoods(goods);
                     this.gameScene.mailWindow.updateSlotItem();
                  } else if(this.gameScene.achievementWindow.isVisible()) {
                     this.handleSaleDrop((short)-1, (short)-1);
                  } else if(!this.gameScene.giftWindow.isVisible()) {
                     if(this.gameScene.storageWindow.isVisible()) {
                        this.handleStorageTouch((short)-1, (short)-1);
                     } else if(this.gameScene.bagWindow2.isVisible()) {
                        this.sellGoods(goods);
                     } else {
                        if(PropProperty.direct_use.hasFlag(goods.additionProperty)) {
                           // While isSpecialState is true, special items and potions are refused
                           // with the trials_tip message.
                           if(StateManager.getInstance().isSpecialState() && (goods.getClazz() == Goods.Clazz.SPECIAL.ordinal()
                                   || goods.getClazz() == Goods.Clazz.POTION.ordinal())) {
                              GameUtils.showMessage(R.string.trials_tip);
                           } else {
                              controller.sendRequest.sendUseItem((byte)2, goods.slotIndex);
                              // Potions also play the drink sound and
                              // a player effect.
                              if(goods.clazz == Goods.Clazz.POTION.ordinal()) {
                                 AppState.soundManager.playOnce("yaoshui");
                                 this.gameScene.playerRole.addEffect((byte)-76);
                              }
                           }
                        }

                        this.setSelectedSlot(-1);
                     }
                  }
               }
            }
         }

         // Puts the held item or currency button back at its home position and clears the
         // selection.
         if(this.pendingSlotRefresh) {
            if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length) {
               if(this.slots[this.selectedSlot].widget != null) {
                  this.moveToSlot(this.selectedSlot);
               }
            } else if(this.selectedSlot == -88) {
               this.goldButton.coords[0] = this.buttonPositions[0][0];
               this.goldButton.coords[1] = this.buttonPositions[0][1];
            } else if(this.selectedSlot == -90) {
               this.yuanbaoButton.coords[0] = this.buttonPositions[2][0];
               this.yuanbaoButton.coords[1] = this.buttonPositions[2][1];
            }

            this.setSelectedSlot(-1);
            this.pendingSlotRefresh = false;
         }

         // Set after every release. It closes the enlarged view, puts the held widget back at its
         // cell and clears the body-part shading, but keeps selectedSlot.
         if(this.refreshPending) {
            this.detailOpen = false;
            if(this.selectedSlot == -88) {
               this.goldButton.coords[0] = this.buttonPositions[0][0];
               this.goldButton.coords[1] = this.buttonPositions[0][1];
            } else if(this.selectedSlot == -90) {
               this.yuanbaoButton.coords[0] = this.buttonPositions[2][0];
               this.yuanbaoButton.coords[1] = this.buttonPositions[2][1];
            } else if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
               this.moveToSlot(this.selectedSlot);
            }

            this.highlightEquipIndices[0] = -1;
            this.highlightEquipIndices[1] = -1;
            this.refreshPending = false;
         }

         // Gives the held widget to the sale window and empties the bag cell, so the cell stays
         // empty until loadSlot fills it again.
         if(this.saleRequested) {
            if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
               this.gameScene.achievementWindow.placeItem(this.slots[this.selectedSlot].widget);
               this.slots[this.selectedSlot].widget = null;
            }

            this.setSelectedSlot(-1);
            this.saleRequested = false;
         }

         this.greenGoodsEffect.update();
         this.posEffect.update();
         this.goldCoinEffect.update();
         this.yuanbaoEffect.update();
         this.gridFrame.update();
         this.lockedFrame.update();
         this.titleBgEffect.update();
      }
   }

   /**
    * Draws the title background and outlined title text at window left plus half the hit width
    * minus 8, and top plus 12. With hitRect[2] = 370 that is left + 177.
    */
   @Override
   protected void drawSprite(Graphics g, AffineTransform transform) {
      super.drawSprite(g, transform);
      int titleX = this.coords[0] + ((this.hitRect[2] >> 1) - 8);
      int titleY = this.coords[1] + 12;
      this.titleBgEffect.draw(g, titleX, titleY, (AffineTransform)null);
      int textX = this.coords[0] + ((this.hitRect[2] >> 1) - 8);
      int textY = this.coords[1] + 12;
      g.setTextSize(20.0F);
      g.drawOutlinedText(AppConfig.getContext().getString(R.string.pause_package), textX, textY, -205957, 3);
   }

   /**
    * Draws page dots, the two registered buttons, the four currency rows (icon, amount box,
    * optional flash and label box) and the star on the held cell. Grid cells and tooltips are
    * drawn afterwards by paintOverlay.
    */
   @Override
   public void paint(Graphics g) {
      int flashOffColor = -256;
      this.drawTabs(g);
      this.organizeButton.paintAt(g, this.coords[0], this.coords[1], (AffineTransform)null);
      this.storageButton.paintAt(g, this.coords[0], this.coords[1], (AffineTransform)null);
      if(this.goldButton != null && this.goldButton.visible) {
         // While the gold button is the enlarged selection it is drawn with the zoom transform.
         // Its own coords cancel out of dragX and dragY, leaving the window origin minus 32.
         if(this.detailOpen && this.selectedSlot == -88) {
            AffineTransform transform = GameUtils.getScaleTransform(this.zoomFactor, this.zoomFactor);
            short dragX = (short)(this.coords[0] + this.goldButton.coords[0] - 32 - this.goldButton.coords[0]);
            short dragY = (short)(this.coords[1] + this.goldButton.coords[1] - 32 - this.goldButton.coords[1]);
            this.goldButton.paintAt(g, dragX, dragY, transform);
         } else {
            this.goldButton.paintAt(g, this.coords[0], this.coords[1], (AffineTransform)null);
         }

         // Amount boxes are 112x27 and start 37 px right of the left-column rows and 44 px right
         // of the right-column rows.
         int goldX = this.coords[0] + this.buttonPositions[0][0] + 37;
         short top = this.coords[1];
         int goldY = this.buttonPositions[0][1] + top;
         // A positive flash counter fills the box, alternating between two colours by the
         // counter's parity.
         if(this.gameScene.goldFlash > 0) {
            g.setColor(this.gameScene.goldFlash % 2 == 0 ? -3558022 : -256);
            g.fillRect(goldX, goldY, 112, 27);
         }

         this.drawHighlightRect(g, goldX, goldY, GameController.getInstance().wallet.getGold());
      }

      if(this.yuanbaoButton != null && this.yuanbaoButton.visible) {
         if(this.detailOpen && this.selectedSlot == -90) {
            AffineTransform transform = GameUtils.getScaleTransform(this.zoomFactor, this.zoomFactor);
            short dragX = (short)(this.coords[0] + this.yuanbaoButton.coords[0] - 32 - this.yuanbaoButton.coords[0]);
            short dragY = (short)(this.coords[1] + this.yuanbaoButton.coords[1] - 32 - this.yuanbaoButton.coords[1]);
            this.yuanbaoButton.paintAt(g, dragX, dragY, transform);
         } else {
            this.yuanbaoButton.paintAt(g, this.coords[0], this.coords[1], (AffineTransform)null);
         }

         int labelX = this.coords[0] + this.buttonPositions[0][0];
         int labelY = this.coords[1] + this.buttonPositions[0][1];
         if(this.hoverEffectTarget == -88) {
            this.drawActionButton(g, labelX, labelY);
         }
      }

      short left = this.coords[0];
      int bindGoldX = this.buttonPositions[1][0] + left;
      short top = this.coords[1];
      int bindGoldY = this.buttonPositions[1][1] + top;
      this.goldCoinEffect.draw(g, bindGoldX, bindGoldY, (AffineTransform)null);
      if(this.gameScene.bindGoldFlash > 0) {
         g.setColor(this.gameScene.bindGoldFlash % 2 == 0 ? -869266 : -256);
         g.fillRect(bindGoldX + 37, bindGoldY, 112, 27);
      }

      this.drawHighlightRect(g, bindGoldX + 37, bindGoldY, GameController.getInstance().wallet.getBindGold());
      if(this.hoverEffectTarget == -89) {
         this.drawActionButton(g, bindGoldX, bindGoldY);
      }

      short ingotLeft = this.coords[0];
      int ingotX = this.buttonPositions[2][0] + ingotLeft;
      short ingotTop = this.coords[1];
      int ingotY = this.buttonPositions[2][1] + ingotTop;
      if(this.gameScene.ingotFlash > 0) {
         g.setColor(this.gameScene.ingotFlash % 2 == 0 ? -3558022 : -256);
         g.fillRect(ingotX + 44, ingotY, 112, 27);
      }

      this.drawHighlightRect(g, ingotX + 44, ingotY, GameController.getInstance().wallet.getGoldIngot());
      if(this.hoverEffectTarget == -90) {
         this.drawActionButton(g, ingotX, ingotY);
      }

      int bindIngotX = this.coords[0] + this.buttonPositions[3][0];
      int bindIngotY = this.coords[1] + this.buttonPositions[3][1];
      this.yuanbaoEffect.draw(g, bindIngotX, bindIngotY, (AffineTransform)null);
      if(this.gameScene.bindIngotFlash > 0) {
         g.setColor(this.gameScene.bindIngotFlash % 2 == 0 ? -869266 : flashOffColor);
         g.fillRect(bindIngotX + 44, bindIngotY, 112, 27);
      }

      this.drawHighlightRect(g, bindIngotX + 44, bindIngotY, GameController.getInstance().wallet.getBindGoldIngot());
      if(this.hoverEffectTarget == -91) {
         this.drawActionButton(g, bindIngotX, bindIngotY);
      }

      // The star marks the held item's home cell from slotPositions, not the widget's current
      // dragged position.
      if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
         int starX = this.coords[0] + this.gridOffsetX + this.slotPositions[this.selectedSlot][0];
         int starY = this.coords[1] + this.gridOffsetY + this.slotPositions[this.selectedSlot][1];
         this.starEffect.draw(g, starX, starY, (AffineTransform)null);
      }

      // Amount text is drawn after all boxes and flashes so that no fill covers it; a label
      // appears only for the row in hoverEffectTarget.
      Context context = AppConfig.getContext();
      if(this.goldButton != null && this.goldButton.visible) {
         this.drawCount(g, this.coords[0] + this.buttonPositions[0][0] + 37, this.coords[1] + this.buttonPositions[0][1], GameController.getInstance().wallet.getGold());
         if(this.hoverEffectTarget == -88) {
            int labelX = this.coords[0] + this.buttonPositions[0][0];
            int labelY = this.coords[1] + this.buttonPositions[0][1];
            this.drawLabel(g, context.getString(R.string.gold), labelX, labelY);
         }
      }

      int bindGoldTextX = this.coords[0] + this.buttonPositions[1][0];
      int bindGoldTextY = this.coords[1] + this.buttonPositions[1][1];
      this.drawCount(g, bindGoldTextX + 37, bindGoldTextY, GameController.getInstance().wallet.getBindGold());
      if(this.hoverEffectTarget == -89) {
         this.drawLabel(g, context.getString(R.string.bindgold), bindGoldTextX, bindGoldTextY);
      }

      int ingotTextX = this.coords[0] + this.buttonPositions[2][0];
      int ingotTextY = this.coords[1] + this.buttonPositions[2][1];
      this.drawCount(g, ingotTextX + 44, ingotTextY, GameController.getInstance().wallet.getGoldIngot());
      if(this.hoverEffectTarget == -90) {
         this.drawLabel(g, context.getString(R.string.goldingot), ingotTextX, ingotTextY);
      }

      int bindIngotTextX = this.coords[0] + this.buttonPositions[3][0];
      int bindIngotTextY = this.coords[1] + this.buttonPositions[3][1];
      this.drawCount(g, bindIngotTextX + 44, bindIngotTextY, GameController.getInstance().wallet.getBindGoldIngot());
      if(this.hoverEffectTarget == -91) {
         this.drawLabel(g, context.getString(R.string.bindgoldingot), bindIngotTextX, bindIngotTextY);
      }
   }

   /**
    * Draws grid cells and stack counts. When a held item is not shown enlarged, it also draws that
    * item's tooltip beside its cell, at the window's top.
    */
   @Override
   public void paintOverlay(Graphics g) {
      this.drawExtras(g);
      g.setTextSize(16.0F);
      this.animateClip(g);
      if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
         int tipX = this.coords[0] + this.gridOffsetX + this.slotPositions[this.selectedSlot][0];
         if(!this.detailOpen) {
            // The tip is 249 px wide and starts 64 px right of the cell. Example on a 480 px
            // screen: a cell at x 300 gives tipX 364, and 364 + 249 = 613 overflows, so tipX
            // becomes 364 - 64 - 249 = 51.
            tipX += 64;
            // keep the tip on screen: flip it to the left of the slot
            if(tipX + 249 > this.gameScene.screenWidth) {
               tipX -= 64;
               tipX -= 249;
            }

            this.drawItemInfo(g, tipX, this.getPosition()[1]);
            this.drawItemExtra(g, tipX, this.getPosition()[1]);
         }
      }
   }

   /**
    * Outlines a 112x27 amount box at (x, y).
    */
   private void drawHighlightRect(Graphics g, int x, int y, int value) {
      g.setColor(-3558022);
      g.drawRect(x, y, 112, 27);
   }

   /**
    * Writes the amount 3 px in and 13 px down, about half the 27 px box height, with anchor 6.
    */
   private void drawCount(Graphics g, int x, int y, int value) {
      g.setColor(-1);
      g.drawText(new StringBuilder(String.valueOf(value)).toString(), x + 3, y + 13, 6);
   }

   /**
    * Label box of 80x24, placed 16 px right of and 16 px above the row origin; drawLabel writes
    * into the same box.
    */
   private void drawActionButton(Graphics g, int x, int y) {
      g.setColor(-198960);
      g.fillRect(x + 16, y - 16, 80, 24);
      g.setColor(-16220763);
      g.drawRect(x + 16, y - 16, 80, 24);
   }

   /**
    * Text goes 20 px right of the row origin and 4 px above it, inside the box drawn by
    * drawActionButton.
    */
   private void drawLabel(Graphics g, String text, int x, int y) {
      g.setColor(-16220763);
      g.setTextSize(18.0F);
      g.drawText(text, x + 20, y - 16 + 12, 6);
   }

   /**
    * Puts any held item back in its cell, clears the selection and tips, asks a visible equip
    * manager to close, and shows the script runner's skip control with the runner paused.
    */
   @Override
   protected void onReset() {
      if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
         this.moveToSlot(this.selectedSlot);
      }

      this.setSelectedSlot(-1);
      this.tipLines.clear();
      EquipManagerWindow equipManager = GameController.getInstance().gameScene.equipManagerWindow;
      if(equipManager.isVisible()) {
         equipManager.requestClose();
      }

      ScriptRunner.getInstance().showSkip();
      ScriptRunner.getInstance().setPaused(true);
   }

   @Override
   public void dragTo(short x, short y) {
   }

   /**
    * Detaches every cell widget and the two registered buttons, disposes every effect player and
    * nulls those fields. Afterwards the slots array is null, so onUpdate, paint or refreshFrom
    * must not run again on this window.
    */
   @Override
   protected void onRelease() {
      for(int i = 0; i < this.slots.length; ++i) {
         if(this.slots[i].widget != null) {
            this.slots[i].widget.detach();
            this.slots[i].widget = null;
         }

         this.slots[i] = null;
      }

      this.slots = null;
      if(this.storageButton != null) {
         this.storageButton.detach();
         this.storageButton = null;
      }

      if(this.organizeButton != null) {
         this.organizeButton.detach();
         this.organizeButton = null;
      }

      this.highlightEquipIndices = null;
      this.buttonLayout = null;
      this.slotPositions = null;
      if(this.starEffect != null) {
         this.starEffect.dispose();
         this.starEffect = null;
      }

      if(this.greenGoodsEffect != null) {
         this.greenGoodsEffect.dispose();
         this.greenGoodsEffect = null;
      }

      this.buttonPositions = null;
      if(this.goldCoinEffect != null) {
         this.goldCoinEffect.dispose();
         this.goldCoinEffect = null;
      }

      if(this.yuanbaoEffect != null) {
         this.yuanbaoEffect.dispose();
         this.yuanbaoEffect = null;
      }

      if(this.gridFrame != null) {
         this.gridFrame.dispose();
         this.gridFrame = null;
      }

      if(this.lockedFrame != null) {
         this.lockedFrame.dispose();
         this.lockedFrame = null;
      }

      if(this.titleBgEffect != null) {
         this.titleBgEffect.dispose();
         this.titleBgEffect = null;
      }

      if(this.posEffect != null) {
         this.posEffect.dispose();
         this.posEffect = null;
      }

      if(this.jipinguangEffect != null) {
         this.jipinguangEffect.dispose();
         this.jipinguangEffect = null;
      }
   }

   /**
    * Opens equipManagerWindow instead of this window when it is hidden but has a pending
    * operation. Otherwise it shows this window, marks it selected when it has an index, hides the
    * skip control and returns to tab 0.
    */
   @Override
   public void show() {
      GameScene scene = GameController.getInstance().gameScene;
      if(!scene.equipManagerWindow.isVisible() && scene.equipManagerWindow.hasPendingOperation()) {
         scene.equipManagerWindow.show();
      } else {
         this.setVisible(true);
         if(this.index != -1) {
            this.selected = true;
         }

         ScriptRunner.getInstance().hideSkip();
         this.tabBar.selectItem(0);
      }
   }

   private void drawItemInfo(Graphics g, int x, int y) {
      GoodsListener listener = (GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener();
      if(listener.goods.descriptionLines != null) {
         GameController.getInstance().gameScene.drawEffectBase(g, x, y, listener.goods.descriptionLines);
         if(this.tipLines.size() > 0) {
            TextLine[] lines = (TextLine[])this.tipLines.toArray(new TextLine[0]);
            GameController.getInstance().gameScene.drawEffectBase(g, x - 249 - 8, y, lines);
         }
      }
   }

   /**
    * Second pass over the same lines through drawEffectsOffset, 50 px lower, with the same
    * leftward shift for the comparison lines.
    */
   private void drawItemExtra(Graphics g, int x, int y) {
      int top = y + 50;
      GoodsListener listener = (GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener();
      if(listener.goods.descriptionLines != null) {
         GameController.getInstance().gameScene.drawEffectsOffset(g, x, top, listener.goods.descriptionLines);
         if(this.tipLines.size() > 0) {
            TextLine[] lines = (TextLine[])this.tipLines.toArray(new TextLine[0]);
            GameController.getInstance().gameScene.drawEffectsOffset(g, x - 249 - 8, top, lines);
         }
      }
   }

   /**
    * Press handling. Outside the window it only schedules a snap-back. Inside, the grid gets the
    * press first. Failing that, a currency row shows its label for 3 s, or the press goes to
    * organizeButton and then storageButton in window-local coordinates. Returns true for any press
    * inside the window.
    */
   private boolean onSlotTouch(short x, short y, int action) {
      boolean handled = false;
      if(!this.containsPoint(x, y)) {
         this.pendingSlotRefresh = true;
      } else {
         if(!this.onGridTouch(x, y, action)) {
            short localX = (short)(x - this.coords[0]);
            short localY = (short)(y - this.coords[1]);
            byte currency = this.findTabIndex(localX, localY);
            if(currency <= -88) {
               this.hoverEffectTarget = currency;
               this.hoverStartTime = System.currentTimeMillis();
            } else {
               this.buttonPressed = this.organizeButton.onInput(localX, localY, action);
               if(!this.buttonPressed) {
                  this.buttonPressed = this.storageButton.onInput(localX, localY, action);
               }

               this.pendingSlotRefresh = true;
            }
         }

         RefinePanel refinePanel = this.gameScene.refinePanel;
         handled = refinePanel.visible && refinePanel.containsPoint(x, y) ? true : true;
      }

      return handled;
   }

   /**
    * Moves the held widget with the pointer in grid-local coordinates and flags selectionDirty, so
    * onUpdate finds the cell under it. With nothing held and no button pressed, the move goes to
    * onGridDrag, which may pick an item up.
    */
   private boolean onSlotDrag(short x, short y, int action) {
      boolean handled = true;
      short localX = (short)(x - this.coords[0]);
      short localY = (short)(y - this.coords[1]);
      if(this.selectedSlot >= 0) {
         if(this.slots[this.selectedSlot].widget != null && this.slots[this.selectedSlot].widget.visible) {
            short slotX = (short)(localX - this.gridOffsetX);
            short slotY = (short)(localY - this.gridOffsetY);
            this.slots[this.selectedSlot].widget.onInput(slotX, slotY, action);
            this.selectionDirty = true;
         }
      } else if(!this.buttonPressed) {
         handled = this.onGridDrag(x, y, action);
      }

      return handled;
   }

   /**
    * Release handling, in this order: end of a swipe, a pressed button, an empty dirty cell, then
    * the drop of the held item. A drop inside the window moves the item to an empty hovered cell
    * or snaps it back. Outside, it tries the attribute window, handleItemAction, the shortcut bar,
    * storage, embed, inherit, mail and the mount UI, and finally queues a drop request. Returns
    * true on the drop-request or mount path and false when another window took the item.
    */
   private boolean onSlotRelease(short x, short y, int action) {
      boolean handled = true;
      // Every release schedules refreshPending, which closes the enlarged view on the next frame.
      this.refreshPending = true;
      short localX = (short)(x - this.coords[0]);
      short localY = (short)(y - this.coords[1]);
      if(!this.onGridRelease(localX, localY, action)) {
         if(this.buttonPressed) {
            if(!this.organizeButton.onInput(localX, localY, action)) {
               this.storageButton.onInput(localX, localY, action);
            }

            this.buttonPressed = false;
         } else if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length) {
            // An empty dirty cell that onGridRelease just selected sends sendClaimReward(0) and
            // disables the window; onUpdate lifts the disable after 800 ms.
            if(this.slots[this.selectedSlot].widget == null) {
               if(this.slots[this.selectedSlot].dirty) {
                  GameController.getInstance().sendRequest.sendClaimReward((byte)0);
                  this.setDisabled(true);
                  this.lastTapTime = System.currentTimeMillis();
               }
            } else if(this.gameScene.achievementWindow.isVisible()) {
               if(this.containsPoint(x, y)) {
                  this.moveToSlot(this.selectedSlot);
               } else {
                  this.handleSaleDrop(x, y);
               }
            } else if(this.gameScene.equipModifyWindow.isVisible()) {
               if(this.containsPoint(x, y)) {
                  this.moveToSlot(this.selectedSlot);
               } else {
                  EquipModifyWindow repairWindow = this.gameScene.equipModifyWindow;
                  if(repairWindow.visible && repairWindow.containsPoint(x, y)) {
                     Goods goods = ((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods;
                     GameController.getInstance().sendRequest.sendRepairPutItem(goods.slotIndex);
                  }
               }
            } else if(this.containsPoint(x, y)) {
               // Dropping on an empty bag cell queues a move. Dropping on a filled cell, including
               // the item's own cell, puts the item back.
               if(this.hoverSlot >= 0 && this.hoverSlot < this.slots.length) {
                  if(this.slots[this.hoverSlot].widget == null && this.selectedSlot != -1) {
                     this.pendingMoveRequest = true;
                  } else {
                     this.moveToSlot(this.selectedSlot);
                  }
               }

               handled = true;
            } else {
               Goods goods = ((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods;
               AttributeWindow attributeWindow = this.gameScene.attributeWindow;
               boolean consumed;
               // The mail window, opened over the character sheet, takes what is dropped on it.
               MailWindow mail = this.gameScene.mailWindow;
               if(attributeWindow.visible && attributeWindow.containsPoint(x, y) && !(mail.visible && mail.containsPoint(x, y))) {
                  // A body part under the pointer is used directly if it is one of the item's
                  // parts. Otherwise the first of the item's parts with no equipped sprite is
                  // used, or parts[0] when all are filled. Example: parts {6, 7}, drop on part 2,
                  // 6 filled and 7 empty gives 7. A drop outside any part uses findEquipSlot.
                  if(attributeWindow.tabMode == 0 && goods.bodyPart > 0) {
                     byte part = attributeWindow.findSlotAt((short)(x - attributeWindow.coords[0]), (short)(y - attributeWindow.coords[1]));
                     if(part >= 0) {
                        int[] parts = AttributeWindow.getBodyPartsFor(goods);
                        int firstEmpty = -1;

                        for(int candidate : parts) {
                           if(part == candidate) {
                              this.pendingUseIndex = part;
                              this.pendingUseRequest = true;
                              break;
                           }

                           if(attributeWindow.equipSprites[candidate] != null || firstEmpty != -1) {
                              candidate = firstEmpty;
                           }

                           firstEmpty = candidate;
                        }

                        if(!this.pendingUseRequest) {
                           if(firstEmpty == -1) {
                              this.pendingUseIndex = parts[0];
                           } else {
                              this.pendingUseIndex = firstEmpty;
                           }

                           this.pendingUseRequest = true;
                        }
                     } else {
                        int equipSlot = this.findEquipSlot(goods);
                        if(equipSlot != -1) {
                           this.pendingUseIndex = equipSlot;
                           this.pendingUseRequest = true;
                        }
                     }
                  }

                  // The widget goes back to its cell either way; the equip request itself is sent
                  // by onUpdate.
                  this.moveToSlot(this.selectedSlot);
                  consumed = true;
               } else if(this.handleItemAction(goods)) {
                  consumed = true;
               } else {
                  consumed = false;
               }

               if(!consumed) {
                  PropWindow propWindow = this.gameScene.propWindow;
                  // Only items with equip_shortcuts are assigned. A drop between shortcut cells
                  // uses the first empty cell, and nothing is queued if the bar is full.
                  if(propWindow.visible && propWindow.containsPoint(x, y)) {
                     GoodsListener listener = (GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener();
                     if(PropProperty.equip_shortcuts.hasFlag(listener.goods.additionProperty)) {
                        byte shortcut = propWindow.slotAt((short)(x - propWindow.coords[0]), (short)(y - propWindow.coords[1]));
                        if(shortcut >= 0) {
                           this.pendingShortcutIndex = shortcut;
                           this.pendingShortcutRequest = true;
                        } else {
                           int emptyShortcut = propWindow.findEmptySlot();
                           if(emptyShortcut != -1) {
                              this.pendingShortcutIndex = emptyShortcut;
                              this.pendingShortcutRequest = true;
                           }
                        }
                     }

                     this.moveToSlot(this.selectedSlot);
                     consumed = true;
                  }
               }

               if(!consumed) {
                  consumed = this.handleStorageTouch(x, y);
               }

               if(!consumed) {
                  EmbedEquipWindow embedWindow = this.gameScene.equipmentBgWindow;
                  if(embedWindow.visible && embedWindow.containsPoint(x, y)) {
                     int embedSlot = embedWindow.findSlotAt((short)(x - embedWindow.coords[0]), (short)(y - embedWindow.coords[1]));
                     // Embed position 0 queues pendingSellRequest and sets the item as the
                     // window's goods. Positions above 0 queue a stone placement at position minus
                     // 1, so position 2 becomes 1.
                     if(embedSlot == 0) {
                        this.pendingSellRequest = true;
                        embedWindow.setGoods(((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods);
                     } else if(embedSlot > 0) {
                        this.pendingInlayRequest = true;
                        --embedSlot;
                        this.pendingInlayIndex = embedSlot;
                     }

                     this.moveToSlot(this.selectedSlot);
                     consumed = true;
                  }
               }

               if(!consumed) {
                  ExtendEquipPanel inheritWindow = this.gameScene.equipUpgradeWindow;
                  if(inheritWindow.visible && inheritWindow.containsPoint(x, y)) {
                     byte inheritSlot = inheritWindow.slotAt((short)(x - inheritWindow.coords[0]), (short)(y - inheritWindow.coords[1]));
                     if(inheritSlot == 0) {
                        this.pendingRefineRequest = true;
                        inheritWindow.setGoods(((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods);
                     } else if(inheritSlot == 1) {
                        this.pendingUpgradeRequest = true;
                        inheritWindow.setGoods(((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods);
                     }

                     this.moveToSlot(this.selectedSlot);
                     consumed = true;
                  }
               }

               if(!consumed) {
                  MailWindow mailWindow = this.gameScene.mailWindow;
                  if(mailWindow.visible && mailWindow.containsPoint(x, y)) {
                     // Only mail attachment position 0 takes the item; a drop elsewhere on the
                     // mail window just puts the item back.
                     if(mailWindow.slotIndexAt((short)(x - mailWindow.coords[0]), (short)(y - mailWindow.coords[1])) == 0) {
                        mailWindow.setGoods(((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods);
                        mailWindow.updateSlotItem();
                     }

                     this.moveToSlot(this.selectedSlot);
                     consumed = true;
                  }
               }

               if(!consumed) {
                  // A mount cell under the pointer sends the ride operation immediately rather
                  // than through onUpdate, and the method returns true.
                  int mountSlot = MountUiManager.getInstance().getMainValue(x, y);
                  if(mountSlot != -1) {
                     HorseHandler.getInstance().sendRideOperation((byte)2, ((GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener()).goods.slotIndex, (short)mountSlot);
                     this.moveToSlot(this.selectedSlot);
                     return handled;
                  }
               }

               if(!consumed) {
                  this.pendingDropRequest = true;
                  this.moveToSlot(this.selectedSlot);
                  handled = true;
               } else {
                  handled = false;
               }
            }
         } else {
            handled = false;
         }
      }

      return handled;
   }

   /**
    * Maps a window-local point to the currency row code -88 - i, using each 40x40 icon box grown
    * by 5 px on every side, or returns -1. Example: gold at (16, 348) covers x 11..61 and y
    * 343..393. Rows 0 and 1 overlap at y 380..393 and row 0 is checked first, so (20, 385) returns
    * -88.
    */
   public byte findTabIndex(short x, short y) {
      byte index;
      for(int i = 0; i < this.buttonPositions.length; ++i) {
         if(x >= this.buttonPositions[i][0] - 5 && x <= this.buttonPositions[i][0] + 40 + 5 && y >= this.buttonPositions[i][1] - 5 && y <= this.buttonPositions[i][1] + 40 + 5) {
            index = (byte)(-88 - i);
            return index;
         }
      }

      index = -1;
      return index;
   }

   /**
    * Fills tipLines with the description of the item already equipped in one of the held item's
    * body parts, looked up in goodsMap under the key "<part>,3". Parts are tried in order, the
    * first hit wins, and its last line is replaced by a current-equipment header. Example: parts
    * {4, 5} tries "4,3" and then "5,3". Non-equipment items leave tipLines cleared.
    */
   public void refreshEquipTips() {
      int lineIndex = 0;
      if(this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
         this.tipLines.clear();
         GoodsListener listener = (GoodsListener)this.slots[this.selectedSlot].widget.getTouchListener();
         if(listener.goods.bodyPart > 0) {
            int[] parts = AttributeWindow.getBodyPartsFor(listener.goods);
            if(parts != null) {
               StringBuffer key = new StringBuffer();

               for(int i = 0; i < parts.length; ++i) {
                  key.append(parts[i]);
                  key.append(",");
                  key.append(3);
                  Goods equipped = (Goods)this.gameScene.goodsMap.get(key.toString());
                  if(equipped != null) {
                     for(; lineIndex < equipped.descriptionLines.length; ++lineIndex) {
                        this.tipLines.add(equipped.descriptionLines[lineIndex]);
                     }

                     if(this.tipLines.size() > 0) {
                        TextLine header = new TextLine();
                        header.addElement(RichTextParser.makeText(AppConfig.getContext().getString(R.string.package_curr_equip), -1, 18));
                        header.height = 22;
                        header.width = 217;
                        this.tipLines.set(this.tipLines.size() - 1, header);
                     }

                     return;
                  }

                  key.setLength(0);
               }

               return;
            }
         }
      } else {
         this.tipLines.clear();
      }
   }

   /**
    * Makes slot the hover target and turns on the enlarged view drawn by drawExtras and paint;
    * slot may be a bag index or -88/-90.
    */
   private void openDetail(int slot) {
      this.setHoverSlot((byte)slot);
      this.detailOpen = true;
   }

   /**
    * Chooses an equip position from getBodyPartsFor: the last listed part with no equipped sprite,
    * or parts[0] when every part is filled. Example: parts {6, 7} with only 6 empty gives 6, both
    * empty gives 7, and both filled gives 6. Logs and returns -1 for null goods or an item with no
    * body parts.
    */
   public int findEquipSlot(Goods goods) {
      int index;
      if(goods == null) {
         Logger.error("pakcagewindow searchEquipIndex", "null goods!!!");
         index = -1;
      } else {
         int[] parts = AttributeWindow.getBodyPartsFor(goods);
         if(parts != null) {
            index = -1;

            for(int part : parts) {
               if(this.gameScene.attributeWindow.equipSprites[part] != null) {
                  part = index;
               }

               index = part;
            }

            if(index == -1) {
               index = parts[0];
            }

            return index;
         }

         Logger.error("pakcagewindow searchEquipIndex", "error place to equip!!!====" + (int)goods.bodyPart);
         index = -1;
      }

      return index;
   }

   /**
    * Sets the held widget, the one at selectedSlot, to slotPositions[slot]. Every call in this
    * class passes selectedSlot, so it returns the item to its own cell. selectedSlot must be in
    * 0..59 with a widget.
    */
   public void moveToSlot(int slot) {
      this.slots[this.selectedSlot].widget.coords[0] = this.slotPositions[slot][0];
      this.slots[this.selectedSlot].widget.coords[1] = this.slotPositions[slot][1];
   }

   @Override
   public void onLayout() {
      // Fixed window size of 370 by 475, regardless of content.
      this.width = 370;
      this.height = 475;
   }

   /**
    * Lays out 60 cells as four pages of 3 rows by 5 columns, 69 px apart from (15, 81). Pages
    * share the same positions and are told apart only by firstSlot and endSlot. Example: cell 22
    * is on page 1 with 22 % 15 = 7, so row 1 and column 2, giving (153, 150).
    */
   private void initSlots() {
      this.gridOffsetX = 0;
      this.gridOffsetY = 0;
      this.slotPositions = new short[60][2];

      for(int i = 0; i < this.slotPositions.length; ++i) {
         int row = i % 15 / 5;
         int column = i % 5;
         this.slotPositions[i][0] = (short)(column * 69 + (i / 15 * 0 + 15));
         this.slotPositions[i][1] = (short)(row * 69 + 81);
      }

      this.slots = new WidgetState[60];

      for(int i = 0; i < 60; ++i) {
         this.slots[i] = new WidgetState();
      }

      this.gridFrame = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("pge_grid.anm").toString()));
      this.gridFrame.play();
      this.lockedFrame = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder(String.valueOf(AppState.uiPath)).append("ui_game/").append("danrenfuben_suo.anm").toString()));
      this.lockedFrame.play();

      // A failure to load the page dot images is logged and construction continues.
      try {
         this.pageOnImage = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("page_on.png").toString());
         this.pageOffImage = AppConfig.getResCache().loadTexture(new StringBuilder(String.valueOf(AppState.getResLocation())).append("img/").append("page_off.png").toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Starts on page 0 with columns 0..4 visible.
      this.currentPage = 0;
      this.firstSlot = 0;
      this.endSlot = (byte)(this.firstSlot + 5);
   }

   /**
    * Draws cell frames and items for the visible columns. When firstSlot and endSlot - 1 fall on
    * different pages, columns up to the page boundary come from the first page and the rest from
    * the next one (pageStart + 15). Example: firstSlot 3 and endSlot 8 draw cells 3, 8, 13, 4, 9,
    * 14 and then 15..17, 20..22, 25..27. Only the single-page case also draws the hover marks,
    * body-part shading and the enlarged held item.
    */
   private void drawExtras(Graphics g) {
      // During a swipe or scroll, the grid area is filled before the cells are drawn and the whole
      // screen is filled after them; animateClip does the same.
      if(this.scrollDirection != -1 || this.swipeActive) {
         g.fillRect(this.coords[0] + 15, this.coords[1] + 81, this.gridWidth - 5, 202);
      }

      int page = this.firstSlot / 5;
      int pageStart = page * 15;
      if(page != (this.endSlot - 1) / 5) {
         ++page;
         int split = (byte)(page * 5);

         for(byte column = this.firstSlot; column < split; ++column) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               int index = column % 5 + pageStart + row * 5;
               this.drawSlotFrame(g, index);
               this.drawSlot(g, index);
            }
         }

         for(; split < this.endSlot; split++, split = (byte)split) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               int index = pageStart + 15 + split % 5 + row * 5;
               this.drawSlotFrame(g, index);
               this.drawSlot(g, index);
            }
         }
      } else {
         for(int column = this.firstSlot; column < this.endSlot; column++, column = (byte)column) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               int index = column % 5 + pageStart + row * 5;
               this.drawSlotFrame(g, index);
               this.drawSlot(g, index);
            }
         }

         if(this.detailOpen && this.selectedSlot >= 0 && this.selectedSlot < this.slots.length && this.slots[this.selectedSlot].widget != null) {
            // The target cell under a dragged item gets a tinted 64 px fill plus two outlined
            // rectangles through its centre.
            if(this.hoverSlot >= 0 && this.hoverSlot < this.slots.length && this.hoverSlot != this.selectedSlot) {
               int hoverX = this.coords[0] + this.gridOffsetX + this.slotPositions[this.hoverSlot][0];
               int hoverY = this.coords[1] + this.gridOffsetY + this.slotPositions[this.hoverSlot][1];
               g.setColor(-2013200640);
               g.fillRect(hoverX, hoverY, 64, 64);
               g.setColor(-16711936);
               g.drawRect(hoverX - 128, hoverY + 32, 128 + (hoverX + 64), hoverY + 32);
               g.drawRect(hoverX + 32, hoverY - 128, hoverX + 32, hoverY + 64 + 128);
            }

            if(this.gameScene.attributeWindow.isVisible() && this.gameScene.attributeWindow.tabMode == 0) {
               g.setColor(-1432158464);

               for(int part : this.highlightEquipIndices) {
                  if(part != -1) {
                     int partX = this.gameScene.attributeWindow.coords[0] + AttributeWindow.slotPositions[part][0] + 5;
                     short partTop = this.gameScene.attributeWindow.coords[1];
                     g.fillRect(partX, AttributeWindow.slotPositions[part][1] + partTop + 5, 54, 54);
                  }
               }
            }

            AffineTransform transform = GameUtils.getScaleTransform(this.zoomFactor, this.zoomFactor);
            int baseX = this.coords[0] + this.gridOffsetX;
            int baseY = this.coords[1] + this.gridOffsetY;
            short dragX = (short)(baseX + this.slots[this.selectedSlot].widget.coords[0] - 32 - this.slots[this.selectedSlot].widget.coords[0]);
            short dragY = (short)(baseY + this.slots[this.selectedSlot].widget.coords[1] - 32 - this.slots[this.selectedSlot].widget.coords[1]);
            // The item recorded in EquipManagerWindow.selectedTab is drawn at alpha 120. The old
            // alpha is put back afterwards because the same widget sprite is drawn by drawSlot.
            if(EquipManagerWindow.selectedTab == this.selectedSlot) {
               int alpha = this.slots[this.selectedSlot].widget.getAnimation().getSprite().getAlpha();
               GameUtils.writeUnsignedByte(this.slots[this.selectedSlot].widget.getAnimation().getSprite(), 120);
               this.slots[this.selectedSlot].widget.paintAt(g, dragX, dragY, transform);
               GameUtils.writeUnsignedByte(this.slots[this.selectedSlot].widget.getAnimation().getSprite(), alpha);
            } else {
               this.slots[this.selectedSlot].widget.paintAt(g, dragX, dragY, transform);
            }
         }
      }

      if(this.scrollDirection != -1 || this.swipeActive) {
         g.fillRect(0, 0, this.gameScene.screenWidth, this.gameScene.screenHeight);
      }
   }

   /**
    * Same column walk as drawExtras, but drawing only stack counts, so the numbers sit above every
    * item.
    */
   private void animateClip(Graphics g) {
      if(this.scrollDirection != -1 || this.swipeActive) {
         g.fillRect(this.coords[0] + 15, this.coords[1] + 81, this.gridWidth - 5, 202);
      }

      int page = this.firstSlot / 5;
      int pageStart = page * 15;
      if(page != (this.endSlot - 1) / 5) {
         ++page;
         int split = (byte)(page * 5);

         for(byte column = this.firstSlot; column < split; ++column) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               this.drawStackCount(g, column % 5 + pageStart + row * 5);
            }
         }

         for(; split < this.endSlot; split++, split = (byte)split) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               this.drawStackCount(g, pageStart + 15 + split % 5 + row * 5);
            }
         }
      } else {
         for(int column = this.firstSlot; column < this.endSlot; column++, column = (byte)column) {
            for(int row = 0; row < 3; row++, row = (byte)row) {
               this.drawStackCount(g, column % 5 + pageStart + row * 5);
            }
         }
      }

      if(this.scrollDirection != -1 || this.swipeActive) {
         g.fillRect(0, 0, this.gameScene.screenWidth, this.gameScene.screenHeight);
      }
   }

   /**
    * Four page dots 32 px apart from (137, 313) relative to the window; the dot equal to
    * currentPage uses pageOnImage.
    */
   private void drawTabs(Graphics g) {
      int x = this.coords[0] + 137;
      int y = this.coords[1] + 313;

      for(int i = 0; i < 4; ++i) {
         if(i == this.currentPage) {
            g.drawImage(this.pageOnImage, x, y, 3);
         } else {
            g.drawImage(this.pageOffImage, x, y, 3);
         }

         x += 32;
      }
   }

   /**
    * Creates the widget for goods at its slotIndex cell, with double-click and drag enabled and a
    * listener that holds goods. slotIndex must be 0..59, and any widget already in that cell is
    * replaced.
    */
   public void loadSlot(Goods goods) {
      short slot = goods.slotIndex;
      int page = slot / 15;
      short[] position = new short[]{this.slotPositions[slot][0], this.slotPositions[slot][1]};
      this.slots[slot].widget = GameUtils.createGoodsWidget(goods.icon, position);
      this.slots[slot].widget.setDoubleClickMode(true);
      this.slots[slot].widget.setDragMode(true);
      this.slots[slot].widget.setTouchListener(new GoodsSelectListener(this, goods));
   }

   /**
    * Returns the cell under a screen point if it is empty and not dirty. Otherwise it returns the
    * first free cell, showing package_full1 when there is none. Returns -1 when the window is
    * hidden or the point is outside it.
    */
   public int pickEmptySlot(short x, short y) {
      int slot;
      if(this.visible && this.containsPoint(x, y)) {
         slot = this.hitTestSlot(x - this.coords[0], y - this.coords[1]);
         if(slot < 0 || this.slots[slot].dirty || this.slots[slot].widget != null) {
            slot = this.findFreeSlot();
            if(slot == -1) {
               GameUtils.showMessage(R.string.package_full1);
            }
         }
      } else {
         slot = -1;
      }

      return slot;
   }

   /**
    * Finds the visible cell containing a window-local point, allowing 2 px around each 64 px cell.
    * Example with offsets 0 and firstSlot 0: cell 7 sits at (153, 150), so its box is 151..219 by
    * 148..216 and (160, 155) returns 7.
    */
   public byte hitTestSlot(int x, int y) {
      int pageStart = this.firstSlot / 5 * 15;

      for(int column = this.firstSlot; column < this.endSlot; column++, column = (byte)column) {
         for(int row = 0; row < 3; row++, row = (byte)row) {
            int index = column % 5 + pageStart + row * 5;
            if(x >= this.gridOffsetX + this.slotPositions[index][0] - 2 && x <= this.gridOffsetX + this.slotPositions[index][0] + 64 + 2 && y >= this.gridOffsetY + this.slotPositions[index][1] - 2
                    && y <= this.gridOffsetY + this.slotPositions[index][1] + 64 + 2) {
               return (byte)index;
            }
         }
      }

      return -1;
   }

   /**
    * Inside the grid rectangle, a press records time, position and grid offset (unless a scroll is
    * under way) and is passed to the cell's widget in grid-local coordinates. Returns false
    * outside the grid, so onSlotTouch can try the currency rows and buttons.
    */
   private boolean onGridTouch(short x, short y, int action) {
      boolean handled = true;
      short localX = (short)(x - this.coords[0]);
      short localY = (short)(y - this.coords[1]);
      if(this.isInGrid(localX, localY)) {
         if(this.scrollDirection == -1) {
            this.pressTime = System.currentTimeMillis();
            this.pressX = x;
            this.pressY = y;
            this.pressOffsetX = this.gridOffsetX;
            this.pendingSlotRefresh = true;
         }

         byte slot = this.hitTestSlot((int)localX, (int)localY);
         if(slot >= 0 && this.slots[slot].widget != null) {
            short slotX = (short)(localX - this.gridOffsetX);
            short slotY = (short)(localY - this.gridOffsetY);
            this.slots[slot].widget.onInput(slotX, slotY, action);
         }
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * While a press is recorded, dragging over a filled cell picks that item up: it becomes
    * selectedSlot, the detail view is queued, and the move is forwarded to its widget. Returns
    * true whenever a press is active.
    */
   private boolean onGridDrag(short x, short y, int action) {
      boolean handled = false;
      if(this.pressTime != -1L) {
         short localX = (short)(x - this.coords[0]);
         short localY = (short)(y - this.coords[1]);
         byte slot = this.hitTestSlot((int)localX, (int)localY);
         if(slot >= 0 && slot < this.slots.length && this.slots[slot].widget != null) {
            this.pendingSlotUpdate = true;
            this.pressedSlot = slot;
            this.setSelectedSlot(slot);
            short slotX = (short)(localX - this.gridOffsetX);
            short slotY = (short)(localY - this.gridOffsetY);
            this.slots[slot].widget.onInput(slotX, slotY, action);
            this.moved = true;
         }

         handled = true;
      }

      return handled;
   }

   /**
    * Takes coordinates that are already window-local. It ends a swipe by choosing scrollDirection,
    * or decides what a tap does to the tapped cell. Returns false for taps so that onSlotRelease
    * continues with them.
    */
   private boolean onGridRelease(short x, short y, int action) {
      boolean handled = true;
      this.pressTime = -1L;
      if(this.swipeActive) {
         int distance = Math.abs(this.gridOffsetX - this.pressOffsetX);
         if(distance != 0) {
            // Thresholds: more than 16 px within 170 ms, or more than half of gridWidth (345 >> 1
            // = 172 px). Direction is 1 when the grid ended right of its press offset and 0
            // otherwise; it is 2 or 3 when neither threshold is met.
            if(System.currentTimeMillis() - this.pressTime < 170L && distance > 16) {
               this.scrollDirection = (byte)(this.gridOffsetX > this.pressOffsetX ? 1 : 0);
            } else if(distance > this.gridWidth >> 1) {
               this.scrollDirection = (byte)(this.gridOffsetX > this.pressOffsetX ? 1 : 0);
            } else {
               this.scrollDirection = (byte)(this.gridOffsetX > this.pressOffsetX ? 2 : 3);
            }
         }

         this.swipeActive = false;
         this.moved = false;
      } else {
         byte slot = this.hitTestSlot((int)x, (int)y);
         if(slot >= 0 && slot < this.slots.length) {
            if(this.slots[slot].widget != null) {
               // Tapping another filled cell while holding an item puts the held item back and
               // clears the selection. Tapping the same cell, or any filled cell with nothing
               // held, queues the detail view.
               if(slot != this.selectedSlot && this.selectedSlot != -1) {
                  this.moveToSlot(this.selectedSlot);
                  this.setSelectedSlot(-1);
               } else {
                  this.pendingSlotUpdate = true;
                  this.pressedSlot = slot;
                  short slotX = (short)(x - this.gridOffsetX);
                  short slotY = (short)(y - this.gridOffsetY);
                  this.slots[slot].widget.onInput(slotX, slotY, action);
               }
            } else if(this.gameScene.storageWindow.selectedIndex == -1 && this.selectedSlot == -1 && this.slots[slot].dirty) {
               this.setSelectedSlot(slot);
            } else if(this.slots[slot].dirty && this.selectedSlot != -1) {
               this.moveToSlot(this.selectedSlot);
               this.setSelectedSlot(-1);
            }
         }

         this.moved = false;
         handled = false;
      }

      return handled;
   }

   private boolean isInGrid(short x, short y) {
      // Grid rectangle in window coordinates: x from 15 to gridWidth + 15 (360 at 345) and y from
      // 81 to 283, which is three 69 px rows less the 5 px cell gap.
      return x >= 15 && x <= this.gridWidth + 15 && y >= 81 && y <= 283;
   }

   /**
    * Draws one cell's item: a quality glow when grade > 0, the icon unless it is the enlarged held
    * item, an overlay when grade is -1, and a tinted cover when canAcceptGoods rejects the item.
    */
   private void drawSlot(Graphics g, int index) {
      if(this.slots[index].widget != null && this.slots[index].widget.visible) {
         Goods goods = ((GoodsListener)this.slots[index].widget.getTouchListener()).goods;
         int baseX = this.coords[0] + this.gridOffsetX;
         int baseY = this.coords[1] + this.gridOffsetY;
         if(goods.grade > 0) {
            // The single glow player serves every cell, so it is recoloured for this item and
            // reset to -1 straight after drawing.
            GameUtils.writeInt(this.greenGoodsEffect.getSprite(), goods.getQualityColor());
            this.greenGoodsEffect.draw(g, this.slotPositions[index][0] + baseX - 7, this.slotPositions[index][1] + baseY - 6, (AffineTransform)null);
            GameUtils.writeInt(this.greenGoodsEffect.getSprite(), -1);
         }

         if(!this.detailOpen || this.selectedSlot != index) {
            if(EquipManagerWindow.selectedTab == index) {
               int alpha = this.slots[index].widget.getAnimation().getSprite().getAlpha();
               // The item recorded in EquipManagerWindow.selectedTab is drawn at alpha 100, and
               // the sprite's own alpha is restored afterwards.
               GameUtils.writeUnsignedByte(this.slots[index].widget.getAnimation().getSprite(), 100);
               this.slots[index].widget.paintAt(g, (short)baseX, (short)baseY, (AffineTransform)null);
               GameUtils.writeUnsignedByte(this.slots[index].widget.getAnimation().getSprite(), alpha);
            } else {
               this.slots[index].widget.paintAt(g, (short)baseX, (short)baseY, (AffineTransform)null);
            }
         }

         if(goods.grade == -1) {
            this.posEffect.draw(g, this.slotPositions[index][0] + baseX, this.slotPositions[index][1] + baseY, (AffineTransform)null);
         }

         if(!EquipManagerWindow.canAcceptGoods(goods)) {
            g.setColor(-1879048193);
            g.fillRect(this.slotPositions[index][0] + baseX, this.slotPositions[index][1] + baseY, 64, 64);
         }
      }
   }

   /**
    * Sums quantity over every bag cell whose goods id equals id; empty cells and cells without a
    * listener add nothing. Example: stacks of 20 and 5 with the same id give 25.
    */
   public int countById(String id) {
      int total = 0;

      for(int i = 0; i < this.slots.length; ++i) {
         if(this.slots[i].widget != null && this.slots[i].widget.getTouchListener() != null) {
            Goods goods = ((GoodsListener)this.slots[i].widget.getTouchListener()).goods;
            if(goods != null && goods.id.equals(id)) {
               total += goods.quantity;
            }
         }
      }

      return total;
   }

   /**
    * Counts appear only for stacks above 1 and are anchored at the cell's bottom-right corner.
    */
   private void drawStackCount(Graphics g, int index) {
      if(this.slots[index].widget != null && this.slots[index].widget.visible) {
         Goods goods = ((GoodsListener)this.slots[index].widget.getTouchListener()).goods;
         int baseX = this.coords[0] + this.gridOffsetX;
         int baseY = this.coords[1] + this.gridOffsetY;
         if(goods.quantity > 1) {
            g.setTextSize(16.0F);
            g.setColor(-1);
            g.drawText(String.valueOf(goods.quantity), baseX + this.slotPositions[index][0] + 64, baseY + this.slotPositions[index][1] + 64, 40);
         }
      }
   }

   /**
    * Dirty cells use lockedFrame, and every other cell uses gridFrame.
    */
   private void drawSlotFrame(Graphics g, int index) {
      (this.slots[index].dirty ? this.lockedFrame : this.gridFrame).draw(g, this.coords[0] + this.gridOffsetX + this.slotPositions[index][0], this.coords[1] + this.gridOffsetY + this.slotPositions[index][1], (AffineTransform)null);
   }

   /**
    * Lowest-index cell with no widget that is not dirty, or -1 when every cell is filled or dirty.
    */
   public int findFreeSlot() {
      int slot;
      for(slot = 0; slot < this.slots.length; ++slot) {
         if(this.slots[slot].widget == null && !this.slots[slot].dirty) {
            return slot;
         }
      }

      slot = -1;
      return slot;
   }

   public void setSelectedSlot(int slot) {
      this.selectedSlot = slot;
   }

   private void setHoverSlot(byte slot) {
      this.hoverSlot = slot;
   }

   /**
    * Queues the held item for the sale window (achievementWindow) when that window has room. (-1,
    * -1) means a tap with no drop point; a real drop must land inside the window and on a sale
    * cell according to GoodsShopPanel.findSlotAt. A full window shows sale_notice_full and puts
    * the item back.
    */
   private void handleSaleDrop(short x, short y) {
      ShopPanel saleWindow = this.gameScene.achievementWindow;
      if(saleWindow.visible) {
         if(x == -1 && y == -1) {
            if(saleWindow.placedGoods.size() >= saleWindow.items.length) {
               GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.sale_notice_full));
               this.moveToSlot(this.selectedSlot);
            } else {
               this.saleRequested = true;
            }
         } else if(saleWindow.containsPoint(x, y)) {
            if(saleWindow.placedGoods.size() >= saleWindow.items.length) {
               GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.sale_notice_full));
               this.moveToSlot(this.selectedSlot);
            } else {
               short localX = (short)(x - saleWindow.coords[0]);
               short localY = (short)(y - saleWindow.coords[1]);
               if(GoodsShopPanel.findSlotAt(saleWindow.slotPositions, saleWindow.boardX, saleWindow.boardY, 86, 103, localX, localY, 5, 5, saleWindow.firstRow, saleWindow.lastRow, 2, 4) >= 0) {
                  this.saleRequested = true;
               }
            }
         }
      }
   }

   /**
    * Queues a move of the held item into storageWindow. A tap (-1, -1) uses the first empty
    * storage cell. A drop uses the cell under the point if it is not dirty, otherwise the first
    * empty cell. Returns true whenever storage is visible and the call was a tap or a drop inside
    * it, even when no empty cell was found.
    */
   private boolean handleStorageTouch(short x, short y) {
      PackageWidget2 storage = this.gameScene.storageWindow;
      boolean handled;
      if(!storage.visible) {
         handled = false;
      } else if(x == -1 && y == -1) {
         int emptySlot = storage.findEmptySlot();
         if(emptySlot != -1) {
            this.pendingRecycleRequest = true;
            this.recycleIndex = emptySlot;
         }

         handled = true;
      } else if(storage.containsPoint(x, y)) {
         short localX = (short)(x - storage.coords[0]);
         short localY = (short)(y - storage.coords[1]);
         byte slot = GoodsShopPanel.findSlotAt(storage.slotOffsets, storage.scrollX, storage.scrollY, 64, 64, localX, localY, 5, 5, storage.pageRowStart, storage.pageRowEnd, 4, 5);
         if(slot >= 0 && !storage.slots[slot].dirty) {
            this.pendingRecycleRequest = true;
            this.recycleIndex = slot;
         } else {
            int emptySlot = storage.findEmptySlot();
            if(emptySlot != -1) {
               this.pendingRecycleRequest = true;
               this.recycleIndex = emptySlot;
            }
         }

         this.moveToSlot(this.selectedSlot);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Places goods in the trade window only while that window is visible; otherwise nothing
    * happens.
    */
   private void sellGoods(Goods goods) {
      MySaleWindow tradeWindow = this.gameScene.bagWindow2;
      if(tradeWindow.visible) {
         tradeWindow.placeGoods(goods);
      }
   }

   /**
    * Lets other code enable or disable sortButton; onUpdate also changes its look during the
    * organize cooldown.
    */
   public void setSortButtonEnabled(boolean enabled) {
      GameUtils.setButtonEnabled(this.sortButton, enabled, -1);
   }
}
