/*
 * Runs an NPC shop panel. It shows a paged grid of goods widgets (four columns by two rows per
 * page), an option list, two buttons, a price box and page dots, and turns touches into buy
 * requests. setData fills the grid from a commodities message, then shows the panel together with
 * the bag window. The touch handlers only record intent in pending flags and drag state. onUpdate
 * runs each tick and consumes those flags in a fixed order, sends the requests and advances the
 * page-snap animation, and paint draws from the same scroll offset and visible column range. Goods
 * widgets are stored at each goods' slotIndex, and buy requests send that same index.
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
import com.gartaro.game.message.NpcDialogCommoditiesPush;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.SalableCommodity;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.GameClientManager;
import com.belromex.game.client.element.Goods;
import com.belromex.game.role.LootDrop;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsShopPanel extends NpcOptionPanel {
   
    /**
     * 物品按钮
     */
    public UiButton[] goodsSlots = null;
    /**
     * 每个按钮对应的坐标
     */
    public short[][] slotPositions = null;
    /**
     * Number of pages of cell positions that buildSlotGrid makes. At eight cells a page this gives
     * 80 positions, which bounds every goods slotIndex.
     */
    private static byte itemCount = 10;
    /**
     * Indexed like buttonPositions. findButton returns these indices and pendingButtonAction holds
     * them.
     */
    public UiButton[] buttons = null;
    public short[][] buttonPositions = null;
    /**
     * Index into goodsSlots of the goods picked by a tap or long press, or -1 for none. Buy
     * requests send this value as the slot index.
     */
    public int selectedGoodsIndex = -1;
    /**
     * Set on each move while a goods is held, so that the next update recomputes hoverIndex once.
     */
    private boolean needHoverUpdate;
    /**
     * Button index recorded at press. onUpdate acts on 1 (buy) or 0 (show bag), then resets it to
     * -1.
     */
    public int pendingButtonAction = -1;
    public int pendingOffset = 0;
    /**
     * True while a held goods is being dragged. paint then draws the hover highlight and drawSlot
     * draws the held icon enlarged, and the description beside the cell is not drawn.
     */
    private boolean showTooltip = false;
    private boolean pendingSelect;
    private boolean pendingRelease = false;
    private boolean pendingClose;
    private boolean pendingRemove;
    private boolean pendingButton;
    /**
     * Scale factor used for both axes of the held icon in drawSlot.
     */
    private byte scaleIndex = 2;
    /**
     * Grid cell under the centre of the dragged widget, as found by findSlotAt; it may be -1.
     */
    private byte hoverIndex = 0;
    private SpritePlayer shortcutAnim = null;
    /**
     * Set by presses that should drop the current choice. onUpdate then clears the goods, option
     * and button selections together.
     */
    private boolean pendingCancel = false;
    /**
     * Set when optionList accepted the press. On release, the option list's hover index is then
     * read as the chosen option.
     */
    protected boolean pressedScrollbar = false;
    /**
     * Together with touchedIndex, this hands a slot chosen by the touch handlers to onUpdate,
     * which makes it both selectedGoodsIndex and hoverIndex.
     */
    protected boolean pendingFocus = false;
    protected int touchedIndex;
    /**
     * Set when the press hit one of the two buttons. Moves are then swallowed, and the release
     * decides whether the button fires.
     */
    protected boolean pressedButton = false;
   
    /**
     * Horizontal grid offset: 0 on page 0 and -k * pageWidth on page k, kept in that range by
     * clampScroll. scrollY is only ever set to 0 here.
     */
    private short scrollX;
    private short scrollY;
    /**
     * Set by a press outside the panel; handleRightClick then ignores moves until a later press
     * lands inside.
     */
    private boolean ignoreInput = false;
    /**
     * Ceiling of the goods count over 8 once setData runs. It sizes the page dots and the scroll
     * limit in clampScroll.
     */
    private byte pageCount = 5;
    private byte currentPage = 0;// 当前页码
    private byte dragDirection = -1;// 拖动状态
    private Image pageOnImage = null;
    private Image pageOffImage = null;
    /**
     * Holds the first visible grid column, -scrollX / 91, not a page number. lastPage is one past
     * the last visible column.
     */
    private byte firstPage;
    private byte lastPage;
    /**
     * Four cells of 86 plus a 5 gap each, which is the same x step between pages that
     * buildSlotGrid uses.
     */
    private int pageWidth = 364;
    private SpritePlayer decorAnim = null;
    /**
     * Time of the last press inside the slot area. It becomes -1 after a drag ends, and
     * onDragScroll ignores moves while it is -1.
     */
    private long pressTime = -1;
    /**
     * Point of the last accepted scroll step, moved forward on each step so that scrolling adds
     * only the increment. dragStartScroll keeps scrollX from press time for the release decision.
     */
    private short dragStartX;
    private short dragStartY;
    private boolean dragging;
    private short dragStartScroll;
    /**
     * Set when a tap lands on the already selected slot; useSlotIndex records that slot.
     */
    public boolean pendingUse = false;
    public int useSlotIndex;

    public GoodsShopPanel(String id, short coords[], short size[]) {
        super(id, coords, size);
        buttonPositions = new short[2][2];
        // Buttons sit at panel x 39 and 282 (39 + 76 + 167), both at y 425, which is the box
        // findButton tests.
        int posX = 39;
        for (int i = 0; i < 2; i++) {
            buttonPositions[i][0] = (short) posX;
            buttonPositions[i][1] = 425;
            posX += 76 + 167;
        }

        ResCache resCache = AppConfig.getResCache();
        shortcutAnim = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/xian.anm").toString()));
        shortcutAnim.play();
        Context ctx = AppConfig.getContext();
        buttons = new UiButton[2];
        buttons[1] = new UiButton(ctx.getString(R.string.npc_operate_gm), "ui_game/pge_operate_button_bg.anm", buttonPositions[1]);
        buttons[1].setTextSize(20);
        buttons[1].setTouchListener(new OptionNoopListener(this));
        // Each button is registered with the widget manager but also hit-tested by this panel
        // through findButton.
        WidgetManager.getInstance().registerWidget(buttons[1]);
        buttons[0] = new UiButton(ctx.getString(R.string.pause_package), "ui_game/pge_operate_button_bg.anm", buttonPositions[0]);
        buttons[0].setTextSize(20);
        buttons[0].setTouchListener(new OptionBlankListener(this));
        WidgetManager.getInstance().registerWidget(buttons[0]);
        // Builds the cell grid and goodsSlots, so it has to run before any goods are added.
        clearContent();
        GameController.getInstance().gameScene.windowList.add(this);
    }

    public void addGoods(ArrayList goodsList) {
        // pageCount is the list length rounded up to eights (13 goods give 2 pages), while each
        // widget is placed by its own slotIndex.
        setPageCount(goodsList.size());
        for (int i = 0; i < goodsList.size(); i++) {
            addGoodsItem((Goods)goodsList.get(i));
        }

    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        // Action 0 starts a gesture (press bookkeeping), 2 continues it and 1 ends it. Any other
        // value, or any touch while hidden or disabled, is reported unhandled.
        boolean handled = false;
        if (!visible || disabled) {
            return handled;
        }
        if (action == 2)
            handled = handleRightClick(x, y, action);
        else
        if (action == 0)
            handled = handleLeftClick(x, y, action);
        else
        if (action == 1)
            handled = handleMiddleClick(x, y, action);
        return handled;
    }

    @Override
    protected void onUpdate() {
        if (!visible || disabled) {
            return;
        }
        // Runs first so the snap animation and the visible column range are current before the
        // pending flags below use them.
        layoutSlots();
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null && buttons[i].visible) {
                buttons[i].update();
            }
        }

        // Applies a slot chosen by a long press or tap.
        if (pendingFocus) {
            selectedGoodsIndex = touchedIndex;
            setTooltipIndex(selectedGoodsIndex);
            pendingFocus = false;
        }
        GameController gc = GameController.getInstance();
        // Option chosen on release over the option list. Function 53 closes the panel with
        // skipClose set, so onReset does not also send the end-of-interaction request. Any other
        // function disables the panel.
        if (pendingSelect) {
            pendingSelect = false;
            if (selectedIndex < 0 || selectedIndex > options.length) {
                return;
            }
            gc.sendRequest.sendNpcFunction(options[selectedIndex].id);
            if (options[selectedIndex].clientFunction == 53) {
                setSkipClose(true);
                requestClose();
                return;
            }
            setDisabled(true);
        }
        // The target is the centre of the dragged widget (43 and 51 are half of 86 by 103).
        // scrollX is added here and inside findSlotAt to the cell positions, so it cancels and the
        // widget coords are matched against grid cells.
        if (needHoverUpdate && selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length) {
            if (goodsSlots[selectedGoodsIndex] != null) {
                short offsetX = (short)(scrollX + goodsSlots[selectedGoodsIndex].coords[0] + 43);
                short offsetY = (short)(scrollY + goodsSlots[selectedGoodsIndex].coords[1] + 51);
                hoverIndex = findSlotAt(slotPositions, scrollX, scrollY, 86, 103, offsetX, offsetY, 5, 5, firstPage, lastPage, 2, 4);
                needHoverUpdate = false;
            } else {
                needHoverUpdate = false;
            }
        }
        if (pendingButton) {
            // Button 1 buys one of the selected goods. The bag window is brought up, and a
            // one-item LootDrop with the goods' icon and id asks the scene for free bag space.
            // With none free, the full-bag message is shown and no request is sent.
            if (pendingButtonAction == 1) {
                if (selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length) {
                    if (!GameController.getInstance().gameScene.attPageBgWindow.visible)
                        GameController.getInstance().gameScene.attPageBgWindow.show();
                    else
                        GameController.getInstance().gameScene.attPageBgWindow.selected = true;
                    GoodsListener listener = (GoodsListener)goodsSlots[selectedGoodsIndex].getTouchListener();
                    ArrayList temp = new ArrayList(1);
                    LootDrop loot = new LootDrop(GameController.getInstance().gameScene);
                    loot.getLootInfo().figure = listener.goods.icon;
                    loot.getLootInfo().propId = listener.goods.id;
                    temp.add(loot);
                    if (1 > GameController.getInstance().gameScene.countBagSpace(temp)) {
                        GameUtils.showMessage(GameScene.fullPackageBuyText.toString());
                        pendingClose = true;
                    } else {
                        gc.sendRequest.sendBuyGoods((short)selectedGoodsIndex, (short)1);
                    }
                }
            } else if (pendingButtonAction == 0 && !GameController.getInstance().gameScene.attPageBgWindow.visible) {
                GameController.getInstance().gameScene.attPageBgWindow.show();
            }
            pendingButtonAction = -1;
            pendingButton = false;
        }
        // Follows the full-bag message: if the notice popup is up, the bag window is shown again.
        if (pendingClose) {
            if (NoticePopup.instance.isVisible())
                GameController.getInstance().gameScene.attPageBgWindow.show();
            pendingClose = false;
        }
        // Set when a held goods is released over a bag slot. It buys one and drops the selection.
        if (pendingRemove) {
            gc.sendRequest.sendBuyGoods((short)selectedGoodsIndex, (short)1);
            selectedGoodsIndex = -1;
            pendingRemove = false;
        }
        
        if (pendingUse) {
            Goods goods = ((GoodsListener)goodsSlots[useSlotIndex].getTouchListener()).goods;
            
        	// For scarce goods that pass this price check against the wallet, and with a bag slot
        	// selected, the local amount drops by one so drawSlot shows the new count at once. The
        	// buy request below is sent in every case.
        	if (goods.scarce == 1 && ((goods.priceType == 1 && goods.price <= GameController.getInstance().wallet.getGold())
        			|| goods.price <= GameController.getInstance().wallet.getGoldIngot())) {
        		if (GameController.getInstance().gameScene.attPageBgWindow.selectedSlot != -1) {
        			goods.amount--;
        		}
            }
        	
        	GameController.getInstance().sendRequest.sendBuyGoods((short)selectedGoodsIndex, (short)1);
        	pendingUse = false;
        }
        if (pendingCancel) {
            selectedGoodsIndex = -1;
            selectedIndex = -1;
            pendingButtonAction = -1;
            pendingCancel = false;
        }
        // At the end of every gesture the held widget is put back on its grid cell and the
        // enlarged drawing stops.
        if (pendingRelease) {
            showTooltip = false;
            if (selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length && goodsSlots[selectedGoodsIndex] != null) {
                moveSlotToIndex(selectedGoodsIndex);
            }
            pendingRelease = false;
        }
        optionList.update();

        decorAnim.play();
        decorAnim.update();

    }

    @Override
    public void paint(Graphics g) {
        if (!visible || disabled) {
            return;
        }
        // Draw order is dialog, grid, page dots, hover highlight, buttons, price box and
        // description, so each later item overlays the earlier ones.
        super.paint(g);
        drawExtras(g);
        animateClip(g);
        // Drawn only while dragging a held goods over a cell other than its own. That cell is
        // filled translucent green, with green outlines through its centre.
        if (showTooltip && selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length && goodsSlots[selectedGoodsIndex] != null && hoverIndex >= 0 && hoverIndex != selectedGoodsIndex) {
            int xx = (coords[0] + scrollX) + slotPositions[(int)hoverIndex][0];
            int yy = (coords[1] + scrollY) + slotPositions[(int)hoverIndex][1];
            g.setColor(0x8800ff00);
            g.fillRect(xx, yy, 86, 103);
            g.setColor(0xff00ff00);
            g.drawRect(xx - 172, yy + 51, xx + 86 + 172, yy + 51);
            g.drawRect(xx + 43, yy - 206, xx + 43, yy + 103 + 206);
        }

       
        buttons[1].paintAt(g, coords[0], coords[1], null);
        buttons[0].paintAt(g, coords[0], coords[1], null);
        // Price box at panel offset (143, 437), 112 by 27. The text is anchored at its middle (56,
        // 13).
        int picX = coords[0] + 75 + 68;
        int picY = coords[1] + 437;
        g.setColor(0xff000000);
        g.fillRect(picX, picY, 112, 27);
        g.setColor(0xffc9b57a);
        g.drawRect(picX, picY, 112, 27);
        if (selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length && goodsSlots[selectedGoodsIndex] != null) {
            GoodsListener listener = (GoodsListener)goodsSlots[selectedGoodsIndex].getTouchListener();
            
            
            String sell_price = listener.goods.priceType==1?AppConfig.getContext().getString(R.string.gold): AppConfig.getContext().getString(R.string.yuanbao);
            
            String desStr = listener.goods.price+sell_price;
            
            g.setColor(0xffffffff);
            g.setTextSize(16F);

            g.drawText(desStr, picX + 56, picY + 13,  3);

            int xx = (coords[0] + scrollX) + slotPositions[selectedGoodsIndex][0];
            int yy = (coords[1] + scrollY) + slotPositions[selectedGoodsIndex][1];
            // When not dragging, the description goes to the right of the selected cell (xx + 86).
            // It moves left by 86 + 249 if a 249-wide block would pass the screen edge: a cell at
            // 700 gives 786, and on a 1000-wide screen 786 + 249 = 1035, so x becomes 451. Its top
            // is the panel's top.
            if (!showTooltip) {
                xx += 86;
                if (xx + 249 > GameController.getInstance().gameScene.screenWidth)
                    xx -= 86 + 249;
                
				 drawSelectedPrice(g, xx, getPosition()[1]);

            }
        }
    }
    /**
     * paint has already checked that selectedGoodsIndex is in range and its widget is non-null.
     * This hands that goods' description lines to the scene for drawing.
     */
    private void drawSelectedPrice(Graphics g,int xx, int yy) {
        GoodsListener listener = (GoodsListener)goodsSlots[selectedGoodsIndex].getTouchListener();
        GameController.getInstance().gameScene.drawEffectsBelow(g, xx, yy, listener.goods.descriptionLines);
    }
    /**
     * Detaches and nulls each goods widget but keeps the array, so after onReset setData can fill
     * the same grid again.
     */
    public void releaseSlots() {
        if (goodsSlots != null) {
            for (int i = 0; i < goodsSlots.length; i++) {
                if (goodsSlots[i] != null) {
                    goodsSlots[i].detach();
                    goodsSlots[i] = null;
                }
            }
        }

    }

    @Override
    protected void onRelease() {
        releaseSlots();
        goodsSlots = null;
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null) {
                    buttons[i].detach();
                    buttons[i] = null;
                }
            }

            buttons = null;
        }
        slotPositions = null;
        buttonPositions = null;
        if (decorAnim != null) {
            decorAnim.dispose();
            decorAnim = null;
        }
    }

    @Override
    protected void onReset() {
        selectedGoodsIndex = -1;
        selectedIndex = -1;
        pendingButtonAction = -1;
        if (getSkipClose()) {
            setSkipClose(false);
        } else {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        }
       
        if(GameController.getInstance().gameScene.playerRole.hasTarget())
        	GameController.getInstance().gameScene.playerRole.setTargetId(Long.MAX_VALUE);
        releaseSlots();
        GameController.getInstance().gameScene.playerRole.setActive(true);
    }

    @Override
    public void show() {
        // Starts on page 0 with columns 0 to 3 visible (lastPage is exclusive). The player role
        // stays inactive until onReset.
        setVisible(true);
        selected = true;
        selectedIndex = -1;
        scrollX = 0;
        scrollY = 0;
        currentPage = 0;
        firstPage = 0;
        lastPage = (byte)(firstPage + 4);
        setDisabled(false);
        GameController.getInstance().gameScene.playerRole.setActive(false);
    }

    @Override
    protected boolean handleRightClick(short screenX, short screenY, int action) {
        boolean result = false;
        if (!ignoreInput) {
            if (selectedGoodsIndex >= 0 && selectedGoodsIndex < this.goodsSlots.length) {
                if (goodsSlots[selectedGoodsIndex] != null) {
                    short xx = (short)(screenX - coords[0]);
                    short yy = (short)(screenY - coords[1]);
                    short offsetX = (short)(xx - scrollX);
                    short offsetY = (short)(yy - scrollY);
                    goodsSlots[selectedGoodsIndex].onInput(offsetX, offsetY, action);
                    needHoverUpdate = true;
                }
                result = true;
            } else {
                result = pressedButton ? pressedButton : (pressedScrollbar ? pressedScrollbar : onDragScroll(screenX, screenY, action));
            }
           
        }
        return result;
    }

    @Override
    protected boolean handleLeftClick(short screenX, short screenY, int action) {
        boolean result = false;
        ignoreInput = true;
        if (!containsPoint(screenX, screenY)) {
            pendingCancel = true;
        } else {
            ignoreInput = false;
            if (!onDragSlot(screenX, screenY, action)) {
                short x = (short)(screenX - coords[0]);
                short y = (short)(screenY - coords[1]);
                result = optionList.onInput(x, y, action);
                if (result) {
                    pressedScrollbar = true;
                } else {
                    byte idx = findButton(x, y);
                    if (idx >= 0) {
                        pressedButton = true;
                        pendingButtonAction = idx;
                        result = buttons[idx].onInput(x, y, action);
                    }
                }
                if (!result)
                    pendingCancel = true;
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean handleMiddleClick(short screenX, short screenY, int action) {
        boolean result = true;
        pendingRelease = true;
        short x = (short)(screenX - coords[0]);
        short y = (short)(screenY - coords[1]);
        if (!onDragRelease(x, y, action)) {
            if (pressedScrollbar) {
                pressedScrollbar = false;
                boolean consumed = optionList.onInput(x, y, action);
                int index = optionList.getHoverIndex();
                if (consumed && index != -1) {
                    selectedIndex = index;
                    pendingSelect = true;
                    return result;
                }
            }
            if (pressedButton) {
                pressedButton = false;
                if (pendingButtonAction >= 0 && pendingButtonAction < buttons.length) {
                    if (buttons[pendingButtonAction].onInput(x, y, action)) {
                    	pendingButton = true;
                    	return result;
                    }
                    pendingButtonAction = -1;
                    return result;
                }
            }
            if (selectedGoodsIndex >= 0 && selectedGoodsIndex < goodsSlots.length) {
                if (goodsSlots[selectedGoodsIndex] != null && goodsSlots[selectedGoodsIndex].visible) {
                    moveSlotToIndex(selectedGoodsIndex);
                    Logger.debug("goodsSelectIndex", (new StringBuilder()).append(selectedGoodsIndex).toString());
                    if (!containsPoint(screenX, screenY) && !ignoreInput)
                        if (ignoreInput) {
                            selectedGoodsIndex = -1;
                        } else {
                            // released over the bag: drop the selected goods there
                            int index = GameController.getInstance().gameScene.attPageBgWindow.hitTestSlot(screenX, screenY);
                            // A non-negative slot queues one buy of the selected goods; any other
                            // result drops the selection.
                            if (index >= 0) {
                            	moveSlotToIndex(selectedGoodsIndex);
                                pendingRemove = true;
                            } else {
                                selectedGoodsIndex = -1;
                            }
                        }
                    ignoreInput = false;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Inclusive 76 by 40 box at each panel-relative button position, first match wins. For example
     * (100, 430) is button 0, since 39 ≤ 100 ≤ 115 and 425 ≤ 430 ≤ 465.
     */
    public byte findButton(short x, short y) {
        for (int i = 0; i < buttonPositions.length; i++) {
            if (x >= buttonPositions[i][0] && x <= buttonPositions[i][0] + 76 && y >= buttonPositions[i][1] && y <= buttonPositions[i][1] + 40)
                return (byte)i;
        }

        return -1;
    }



    /**
     * Starts the drag display with hover on the held cell itself, which paint does not highlight.
     */
    private void setTooltipIndex(int idx) {
        hoverIndex = (byte)idx;
        showTooltip = true;
    }

    /**
     * Callers pass selectedGoodsIndex. The position comes from idx but is written to the selected
     * widget, and -1 is ignored.
     */
    private void moveSlotToIndex(int idx) {
        if (idx != -1) {
            goodsSlots[selectedGoodsIndex].coords[0] = slotPositions[idx][0];
            goodsSlots[selectedGoodsIndex].coords[1] = slotPositions[idx][1];
        }
    }
    /**
     * Grid cells start at panel (20, 210). If loading a page image fails, the stack trace is
     * printed and that image stays null.
     */
    private void clearContent() {
        scrollX = 0;
        scrollY = 0;
        // 10 pages × 8 cells = 80 positions. For cell 13: page 1, row (13 % 8) / 4 = 1, column 1,
        // so x = 91 + 364 + 20 = 475 and y = 108 + 210 = 318.
        slotPositions = buildSlotGrid(20, 210, itemCount, 2, 4, 86, 103, 5, 5);
        goodsSlots = new UiButton[slotPositions.length];
        decorAnim = (new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("shangcheng1.anm").toString())));
        
        try
        {
            pageOnImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "page_on.png");
            pageOffImage = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + "page_off.png");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        currentPage = 0;
        firstPage = 0;
        lastPage = (byte)(firstPage + 4);
    }

    /**
     * Each update, a running snap moves scrollX 48 px toward its target, and the visible columns'
     * widgets are then updated. Directions 0 and 1 go to the next or previous page; 2 and 3 return
     * to the current page.
     */
    private void layoutSlots(){
    	if(dragDirection != -1) {
    		// Directions 1 and 3 move right (+48); 0 and 2 move left (-48).
    		int movement = dragDirection == 1 || dragDirection == 3 ? 48 : -48;
    		movement += scrollX;

    		int currentPageBoundary;
    		boolean shouldChangePage = false;
    		
    		// Targets are page currentPage + 1 for 0, currentPage - 1 for 1, and currentPage for 2
    		// and 3, each at scrollX = -page * pageWidth.
    		if(dragDirection == 0) {
    			int right = -1;
    			currentPageBoundary = pageWidth * (right - currentPage);
    			
    			if(movement <= currentPageBoundary && currentPageBoundary <= scrollX) {
    				shouldChangePage = true;
    			}
    		}else if(dragDirection == 1) {
    			int left = 1;
    			currentPageBoundary = pageWidth * (left - currentPage);
    			
    			if(movement >= currentPageBoundary && currentPageBoundary >= scrollX) {
    				shouldChangePage = true;
    			}
    		}else if(dragDirection == 2) {
    			int left = 0;
    			currentPageBoundary = pageWidth * (left - currentPage);
    			
    			if(movement <= currentPageBoundary && currentPageBoundary <= scrollX) {
    				shouldChangePage = true;
    			}
    		}else {
    			int right = 0;
    			currentPageBoundary = pageWidth * (right - currentPage);
    			
    			if(movement >= currentPageBoundary && currentPageBoundary >= scrollX) {
    				shouldChangePage = true;
    			}
    		}
    		
    		// Snaps when the next step would reach or pass the target. Example: from page 0 with
    		// scrollX -200 and direction 0 (target -364), steps give -248, -296 and -344, then
    		// -392 passes the target, so scrollX becomes -364 and currentPage becomes 1.
    		if(shouldChangePage) {
    			scrollX = (short) currentPageBoundary;
    			
    			if(dragDirection == 0 || dragDirection == 1) {
    				currentPage = (byte) (-scrollX /pageWidth);
    			}

    			dragDirection = -1;
    		}else {
    			scrollX = (short) movement;
    		}
    		
    		// If the step left the scroll range, the snap ends at the clamped edge and currentPage
    		// is taken from there.
    		boolean flag = clampScroll();
    		
    		if(flag) {
    			currentPage = (byte) (-scrollX / pageWidth);
    			dragDirection = -1;
    		}
    	}
    	
    	// 91 is one cell plus gap. Four columns are visible, plus a partial fifth when not
    	// page-aligned. For example scrollX -400 gives firstPage 4 and lastPage 9.
    	firstPage = (byte) (-scrollX / 91);
        
    	lastPage = (byte) (firstPage + 4);
    	
    	if(scrollX % pageWidth != 0) {
    		lastPage += 1;
    	}
    	
    	// Visible columns can straddle two pages. Columns before the next page start use
    	// baseIndex, and the rest use the next page's block of 8. With columns 4 to 8, cells 8 to
    	// 15 come from page 1, and cells 16 and 20 come from page 2's first column.
    	int groupIndex = firstPage / 4; 
    	int baseIndex = groupIndex * 2*4;
    	
    	if(groupIndex != (lastPage-1) /4) {
    		groupIndex++;
    		int splitIndex = (byte) (groupIndex * 4);
    		
    		for(byte i = firstPage; i < splitIndex; i++) {
    			for(byte m = 0; m < 2; m++) {
    				int slot = i % 4 + baseIndex + m * 4;
    				
    				if(slot >= 0 && slot < goodsSlots.length) {
    					if(goodsSlots[slot] != null) {
    						goodsSlots[slot].update();
    					}
    				}
    			}
    		}
    		
    		for(byte i = (byte) splitIndex; i < this.lastPage; i++) {
    			for(byte m = 0; m < 2; m++) {
    				int slot = i % 4 + (baseIndex + 2*4) + m * 4;
    				
    				if(slot >= 0 && slot < goodsSlots.length) {
    					if(goodsSlots[slot] != null) {
    						goodsSlots[slot].update();
    					}
    				}
    			}
    		}
    		
    	}else {
    		for(byte i = firstPage; i < lastPage; i++) {
    			for(byte m = 0; m < 2; m++) {
    				int slot = i % 4 + baseIndex + m * 4;
    				
    				if(slot >= 0 && slot < goodsSlots.length) {
    					if(goodsSlots[slot] != null) {
    						goodsSlots[slot].update();
    					}
    				}
    			}
    		}
    	}
    	
    	
    }

    /**
     * Walks the same visible cells as layoutSlots, drawing each background and widget. During a
     * drag or snap it fills the slot area and then the whole screen with the colour g currently
     * holds.
     */
    private void drawExtras(Graphics g){
    	if(dragDirection != -1 || dragging) {
    		int x = 20;
    		int y = 210;
    		int width = pageWidth - 5;
    		int height = 211;
    		
    		g.fillRect(coords[0] + x, coords[1] + y, width, height);
    	}
    	
    	int groupIndex = firstPage / 4;
    	int baseIndex = groupIndex * 2*4;
    	
    	if(groupIndex != (lastPage-1) / 4) {
    		groupIndex++;
    		
    		int middlePage = groupIndex*4;
    		
    		for(byte page = firstPage;page < middlePage;page++) {
    			for(byte row = 0 ;row < 2;row++) {
    				int slot = page % 4 + baseIndex + row*4;
    				drawSlotBackground(g,slot);
    				drawSlot(g, slot);
    			}
    		}
    		
    		for(byte page = (byte) middlePage;page < lastPage;page++) {
    			for(byte row = 0 ;row < 2;row++) {
    				int slot = page % 4 + baseIndex + 2*4 + row*4;
    				drawSlotBackground(g,slot);
    				drawSlot(g, slot);
    			}
    		}
    	}else {
    		for(byte page = firstPage;page < lastPage;page++) {
    			for(byte row = 0 ;row < 2;row++) {
    				int slot = page % 4 + baseIndex + row*4;
    				drawSlotBackground(g,slot);
    				drawSlot(g, slot);
    			}
    		}
    	}
        if (dragDirection != -1 || dragging) {
            g.fillRect(0, 0, GameController.getInstance().gameScene.screenWidth, GameController.getInstance().gameScene.screenHeight);
        }
    }

    /**
     * Ceiling of count / 8. For example 13 gives 1, then 2 because 13 % 8 is not 0.
     */
    private void setPageCount(int count) {
        pageCount = (byte)(count / 8);
        if (count % 8 != 0)
            pageCount++;
    }

    /**
     * Draws one dot per page, 32 px apart and centred on panel x 199. Two pages give 183 and 215;
     * three give 167, 199 and 231. currentPage uses the "on" image.
     */
    private void animateClip(Graphics g) {
        int pageOriX = 0;
        pageOriX = pageCount % 2 == 0 ? 183 - ((pageCount >> 1) - 1) * 32 : 199 - (pageCount >> 1) * 32;
        pageOriX += coords[0];
        int pageOriY = coords[1] + 432;
        for (byte i = 0; i < pageCount; i++) {
            if (i == currentPage)
                g.drawImage(pageOnImage, pageOriX, pageOriY,3);
            else
                g.drawImage(pageOffImage, pageOriX, pageOriY,3);
            pageOriX = pageOriX + 32;
        }

    }

    private void addGoodsItem(Goods goods) {
        // slotIndex must be below the 80 grid positions. pos is a fresh array, so slotPositions
        // itself is not handed to the widget.
        short idx = goods.slotIndex;
        short pos[] = new short[2];
        pos[0] = slotPositions[idx][0];
        pos[1] = slotPositions[idx][1];
        goodsSlots[idx] = GameUtils.createGoodsWidget(goods.icon, pos);


        // Scarce goods with none left get a disabled widget and no listener. Others can be dragged
        // and double-tapped, and their listener carries the goods, which drawSlot, paint and
        // onUpdate read back by casting to GoodsListener.
        if (goods.scarce==1 && goods.amount == 0) {
            GameUtils.setButtonEnabled(goodsSlots[idx], false, -1);
        } else {
            goodsSlots[idx].setDragMode(true);
            goodsSlots[idx].setDoubleClickMode(true);
            goodsSlots[idx].setTouchListener(new OptionSelectSlot(this, goods));
        }
    }

    private boolean onDragSlot(short screenX, short screenY, int action) {
        short x = (short)(screenX - coords[0]);
        short y = (short)(screenY - coords[1]);
        boolean result = false;
        // Presses during a snap do not record a new start. pressTime then keeps its old value, -1
        // once a drag has ended, so the following moves do not scroll.
        if (inSlotArea(x, y)) {
            if (dragDirection == -1) {
                pressTime = System.currentTimeMillis();
                dragStartX = screenX;
                dragStartY = screenY;
                dragStartScroll = scrollX;
                // The next update clears any previous selection. A long press or tap can choose
                // again afterwards.
                pendingCancel = true;
            }
            byte slotIdx = findSlotAt(slotPositions, scrollX, scrollY, 86, 103, x, y, 5, 5, firstPage, lastPage, 2, 4);
            if (slotIdx >= 0 && slotIdx < goodsSlots.length && goodsSlots[slotIdx] != null) {
                short offsetX = (short)(x - scrollX);
                short offsetY = (short)(y - scrollY);
                goodsSlots[slotIdx].onInput(offsetX, offsetY, action);
            }
            result = true;
        }
        return result;
    }

    /**
     * Only acts after a press in the slot area. Once 230 ms have passed without scrolling, each
     * move picks up the cell under the finger, and this time check comes first, so a late move
     * never starts scrolling. Before that, a move beyond 8 px on either axis scrolls by the x
     * change: a move from x 300 to 290 lowers scrollX by 10, within clampScroll's range.
     */
    private boolean onDragScroll(short screenX, short screenY, int action) {
        boolean result = false;
        if (pressTime == -1)
            return result;
        result = true;
        short x = (short)(screenX - coords[0]);
        short y = (short)(screenY - coords[1]);
        if (!dragging && System.currentTimeMillis() - pressTime > (long)230) {
            // long press: pick up the slot under the finger
            byte slotIdx = findSlotAt(slotPositions, scrollX, scrollY, 86, 103, x, y, 5, 5, firstPage, lastPage, 2, 4);
            if (slotIdx >= 0 && slotIdx < goodsSlots.length && goodsSlots[slotIdx] != null) {
                pendingFocus = true;
                touchedIndex = slotIdx;
                selectedGoodsIndex = slotIdx;
                short offsetX = (short)(x - scrollX);
                short offsetY = (short)(y - scrollY);
                goodsSlots[slotIdx].onInput(offsetX, offsetY, action);
            }
        } else if (Math.abs(dragStartX - screenX) > 8 || Math.abs(dragStartY - screenY) > 8) {
            dragging = true;
            scrollX += screenX - dragStartX;
            clampScroll();
            dragStartX = screenX;
            dragStartY = screenY;
            pendingCancel = true;
        }
        return result;
    }

    /**
     * A drag is a flick if it moved over 16 px within 170 ms, and turns the page. Otherwise it
     * turns the page if it moved over half a page (182 px), else it snaps back. For example 150 px
     * over 400 ms snaps back, with direction 2 if moved right and 3 if moved left.
     */
    private boolean onDragRelease(short x, short y, int action) {
        boolean result = false;
        if (dragging) {
            int delta = Math.abs(scrollX - dragStartScroll);
            if (delta != 0)
                if (System.currentTimeMillis() - pressTime < 170L && delta > 4 * 4) {
                    if (scrollX > dragStartScroll)
                        dragDirection = 1;
                    else
                        dragDirection = 0;
                } else
                if (delta > pageWidth >> 1) {
                    if (scrollX > dragStartScroll)
                        dragDirection = 1;
                    else
                        dragDirection = 0;
                } else
                if (scrollX > dragStartScroll)
                    dragDirection = 2;
                else
                    dragDirection = 3;
            pressTime = -1;
            dragging = false;
            result = true;
        } else {
            // Without a drag the release is a tap that focuses the cell under it. A tap on the
            // already selected cell also queues a purchase through pendingUse.
            byte slotIdx = findSlotAt(slotPositions, scrollX, scrollY, 86, 103, x, y, 5, 5, firstPage, lastPage, 2, 4);
            if (slotIdx >= 0 && slotIdx < goodsSlots.length && goodsSlots[slotIdx] != null) {
                pendingFocus = true;
                touchedIndex = slotIdx;
                if (selectedGoodsIndex == slotIdx) {
                	pendingUse = true;
                	useSlotIndex=slotIdx;
                }
                short offsetX = (short)(x - scrollX);
                short offsetY = (short)(y - scrollY);
                goodsSlots[slotIdx].onInput(offsetX, offsetY, action);
            }
        }
        return result;
    }

    private boolean inSlotArea(short x, short y) {
        // Four cells wide (20 to 384) and two rows of 103 plus one 5 gap high (210 to 421), in
        // panel coordinates.
        return x >= 20 && x <= pageWidth + 20 && y >= 210 && y <= 421;
    }

    private void drawSlot(Graphics g, int idx) {
        	if (goodsSlots[idx] == null || !goodsSlots[idx].visible)
                return;
            // Base point of the whole scrolled grid, plus 11. Each widget adds its own coords, and
            // the labels add the cell position.
            int xx = coords[0] + scrollX + 11;
            int yy = coords[1] + scrollY;
            Goods goods = ((GoodsListener)goodsSlots[idx].getTouchListener()).goods;
            if (showTooltip && selectedGoodsIndex==idx) {
                AffineTransform t = GameUtils.getScaleTransform(scaleIndex, scaleIndex);
                // The widget coords cancel out, leaving xx - 43 and yy - 51, so the doubled icon
                // is shifted up and left by half a cell.
                short offsetX = (short)((goodsSlots[idx].coords[0] + xx - 43) - goodsSlots[idx].coords[0]);
                short offsetY = (short)((goodsSlots[idx].coords[1] + yy - 51) - goodsSlots[idx].coords[1]);
                goodsSlots[idx].paintAt(g, offsetX, offsetY, t);
            } else {
                goodsSlots[idx].paintAt(g, (short)xx, (short)yy, null);
            }
            g.setTextSize(14F);
            
            GoodsListener l = (GoodsListener)goodsSlots[idx].getTouchListener();
            
            // Scarce goods get the marker animation and their remaining amount near the cell's
            // lower right.
            if (l.goods.scarce==1) {
                g.setColor(0xffffffff);

                shortcutAnim.draw(g, slotPositions[idx][0] + xx - 8, slotPositions[idx][1] + yy + 38,null);
                g.drawOutlinedText((new StringBuilder()).append(l.goods.amount).toString(), slotPositions[idx][0] + xx + 86 - 14, 
                		slotPositions[idx][1] + yy + 103 - 39,0xffffffff,40);
            }
            g.setColor(0xffffffff);
            String goodsName = l.goods.name;
            goodsName = GameUtils.stripColorTags(goodsName);
            // The name is cut at the first "(" if there is one, so "Potion(10)" shows as "Potion".
            int sum_index = goodsName.indexOf("(");
            sum_index = sum_index == -1? goodsName.length(): goodsName.indexOf("(");
            
            g.drawText(goodsName.substring(0, sum_index), slotPositions[idx][0] + xx + 43 - 12, slotPositions[idx][1] + yy + 74,  3);
            String sell_price = l.goods.price+AppConfig.getContext().getString(l.goods.priceType == 1 ? R.string.gold:R.string.yuanbao);

            g.setColor(0xffffffff);
            g.drawText(sell_price, slotPositions[idx][0] + xx + 43 - 12, slotPositions[idx][1] + yy + 93,  3);
        }

    private void drawSlotBackground(Graphics g, int idx) {
        // Sequence 1 marks the selected cell, and only when its widget exists; every other cell
        // uses sequence 0.
        if (selectedGoodsIndex == idx && selectedGoodsIndex >= 0 && goodsSlots[selectedGoodsIndex] != null)
            decorAnim.setSequence(1);
        else
            decorAnim.setSequence(0);
        decorAnim.draw(g, coords[0] + scrollX + slotPositions[idx][0], coords[1] + scrollY + slotPositions[idx][1],null);
    }

    /**
     * Keeps scrollX between -(pageCount - 1) * pageWidth and 0 and reports whether it clamped.
     * Three pages give the range -728 to 0.
     */
    private boolean clampScroll() {
        boolean result = false;
        if (scrollX > 0) {
            scrollX = 0;
            result = true;
        } else {
            short limitY = (short)(-(pageCount - 1) * pageWidth);
            if (scrollX < limitY) {
                scrollX = limitY;
                result = true;
            }
        }
        return result;
    }

    /**
     * Checks the cells of columns start to end - 1, both rows each, and returns the first whose
     * rectangle, widened by half the gaps (2 px) and shifted by the offsets, contains the target;
     * otherwise -1. The page base is taken once from start. For example start 0 with zero offsets
     * maps (115, 320) to cell 5: x 111 to 199 and y 316 to 421 both contain it.
     */
    public static byte findSlotAt(short struct[][], int offsetX, int offsetY, int stepX, int stepY, short targetX, short targetY, int interval, int incre, 
            byte start, byte end, int row, int col) {
        int idx = 0;
        int halfInterval = interval >> 1;
        int halfIncre = incre >> 1;
        int offset = (row * col * (start / col));
        for (; start < end; start++) {
            for (byte j = 0; j < row; j++) {
                idx = offset + (start % col) + (j * col);
                if (targetX >= (struct[idx][0] + offsetX - halfIncre) && targetX <= ((struct[idx][0] + offsetX + stepX) + halfIncre)
                        && targetY >= (struct[idx][1] + offsetY - halfInterval) && targetY <= ((struct[idx][1] + offsetY + stepY) + halfInterval)) {
                    return (byte) idx;
                }
            }

        }

        return -1;
    }

    public static short[][] buildSlotGrid(int startX, int startY, int totalSlots, int slotsPerRow, int slotsPerCol, int slotWidth, int slotHeight, int rowGap, 
            int colGap) {
        // Lays out totalSlots pages of slotsPerRow × slotsPerCol cells. Within a page, i %
        // slotsPerCol is the column and the next division gives the row, and each page starts
        // slotsPerCol * span further right.
        short size[][] = new short[totalSlots * (slotsPerCol * slotsPerRow)][2];
        int span = slotWidth + colGap;
        int interval = slotHeight + rowGap;
        int temp = slotsPerCol * span;
        for (int i = 0; i < size.length; i++) {
            int row = (i % (slotsPerRow * slotsPerCol)) / slotsPerCol;
            int col = i % slotsPerCol;
            size[i][0] = (short)((col * span + (i / (slotsPerRow * slotsPerCol)) * temp) + startX);
            size[i][1] = (short)((row * interval) + startY);
        }

        return size;
    }

	
	public final void setData(NpcDialogCommoditiesPush message) {
		// Hides the scene's other widgets except the gift window before the shop opens.
		GameController.getInstance().gameScene.hideWidgetsExcept(GameController.getInstance().gameScene.giftWindow);
		ArrayList goodsList = new ArrayList();

		List commodities = message.getCommodities();
		for (int i = 0; i < commodities.size(); i++) {
			// Commodities that build to null are skipped, so goodsList can be shorter than the
			// message.
			Goods goods = GameClientManager.buildGoodsDetailed((SalableCommodity) commodities.get(i));
			if (goods != null) {
				goods.containerType = 5;
				goodsList.add(goods);
			}
		}
		addGoods(goodsList);
		// The dialog part fills the panel as any NPC dialog does: icon, welcome text, description.
		loadSprite(message.npcDialog.icon);
		setTextLines(message.npcDialog.welcome);
		setDetailLines(message.npcDialog.description);
		// Copies the dialog's options into an array, in message order, for the option list.
		NpcOption options[] = new NpcOption[message.npcDialog.options.size()];
		for (int i = 0; i < options.length; i++) {
			NpcOption npcOption = (NpcOption) message.npcDialog.options.get(i);
			options[i] = npcOption;
		}
		setOptions(options);
		show();
		// The bag window is opened alongside the shop, so goods can be dropped onto it and bag
		// space can be checked.
		GameController.getInstance().gameScene.attPageBgWindow.show();
	}
}
