/*
 * Draws one slot of the consignment list and keeps the button that acts on it. A slot is empty,
 * holds goods not yet listed (bindGoods), or holds a live listing (bindSaleItem). A non-null
 * goodsIconAnim marks an occupied slot: the bind methods set it along with goods and actionButton,
 * and clearGoodsState drops all three. The frame, button, star and currency sprites are static and
 * shared by every cell. Each bind attaches a new touch listener carrying the slot index, and
 * drawLabel moves the button to follow the cell on every frame.
 */
package com.belromex.game.widgets.ui.panel;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.GoodsEntry;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.UiComponent;
import com.belromex.game.widgets.ui.consignment.MySaleWindow;

public class ConsignmentCell implements UiComponent {

    private static SpritePlayer sellButtonAnim;
    private static SpritePlayer cancelButtonAnim;
    private static SpritePlayer gridAnim;
    private static SpritePlayer starAnim;
    private static SpritePlayer coinGoldAnim = null;
    private static SpritePlayer yuanbaoGoldAnim = null;
    public GoodsEntry saleItem;
    public Goods goods;
    public UiButton actionButton;
    public boolean slotClicked = false;
    private SpritePlayer goodsIconAnim;
    private TextLine[] goodsTextLines = null;
    private byte remainingHours;
    private int slotIndex = -1;
    /**
     * Read when the cell is constructed, so the game scene and its bag window must already exist;
     * both bind methods read it again.
     */
    private MySaleWindow listPanel = GameController.getInstance().gameScene.bagWindow2;
    private SpritePlayer addSlotAnim;

