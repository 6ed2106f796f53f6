/*
 * Runs a panel in which a goods item is placed, one of three priced slots is chosen, the device is
 * shaken until the accumulated motion passes shakeLimit, and the result is then picked up, given
 * up or retried. onOpen loads the animation players into four lists indexed by slot 0 to 2, and
 * onClose disposes them. Each visible onUpdate applies the pending button flags and advances the
 * state machine in updateState, while paintOverlay draws the matching state through animateClip.
 * Each step sends a request through GameController's sendRequest, and show and onReset lock and
 * unlock the bag sort button and player control.
 */
package com.belromex.game.equip2;

import android.content.Context;
import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.client.element.ChatLineMessage;
import com.belromex.game.client.element.Goods;
import com.belromex.game.sence.GameScene;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.EquipManagerWindow;
import com.belromex.game.widgets.ui.GoodsListener;
import com.belromex.game.widgets.ui.HelpWindow;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;
import java.util.Iterator;

public class ShakeWindow extends ControlWidget {
	
	/**
	 * Offers indexed by slot number: pickSlot, canAfford, animateClip and the state 2 send all
	 * read entry i for slot i, and each entry's price and currency decide whether it can be
	 * chosen.
	 */
	public ArrayList<ChatLineMessage> items = new ArrayList<ChatLineMessage>();
	/**
	 * Top-left corner of each slot relative to the window. pickSlot hit-tests a 140 by 260 box
	 * from here, and the slot animations are drawn 15 px above it.
	 */
	private static final short[][] slotPositions = new short[][] {
		{163, 114}, {321, 114}, {481, 114}
	};
	private byte textSize;
	private SpritePlayer pendingAnim;
	private UiButton gridButton;
	private SpritePlayer coinAnim;
	/**
	 * Set to (30, 30) in the constructor. The grid button and the placed item both sit here, and
	 * onTapRight treats a 56 by 56 box from this point as the drop area.
	 */
	private final short[] panelOffset;
	public UiButton equipItem;
	public SpritePlayer furnaceAnim;
	public UiButton pickUpButton;
	public UiButton giveUpButton;
	public UiButton againButton;
	private SpritePlayer bronzeChangeAnim;
	private SpritePlayer goldChangeAnim;
	private SpritePlayer silverChangeAnim;
	/**
	 * changeAnims, finalAnims, yaoAnims and flyAnims each get three players in onOpen, added in
	 * the same order as slotPositions, so a list index equals a slot index.
	 */
	private ArrayList changeAnims;
	private SpritePlayer bronzeFinalAnim;
	private SpritePlayer goldFinalAnim;
	private SpritePlayer silverFinalAnim;
	private ArrayList finalAnims;
	private SpritePlayer bronzeYaoAnim;
	private SpritePlayer goldYaoAnim;
	private SpritePlayer silverYaoAnim;
	private ArrayList yaoAnims;
	private SpritePlayer cuQianAnim;
	private SpritePlayer goldQianAnim;
	private SpritePlayer silverQianAnim;
	private ArrayList flyAnims;
	/**
	 * Slot index 0 to 2, or -1 when none is chosen. States 1 to 3 index the lists and
	 * slotPositions with it, so it must be valid before state leaves 0.
	 */
	public byte selectedSlot;
	private byte previousSlot;
	/**
	 * Joined with two string resources to form the result text that paint and state 3 draw, with
	 * spaces stripped first.
	 */
	public static String tagPrefix;
	public static byte tagSuffix;
	/**
	 * State 0 means no slot is chosen. pickSlot moves to 1, state 2 moves to 3 once shakeCount
	 * passes shakeLimit, and a give-up or a finished pick-up returns to 1.
	 */
	public byte state;
	/**
	 * The pending flags are handled by the next visible onUpdate, which clears each flag before
	 * acting on it, so each flag triggers its requests once.
	 */
	boolean pickUpPending;
	boolean giveUpPending;
	boolean againPending;
	private boolean locked;
	private GameScene scene;
	Context context;

	public ShakeWindow(String name, short[] position, short[] size) {
		super(name, position, size);
		this.textSize = 18;
		this.pendingAnim = null;
		this.gridButton = null;
		this.coinAnim = null;
		this.panelOffset = new short[2];
		this.equipItem = null;
		this.furnaceAnim = null;
		this.pickUpButton = null;
		this.giveUpButton = null;
		this.againButton = null;
		this.bronzeChangeAnim = null;
		this.goldChangeAnim = null;
		this.silverChangeAnim = null;
		this.changeAnims = new ArrayList();
		this.bronzeFinalAnim = null;
		this.goldFinalAnim = null;
		this.silverFinalAnim = null;
		this.finalAnims = new ArrayList();
		this.bronzeYaoAnim = null;
		this.goldYaoAnim = null;
		this.silverYaoAnim = null;
		this.yaoAnims = new ArrayList();
		this.cuQianAnim = null;
		this.goldQianAnim = null;
		this.silverQianAnim = null;
		this.flyAnims = new ArrayList();
		this.selectedSlot = -1;
		this.previousSlot = -1;
		this.pickUpPending = false;
		this.giveUpPending = false;
		this.againPending = false;
		this.locked = false;
		// The scene is captured at construction, so GameController's gameScene must exist before
		// this window is built. The window then adds itself to that scene's windowList.
		this.scene = GameController.getInstance().gameScene;
		this.context = AppConfig.getContext();
		this.panelOffset[0] = 30;
		this.panelOffset[1] = 30;
		initButtons();
		scene.windowList.add(this);
	}

