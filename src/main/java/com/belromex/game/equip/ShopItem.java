/*
 * Draws one shop goods slot and turns touches on it into onClick, onDoubleClick and onDrag calls
 * on a TouchListener. offset holds the slot's position and hitArea its touch box relative to that
 * position. contains() combines the two, and handleTouch, moveTo and paintAt all read offset.
 * Touches enter through onInput, which rejects them when the slot is hidden or has no sprite, and
 * reach handleTouch, which times presses to spot double clicks and keeps a grab offset for
 * dragging. paintAt draws the item sprite, a glow sprite, the goods name and its first price, and
 * reads shop state from the game scene's shopLeftWindow.
 */
package com.belromex.game.equip;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.belromex.game.GameController;
import com.belromex.game.client.element.BaseRecordList;
import com.belromex.game.client.element.Goods;
import com.belromex.game.client.element.ShopItemInfo;
import com.belromex.game.widgets.ui.base.TouchListener;
import com.belromex.game.widgets.ui.base.Widget;

public class ShopItem extends Widget {
	public SpritePlayer normalSprite = null; // 普通渲染的图片
	public SpritePlayer hoverSprite = null; // 选中后渲染的图片
    /**
     * Static, so one glow sprite is shared by every ShopItem; paintAt falls back to it for slots
     * that have no hoverSprite.
     */
    private static SpritePlayer sharedSprite = null; //光
    private static float[] floatBuffer = new float[4]; // 缓存数据
	/**
	 * Slot position as {x, y}, added to the paint origin and to hitArea; it must be set before
	 * contains or paintAt runs, and onDetach clears it.
	 */
	public short[] offset;
    private boolean clickPending = false; // 点击的状态
    private boolean dragging = false; // 是否在拖动
    /**
     * Distance from the slot corner to the finger, captured on the first move after a press so
     * that moveTo keeps the grabbed point under the finger.
     */
    private short dragOffsetX = 0;
    private short dragOffsetY = 0;
    private boolean firstDrag = true; // 首次拖动
    private TouchListener listener = null; // 点击的时间监听
    private long clickTime = 0L; // 点击的时间
    private long prevClickTime = 0L; // 上次点击的时间
	public ShopItemInfo goodsInfo; // 物品属性
	private String text2 = "";
	/**
	 * contains() adds offset to all four entries and uses [2] and [3] as the right and bottom
	 * edges, not as sizes.
	 */
	private short[] hitArea; // x, y, w, h
    private int textSize = 16; // 字号
    private int textColor = 0xFFFCDB7B; //颜色
    public boolean selected2 = false;

    /**
     * Example: a grab offset of (10, 5) and a touch at (110, 205) put the slot corner at (100,
     * 200).
     */
    private void moveTo(short x, short y) {
        offset[0] = (short) (x - dragOffsetX);
        offset[1] = (short) (y - dragOffsetY);
        normalSprite.update();
	}

    
    /**
     * 处理点击事件
     */
    private boolean handleTouch(int action, short x, short y) {
    	boolean ret = true;
		if (null == listener) {
            return false;
        }
		
		// Action 0 is a press on the item, which starts a drag, 1 a release on it, which ends the
		// drag and clears the grab offset, and 2 is a move. Anything else is reported unhandled.
		if (action == 0 && contains(x, y)) {
			// 点击事件的处理
            clickTime = System.currentTimeMillis();
            // A press less than 500 ms after the previous one is a double click. clickTime is then
            // set to 500, and it is later stored as prevClickTime, so the next press is far more
            // than 500 ms later in epoch time and counts as a single click; a third quick press
            // does not chain into another double.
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
            // Arms dragging so that the move events which follow can reposition the slot.
            dragging = true;
		} else if (1 == action && contains(x, y)) {
            listener.onDrag(x, y);
            // Clearing the grab offset and setting firstDrag makes the next drag measure its grab
            // point again.
            dragOffsetY = dragOffsetX = 0;
            firstDrag = true;
            dragging = false;
		} else if (2 == action) {
			// 拖到事件的处理
        	if (dragging) {
        		// The first move after a press only records the grab offset and moves nothing, and
        		// only if the touch is still on the slot; otherwise the move is reported
        		// unhandled.
        		if (firstDrag) {
        			if (contains(x, y)) {
        	            dragOffsetX = (short) (x - offset[0]);
                        dragOffsetY = (short) (y - offset[1]);
                        firstDrag = false;
        			}
        			else
        				ret = false;
        		}
        		else
        			moveTo(x, y);
        	}
        	else {
        		// Moves with no drag in progress are claimed only while they are over the slot.
        		if (!contains(x, y))
        			ret = false;
        	}
        } else
            ret = false;

        return ret;
    }

