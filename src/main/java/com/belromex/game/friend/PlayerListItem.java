/*
 * One row of a player list. It wraps a NoticeMessage and draws the player's name, level and
 * profession name in three columns, greyed when onLine is 0. Ordering compares player names, while
 * touch, activity and base drawing do nothing.
 */
package com.belromex.game.friend;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.R;
import com.belromex.game.client.element.NoticeMessage;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

public class PlayerListItem  implements UiComponent {
    
	
	protected NoticeMessage player;
	/**
	 * Throws ClassCastException unless the argument is a PlayerListItem, because compareByName
	 * casts it.
	 */
	public int compareTo(Object o) {
		return compareByName((UiComponent) o);
	}
	public PlayerListItem(){
		
	}

	public PlayerListItem(NoticeMessage player){
		this.player = player;
	}
	
	
	
	protected static short fontSize=23;
	
	public boolean onTouch(short x, short y, int eventType) {
		
		return false;
	}
	public boolean isActive() {
		return false;
	}

	public void drawBase(Graphics graphics, int x, int y, AffineTransform transform) {
		
	}
	
	public String[] tags=null;

	public void drawLabel(Graphics g, int x, int y, AffineTransform transform) {
		int txtColor = 0xffffffff;
		// Drawing is skipped when x lies outside the screen width or y lies outside the range -50
		// to the screen height.
		if (!(x < 0 || x > AppConfig.getScreenWidth() || y < -50 || y > AppConfig.getScreenHeight())) {
			int posX = x + 20;

			g.setTextSize(fontSize);
			switch (player.onLine) {
			case 0:
				txtColor = 0xff69696c;
				break;
			 }
			
			g.setColor(txtColor);
			g.drawText(""+player.playerName, posX, y, 0);
			g.drawText(""+player.level, posX+185-10, y, 0);
			// The profession column starts at posX + 340, minus the measured width of the
			// profession header text with ten spaces appended.
			g.drawText(""+GameUtils.getProfessionName(player.profession), posX+(370-g.measureText(AppConfig.getContext().getString(R.string.battle_list_profession)+"          "))-30, y, 0);
		}
	}

	public void load() {
	}

	public void release() {
	}

	public int compareByName(UiComponent player) {

		return this.player.playerName.compareTo(((PlayerListItem) player).player.playerName);

	}
	public NoticeMessage getPlayer() {
		return player;
	} 
	public void setActive(boolean active) {
		
	}
}
