/*
 * Confirmation dialog that lists info rows in a non-scrolling list and offers a checkbox, an OK
 * button and a cancel button. The constructor builds the widgets and adds the dialog to the
 * scene's window list. open must be called before paint, because paint reads the goods name from
 * the target slot's listener. Touches are routed by type, shifted to dialog-local coordinates, and
 * given to the list and then to the buttons; a release on OK or cancel sets choice and closes the
 * dialog. onUpdate separately polls the buttons' drag flags to toggle the checkbox, start the
 * upgrade flow or close.
 */
package com.belromex.game.widgets.ui.extend;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.belromex.game.GameController;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextElement;
import com.belromex.game.text.TextLine;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.base.AList;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

public class ExtendDialog extends ControlWidget {
	public UiButton okButton = null, cancelButton = null;
	private UiButton checkBox = null;
	/**
	 * Set to 20 when the checkbox is toggled and reduced by one per update until it reaches 0; it
	 * is public so other code can read it.
	 */
	public int countdown;
	/**
	 * Checkbox state. open resets it to true with frame 1, and each toggle flips it and picks
	 * frame 1 for checked and frame 0 for unchecked.
	 */
	public boolean checked;

	/**
	 * Holds the ExtendInfoRow entries added by addInfoRow.
	 */
	private AList modeList = null;

	/**
	 * One sprite shared by every row that addInfoRow builds.
	 */
	private SpritePlayer arrowAnimation = null;

	private byte defaultY = 23;

	public ExtendDialog(String imagePath, short[] anchorPos,
			short[] focusRect) {
		super(imagePath, anchorPos, focusRect);

		initModeList();

		checked = true;
		// The checkbox sits at 21,170 and OK at 77,244. The same array is then edited for cancel,
		// which gets x 217 and keeps y 244 from the OK assignment.
		short[] position = new short[] { 21, 170 };
		this.checkBox = new UiButton("", "ui_game/check.anm", position);
		this.checkBox.setFrameFixed(true);
		this.checkBox.setFrame(0);
		this.checkBox.setTouchListener(new CheckListener(this));
		addChild(this.checkBox);

		this.okButton = new UiButton();
		position[0] = 77;
		position[1] = 244;
		this.okButton = new UiButton(AppConfig.getContext().getString(
				com.gartaro.legend.R.string.button_ok),
				"ui_game/pge_operate_button_bg.anm", position);

		this.okButton.setTouchListener(new OkListener(this));

		addChild(this.okButton);
		this.cancelButton = new UiButton();
		position[0] = 217;
		this.cancelButton = new UiButton(AppConfig.getContext().getString(
				com.gartaro.legend.R.string.button_no),
				"ui_game/pge_operate_button_bg.anm", position);

		this.cancelButton.setDragMode(false);

		this.cancelButton.setTouchListener(new CancelListener(this));

		addChild(this.cancelButton);
		this.arrowAnimation = new SpritePlayer(
				AppConfig.getResCache().load(
						AppState.uiPath + "ui_game/"
								+ "jicheng_jiantou.anm"));
		// Registers the dialog with the scene's window list as soon as it is built.
		GameController.getInstance().gameScene.windowList.add(this);

	}

	/**
	 * Routes type 2 to handleDragTouch, 0 to handlePressTouch and 1 to handleReleaseTouch. Each of
	 * these returns true, so while the dialog is visible it reports every such touch as handled,
	 * whether inside or outside its bounds.
	 */
	public boolean onChildTouch(short x, short y,
			int type) {
		boolean handled = false;
		if (this.visible) {
			if (type == 2) {
				handled = handleDragTouch(x, y, type);
			} else if (type == 0) {
				handled = handlePressTouch(x, y, type);
			} else if (type == 1) {
				handled = handleReleaseTouch(x, y, type);
			}
		}
		return handled;
	}

	public void onUpdate() {
		if (this.visible) {
			GameScene gameScene = GameController.getInstance().gameScene;

			// A checkbox drag flag flips checked, updates the box frame and restarts countdown at
			// 20.
			if (checkBox.consumeDragFlag()) {
				checked = !checked;
				if (checked) {
					checkBox.setFrame(1);
				} else {
					checkBox.setFrame(0);
				}
				countdown = 20;
			}

			// On the OK drag flag, the scene's jichengBgBlue is shown if its requiredCount is
			// positive; otherwise the upgrade window's animation starts. In both cases the dialog
			// closes and the script runner is paused.
			if (okButton.consumeDragFlag()) {
				if (gameScene.jichengBgBlue.requiredCount > 0) {
					gameScene.jichengBgBlue.show();
				} else {
					gameScene.equipUpgradeWindow.startAnimation();
				}

				requestClose();

				ScriptRunner.getInstance().setPaused(true);
			}
			if (cancelButton.consumeDragFlag()) {
					requestClose();
			}

			modeList.update();

			// Re-selected on every update while visible.
			selected = true;

			// countdown stops at 0 and never goes negative.
			if (countdown > 0) {
				--countdown;
			}
		}
	}

