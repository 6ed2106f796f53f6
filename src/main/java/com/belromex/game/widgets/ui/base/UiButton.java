/*
 * Implements a touchable button drawn either from a sprite animation or as a plain colored
 * rectangle, with optional text on top. onInput forwards touches to handleTouch only while the
 * button is visible. A down or up inside the bounds calls the TouchListener and sets the click,
 * release or double-click flag, which callers read and reset with the consume methods. The same
 * touches swap between pressed frame 1 and released frame 0 and play a click sound or vibrate. Hit
 * testing and text placement both use bounds, an x, y, width, height rectangle relative to coords,
 * which is refreshed from the sprite when the frame changes unless boundsLocked is set. In drag
 * mode coords follow the pointer, keeping the offset recorded on the first move.
 */
package com.belromex.game.widgets.ui.base;

import android.util.Log;
import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.utils.GameUtils;

public class UiButton extends Widget {
	
	/** 实例化哑对象 */
	private static final TouchListener defaultListener = new NoopListener();

	/** 按钮的索引 */
	public int choiceIndex = -1;

	/** 按钮类型 */
	public final static int UI_BT_COLOR = 0;
	public final static int UI_BT_ANIM = 1;

	/**
	 * UI_BT_ANIM draws the sprite and swaps press frames; UI_BT_COLOR draws a bordered rectangle,
	 * and setFrame ignores it.
	 */
	private int kind = UI_BT_ANIM;

	/**
	 * Millisecond timestamps of the last accepted press and release, used only when double-click
	 * mode is off.
	 */
	private long lastPressTime;
	private long lastReleaseTime;

	/** 按钮动画指针 */
	private SpritePlayer animation = null;

	/** 是否锁定某一针 */
	private boolean frameFixed = false;

	/** 是否激活 */
	public boolean active = true;

	/** 按钮是否自动跟新 */
	private boolean autoUpdate = true;

	/** 按钮是否画边框 */
	private boolean drawBorder = true;

	private Object tag;

	/** 绘制时是否保存并恢复动画的状态 */
	private boolean highlighted;
	
	/** 点击时是否要绑定的监听器 */
	private int listenerType = 0;

	/**
	 * 用来确定按钮是否被松开过, 需要手工重置
	 */
	private boolean draggedFlag;

	/**
	 * 用来确定按钮是否被点击过, 需要手工重置
	 */
	private boolean clickedFlag;

	/**
	 * 用来确定按钮是否被双击过, 需要手工重置
	 */
	private boolean doubleClickedFlag;
	// 双击的第二次按下, 等待松开
	private boolean doubleClickPending = false;

	/** 锁定区域 */
	private boolean boundsLocked = false;

	/** 拖动模式 */
	private boolean dragMode = false;

	/**
	 * Pointer offset from coords, taken on the first move inside the button so the grab point
	 * stays under the finger; reset to zero on release.
	 */
	private short dragOffsetX = 0;
	private short dragOffsetY = 0;
	private boolean firstDrag = true;

	private TouchListener touchListener = null;

	/**
	 * In double-click mode, a press less than 500 ms after the previous press marks the second
	 * press as pending.
	 */
	private long currentClickTime = 0;
	private long previousClickTime = 0;

	/** 是否可以双击事件 */
	private boolean doubleClickMode = false;

	/** 是否响应触摸事件 */
	private boolean interactive = true;

	/** 文字尺寸 */
	private int textSize = 16;
	
	/** 按钮上绘制文字的颜色值 */
	private int textColor = 0xfffcdb7b;
	
	/** 文字背景色颜色值, 默认为黑色 */
	private int backgroundColor = 0xff000000;

	/** 是否为密码模式  默认为false */
	public boolean passwordMode = false;

	/** 绘制的文字的对齐方式 */
	private byte textAlign = 0;

	/** 按钮文字的偏移量 */
	public short[] textOffset;

	/** 按钮的区域: x, y, 宽, 高 */
	private short[] bounds;

	/**
	 * Leaves bounds, textOffset and animation unset; contains needs bounds, and paintAt needs
	 * coords and textOffset to draw text.
	 */
	public UiButton() {

	}

	/**
	 * @param choiceIndex
	 *            按钮的索引
	 * @param btTxt
	 *            按钮上的文字
	 * @param btAniName
	 *            按钮动画的名字
	 * @param Rect
	 *            按钮的位置
	 */
	public UiButton(int choiceIndex, String btTxt, String btAniName, short[] Rect) {
		this.choiceIndex = choiceIndex;
		// loadAnimation fills coords, textOffset and bounds only when the name is not blank.
		loadAnimation(btAniName, Rect);
		kind = UI_BT_ANIM;
		setText(btTxt);
	}

