/*
 * Copies each index the dialog's combo box reports into selectedIndex, for the button listeners to
 * pass on.
 */
package com.belromex.game.widgets.ui.base;

class SelectionListener implements IntSelectListener {
	final ConfirmDialog owner;

	SelectionListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		owner.selectedIndex = index;
	}
}
