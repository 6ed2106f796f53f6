/*
 * Shows the entries of MountSlots' skills list as rows of mount status text, each row with a
 * button that requests riding and a button that requests a transfer. The constructor lays out two
 * rows of buttons, which stay hidden until onUpdate shows one pair per list entry and relabels the
 * call button by remaining time. Button drags come back through HorseSelectListener and
 * HorseCallListener, which call selectHorse or callHorse with the row index, and those pass the
 * entry's mount or skill id to HorseHandler. paint reads the same list every frame, so the panel
 * keeps no copy of the mount data.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.TrusteeshipingMount;
import com.gartaro.legend.AppState;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class HorseListPanel extends ControlWidget {

	public HorseListPanel(String name, short position[], short hitRect[]) {
		super(name, position, hitRect);
		initLayout();
		loadTitleImage();
		// buildButtons must run before the first onUpdate, because updateButtons dereferences both
		// button arrays.
		buildButtons();
	}

	private void initLayout() {
		resetSplit(0);
	}

	public void buildButtons() {
		// Two fixed rows sit at y = 160 + i*220, so 160 and 380; the select buttons are at x 20
		// and the call buttons below use x 193.
		weishiButtons = new UiButton[2];
		for (int i = 0; i < weishiButtons.length; i++) {
			weishiButtons[i] = new UiButton(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_WEISHI)).toString(), "ui_game/bluelight_button2.anm", new short[] { 20, (short) (160 + i * 220) });
			weishiButtons[i].setTextSize(20);
			weishiButtons[i].setVisible(false);
			// Each listener keeps its index i, so a drag on row i calls selectHorse(i) and the
			// matching call button calls callHorse(i).
			weishiButtons[i].setTouchListener(new HorseSelectListener(this, i));
			addChild(weishiButtons[i]);
		}
		linghuiButtons = new UiButton[2];
		for (int i = 0; i < linghuiButtons.length; i++) {
			linghuiButtons[i] = new UiButton(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_LINGHUI)).toString(), "ui_game/bluelight_button2.anm", new short[] { 193, (short) (160 + i * 220) });
			linghuiButtons[i].setTextSize(20);
			linghuiButtons[i].setVisible(false);
			linghuiButtons[i].setTouchListener(new HorseCallListener(this, i));
			addChild(linghuiButtons[i]);
		}
	}

	protected void selectHorse(int index) {
		// The index is a position in MountSlots' skills list; the entry is cast to
		// TrusteeshipingMount, and its mount id, not the index, is what gets sent.
		HorseHandler.getInstance().requestRideHorse(((TrusteeshipingMount) MountSlots.getInstance().getSkills().get(index)).getMountId());
	}

	protected void callHorse(int index) {
		// Unlike selectHorse, the id comes from MountSlots.getSkillId for the same list position.
		HorseHandler.getInstance().requestHorseTransfer(MountSlots.getInstance().getSkillId(index));
	}

	private void loadTitleImage() {
		titleImage = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder().append(AppState.uiPath).append("ui_game/").append("title_bg.anm").toString()));
	}

	@Override
	protected void onUpdate() {
		// The title sprite is advanced here each frame, and drawExtras draws it later in paint.
		titleImage.play();
		titleImage.update();
		updateButtons();
	}

	private void updateButtons() {
		// All four buttons are hidden first, so a row whose list entry has gone stays hidden; the
		// loop then shows one pair per current entry.
		weishiButtons[0].setVisible(false);
		weishiButtons[1].setVisible(false);
		linghuiButtons[0].setVisible(false);
		linghuiButtons[1].setVisible(false);
		for (int i = 0; i < MountSlots.getInstance().getSkills().size(); i++) {
			TrusteeshipingMount mount = (TrusteeshipingMount) MountSlots.getInstance().getSkills().get(i);
			weishiButtons[i].setVisible(true);
			linghuiButtons[i].setVisible(true);
			// A remaining time of zero keeps the plain call label; any other value switches to the
			// alternate label, and the choice is made again every frame.
			if (mount.getRemainingTime() == 0)
				linghuiButtons[i].setText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_LINGHUI)).toString());
			else
				linghuiButtons[i].setText(AppConfig.getContext().getString(com.gartaro.legend.R.string.HOSE_TIQIANLINGHUI));

		}

	}

	@Override
	public void onLayout() {
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			drawExtras(g);
			// With a null or empty list, only a notice line is drawn, at +20, +100 from the panel
			// position.
			if (MountSlots.getInstance().getSkills() == null || MountSlots.getInstance().getSkills().size() <= 0) {
				int x = getPosition()[0] + 20;
				int y = getPosition()[1] + 100;
				g.setColor(0xffffff00);
				g.setTextSize(16F);
				g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_NIDANGQIANMEIYOULINGSHOUTUOGUAN)).toString(), x, y, 20);
			}
			else
				for (int i = 0; i < MountSlots.getInstance().getSkills().size(); i++) {
					TrusteeshipingMount mount = (TrusteeshipingMount) MountSlots.getInstance().getSkills().get(i);
					// Remaining time is treated as milliseconds and split into whole hours and
					// leftover minutes: 5,400,000 ms gives 5400000/1000/60/60 = 1 hour and
					// 5400000/1000/60 % 60 = 90 % 60 = 30 minutes. Rows start at y offset 60 and
					// step by 220, and -1 is passed as the value color.
					drawHorseRow(g, -1, 60 + i * 220, MountSlots.getInstance().findSlot(mount.getMountId()).getMountInfo().getMount().getName(), new StringBuilder().append(mount.getRemainingTime() / 1000 / 60 / 60).append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_XIAOSHI)).append(mount.getRemainingTime() / 1000 / 60 % 60).append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_FEN)).toString(), mount.getFeedDegreesMsg(), new StringBuilder().append(mount.getAcquiredExperence()).toString(), new StringBuilder().append(mount.getMultiple()).toString(), mount.getIsHalve(), false);
				}
		}
	}

	/**
	 * Draws five labeled columns for one row, each with a label at y and its value 40 below,
	 * stepping x by 70 from position + 50, so the columns sit at +50, +120, +190, +260 and +330.
	 */
	private void drawHorseRow(Graphics g, int textColor, int yOffset, String horseName, String remainTime, String feedState, String experienceGained, String multiple, byte isHalve, boolean isAbnormal) {
		int x = getPosition()[0] + 50;
		int y = getPosition()[1] + yOffset;
		g.setColor(0xffffff00);
		g.setTextSize(16F);
		g.setColor(0xffffff00);
		g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.LINGSHOUMINGCHENG)).toString(), x, y, 17);
		// Labels use the fixed color, while values switch to textColor, so the color has to be set
		// again before each label and each value.
		g.setColor(textColor);
		g.drawText(horseName, x, y + 40, 17);
		x += 70;
		g.setColor(0xffffff00);
		g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_SHENGYUSHIJIAN)).toString(), x, y, 17);
		g.setColor(textColor);
		g.drawText(remainTime, x, y + 40, 17);
		x += 70;
		g.setColor(0xffffff00);
		g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_ZHUANGTAI)).toString(), x, y, 17);
		// isAbnormal only changes the status value to the red color; the label above it is
		// unaffected.
		if (isAbnormal) {
			g.setColor(0xffff0000);
			g.drawText(feedState, x, y + 40, 17);
		}
		else {
			g.setColor(textColor);
			g.drawText(feedState, x, y + 40, 17);
		}
		x += 70;
		g.setColor(0xffffff00);
		g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_HUODEJINGYAN)).toString(), x, y, 17);
		g.setColor(textColor);
		g.drawText(experienceGained, x, y + 40, 17);
		x += 70;
		g.setColor(0xffffff00);
		g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_BEILV)).toString(), x, y, 17);
		// When isHalve is 1, the multiplier column shows the halved label instead of the multiple
		// string.
		if (isHalve == 1) {
			g.setColor(textColor);
			g.drawText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_JIANBAN)).toString(), x, y + 40, 17);
		}
		else {
			g.setColor(textColor);
			g.drawText(multiple, x, y + 40, 17);
		}
	}

	private void drawExtras(Graphics g) {
		// The title sprite and its caption share one point: half the hit rectangle width past
		// coords[0], less 8, and 12 below the top.
		int sx = coords[0] + (hitRect[2] >> 1) - 8;
		int sy = coords[1] + 12;
		titleImage.draw(g, sx, sy, null);
		sx = coords[0] + (hitRect[2] >> 1) - 8;
		sy = coords[1] + 12;
		g.setTextSize(16F);
		g.drawOutlinedText(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_LINGHUI)).toString(), sx, sy, -205957, 3);
	}

	/**
	 * Index i in each array matches position i in MountSlots' skills list.
	 */
	private UiButton weishiButtons[];
	private UiButton linghuiButtons[];
	private SpritePlayer titleImage;
}
