/*
 * Runs an NPC equipment-repair dialog: an option list, one goods slot, two repair buttons with
 * cost boxes, and either a coin or a yuanbao price mode. show() picks the mode, hides the upper
 * repair controls in yuanbao mode, and locks the player and the sort button. onReset releases them
 * again after telling the server the interaction ended. A touch with action 1 on the list queues
 * an option that the next onUpdate sends, while setGoods places the item whose slot index the
 * repair listeners send.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;

public class EquipModifyWindow extends NpcOptionPanel {
    /**
     * The window-local spot where the goods widget and its grid frame are drawn; setGoods passes
     * it to the goods widget.
     */
    private static final short[] equipOffset = { 169, 285 };
    private static final short[] bgOffset = { 26, 266 };
    /*** 选择item */
    public UiButton goodsItem = null;

    /*** 装备框 */
    private SpritePlayer equipGrid = null;

    public UiButton pxButton = null;
    public UiButton jxButton = null;
    public UiButton modifyTopButton = null;
    public UiButton modifyBottomButton = null;

    /** 背景 */
    private SpritePlayer attBackground = null;

    // 为 true 时以元宝计价并隐藏上方的修理按钮
    private boolean useYuanbao = false;
    /**
     * The prices shown in the upper and lower cost boxes; -1 hides the number.
     */
    public int valueTop = -1;
    public int valueBottom = -1;
    /**
     * Created in show(), so paint relies on show having run first.
     */
    private SpritePlayer coinIcon = null;
    private boolean ready = false;

    protected boolean dirty = false;
    protected boolean frozen = false;
    protected boolean closing = false;
    /**
     * Set by handleMiddleClick and consumed by the next onUpdate, so the request is sent from the
     * update pass rather than from the touch.
     */
    private boolean pendingSelect;
    private boolean refreshing = false;

    public boolean isUseYuanbao() {
		return useYuanbao;
	}

	public void setUseYuanbao(boolean useYuanbao) {
		this.useYuanbao = useYuanbao;
	}

	public EquipModifyWindow(String name, short[] position, short[] size) {
        super(name, position, size);
        Context context = AppConfig.getContext();
        if (this.equipGrid == null) {
            this.equipGrid = new SpritePlayer(AppConfig.getResCache().load(
                    AppState.uiPath + "ui_game/att_grid_equip.anm"));
            this.equipGrid.play();
            this.equipGrid.setPingPong(true);
            this.equipGrid.setLoop(false);
        }
        if (attBackground == null) {
            attBackground = new SpritePlayer(AppConfig.getResCache().load(
                    AppState.uiPath + "ui_game/xiulizhuangbei_bg.anm"));
            attBackground.play();
            attBackground.setPingPong(true);
            attBackground.setLoop(false);
        }
        short[] by = { 41, 381 };
        pxButton = new UiButton(context.getString(R.string.PXmodify),
                "ui_game/skill_button.anm", by);
        addChild(pxButton);
        by[0] = 41;
        by[1] = 429;
        jxButton = new UiButton(context.getString(R.string.JXmodify),
                "ui_game/skill_button.anm", by);
        addChild(jxButton);
        by[0] = 284;
        by[1] = 372;
        modifyTopButton = new UiButton(context.getString(R.string.modify),
                "ui_game/pge_operate_button_bg.anm", by);
        modifyTopButton.setTextSize(20);
        // The upper button sends repair operation 1. The lower one sends operation 2, or a yuanbao
        // confirm when yuanbao mode is on.
        modifyTopButton.setTouchListener(new ModifyClickListener(this));
        addChild(modifyTopButton);
        by[0] = 284;
        by[1] = 421;
        modifyBottomButton = new UiButton(context.getString(R.string.modify),
                "ui_game/pge_operate_button_bg.anm", by);
        modifyBottomButton.setTextSize(20);
        modifyBottomButton.setTouchListener(new RefineClickListener(this));
        addChild(modifyBottomButton);
        // The window is registered in the scene's window list as soon as it is built.
        scene.windowList.add(this);
    }

    @Override
    protected boolean onChildTouch(short x, short y, int action) {
        boolean present = false;
        if ((this.visible) && (!this.disabled)) {
            // Action 2 is swallowed, action 0 reaches the option list only inside the window, and
            // action 1 may pick an option.
            if (action == 2) {
                present = handleRightClick(x, y, action);
            } else if ((action == 0)) {
                present = handleLeftClick(x, y, action);
            } else if ((action == 1)) {
                present = handleMiddleClick(x, y, action);
            }
        }
        return present;
    }

    @Override
    protected boolean handleRightClick(short x, short y, int type) {
        return true;
    }
    @Override
    protected boolean handleLeftClick(short x, short y, int type) {
        // 如果在此才进行下一步操作
        boolean present = false;
        if (containsPoint(x, y)) {
            x = (short) (x - coords[0]);
            y = (short) (y - coords[1]);
            optionList.onInput(x, y, type);
            present = true;
        }
        return present;
    }

    @Override
    protected boolean handleMiddleClick(short x, short y, int type) {
        // Unlike handleLeftClick, this checks no containsPoint; the option list decides the hit
        // from the window-local point.
        x = (short) (x - coords[0]);
        y = (short) (y - coords[1]);
        boolean present = optionList.onInput(x, y, type);
        int idx = optionList.getHoverIndex();
        // An option is queued only when the list reports a hit and a row is hovered.
        if ((present) && (idx != -1)) {
            this.selectedIndex = idx;
            pendingSelect = true;
        }
        return true;
    }

    @Override
    protected void onUpdate() {
        if ((this.visible) && (!disabled)) {
            GameController g = GameController.getInstance();
            if (pendingSelect) {
                pendingSelect = false;
                // Function 53 closes the window with skipClose set, so onReset sends no
                // end-interaction request. Any other function disables the window, and paint,
                // onUpdate and onChildTouch all check disabled until show() clears it.
                g.sendRequest.sendNpcFunction(options[this.selectedIndex].id);
                // 功能号 53: 不再发送关闭请求, 直接关闭窗口
                if (options[this.selectedIndex].clientFunction == 53) {
                    setSkipClose(true);
                    requestClose();
                    return;
                }
                this.setDisabled(true);
            }
            optionList.update();
        }
    }

    @Override
    public void paint(Graphics g) {
        if ((this.visible) && (!disabled)) {
            super.paint(g);
            attBackground.draw(g, coords[0] + bgOffset[0], coords[1]
                    + bgOffset[1], null);

            equipGrid.draw(g, coords[0] + equipOffset[0], coords[1]
                    + equipOffset[1], null);
            // In yuanbao mode the upper cost box is hidden along with its button.
            if (!isUseYuanbao()) {
                drawCoinCost(150, 378, g);
            }
            drawCoinCost(150, 426, g);
            AppConfig.getContext();
            g.setTextSize(20);

            // Numbers are centred in the 85-wide box that starts at x+25: 150 + 25 + 42 = 217, and
            // +13 falls near the middle of the 30-high box. The lower row is 47 px down, so 378 +
            // 13 + 47 = 438 for the box at 426.
            if (valueTop != -1 && !isUseYuanbao()) {
                g.drawText(valueTop + "", coords[0] + 217,
                        coords[1] + 378 + 13, 3);
            }
            if (valueBottom != -1) {
                g.drawText(valueBottom + "", coords[0] + 217,
                        coords[1] + 378 + 13 + 47, 3);
            }

        }
    }

    /**
     * Draws the currency icon 8 px left of x, then an 85 by 30 box at x+25, framed in one colour
     * and filled by clearRect in the second.
     */
    private void drawCoinCost(int x, int y, Graphics g) {
        coinIcon.draw(g, coords[0] + x - 8, coords[1]+y, null);
        g.setColor(-16777216);
        g.drawFrame(coords[0] + x + 25, coords[1] + y, 85, 30);
        g.setColor(-3558022);
        g.clearRect(coords[0] + x + 25, coords[1] + y, 85, 30);
    }

    /**
     * Detaches and drops the current goods widget, so the repair listeners send nothing until
     * another one is set.
     */
    private void clearContent() {
        if (goodsItem != null) {
            goodsItem.detach();
            goodsItem = null;
        }
    }
    @Override
    protected void onRelease() {
    }
    @Override
    protected void onReset() {
        // Clears the selection and both prices so the next show starts blank.
        selectedIndex = -1;
        valueTop = -1;
        valueBottom = -1;

        // 跳过关闭
        if (!getSkipClose()) {
            GameController.getInstance().sendRequest.sendEndNpcInteraction();
        } else
            setSkipClose(false);
        // The rest undoes what show() set: an attacking player's target is replaced, the goods is
        // removed, and the sort button and the player are re-enabled.
        if (scene.playerRole.isAttacking()) {
            scene.playerRole.setTargetId(Long.MAX_VALUE);
        }
        clearContent();
        scene.attPageBgWindow.setSortButtonEnabled(true);
        scene.playerRole.setActive(true);
    }
    @Override
    public void show() {

        ResCache r = AppConfig.getResCache();
        // setUseYuanbao must be called before show, since the currency icon and the hidden buttons
        // are chosen only here.
        if (isUseYuanbao()) {
            coinIcon = new SpritePlayer(r.load(AppState.uiPath + "ui_game/"
                    + "pge_logo_yuanbao_gold.anm"));
            modifyTopButton.setVisible(false);
            pxButton.setVisible(false);
        } else {
            coinIcon = new SpritePlayer(r.load(AppState.uiPath + "ui_game/"
                    + "pge_logo_coin_gold.anm"));
            modifyTopButton.setVisible(true);
            pxButton.setVisible(true);
        }
        coinIcon.play();
        
        this.setVisible(true);
        this.selected = true;
        selectedIndex = -1;
        // This re-enables a window that onUpdate disabled after sending an option, and locks the
        // sort button and the player until onReset.
        setDisabled(false);
        scene.attPageBgWindow.setSortButtonEnabled(false);
        scene.playerRole.setActive(false);
    }

    public void setGoods(Goods goods) {
        // Any goods already shown is replaced. The Goods is kept as the widget's tag, which the
        // repair listeners read for slotIndex.
        clearContent();
        goodsItem = GameUtils.createGoodsWidget(goods.icon, equipOffset);
        goodsItem.setTag(goods);
        this.addChild(goodsItem);
    }
}