	/**
	 * 没有动画的颜色按钮
	 * 
	 * @param name
	 *            按钮上的文字
	 * @param Rect
	 *            按钮的位置和尺寸
	 */
	public UiButton(String name, short[] Rect) {
		// Rect is x, y, width, height: the position goes to coords and the size into bounds with a
		// zero origin, e.g. {10,20,80,30} gives coords (10,20) and bounds {0,0,80,30}.
		coords = new short[2];
		coords[0] = Rect[0];
		coords[1] = Rect[1];
		textOffset = new short[2];

		bounds = new short[4];
		bounds[0] = 0;
		bounds[1] = 0;
		bounds[2] = Rect[2];
		bounds[3] = Rect[3];
		kind = UI_BT_COLOR;
		setText(name);
	}

	/**
	 * @param btTxt
	 *            按钮上的文字
	 * @param btAniName
	 *            按钮动画的名字
	 * @param Rect
	 *            按钮的位置
	 */
	public UiButton(String btTxt, String btAniName, short[] Rect) {
		this(-1, btTxt, btAniName, Rect);
	}

	/**
	 * 设置该按钮是否自动更新,如果自动更新主帧动画工作
	 * 
	 */
	public void setAutoUpdate(boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}

	public SpritePlayer getAnimation() {
		return animation;
	}

	public void setAnimation(SpritePlayer spritePlayer) {
		this.animation = spritePlayer;
	}

	/**
	 * 设置换帧时按钮的范围是否不允许改变
	 */
	public void setBoundsLocked(boolean lock) {
		this.boundsLocked = lock;
	}

	/**
	 * 获取松开标记, 并重置标记
	 * 
	 * @return 松开标记值
	 */
	public boolean consumeDragFlag() {
		// Read-and-reset lets a polling loop see each release once; the click and double-click
		// variants below work the same way.
		boolean ret = draggedFlag;
		draggedFlag = false;
		return ret;
	}

	/**
	 * 获取点击标记, 并重置标记
	 * 
	 * @return 点击标记值
	 */
	public boolean consumeClickFlag() {
		boolean ret = clickedFlag;
		clickedFlag = false;
		return ret;
	}

	/**
	 * 获取双击标记, 并重置标记
	 * 
	 * @return 双击标记值
	 */
	public boolean consumeDoubleClickFlag() {
		boolean ret = doubleClickedFlag;
		doubleClickedFlag = false;
		return ret;
	}

