/*
 * Singleton that creates the mount panels and the mount head button and then opens, closes and
 * updates them. setup makes one pass to count load steps and a second pass to build, where each
 * builder creates its widget hidden, wires most panels to the HUD bottom bar, registers them with
 * the WidgetManager and increments loadedCount. Every toggle first asks
 * MountSlots.allSlotsLocked() and, when that is true, only shows a message. Panel fields and the
 * head button stay null until setup(false) has run, so toggles and head updates must come after
 * it.
 */
package com.belromex.game.effects;

import com.gartaro.engine.AppConfig;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.horse.AutoHostPanel;
import com.belromex.game.horse.HorseBoilingPanel;
import com.belromex.game.horse.HorseListPanel;
import com.belromex.game.horse.HorseStatusPanel;
import com.belromex.game.horse.MountPanel;
import com.belromex.game.horse.MountPanel2;
import com.belromex.game.horse.SealPanel;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.packets.StateManager;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.HudLayoutManager;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;
import com.belromex.game.widgets.ui.base.Widget;

public class MountUiManager {

	/**
	 * Created eagerly, so getInstance never returns null, but the panels inside are empty until
	 * setup(false).
	 */
	private static final MountUiManager instance = new MountUiManager();

	private SealPanel sealPanel;
	private HorseListPanel spiritPanel;
	private AutoHostPanel autoPanel;
	private MountPanel2 mainPanel;
	private HorseStatusPanel statusPanel;
	private MountPanel headPanel;
	private HorseBoilingPanel refinePanel;
	private GameScene screen;
	/**
	 * Mirrors the head panel: false means the next toggleHead calls onEnable, true means it calls
	 * onIdle.
	 */
	private boolean headExpanded;
	private UiButton headWidget;

	public static final MountUiManager getInstance() {
		return instance;
	}

	/**
	 * Four shorts per panel id: ids 0 and 1 share (337, -8, 40, 40), while id 2 and any unknown id
	 * get all zeros from the fresh array.
	 */
	private short[] panelBounds(int panelId) {
		short[] bounds = new short[4];
		switch (panelId) {
		case 0:
			bounds[0] = 337;
			bounds[1] = -8;
			bounds[2] = 40;
			bounds[3] = 40;
			break;
		case 1:
			bounds[0] = 337;
			bounds[1] = -8;
			bounds[2] = 40;
			bounds[3] = 40;
			break;
		case 2:
			bounds[0] = 0;
			bounds[1] = 0;
			bounds[2] = 0;
			bounds[3] = 0;
			break;
		}
		return bounds;
	}

	/**
	 * Top-left position per panel id from the scene size, using arithmetic shifts to halve. On
	 * 800x480, id 0 gives (400-370, (480-475)>>1) = (30, 2), id 1 gives (400, 2) and id 2 gives
	 * (0, 340); unknown ids get (0, 0). Heights under 475 give a negative y, e.g. 460 gives -15>>1
	 * = -8.
	 */
	private short[] panelOffsets(int panelId) {
		short[] offsets = new short[2];
		switch (panelId) {
		case 0:
			offsets[0] = (short) ((getScreenWidth() >> 1) - 370);
			offsets[1] = (short) ((getScreenHeight() - 475) >> 1);
			break;
		case 1:
			offsets[0] = (short) (getScreenWidth() >> 1);
			offsets[1] = (short) ((getScreenHeight() - 475) >> 1);
			break;
		case 2:
			offsets[0] = 0;
			offsets[1] = (short) (getScreenHeight() - 140);
			break;
		}
		return offsets;
	}

	private int getScreenHeight() {
		return this.screen.screenHeight;
	}

	private int getScreenWidth() {
		return this.screen.screenWidth;
	}

	/**
	 * The HUD bottom bar is the state listener for every panel except the head background.
	 */
	private GestureListener getHudLayer() {
		return HudLayoutManager.getInstance().bottomBar;
	}

	// With true each step is only counted; with false the widgets are built.
	public void setup(boolean loadAssets) {
		// The scene must be stored before any builder runs, because panelOffsets reads its width
		// and height.
		this.screen = GameController.getInstance().gameScene;
		initScene();
		prepareLayout(loadAssets);
		buildMainPanel(loadAssets);
		buildHeadBg(loadAssets);
		buildRefinePanel(loadAssets);
		buildSealPanel(loadAssets);
		buildSpiritPanel(loadAssets);
		buildStatusPanel(loadAssets);
		buildAutoPanel(loadAssets);
		// The head button is built last; unlike the panels, it is not registered with the
		// WidgetManager.
		buildHead(loadAssets);
	}

