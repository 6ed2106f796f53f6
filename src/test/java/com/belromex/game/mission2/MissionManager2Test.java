/*
 * Feeds MissionTargetMessage pushes of each type from 0 to 4 to a new MissionManager2 through
 * onMissionUpdate, with null as the first argument, and reads back the tracked mission and the
 * target state. The target helper fixes the npc id, map and mission id, so only the type, npc name
 * and title change between pushes.
 */
package com.belromex.game.mission2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belromex.game.storage.Prefs;
import com.gartaro.game.message.MBTargetNpc;
import com.gartaro.game.message.Mission;
import com.gartaro.game.message.MissionTargetMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a mission target push (-7006) changes the tracked mission: the types 0 to 4. */
@RunWith(RobolectricTestRunner.class)
public class MissionManager2Test {

	private static MissionTargetMessage target(int type, String npc, String title) {
		MissionTargetMessage t = new MissionTargetMessage();
		t.setType((byte) type);
		t.npc = new MBTargetNpc();
		t.npc.npcId = 7;
		t.npc.name = npc;
		t.npc.mapName = "map_mengjing.level";
		t.mission = new Mission();
		t.mission.missionId = 101;
		t.mission.title = title;
		t.mission.startDialogConfirm = "Accept";
		return t;
	}

	@Before
	public void prefs() {
		Prefs.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void acceptTargetTracksTheMissionAtItsNpc() throws Exception {
		MissionManager2 m = new MissionManager2();
		m.onMissionUpdate(null, target(1, "Elder", "A word"));
		assertEquals("A word", m.trackedMission.title);
		// Type 1 tracks the mission at status 2, and the target state takes kind 1 with the npc's
		// map as its label.
		assertEquals(2, m.trackedMission.status);
		assertEquals("Elder", m.trackedMission.progress.npc.name);
		assertEquals(1, m.targetState.kind);
		assertEquals("map_mengjing.level", m.targetState.label);
	}

	@Test
	public void npcOnlyTargetKeepsTheTextsAndEmptyTargetClears() throws Exception {
		MissionManager2 m = new MissionManager2();
		m.onMissionUpdate(null, target(2, "Elder", "A word"));
		// Type 3 after type 2 changes only the npc: the title stays "A word".
		m.onMissionUpdate(null, target(3, "Smith", "Ignored"));
		assertEquals("A word", m.trackedMission.title);
		assertEquals("Smith", m.trackedMission.progress.npc.name);
		// Type 4 leaves the npc as it was; type 0 then drops the tracked mission.
		m.onMissionUpdate(null, target(4, "Guard", "Ignored"));
		assertEquals("Smith", m.trackedMission.progress.npc.name);
		m.onMissionUpdate(null, target(0, "Elder", "Done"));
		assertNull(m.trackedMission);
	}
}