	/**
	 * 清除所有标记
	 */
	public void clearFlags() {
		draggedFlag = false;
		clickedFlag = false;
		doubleClickedFlag = false;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setInteractive(boolean isinteractive) {
		this.interactive = isinteractive;
	}

	public boolean isInteractive() {
		return interactive;
	}

	/**
	 * 手工设置为点击并松开过的状态
	 */
	public void markDragged() {
		// Sets both the click and the release flag as if a full press and release had happened,
		// without calling the listener.
		clickedFlag = true;
		draggedFlag = true;
	}

	/**
	 * 获取绑定标签
	 * 
	 * @return 绑定的标签
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * 绑定标签
	 * 
	 * @param tag
	 *            绑定的标签
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * 加载按钮动画并设置位置
	 * 
	 * @param btAniName
	 *            按钮动画的名字
	 * @param point
	 *            按钮的位置
	 */
	public void loadAnimation(String btAniName, short[] point) {
		// A null point becomes (0,0).
		if (point == null) {
			point = new short[2];
		}
		// A blank name only logs, and coords, textOffset and bounds keep their previous values.
		if (btAniName == null || "".equals(btAniName.trim())) {
			Log.e("", "btn:" + btAniName + "不存在");
		} else {
			String path = AppState.uiPath;
			loadAnimationFile(path + btAniName);
			// coords and textOffset take point's length, so point must hold at least two values.
			coords = new short[point.length];
			textOffset = new short[point.length];
			System.arraycopy(point, 0, coords, 0, point.length);
			// If the sprite did not load, coords are already set but bounds stay unchanged.
			if (animation == null) {
				return;
			}
			float[] r = new float[4];
			// The hit area comes from the drawable rectangle of sequence 0.
			animation.getSprite().getSequenceBounds(0, null, r);// 图片可绘制的区域
			if (bounds == null)
				bounds = new short[4];
			GameUtils.copyRectToShorts(r, bounds);
			// A sprite with fewer than two sequences has no pressed frame, so press and release
			// never change frames.
			if (animation.getSprite().getSequenceCount() < 2) {
				frameFixed = true;
			}
			// setFrame returns early when the player is already on sequence 0, so the bounds set
			// above are the hit area in that case.
			this.setFrame(0);
		}
	}

	public void loadAnimationFile(String btName) {
		try {
			Sprite sprite = Sprite.load(btName);
			// A file that can't be read loads as an empty sprite.
			if (sprite.getSequenceCount() == 0) {
				Logger.warn("", "btn:" + btName + "不存在");
				return;
			}
			this.animation = new SpritePlayer(sprite);
			animation.play();
		} catch (Exception e) {
			Logger.warn("", "btn:" + btName + "不存在");
		}
	}

	/** 设置监听器 */
	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	/** 获取监听器 */
	public TouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * 设置拖动模式
	 * 
	 * @param flag
	 *            true为响应拖动事件, 默认false
	 */
	public void setDragMode(boolean flag) {
		this.dragMode = flag;
	}

	/**
	 * 设置绘制文字尺寸
	 */
	public void setTextSize(int texSize) {
		this.textSize = texSize;
	}

	private void updateDrag(short x, short y) {
		// Keeps the grab offset constant, e.g. offset (5,8) and pointer (105,208) put coords at
		// (100,200).
		super.coords[0] = (short) (x - dragOffsetX);
		super.coords[1] = (short) (y - dragOffsetY);
		if (animation != null) {
			animation.update();
		}
	}

	private boolean handleTouch(int eventType, short xx, short yy) {
		// 是否可以进行响应
		if (!this.interactive)
			return false;

		// Without a listener no event is consumed, so setListenerType(1) makes the button ignore
		// touches.
		if (touchListener != null) {
			if (MotionEvent.ACTION_DOWN == eventType && this.contains(xx, yy)) {
				if (doubleClickMode){
					currentClickTime = System.currentTimeMillis();
					// A second press within 500 ms is held as pending, so its release reports a
					// double click instead of a click.
					if (currentClickTime - previousClickTime < 500){
						currentClickTime = 500;
						previousClickTime = 0;
						doubleClickPending = true;
					}
				}else {
					//防止按钮敲击时间间隔过短
					if ((System.currentTimeMillis() - lastPressTime) < 320) return true;
					// Only accepted presses update the timestamp, so rapid repeated presses keep
					// measuring from the last accepted one.
					lastPressTime = System.currentTimeMillis();
				}
					
				// A pending double-click press suppresses both onClick and the click flag.
				if (!doubleClickPending) {
					clickedFlag = true;
					touchListener.onClick(xx, yy);
				}
				// Pressed feedback: frame 1 if the sprite has one, then either the click sound or
				// a short vibration.
				pressFrame();
				if(AppState.soundManager.enabled){
					AppState.soundManager.playOnce("click");
				}else{
					AppState.vibrateShort();
				}
				// Stored for the next press's 500 ms comparison.
				if (doubleClickMode)
					previousClickTime = currentClickTime;
				return true;
			} else if (MotionEvent.ACTION_UP == eventType && this.contains(xx, yy)) {
				if (!doubleClickMode) {
					//防止松开时间间隔过短
					if ((System.currentTimeMillis() - lastReleaseTime) < 310) return true;
					lastReleaseTime = System.currentTimeMillis();
				}

				// A release either completes the pending double click or ends an ordinary press
				// with onDrag and the release flag.
				if (doubleClickPending) {
					touchListener.onDoubleClick(xx, yy);
					doubleClickPending = false;
					doubleClickedFlag = true;
				} else {
					touchListener.onDrag(xx, yy);
					draggedFlag = true;
				}
				// Resetting the drag state makes the next drag record a fresh offset.
				dragOffsetX = 0;
				dragOffsetY = 0;
				firstDrag = true;
				releaseFrame();
				return true;
			} else if (MotionEvent.ACTION_MOVE == eventType) {
				// In drag mode the first move must start inside the button; later moves follow the
				// pointer anywhere until release.
				if (dragMode) {
					if (firstDrag) {
						if (this.contains(xx, yy)) {
							dragOffsetX = (short) (xx - super.coords[0]);
							dragOffsetY = (short) (yy - super.coords[1]);
							firstDrag = false;
							return true;
						} else {
							return false;
						}
					} else {
						updateDrag(xx, yy);
						return true;
					}
				} else {
					// Without drag mode, moves inside the button are consumed but change nothing.
					if (this.contains(xx, yy)) {
						return true;
					}
				}
			}
		}
		// Also reached when a down or up lands outside the button, so other widgets can take it.
		return false;
	}

	/**
	 * 消化点击事件
	 * 
	 * @param x
	 *            触摸事件发生位置的x,y坐标
	 * @param y
	 * @param action
	 *            事件类型
	 * @return 事件是否被处理
	 */
	@Override
	public boolean onInput(short x, short y, int action) {
		if (!visible) {
			return false;
		}
		return handleTouch(action, x, y);
	}
	
	/**
	 * 判断坐标是否在按钮区域内
	 */
	public boolean contains(short tx, short ty) {
		if (!visible)
			return false;
		// Edges are inclusive and computed in short, e.g. bounds {0,0,80,30} at coords (10,20)
		// accept x from 10 to 90 and y from 20 to 50.
		short xx = (short) (bounds[0] + super.coords[0]);
		short yy = (short) (bounds[1] + super.coords[1]);
		short ww = (short) (bounds[2] + xx);
		short hh = (short) (bounds[3] + yy);
		if (tx < xx || tx > ww || ty < yy || ty > hh) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 设置x值
	 */
	public void setX2(short XX) {
		setPosition(XX, super.coords[1]);
	}

	/**
	 * 设置y值
	 */
	public void setY(short YY) {
		setPosition(super.coords[0], YY);
	}

	/**
	 * 设置坐标值，屏幕的坐标值
	 */
	@Override
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		// Moving the button also advances the animation once when it is visible and auto-updating.
		update();
	}

	/**
	 * 按钮文字的偏移量
	 */
	public void setPressPosition(short x, short y) {
		textOffset[0] = x;
		textOffset[1] = y;
	}

	/**
	 * 更新逻辑数据和画面数据，
	 */
	@Override
	public void update() {
		if (animation != null && visible && autoUpdate) {
			animation.update();
		}
	}

	/**
	 * 绘制按钮的动画或边框以及按钮上的文字
	 */
	@Override
	public void paintAt(Graphics g, short x, short y, AffineTransform trans) {
		if (!visible) {
			return;
		}
		int tempState = 0;
		if (highlighted) {
			// Highlighting writes a gray state into the sprite and restores the saved value after
			// drawing, so it needs a non-null animation.
			tempState = GameUtils.writeGrayColor(animation.getSprite());
		}
		if (kind == UI_BT_ANIM) {
			if (animation != null && visible) {
				 animation.draw(g,super.coords[0] + x,super.coords[1] + y,trans);
			}
		} else if (drawBorder) {
			short width = bounds[2];
			short height = bounds[3];
			// Draws the fill, then a rectangle one pixel larger on every side.
			g.setColor(0xfffcdb7b);
			g.clearRect(coords[0] + x, coords[1] + y, width, height);
			g.setColor(0xff000000);
			g.clearRect(coords[0] + x - 1, coords[1] + y - 1, width + 2, height + 2);
		}

		// 恢复效果状态
		if (highlighted) {
			GameUtils.writeInt(animation.getSprite(), tempState);
		}

		if (getText() != null && !getText().equals("")) {
			if (coords != null && textOffset != null) {
				int origintempX = textOffset[0] + coords[0];
				int origintempY = textOffset[1] + coords[1];
				// Text is centered in the bounds after the offset, e.g. offset (0,0), bounds
				// {0,0,80,30}, coords (10,20) and x=y=0 give (50,35).
				int tempX = origintempX + bounds[0] + ((bounds[2] - textOffset[0]) >> 1) + x;
				int tempY = origintempY + bounds[1] + ((bounds[3] - textOffset[1]) >> 1) + y;
				g.setTextSize(textSize);
				if (passwordMode) {
					String strName = "";
					// Text that starts with the default prompt string is shown as is; anything
					// else is masked with one asterisk per character.
					if (!getText().startsWith(AppConfig.getContext().getString(R.string.input_defalust))) {
						for (int n = 0; n < getText().length(); n++) {
							strName = strName + "*";
						}
					} else {
						strName = getText();
					}
					g.setColor(this.textColor);
					TextDrawer.drawOutlinedText(g, strName, tempX, tempY, this.backgroundColor, 3);
				} else {
					// textAlign 0 centers the text, 1 starts at the offset and centers vertically,
					// 2 stacks the characters vertically, and any other value draws no text.
					switch (textAlign) {
					case 0:
						g.setColor(this.textColor);
						TextDrawer.drawOutlinedText(g, getText(), tempX, tempY, this.backgroundColor, 3);
						break;
					case 1:
						g.setColor(this.textColor);
						TextDrawer.drawOutlinedText(g, getText(), origintempX + x, origintempY + (bounds[3] >> 1) + y, this.backgroundColor, 10);
						break;
					case 2:
						// 竖排文字, 逐字绘制
						g.setColor(this.textColor);
						// The column is centered vertically, e.g. 3 characters at size 16 in a
						// height of 80 start 16 pixels below origintempY.
						int startY = origintempY + (bounds[3] - getText().length() * textSize) / 2;
						for (int i = 0; i < getText().length(); i++) {
							TextDrawer.drawOutlinedText(g, String.valueOf(getText().charAt(i)), tempX, startY + textSize * i + y, this.backgroundColor, 17);
						}
						break;
					}
				}
			} else {
				Logger.warn("NULLPointer", coords == null ? "ui_ani_pos为空" : "ui_name_pos_offset为空");
			}
		}
	}

	/**
	 * 设置控件里面的碎图帧数
	 * 
	 */
	public void setFrame(int frameIndex) {
		if (kind == UI_BT_ANIM && animation != null) {
			// The same sequence returns early, skipping the bounds refresh and the update.
			if (animation.getSequence() == frameIndex) {
				return;
			}
			// Out-of-range indices are ignored.
			if (frameIndex < this.animation.getSprite().getSequenceCount()) {
				animation.setSequence(frameIndex);
				// Unless locked, the hit area follows the drawable rectangle of each frame.
				if (!boundsLocked) {
					float[] r = new float[4];
					animation.getSprite().getSequenceBounds(frameIndex, null, r);
					if (bounds == null)
						bounds = new short[4];
					GameUtils.copyRectToShorts(r, bounds);
				}
				update();
			}
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// 动画在不显示的时候，保护起来 (a button made with no sprite name has none)
		if (kind != UI_BT_COLOR && animation != null) {
			if (!super.visible) {
				animation.stop();
			} else {
				animation.play();
			}
		}
	}

	public int getFrame() {
		// Needs a non-null animation.
		return animation.getSequence();
	}

	/**
	 * 获取文本的颜色
	 */
	public int getTextColor() {
		return this.textColor;
	}

	/**
	 * 设置文本的颜色
	 */
	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	/**
	 * 双击模式是否打开
	 */
	public void setDoubleClickMode(boolean mode) {
		doubleClickMode = mode;
	}

	/**
	 * 释放动画并清除位置和监听器
	 */
	@Override
	protected void onDetach() {
		// After detaching, the button needs new coords before contains is used again.
		if (animation != null) {
			animation.dispose();
			animation = null;
		}
		coords = null;
		touchListener = null;
	}

	public void pressFrame() {
		// Color buttons and fixed-frame buttons are filtered out before the sprite is read; other
		// buttons need a non-null animation here.
		if (kind != UI_BT_COLOR && !frameFixed && animation.getSprite().getSequenceCount() > 1) {
			setFrame(1);
		}
	}

	public void releaseFrame() {
		// Color buttons still reach setFrame, which ignores them.
		if (!frameFixed) {
			setFrame(0);
		}
	}

	public boolean isFrameFixed() {
		return frameFixed;
	}

	public void setFrameFixed(boolean fix) {
		this.frameFixed = fix;
	}

	/**
	 * 设置控件是否激活
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * 设置控件是否显示边框，根据flag
	 */
	public void setBorderVisible(boolean show) {
		drawBorder = show;
	}

	public short[] getBounds() {
		return bounds;
	}

	public void setBounds(short[] bounds) {
		this.bounds = bounds;
	}

	/**
	 * 代理函数
	 */
	public void setListenerType(int type) {
		listenerType = type;
		// 0 installs the shared default listener and 1 removes the listener, so touches go
		// unhandled; any other value only stores the type.
		if (listenerType == 0)
			setTouchListener(defaultListener);
		else if (listenerType == 1)
			setTouchListener((TouchListener) null);
	}
	
	/**
	 * 代理函数
	 */
	public int getListenerType() {
		return listenerType;
	}

	/**
	 * 设置绘制的文字的对齐方式
	 * @param align
	 */
	public void setTextAlign(byte align) {
		textAlign = align;
	}

	
	public void applyFrame(int frame){
    		// Writes the value into the sprite the same way paintAt restores its saved highlight
    		// state.
    		GameUtils.writeInt(animation.getSprite(), frame);
    }
}
