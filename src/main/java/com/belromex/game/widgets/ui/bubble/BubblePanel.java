/*
 * Builds one bubble button per level-0 descriptor and runs the panel's touch, update and paint
 * cycle around them. The constructor orders the descriptors by kind, gives each a grid cell,
 * creates and registers its button, then sets readiness with refreshItem. Only the type-1 touch
 * path picks a cell and raises a close or tip request, and the next onUpdate in state 2 acts on
 * it. selectedIndex, tipIndex and the two request flags are therefore the state shared between
 * input and update. paint reads itemReady to grey buttons and tipIndex to draw the tip under the
 * chosen cell.
 */
package com.belromex.game.widgets.ui.bubble;

import android.content.Context;
import android.util.Log;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.packets.StateManager;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Strip of bubble buttons, one per level-0 descriptor, laid out in rows of 80px cells. A 480px
 * row fits six cells. Ready items run their toolbar action; others show a timed tip.
 */
public class BubblePanel extends MenuGrid {
    public static short panelWidth = 480;
    /**
     * Static and overwritten by each constructor with rows times cellHeight, so the last panel
     * built sets it for every instance.
     */
    public static short panelHeight = 80;
    public UiButton[] itemWidgets = null;
    public SpritePlayer bubbleEffect = null;
    /**
     * Index of the item whose tip is showing, or -1 for none; set from selectedIndex in onUpdate
     * and cleared 2000 ms after lastTipTime.
     */
    private int tipIndex = -1;
    private long lastTipTime;
    /**
     * Level-0 descriptors ordered by kind; list position is the item index used by every per-item
     * array.
     */
    private ArrayList items = null;
    /**
     * Per item, whether its toolbar action may run; items that are not ready are drawn grey and
     * only raise a tip.
     */
    private boolean[] itemReady = null;
    /**
     * Set by markClicked and consumed, like tipRequested, on the next onUpdate in state 2.
     */
    private boolean closeRequested;
    private boolean tipRequested;
    /**
     * Set when refreshItem finds an item ready outside novice state; the constructor clears it
     * after the first refresh.
     */
    public boolean[] itemNotified = null;
    
