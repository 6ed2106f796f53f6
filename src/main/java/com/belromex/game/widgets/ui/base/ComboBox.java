/*
 * Lays out one frame-fixed button per label in 144 by 56 cells and draws each label over its
 * button. It keeps one button on frame 1 to mark the selection. Each button gets a
 * ComboItemListener that carries its label index; a click calls setSelectedIndex and then notifies
 * the IntSelectListener. Input, painting and updates are passed on to the buttons, with the
 * widget's position subtracted from input or added for painting.
 */
package com.belromex.game.widgets.ui.base;

import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

public class ComboBox extends Widget {

	public ArrayList buttons = null;

	private int itemCount = 0;

	private int columns = 0;

	private int rows = 0;

	private int cellWidth = 0;

	private int cellHeight = 0;

	IntSelectListener listener;

	int selectedIndex;

	private String[] items = null;

	private int textColor = -1;

	public ComboBox(String[] labels, int maxItemsPerRow, int maxRows) {
		buttons = new ArrayList();
		coords = new short[2];
		items = labels;
		columns = maxItemsPerRow;
		rows = maxRows;
		itemCount = this.items.length;
		// Rejects more labels than cells. For example, maxItemsPerRow 2 and maxRows 3 allow at
		// most 6 labels.
		if (itemCount > maxItemsPerRow * maxRows) {
			throw new IllegalArgumentException("AComboBox: invalid creation parmeters!");
		}
		cellWidth = 144;
		cellHeight = 56;
		short[] aShorts = new short[2];
		for (int i = 0; i < columns; i++) {
			// The label index is rows*i+j, and j picks the horizontal slot. With 5 labels, columns
			// 2 and rows 3: indices 0, 1 and 2 sit at x 0, 144 and 288 with y 0, and indices 3 and
			// 4 sit at y 56. Indices come out in order, so a button's list position equals its
			// label index.
			for (int j = 0; j < rows && rows * i + j < itemCount; j++) {
				aShorts[0] = (short) (0 + j * cellWidth);
				aShorts[1] = (short) (0 + i * cellHeight);			
				UiButton button = new UiButton("", "ui_game/button_only.anm", aShorts);
				buttons.add(button);
				button.setFrameFixed(true);
				button.setTouchListener(createItemListener(rows * i + j));
			 
			}
		}
		setSelectedIndex(0);
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public boolean onInput(short x, short y, int type) {
		int count = buttons.size();
		for (int i = 0; i < count; i++) {
			UiButton button = (UiButton) buttons.get(i);
			// Every button sees the event, even after one has handled it. The results are ignored,
			// so this method reports false.
			button.onInput((short) (x - getX()), (short) (y - getY()), type);
		}
		return false;
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void paintAt(Graphics graphics, short x, short y, AffineTransform transform) {
		x = (short) (getX() + x);
		y = (short) (getY() + y);
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			UiButton button = (UiButton) iterator.next();
			button.paintAt(graphics,x, y, transform);
		}
		graphics.setTextSize(18f);
		graphics.setColor(textColor);
		for (int i = 0; i < columns; i++) {
			// Uses the same index formula as the constructor, so each text sits 56 units right and
			// 16 units down inside its own button's cell.
			for (int j = 0; j < rows && rows * i + j < itemCount; j++)
				graphics.drawText(items[rows * i + j], x + 56+ j * cellWidth,
						y + 16 + i * cellHeight, 20);
		}
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void update() {
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			UiButton button = (UiButton) iterator.next();
			button.update();
		}
	}

	/**
	 * 重写父类方法
	 */
	@Override
	protected void onDetach() {
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			UiButton button = (UiButton) iterator.next();
			if (button != null) {
				button.detach();
			}
		}

		buttons.clear();
	}

	/**
	 * 重写父类方法
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			textColor = -1;
		} else {
			// Labels are drawn with -1 while enabled and with this other colour while disabled.
			textColor = -7829368;
		}
	}

	public final void setListener(IntSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Resets every button to frame 0 and then sets the chosen one to 1. The index is a list
	 * position, and ArrayList.get throws if it is out of range.
	 */
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
		for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
			UiButton button = (UiButton) iterator.next();
			button.setFrame(0);
		}
		((UiButton) buttons.get(selectedIndex)).setFrame(1);
	}

	private final TouchListener createItemListener(int index) {
		return new ComboItemListener(this, index);
	}
}
