/*
 * On a click, toggles the owning check box: 0 becomes 1 and 1 becomes 0. It then sets the matching
 * frame and passes the new value to the owner's listener, which must already be set by then.
 */
package com.belromex.game.widgets.ui.base;

class CheckBoxListener implements TouchListener {

	final CheckBox2 owner;

	CheckBoxListener(CheckBox2 checkBox) {
		this.owner = checkBox;
	}

	@Override
	public void onClick(short x, short y) {
		owner.checked = owner.checked == 0 ? 1 : 0;
		owner.setChecked(owner.checked);
		owner.listener.onIndexSelected(owner.checked);
	}

	@Override
	public void onDrag(short offsetX, short offsetY) {
	}

	@Override
	public void onDoubleClick(short x, short y) {
	}
}
