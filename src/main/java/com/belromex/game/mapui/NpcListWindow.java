/*
 * NPC picker window that lists named positions and paths the player to the chosen one. addNpc
 * stores each position as its row's tag. show() clears the hover index so an earlier pick is not
 * reused. A select touch on a row closes the window, copies the tag into the player's jump
 * position, and computes a path over the refreshed walkable map. Press and release touches reach
 * the list as they do in MapListWindow.
 */
package com.belromex.game.mapui;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.sence.GameScene;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.panel.LabelWidget;

/**
 * npc列表界面
 */
public class NpcListWindow extends ControlWidget {
	private AList npcList = null;// npc列表栏

	public NpcListWindow(String caption, short[] origin, short[] size) {
		super(caption, origin, size);
		initList();
	}

	@Override
	public void onLayout() {
		width = 410;
		height = 440;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		boolean used = false;
		if (!visible)
			return used;

		if (action == 2) {
			used = handleRelease(x, y, action);
		} else if (action == 0) {
			used = handlePress(x, y, action);
		} else if (action == 1) {
			used = selectNpc(x, y, action);
		}
		return used;
	}

	@Override
	protected void onUpdate() {
		if (!visible)
			return;
		npcList.update();
	}

	@Override
	public void paint(Graphics g) {
		if (!visible)
			return;
		npcList.paintAt(g, coords[0], coords[1], null);
		g.setColor(Color.WHITE);
		g.setTextSize(16);
		Context context = AppConfig.getContext();
		g.drawText(context.getString(R.string.NPCList), coords[0] + 205, coords[1] + 10, 3);
		g.setColor(Color.GRAY);
		g.setTextSize(16);
		g.drawText(context.getString(R.string.autoPathing2),
                coords[0] + 205, coords[1] + 440 - g.getFontHeight() - 5, 3);
	}

	/**
	 * p must hold at least two values, because selectNpc copies p[0] and p[1] into jumpPos.
	 */
	public void addNpc(String name, short[] p) {
		LabelWidget savedGame = new LabelWidget(name);
		savedGame.setTag(p);
		savedGame.setWidth((short) 256);
		savedGame.setHeight((short) 52);
		npcList.getItems().add(savedGame);
	}

	// 初始化npc列表
	private void initList() {
		npcList = new AList((byte) 1, 77, 64, (short) 256, (short)52,
				(byte) 6);
		npcList.index = 10;
		npcList.setVisibleSpan((short) 6);
		npcList.setVisible(true);
		npcList.setDrawBackground(false);
		npcList.setBackgroundColor(-16700617);
		npcList.loadImage("mode_select.png");
	}

	public void resetList() {
		npcList.clearItems();
	}

	@Override
	protected void onRelease() {
		npcList.detach();
	}

	@Override
	public void dragTo(short dx, short dy) {

	}

	@Override
	protected void onReset() {
		// Reset empties the list, so rows must be added again with addNpc before it is next shown.
		this.resetList();
	}

	// 点击地图
	@Override
	public void show() {
		GameController.getInstance().gameScene.noticeManager
				.requestClose();
		npcList.setOrigin(77, 64);
		// A hover index of -1 means no row is chosen, which drops the earlier pick.
		npcList.setHoverIndex(-1);
		this.setVisible(true);
		this.selected = true;
	}

	private boolean handleRelease(short x, short y, int action) {
		if (this.containsPoint(x, y)) {
			short childX = (short) (x - this.coords[0]);
			short childY = (short) (y - this.coords[1]);
			this.npcList.onInput(childX, childY, action);

		}
		// 小地图总是View,阻挡点击操作
		return true;
	}

	private boolean handlePress(short x, short y, int action) {
		boolean used = false;
		if (this.containsPoint(x, y)) {
			short childX = (short) (x - this.coords[0]);
			short childY = (short) (y - this.coords[1]);
			this.npcList.onInput(childX, childY, action);
			used = true;
		}
		return used;
	}

	private boolean selectNpc(short x, short y, int action) {

		if (this.containsPoint(x, y)) {
			short childX = (short) (x - this.coords[0]);
			short childY = (short) (y - this.coords[1]);
			this.npcList.onInput(childX, childY, action);

			// The window closes before pathing starts.
			if (npcList.getHoverIndex() != -1) {
				requestClose();
				short[] p = (short[]) ((LabelWidget) npcList
						.getItems().get(npcList.getHoverIndex()))
						.getTag();
				GameScene scene = GameController.getInstance().gameScene;
                scene.playerRole.jumpPos[0] = p[0];
                scene.playerRole.jumpPos[1] = p[1];
                // Priority is raised to 512 while the walkable map is rebuilt and the path is
                // computed, then set to 128 afterwards rather than back to a saved earlier value.
                Role.getSharedPool().setPriority((short) 512);
                scene.updateWalkableMap();
                scene.playerRole.moveWithPath(scene.cellLevels);
                Role.getSharedPool().setPriority((short) 128);
			}
			// Any select touch inside the window is consumed, even one that misses every row.
			return true;
		}
		return false;
	}
}
