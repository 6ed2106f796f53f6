/*
 * Keeps the two item lists shown on the battle result panel and manages that panel's life: show
 * builds it on first use, hide makes it invisible, and release detaches it and empties the lists
 * so the next show builds a fresh one. refreshItems sends rewardItems to the blue team side and
 * scoreItems to the red team side. It needs the panel to exist, so show must run first.
 */
package com.belromex.game.room2;

import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.ArrayList;

public class BattleResultManager {
	public GameScene scene;
	public static int maxReward;
	public static int maxPenalty;
	public ArrayList rewardItems = null;
	public ArrayList scoreItems = null;
	public byte stage = 0;
	public boolean dirty;
	public String title = null;
	public BattleResultPanel panel = null;

	public BattleResultManager(GameScene scene) {
		this.scene = scene;
		this.rewardItems = new ArrayList();
		this.scoreItems = new ArrayList();
	}

	public void show() {
		if (this.panel == null) {
			this.createPanel();
		}

		this.panel.show();
	}

	public void hide() {
		if (this.panel != null) {
			this.panel.setVisible(false);
			this.panel.setDisabled(false);
		}

	}

	public void release() {
		this.hide();
		if (this.panel != null) {
			this.panel.detach();
			this.panel = null;
		}

		this.rewardItems.clear();
		this.scoreItems.clear();
		this.title = null;

	}

	public void refreshItems() {
		this.panel.fillBlueTeam(this.rewardItems);
		this.panel.fillRedTeam(this.scoreItems);

	}

	private void createPanel() {
		short[] margins = new short[] { 0, 0, 0, 0 };
		short[] position = new short[2];

		// centre the 678x405 panel on screen, 30 px lower
		position[0] = (short) (this.scene.screenWidth - 678 >> 1);
		// Subtraction binds tighter than the shift, so the gap is halved: on a 1280x720 screen x
		// is (1280-678)>>1 = 301 and y is (720-405)>>1 = 157, then 187.
		position[1] = (short) (this.scene.screenHeight - 405 >> 1);
		position[1] = (short) (position[1] + 30);
		this.panel = new BattleResultPanel("ui_game/battle_result.anm", position,
				margins);
		this.panel.setStateListener(HudLayoutManager.getInstance().leftSideBar);
		this.panel.setVisible(true);
		this.panel.setBattle(this);
		this.panel.index = 18;
		WidgetManager.getInstance().addWidget(this.panel);
	}

}
