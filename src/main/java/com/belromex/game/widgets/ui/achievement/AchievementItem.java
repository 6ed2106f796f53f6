/*
 * Shows one achievement as a pop-up row: setAchievement loads its icon sprite and data, show makes
 * it visible and stamps the start time, paint draws icon, name, description and points, and
 * onUpdate closes it after five seconds. Tapping it closes the row and opens the game scene's
 * achievement panel instead.
 */
package com.belromex.game.widgets.ui.achievement;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MBAchievement;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;

/**
 * This class is used to show a achievement item.
 * 
 */
public class AchievementItem extends ControlWidget {

	/**
	 * Each item holds its own sprite, and setAchievement replaces it for this item only.
	 */
	private SpritePlayer sprite;
	private MBAchievement achievement;
	private long showStartTime;

	public AchievementItem(String source, short[] coords, short[] size) {
		super(source, coords, size);
		setVisible(false);
		setEnabled(true);
	}
	/**
	 * Must run before the item is painted, because paint reads the achievement with no null check;
	 * the icon is loaded from the ui_game folder as the achievement's icon name plus .anm.
	 */
	public void setAchievement(MBAchievement achievement){
		this.achievement = achievement;
        ResCache rc = AppConfig.getResCache();
        sprite = new SpritePlayer(rc
        			.load(AppState.uiPath+"ui_game/"+achievement.getIcon()+".anm"));
        sprite.play();
	}

	@Override
	public void show() {
		setVisible(true);
		selected = true;
		showStartTime = System.currentTimeMillis();
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if(sprite!=null){
			if(achievement.gotTime==null){
				sprite.setSequence(1);
			}else{
				sprite.setSequence(0);
			}
			sprite.draw(g, coords[0] + 36, coords[1] + 8,null);
		}
		
		g.setTextSize(20);
		g.setColor(0xffffff00);
		g.drawText(achievement.getName(), coords[0] + 119, coords[1] + 6,
				20);

		g.setColor(0xffffffff);
		g.drawText(achievement.desc,
				coords[0] + 119, coords[1] + 40, 
				20);
		g.drawText(""+achievement.getPoints(),
					coords[0] + 505, coords[1] + 17, 
					3);
	}
	@Override
	public void paintOverlay(Graphics g){
		super.paintOverlay(g);
	}
	@Override
	public void onLayout(){		
	}

	@Override
	protected void onRelease() {

	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		long now = System.currentTimeMillis();		
		// showStartTime is set only in show, so show must come before updates; e.g. shown at 1000
		// ms, the row closes on the first update after 6000 ms.
		if(now-showStartTime>5000){
			requestClose();
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int action) {
		if(!containsPoint(x, y)){
			return false;
		}
		// Action 0 closes the row and opens the full panel; any other action inside the bounds is
		// still consumed by returning true.
		if (action == 0) {
			this.requestClose();
			GameController.getInstance().gameScene.achievementPanel.show();
		}
		
		return true;
	}
}
