/*
 * Shows the tracked mission's title as a small banner, with a suffix and colour that depend on its
 * status. onEnable records the time and calls show. Once the banner is in state 2 and more than
 * five seconds have passed since that time, onUpdate starts the slower retract through showTimed.
 * onIdle and hide close it at once, and every touch handler returns false, so the banner never
 * consumes input.
 */
package com.belromex.game.mission2;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.widgets.ui.base.MenuGrid;

public class MissionTipDialog extends MenuGrid {
	public static short tipWidth = 228;
	public static short tipHeight = 32;
	private long lastUpdate; 	
	
	public MissionTipDialog(String name, short[] coords, short[] scales, byte labelType, int rows, int columns) {
		super(name, coords, scales, labelType, rows, columns);
		// Cell layout is cleared because the banner draws its own single line of text and has no
		// cells.
		cellWidth = 0;
		cellHeight = 0;
		cellPositions = null;
		labelIds = null;
		originX = 17;
		originY = 36;
		setLayoutMode((byte) 3);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		if(!visible) return false;
		boolean flag = false;
		if(action == 2)
			flag = selectCell(x, y, action);
		else if (action == 0)
			flag = activateCell(x, y, action);
		else if (action == 1)
			flag = markClicked(x, y, action);
		return flag;
	}
	
	@Override
	protected void onUpdate() {
		if(!visible) return ;
		super.onUpdate();
		// 显示超过5秒后自动收起
		if(state == 2 && System.currentTimeMillis() - this.lastUpdate > 5000){
			showTimed(scene.screenWidth);
		}
		
	}

	@Override
	public void paint(Graphics g) {
		if(!visible) return ;
		int status = 0xffffffff;
		Context res = AppConfig.getContext();
		MissionInfoView mission = MissionManager2.getInstance().trackedMission;
		if (mission != null) {
			String str = mission.title;
			// Status 1 is green with the finish2 suffix. Statuses 0 and 2 stay white with their
			// own suffixes, and any other status shows the bare title in the other colour.
			if (mission.status == 1) {		//已完成
				status = 0xff00ff00;
				str = mission.title + "(" + res.getString(R.string.mission_finish2) + ")";
			} else if (mission.status == 0) {
				str = mission.title + "(" + res.getString(R.string.mission_status_0) + ")";
			} else if (mission.status == 2){
				str = mission.title + "(" + res.getString(R.string.mission_status_2) + ")";
			} else {
				status = 0xfffcdb7b;
			}
			g.setTextSize(16.0f);
			int x = coords[0] + 16;
			int y = coords[1] + 3;
			g.setColor(status);
			g.drawText(str, x, y, 20);
			
		}
	}

	@Override
	protected boolean activateCell(short x, short y, int action) {
		// Returns false on every path.
		if(speed != 0 || state != 2 || containsPoint(x, y))
			return false;
		return false;
	}

	@Override
	protected boolean selectCell(short x, short y, int action) {
		return false;
	}
	
	
	private boolean markClicked(short x, short y, int action) {
		return false;
	}

	@Override
	public boolean containsPoint(short x, short y) {
		return false;
	}

	@Override
	public void show(int time) {
		super.show(time);
		// Speed is set after super.show, so 25 replaces whatever value the base class leaves.
		speed = 25;
	}

	@Override
	public void hide(int time) {
		// Unlike showTimed, this closes immediately and stops any motion by setting state and
		// speed to 0.
		if(visible){
			requestClose();
			state = 0;
			speed = 0;
		}
	}
	
	public void showTimed(int time){
		// Only a visible banner in state 2 starts the retract, which runs at speed 15 instead of
		// show's 25.
		if(!visible || state != 2) return ;
		super.hide(time);
		speed = 15;
	}
	
	@Override
	public void onEnable() {
		this.lastUpdate	= System.currentTimeMillis();
		// Passes the screen width minus tipWidth, e.g. 1280 - 228 = 1052.
		show(scene.screenWidth - tipWidth);
	}

	@Override
	public void onIdle() {
		hide(scene.screenWidth);
	}
}
