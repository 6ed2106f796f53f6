/*
 * Shows three grouped skill combo boxes, of which only the box for the hero's role kind can be
 * changed. Each show() rebuilds the boxes. Group names come from RobotConfig.skillGroups. The
 * hero's own group is then replaced by the learned skills RobotConfig knows, whose ids go into
 * skillIds for SkillPickListener. paint draws three tab frames and labels and highlights the
 * hero's group; onRelease disposes both sprite players.
 */
package com.belromex.game.widgets.ui.robot;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.skill2.ConfigurableSkill;
import com.belromex.game.skill2.SkillState;
import com.belromex.game.widgets.ui.base.ComboBox;
import com.belromex.game.widgets.ui.base.ControlWidget;

import java.util.Vector;

public class SkillTabPanel extends ControlWidget {
	private SpritePlayer bgAnim = null;
	private SpritePlayer frameAnim = null;
	/** 三个分组的技能显示名 */
	private String[][] skillNames = new String[3][];
	 /**
	  * Ids of the skills in the hero's group, parallel to that group's names; SkillPickListener
	  * reads it by combo index.
	  */
	 String[] skillIds = null;
	 
	 
	 /**
	  * Hero role kind, 1-based, so the hero's group index is selectedTab - 1.
	  */
	 private byte selectedTab;

	@Override
	protected void onUpdate() {
	}


	/**
	 * Draws the tab background at (x, y) and writes the label 181 pixels to the right and 3 up.
	 */
	private void drawTabLabel(Graphics g, String text, int x, int y, int color) {
		this.bgAnim.draw(g, x, y, null);

		g.setColor(color);
		g.setTextSize(20);
		g.drawText(text, x + 181, y - 3, 17);
	}

	public SkillTabPanel(String imagePath, short[] anchorPos, short[] focusRect) {
		super(imagePath, anchorPos, focusRect);

		ResCache resCache = AppConfig.getResCache();
		AppConfig.getContext();

		this.frameAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/neigua_z.anm"));
		this.frameAnim.play();

		this.bgAnim = new SpritePlayer(resCache.load(AppState.uiPath + "ui_game/neigua_t.anm"));
		this.bgAnim.play();

	}

	@Override
	public void paint(Graphics g) {
		final int MOVE_UP = 142;
		for (int i = 0; i < 3; i++) {
			int col = Color.GRAY;
			// selectedTab is 1-based, so role kind 1 highlights tab 0; before the first rebuild it
			// is 0, and no tab is white.
			if (selectedTab - 1 == i) {
				col = Color.WHITE;
			}

			g.setColor(col);
			this.frameAnim.draw(g, this.getX() + 20, this.getY() + 26 + MOVE_UP * i, null);
			// Relies on the three tab label string ids being consecutive, starting at
			// skill_tab_offensive.
			this.drawTabLabel(g, AppConfig.getContext().getString(R.string.skill_tab_offensive + i), this.getX(), this.getY()
					+ 26 + MOVE_UP * i, col);

		}
	}

	@Override
	protected void onReset() {
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	protected void onRelease() {
		if (bgAnim != null) {
			bgAnim.dispose();
			bgAnim = null;
		}

		if (frameAnim != null) {
			frameAnim.dispose();
			frameAnim = null;
		}

	}

	@Override
	public void show() {
		this.setVisible(true);
		if (this.index != -1) {
			this.selected = true;
		}
		this.setDisabled(false);

		// Rebuilt on every show, so skills learned since the last show appear.
		this.rebuildSkillList();

	}

	@Override
	public void onLayout() {
		this.width = 363;
		this.height = 476;
	}

	private void rebuildSkillList() {

		// Old combo boxes are removed first; if there is no hero, the panel is left empty.
		this.getChildren().clear();

		RoleActor hero = GameController.getInstance().hero;
		if (hero == null)
			return;

		// 上中下把技能拿出来
		for (int i = 0; i < RobotConfig.skillGroups.length; i++) {
			int groupItems = RobotConfig.skillGroups[i].length;
			skillNames[i] = new String[groupItems];

			for (int j = 0; j < groupItems; j++) {
				String name = RobotConfig.skillGroups[i][j];
				skillNames[i][j] = BinDataManager.getInstance().getSkill(name).name;
			}
		}

		this.selectedTab = hero.getRoleKind();
		// The hero's kind must be 1 to 3 for idx to index skillNames.
		int idx = this.selectedTab - 1;

		// 取出已学技能
		int skillGroupNum = hero.skills.length;
		Vector nameTmp = new Vector();
		Vector idsTmp = new Vector();

		for (int i = 0; i < skillGroupNum; i++) {
			SkillState skS = hero.skills[i];

			if (skS != null) {
				ConfigurableSkill sk = skS.skill;
				if (RobotConfig.isKnownSkill(sk.getId())) {
					nameTmp.add(sk.displayName);
					idsTmp.add(sk.getId());
				}
			}
		}
		
		// The hero's group lists learned, known skills instead of the configured group entries.
		skillNames[idx] = new String[nameTmp.size()];
		for (int i = 0; i < nameTmp.size(); i++) {
			skillNames[idx][i] = (String) nameTmp.get(i);
		}
		
		skillIds = new String[idsTmp.size()];
		int curIndex = 0;
		for (int i = 0; i < idsTmp.size(); i++) {
			skillIds[i] = (String) idsTmp.get(i);
			
			// Preselects the configured skill; if it is not among the learned ones, index 0 is
			// kept.
			if (RobotConfig.getSkillId().compareTo(skillIds[i]) == 0) {
				curIndex = i;
			}
		}

		for (int i = 0; i < 3; i++) {
			// Only the hero's box is enabled, and skillIds lines up only with that box's entries.
			ComboBox panel = new ComboBox(skillNames[i], 2, 2);
			// Boxes are 142 pixels apart, the same step paint uses for the tab frames.
			panel.setPosition((short) 15, (short) (46 + i * 142));
			panel.setListener(new SkillPickListener(this));
			panel.setEnabled(false);

			panel.setSelectedIndex(0);
			if (i == idx) {
				panel.setEnabled(true);
				panel.setSelectedIndex(curIndex);
			}
			this.addChild(panel);
		}
	}
}
