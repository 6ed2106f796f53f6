/*
 * Handles the item button: a drag makes the owner's path overlay visible, which applyState,
 * showStatusView and panel taps hide again; clicks do nothing.
 */
package com.belromex.game.mission2;

import com.belromex.game.widgets.ui.base.TouchListener;

class ScrollButtonListener implements TouchListener
{

    final MissionWindow owner;

    ScrollButtonListener( MissionWindow missionwindow)
    {
        owner = missionwindow;
    }

	@Override
	public void onDoubleClick(short px, short py) {
		
	}

	@Override
	public void onClick(short px, short py) {
		
	}

	@Override
	public void onDrag(short px, short py) {
		owner.scrollBar.setVisible(true);
	}
	
}
