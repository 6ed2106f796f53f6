/*
 * Touch listener for the mission tip bar: a drag takes the oldest queued entry from
 * MissionManager2.activeMissions, makes it the owner's current mission and opens it. Missions
 * without a start dialog go straight to the attack window, the others to the guide dialog first.
 * The entry is then dequeued and the tip bar refreshed.
 */
package com.belromex.game.mission2;

import com.belromex.game.GameController;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.widgets.ui.base.TouchListener;

import java.util.Iterator;
import java.util.Map;

class MissionClickListener implements TouchListener {
	final MissionManager2 owner;

	MissionClickListener(MissionManager2 manager) {
		owner = manager;
	}

	@Override
	public void onClick(short x, short y) {

	}

	/**
	 * 点击了任务栏
	 */
	@Override
	public void onDrag(short x, short y) {
		Long systemMissionId = null;

		// Ignored outside the game and while the attack window is showing, so repeated drags do
		// not consume further entries.
		if (GameController.getInstance().isInGame() && !(owner.attackWindow.isVisible())) {
			MissionInfoView mission = null;
			if (!MissionManager2.activeMissions.isEmpty()) {
				// Only the first entry of the insertion-ordered LinkedHashMap is read; its key is
				// kept for the removal below.
				Iterator it = MissionManager2.activeMissions.entrySet().iterator();
				if (it.hasNext()) {
					Map.Entry e = (Map.Entry) it.next();
					mission = (MissionInfoView) e.getValue();
					systemMissionId = (Long) e.getKey();
				}
			}

			if (mission == null) {
				return;
			}

			owner.currentMission = mission;

			if (owner.currentMission.startDialog == null) {
				owner.attackWindow.mode = 1;
				owner.attackWindow.viewState = 1;
				owner.attackWindow.show();
			} else {
				owner.guideWindow.setContent("012", owner.currentMission.startDialog);
				owner.guideWindow.show();
			}

			// Removing before refreshWindows lets the tip bar hide once the queue is empty.
			MissionManager2.activeMissions.remove(systemMissionId);
			owner.refreshWindows();
		}
	}

	@Override
	public void onDoubleClick(short x, short y) {

	}
}
