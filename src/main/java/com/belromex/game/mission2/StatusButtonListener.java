/*
 * Handles the status button by setting the owner's confirmRequested flag on drag, so the next
 * onUpdate runs deleteMission; clicks are ignored.
 */
package com.belromex.game.mission2;

import com.belromex.game.widgets.ui.base.TouchListener;

class StatusButtonListener implements TouchListener
{

    final MissionWindow owner;

    StatusButtonListener(MissionWindow missionwindow)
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
		owner.confirmRequested = true;
	}
}
