/*
 * Handler for the dialog's OK button: a click schedules the dialog's close, then passes the
 * current selectedIndex to the confirmListener.
 */
package com.belromex.game.widgets.ui.base;

class OkClickListener implements TouchListener {
	final ConfirmDialog owner;

	OkClickListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(short x, short y) {
		owner.requestClose();
		owner.confirmListener.onValueChanged(owner.selectedIndex);
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}

	@Override
	public void onDrag(short x, short y) {

	}
}
