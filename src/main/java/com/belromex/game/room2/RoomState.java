/*
 * Shared state for room creation: the room and level panels, the room entries in items, and
 * levelRange, whose fields hold the request being built. refresh hides both panels; release also
 * detaches them and drops the references.
 */
package com.belromex.game.room2;

import com.belromex.game.client.element.RenderStyle;
import com.belromex.game.sence.GameScene;

import java.util.ArrayList;

public class RoomState {
	public RoomCreatePanel roomPanel = null;
	public LevelInputPanel levelPanel = null;
	public RenderStyle levelRange = null;
	public ArrayList items;
	public GameScene scene;
	public boolean modified;

	public RoomState(GameScene scene) {
		this.scene = scene;
		this.items = new ArrayList();
		this.levelRange = new RenderStyle();
		// The default range is the player's level plus or minus 5, with the minimum floored at 10:
		// level 12 gives 10 to 17.
		this.levelRange.lineSpacing = scene.playerRole.getLevel() - 5;
		this.levelRange.fontSize = scene.playerRole.getLevel() + 5;
		if (this.levelRange.lineSpacing < 10) {
			this.levelRange.lineSpacing = 10;
		}

	}

	public void refresh() {
		this.hideRoomPanel();
		this.hideLevelPanel();
	}

	public void release() {
		this.refresh();
		if (this.roomPanel != null) {
			this.roomPanel.detach();
			this.roomPanel = null;
		}

		if (this.levelPanel != null) {
			this.levelPanel.detach();
			this.levelPanel = null;
		}

	}

	private void hideRoomPanel() {
		if (this.roomPanel != null) {
			this.roomPanel.setVisible(false);
			this.roomPanel.setDisabled(false);
		}

	}

	private void hideLevelPanel() {
		if (this.levelPanel != null) {
			this.levelPanel.setVisible(false);
			this.levelPanel.setDisabled(false);
		}

	}
}
