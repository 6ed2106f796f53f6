/*
 * Implements a list widget that scrolls along one axis (orientation 0 is horizontal, any other
 * value is vertical) and lays out one or more items per line; a highlighted TextLabel adds one
 * extra row for each of its sub-items. Each frame, update() advances any fling, clamps the scroll
 * position, works out the window of visible rows and loads the items in it; paintAt() then draws
 * only rows inside that window, followed by arrows, text, scroll bar and child widgets. Input goes
 * first to the child widget container and otherwise to a touch state machine that turns gestures
 * into taps (selection), drags (scrollX/scrollY) or flings (scrollSpeed, decayed by update()).
 * setLayout must run after the orientation and cell size are set, as both constructors do.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.FrameTimer;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collections;

public class AList extends Widget {

    /**
     * States of one gesture: REST when idle, DOWN after a start inside the bounds, TAP only while
     * selectAt runs, SCROLL once movement passes 16 px, and FLING after a fast release while
     * update() keeps moving the content.
     */
    enum TouchMode {
        TOUCH_MODE_REST,
        TOUCH_MODE_DOWN,
        TOUCH_MODE_TAP,
        TOUCH_MODE_SCROLL,
        TOUCH_MODE_FLING
    }

    /**
     * Last sampled pointer position, not the first one: each applied drag step resets it, so the
     * next delta is incremental. A value of -1 means no gesture is being tracked.
     */
    private int touchStartX;
    private int touchStartY;
    /**
     * Set to -1 together with the position, otherwise the wall-clock time passed to
     * VelocityTracker with that sample.
     */
    private long touchStartTime;

    /* 可垂直或水平滚动的列表组件。 */
    private boolean drawBackground;
    private boolean atStart;
    private boolean atEnd;
    private SpritePlayer headerView;
    private int headerOffset;
    private Sprite decorationView;
    private SpritePlayer nextArrow;
    private SpritePlayer prevArrow;
    private boolean hasPrevButton;
    private boolean hasNextButton;
    private boolean scrollDisabled;
    /**
     * First row index of the visible window, counted in lines and including expanded sub-rows;
     * update() recomputes it every frame.
     */
    public int firstVisibleRow;
    /**
     * Despite the name, this holds the exclusive end row of the visible window, not a count: for
     * example, first row 1 with 3 visible rows and a partly scrolled cell gives 1 + 3 + 1 = 5.
     */
    public int visibleRowCount;
    public UiButton prevButton;
    public UiButton nextButton;
    /**
     * Index 0 and 1 are offsets from coords used by isInsideBounds and drawText and stay 0 here;
     * index 2 is the pixel width and index 3 the pixel height of the visible area, filled by
     * setLayout.
     */
    private short[] sizes;
    /**
     * Number of lines the items fill (items divided by itemsPerLine, rounded up); paintAt iterates
     * exactly this many lines.
     */
    private int pageCount;
    private short cellHeight;
    private short cellWidth;
    private String text;
    private Image image;
    private float imageScaleX;
    private float imageScaleY;
    private boolean showText;
    /**
     * Absolute screen position of the content origin. It starts equal to coords, and coords minus
     * scroll is the scrolled distance, kept in the range 0 to the maximum offset.
     */
    private int scrollX;
    private int scrollY;
    /**
     * Pixels added to scrollX or scrollY per update() while flinging; its sign follows the release
     * velocity and it decays by 2 each frame.
     */
    private int scrollSpeed;
    private int fontSize = 16;
    public int itemSpacing;
    /**
     * 0 scrolls horizontally; any other value takes the vertical branches throughout the class.
     */
    private byte orientation = 1;
    /**
     * Raw list of UiComponent items in display order; only top-level items live here, while
     * sub-rows come from TextLabel.items.
     */
    private ArrayList items = new ArrayList();
    /**
     * Number of rows (lines) visible at once along the scroll axis.
     */
    private short visibleLength = 1;
    /**
     * Number of items placed side by side in one line; with 1, expanded TextLabel sub-rows are
     * drawn and counted for selection.
     */
    private short itemsPerLine = 1;
    /**
     * Item index most recently selected by a tap, or -1; selectAt writes the same value to
     * focusIndex and pendingIndex.
     */
    private int hoverIndex = -1;
    /**
     * Selection waiting to be consumed through takePendingIndex, which hands it out once and
     * resets it to -1.
     */
    private int pendingIndex = -1;
    /**
     * Item index that paintAt draws with the selection frame and marks active.
     */
    private int focusIndex = -1;
    /**
     * Sub-row index inside the focused, expanded TextLabel, or -1 when a top-level row is focused.
     */
    private int focusSubIndex = -1;
    private int backgroundColor = -16777216;
    private boolean showDividers = false;
    private boolean showSelection = true;
    /**
     * Holds the prev/next buttons and any other children. Their positions are relative to the list
     * origin, both for input translation and for drawing.
     */
    private WidgetList childContainer = new WidgetList();   // 子组件列表
    private boolean scrollable = true;
    /**
     * True only while a gesture that began inside the bounds is in progress; release and move
     * actions are ignored when it is false.
     */
    private boolean touchActive = false;
    private TouchMode touchMode = TouchMode.TOUCH_MODE_REST;
    private boolean touchEnabled = true;

    /**
     * 创建一个指定水平/垂直方向的列表
     *
     * @param orientation   指定可滚动的方向：0-水平，1-垂直
     * @param x             左上角的水平坐标
     * @param y             左上角的垂直坐标
     * @param width         每个选项（Cell）组件的宽度（像素）
     * @param height        每个选项（Cell）组件的高度（像素）
     * @param itemsPerPage  屏幕上的最多可见选项（Cell）数量
     */
    public AList(byte orientation, int x, int y, short width, short height, byte itemsPerPage) {
        // The order matters: setVisibleSpan uses orientation and both cell sizes to compute sizes,
        // so those are set before it.
        this.setOrientation(orientation);
        this.setOrigin(x, y);
        this.setCellWidth(width);
        this.setCellHeight(height);
        this.setVisibleSpan((short) itemsPerPage);
    }

    /**
     * 创建一个指定水平/垂直方向的列表
     *
     * @param orientation   指定可滚动的方向：0-水平，1-垂直
     * @param x             左上角的水平坐标
     * @param y             左上角的垂直坐标
     * @param width         每个选项（Item）组件的宽度（像素）
     * @param height        每个选项（Item）行的高度（像素）
     * @param rows          屏幕上的最多可见行数
     * @param columns       每一选项（Item）行中放置选项（Cell）的个数
     */
    public AList(byte orientation, int x, int y, short width, short height, byte rows, byte columns) {
        // Same order as the single-column constructor; setLayout needs orientation and cell sizes
        // already in place.
        this.setOrientation(orientation);
        this.setOrigin(x, y);
        this.setCellWidth(width);
        this.setCellHeight(height);
        this.setLayout(rows, columns);
    }

    /**
     * Moving the origin also resets scrollX and scrollY to it, so any current scroll offset is
     * dropped to zero.
     */
    public void setOrigin(int x, int y) {
        if(this.coords == null) {
            this.coords = new short[2];
        }
        this.coords[0] = (short) x;
        this.coords[1] = (short) y;
        this.scrollX = x;
        this.scrollY = y;
    }

    /**
     * A load failure is swallowed and leaves image as it was, possibly null or a previously loaded
     * image.
     */
    public void loadImage(String fileName) {
        try {
            this.image = AppConfig.getResCache().loadTexture(AppState.getResLocation() + "img/" + fileName);
        } catch (Exception e) {
        }

        if(this.image != null) {
            // Scale factors stretch the image to exactly one cell, for example a 50x20 image in a
            // 100x40 cell gives 2.0 and 2.0; drawSelection uses them. Cell size must be set before
            // calling this.
            this.imageScaleX = (float) this.cellWidth / (float) this.image.getWidth();
            this.imageScaleY = (float) this.cellHeight / (float) this.image.getHeight();
        }
    }

    public void setOrientation(byte orientation) {
        this.orientation = orientation;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setDrawBackground(boolean value) {
        this.drawBackground = value;
    }

    public final void setVisibleSpan(short itemsPerPage) {
        this.setLayout(itemsPerPage, (short) 1);
    }

    /**
     * Computes the visible area from the current orientation and cell size. For example, vertical
     * with 100x40 cells, 3 rows and 2 columns gives 200x120; horizontal with 3 rows gives 300x40.
     * Later calls to setCellWidth, setCellHeight or setOrientation leave sizes stale until this
     * runs again.
     */
    public void setLayout(short rows, short columns) {
        this.visibleLength = rows;
        this.itemsPerLine = columns;
        if(this.sizes == null) {
            // Allocated once; index 0 and 1 stay 0, which makes the bounds start exactly at
            // coords.
            this.sizes = new short[4];
        }

        if(this.orientation == 0) {
            this.sizes[2] = (short) (this.cellWidth * rows);
            this.sizes[3] = this.cellHeight;
        } else {
            this.sizes[2] = (short) (this.cellWidth * columns);
            this.sizes[3] = (short) (this.cellHeight * rows);
        }

    }

    public short getCellHeight() {
        return this.cellHeight;
    }

    public void setCellHeight(short height) {
        this.cellHeight = height;
    }

    public short getCellWidth() {
        return this.cellWidth;
    }

    public void setCellWidth(short width) {
        this.cellWidth = width;
    }

    /**
     * Hands out the last tapped index once; a second call returns -1 until another tap happens.
     */
    public int takePendingIndex() {
        int index = this.pendingIndex;
        this.pendingIndex = -1;
        return index;
    }

    public int getHoverIndex() {
        return this.hoverIndex;
    }

    public void setHoverIndex(int hoverIndex) {
        this.hoverIndex = hoverIndex;
    }

    public int getFocusSubIndex() {
        return this.focusSubIndex;
    }

    public void setFocusSubIndex(int index) {
        this.focusSubIndex = index;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    public void setScrollable(boolean value) {
        this.scrollable = value;
    }

    @Override
    public boolean onInput(short x, short y, int action) {
        // Stays true when a child widget consumes the event, because only the list's own handling
        // can change it.
        boolean handled = true;
        /**
         * 子控件优先处理该事件；若子控件未处理，则由列表自身处理。
         */
        if(!this.childContainer.onInput(
                (short)(x - this.coords[0]),
                (short)(y - this.coords[1]),
                action)){
            // When the list itself declines the event, the touch state is cleared, which also
            // stops a fling.
            if(!(handled = this.handleTouch(action, x, y))) {
                this.resetTouch();
            }
        }
        return handled;
    }

    private boolean handleTouch(int action, short x, short y) {
        // Counts rows the same way as countItems, one per item plus the sub-items of each
        // highlighted TextLabel, but without dividing by itemsPerLine.
        int rowCount = 0;
        boolean canScroll = false;

        for(UiComponent item : (ArrayList<UiComponent>) this.items) {
            ++rowCount;
            if(item instanceof TextLabel) {
                TextLabel label = (TextLabel) item;
                if(label.highlighted) {
                    rowCount = label.items.size() + rowCount;
                }
            }
        }

        // Scrolling is possible only when the rows exceed the visible cells; for example, 3 items
        // with one expanded label of 2 sub-items give 5 rows, more than 4 visible rows of 1
        // column.
        if(rowCount > this.visibleLength * this.itemsPerLine) {
            canScroll = true;
        }

        switch(action) {
            // Action 0 starts a gesture, and only when it lands inside the bounds; outside it
            // clears touchActive and reports the event as unhandled.
            case 0:
                if(this.isInsideBounds(x, y)) {
                    this.touchActive = true;
                    if(this.touchMode != TouchMode.TOUCH_MODE_FLING) {
                        this.touchMode = TouchMode.TOUCH_MODE_DOWN;
                    } else {
                        this.resetTouch();
                        this.touchMode = TouchMode.TOUCH_MODE_SCROLL;
                    }

                    // The start point and velocity samples are recorded only when scrolling is
                    // possible; the move branch returns early otherwise, so stale start values are
                    // never used.
                    if(canScroll) {
                        VelocityTracker.clear();
                        this.setTouchStart(x, y);
                    }
                } else {
                    this.touchActive = false;
                    return false;
                }
                break;
            // Action 1 ends the gesture: a press that never moved becomes a tap, while a drag
            // either turns into a fling or stops.
            case 1:
                if(this.touchActive) {
                    switch(this.touchMode) {
                        case TOUCH_MODE_REST:
                            return false;
                        case TOUCH_MODE_DOWN:
                            this.touchMode = TouchMode.TOUCH_MODE_TAP;
                            // handleTouch passes its own action value, 1 here, so selectAt's
                            // label-expanding branch applies to taps.
                            this.selectAt(action, x, y);
                            this.touchMode = TouchMode.TOUCH_MODE_REST;
                            break;
                        case TOUCH_MODE_SCROLL:
                            // Velocity is taken from the samples that setTouchStart added during
                            // the drag; only the component along the scroll axis becomes
                            // scrollSpeed.
                            VelocityTracker.computeVelocity(FrameTimer.velocityUnits, 150.0F);
                            switch(this.orientation) {
                                case 0:
                                    this.scrollSpeed = VelocityTracker.getVelocityX();
                                    break;
                                case 1:
                                    this.scrollSpeed = VelocityTracker.getVelocityY();
                                    break;
                                default:
                                    break;
                            }

                            // Releases faster than 50 keep scrollSpeed for update() to apply frame
                            // by frame; slower ones stop at once.
                            if(Math.abs(this.scrollSpeed) > 50) {
                                this.touchMode = TouchMode.TOUCH_MODE_FLING;
                                break;
                            }

                            this.resetTouch();
                            break;
                        default:
                            break;
                    }
                } else {
                    return false;
                }
                break;
            // Action 2 tracks movement. It is consumed without moving when scrolling is disabled
            // or everything fits on screen.
            case 2:
                if(this.touchActive) {
                    if(this.scrollDisabled) {
                        return true;
                    }

                    if(!canScroll) {
                        return true;
                    }

                    int deltaX = x - this.touchStartX;
                    int deltaY = y - this.touchStartY;
                    switch(this.touchMode) {
                        case TOUCH_MODE_DOWN:
                            // Movement of more than 16 px on either axis turns a press into a
                            // drag; below that it can still become a tap.
                            if(Math.abs(deltaX) > 16 || Math.abs(deltaY) > 16) {
                                this.touchMode = TouchMode.TOUCH_MODE_SCROLL;
                            }
                            break;
                        case TOUCH_MODE_SCROLL:
                            int offset;
                            int overflow;
                            int maxOffset;
                            switch(this.orientation) {
                                case 0:
                                    if(deltaX != 0) {
                                        // Content follows the pointer: moving right raises
                                        // scrollX, which lowers the offset coords minus scrollX.
                                        this.scrollX = deltaX + this.scrollX;
                                        offset = this.coords[0] - this.scrollX;
                                        // Horizontal travel is counted in top-level items only.
                                        // For example, 8 items, 5 visible and 60 px cells give a
                                        // maximum offset of 180, so scrollX stays between coords -
                                        // 180 and coords.
                                        maxOffset = (this.items.size() - this.visibleLength) * this.cellWidth;
                                        if(offset > maxOffset) {
                                            this.scrollX = this.coords[0] - maxOffset;
                                        } else if(offset < 0) {
                                            this.scrollX = this.coords[0];
                                        }

                                        // Resetting the start after each applied step makes the
                                        // next delta relative to this point and adds a velocity
                                        // sample.
                                        this.setTouchStart(x, y);
                                    }
                                    break;
                                case 1:
                                    if(deltaY != 0) {
                                        this.scrollY += deltaY;
                                        offset = this.coords[1] - this.scrollY;
                                        // Lines beyond the visible ones, rounded up. For example,
                                        // 7 items, 2 visible rows and 3 per line give overflow 1,
                                        // hence 1 extra line, times cellHeight.
                                        overflow = this.items.size() - this.visibleLength * this.itemsPerLine;
                                        maxOffset = overflow / this.itemsPerLine;
                                        if(overflow % this.itemsPerLine != 0) {
                                            ++maxOffset;
                                        }

                                        maxOffset *= this.cellHeight;
                                        // With a single column, the limit instead uses rowCount,
                                        // so expanded sub-rows extend the scroll range.
                                        if(this.itemsPerLine == 1) {
                                            maxOffset = (rowCount - this.visibleLength) * this.cellHeight;
                                        }

                                        if(offset > maxOffset) {
                                            this.scrollY = this.coords[1] - maxOffset;
                                        } else if(offset < 0) {
                                            this.scrollY = this.coords[1];
                                        }

                                        this.setTouchStart(x, y);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    return false;
                }
                break;
            // Action 3 abandons the gesture and any fling.
            case 3:
                this.resetTouch();
                break;
            default:
                break;
        }

        // Every other path reaches here, so actions other than 0 to 3 are reported as handled.
        return true;
    }

    /**
     * Clears the start point with the -1 sentinel, stops any fling and returns to REST;
     * touchActive is left unchanged.
     */
    private void resetTouch() {
        this.setTouchStart(-1, -1);
        this.scrollSpeed = 0;
        this.touchMode = TouchMode.TOUCH_MODE_REST;
    }

    /**
     * Both edges are inclusive, so the hit area is one pixel wider and taller than sizes. Values
     * are cast to short, which assumes on-screen coordinates.
     */
    public boolean isInsideBounds(short x, short y) {
        short left = (short) (this.sizes[0] + this.coords[0]);
        short top = (short) (this.sizes[1] + this.coords[1]);
        short right = (short) (this.sizes[2] + this.coords[0]);
        short bottom = (short) (this.sizes[3] + this.coords[1]);
        return x >= left && y >= top && x <= right && y <= bottom;
    }

    /**
     * Puts the content back at the list origin; it does nothing after onDetach has cleared coords.
     */
    public void resetScrollPosition() {
        if(this.coords != null) {
            this.scrollX = this.coords[0];
            this.scrollY = this.coords[1];
        }
    }

    private void updatePageCount() {
        // Ceiling division, for example 7 items with 3 per line give 2 + 1 = 3 lines; itemsPerLine
        // must not be 0.
        this.pageCount = this.items.size() / this.itemsPerLine;
        this.pageCount += this.items.size() % this.itemsPerLine == 0 ? 0 : 1;
    }

    private void updateArrows() {
        if(this.prevButton != null) {
            // The prev button shows only while both the atStart flag and hasPrevButton are set.
            this.prevButton.setVisible(this.isAtStart() && this.hasPrevButton);
        }

        if(this.nextButton != null) {
            // The next button shows only when both isAtEnd() and hasNextButton are true.
            this.nextButton.setVisible(!this.isAtEnd() || !this.hasNextButton ? false : true);
        }

        if(this.childContainer == null){
            Logger.log("", this.getClass().getSimpleName());
        } else{
            this.childContainer.update();
        }
    }

    @Override
    public void update() {
        // Refreshed first so paintAt iterates over the current number of lines.
        this.updatePageCount();
        // Arrow sprites are advanced here each frame so their animation runs while they are drawn
        // in paintAt.
        if(this.nextArrow != null) {
            this.nextArrow.update();
        }
        if(this.prevArrow != null) {
            this.prevArrow.update();
        }
        if(!this.items.isEmpty()) {
            int totalRows = this.countItems();
            // When every row fits, the window covers all rows, the scroll offset is not applied,
            // and every item is loaded.
            if(totalRows <= this.visibleLength) {
                this.firstVisibleRow = 0;
                this.visibleRowCount = totalRows;

                for(int row = 0; row < this.visibleRowCount; ++row) {
                    for(int column = 0; column < this.itemsPerLine; ++column) {
                        int index = this.itemsPerLine * row + column;
                        if(index < this.items.size()) {
                            ((UiComponent) this.items.get(index)).load();
                        }
                    }
                }

                this.setAtEnd(true);
                this.setAtStart(true);
                this.updateArrows();
            } else {
                // Fling step. For example, speed 7 moves 7 px, then 5, then 3; after that the
                // speed is 1 and the fling stops, 15 px in all.
                if(this.scrollSpeed != 0) {
                    if(this.orientation == 0) {
                        this.scrollX += this.scrollSpeed;
                    } else {
                        this.scrollY += this.scrollSpeed;
                    }

                    if(this.scrollSpeed > 0) {
                        this.scrollSpeed -= 2;
                    } else {
                        this.scrollSpeed += 2;
                    }

                    int offsetX = this.coords[0] - this.scrollX;
                    int offsetY = this.coords[1] - this.scrollY;
                    int overflow;
                    int maxOffset;
                    if(this.orientation == 0) {
                        maxOffset = (this.items.size() - this.visibleLength) * this.cellWidth;
                        // Running past either limit ends the fling and pins the content to that
                        // limit, using the same bounds as dragging.
                        if(offsetX > maxOffset) {
                            this.resetTouch();
                            this.scrollX = this.coords[0] - maxOffset;
                        } else if(offsetX < 0) {
                            this.resetTouch();
                            this.scrollX = this.coords[0];
                        }
                    } else {
                        overflow = this.items.size() - this.visibleLength * this.itemsPerLine;
                        maxOffset = overflow / this.itemsPerLine;
                        int lines = (overflow % this.itemsPerLine == 0 ? 0 : 1) + maxOffset;
                        maxOffset = lines * this.cellHeight;
                        if(this.itemsPerLine == 1) {
                            // For a single column the limit counts expanded sub-rows, matching the
                            // drag clamp in handleTouch.
                            maxOffset = (totalRows - this.visibleLength) * this.cellHeight;
                        }

                        if(offsetY > maxOffset) {
                            this.resetTouch();
                            this.scrollY = this.coords[1] - maxOffset;
                        } else if(offsetY < 0) {
                            this.resetTouch();
                            this.scrollY = this.coords[1];
                        }
                    }

                    // Once decay reaches -1, 0 or 1, the fling is over and the state returns to
                    // REST.
                    if(Math.abs(this.scrollSpeed) <= 1) {
                        this.resetTouch();
                    }
                }

                int offsetX = this.coords[0] - this.scrollX;
                int offsetY = this.coords[1] - this.scrollY;
                if(this.orientation == 0) {
                    // Visible window in rows. For example, offset 70 with 50 px cells gives first
                    // row 1 and end 1 + visibleLength, plus 1 more because row 1 is only partly
                    // shown.
                    this.firstVisibleRow = offsetX / this.cellWidth;
                    this.visibleRowCount = this.firstVisibleRow + this.visibleLength;
                    if(offsetX % this.cellWidth != 0) {
                        ++this.visibleRowCount;
                    }
                } else {
                    this.firstVisibleRow = offsetY / this.cellHeight;
                    this.visibleRowCount = this.firstVisibleRow + this.visibleLength;
                    if(offsetY % this.cellHeight != 0) {
                        ++this.visibleRowCount;
                    }
                }

                // Only items in the visible window are loaded; with several per line each row
                // covers itemsPerLine consecutive indices, and the index check skips gaps in the
                // last line.
                for(int row = this.firstVisibleRow; row < this.visibleRowCount; ++row) {
                    for(int column = 0; column < this.itemsPerLine; ++column) {
                        int index = this.itemsPerLine * row + column;
                        if(index < this.items.size()) {
                            ((UiComponent) this.items.get(index)).load();
                        }
                    }
                }

                this.setAtStart(this.firstVisibleRow + this.visibleLength >= totalRows);
                this.setAtEnd(this.firstVisibleRow == 0 ? true : false);
                this.updateArrows();
            }
        } else {
            // With no items the window is empty; this branch does not call updateArrows, so the
            // buttons keep their previous visibility.
            this.firstVisibleRow = 0;
            this.visibleRowCount = 0;
            this.setAtEnd(true);
            this.setAtStart(true);
        }

    }

    /**
     * 绘制可水平或垂直滚动的列表。
     *
     * @param graphics  画笔对象
     * @param offsetX   绘制的水平偏移量
     * @param offsetY   绘制的垂直偏移量
     * @param anchor    绘制使用的变换
     */
    @Override
    public void paintAt(Graphics graphics, short offsetX, short offsetY, AffineTransform anchor) {
        // Total rows including sub-rows, used below to decide whether the next arrow is needed.
        int totalRows = this.countItems();
        int left = this.coords[0] + offsetX;
        int top = this.coords[1] + offsetY;
        this.drawItemBackground(graphics, left, top);
        if(this.decorationView != null) {
            left = this.coords[0] + offsetX;
            top = this.coords[1] + offsetY;
            this.decorationView.drawElements(graphics, left + 105, top - 25, 3, 0, anchor);
            this.decorationView.drawElements(graphics, left + 105, top + 370, 4, 0, anchor);
        }

        int step;
        if(this.orientation == 0) {
            step = this.cellWidth;
            graphics.fillRect(left, 0, this.sizes[2], AppConfig.getScreenHeight());
        } else {
            step = this.cellHeight;
            graphics.fillRect(0, top, AppConfig.getScreenWidth(), this.sizes[3]);
        }

        // Drawing starts at the scrolled content origin shifted by the caller's offset, so items
        // move with scrollX or scrollY.
        int originX = offsetX + this.scrollX;
        int originY = offsetY + this.scrollY;
        int rowIndex = 0;
        int rowOffset = 0;

        // Every line is walked, even off-screen ones, because rowOffset and rowIndex must advance
        // to place later rows correctly; only rows inside the window are drawn.
        for(int line = 0; line < this.pageCount; ++line) {
            int itemX = this.orientation == 0 ? originX + rowOffset : originX;
            int itemY = this.orientation == 0 ? originY : originY + rowOffset;

            for(int column = 0; column < this.itemsPerLine; ++column) {
                int columnOffset = column * this.cellWidth;
                int index = this.itemsPerLine * line + column;
                if(index >= this.items.size()) {
                    break;
                }

                UiComponent item = (UiComponent) this.items.get(index);
                // rowIndex counts drawn rows including sub-rows and is compared with the half-open
                // window [firstVisibleRow, visibleRowCount).
                if(rowIndex >= this.firstVisibleRow && rowIndex < this.visibleRowCount) {
                    item.drawBase(graphics, itemX + columnOffset, itemY, anchor);
                    // Focus is matched by item index.
                    if(index == this.focusIndex) {
                        // Active state is reset on every visible item each frame, so exactly the
                        // focused index ends up active.
                        item.setActive(true);
                        this.drawSelection(graphics, itemX + columnOffset, itemY);
                    } else {
                        item.setActive(false);
                    }

                    item.drawLabel(graphics, itemX + columnOffset, itemY, anchor);
                    // Dividers are drawn only for columns after the first, along the bottom edge
                    // of the cell.
                    if(this.showDividers && column != 0) {
                        graphics.setColor(-205957);
                        graphics.drawRect(itemX + columnOffset, this.cellHeight + itemY,
                                itemX + columnOffset + this.cellWidth,
                                this.cellHeight + itemY);
                    }
                }

                // In single-column mode each item takes one step, and an expanded label then takes
                // one more step per sub-item, so sub-rows appear directly below their label.
                if(this.itemsPerLine == 1) {
                    rowOffset += step;
                    ++rowIndex;
                    if(item instanceof TextLabel) {
                        TextLabel label = (TextLabel) item;
                        if(label.highlighted) {
                            int size = label.items.size();
                            for(int sub = 0; sub < size; ++sub) {
                                if(rowIndex >= this.firstVisibleRow && rowIndex < this.visibleRowCount) {
                                    if(this.orientation == 0) {
                                        itemX = originX + rowOffset;
                                    } else {
                                        itemX = originX;
                                    }

                                    if(this.orientation == 0) {
                                        itemY = originY;
                                    } else {
                                        itemY = originY + rowOffset;
                                    }

                                    UiComponent subItem = (UiComponent) label.items.get(sub);
                                    subItem.drawBase(graphics, itemX + columnOffset, itemY, anchor);
                                    // A sub-row is drawn as selected only when its parent label is
                                    // the focused item, which was made active just above.
                                    if(sub == this.focusSubIndex && item.isActive()) {
                                        subItem.setActive(true);
                                        this.drawSelection(graphics, itemX + columnOffset, itemY);
                                    } else {
                                        subItem.setActive(false);
                                    }

                                    subItem.drawLabel(graphics, itemX + columnOffset, itemY, anchor);
                                    if(this.showDividers && sub != 0 && rowIndex < this.items.size()) {
                                        graphics.setColor(-205957);
                                        graphics.drawRect(itemX + columnOffset, this.cellHeight + itemY,
                                                itemX + columnOffset + this.cellWidth,
                                                this.cellHeight + itemY);
                                    }
                                }

                                // Sub-rows outside the window still advance the offset, keeping
                                // later rows aligned.
                                rowOffset += step;
                                ++rowIndex;
                            }
                        }
                    }
                }
            }

            // With several items per line, the whole line advances once after all its columns.
            if(this.itemsPerLine != 1) {
                rowOffset += step;
                ++rowIndex;
            }
        }

        graphics.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
        if(this.coords != null) {
            left = this.coords[0] + offsetX;
            top = this.coords[1] + offsetY;
            if(this.orientation == 0) {
                // The previous arrow appears only when rows are hidden before the window, and the
                // next arrow only when the window ends before the last row.
                if(this.prevArrow != null && this.firstVisibleRow > 0) {
                    this.prevArrow.draw(graphics, left - 40, (this.sizes[3] >> 1) + top - 35, anchor);
                }

                if(this.nextArrow != null && this.visibleRowCount < totalRows) {
                    // In horizontal mode the arrows sit 40 px before the list and 5 px past the
                    // visible span, vertically centred with a 35 px lift.
                    this.nextArrow.draw(graphics, this.cellWidth * this.visibleLength + left + 5,
                            (this.sizes[3] >> 1) + top - 35, anchor);
                }
            } else {
                if(this.prevArrow != null && this.firstVisibleRow > 0) {
                    // In vertical mode the arrows are centred over the list width, 25 px above the
                    // top and at the bottom edge.
                    this.prevArrow.draw(graphics, (this.cellWidth * this.itemsPerLine >> 1) + left - 20,
                            top - 25, anchor);
                }

                if(this.nextArrow != null && this.visibleRowCount < totalRows) {
                    this.nextArrow.draw(graphics, (this.cellWidth * this.itemsPerLine >> 1) + left - 20,
                            this.sizes[3] + top, anchor);
                }
            }

            // Text, scroll bar and child widgets are drawn last, so they appear on top of the
            // items.
            this.drawText(graphics, left, top);
            this.drawScrollBar(graphics, left, top);
            this.childContainer.drawChildren(graphics, (short) left, (short) top);
        }
    }

    /**
     * Draws a 4 px track, above the list when horizontal or inside the right edge when vertical,
     * with a thumb placed in proportion to the scrolled distance.
     */
    private void drawScrollBar(Graphics graphics, int offsetX, int offsetY) {
        if(this.isScrollable()) {
            int overflow;
            int lines;
            int maxOffset;
            int thumb;
            if(this.orientation == 0) {
                maxOffset = (this.items.size() - this.visibleLength) * this.cellWidth;
                // A zero or negative range means nothing to scroll; the check also avoids dividing
                // by zero.
                if(maxOffset > 0) {
                    // Thumb position scales the offset to the track length; for example, offset 20
                    // of 40 on a 300 px track puts it at 150.
                    thumb = (this.coords[0] - this.scrollX) * this.sizes[2] / maxOffset;
                    graphics.setColor(-16051437);
                    graphics.drawFrame(offsetX, offsetY - 4, this.sizes[2], 4);
                    graphics.setColor(-9870288);
                    // Near either end the thumb shrinks to 8 px and stays inside the track;
                    // otherwise it is 16 px centred on the position.
                    if(thumb < 8) {
                        graphics.drawFrame(thumb + offsetX, offsetY - 4, 8, 4);
                    } else if(thumb > this.sizes[2] - 8) {
                        graphics.drawFrame(thumb + offsetX - 8, offsetY - 4, 8, 4);
                    } else {
                        graphics.drawFrame(thumb + offsetX - 8, offsetY - 4, 16, 4);
                    }
                }
            } else {
                overflow = this.items.size() - this.visibleLength * this.itemsPerLine;
                lines = overflow / this.itemsPerLine;
                maxOffset = (overflow % this.itemsPerLine == 0 ? 0 : 1) + lines;
                maxOffset *= this.cellHeight;
                if(maxOffset > 0) {
                    // Same proportion vertically; for example, offset 20 of 40 with a 120 px tall
                    // list puts the thumb at 60.
                    thumb = (this.coords[1] - this.scrollY) * this.sizes[3] / maxOffset;
                    graphics.setColor(-16051437);
                    graphics.drawFrame(this.sizes[2] + offsetX - 4, offsetY, 4, this.sizes[3]);
                    graphics.setColor(-9870288);
                    if(thumb < 8) {
                        graphics.drawFrame(this.sizes[2] + offsetX - 4, thumb + offsetY, 4, 8);
                    } else if(thumb > this.sizes[3] - 8) {
                        graphics.drawFrame(this.sizes[2] + offsetX - 4, thumb + offsetY - 8, 4, 8);
                    } else {
                        graphics.drawFrame(this.sizes[2] + offsetX - 4, thumb + offsetY - 8, 4, 16);
                    }
                }
            }
        }
    }

    /**
     * Returns lines rather than items: 5 rows with 2 per line give 5/2 + 1 = 3; a highlighted
     * TextLabel adds its sub-item count first.
     */
    private int countItems() {
        int count = 0;

        for(UiComponent item : (ArrayList<UiComponent>) this.items) {
            ++count;
            if(item instanceof TextLabel) {
                TextLabel label = (TextLabel) item;
                if(label.highlighted) {
                    count += label.items.size();
                }
            }
        }

        return count / this.itemsPerLine + (count % this.itemsPerLine == 0 ? 0 : 1);
    }

    /**
     * 绘制文本。
     */
    private final void drawText(Graphics graphics, int offsetX, int offsetY) {
        if(this.showText && this.text != null) {
            // The text is centred horizontally on the list width; its vertical position follows
            // scrollY.
            int textX = offsetX + (this.sizes[2] >> 1);
            int textY = this.sizes[1] + offsetY + this.scrollY;
            graphics.setTextSize(this.fontSize);
            graphics.drawOutlinedText(this.text, textX, textY, -205957, 3);
        }
    }


    /**
     * 绘制列表背景
     *
     * @param graphics  画笔对象
     * @param offsetX   绘制的水平偏移量
     * @param offsetY   绘制的垂直偏移量
     */
    private void drawItemBackground(Graphics graphics, int offsetX, int offsetY) {
        // The header sprite is drawn without the caller's transform and shifted down by
        // headerOffset.
        if(this.headerView != null) {
            // 假如有头视图，始终绘制头视图，忽略其他绘制属性
            this.headerView.draw(graphics, offsetX, this.headerOffset + offsetY, (AffineTransform) null);
        } else if(this.drawBackground) {
            graphics.setColor(this.backgroundColor);
            if(this.orientation == 0) {
                // The horizontal frame spans visibleLength cells, the same size setLayout stores
                // in sizes for that orientation.
                graphics.drawFrame(offsetX, offsetY, this.visibleLength * this.cellWidth, this.cellHeight);
            } else {
                graphics.drawFrame(offsetX, offsetY, this.sizes[2], this.sizes[3]);
            }
        }
    }

    /**
     * 绘制选中项的选择框，未设置图片时以纯色矩形绘制
     */
    private void drawSelection(Graphics graphics, int x, int y) {
        if(this.showSelection) {
            // Without an image, the frame is one pixel shorter than the cell; with one, the image
            // is scaled to the cell through imageScaleX and imageScaleY and clipped to the
            // controller's clip rectangle.
            if(this.image == null) {
                graphics.setColor(-16549951);
                graphics.drawFrame(x, y, this.cellWidth, this.cellHeight - 1);
            } else {
                AffineTransform transform = GameUtils.getTransform(this.image, this.imageScaleX, this.imageScaleY, x, y, false);
                graphics.drawImageTransformed(this.image, GameController.getInstance().clipRect, transform);
            }
        }
    }

    /**
     * 设置组件是否可见
     */
    @Override
    public void setVisible(boolean b) {
        this.visible = b;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Maps a tap position to an item index, stores it in focusIndex, hoverIndex and pendingIndex,
     * and forwards the tap to the item with coordinates local to its cell. It always returns true
     * and does nothing while touch is disabled.
     */
    private boolean selectAt(int type, short x, short y) {
        if(this.touchEnabled) {
            int index;
            search:
            {
                if(this.orientation == 0) {
                    // Positions are measured from the scrolled content origin; for example,
                    // scrollX 40, x 130 and 50 px cells give index 1.
                    index = (x - this.scrollX) / this.cellWidth;
                } else if(this.itemsPerLine == 1) {
                    // In single-column mode this is the tapped row number, which is then matched
                    // against items while counting expanded sub-rows.
                    int target = (y - this.scrollY) / this.cellHeight * this.itemsPerLine + (x - this.scrollX) / this.cellWidth;
                    index = 0;
                    int count = 0;

                    for(; index < this.pageCount; ++index) {
                        if(count == target) {
                            this.focusSubIndex = -1;
                            UiComponent selected = (UiComponent) this.items.get(index);
                            // Tapping a TextLabel collapses every other label and expands this
                            // one, so at most one label is highlighted afterwards.
                            if(selected instanceof TextLabel && type == 1) {
                                TextLabel tf = (TextLabel) selected;
                                for(UiComponent item : (ArrayList<UiComponent>) this.items) {
                                    if(item instanceof TextLabel) {
                                        ((TextLabel) item).highlighted = false;
                                    }
                                }

                                tf.highlighted = true;
                            }
                            break search;
                        }

                        ++count;
                        UiComponent current = (UiComponent) this.items.get(index);
                        if(current instanceof TextLabel) {
                            TextLabel label = (TextLabel) current;
                            if(label.highlighted) {
                                for(int sub = 0; sub < label.items.size(); ++sub) {
                                    // A tap on a sub-row records which sub-row it is and replaces
                                    // target with the owning item's index, which becomes the
                                    // result.
                                    if(count == target) {
                                        this.focusSubIndex = sub;
                                        target = index;
                                        break;
                                    }

                                    ++count;
                                }
                            }
                        }
                    }

                    index = target;
                } else {
                    // With several items per line, the index is row times itemsPerLine plus
                    // column; for example, row 2, column 1 and 3 per line give 7.
                    index = (y - this.scrollY) / this.cellHeight * this.itemsPerLine + (x - this.scrollX) / this.cellWidth;
                }
            }

            // Taps beyond the last item clear the selection to -1 rather than keeping an invalid
            // index.
            if(index >= this.items.size()) {
                index = -1;
            }

            this.focusIndex = index;
            this.hoverIndex = index;
            this.pendingIndex = index;
            // Only an item at or after the first visible row receives the tap; the modulo gives
            // the position inside the tapped cell.
            if(this.hoverIndex >= this.firstVisibleRow * this.itemsPerLine && this.hoverIndex < this.items.size()) {
                ((UiComponent) this.items.get(this.hoverIndex)).onTouch(
                        (short) ((x - this.scrollX) % this.cellWidth),
                        (short) ((y - this.scrollY) % this.cellHeight), type);
            }
        }

        return true;
    }

    private void setTouchStart(int x, int y) {
        this.touchStartX = x;
        this.touchStartY = y;
        // -1 is the sentinel used by resetTouch: it clears the time and adds no velocity sample.
        if(x == -1) {
            this.touchStartTime = -1L;
        } else {
            this.touchStartTime = System.currentTimeMillis();
            VelocityTracker.addSample(x, y, this.touchStartTime);
        }

    }

    public boolean isAtStart() {
        return this.atStart;
    }

    public void setAtStart(boolean value) {
        this.atStart = value;
    }

    public boolean isAtEnd() {
        return this.atEnd;
    }

    public void setAtEnd(boolean value) {
        this.atEnd = value;
    }

    public void setHasPrevButton(boolean value) {
        this.hasPrevButton = value;
    }

    public void setHasNextButton(boolean value) {
        this.hasNextButton = value;
    }

    public void setTouchEnabled(boolean value) {
        this.touchEnabled = value;
    }

    public int getScrollX() {
        return this.scrollX;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    /**
     * Starts the sprite playing at once. When a header is set, drawItemBackground draws only the
     * header and ignores drawBackground.
     */
    public final void setHeader(SpritePlayer sprite, int offsetY) {
        sprite.play();
        this.headerView = sprite;
        this.headerOffset = offsetY;
    }

    /**
     * Both sprites are loaded and started together; update() advances them and paintAt shows them
     * based on the visible window.
     */
    public final void setArrowImages(String nextArrow, String prevArrow) {
        this.nextArrow = new SpritePlayer(AppConfig.getResCache().load(nextArrow));
        this.prevArrow = new SpritePlayer(AppConfig.getResCache().load(prevArrow));
        this.nextArrow.play();
        this.prevArrow.play();
    }

    /**
     * Both buttons are placed at the same point, centred under the list 20 px below it, and stay
     * hidden until updateArrows shows them. sizes must already exist, so setLayout has to run
     * first.
     */
    public final void createArrowButtons(String prevButton, String nextButton) {
        this.prevButton = new UiButton(null, prevButton, null);
        this.nextButton = new UiButton(null, nextButton, null);
        this.prevButton.setListenerType(0);
        this.nextButton.setListenerType(0);
        this.prevButton.setPosition((short) (this.cellWidth * this.itemsPerLine >> 1), (short) (this.sizes[3] + 20));
        this.nextButton.setPosition((short) (this.cellWidth * this.itemsPerLine >> 1), (short) (this.sizes[3] + 20));
        this.prevButton.setVisible(false);
        this.nextButton.setVisible(false);
        this.addChildWidget(this.prevButton);
        this.addChildWidget(this.nextButton);
    }

    public final void setShowSelection(boolean b) {
        this.showSelection = b;
    }

    public void setScrollDisabled(boolean value) {
        this.scrollDisabled = value;
    }

    private void addChildWidget(Widget widget) {
        if(this.childContainer != null && widget != null) {
            this.childContainer.add(widget);
        }

    }

    public short[] getSizes() {
        return this.coords;
    }

    public void sortItems() {
        // Needs items that are mutually Comparable, or Collections.sort throws ClassCastException;
        // focus and hover indices are not remapped after sorting.
        Collections.sort(this.items);
    }

    public final ArrayList getItems() {
        return this.items;
    }

    public final UiComponent getItem(int index) {
        return (UiComponent) this.items.get(index);
    }

    public final void addItem(UiComponent item) {
        this.items.add(item);
    }

    public final void insertItem(int index, UiComponent item) {
        // An index at or past the end appends; a negative index still reaches ArrayList.add and
        // throws.
        if(index >= this.items.size()) {
            this.items.add(item);
        } else {
            this.items.add(index, item);
        }

    }

    /**
     * The removed item is released here, so the caller must not use it afterwards; focus indices
     * are not shifted.
     */
    public final void removeItem(UiComponent item) {
        this.items.remove(item);
        item.release();
    }

    /**
     * Removes the item without releasing it, leaving its ownership with the caller.
     */
    public final void removeItemSilently(UiComponent item) {
        this.items.remove(item);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    /**
     * Releases every item before clearing the list, then drops the hover and sub-row focus and
     * returns scrolling to the origin.
     */
    public final void clearItems() {
        if(this.items != null) {
            for(UiComponent item : (ArrayList<UiComponent>) this.items) {
                item.release();
            }

            this.items.clear();
        }

        this.setHoverIndex(-1);
        this.setFocusSubIndex(-1);
        this.resetScrollPosition();
    }

    @Override
    protected void onDetach() {
        // Items are cleared and released before the list reference is dropped. After detach, items
        // and coords are null, so the widget cannot be updated or painted again.
        this.clearItems();
        if(this.childContainer != null) {
            this.childContainer.detach();
            this.childContainer = null;
        }

        this.items = null;
        if(this.text != null) {
            this.text = null;
        }

        if(this.image != null) {
            this.image.release();
            this.image = null;
        }

        if(this.headerView != null) {
            this.headerView.dispose();
            this.headerView = null;
        }

        if(this.decorationView != null) {
            this.decorationView.release();
            this.decorationView = null;
        }

        if(this.nextArrow != null) {
            this.nextArrow.dispose();
            this.nextArrow = null;
        }

        if(this.prevArrow != null) {
            this.prevArrow.dispose();
            this.prevArrow = null;
        }

        this.coords = null;
    }

}
