/*
 * Draws a 550 by 390 scroll panel holding a portal button, up to three fading side animations and
 * rich text lines, and routes touches inside it to the button. The button's TeleportButtonListener
 * reads selectedEntry to open the destination list. Calling open() sets busy and active and plays
 * sprite sequence 1; while either flag is set nothing is painted, and onUpdate clears busy once
 * the sprite finishes, then requests a close because active is still set. onReset clears active
 * and disposes the animations.
 */
package com.belromex.game.worldmap;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.text.TextLine;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * Teleport scroll panel for a world map entry
 * Shows the entry's description and the portal button
 */
public class TeleportScrollPanel extends ControlWidget {

	/**
	 * Three optional animations faded in by drawExtras and disposed by releaseAnims; a null one is
	 * skipped everywhere.
	 */
	private SpritePlayer leftAnim = null;
	private SpritePlayer midAnim = null;
	private SpritePlayer rightAnim = null;
	/**
	 * Fade level written into each animation's sprite; it rises by 20 per paint up to a cap of 102
	 * and open() sets it back to 0.
	 */
	private int fade = 0;
	private boolean active = false;
	/**
	 * busy lasts from open() until the sprite finishes; active stays set until onReset, and the
	 * panel paints only when both are clear.
	 */
	private boolean busy;
	public UiButton portalButton;
	/**
	 * Read by TeleportButtonListener when the portal button fires; this class never assigns it.
	 */
	public MapEntry selectedEntry;
	public TextLine[] frames;

	public TeleportScrollPanel(String path, short[] pos, short[] size) {
		super(path, pos, size);
		// Non-looping ping-pong playback gives the sequence started in open() an end that onUpdate
		// detects through isFinished.
		this.getSprite().setLoop(false);
		this.getSprite().setPingPong(true);
		
		short[] bp = {370, 275};
		
		this.portalButton = new UiButton(
				AppConfig.getContext().getString(R.string.portal), 
				"ui_game/map_lijichuansong.anm", 
				bp
		);
		this.portalButton.setTouchListener(new TeleportButtonListener(this));
		this.portalButton.setTextSize(20);
	}

	@Override
	protected boolean onChildTouch(short x, short y, int event) {
		boolean consumed = false;
		if (this.visible) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			
			// Events other than 0, 1 and 2 fall through and return false, as does any event while
			// hidden.
			if (event == 2) {
				consumed = this.onPressTwo(x, y, event);
			} else if (event == 0) {
				consumed = this.onPressZero(x, y, event);
			} else if (event == 1) {
				consumed = this.onPressOne(x, y, event);
			}
		}
		return consumed;
	}

	/**
	 * Event 2 inside the panel is swallowed without reaching the button.
	 */
	private boolean onPressTwo(short x, short y, int event) {
		boolean consumed = false;
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			consumed = true;
		}
		return consumed;
	}

	private boolean onPressZero(short x, short y, int event) {
		boolean consumed = false;
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			
			// The button gets panel-local coordinates; a touch inside the panel but off the button
			// is still reported as consumed.
			if (this.portalButton.contains(localX, localY)) {
				this.portalButton.onInput(localX, localY, event);
			}
			consumed = true;
		}
		return consumed;
	}

	private boolean onPressOne(short x, short y, int event) {
		boolean consumed = false;
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			
			if (this.portalButton.contains(localX, localY)) {
				this.portalButton.onInput(localX, localY, event);
			}
			consumed = true;
		}
		return consumed;
	}

	@Override
	protected void onUpdate() {
		// Once the sequence started by open() ends, busy is cleared and, since active is still
		// set, a close is requested.
		if (this.busy && this.getSprite().isFinished()) {
			this.setBusy(false);
			if (this.active) {
				this.requestClose();
			}
		}
		this.portalButton.update();
	}

	@Override
	public void paint(Graphics g) {
		// Nothing is drawn during the open() run or while active remains set.
		if (!this.busy && !this.active) {
			this.portalButton.paintAt(g, this.coords[0], this.coords[1], null);
			this.drawExtras(g);
			this.animateClip(g);
		}
	}

	private void drawExtras(Graphics g) {
		// Fade steps 0, 20, 40, 60, 80, 100, then clamps to 102, so full value takes six paints.
		if (this.fade < 102) {
			this.fade += 20;
			if (this.fade > 102) {
				this.fade = 102;
			}
			if (this.leftAnim != null) {
				GameUtils.writeUnsignedByte(this.leftAnim.getSprite(), this.fade);
			}
			if (this.midAnim != null) {
				GameUtils.writeUnsignedByte(this.midAnim.getSprite(), this.fade);
			}
			if (this.rightAnim != null) {
				GameUtils.writeUnsignedByte(this.rightAnim.getSprite(), this.fade);
			}
		}
		// With no middle animation, the left one is drawn alone at full scale.
		if (this.midAnim == null) {
			if (this.leftAnim != null) {
				this.leftAnim.draw(g, this.coords[0] + 300, this.coords[1] + 200, null);
			}
		} else {
			// Scale down to 70% for side-by-side animations
			GameController.getInstance().viewTransform.setToIdentity();
			GameController.getInstance().viewTransform.scale(0.7, 0.7);
			// The shared viewTransform was reset just above, so the 0.7 scale does not compound
			// with earlier use; the three animations sit 150 apart at x offsets 135, 285 and 435.
			if (this.leftAnim != null) {
				this.leftAnim.draw(g,
						this.coords[0] + 135,
						this.coords[1] + 280,
						GameController.getInstance().viewTransform
				);
			}
			if (this.midAnim != null) {
				this.midAnim.draw(g,
						this.coords[0] + 285,
						this.coords[1] + 280,
						GameController.getInstance().viewTransform
				);
			}
			if (this.rightAnim != null) {
				this.rightAnim.draw(g,
						this.coords[0] + 435,
						this.coords[1] + 280,
						GameController.getInstance().viewTransform
				);
			}
		}
	}

	private void animateClip(Graphics g) {
		AppConfig.getContext();
		// Text appears only once the fade has reached its cap of 102, after the fade-in in
		// drawExtras.
		if (this.fade == 102) {
			RichTextParser.drawRich(
					g, this.frames, this.coords[0] + 50, this.coords[1] + 72
			);
		}
	}

	/**
	 * Ignored while a run is in progress; otherwise rewinds sprite sequence 1 and restarts the
	 * fade from 0.
	 */
	public void open() {
		if (!this.busy) {
			this.setBusy(true);
			this.active = true;
			this.getSprite().setSequence(1);
			this.getSprite().play();
			this.getSprite().reset();
			this.fade = 0;
		}
	}

	@Override
	protected void onReset() {
		this.active = false;
		this.releaseAnims();
	}

	@Override
	protected void onRelease() {
		this.releaseAnims();
	}

	/**
	 * Each animation is disposed once and nulled, so a second call from onReset or onRelease skips
	 * it.
	 */
	private void releaseAnims() {
		if (this.leftAnim != null) {
			this.leftAnim.dispose();
			this.leftAnim = null;
		}
		if (this.midAnim != null) {
			this.midAnim.dispose();
			this.midAnim = null;
		}
		if (this.rightAnim != null) {
			this.rightAnim.dispose();
			this.rightAnim = null;
		}
	}

	private void setBusy(boolean v) {
		this.busy = v;
	}

	@Override
	public void onLayout() {
		// These sizes match the 550 by 390 that WorldMapPanel uses to centre this panel.
		this.width = 550;
		this.height = 390;
	}
}
