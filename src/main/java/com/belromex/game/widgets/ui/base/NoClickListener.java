/*
 * Handler for the dialog's No button: a click schedules the dialog's close, then passes the
 * current selectedIndex to the cancelListener.
 */
package com.belromex.game.widgets.ui.base;

class NoClickListener implements TouchListener {
	final ConfirmDialog owner;

	NoClickListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(short x, short y) {
		owner.requestClose();
		owner.cancelListener.onValueChanged(owner.selectedIndex);
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

	}
}
