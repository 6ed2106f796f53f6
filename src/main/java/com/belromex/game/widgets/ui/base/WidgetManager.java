package com.belromex.game.widgets.ui.base;

import android.view.MotionEvent;

import com.gartaro.engine.render.GLHelper;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.util.TextDrawer;
import com.belromex.game.utils.TouchGestureDetector;

import java.util.ArrayList;

/**
 * Singleton holding two lists. Overlays get input before normal widgets, and are updated and drawn
 * after them.
 */
public class WidgetManager {

	private WidgetList normalWidgets;

	private WidgetList overlayWidgets;

	private static WidgetManager instance;

	private int activePointer = -1;

	private long lastDownTime = 0;

	private long lastUpTime = 0;

	private int tapCount = 1;

	private int releaseCount = 1;

	private long lastTapTime = 0;

	private long previousTapTime = 0;

	private static boolean enabled = true;

	/** Widgets added off the GL thread, each with its list, which the next frame adds. */
	private final ArrayList pendingWidgets = new ArrayList();

	/**
	 * 私有构造函数
	 */
	private WidgetManager() {
		normalWidgets = new WidgetList();
		overlayWidgets = new WidgetList();
	}

	/**
	 * 单点单例模式
	 * 
	 * @return
	 */
	public static WidgetManager getInstance() {
		if (instance == null) {
			instance = new WidgetManager();
		}
		return instance;
	}

	/**
	 * 获取指定控件
	 * 
	 * @return
	 */
	public WidgetList getNormalWidgets() {
		return this.normalWidgets;
	}

	/**
	 * 获取覆盖控件
	 * 
	 * @return
	 */
	public WidgetList getOverlayWidgets() {
		return this.overlayWidgets;
	}

	/**
	 * 获取点击
	 * 
	 * @return
	 */
	public int getActivePointer() {
		return activePointer;
	}

	/**
	 * 触摸事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		// Folds pointer actions onto primary ones: ACTION_POINTER_DOWN (5) becomes 0 (DOWN) and
		// ACTION_POINTER_UP (6) becomes 1 (UP). Widgets see 0 down, 1 up and 2 move.
		int action = event.getActionMasked() % 5;

		// Only the tracked pointer is processed. If it is not in the event, the event is ignored.
		int index = TouchGestureDetector.findPointerIndex(event, activePointer);
		if (index == -1) {
			return false;
		}
		// Screen coordinates are scaled to game space, then narrowed to short.
		short x = (short) TextDrawer.scaleToGame(event.getX(index));
		short y = (short) TextDrawer.scaleToGame(event.getY(index));

		if (this.overlayWidgets.onInput(x, y, action)) {
			consumed = true;
		} else if (this.normalWidgets.onInput(x, y, action)) {
			consumed = true;
		}
		// The tracked pointer is updated after dispatch and depends on whether a widget consumed
		// the event.
		activePointer = TouchGestureDetector.resolvePointerId(event, activePointer,	consumed);
		return consumed;
	}

	public void updateAll() {
		addPending();
		this.normalWidgets.update();
		this.overlayWidgets.update();
	}

	/**
	 * 绘图
	 * 
	 * @param graphics
	 */
	public void drawAll(Graphics graphics) {
		// Turns off drawing only; input and updates keep running.
		if (enabled) {
			this.normalWidgets.drawChildren(graphics, (short) 0, (short) 0);
			this.overlayWidgets.drawChildren(graphics, (short) 0, (short) 0);
		}
	}

	/**
	 * 添加到相应的list
	 * 
	 * @param widget
	 */
	public void addWidget(Widget widget) {
		// Off the GL thread (the scene loader builds a map's windows while the frame draws these
		// lists) the widget waits for the next frame, as GLHelper.queueLoad defers a texture; its
		// list is its container from now on, as for a widget added at once.
		if (!GLHelper.isGLThread()) {
			WidgetList list = widget.focus ? this.overlayWidgets : this.normalWidgets;
			widget.setContainer(list);
			synchronized (pendingWidgets) {
				pendingWidgets.add(new Object[] { widget, list });
			}
			return;
		}
		// Removal routes on `focus` again, so the flag must not change while the widget is
		// added.
		if (widget.focus) {
			this.overlayWidgets.add(widget);
		} else {
			this.normalWidgets.add(widget);
		}
	}

	/**
	 * 从相应的list移除
	 * 
	 * @param widget
	 */
	public void removeWidget(Widget widget) {
		if (widget.focus) {
			this.overlayWidgets.remove(widget);
		} else {
			this.normalWidgets.remove(widget);
		}
	}

	/**
	 * 在普通控件list中注册
	 * 
	 * @param widget
	 */
	@Deprecated
	public void registerWidget(Widget widget) {
		this.normalWidgets.registerAnimator(widget);
	}

	/**
	 * On the GL thread: the widgets added off it, in the order they came; one detached meanwhile is
	 * left out.
	 */
	private void addPending() {
		synchronized (pendingWidgets) {
			for (Object o : pendingWidgets) {
				Widget widget = (Widget) ((Object[]) o)[0];
				WidgetList list = (WidgetList) ((Object[]) o)[1];
				if (widget.getContainer() == list) {
					widget.clearContainer();
				} else if (widget.getContainer() == null) {
					continue;
				}
				list.add(widget);
			}
			pendingWidgets.clear();
		}
	}

	public void destroyAll() {
		addPending();
		this.normalWidgets.detach();
		this.overlayWidgets.detach();
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		WidgetManager.enabled = enabled;
	}

	public void resetTimes() {
		lastDownTime = 0;
		lastUpTime = 0;
		tapCount = 1;
		releaseCount = 1;
	}

	public int countWidgets() {
		return normalWidgets.size() + overlayWidgets.size();
	}

	/**
	 * 释放点击
	 */
	public void releasePointer() {
		TouchGestureDetector.claimPointer(this.getActivePointer());
	}
}
