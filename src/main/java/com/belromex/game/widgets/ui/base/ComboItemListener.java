/*
 * Binds one combo button to its label index. A click makes that index the owner's selection and
 * then passes selectedIndex, now equal to it, to the owner's listener.
 */
package com.belromex.game.widgets.ui.base;

class ComboItemListener implements TouchListener {

	final ComboBox owner;

	private final int index;

	ComboItemListener(ComboBox comboBox, int itemIndex) {
		owner = comboBox;
		index = itemIndex;
	}

	@Override
	public void onClick(short x, short y) {
		owner.setSelectedIndex(index);
		owner.listener.onIndexSelected(owner.selectedIndex);
	}

	@Override
	public void onDrag(short offsetX, short offsetY) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
