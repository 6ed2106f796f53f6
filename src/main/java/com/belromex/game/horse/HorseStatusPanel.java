/*
 * Read-only panel that paints the selected mount's status: a title, the mount's figure name, its
 * fixed stats (hp, feed degrees, experience, aptitude, point) and its addition properties. All
 * values are read from MountSlots' selected slot on every paint, so that slot must be set while
 * the panel is visible, and onUpdate only advances the title animation.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.MountDetail;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.widgets.ui.base.ControlWidget;

public class HorseStatusPanel extends ControlWidget {

	private SpritePlayer titleBg = null;
	
	public HorseStatusPanel(String id, short[] lp, short[] ls) {
		super(id, lp, ls);
		
		setupDefaults();
		loadTitleBg();
	}

	private void setupDefaults() {
		resetSplit(0);
	}

	private void loadTitleBg() {
		titleBg = new SpritePlayer(
				AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
	}

	@Override
	protected void onUpdate() {
		titleBg.play();
		titleBg.update();
	}

	@Override
	public void onLayout() {

		
	}

	@Override
	protected void onRelease() {
		
	}

	@Override
	public void paint(Graphics g) {
		if(!visible){
			return;
		}
		int cX, cY, rY, rX;
		// name
		g.drawText(getCurrentHorse().getMountInfo().getMount().getFigure(), 
				getPosition()[0] + 180, getPosition()[1] + 40, 
				17);
		// fixed attributes
		cX = getPosition()[0] + 60;
		cY = getPosition()[1] + 92;
		g.setTextSize(20);
		g.drawOutlinedText(AppConfig.getContext().getString(
				R.string.HORSE_GUDIGNSHUXING) + "", cX + 120, cY, -256,
				17);
		
		
		
		// stats
		g.setTextSize(20);
		// Stat rows start 36 below the heading and step by 24; each label and its value share one
		// position and differ only in the last argument passed to drawOutlinedText.
		rY = cY + 36;
		rX = getPosition()[0] + 185;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_SHENGMINGZHI) + "", 
				rX, rY, -256, 24);
		g.drawOutlinedText(
				getHorseInfo().getHp() + "/" + getHorseInfo().getHp(), rX, 
				rY, -256, 20);
		rY += 24;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_BAOSHIDU) + "：", 
				rX, rY, -256, 24);
		g.drawOutlinedText(
				getHorseInfo().getFeedDegrees() + "/" + getHorseInfo().getMaxFeedDegrees(),
				rX, rY, -256, 20);
		rY += 24;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_JINGYANZHI) + "：", 
				rX, rY, -256, 24);
		// Experience is capped at the next-level value: 1200 against 1000 is shown as "1000/1000".
		if(getHorseInfo().getExperience() > getHorseInfo().getNextLevelExperience()){
			g.drawOutlinedText(
					getHorseInfo().getNextLevelExperience() + "/" + getHorseInfo().getNextLevelExperience(),
					rX, rY, -256, 20);
		}else{
			g.drawOutlinedText(
					getHorseInfo().getExperience() + "/" + getHorseInfo().getNextLevelExperience(),
					rX, rY, -256, 20);
		}
		rY += 24;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_ZIZHI) + "：", 
				rX, rY, -256, 24);
		g.drawOutlinedText(getHorseInfo().getAptitude() + "(" + getHorseInfo().getAptitudeMsg() + ")", 
				rX, rY, -16711936, 20);
		rY += 24;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.horse_rank_pingfen) + "：", 
				rX, rY, -256, 24);
		// A point of 0 is followed by an extra resource string instead of being shown alone.
		if(getHorseInfo().getPoint() != 0){
			g.drawOutlinedText(getHorseInfo().getPoint() + "", 
					rX, rY, -256, 20);
		}else{
			g.drawOutlinedText(getHorseInfo().getPoint() + 
					AppConfig.getContext().getString(R.string.horse_rank_pingfen_12jikaiqi),
					rX, rY, -256, 20);
		}

		// additional properties
		g.setTextSize(20);
		// The heading is placed from coords[1], while the property rows below start from
		// getPosition()[1] + 324 and step by 24.
		cY = coords[1] + 284;
		g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_FUJIASHUXING) + "", 
				rX, cY, -256, 17);
		g.setTextSize(20);
		rY = getPosition()[1] + 324;
		// A null or empty property array produces one placeholder line.
		if(getHorseInfo().getAdditionProperties() != null && getHorseInfo().getAdditionProperties().length > 0){
			for (int i = 0; i < getHorseInfo().getAdditionProperties().length; i++) {
				g.drawOutlinedText(getHorseInfo().
						getAdditionProperties()[i] + "", rX, rY, -256, 
						17);
				rY += 24;
			}
		}else{
			g.drawOutlinedText(AppConfig.getContext().getString(R.string.HORSE_MEIYOUFUJIASHUXING) + "", rX, rY, -256, 17);
		}
		
		// The title is drawn last, so it lies over anything painted before it.
		drawExtras(g);
		
	}
	
	private MountDetail getHorseInfo(){
		return getCurrentHorse().getMountInfo();
	}
	
	private void drawExtras(Graphics g){
		
		// title
		int rX = coords[0] + ((hitRect[2] >> 1) - 8);
		int rY = coords[1] + 12;
		titleBg.draw(g, rX, rY, null);
		rX = coords[0] + ((hitRect[2] >> 1) - 8);
		rY = coords[1] + 12;
		g.setTextSize(16);
		g.drawOutlinedText(AppConfig.getContext().getString(
				R.string.HORSE_ZHUANGTAI) + "", rX, rY,
				-205957, 3);
		
	}

	private MountSlot getCurrentHorse() {
		return MountSlots.getInstance().getSelectedSlot();
	}

}