    @Override
    public boolean onInput(short x, short y, int action) {
        // A hidden slot, or one whose sprite was disposed by onDetach, handles no input. The
        // arguments are passed on in the order (action, x, y).
        return (visible && normalSprite != null) ? handleTouch(action, x, y) : false;
    }


	/**
	 * Example: hitArea {0, 0, 100, 120} with offset {12, 99} gives a box from (12, 99) to (112,
	 * 219), edges included; a hidden slot contains no point.
	 */
	public boolean contains(short x, short y) {
        short left = (short) (hitArea[0] + offset[0]);
        short top = (short) (hitArea[1] + offset[1]);
        short right = (short) (hitArea[2] + offset[0]);
        short bottom = (short) (hitArea[3] + offset[1]);
        return visible && x >= left && y >= top && x <= right && y <= bottom;
	}


	@Override
	public void update() {
        // Each sprite is advanced only while the slot is visible, so hidden slots keep their
        // animation frame.
        if (normalSprite != null && visible)
        	normalSprite.update();
        
        if (hoverSprite != null && visible)
        	hoverSprite.update();
        
        if (sharedSprite != null && visible)
        	sharedSprite.update();
	}

    /**
     * 渲染
     */
	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform trans) {
		// 如果在可视范围内
        if (offset[0] + x >= -100 && offset[0] + x <= AppConfig.getScreenWidth()) {
            // Reached only when the slot's x lies between -100 and the screen width, so slots on
            // pages scrolled far off screen are not drawn.
            if (normalSprite != null && visible) {
            	ShopWindow shopWindow = GameController.getInstance().gameScene.shopLeftWindow;
                g.fillRect(shopWindow.getPosition()[0] + 10, shopWindow.getPosition()[1], 563, 475);
                // 渲染物品
                normalSprite.draw(g, (x + offset[0]), (y + offset[1]), (AffineTransform)null);
                // 渲染物品的光
                if (hoverSprite == null)
                	hoverSprite = sharedSprite;
                // The glow is drawn 21 pixels right of and 22 pixels below the slot corner. If
                // hoverSprite was null it now holds the shared sprite, and keeps it for later
                // calls such as setVisible.
                hoverSprite.draw(g, (x + offset[0] + 21), (y + offset[1] - 10 + 32), (AffineTransform)null);
                // 描述物品的信息
                Goods prop = goodsInfo.goods2;
                // Only the first price record is shown, so priceList needs at least one entry.
                BaseRecordList recordList = (BaseRecordList) goodsInfo.priceList.get(0);
                g.setTextSize(16.0F);
                // Name and price both start 53 pixels right of the corner, at 94 and 115 pixels
                // down. The price gets the exploit label in exploit mode; otherwise it gets the
                // yuanbao label, or the bindgoldingot label when priceType is 5.
                g.drawOutlinedText(prop.name, (x + offset[0] + 53), (y + offset[1] + 94),
                			textColor, 3);
                // 描述物品的价格
                g.drawOutlinedText((recordList.price + (shopWindow.exploitMode ?
                                                    AppConfig.getContext().getString(com.gartaro.legend.R.string.shop_exploit) :
                                                     ((recordList.priceType != 5) ?
                                                       AppConfig.getContext().getString(com.gartaro.legend.R.string.shop_yuanbao) :
                                                       AppConfig.getContext().getString(com.gartaro.legend.R.string.bindgoldingot)
                                                     )
                                                    )
                                  ), (x + offset[0] + 53), (y + offset[1] + 115),
                             textColor, 3);
                
                g.fillRect(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
            }
        }
	}

	/**
	 * 设置当前选中的帧
	 * @param frame
	 */
    public void selectFrame(int frame) {
        // A frame beyond the sprite's sequence count is ignored. A valid one is set and then
        // update() advances every sprite.
        if (frame < normalSprite.getSprite().getSequenceCount()) {
            normalSprite.setSequence(frame);
            update();
        }
    }

    
    /**
     * 设置是否显示
     * 传入的是false  渲染是会调用stop
     * 
     * @param visible  true反之
     */
	@Override
	public void setVisible(boolean visible) {
		// Stops or plays all three sprites, so none may be null. The shared sprite is stopped or
		// played for every other slot that uses it as well.
		this.visible = visible;
		if (!this.visible) {
			normalSprite.stop();
			hoverSprite.stop();
            sharedSprite.stop();
		} else {
			normalSprite.play();
			hoverSprite.play();
            sharedSprite.play();
		}
	}


	@Override
	public boolean isVisible() {
		return visible;
	}


	@Override
	public String getText() {
		return text2;
	}

	@Override
	public void setText(String text) {
		text2 = text;
	}


	@Override
	protected void onDetach() {
		// Only normalSprite is disposed. Once it is null, onInput rejects all input and update
		// skips it.
		if(normalSprite != null) {
			normalSprite.dispose();
			normalSprite = null;
		}
		
		 offset = null;
		 listener = null;
	}
}