	/**
	 * Sequence 4 is the starting sequence that updateState case 1 turns into 0 for the chosen slot
	 * or into 1 for the others.
	 */
	private void resetChangeAnims() {
		for (final Object o : this.changeAnims) {
			((SpritePlayer) o).setSequence(4);
		}
	}

	@Override
	protected void onOpen() {
		// Each player is created only while its field is null. Because onClose nulls the fields
		// and clears the lists, reopening rebuilds every list with exactly three entries instead
		// of appending more.
		if (furnaceAnim == null) {
			furnaceAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "liandanlu_jiahao.anm"));
			this.furnaceAnim.setSequence(0);
			this.furnaceAnim.play();
			this.furnaceAnim.setLoop(true);
		}
		if (coinAnim == null) {
			this.coinAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.effectPath) + "jianqian.anm"));
			this.coinAnim.play();
			this.coinAnim.reset();
			this.coinAnim.setPingPong(true);
			this.coinAnim.setLoop(false);
		}
		if (cuQianAnim == null) {
			this.cuQianAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "Cu_qian_fly.anm"));
			this.cuQianAnim.play();
			this.cuQianAnim.setPingPong(true);
			this.cuQianAnim.setLoop(false);
			this.flyAnims.add(this.cuQianAnim);
		}
		if (goldQianAnim == null) {
			this.goldQianAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "Gold_qian_fly.anm"));
			this.goldQianAnim.play();
			this.goldQianAnim.setPingPong(true);
			this.goldQianAnim.setLoop(false);
			this.flyAnims.add(this.goldQianAnim);
		}
		if (silverQianAnim == null) {
			this.silverQianAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "Ag_qian_fly.anm"));
			this.silverQianAnim.play();
			this.silverQianAnim.setPingPong(true);
			this.silverQianAnim.setLoop(false);
			this.flyAnims.add(this.silverQianAnim);
		}
		// The change players are not started here. updateState plays them when a slot is picked.
		if (bronzeChangeAnim == null) {
			this.bronzeChangeAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_tongchange.anm"));
			this.bronzeChangeAnim.setPingPong(true);
			this.bronzeChangeAnim.setLoop(false);
			this.changeAnims.add(this.bronzeChangeAnim);
		}
		if (goldChangeAnim == null) {
			this.goldChangeAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_jinchange.anm"));
			this.goldChangeAnim.setPingPong(true);
			this.goldChangeAnim.setLoop(false);
			this.changeAnims.add(this.goldChangeAnim);
		}
		if (silverChangeAnim == null) {
			this.silverChangeAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_yinchange.anm"));
			this.silverChangeAnim.setPingPong(true);
			this.silverChangeAnim.setLoop(false);
			this.changeAnims.add(this.silverChangeAnim);
		}
		if (bronzeFinalAnim == null) {
			this.bronzeFinalAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_tongfinal.anm"));
			this.bronzeFinalAnim.play();
			this.finalAnims.add(this.bronzeFinalAnim);
		}
		if (goldFinalAnim == null) {
			this.goldFinalAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_jinfinal.anm"));
			this.goldFinalAnim.play();
			this.finalAnims.add(this.goldFinalAnim);
		}
		if (silverFinalAnim == null) {
			this.silverFinalAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_yinfinal.anm"));
			this.silverFinalAnim.play();
			this.finalAnims.add(this.silverFinalAnim);
		}
		// This runs after the three change players exist, so each of them starts on sequence 4.
		this.resetChangeAnims();
		if (bronzeYaoAnim == null) {
			this.bronzeYaoAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_tongyao.anm"));
			this.bronzeYaoAnim.setPingPong(true);
			this.bronzeYaoAnim.setLoop(false);
			this.bronzeYaoAnim.play();
			this.yaoAnims.add(this.bronzeYaoAnim);
		}
		if (goldYaoAnim == null) {
			this.goldYaoAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_jinyao.anm"));
			this.goldYaoAnim.setPingPong(true);
			this.goldYaoAnim.setLoop(false);
			this.goldYaoAnim.play();
			this.yaoAnims.add(this.goldYaoAnim);
		}
		if (silverYaoAnim == null) {
			this.silverYaoAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "gua_yinyao.anm"));
			this.silverYaoAnim.setPingPong(true);
			this.silverYaoAnim.setLoop(false);
			this.silverYaoAnim.play();
			this.yaoAnims.add(this.silverYaoAnim);
		}
	}

	@Override
	protected void onClose() {
		// Disposing and nulling each player lets the null checks in onOpen load fresh ones. The
		// lists are cleared for the same reason.
		if (furnaceAnim != null) {
			furnaceAnim.dispose();
			furnaceAnim = null;
		}
		if (coinAnim != null) {
			coinAnim.dispose();
			coinAnim = null;
		}
		if (cuQianAnim != null) {
			cuQianAnim.dispose();
			cuQianAnim = null;
		}
		if (goldQianAnim != null) {
			goldQianAnim.dispose();
			goldQianAnim = null;
		}
		if (silverQianAnim != null) {
			silverQianAnim.dispose();
			silverQianAnim = null;
		}
		if (bronzeChangeAnim != null) {
			bronzeChangeAnim.dispose();
			bronzeChangeAnim = null;
		}
		if (goldChangeAnim != null) {
			goldChangeAnim.dispose();
			goldChangeAnim = null;
		}
		if (silverChangeAnim != null) {
			silverChangeAnim.dispose();
			silverChangeAnim = null;
		}
		if (bronzeFinalAnim != null) {
			bronzeFinalAnim.dispose();
			bronzeFinalAnim = null;
		}
		if (goldFinalAnim != null) {
			goldFinalAnim.dispose();
			goldFinalAnim = null;
		}
		if (silverFinalAnim != null) {
			silverFinalAnim.dispose();
			silverFinalAnim = null;
		}
		if (bronzeYaoAnim != null) {
			bronzeYaoAnim.dispose();
			bronzeYaoAnim = null;
		}
		if (goldYaoAnim != null) {
			goldYaoAnim.dispose();
			goldYaoAnim = null;
		}
		if (silverYaoAnim != null) {
			silverYaoAnim.dispose();
			silverYaoAnim = null;
		}
		flyAnims.clear();
		yaoAnims.clear();
		finalAnims.clear();
		finalAnims.clear();
		changeAnims.clear();
	}

	private void initButtons() {
		short[] position = new short[2];
		// The grid button sits at panelOffset, and its ShakeWindowListener opens the equipment
		// manager on a double-click.
		this.gridButton = new UiButton("", "ui_game/pge_grid.anm", this.panelOffset);
		this.gridButton.setTouchListener(new ShakeWindowListener(this));
		addChild(this.gridButton);
		// The three result buttons start hidden, and position[1] is 287, 352 and 417 across their
		// three constructions.
		position[0] = 600;
		position[1] = 287;
		this.pickUpButton = new UiButton(this.context.getString(R.string.Potential_PickUp), "ui_game/bluelight_button2.anm", position);
		this.pickUpButton.setVisible(false);
		this.pickUpButton.setTouchListener(new PickUpListener(this));
		addChild(this.pickUpButton);
		position[1] += 65;
		this.giveUpButton = new UiButton(this.context.getString(R.string.Potential_GiveUp), "ui_game/bluelight_button2.anm", position);
		this.giveUpButton.setVisible(false);
		this.giveUpButton.setTouchListener(new GiveUpListener(this));
		addChild(this.giveUpButton);
		position[1] += 65;
		this.againButton = new UiButton(this.context.getString(R.string.Potential_again), "ui_game/bluelight_button2.anm", position);
		this.againButton.setVisible(false);
		this.againButton.setTouchListener(new AgainListener(this));
		addChild(this.againButton);
	}

	public void equipGoods(final Goods goods) {
		scene.attPageBgWindow.setSelectedSlot(-1);
		if (this.equipItem != null) {
			// Dropping the same goods id again returns early, so no second start request is sent.
			// A different item replaces the old widget.
			if (((GoodsListener) this.equipItem.getTouchListener()).goods.id == goods.id) {
				return;
			}
			this.equipItem.detach();
			this.equipItem = null;
		}
		final short[] position = new short[2];
		position[0] = this.panelOffset[0];
		position[1] = this.panelOffset[1];
		this.equipItem = GameUtils.createGoodsWidget(goods.icon, position);
		this.equipItem.setTag(goods);
		this.equipItem.setTouchListener(new GoodsDropListener(this, goods));
		// Removing and re-adding the grid button puts it after the new item in the child list.
		removeChild(this.gridButton);
		addChild(this.equipItem);
		addChild(this.gridButton);
		// Each new placement sends sendStartRefine for that goods.
		GameController.getInstance().sendRequest.sendStartRefine(goods);
	}

	/**
	 * Requires a placed item; this moves it back to panelOffset.
	 */
	public void syncEquipSize() {
		this.equipItem.coords[0] = this.panelOffset[0];
		this.equipItem.coords[1] = this.panelOffset[1];
	}

	@Override
	protected boolean onChildTouch(final short x, final short y, final int event) {
		boolean handled = false;
		// Any touch inside the visible window is reported as handled, whatever its event code.
		// Only code 1 reaches onTapRight; onTapMiddle and onTapLeft return without acting.
		if (this.visible && this.containsPoint(x, y)) {
			handled = true;
			if (event == 2) {
				this.onTapMiddle(x, y, event);
			}
			else if (event == 0) {
				this.onTapLeft(x, y, event);
			}
			else if (event == 1) {
				this.onTapRight(x, y, event);
			}
		}
		return handled;
	}

	@Override
	protected void onUpdate() {
		if (this.visible) {
			if (furnaceAnim != null) {
				this.furnaceAnim.update();
			}
			// Pick-up plays sequence 1 of the slot's fly player and keeps state 3; animateClip
			// returns to state 1 once that sequence finishes. The server gets confirmation code 1
			// and then a new start request for the same goods.
			if (this.pickUpPending) {
				final Goods goods = (Goods) this.equipItem.getTag();
				this.pickUpPending = false;
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).setSequence(1);
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).play();
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).reset();
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).reset();
				this.pickUpButton.setVisible(false);
				this.giveUpButton.setVisible(false);
				this.againButton.setVisible(false);
				if (coinAnim != null) {
					this.coinAnim.reset();
				}
				GameController.getInstance().sendRequest.sendConfirmRefineResult((byte) 1);
				GameController.getInstance().sendRequest.sendStartRefine(goods);
			}
			// Give-up confirms with code 0 and returns straight to state 1, keeping the chosen
			// slot.
			if (this.giveUpPending) {
				final Goods goods = (Goods) this.equipItem.getTag();
				this.giveUpPending = false;
				this.state = 1;
				this.pickUpButton.setVisible(false);
				this.giveUpButton.setVisible(false);
				this.againButton.setVisible(false);
				if (coinAnim != null) {
					this.coinAnim.reset();
				}
				GameController.getInstance().sendRequest.sendConfirmRefineResult((byte) 0);
				GameController.getInstance().sendRequest.sendStartRefine(goods);
			}
			// Retry also confirms with code 0, but it goes back to state 0 with no slot chosen and
			// all change players on sequence 4, so a slot must be picked again.
			if (this.againPending) {
				final Goods goods = (Goods) this.equipItem.getTag();
				this.againPending = false;
				this.state = 0;
				this.selectedSlot = (this.previousSlot = -1);
				this.pickUpButton.setVisible(false);
				this.giveUpButton.setVisible(false);
				this.againButton.setVisible(false);
				this.resetChangeAnims();
				if (coinAnim != null) {
					this.coinAnim.reset();
				}
				GameController.getInstance().sendRequest.sendConfirmRefineResult((byte) 0);
				GameController.getInstance().sendRequest.sendStartRefine(goods);
			}
			// This runs after the flags, so a state set above takes effect in the same update.
			this.updateState();
		}
	}

	// State 1: slot chosen, 2: shaking, 3: showing the result.
	private void updateState() {
		switch (this.state) {
		case 1: {
			// slotChanged is set by pickSlot, so this swap runs once per pick. Example: with every
			// player on 4, picking slot 1 gives slot 1 sequence 0 and slots 0 and 2 sequence 1.
			// Picking slot 2 next turns slot 2 from 1 to 5 and slot 1 from 0 to 2, while slot 0
			// stays on 1 because 1 matches no branch for an unchosen slot.
			if (this.slotChanged) {
				this.slotChanged = false;
				// Clearing lastMoveTime makes the next checkShake compare readings right away
				// instead of treating the time since the last movement as expired.
				this.lastMoveTime = -1L;
				for (int i = 0; i < this.changeAnims.size(); ++i) {
					final SpritePlayer spritePlayer = (SpritePlayer) this.changeAnims.get(i);
					if (this.selectedSlot == i) {
						if (spritePlayer.getSequence() == 1 || spritePlayer.getSequence() == 2) {
							spritePlayer.setSequence(5);
							spritePlayer.play();
							spritePlayer.reset();
						}
						else if (spritePlayer.getSequence() == 4 || spritePlayer.getSequence() == 3) {
							spritePlayer.setSequence(0);
							spritePlayer.play();
							spritePlayer.reset();
						}
					}
					else if (spritePlayer.getSequence() == 0 || spritePlayer.getSequence() == 5) {
						spritePlayer.setSequence(2);
						spritePlayer.play();
						spritePlayer.reset();
					}
					else if (spritePlayer.getSequence() == 4 || spritePlayer.getSequence() == 3) {
						spritePlayer.setSequence(1);
						spritePlayer.play();
						spritePlayer.reset();
					}
				}
			}
			final Iterator<SpritePlayer> iterator = this.changeAnims.iterator();
			while (iterator.hasNext()) {
				iterator.next().update();
			}
			break;
		}
		case 2: {
			final SpritePlayer spritePlayer2 = (SpritePlayer) this.yaoAnims.get(this.selectedSlot);
			// The count is zeroed whenever a reading differs from the last recorded one by at most
			// 1 on every axis, or when 200 ms pass after a recorded movement. So shakeCount only
			// builds during unbroken movement.
			if (this.checkShake()) {
				this.resetShake();
			}
			else if (spritePlayer2.isFinished()) {
				spritePlayer2.reset();
			}
			spritePlayer2.update();
			// This fires once shakeCount is strictly greater than shakeLimit. The chosen offer's
			// id is sent as a byte, and the final player gets sequence 0, 1 or 2, the absolute
			// value of nextInt mod 3. The fly player then starts sequence 0.
			if (this.shakeLimit < this.shakeCount) {
				GameController.getInstance().sendRequest.sendStartRefineEquip((byte) this.items.get(this.selectedSlot).id);
				this.state = 3;
				((SpritePlayer) this.finalAnims.get(this.selectedSlot)).setSequence(Math.abs(AppConfig.getRandom().nextInt() % 3));
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).setSequence(0);
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).play();
				((SpritePlayer) this.flyAnims.get(this.selectedSlot)).reset();
				this.pickUpButton.setVisible(true);
				this.giveUpButton.setVisible(true);
				this.againButton.setVisible(true);
			}
			break;
		}
		case 3: {
			// coinAnim advances only in state 3, and only after the pick-up sequence 1 has
			// finished.
			final SpritePlayer spritePlayer3 = (SpritePlayer) this.flyAnims.get(this.selectedSlot);
			spritePlayer3.update();
			if (spritePlayer3.getSequence() == 1 && spritePlayer3.isFinished()) {
				this.coinAnim.update();
			}
			break;
		}
		default:
			break;
		}
	}

	// Returns true when the device is at rest or the last movement has timed out.
	private boolean checkShake() {
		boolean idle = true;
		// Example with lastMoveTime at -1 and prev at zero: a reading of (4.5, 0.2, 3.1) passes
		// the 3.0 test, and shakeCount goes from 0 to 4, stays 4, then reaches 7. A reading of (2,
		// 0, 0) only moves prev and the timestamp, and (0.5, 0.5, 0.5) returns true.
		if (this.lastMoveTime == -1L || System.currentTimeMillis() - this.lastMoveTime < 200L) {
			final float dx = this.shockX - this.prevX;
			final float dy = this.shockY - this.prevY;
			final float dz = this.shockZ - this.prevZ;
			if (Math.abs(dx) > 3.0f || Math.abs(dy) > 3.0f || Math.abs(dz) > 3.0f) {
				AppState.soundManager.playOnce("shaizi");
				this.shakeDx = dx;
				this.shakeDy = dy;
				this.shakeDz = dz;
				// Each sum is truncated toward zero by the int cast, and the byte cast wraps
				// totals past 127 into negative values.
				this.shakeCount = (byte) (int) (this.shakeCount + Math.abs(dx));
				this.shakeCount = (byte) (int) (this.shakeCount + Math.abs(dy));
				this.shakeCount = (byte) (int) (this.shakeCount + Math.abs(dz));
				this.prevX = this.shockX;
				this.prevY = this.shockY;
				this.prevZ = this.shockZ;
				Logger.debug("updateShock", "shockCount______" + (int) this.shakeCount);
				this.lastMoveTime = System.currentTimeMillis();
			}
			else if (Math.abs(dx) > 1.0f || Math.abs(dy) > 1.0f || Math.abs(dz) > 1.0f) {
				this.shakeDx = dx;
				this.shakeDy = dy;
				this.shakeDz = dz;
				this.prevX = this.shockX;
				this.prevY = this.shockY;
				this.prevZ = this.shockZ;
				this.lastMoveTime = System.currentTimeMillis();
			}
			else {
				return idle;
			}
			idle = false;
		}
		return idle;
	}

	/**
	 * Zeroing the deltas puts the trailing copies in drawExtras back onto the player, and setting
	 * prev to the current reading makes the next sample measure from here.
	 */
	public void resetShake() {
		this.shakeDx = 0.0f;
		this.shakeDy = 0.0f;
		this.shakeDz = 0.0f;
		this.prevX = this.shockX;
		this.prevY = this.shockY;
		this.prevZ = this.shockZ;
		this.shakeCount = 0;
		this.lastMoveTime = -1;
	}

	@Override
	public void paint(final Graphics graphics) {
		if (this.visible) {
			// coinAnim must already exist from onOpen. -1 is opaque white as an Android color int,
			// and the result text appears only once coinAnim is finished.
			graphics.setTextSize(this.textSize);
			graphics.setColor(-1);
			if (this.coinAnim.isFinished()) {
				String s = String.valueOf(tagPrefix) + this.context.getString(R.string.Potential_pin) + tagSuffix + this.context.getString(R.string.Potential_lel);
				s = s.replaceAll(" ", "");
				graphics.drawText(s, this.coords[0] + 60, this.coords[1] + 114, 3);
			}
			// 482 matches the height set in onLayout, so this notice sits 30 px above the bottom
			// edge.
			graphics.drawText(this.context.getString(R.string.Potential_notice), this.coords[0] + 381, this.coords[1] + 482 - 30, 3);
			this.scene.drawOverlay(graphics, this.coords[0] + 728, this.coords[1] - 6);
		}
	}

	@Override
	public void paintOverlay(final Graphics graphics) {
		// The furnace player is drawn only while no item is placed, and it must already exist from
		// onOpen.
		if (this.equipItem == null) {
			this.furnaceAnim.draw(graphics, this.coords[0] + this.panelOffset[0] - 37, this.coords[1] + this.panelOffset[1] - 295, null);
		}
		this.animateClip(graphics);
	}

	private float shakeDx;
	private float shakeDy;
	private float shakeDz;
	private void drawExtras(final Graphics graphics) {
		final SpritePlayer spritePlayer = (SpritePlayer)this.yaoAnims.get(this.selectedSlot);
		if (spritePlayer != null) {
			// The slot's player is drawn three times: once in place, then after
			// GameUtils.writeUnsignedByte with 168 at 4 times the last shake deltas, then with 88
			// at 8 times. For example, a shakeDx of 2.5 puts the copies 10 and 20 px to the right.
			// The value returned by the first write is written back at the end.
			final int x = this.coords[0] + slotPositions[this.selectedSlot][0] - 24;
			final int y = this.coords[1] + slotPositions[this.selectedSlot][1] - 92;
			spritePlayer.draw(graphics, x, y, null);
			final int color = GameUtils.writeUnsignedByte(spritePlayer.getSprite(), 168);
			spritePlayer.draw(graphics, (int)(x + this.shakeDx * 4.0f), (int)(y + this.shakeDy * 4.0f), null);
			GameUtils.writeUnsignedByte(spritePlayer.getSprite(), 88);
			spritePlayer.draw(graphics, (int)(x + this.shakeDx * 8.0f), (int)(y + this.shakeDy * 8.0f), null);
			GameUtils.writeInt(spritePlayer.getSprite(), color);
		}
	}

	private byte shakeCount;
	public float prevZ;
	public float prevY;
	public float prevX;
	public float shockZ;
	public float shockY;
	public float shockX;
	public byte shakeLimit;
	public static long lastTime;
	private boolean slotChanged;
	private long lastMoveTime = -1L;
	private int lastIndex = -1;
	/**
	 * This runs from paintOverlay. State 3 is left here, not in updateState, once the pick-up
	 * sequence finishes.
	 */
	private void animateClip(final Graphics graphics) {
		switch (this.state) {
		// With no slot chosen, each change player's sprite is drawn through drawElements and the
		// player is not advanced.
		case 0: {
			for (int i = 0; i < this.changeAnims.size(); ++i) {
				((SpritePlayer)this.changeAnims.get(i)).getSprite().drawElements(graphics, this.coords[0] + slotPositions[i][0], this.coords[1] + slotPositions[i][1] - 15, 0, 0, null);
			}
			break;
		}
		case 1: {
			for (int i = 0; i < this.changeAnims.size(); ++i) {
				final SpritePlayer spritePlayer = (SpritePlayer)this.changeAnims.get(i);
				// Each unchosen slot is drawn after writing 120 through
				// GameUtils.writeUnsignedByte, and its saved color is written back so the change
				// lasts only for that draw.
				if (i != this.selectedSlot) {
					final int color = spritePlayer.getSprite().getColor();
					GameUtils.writeUnsignedByte(spritePlayer.getSprite(), 120);
					spritePlayer.draw(graphics, this.coords[0] + slotPositions[i][0], this.coords[1] + slotPositions[i][1] - 15, null);
					GameUtils.writeInt(spritePlayer.getSprite(), color);
				}
				else {
					spritePlayer.draw(graphics, this.coords[0] + slotPositions[i][0], this.coords[1] + slotPositions[i][1] - 15, null);
				}
			}
			// The price suffix uses the gold string when currency is 1 and the yuanbao string
			// otherwise.
			final ChatLineMessage chatLineMessage = this.items.get(this.selectedSlot);
			graphics.setTextSize(16.0F);
			graphics.setColor(-1);
			// textY is the slot's y plus 160, so for slot 0 it is 274 below the window top, and
			// the price line is one font height lower.
			final int textY = this.coords[1] + slotPositions[this.selectedSlot][1] + 260 - 20 - 80;
			graphics.drawText(chatLineMessage.name, this.coords[0] + slotPositions[this.selectedSlot][0] + 60, textY, 3);
			graphics.setColor(Color.argb(255, 204, 102, 0));
			graphics.drawText(String.valueOf(chatLineMessage.price) + ((chatLineMessage.currency == 1) ? this.context.getString(R.string.gold) : this.context.getString(R.string.yuanbao)), this.coords[0] + slotPositions[this.selectedSlot][0] + 60, textY + graphics.getFontHeight(), 3);
			graphics.setColor(Color.argb(255, 0, 255, 255));
			// 482 minus 100 places this prompt 100 px above the bottom edge set in onLayout.
			graphics.drawText(this.context.getString(R.string.Potential_shake), this.coords[0] + 381, this.coords[1] + 482 - 20 - 80, 3);
			break;
		}
		case 2: {
			for (int i = 0; i < this.changeAnims.size(); ++i) {
				final SpritePlayer spritePlayer2 = (SpritePlayer)this.changeAnims.get(i);
				if (i != this.selectedSlot) {
					final int color2 = spritePlayer2.getSprite().getColor();
					// While shaking, only the unchosen slots are drawn from changeAnims, with 60
					// written instead of 120. The chosen slot is drawn by drawExtras.
					GameUtils.writeUnsignedByte(spritePlayer2.getSprite(), 60);
					spritePlayer2.draw(graphics, this.coords[0] + slotPositions[i][0], this.coords[1] + slotPositions[i][1] - 15, null);
					GameUtils.writeInt(spritePlayer2.getSprite(), color2);
				}
			}
			this.drawExtras(graphics);
			break;
		}
		case 3: {
			((SpritePlayer)this.finalAnims.get(this.selectedSlot)).draw(graphics, this.coords[0] + slotPositions[this.selectedSlot][0] + 10, this.coords[1] + slotPositions[this.selectedSlot][1] - 15, null);
			final SpritePlayer spritePlayer3 = (SpritePlayer)this.flyAnims.get(this.selectedSlot);
			spritePlayer3.draw(graphics, this.coords[0] + slotPositions[this.selectedSlot][0] + 60, this.coords[1] + slotPositions[this.selectedSlot][1] + 42, null);
			graphics.setColor(Color.argb(255, 0, 255, 255));
			graphics.setTextSize(16.0F);
			// Sequence 0 is the reveal started in updateState, and the result text waits until it
			// finishes.
			if (spritePlayer3.isFinished() && spritePlayer3.getSequence() == 0) {
				String s = String.valueOf(tagPrefix) + this.context.getString(R.string.Potential_pin) + tagSuffix + this.context.getString(R.string.Potential_lel);
				s = s.replaceAll(" ", "");
				// Draws the text vertically, one character per line.
				for (int i = 0; i < s.length(); ++i) {
					final String substring = (new StringBuilder(String.valueOf(s.charAt(i)))).toString();
					graphics.drawText(substring, this.coords[0] + slotPositions[this.selectedSlot][0] + 67, this.coords[1] + slotPositions[this.selectedSlot][1] + 70 + graphics.getFontHeight() * i, 3);
				}
			}
			else if (spritePlayer3.isFinished() && spritePlayer3.getSequence() == 1) {
				// After pick-up sequence 1 finishes, coinAnim is drawn over the item slot and
				// state returns to 1 with the same slot still chosen.
				this.coinAnim.draw(graphics, this.coords[0] + this.panelOffset[0] + 20, this.coords[1] + this.panelOffset[1] + 20, null);
				this.state = 1;
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onRelease() {
		// The four lists are disposed and then set to null, so onRelease must be the last
		// lifecycle call, because onOpen and onClose both use these lists.
		for (int i = 0; i < this.changeAnims.size(); ++i) {
			final SpritePlayer spritePlayer = (SpritePlayer)this.changeAnims.get(i);
			if (spritePlayer != null) {
				spritePlayer.dispose();
			}
		}
		changeAnims = null;
		for (int j = 0; j < this.finalAnims.size(); ++j) {
			final SpritePlayer spritePlayer2 = (SpritePlayer)this.finalAnims.get(j);
			if (spritePlayer2 != null) {
				spritePlayer2.dispose();
			}
		}
		finalAnims = null;
		for (int k = 0; k < this.yaoAnims.size(); ++k) {
			final SpritePlayer spritePlayer3 = (SpritePlayer)this.yaoAnims.get(k);
			if (spritePlayer3 != null) {
				spritePlayer3.dispose();
			}
		}
		yaoAnims = null;
		for (int l = 0; l < this.flyAnims.size(); ++l) {
			final SpritePlayer spritePlayer4 = (SpritePlayer)this.flyAnims.get(l);
			if (spritePlayer4 != null) {
				spritePlayer4.dispose();
			}
		}
		flyAnims = null;
		if (this.pickUpButton != null) {
			this.pickUpButton.detach();
			this.pickUpButton = null;
		}
		if (this.giveUpButton != null) {
			this.giveUpButton.detach();
			this.giveUpButton = null;
		}
		if (this.againButton != null) {
			this.againButton.detach();
			this.againButton = null;
		}
		if (this.gridButton != null) {
			this.gridButton.detach();
			this.gridButton = null;
		}
		if (coinAnim != null) {
			this.coinAnim.dispose();
			this.coinAnim = null;
		}
		if (this.equipItem != null) {
			this.equipItem.detach();
			this.equipItem = null;
		}
		if (furnaceAnim != null) {
			furnaceAnim.dispose();
			furnaceAnim = null;
		}
		if (coinAnim != null) {
			coinAnim.dispose();
			coinAnim = null;
		}
	}

	@Override
	protected void onReset() {
		// This undoes show: it sends sendExitRefine, clears EquipManagerWindow's selected tab,
		// removes the placed item, hides the result buttons, and gives back the sort button and
		// player control.
		EquipManagerWindow.selectedTab = -1;
		GameController.getInstance().sendRequest.sendExitRefine();
		scene.attributeWindow.tickTab();
		if (this.equipItem != null) {
			this.equipItem.detach();
			this.equipItem = null;
		}
		// The buttons must still exist, so onReset cannot follow onRelease.
		this.pickUpButton.setVisible(false);
		this.giveUpButton.setVisible(false);
		this.againButton.setVisible(false);
		scene.attPageBgWindow.setSortButtonEnabled(true);
		scene.playerRole.setActive(true);
	}

	/**
	 * Shows help page 2 instead when the help window has one. Otherwise it opens fresh with no
	 * slot chosen and blocks the bag's sort button and player control until onReset.
	 */
	@Override
	public void show() {
		final HelpWindow helpWindow = GameController.getInstance().gameScene.helpWindow;
		if (helpWindow != null && helpWindow.isPending(2)) {
			helpWindow.setHelpType((byte)2);
			helpWindow.dirty = true;
		}
		else {
			this.setVisible(true);
			// A fresh show restarts at state 0 with no slot chosen and rewinds coinAnim, whose
			// finished state gates the result text in paint.
			this.selectedSlot = (this.previousSlot = -1);
			this.selected = true;
			this.state = 0;
			if (this.coinAnim != null) {
				this.coinAnim.reset();
			}
			scene.attPageBgWindow.setSortButtonEnabled(false);
			scene.playerRole.setActive(false);
		}
	}

	/**
	 * Ignores the touch and reports it handled; onTapLeft below does the same.
	 */
	private boolean onTapMiddle(final short x, final short y, final int event) {
		if (this.containsPoint(x, y)) {
		}
		return true;
	}

	private boolean onTapLeft(final short x, final short y, final int event) {
		if (this.containsPoint(x, y)) {
		}
		return true;
	}

	private boolean onTapRight(final short x, final short y, final int event) {
		if (this.containsPoint(x, y)) {
			final short localX = (short)(x - this.coords[0]);
			final short localY = (short)(y - this.coords[1]);
			// With no item placed, a tap outside the drop box at x and y from 30 to 86 shows the
			// no-equipment notice, and a tap inside it shows nothing. pickSlot runs either way and
			// ignores the tap until an item exists.
			if (this.equipItem == null) {
				if (localX >= this.panelOffset[0] && localX <= this.panelOffset[0] + 56 && localY >= this.panelOffset[1] && localY <= this.panelOffset[1] + 56) {
				}
				else {
					GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Potential_NOEquip));
				}
			}
			this.pickSlot(localX, localY);
		}
		return true;
	}

	private boolean pickSlot(final short x, final short y) {
		boolean handled = true;
		switch (this.state) {
		case 0:
		case 1: {
			if (this.items.size() == 0) {
				break;
			}
			if (this.equipItem == null) {
				break;
			}
			// The hit test uses local coordinates with exclusive edges: (200, 150) falls in slot
			// 0's box, which spans 163 to 303 across and 114 to 374 down, while x equal to 163
			// misses it. Re-tapping the chosen slot changes nothing, and canAfford runs only for a
			// different slot.
			for (int i = 0; i < 3; ++i) {
				final short[] slot = ShakeWindow.slotPositions[i];
				if (x > slot[0] && x < slot[0] + 140 && y > slot[1] && y < slot[1] + 260) {
					if (this.selectedSlot != i && this.canAfford(i)) {
						this.slotChanged = true;
						this.previousSlot = this.selectedSlot;
						this.selectedSlot = (byte) i;
						this.state = 1;
					}
					// A hit returns true even when the choice is refused. False means no slot was
					// hit or the current state takes no picks.
					return handled;
				}
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

	private boolean canAfford(final int index) {
		final ChatLineMessage chatLineMessage = this.items.get(index);
		boolean affordable = true;
		int balance;
		// Currency 1 is checked against gold and any other value against gold ingots. A price
		// equal to the balance is affordable: a price of 500 with 500 gold passes, while 501 shows
		// the notice.
		if (chatLineMessage.currency == 1) {
			balance = GameController.getInstance().wallet.getGold();
		}
		else {
			balance = GameController.getInstance().wallet.getGoldIngot();
		}
		if (chatLineMessage.price > balance) {
			GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.Equip_NOMONEY));
			affordable = false;
		}
		return affordable;
	}

	/**
	 * Drags are ignored, so the window keeps its position.
	 */
	@Override
	public void dragTo(final short x, final short y) {
	}

	@Override
	public void onLayout() {
		// The size is fixed, and the 482 height is reused as the bottom edge for text placed in
		// paint and animateClip.
		this.width = 762;
		this.height = 482;
	}

	static {
		ShakeWindow.lastTime = -1L;
	}
}