	public void paint(Graphics g) {
		if (this.visible) {

			modeList.paintAt(g, coords[0], coords[1], null);

			Context context = AppConfig.getContext();

			g.setTextSize(20.0F);
			// Only the first text element of the first parsed line of the goods name is drawn,
			// centred at x + 185.
			TextLine[] nameLines = RichTextParser.parseRich(((GoodsListener) this.targetSlot
					.getTouchListener()).goods.name, 300, 24, 18);

			g.setColor(-1);
			g.drawText(((TextElement) nameLines[0].elements.get(0)).text,
					this.coords[0] + 185, this.coords[1] + 40, 3);

			// The before and after captions sit 54 pixels to each side of that centre, shifted
			// right by 10, at y + 95.
			g.drawText(
					context
							.getString(com.gartaro.legend.R.string.extend_confirm_before_str),
					this.coords[0] + 185 - 54 + 10, this.coords[1] + 55 + 40, 3);
			g.drawText(
					context
							.getString(com.gartaro.legend.R.string.extend_confirm_after_str),
					this.coords[0] + 185 + 54 + 10, this.coords[1] + 55 + 40, 3);

			// Price text is shown only when the dialog is not a renewal. Any "#" in the string is
			// replaced by the upgrade window's price; for example, a price of 30 puts 30 where #
			// was.
			if (!isRenewal) {
				if (android.os.Build.VERSION.SDK_INT > 6) {
					// When the wallet's gold is below the price, the embed_bangDing_info line is
					// drawn at y + 230 after the price line.
					if (GameController.getInstance().wallet
							.getGold() >= GameController.getInstance().gameScene.equipUpgradeWindow.price) {
						g.drawText(
								context
										.getString(
												com.gartaro.legend.R.string.extend_confirm_yuanbao)
										.replace(
												"#",
												""
														+ GameController
																.getInstance().gameScene.equipUpgradeWindow.price),
								this.coords[0] + 185, this.coords[1] + 200, 3);
					} else {
						g.drawText(
								context
										.getString(
												com.gartaro.legend.R.string.extend_confirm_yuanbao)
										.replace(
												"#",
												""
														+ GameController
																.getInstance().gameScene.equipUpgradeWindow.price),
								this.coords[0] + 185, this.coords[1] + 200, 3);

						// 绑定物品提示
						g.setColor(-65536);
						g.drawText(
								context
										.getString(com.gartaro.legend.R.string.embed_bangDing_info),
								this.coords[0] + 185, this.coords[1] + 230, 3);

					}

				} else {
					// On the other side of the SDK check, only the price line is drawn, with no
					// gold comparison.
					g.drawText(
							context
									.getString(
											com.gartaro.legend.R.string.extend_confirm_yuanbao)
									.replace(
											"#",
											""
													+ GameController
															.getInstance().gameScene.equipUpgradeWindow.price),
							this.coords[0] + 185, this.coords[1] + 200, 3);
				}
			}
		}
	}

	protected void onRelease() {
	}

	public byte choice;
	UiButton targetSlot;
	boolean isRenewal;

	UiButton pendingButton;

	/**
	 * Prepares the dialog for one use. It stores the mode and the target and pending buttons,
	 * hides the checkbox for a renewal, and places the list at 12,106. It also resets choice to -1
	 * (no answer yet), checked to true and countdown to 0.
	 */
	public void open(boolean isRenewal, UiButton target, UiButton pending) {
		this.isRenewal = isRenewal;
		this.targetSlot = target;
		this.pendingButton = pending;

		checkBox.setVisible(!isRenewal);

		setVisible(true);
		this.selected = true;

		this.modeList.setOrigin(12, 106);

		this.choice = -1;
		checked = true;
		if (checked) {
			checkBox.setFrame(1);
		} else {
			checkBox.setFrame(0);
		}
		countdown = 0;
	}

	private boolean handleDragTouch(short x, short y,
			int type) {
		// The list gets the touch only when it falls inside; coordinates are made local by
		// subtracting the dialog origin.
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			modeList.onInput(x, y, type);
		}
		return true;
	}

	private boolean handlePressTouch(short x, short y,
			int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			modeList.onInput(x, y, type);
			// The buttons get the press in the order checkbox, OK, cancel, each only if none of
			// the earlier ones took it.
			if ((!this.checkBox.onInput(x, y, type))
					&& (!this.okButton.onInput(x, y,
							type))) {
					this.cancelButton.onInput(x, y,
							type);
			}

		}

		return true;
	}

	private boolean handleReleaseTouch(short x, short y,
			int type) {
		if (containsPoint(x, y)) {
			x = (short) (x - this.coords[0]);
			y = (short) (y - this.coords[1]);
			modeList.onInput(x, y, type);
			if (!this.checkBox.onInput(x, y, type)) {
				boolean okPressed = this.okButton.onInput(x, y,
						type);

				// OK takes priority and sets choice 1 before closing. Cancel is tried only if OK
				// did not take the release, and sets choice 0. choice stays -1 when neither takes
				// it.
				if (okPressed) {
					this.choice = 1;
					requestClose();
				}

				if (!okPressed
						&& this.cancelButton.onInput(x, y,
								type)) {
					this.choice = 0;
					requestClose();
				}

			}

		}

		return true;
	}

	public void onLayout() {
	}

	public void dragTo(short x, short y) {
	}

	/**
	 * state is narrowed to a byte; the row draws the shared arrow with that sequence unless the
	 * state is 2.
	 */
	public void addInfoRow(String[] labels, int state) {
		ExtendInfoRow row = new ExtendInfoRow(labels,
				(byte) state, this.arrowAnimation);

		this.modeList.getItems().add(row);
	}

	/**
	 * The list is fixed at four visible entries, cannot scroll, and has background drawing turned
	 * off.
	 */
	private void initModeList() {
		this.modeList = new AList((byte) 1, 135, 106, (short) 100,
				(short) 20, (byte) 4);

		this.modeList.index = 10;
		this.modeList.setVisibleSpan((short) 4);
		this.modeList.setVisible(true);
		this.modeList.setDrawBackground(false);
		this.modeList.setBackgroundColor(-16700617);

		this.modeList.setScrollable(false);
		this.modeList.loadImage("mode_select.png");
	}

	/**
	 * Clears the rows added by addInfoRow; it does nothing if the list was never created.
	 */
	public void disposeList() {
		if (this.modeList != null)
			this.modeList.clearItems();
	}
}
