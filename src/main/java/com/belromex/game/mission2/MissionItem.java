/*
 * Draws one mission row of fixed 334 by 72 size: a background sprite stretched horizontally to the
 * row width, with the mission's title, a progress count and a status word on top. The row is
 * display only: it reports itself inactive, ignores activation and touches, and compares equal to
 * every component. setMission must be called before drawLabel, which reads the mission's fields.
 */
package com.belromex.game.mission2;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.client.element.MissionInfoView;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.UiComponent;

public class MissionItem implements UiComponent {
	private short width = 334;
	private short height = 72;
	/**
	 * Background sprite; it starts playing at construction and is disposed by release.
	 */
	private SpritePlayer anim = null;
	private SpritePlayer anim2 = null;
	private MissionInfoView mission = null;
	private boolean isActive = false;
	
	public MissionItem(){
		anim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"ui_game/mail_list.anm"));
		anim.play();
	}
	
	public void setMission(MissionInfoView mission){
		this.mission = mission;
	}
	
	public MissionInfoView getMission(){
		return this.mission;
	}
	@Override
	public void drawBase(Graphics g, int x, int y, AffineTransform at) {
		// Rows whose y lies above the top or below the bottom of the screen are not drawn.
		if(y < 0 || y > AppConfig.getScreenHeight()) return ;
		float[] rect = new float[4]; 
		anim.getSprite().getSequenceBounds(0, at, rect);
		// 横向拉伸背景到条目宽度
		AffineTransform tr = GameUtils.getScaleTransform(width / rect[2], 1.0F);
		anim.draw(g, x, y, tr);
	}
	public short getHeight() {
		return height;
	}
	public short getWidth() {
		return width;
	}
	
	@Override
	public boolean isActive() {
		return false;
	}
	@Override
	public void setActive(boolean value) {
	}
	
	@Override
	public void drawLabel(Graphics g, int x, int y, AffineTransform at) {
		if(y < 0 || y > AppConfig.getScreenHeight()) return ;
		int _x = x + 12;
		int _y = y + 22;
		g.setTextSize(20.0F);
		g.setColor(0xffffffff);
		g.drawText(mission.title, _x, _y, 6);
		// The second line sits 26 pixels below the title, at y + 48.
		_y += 26;
		int status;
		int total = 0,current=0;
		// Without progress data the line reads 0/0.
		if(mission.progress!=null){
			total = mission.progress.requiredNum;
			current = mission.progress.achievedNum;
		}
		g.drawText(AppConfig.getContext().getString(R.string.mission_finish)+"  "+current+"/"+total, _x, _y, 6);
		int icon_status;
		// Status 0 draws in grey with the mission_status_0 string. Any other status draws in green
		// with mission_status_1.
		if(mission.status == 0){
			status = 0xffcccccc;
			icon_status = R.string.mission_status_0;
		}
		else {
			status = 0xff00ff00;
			icon_status = R.string.mission_status_1;
		}
		g.setColor(status);
		g.drawText(AppConfig.getContext().getString(icon_status), x + width - 18, y + 33, 10);
	}
	
	@Override
	public void load() {
	}
	
	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}
	
	@Override
	public void release() {
		if(anim != null) {
			anim.dispose();
			anim = null;
		}
	}
	
	@Override
	public int compareTo(Object o) {
		return compareWith((UiComponent) o);
	}

	/**
	 * Every pair of components compares equal.
	 */
	public int compareWith(UiComponent o) {
		return 0;
	}
}