    public BubblePanel( String name,  short[] col,  short[] row,  byte cols,  int width,  int height) {
        super(name, col, row, cols, width, height);
        this.cellPositions = null;
        this.labelIds = null;
        this.itemReady = null;
        this.itemNotified = null;
        
        this.originX = 0;
        this.originY = 0;
        this.rowGap = 0;
        this.colGap = 0;

        this.cellWidth = 80;

        this.cellHeight = 80;
        
        byte initialHOffset = this.originX;
        byte initialVOffset = this.originY;
        // 获取关卡描述配置
        ArrayList levels = BinDataManager.getInstance().levels;
        this.items = new ArrayList();
        Iterator iter = levels.iterator();
        // 筛选出 level 为 0 的描述对象，
        // 并按 kind 从小到大的顺序存入 this.items 列表中
        while (iter.hasNext()) {
            // Example: kinds arriving as 2, 0, 1 give [2] (appended, no larger kind), then [0, 2]
            // (0 is below size 1, so it goes in at 0), then [0, 1, 2] (1 is below size 2, so it
            // goes in at 1).
            Descriptor desc = (Descriptor) iter.next();
            if (desc.level != 0) {
                continue;
            }
            // 获取 items 列表的当前大小，用于后续判断插入位置
            int listSize1 = this.items.size();
            // 检查当前 desc 对象的 kind 值是否大于等于 items 列表的大小
            if (desc.kind >= listSize1) {
                // 以下循环用于找到合适的插入位置，以保持列表按 kind 从小到大有序
                for (int i1 = 0; i1 < listSize1; i1++) {
                    // 跳出循环后，找到的合适插入位置为 i1
                    Descriptor tmp2 =(Descriptor)this.items.get(i1);
                    // The strict comparison puts a kind equal to an existing one after it.
                    if (desc.kind < tmp2.kind) {
                        this.items.add(i1, desc);
                        break;
                    }
                }
                // 检查列表大小是否发生变化，若未变化则将对象添加到列表末尾
                if (this.items.size() == listSize1) {
                    this.items.add(desc);
                }
            } else {
                // 如果条件不满足，则直接将 desc 对象添加到列表的 desc.kind 位置
                this.items.add(desc.kind, desc);
            }
        }

        // One x,y pair per item, filled below in row-major order.
        this.cellPositions =new short[this.items.size()][2];
        
        int itemCount = this.items.size();
        // A row holds as many cells as the panel's width; the rest wrap into rows below it.
        int perRow = BubblePanel.panelWidth / this.cellWidth;
        // Ceiling division of items by perRow; 7 items at 6 per row give (7+5)/6 = 2 rows, so 160
        // px, and no items give 0.
        BubblePanel.panelHeight = (short) (this.cellHeight * ((itemCount + perRow - 1) / perRow));
        // It slides down from above the top edge (show) and back up (onIdle).
        this.orientation = 1;
        for (int i2 = 0; i2 < itemCount; i2++) {
            // The column is i2 % perRow and the row is i2 / perRow, so item 7 lands at x = 80, y =
            // 80.
            this.cellPositions[i2][0] = (short) ((this.cellWidth + this.colGap) * (i2 % perRow) + initialHOffset);
            this.cellPositions[i2][1] = (short) ((this.cellHeight + this.rowGap) * (i2 / perRow) + initialVOffset);
        }
        this.itemWidgets = new UiButton[itemCount];
        this.itemReady = new boolean[itemCount];
        this.itemNotified = new boolean[itemCount];
        
        for (int i3 = 0; i3 < itemCount; i3++) {
            Descriptor desc1 =(Descriptor)this.items.get(i3);
            // loadBubble stores the button and reads the cell at the descriptor's kind, so each
            // kind is expected to equal its position in items.
            this.loadBubble(desc1.kind, ToolbarController.getButtonIconName(desc1.text));
        }

        for (int i4 = 0; i4 < itemCount; i4++) {
            this.refreshItem(i4);
            // Cleared after refreshItem, so items already ready when the panel is built are not
            // marked as notified; only later refreshes set it.
            this.itemNotified[i4] = false;
        }

        this.bubbleEffect = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/gnan_qipao.anm"));
        this.bubbleEffect.setSequence(1);
    }

    public void loadBubble(int descriptorIndex, String animName) {
        short[] cellPos = new short[] {this.cellPositions[descriptorIndex][0], this.cellPositions[descriptorIndex][1]};
        
        try {
            this.itemWidgets[descriptorIndex] = new UiButton("", "ui_game/" + animName + ".anm",
                    cellPos);
        } catch (Throwable ex) {
            // On failure the slot stays null; update, paint, release and both touch paths skip
            // null buttons, so the panel runs without it.
            Log.w("BubblePanel", "Failed to load bubble " + animName, ex);
            return;
        }
        this.itemWidgets[descriptorIndex].setTouchListener(new BubbleListener(this));
        WidgetManager.getInstance().registerWidget(this.itemWidgets[descriptorIndex]);
    }

	/**
	 * Routes by touch type: type 2 only hit-tests the panel, type 0 forwards to the button under
	 * the point, and type 1 selects that button and queues its action; a hidden panel or any other
	 * type returns false.
	 */
	@Override
	protected boolean onChildTouch( short x,  short y,  int type) {
        boolean result = false;
        if (!this.visible)
            return result;

        if (type == 2)
            result = this.selectCell(x, y, 2);
        else if (type == 0)
            result = this.activateCell(x, y, 0);
        else if ( type  == 1)
            result = markClicked(x, y, 1);

        return result;
    }

