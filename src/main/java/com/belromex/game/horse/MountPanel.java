/*
 * Draws the active mount slot's status as two scaled bars, a timer arc and an icon button, plus a
 * row of action buttons whose visibility and enabled state follow the slot and the player's riding
 * state. Each update reads MountSlots.getActiveSlot and the player role from GameController again,
 * so nothing about the mount is cached beyond the icon button. Button drags go through small
 * listener classes back into the protected handler methods, which check a condition and then
 * either send a HorseHandler request or show a message. show and hide set the inherited speed
 * field, and touch handling only answers when speed is 0 and state is 2.
 */
package com.belromex.game.horse;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.role.RoleActor;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.MenuGrid;
import com.belromex.game.widgets.ui.base.UiButton;

public class MountPanel extends MenuGrid {

	public MountPanel(String name, short position[], short extent[], byte align, int rows, int cols) {
		super(name, position, extent, align, rows, cols);
		initBars();
		initButtons();
	}

	private void initBars() {
		// Both bars load the same animation and differ only in the sequence chosen, 3 or 4.
		hpBar = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder().append(AppState.uiPath).append("ui_game/head_hp_mp_exp.anm").toString()));
		hpBar.setSequence(3);
		mpBar = new SpritePlayer(AppConfig.getResCache().load(new StringBuilder().append(AppState.uiPath).append("ui_game/head_hp_mp_exp.anm").toString()));
		mpBar.setSequence(4);
	}

	private void initButtons() {
		// Five slots but four positions at y 40: x is 40, 90, 140, 140 and 190, so slots 2 and 4
		// share x 140, and updateButtonVisibility shows only one of them at a time.
		mountButtons = new UiButton[5];
		mountButtons[0] = new UiButton("", "ui_game/zuoqi_head_weishi.anm", new short[] { 40, 40 });
		mountButtons[0].setVisible(true);
		mountButtons[0].setTouchListener(new SummonListener(this));
		addChild(mountButtons[0]);
		short buttonWidth = 90;
		short yPos = 40;
		mountButtons[1] = new UiButton("", "ui_game/zuoqi_head_houjiao.anm", new short[] { buttonWidth, yPos });
		mountButtons[1].setVisible(true);
		mountButtons[1].setTouchListener(new FeedListener(this));
		addChild(mountButtons[1]);
		buttonWidth += 50;
		mountButtons[2] = new UiButton("", "ui_game/zuoqi_head_qicheng.anm", new short[] { buttonWidth, yPos });
		mountButtons[2].setVisible(true);
		mountButtons[2].setTouchListener(new RideListener(this));
		addChild(mountButtons[2]);
		// Slot 4 is created before slot 3 and starts hidden; the array index, not the creation
		// order, decides which accessor reaches it.
		mountButtons[4] = new UiButton("", "ui_game/zuoqi_head_buxing.anm", new short[] { buttonWidth, yPos });
		mountButtons[4].setVisible(false);
		mountButtons[4].setTouchListener(new RestListener(this));
		addChild(mountButtons[4]);
		buttonWidth += 50;
		mountButtons[3] = new UiButton("", "ui_game/zuoqi_head_shouhui.anm", new short[] { buttonWidth, yPos });
		mountButtons[3].setVisible(true);
		mountButtons[3].setTouchListener(new RecallListener(this));
		addChild(mountButtons[3]);
		// Must run after all five slots are filled, because it walks the whole array.
		initButtonStates();
	}

	private void initButtonStates() {
		for (int i = 0; i < mountButtons.length; i++) {
			mountButtons[i].releaseFrame();
			mountButtons[i].setFrameFixed(true);
		}

	}

	protected void onRideAction() {
		// An attacking player gets a mount request for the active slot's mount id, and a riding
		// player gets refreshAutoState; in any other state nothing happens.
		if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isAttacking())
			HorseHandler.getInstance().mountHorseById(MountSlots.getInstance().getActiveSlot().getMountInfo().getMount().getId());
		else if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isRiding())
			HorseHandler.getInstance().refreshAutoState();
	}

	protected void onRideStart() {
		// isReady on the player role gates the request; otherwise a message string is shown
		// instead.
		if (getMount().isReady())
			HorseHandler.getInstance().requestDefaultMount();
		else
			GameUtils.showMessage(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_MEIYOUTIANYIBUNENGQICHENG)).toString());
	}

	protected void onFeedAction() {
		// Only a healthy active slot sends the rest request; otherwise a message is shown.
		if (getCurrentMount().isHealthy())
			HorseHandler.getInstance().requestRestHorse();
		else
			GameUtils.showMessage(new StringBuilder().append(AppConfig.getContext().getString(com.gartaro.legend.R.string.HORSE_BAOSHIDUBUMANBUNNEGHOUJIAO)).toString());
	}

	private RoleActor getMount() {
		// Despite its name, this returns the player's role actor, not a mount slot.
		return GameController.getInstance().gameScene.playerRole;
	}

	protected void onSummonAction() {
		// The id comes from the skill processor's current mount on the player role, not from
		// MountSlots.
		HorseHandler.getInstance().requestRideHorse(getMount().getSkillProcesser().getMount().getId());
	}

	private UiButton firstButton() {
		return mountButtons[0];
	}

	private UiButton secondButton() {
		return mountButtons[1];
	}

	private UiButton thirdButton() {
		return mountButtons[2];
	}

	private UiButton fourthButton() {
		return mountButtons[3];
	}

	private UiButton fifthButton() {
		return mountButtons[4];
	}

	private void updateButtonVisibility() {
		// All checks read the active slot; with no active slot, the buttons keep their last state.
		if (getCurrentMount() != null) {
			if (getCurrentMount().isDamaged()) {
				firstButton().setInteractive(true);
				firstButton().setHighlighted(false);
			}
			else {
				firstButton().setInteractive(true);
				firstButton().setHighlighted(false);
			}
			// Slot 1 is enabled only when the slot is healthy and the player is riding; otherwise
			// it is highlighted and not interactive.
			if (getCurrentMount().isHealthy() && GameController.getInstance().gameScene.playerRole.getSkillProcesser().isRiding()) {
				secondButton().setHighlighted(false);
				secondButton().setInteractive(true);
			}
			else {
				secondButton().setHighlighted(true);
				secondButton().setInteractive(false);
			}
			// For an available slot, riding swaps slot 2 out for slot 4 at the shared position;
			// for a slot that is not available, slot 2 is shown but highlighted and not
			// interactive.
			if (getCurrentMount().isAvailable()) {
				if (GameController.getInstance().gameScene.playerRole.getSkillProcesser().isRiding()) {
					fifthButton().setVisible(true);
					thirdButton().setVisible(false);
				}
				else {
					thirdButton().setHighlighted(false);
					thirdButton().setInteractive(true);
					thirdButton().setVisible(true);
					fifthButton().setVisible(false);
				}
			}
			else {
				thirdButton().setVisible(true);
				thirdButton().setHighlighted(true);
				thirdButton().setInteractive(false);
				fifthButton().setVisible(false);
			}
			// Slot 3 follows isEnabled directly.
			if (getCurrentMount().isEnabled()) {
				fourthButton().setHighlighted(false);
				fourthButton().setInteractive(true);
			}
			else {
				fourthButton().setHighlighted(true);
				fourthButton().setInteractive(false);
			}
		}
	}

	@Override
	protected boolean onChildTouch(short x, short y, int eventType) {
		boolean xb = false;
		// Event type 2 goes to selectCell, 0 goes to activateCell and 1 goes to a bounds check;
		// any other type, or a hidden panel, returns false.
		if (visible)
			if (eventType == 2)
				xb = selectCell(x, y, eventType);
			else if (eventType == 0)
				xb = activateCell(x, y, eventType);
			else if (eventType == 1)
				xb = isTouchInside(x, y, eventType);
		return xb;
	}

	@Override
	protected void onUpdate() {
		if (visible) {
			super.onUpdate();
			// Bars, buttons and the icon are only refreshed while an active slot exists.
			if (getCurrentMount() != null) {
				hpBar.play();
				mpBar.play();
				updateButtonVisibility();
				updateGoodsButton();
			}
		}
	}

	private void updateGoodsButton() {
		// The icon button is built lazily and rebuilt only when its sprite path no longer ends
		// with the active slot's icon name, so an icon change replaces the child rather than
		// altering it.
		if (goodsButton == null) {
			goodsButton = new UiButton("", (new StringBuilder().append("goods/").append(getCurrentMount().getMountInfo().getIcon()).append(".anm").toString()), new short[2]);
			addChild(goodsButton);
		}
		else if (!goodsButton.getAnimation().getSprite().getPath().endsWith((new StringBuilder().append(getCurrentMount().getMountInfo().getIcon()).append(".anm").toString())))
		{
			removeChild(goodsButton);
			goodsButton = new UiButton("", (new StringBuilder().append("goods/").append(getCurrentMount().getMountInfo().getIcon()).append(".anm").toString()), new short[2]);
			addChild(goodsButton);
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible && getCurrentMount() != null) {
			drawMpBar(g);
			drawHpBar(g);
		}
	}

	@Override
	public void paintOverlay(Graphics g) {
		// Unlike paint, this does not test visible; it only checks that an active slot exists.
		if (getCurrentMount() != null)
			animateClip(g);
	}

	// Draws the remaining part of the mount's timer as a shrinking arc.
	private void animateClip(Graphics g) {
		int shift = cellWidth >> 1;
		// Milliseconds elapsed since the slot's timestamp are scaled to radians over
		// getSlotIndex() milliseconds: 500 ms elapsed over 1000 gives π, so 2π − π = π is the arc
		// left to draw. The clamp at 2π keeps the remaining angle from going negative once the
		// time runs out.
		double sweep = (System.currentTimeMillis() - getCurrentMount().getTimestamp()) * 6.2831853071795862D / (double) getCurrentMount().getSlotIndex();
		sweep = sweep > 6.2831853071795862D ? 6.2831853071795862D : sweep;
		g.setColor(0xbb0f435e);
		g.transform(coords[0] + 110, coords[1] + 60, 0.0D, 6.2831853071795862D - sweep, 0.31415926535897931D, shift * 0.34F + 2.0F, true);
	}

	private void drawHpBar(Graphics g) {
		int barWidth = 64;
		// The bar drawn here is mpBar, scaled by experience over next-level experience; with
		// integer values the division happens before the float cast, so 30 of 120 gives 30*64/120
		// = 16, and 16/64 = 0.25.
		float greenWidth = (float) ((getCurrentMount().getMountInfo().getExperience() * barWidth) / getCurrentMount().getMountInfo().getNextLevelExperience()) / (float) barWidth;
		AffineTransform t = GameUtils.getScaleTransform(greenWidth, 1.0F);
		mpBar.draw(g, getAnchor()[0] + 55, getAnchor()[1] + 22, t);
	}

	private MountSlot getCurrentMount() {
		return MountSlots.getInstance().getActiveSlot();
	}

	private void drawMpBar(Graphics g) {
		int barWidth = 64;
		// Draws hpBar at y offset 8, above the other bar at 22, scaled by the slot's HP times 64
		// over that same HP, then divided by 64.
		float redWdith = (float) ((getCurrentMount().getMountInfo().getHp() * barWidth) / getCurrentMount().getMountInfo().getHp()) / (float) barWidth;
		AffineTransform t = GameUtils.getScaleTransform(redWdith, 1.0F);
		hpBar.draw(g, getAnchor()[0] + 55, getAnchor()[1] + 8, t);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public void onReset() {
	}

	@Override
	public void show() {
		setVisible(true);
		selected = true;
	}

	@Override
	public boolean selectCell(short x, short y, int eventType) {
		// Reports the touch as handled whenever speed is 0 and state is 2, whether or not the
		// point is inside; in any other state it returns false.
		if (speed == 0 && state == 2)
			if (!containsPoint(x, y))
				return true;
			else
				return true;
		return false;
	}

	@Override
	public boolean activateCell(short x, short y, int eventType) {
		// Unlike selectCell, the point must also lie inside the panel.
		return speed == 0 && state == 2 && containsPoint(x, y);
	}

	private boolean isTouchInside(short x, short y, int eventType) {
		return containsPoint(x, y);
	}

	@Override
	public void onEnable() {
		show(0);
	}

	@Override
	public void onIdle() {
		// hide ignores this call unless the panel is visible and state is 2.
		hide(-255);
	}

	@Override
	public void show(int flags) {
		super.show(flags);
		// Speed is set after super.show, so 25 is the value left in place; hide uses 15 instead.
		speed = 25;
	}

	@Override
	public void hide(int flags) {
		if (visible && state == 2) {
			super.hide(flags);
			speed = 15;
		}
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	public void onLayout() {
		// Fixed size of 255 by 144, independent of the rows and cols passed to the constructor.
		width = 255;
		height = 144;
	}

	/**
	 * The bar fields are named crosswise: hpBar is drawn by drawMpBar, and mpBar is drawn by
	 * drawHpBar.
	 */
	private SpritePlayer hpBar;
	private SpritePlayer mpBar;
	private UiButton mountButtons[];
	/**
	 * Null until the first update that finds an active slot.
	 */
	private UiButton goodsButton;
}
