/*
 * An ordered container in which later widgets draw on top and receive input first. add places each
 * widget by its index: focus widgets are inserted by index, index -1 widgets go to the front and
 * are counted by frontIndex, and the rest are appended. A touched widget is flagged selected, and
 * the next update moves it to the end. For the manager's normal list, that move cancels the former
 * top widget's handler and confirms the new one. Tracked UiButtons are reset to frame 0 after an
 * input of type 1.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.geom.AffineTransform;
import com.belromex.game.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WidgetList extends Widget {
	/**
	 * The synchronized wrapper locks each single call, but iterating over it takes no lock.
	 */
	private List widgets;

	private List animators;

	/**
	 * Counts the index -1 widgets held at the front. update starts scanning after them, so they
	 * are never raised.
	 */
	private int frontIndex = 0;

	private boolean pendingAnimRefresh;

	public WidgetList() {
		widgets = Collections.synchronizedList(new ArrayList());

		animators = Collections.synchronizedList(new ArrayList());
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void paintAt(Graphics graphics, short x, short y,
			AffineTransform transform) {
		drawChildren(graphics, x, y);
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public boolean onInput(short x, short y, int type) {
		// 如果当前layout不可见 直接返回
		if (!visible)
			return false;
		boolean consumed = false;
		int count = this.widgets.size();
		// Goes from the top down. The first visible, enabled widget that handles the event ends
		// the search.
		for (int i = count - 1; i >= 0; i--) {
			Widget widget = (Widget) this.widgets.get(i);
			if (widget != null && widget.visible) {
				if (!widget.isEnabled()) {
					continue;
				}
				boolean isTouched = widget.onInput(x, y, type);
				if (!isTouched) {
					continue;
				}
				consumed = true;
				// 点了事件以后项目的处理
				if (i != count - 1) {
					if (!(widget.index == -1)) {
						widget.selected = true;
					}
				}
				break;
			}
		}
		// Set for every type 1 input, whether or not a widget handled it.
		if (type == 1) {
			this.pendingAnimRefresh = true;
		}
		return consumed;
	}

	/**
	 * 重写的父类方法
	 */
	@Override
	public void update() {
		for (int i = this.frontIndex; i < this.widgets.size(); i++) {
			Widget widget = (Widget) this.widgets.get(i);
			if (widget == null) {
				// Drops null entries and steps back, so the entry that shifted into this slot is
				// still checked. Only the first selected widget is raised per frame.
				this.widgets.remove(i);
				i--;
			} else if (widget.selected && widget.index != -1) {
				// 将被选中的控件移到最上层
				if (i != this.widgets.size() - 1) {
					Widget bottom = (Widget) this.widgets.get(this.widgets.size() - 1);
					this.widgets.remove(i);
					this.widgets.add(widget);
					if (this == WidgetManager.getInstance().getNormalWidgets()) {
						if (bottom instanceof ControlWidget) {
							ActionListener listener = ((ControlWidget) bottom).handler;
							if (listener != null) {
								listener.onCancel();
							}
						}
						if (widget instanceof ControlWidget) {
							ActionListener listener = ((ControlWidget) widget).handler;
							if (listener != null) {
								listener.onConfirm();
							}
						}
					}
				}
				widget.selected = false;
				break;
			}
		}
		// Updates the visible widgets from the top down, after any reordering.
		for (int i = this.widgets.size() - 1; i >= 0; i--) {
			Widget widget = (Widget) widgets.get(i);
			if (widget.visible) {
				widget.update();
			}
		}
		if (this.pendingAnimRefresh) {
			this.processAnimators();
			this.pendingAnimRefresh = false;
		}
	}

	/**
	 * 绘制子元素
	 */
	public void drawChildren(Graphics graphics, short x, short y) {
		// Paints bottom first so later widgets cover earlier ones. An exception stops the rest of
		// this frame's drawing and is only printed.
		boolean empty = GameUtils.isEmptyOrNull(this.widgets);
		try {
			if (!empty) {
				for (Iterator iterator = this.widgets.iterator(); iterator.hasNext();) {
					Widget widget = (Widget) iterator.next();
					if (widget.visible) {
						widget.paintAt(graphics, x, y, null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏所有的元素
	 */
	public void hideAll() {
		if (!GameUtils.isEmptyOrNull(this.widgets)) {
			for (Iterator iterator = this.widgets.iterator(); iterator.hasNext();) {
				Widget widget = (Widget) iterator.next();
				widget.setVisible(false);
			}
		}
	}

	/**
	 * 显示所有
	 */
	public void showAll() {
		if (!GameUtils.isEmptyOrNull(this.widgets)) {
			for (Iterator iterator = this.widgets.iterator(); iterator.hasNext();) {
				Widget widget = (Widget) iterator.next();
				widget.setVisible(true);
			}
		}
	}

	/**
	 * 添加
	 * @param widget
	 */
	public void add(Widget widget) {
		// Inserts before the last entry, scanning from the end, whose index is not larger. For
		// example, indices [1,3,5] plus a focus widget with index 4 give [1,4,3,5]. If no entry
		// qualifies, the widget goes to position 0.
		if (widget.focus) {
			int count = this.widgets.size();
			boolean added = false;
			for (int i = count - 1; i >= 0; i--) {
				Widget widget1 = (Widget) this.widgets.get(i);

				if (widget1.index > widget.index) {
					continue;
				}
				this.widgets.add(i, widget);
				added = true;
				break;
			}

			if (!added)
				this.widgets.add(0, widget);
		} else if (widget.index == -1) {
			this.widgets.add(0, widget);
			++this.frontIndex;
		} else {
			this.widgets.add(widget);
		}

		registerAnimator(widget);
	}

	/**
	 * 移除
	 * 
	 * @param widget
	 */
	public void remove(Widget widget) {
		// frontIndex drops only when the widget was actually in the list and has index -1.
		widget.clearContainer();
		unregisterAnimator(widget);
		if (this.widgets.remove(widget) && widget.index == -1) {
			--frontIndex;
		}
	}

	/**
	 * 清空
	 */
	public void clear() {
		// remove shrinks the list on each pass, which ends the loop.
		while (!this.widgets.isEmpty()) {
			remove((Widget) this.widgets.get(0));
		}
	}

	/**
	 * 更新
	 */
	private void processAnimators() {
		// Resets every active tracked button to frame 0 and drops nulls, stepping back after each
		// removal.
		for (int i = 0; i < this.animators.size(); i++) {
			UiButton button = (UiButton) this.animators.get(i);
			if (button == null) {
				this.animators.remove(i);
				i--;
			} else if (button.active) {
				button.setFrame(0);
			}
		}
	}

	/**
	 * 注册
	 * @param widget
	 */
	public void registerAnimator(Widget widget) {
		// Tracks only buttons without a fixed frame and with listener type 0, and never adds the
		// same button twice. Every widget, tracked or not, gets this list as its container.
		if (widget instanceof UiButton) {
			UiButton button = (UiButton) widget;
			if (!button.isFrameFixed()
					&& (this.animators.contains(button)==false && button.getListenerType() == 0)) {
				this.animators.add(button);
			}
			
		}
		widget.setContainer(this);
	}

	/**
	 * 消注
	 * @param widget
	 */
	public void unregisterAnimator(Widget widget) {
		if (widget == null || !(widget instanceof UiButton)) {
			return;
		}
		UiButton button = (UiButton) widget;
		if (button.isFrameFixed()) {
			return;
		}
		
		this.animators.remove(button);
	}

	/**
	 * 分离
	 */
	@Override
	protected void onDetach() {
		// Each child's `detach` removes it from its container; a child held by two lists has the
		// first as its container, so it leaves this one here.
		while (!this.widgets.isEmpty()) {
			Widget widget = (Widget) this.widgets.get(0);
			widget.detach();
			// Removes position 0 only if it is still the same widget, so a different widget that
			// shifted into that slot is not dropped.
			if (!this.widgets.isEmpty() && this.widgets.get(0) == widget) {
				this.widgets.remove(0);
			}
		}

		this.animators.clear();
		// The list is now empty, so no front entries remain to count.
		this.frontIndex = 0;
	}

	/**
	 * 获取大小
	 * @return
	 */
	public int size() {
		return this.widgets.size();
	}

	/**
	 * 获取元素列表
	 * 
	 * @return
	 */
	public List getWidgets() {
		// Returns the live list itself, so changes made through it skip frontIndex, the animators
		// and container bookkeeping.
		return this.widgets;
	}
}