    /**
     * Buttons animate and queued requests run only in state 2; states 0 and 1 do no more than
     * super.onUpdate.
     */
    @Override
    protected void onUpdate() {
        if (!this.visible)
            return;

        super.onUpdate();

        switch (this.state) {
            case 0:
            case 1:
                break;
            case 2:
                for (int itemCount = this.itemWidgets.length, itemIndex = 0; itemIndex < itemCount; ++itemIndex)
                    if (this.itemWidgets[itemIndex] != null)
                        this.itemWidgets[itemIndex].update();

                if (this.tipIndex != -1) {
                    long currentTime = System.currentTimeMillis();
                    // The tip clears once more than 2000 ms have passed since it started; the
                    // effect still plays on the frame it clears.
                    if (currentTime - this.lastTipTime > 2000L) {
                        this.tipIndex = -1;
                    }
                    this.bubbleEffect.play();
                }

                if (this.closeRequested) {
                    // The descriptor text picks the toolbar action; when onButtonClicked returns
                    // true, both this panel and the scene's action panel go idle, otherwise the
                    // panel stays open.
                    if (ToolbarController.onButtonClicked(((Descriptor) this.items
                            .get(this.selectedIndex)).text)) {
                        this.onIdle();
                        this.scene.actionPanel.onIdle();
                    }
                    // Cleared either way, so one click runs the action at most once.
                    this.closeRequested = false;
                }
                if (this.tipRequested) {
                    // A new click on an item that is not ready moves the tip to it and restarts
                    // the 2000 ms window.
                    this.tipIndex = this.selectedIndex;
                    this.lastTipTime = System.currentTimeMillis();
                    this.tipRequested = false;
                }
                break;
        }
    }

    @Override
    public void paint( Graphics graphics) {
        if (!this.visible)
            return;

        Context ctx = AppConfig.getContext();
        
        // Holds what writeGrayColor returns so it can be written back after the grey draw, leaving
        // the sprite as it was before painting.
        int lastGray = -1;
        int itemCount = this.itemWidgets.length;
        for (int itemIndex1 = 0; itemIndex1 < itemCount; ++itemIndex1) {
            UiButton item = this.itemWidgets[itemIndex1];
            if (item == null)
                continue;
            // 未就绪的按钮以灰色绘制，绘制后恢复
            if (!this.itemReady[itemIndex1]) {
                lastGray = GameUtils.writeGrayColor(item.getAnimation().getSprite());
            }

            // Drawn at the panel's coords; the cell offset was given to each button when it was
            // built.
            item.paintAt(graphics, this.coords[0], this.coords[1], null);
            
            if (!this.itemReady[itemIndex1]) {
                GameUtils.writeInt(item.getAnimation().getSprite(), lastGray);
            }
        }

        if (this.tipIndex != -1) {
            graphics.setColor(-1);
            StringBuffer sb = new StringBuffer();
            // The tip anchors at the bottom-centre of the cell: with the panel at 0,0 and tipIndex
            // 7, textX = 80 + 40 = 120 and textY = 80 + 80 = 160, with the text 27 px lower at
            // 187.
            int textX = this.coords[0] + this.cellPositions[this.tipIndex][0] + (this.cellWidth >> 1);
            int textY = this.coords[1] + this.cellPositions[this.tipIndex][1] + this.cellHeight;
            this.bubbleEffect.draw(graphics, textX, textY, null);

            // The tip text is the descriptor's state value followed by two resource strings.
            sb.append(((Descriptor)(this.items.get(this.tipIndex))).state)
                    .append(ctx.getString(R.string.Potential_lel))
                    .append(ctx.getString(R.string.room_wait_use));

            graphics.drawText(sb.toString(), textX, textY + 25 + 2, 3);
            sb.setLength(0);
        }
    }

    @Override
    protected void onRelease() {
        // Each field is null-checked and then nulled, so a second onRelease does nothing.
        if (this.itemWidgets != null) {
            for (UiButton item : this.itemWidgets) {
                if (item != null)
                    item.detach();
            }
            this.itemWidgets = null;
        }

        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }

