/*
 * Panel for retraining the selected mount's addition properties: it shows the current properties
 * beside the new names received for the mount, lets properties be locked with five buttons, and
 * sends training or replace requests through HorseHandler. Every read goes through MountSlots'
 * selected slot, so that slot must be set whenever the panel updates or paints. Each onUpdate
 * advances the animations, turns the three action buttons on or off by whether the mount has
 * skills, swaps the mount icon when it changes, and checks a 30-second countdown from startTime.
 * show refuses a mount without skills and sets startTime to 0, which keeps the countdown inactive
 * until a real time is set.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class HorseBoilingPanel extends ControlWidget{

	/**
	 * A lock button on frame 1 counts as locked when getSelectedIndexes builds the request.
	 */
	private UiButton[] lockButtons;
	private UiButton replaceButton;
	private UiButton refineButton;
	private UiButton trainButton;
	private UiButton goodsIcon;
	private SpritePlayer titleBg;
	private SpritePlayer[] stoneAnims;
	private SpritePlayer lotusAnim;
	/**
	 * Milliseconds from System.currentTimeMillis; 0 makes getRemainingSeconds hugely negative, so
	 * no countdown is drawn or fires.
	 */
	private long startTime;
	
	public HorseBoilingPanel(String id, short[] lp, short[] ls) {
		super(id, lp, ls);
		setupDefaults();
		createButtons();
		loadAnimations();
	}

	private void loadAnimations() {
		// Three stone animations are loaded, but getMainAnim uses only the first.
		stoneAnims = new SpritePlayer[3];
		stoneAnims[0] = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/baomoshi.anm"));
		stoneAnims[1] = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/shimoshi.anm"));
		stoneAnims[2] = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/qilinshi.anm"));
		lotusAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "goods/lianhuafu.anm"));
	}

	private void setupDefaults() {
		resetSplit(0);
	}

	private void createButtons() {
		titleBg = new SpritePlayer(
				AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
		
		// lock buttons for attributes
		lockButtons = new UiButton[5];
		for (int i = 0; i < lockButtons.length; i++) {
			// The rows start at y 153 and step by 42 (153, 195, ... 321), the same row spacing
			// paint uses for the property texts.
			lockButtons[i] = new UiButton("", "ui_game/zuoqi_ui_suo.anm", new short[] {16, (short) (153+i*42)});
			lockButtons[i].releaseFrame();
			lockButtons[i].setFrameFixed(true);
			lockButtons[i].setTouchListener(new ToggleListener(this, lockButtons[i]));
			addChild(lockButtons[i]);
		}
		
		// refine
		refineButton = new UiButton(AppConfig.getContext().getString(R.string.HORSE_BOILING_SHUXINGLIANHUA) + "", 
				"ui_game/pge_operate_button_bg.anm", new short[] {40, 390});
		refineButton.setTouchListener(new ResetListener(this));
		addChild(refineButton);
		trainButton = new UiButton(AppConfig.getContext().getString(R.string.HORSE_BOILING_SHUXINGPEIYANG) + "", 
				"ui_game/pge_operate_button_bg.anm", new short[] {153, 390});
		trainButton.setTouchListener(new ConfirmListener(this));
		addChild(trainButton);
		replaceButton = new UiButton(AppConfig.getContext().getString(R.string.HORSE_BOILING_TIHUAN) + "", 
				"ui_game/pge_operate_button_bg.anm", new short[] {265, 390});
		replaceButton.setTouchListener(new RefreshListener(this));
		addChild(replaceButton);
		
	}
	
	protected void startBoiling() {
		// Training mode 2 carries the mount id and the locked property indexes; startRefining
		// sends the same request with mode 1.
		HorseHandler.getInstance().sendAttributeTraining(
				MountSlots.getInstance().getSelectedSlot().getMountInfo().
				getMount().getId(), 2, getSelectedIndexes());
	}

	protected void cancelBoiling() {
		HorseHandler.getInstance().sendAttributeReplace();
		// Clearing the names leaves the new-properties column empty in paint.
		MountSlots.getInstance().getSelectedSlot().setNames((String[])null);
	}

	protected void startRefining() {
		HorseHandler.getInstance().sendAttributeTraining(
				MountSlots.getInstance().getSelectedSlot().getMountInfo().
				getMount().getId(), 1, getSelectedIndexes());
	}

	/**
	 * The first pass counts the locked buttons so that the second pass can fill an array of exact
	 * size: with buttons 0 and 3 locked, the result is {0, 3}. The loop runs over the mount's
	 * property count, so that count must not exceed the five lock buttons.
	 */
	private byte[] getSelectedIndexes() {
		int count = 0;
		for (int i = 0; i < MountSlots.getInstance().getSelectedSlot().
				getMountInfo().getAdditionProperties().length; i++) {
			if (lockButtons[i].getFrame() == 1) {
				count++;
			}
		}
		byte[] indexes = new byte[count];
		int j = 0;
		for (int i = 0; i < MountSlots.getInstance().getSelectedSlot().
				getMountInfo().getAdditionProperties().length; i++) {
			if (lockButtons[i].getFrame() == 1) {
				indexes[j] = (byte) i;
				j++;
			}
		}
		return indexes;
	}
	
	@Override
	protected void onUpdate() {
		
		titleBg.play();
		titleBg.update();
		
		// play the main anim
		getMainAnim().play();
		getMainAnim().setSequence(0);
		lotusAnim.play();
		
		updateButtons();
		
		// The icon button is created on the first update and rebuilt whenever its sprite path no
		// longer ends with the current mount's icon name plus ".anm".
		if(goodsIcon == null){
			goodsIcon = new UiButton("", 
					"goods/" + getCurrentHorse().getMountInfo().getIcon() + ".anm", new short[] {57, 30});
			addChild(goodsIcon);
		}else if(!goodsIcon.getAnimation().getSprite().getPath().endsWith(getCurrentHorse().getMountInfo().getIcon()+".anm")){
			removeChild(goodsIcon);
			goodsIcon = new UiButton("", 
					"goods/" + getCurrentHorse().getMountInfo().getIcon() + ".anm", new short[] {57, 30});
			addChild(goodsIcon);
		}
		checkTimeout();
	}

	/**
	 * Fires once when exactly one second remains, not at zero or below.
	 */
	private void checkTimeout() {
		// The division in getRemainingSeconds is an integer division, so the value stays at 1 for
		// a whole second of frames; resetting startTime to 0 at once makes it negative, so
		// cancelBoiling runs once.
		if (getRemainingSeconds() == 1) {
			setStartTime(0);
			cancelBoiling();
		}
	}

	private void updateButtons() {
		// Each button is interactive exactly when it is not highlighted; both flags follow
		// hasSkills.
		if (getCurrentHorse().hasSkills()) {
			replaceButton.setHighlighted(false);
			replaceButton.setInteractive(true);
			refineButton.setHighlighted(false);
			refineButton.setInteractive(true);
			trainButton.setHighlighted(false);
			trainButton.setInteractive(true);
		} else {
			replaceButton.setHighlighted(true);
			replaceButton.setInteractive(false);
			refineButton.setHighlighted(true);
			refineButton.setInteractive(false);
			trainButton.setHighlighted(true);
			trainButton.setInteractive(false);
		}
	}

	private SpritePlayer getMainAnim() {
		return stoneAnims[0];
	}

	@Override
	public void onLayout() {
		
	}

	@Override
	protected void onRelease() {
		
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
				R.string.HORSE_BOILING_LIANHUA) + "", rX, rY,
				-205957, 3);
	}
	
	@Override
	public void paint(Graphics g) {
		if(!visible){
			return;
		}
		drawExtras(g);
		int rX, rY, cX;
		
		// the properties before boiling
		g.setColor(-1);
		g.setTextSize(20);
		rX = getPosition()[0] + 90;
		rY = getPosition()[1] + 134;
		g.drawOutlinedText(AppConfig.getContext().getString(
				R.string.HORSE_BOILING_YUANSHUXING) + "", rX, rY, -1, 33);
		cX = rX - 40;
		rY += 2;
		// Each property row sits 42 units below the previous one, so the first lands at top + 178.
		for (int i = 0; i < getCurrentHorse().getMountInfo().getAdditionProperties().length; i++) {
			rY += 42;
			g.drawText(getCurrentHorse().getMountInfo().
					getAdditionProperties()[i] + "", cX, rY, 36);
		}
		
		// the properties after boiling
		rX = getPosition()[0] + 275;
		rY = getPosition()[1] + 134;
		g.setColor(-16711936);
		g.setTextSize(20);
		g.drawOutlinedText(AppConfig.getContext().getString(
				R.string.HORSE_BOILING_XINSHUXING) + "", rX, rY, -16711936, 33);
		cX = rX - 40;
		rY += 2;
		if(getCurrentHorse().getNames() != null){
			for (int i = 0; i < getCurrentHorse().getNames().length; i++) {
				rY += 42;
				g.drawText(getCurrentHorse().getNames()[i] + "", cX, rY,
						36);
			}
		}
		
		// boiling context
		rX = getPosition()[0] + 251;
		rY = getPosition()[1] + 30;
		lotusAnim.draw(g, rX, rY, null);
		
		// The count is the number of package-window items matching the current mount id; it is
		// drawn in one color below refinePropAmount and in another once it is reached.
		int boilCount = getBoilCount();
		int refinePropAmount = getCurrentHorse().getMountInfo().getRefinePropAmount();
		if (boilCount < refinePropAmount) {
			g.setColor(-65536);
			g.setTextSize(16);
		} else {
			g.setColor(-16711936);
			g.setTextSize(16);
		}
		rX += 32;
		rY += 64;
		g.drawText(boilCount + "/" + refinePropAmount,
				rX, rY,	33);
		// the time remaining
		rY += 64;
		// The countdown text appears only while the remaining time is zero or more, which never
		// holds while startTime is 0.
		if(getRemainingSeconds() >= 0){
			g.setColor(-65536);
			g.drawText(getRemainingSeconds() + "" + AppConfig.getContext(). getString(R.string.HORSE_BOILING_MIAOHOUZIDONGTIHUAN),
					getPosition()[0] + 20, getPosition()[1] + 470, 36);
		}
	}

	private int getRemainingSeconds() {
		// For example, a start 12.5 s ago gives 30 - 12 = 18.
		return (int) (30 - ((System.currentTimeMillis() - startTime) / 1000));
	}

	private int getBoilCount() {
		return GameController.getInstance().gameScene.attPageBgWindow.countById(
				MountSlots.getInstance().getCurrentMount().id);
	}

	private MountSlot getCurrentHorse() {
		return MountSlots.getInstance().getSelectedSlot();
	}
	
	@Override
	public void show() {
		// Without skills, only a message is shown and the panel stays closed.
		if(!getCurrentHorse().hasSkills()){
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.HORSE_BOILING_MEIYOUFUJIASHUXING));
			return;
		}
		super.show();
		MountSlots.getInstance().clearSlotNames();
		setStartTime(0);
	}
	
	public void setStartTime(long tm){
		startTime = tm;
	}

}