	private void buildHead(boolean loadAssets) {
		GameController gc = GameController.getInstance();
		if (!loadAssets) {
			short[] offsets = new short[2];
			offsets[0] = 0;
			offsets[1] = 146;
			// Placed at position id 2, at x 0 and 140 units up from the scene's bottom, the same
			// spot as the head background.
			headWidget = new UiButton("", "ui_game/zuoqi_head.anm", panelOffsets(2));
			headWidget.active = true;
			if (gc.gameMode == 5 || StateManager.getInstance().hasState()) {
				headWidget.setVisible(false);
			}
			// The button always starts hidden here; updateHeadFrame shows it once a slot is
			// active.
			headWidget.setVisible(false);
			headWidget.setFrameFixed(true);
			headWidget.setTextAlign((byte) 0);
			// Reset on each build, so the first toggleHead afterwards takes the onEnable branch.
			headExpanded = false;
			// Frame 2 matches the frame updateHeadFrame uses for mount class 1.
			headWidget.setFrame(2);
			headWidget.setTouchListener(new MountHeadListener(this));
			gc.loadedCount += 1;
		} else {
			// The counting pass only adds a step, leaving every field untouched.
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void initScene() {
		// The mount event sounds load here and their switch turns on.
		HorseAutoController.getInstance().initAutoEvents();
	}

	private void prepareLayout(boolean loadAssets) {
	}

	private void buildMainPanel(boolean loadAssets) {
		if (!loadAssets) {
			// The main panel uses position and bounds id 0, shared with the seal, spirit and auto
			// panels.
			this.mainPanel = new MountPanel2("ui_game/zuoqi_ui_zhujiemianbg.anm", panelOffsets(0), panelBounds(0));
			this.mainPanel.setStateListener(getHudLayer());
			this.mainPanel.setVisible(false);
			// All panels registered with the WidgetManager get index 4; the unregistered head
			// background gets -1.
			this.mainPanel.index = 4;
			WidgetManager.getInstance().addWidget(this.mainPanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildHeadBg(boolean loadAssets) {
		if (!loadAssets) {
			this.headPanel = new MountPanel("ui_game/zuoqi_head_bg.anm", panelOffsets(2), panelBounds(2), (byte) 3, 1, 1);
			// The head background gets no state listener and is kept out of the WidgetManager;
			// here it is changed through toggleHead's onEnable and onIdle calls.
			this.headPanel.setStateListener((GestureListener) null);
			this.headPanel.index = -1;
			this.headPanel.setVisible(false);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildRefinePanel(boolean loadAssets) {
		if (!loadAssets) {
			// The refine and status panels use position and bounds id 1, starting at the
			// horizontal centre.
			this.refinePanel = new HorseBoilingPanel("ui_game/zuoqi_ui_lianhuabg.anm", panelOffsets(1), panelBounds(1));
			this.refinePanel.setStateListener(getHudLayer());
			this.refinePanel.setVisible(false);
			this.refinePanel.index = 4;
			WidgetManager.getInstance().addWidget(this.refinePanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildSealPanel(boolean loadAssets) {
		if (!loadAssets) {
			this.sealPanel = new SealPanel("ui_game/zuoqi_ui_fengyinbg.anm", panelOffsets(0), panelBounds(0));
			this.sealPanel.setStateListener(getHudLayer());
			this.sealPanel.setVisible(false);
			this.sealPanel.index = 4;
			WidgetManager.getInstance().addWidget(this.sealPanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildSpiritPanel(boolean loadAssets) {
		if (!loadAssets) {
			this.spiritPanel = new HorseListPanel("ui_game/zuoqi_ui_linghuibg.anm", panelOffsets(0), panelBounds(0));
			this.spiritPanel.setStateListener(getHudLayer());
			this.spiritPanel.setVisible(false);
			this.spiritPanel.index = 4;
			WidgetManager.getInstance().addWidget(this.spiritPanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildStatusPanel(boolean loadAssets) {
		if (!loadAssets) {
			this.statusPanel = new HorseStatusPanel("ui_game/zuoqi_ui_zhuangtaibg.anm", panelOffsets(1), panelBounds(1));
			this.statusPanel.setStateListener(getHudLayer());
			this.statusPanel.setVisible(false);
			this.statusPanel.index = 4;
			WidgetManager.getInstance().addWidget(this.statusPanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	private void buildAutoPanel(boolean loadAssets) {
		if (!loadAssets) {
			this.autoPanel = new AutoHostPanel("ui_game/zuoqi_ui_tuoguanbg.anm", panelOffsets(0), panelBounds(0));
			this.autoPanel.setStateListener(getHudLayer());
			this.autoPanel.setVisible(false);
			this.autoPanel.index = 4;
			WidgetManager.getInstance().addWidget(this.autoPanel);
			GameController.getInstance().loadedCount += 1;
		} else {
			GameController.getInstance().totalLoadSteps += 1;
		}
	}

	/**
	 * With no slot reporting isLocked(), this shows the message and leaves the flag unchanged.
	 * Outside the game it does nothing. The flag flips only after onEnable() or onIdle() has run.
	 */
	public void toggleHead() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (GameController.getInstance().isInGame()) {
				if (!headExpanded) {
					this.headPanel.onEnable();
				} else {
					this.headPanel.onIdle();
				}
				headExpanded = !headExpanded;
			}
		}
	}

	/**
	 * Same pattern as the other panel toggles: a hidden panel is shown, and a visible one is asked
	 * to close through requestClose.
	 */
	public void toggleRefinePanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.refinePanel.isVisible()) {
				this.refinePanel.show();
			} else {
				this.refinePanel.requestClose();
			}
		}
	}

	public void toggleSealPanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.sealPanel.isVisible()) {
				this.sealPanel.show();
			} else {
				this.sealPanel.requestClose();
			}
		}
	}

	public void toggleSpiritPanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.spiritPanel.isVisible()) {
				this.spiritPanel.show();
			} else {
				this.spiritPanel.requestClose();
			}
		}
	}

	public void toggleStatusPanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.statusPanel.isVisible()) {
				this.statusPanel.show();
			} else {
				this.statusPanel.requestClose();
			}
		}
	}

	public void toggleAutoPanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.autoPanel.isVisible()) {
				this.autoPanel.show();
			} else {
				this.autoPanel.requestClose();
			}
		}
	}

	/**
	 * Unlike the other toggles, a visible main panel is not closed; it only gets its selected flag
	 * set.
	 */
	public void toggleMainPanel() {
		if (MountSlots.getInstance().allSlotsLocked()) {
			GameUtils.showMessage(AppConfig.getContext().getString(R.string.nidangqianmeiyoulignshou));
		} else {
			if (!this.mainPanel.isVisible()) {
				this.mainPanel.show();
			} else {
				this.mainPanel.selected = true;
			}
		}
	}

	public Widget getHeadPanel() {
		return this.headPanel;
	}

	/**
	 * Only ever hides: in game modes 5, 10 and 11 the head button is hidden, and other modes keep
	 * its current visibility.
	 */
	public void refreshHead() {
		hideHeadIfBlocked();
	}

	private void hideHeadIfBlocked() {
		// The null check lets this run before setup(false) has built the button.
		if (getHeadWidget() != null) {
			switch (GameController.getInstance().gameMode) {
			case 5:
			case 10:
			case 11:
				getHeadWidget().setVisible(false);
			}
		}
	}

	/**
	 * Null until setup(false) has run buildHead.
	 */
	public UiButton getHeadWidget() {
		return this.headWidget;
	}

	/**
	 * Requires setup(false) to have built the head button. Mount class 1 gives frame 2, class 2
	 * gives frame 1, class 3 gives frame 0. Any other class keeps the last frame but still shows the
	 * button.
	 */
	public void updateHeadFrame() {
		// With no active slot nothing changes, so the button keeps whatever visibility it had.
		if (MountSlots.getInstance().getActiveSlot() != null) {
			switch (MountSlots.getInstance().getActiveSlot().getMountInfo().getMount().getClazz()) {
			case 1:
				getHeadWidget().setFrame(2);
				break;
			case 2:
				getHeadWidget().setFrame(1);
				break;
			case 3:
				getHeadWidget().setFrame(0);
			}
			getHeadWidget().setVisible(true);
		}
	}

	/**
	 * Has no null check, so it needs setup(false) to have built the button.
	 */
	public void hideHead() {
		getHeadWidget().setVisible(false);
	}

	/**
	 * Presetting the flag to true makes toggleHead take its onIdle branch and then flip the flag
	 * back to false, when slots and game state let it act.
	 */
	public void openHead() {
		headExpanded = true;
		toggleHead();
	}

	/**
	 * x and y are ignored; the main panel's selected index is returned only while it is visible,
	 * otherwise -1.
	 */
	public int getMainValue(short x, short y) {
		if (this.mainPanel.isVisible()) {
			return this.mainPanel.getSelectedIndex();
		}
		return -1;
	}

	/**
	 * The mount panel's goods slot that a bag item dropped at (x, y) goes to, or -1.
	 */
	public int findSlotAt(short x, short y) {
		// The null check returns -1 before setup(false) has built the main panel.
		return this.mainPanel == null ? -1 : this.mainPanel.findSlotAt(x, y);
	}

	public MountPanel2 getMainPanel() {
		return mainPanel;
	}

	public HorseBoilingPanel getRefinePanel() {
		return refinePanel;
	}
}