        if (this.bubbleEffect != null) {
            this.bubbleEffect.dispose();
            this.bubbleEffect = null;
        }
    }

    @Override
    protected boolean selectCell( short x,  short y,  int type) {
        boolean result = false;
        // Hit-test only: the touch is claimed while the panel is stationary, in state 2 and under
        // the point, and no button is touched.
        if (this.speed == 0 && this.state == 2 && this.containsPoint(x, y)) {
            result = true;
        }
        return result;
    }

    @Override
    protected boolean activateCell( short x,  short y,  int type) {
        if (this.speed != 0 || this.state != 2 || !this.containsPoint(x, y))
            return false;

        // cellAt works in panel-local coordinates, so the touch is shifted by the panel's position
        // first.
        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);
        byte cellIndex = this.cellAt(localX, localY);

        if (cellIndex >= 0 && cellIndex < this.itemWidgets.length && this.itemWidgets[cellIndex] != null) {
            this.itemWidgets[cellIndex].onInput(localX, localY, type);
        }

        // Returns true for any point inside the panel, even one between cells, so the touch is
        // consumed.
        return true;
    }

    private boolean markClicked( short x,  short y,  int type) {
        if (this.speed != 0 || this.state != 2 || !this.containsPoint(x, y))
            return false;

        short localX = (short) (x - this.coords[0]);
        short localY = (short) (y - this.coords[1]);

        byte cellIndex = this.cellAt(localX, localY);
        if (cellIndex >= 0 && cellIndex < this.itemWidgets.length && this.itemWidgets[cellIndex] != null) {
            // Only records the choice; the toolbar action or the tip is carried out by the next
            // onUpdate.
            this.selectedIndex = cellIndex;
            if (this.itemReady[this.selectedIndex]) {
                this.closeRequested = true;
            } else {
                this.tipRequested = true;
            }
            this.itemWidgets[this.selectedIndex].onInput(localX, localY, type);
        }

        return true;
    }

    @Override
    public void show( int targetX) {
        // Starts one full panel height above the top edge, so two rows start at y = -160.
        this.coords[1] = (short) -BubblePanel.panelHeight;
        super.show(targetX);
        this.speed = 25;
    }

    @Override
    public void hide( int yOffset) {
        // Does nothing unless the panel is visible and in state 2, the same state that gates touch
        // and update; hiding moves at 15, showing at 25.
        if (this.visible && this.state == 2) {
            super.hide(yOffset);
            this.speed = 15;
        }
    }

    @Override
    public void onEnable() {
        this.show(0);
        this.setSelected(true);
        
        // Main menu slots are refreshed on both enable and idle when a main menu exists.
        if(scene.mainMenu != null)
        	scene.mainMenu.refreshSlots();
    }

    @Override
    public void onIdle() {
        this.hide(-BubblePanel.panelHeight);
        
        if(scene.mainMenu != null)
        	scene.mainMenu.refreshSlots();
    }

    @Override
    public boolean containsPoint( short x,  short y) {
        // Bounds are inclusive and use the static size, so a panel at x = 0 accepts x from 0 to
        // 480, even where a short last row has no button.
        return x >= this.coords[0] && x <= this.coords[0] + BubblePanel.panelWidth && y >= this.coords[1]
                && y <= this.coords[1] + BubblePanel.panelHeight;
    }

    public void refreshItem( int itemIndex) {
        // In novice state every item is forced not ready; otherwise this method only ever sets
        // readiness to true and never clears it.
        if (!StateManager.getInstance().isNoviceState()) {
        if (isItemReady(itemIndex)) {
            // 通知
            this.itemNotified[itemIndex] = true;
            this.itemReady[itemIndex] = true;
        }
        } else {
            this.itemReady[itemIndex] = false;
        }
    }

    public boolean hasReadyItem() {
        boolean hasReady = false;
        // Stops at the first ready item and changes neither itemReady nor itemNotified; zero items
        // give false.
        int itemCount = this.itemWidgets.length;
        int itemIndex = 0;

        while (itemIndex < itemCount) {
            if (isItemReady(itemIndex)) {
                hasReady = true;
                break;
            }

            ++itemIndex;
        }

        return hasReady;
    }
    
    private boolean isItemReady( int itemIndex) {
        // Passes the item's current itemReady flag along with its descriptor, so readiness can
        // depend on its own last result.
        return ToolbarController.isUnlocked(this.itemReady[itemIndex], (Descriptor) this.items
                .get(itemIndex));
    }
}
