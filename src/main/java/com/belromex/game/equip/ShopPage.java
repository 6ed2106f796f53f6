/*
 * Holds one shop tab's slots, plus the scroll and press state that ShopWindow reads and writes
 * directly. ShopWindow's handlers set pressTime, downX/downY, startOffset, scrolling and
 * direction, and its animateScroll moves scrollOffset, which is added to the paint x. update and
 * paintAt pass each call on to every slot; paintAt first gives the slot at ShopWindow.selectedItem
 * frame 1 and every other slot frame 0. Its own touch handler repeats ShopItem's double-click
 * timing but never moves the page.
 */
package com.belromex.game.equip;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.Widget;

/**
 * 页面类
 */
public class ShopPage extends Widget {
	public ShopItem[] items;
	/**
	 * Index of the visible sub-page; ShopWindow.findItem adds 10 for each sub-page to the grid
	 * slot index.
	 */
	public byte currentIndex;
    /**
     * -1 when idle. Otherwise 0 and 1 snap to the next or the previous sub-page, and 2 and 3 snap
     * back to the current one, as animateScroll reads it.
     */
    public byte direction;
    public boolean scrolling;
	/**
	 * Horizontal shift in pixels, 0 or negative; a finished snap leaves it at a multiple of
	 * pageWidth.
	 */
	public short scrollOffset;
    public short startOffset;
    /**
     * Set to -1 when a release ends a scroll. handleDrag then ignores moves until a new press sets
     * a time.
     */
    public long pressTime;
    public short downX;
    public short downY;
    public boolean dirty;
    public boolean hasSelection;
    public int selectedIndex;
	/**
	 * Number of sub-pages; it bounds dragging and sets how many dots drawExtras draws.
	 */
	public byte pageCount;
	
    public short[] offset;
    private short[] hitArea;

    private boolean clickPending; // 点击的状态
    private boolean dragging; // 是否在拖动
    private short dragOffsetX;
    private short dragOffsetY;
    private boolean firstDrag; // 首次拖动
    private TouchListener listener; // 点击的时间监听
    private long clickTime; // 点击的时间
    private long prevClickTime; // 上次点击的时间
	private String text3;


    /**
     * 响应点击事件
     */
    private boolean handleTouch(int action, short x, short y) {
    	boolean ret = true;
		if (null == listener) {
            return false;
        }
		
		if (action == 0 && contains(x, y)) {
			// 点击事件的处理
            clickTime = System.currentTimeMillis();
            // Same 500 ms double-click rule as ShopItem: storing 500 makes the next press count as
            // a single click.
            if (clickTime - prevClickTime < 500L) {
                clickTime = 500L;
                prevClickTime = 0L;
                clickPending = true;
            }
			
            if (clickPending) {
                listener.onDoubleClick(x, y);
                clickPending = false;
            } else {
                listener.onClick(x, y);
            }
            
			prevClickTime = clickTime;
		} else if (1 == action && contains(x, y)) {
            listener.onDrag(x, y);
            dragOffsetY = dragOffsetX = 0;
            firstDrag = true;
    		
		} else if (2 == action) {
			// 拖到事件的处理
        	if (dragging) {
        		if (firstDrag) {
        			if (contains(x, y)) {
        	            dragOffsetX = (short) (x - offset[0]);
                        dragOffsetY = (short) (y - offset[1]);
                        firstDrag = false;
        			}
        			else
        				ret = false;
        		}
        	}
        	else {
        		if (!contains(x, y))
        			ret = false;
        	}
        } else
            ret = false;

        return ret;
    }

    @Override
    public boolean onInput(short x, short y, int action) {
        return handleTouch(action, x, y);
    }
    
	public boolean contains(short x, short y) {
        short left = (short) (hitArea[0] + offset[0]);
        short top = (short) (hitArea[1] + offset[1]);
        short right = (short) (hitArea[2] + offset[0]);
        short bottom = (short) (hitArea[3] + offset[1]);
        return visible && x >= left && y >= top && x <= right && y <= bottom;
	}


	@Override
	public void update() {
		// Every entry of items must be non-null.
		for (int i = 0; i < items.length; ++i) {
			items[i].update();
		}
	}

	
	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform transform) {
		for (int i = 0; i < items.length; ++i) {
			// The window is looked up on each pass. Its selectedItem is compared with the index
			// into the whole items array, not with the grid slot on the sub-page.
			ShopWindow window = GameController.getInstance().gameScene.shopLeftWindow;
			//选中的时候帧是1,其他的时候帧是0
			if( i == window.selectedItem) {
				items[i].selectFrame(1);
			}else{
				items[i].selectFrame(0);
			}
			// Every slot gets the same origin; its own offset spreads the slots out, and its range
			// check skips the ones off screen.
			items[i].paintAt(g, x, y, transform);
		}
	}

	
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	@Override
	public boolean isVisible() {
		return visible;
	}
	
	@Override
	public String getText() {
		return text3;
	}
	
	@Override
	public void setText(String text) {
		 text3 = text;
	}

	
	@Override
	protected void onDetach() {
	
	}
}