    public ConsignmentCell() {
        ResCache resCache = AppConfig.getResCache();
        // Only sellButtonAnim is checked, so the whole shared set is loaded or skipped together;
        // release nulls them all, so the next new cell loads them again.
        if (sellButtonAnim == null) {
            sellButtonAnim = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("mysale_button3.anm").toString()));
            sellButtonAnim.play();
            cancelButtonAnim = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("mysale_button4.anm").toString()));
            cancelButtonAnim.play();
            gridAnim = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("pge_grid.anm").toString()));
            gridAnim.play();
            starAnim = new SpritePlayer(resCache.load((new StringBuilder(String.valueOf(AppState.uiPath))).append("ui_game/").append("star.anm").toString()));
            starAnim.play();
            coinGoldAnim = new SpritePlayer(resCache.load(new StringBuilder(String.valueOf(AppState.uiPath))
                    .append("ui_game/").append("pge_logo_coin_gold.anm").toString()));

            coinGoldAnim.play();
            yuanbaoGoldAnim = new SpritePlayer(resCache.load(new StringBuilder(String.valueOf(AppState.uiPath))
                    .append("ui_game/").append("pge_logo_yuanbao_gold.anm").toString()));

            yuanbaoGoldAnim.play();
        }
        // addSlotAnim is per cell and starts null, so each new cell loads its own looping
        // empty-slot sprite here.
        if (addSlotAnim == null) {
            addSlotAnim = new SpritePlayer(AppConfig.getResCache().load((new StringBuilder(String.valueOf(AppState.uiPath))).append("liandanlu_jiahao.anm").toString()));
            addSlotAnim.setSequence(0);
            addSlotAnim.play();
            addSlotAnim.setLoop(true);
        }
    }

    /**
     * Status 2 stores status 2 and relabels the button takeBack, so the next drag sends request 3;
     * statuses 3 and 4 empty the slot; other values do nothing. Case 2 needs a bound saleItem and
     * actionButton.
     */
    public void onStatusChanged(byte nextStatus) {
        switch (nextStatus) {
            case 2:
                saleItem.status = 2;
                actionButton.setTextResource(R.string.Consignment_statustakeBack);
                break;
            case 3:
                clearGoodsState();
                break;
            case 4:
                clearGoodsState();
                break;
            default:
                break;
        }
    }

    public void bindSaleItem(GoodsEntry saleItem, int slotIndex) {
        this.slotIndex = slotIndex;
        this.listPanel = GameController.getInstance().gameScene.bagWindow2;
        this.saleItem = saleItem;
        // period is in seconds and is rounded up to whole hours: 7201 gives 7201/3600 = 2 with
        // remainder 1, so 3. A value above 127 wraps on the byte cast, and any negative result is
        // clamped to 0 below.
        remainingHours = (byte) (saleItem.period / 3600);
        if (saleItem.period % 3600 != 0) {
            remainingHours++;
        }
        if (remainingHours < 0) {
            remainingHours = 0;
        }
        AppConfig.getResCache();
        goods = saleItem.goods3;
        goodsTextLines = RichTextParser.parseRich(goods.name, 200, 64, 16);
        // The old icon sprite is disposed before its replacement is made, so rebinding a cell does
        // not keep two icons.
        if (goodsIconAnim != null) {
            goodsIconAnim.dispose();
        }
        goodsIconAnim = new SpritePlayer(GameUtils.loadGoodsAnimation(goods.icon));
        goodsIconAnim.play();
        short[] size = {656, 80};
        String text = "";
        // Status 1 labels the button Stop, 2 takeBack and 3 Withdraw, and
        // ConsignmentActionListener maps these labels back to request codes; any other status
        // leaves the label empty, so a drag sends nothing.
        switch (saleItem.status) {
            case 1:
                text = AppConfig.getContext().getString(R.string.Consignment_statusStop);
                break;

            case 2:
                text = AppConfig.getContext().getString(R.string.Consignment_statustakeBack);
                break;

            case 3:
                text = AppConfig.getContext().getString(R.string.Consignment_statusWithdraw);
                break;
        }
        // The first bind creates the button and adds it to the list panel; later binds reuse it
        // and only change its text.
        if (actionButton == null) {
            actionButton = new UiButton(text, "ui_game/bluelight_button3.anm", size);
            listPanel.addChild(actionButton);
        } else {
            actionButton.setText(text);
        }
        actionButton.setTouchListener(new ConsignmentActionListener(this, slotIndex));
    }

    /**
     * Fills the slot with goods not listed yet. The hours are fixed at 48 and never drawn, because
     * drawLabel shows hours only when saleItem is set.
     */
    public void bindGoods(Goods goods, int slotIndex) {
        this.slotIndex = slotIndex;
        this.remainingHours = 48;

        listPanel = GameController.getInstance().gameScene.bagWindow2;

        ResCache resCache = AppConfig.getResCache();
        this.goods = goods;
        int start = goods.name.indexOf("(");
        int end = goods.name.indexOf(")");
        // Strip the parenthesised part from the goods name
        if (start != -1) {
            // Rewrites goods.name on the passed object itself, e.g. "Sword(+3) Blade" becomes
            // "Sword" + " Blade".
            goods.name = "" + goods.name.substring(0, start) + goods.name.substring(end + 1);
        }
        goodsTextLines = RichTextParser.parseRich(goods.name, 200, 64, 16);
        // Icons naming the yuanbao gold logo are loaded by path from the UI folder; every other
        // icon goes through GameUtils.loadGoodsAnimation.
        if (goods.icon.indexOf("pge_logo_yuanbao_gold") != -1) {
            goodsIconAnim = new SpritePlayer(
                    resCache.load(new StringBuilder(String.valueOf(AppState.uiPath)).append(goods.icon).append(".anm").toString()));
        } else {
            goodsIconAnim = new SpritePlayer(GameUtils.loadGoodsAnimation(goods.icon));
        }
        goodsIconAnim.play();
        short[] size = {654, 80};
        // An existing button keeps whatever text it already had; only its listener is replaced,
        // here with a ConsignmentStartListener.
        if (actionButton == null) {
            actionButton = new UiButton(AppConfig.getContext().getString(R.string.Consignment_statusStart),
                    "ui_game/bluelight_button3.anm", size);
            listPanel.addChild(actionButton);
        }
        actionButton.setTouchListener(new ConsignmentStartListener(this, slotIndex));
    }

    @Override
    public void drawBase(Graphics g, int rootX, int rootY, AffineTransform transform) {

    }

    /**
     * Draws at the absolute position posX, posY. An occupied slot shows its icon and name, and a
     * listing adds hours, quantity, price, status text and currency logo; an empty slot shows only
     * the add-slot sprite.
     */
    @Override
    public void drawLabel(Graphics g, int posX, int posY, AffineTransform transform) {

        sellButtonAnim.draw(g, posX + 70, posY, null);
        cancelButtonAnim.draw(g, posX + 225, posY, null);
        gridAnim.draw(g, posX, posY + 1, null);
        if (goodsIconAnim != null) {
            goodsIconAnim.draw(g, posX, posY + 1, null);
            g.setColor(0xffffffff);
            g.setTextSize(16.0F);
            // Unlisted goods show width as their stack number. A listing shows saleItem.quantity at
            // the same spot instead.
            if (goods.quantity > 1 && saleItem == null) {
                g.drawText("" + (int) goods.quantity, posX + 60, posY + 60, 40);
            }
            RichTextParser.drawRich(g, goodsTextLines, posX + 80, posY - 15);
            if (saleItem != null) {
                g.drawText(new StringBuilder(String.valueOf(remainingHours)).append(AppConfig.getContext().getString(R.string.Consignment_time)).toString(),
                        posX + 160, posY + 7, 20);
            }
            // The button is a child of the list panel, so the cell's screen position becomes
            // panel-relative: posX 300 with the panel at x 100 puts the button at 300 - 100 + 275
            // = 475.
            actionButton.coords[0] = (short) (posX - listPanel.coords[0] + 275);
            actionButton.coords[1] = (short) (posY - listPanel.coords[1] + 15);
            if (saleItem != null) {
                if (saleItem.quantity > 1) {
                    g.drawText("" + saleItem.quantity, posX + 60, posY + 60, 40);
                }
                if (saleItem.status == 3) {
                    starAnim.draw(g, posX, posY + 1, null);
                }
                g.drawText("" + saleItem.price, posX + 129, posY + 40, 6);
                g.drawText(statusText(saleItem.status), posX + 256, posY + 30, 3);
                // Currency 1 draws the coin logo; any other value draws the yuanbao logo.
                if (saleItem.currency == 1) {
                    coinGoldAnim.draw(g, posX + 80, posY + 30, null);
                } else {
                    yuanbaoGoldAnim.draw(g, posX + 80, posY + 30, null);
                }
            }
        } else {
            addSlotAnim.draw(g, posX - 37, posY - 295, null);
        }
    }

    /**
     * 1 gives Consignment_statusIng, 2 Consignment_statusStop and 3 Consignment_statusOver; other
     * values give an empty string.
     */
    private String statusText(byte status) {
        String string = "";
        switch (status) {
            case 1:
                string = AppConfig.getContext().getString(R.string.Consignment_statusIng);
                break;

            case 2:
                string = AppConfig.getContext().getString(R.string.Consignment_statusStop);
                break;

            case 3:
                string = AppConfig.getContext().getString(R.string.Consignment_statusOver);
                break;
        }
        return string;
    }

    /**
     * A press (event type 1) in the left 70 pixels of an empty slot opens attPageBgWindow and sets
     * slotClicked; any other event clears the flag. It always returns false.
     */
    @Override
    public boolean onTouch(short localX, short localY, int eventType) {
        if (eventType == 1 && localX < 70 && goodsIconAnim == null && saleItem == null) {
            GameController.getInstance().gameScene.attPageBgWindow.show();
            slotClicked = true;
        } else {
            slotClicked = false;
        }
        return false;
    }

    /**
     * Also disposes the shared grid, button, star and currency sprites, which affects every other cell until the
     * set is reloaded.
     */
    @Override
    public void release() {
        // Drops the same per-slot state as clearGoodsState before disposing the shared sprites and
        // this cell's add-slot sprite.
        goods = null;
        if (goodsIconAnim != null) {
            goodsIconAnim.dispose();
            goodsIconAnim = null;
        }
        saleItem = null;
        if (actionButton != null) {
            actionButton.detach();
            actionButton = null;
        }
        if (gridAnim != null) {
            gridAnim.dispose();
            gridAnim = null;
        }
        if (sellButtonAnim != null) {
            sellButtonAnim.dispose();
            sellButtonAnim = null;
        }
        if (cancelButtonAnim != null) {
            cancelButtonAnim.dispose();
            cancelButtonAnim = null;
        }
        if (starAnim != null) {
            starAnim.dispose();
            starAnim = null;
        }
        if (coinGoldAnim != null) {
            coinGoldAnim.dispose();
            coinGoldAnim = null;
        }
        if (yuanbaoGoldAnim != null) {
            yuanbaoGoldAnim.dispose();
            yuanbaoGoldAnim = null;
        }
        if (addSlotAnim != null) {
            addSlotAnim.dispose();
            addSlotAnim = null;
        }
    }

    /**
     * Empties the slot by disposing the icon and detaching the button, so drawLabel falls back to
     * the add-slot sprite; unlike release, it leaves the shared sprites loaded.
     */
    public void clearGoodsState() {
        goods = null;
        if (goodsIconAnim != null) {
            goodsIconAnim.dispose();
            goodsIconAnim = null;
        }
        saleItem = null;
        if (actionButton != null) {
            actionButton.detach();
            actionButton = null;
        }
    }

    /**
     * Advances only the star and add-slot animations; the other sprites are drawn without an
     * update here.
     */
    @Override
    public void load() {
        if (starAnim != null) {
            starAnim.update();
        }
        if (addSlotAnim != null) {
            addSlotAnim.update();
        }
    }

    @Override
    public int compareTo(Object other) {
        return compareOrder((UiComponent) other);
    }

    /**
     * Every cell compares equal to any other component.
     */
    public int compareOrder(UiComponent other) {
        return 0;
    }

    public GoodsEntry getSaleItem() {
        return saleItem;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setActive(boolean active) {

    }
}
