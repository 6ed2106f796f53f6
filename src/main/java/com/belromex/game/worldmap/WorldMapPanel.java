/*
 * Draws the 800 by 480 world map: a close animation, a back button, four animations drifting
 * sideways, a hint line and, when visible, the centred TeleportScrollPanel over a translucent
 * overlay. Touches go to the scroll panel first; only when it does not handle them does the map
 * test its back button and markers. A tap is a release within 300 ms of the press; it opens the
 * destination list for the first MapEntry in GameController.pendingMessages whose square hit area
 * contains it, or calls open() on the scroll panel when that is visible.
 */
package com.belromex.game.worldmap;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.GestureListener;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * World map panel showing region overview
 */
public class WorldMapPanel extends ControlWidget {
	public static String message = "";
	private ConcurrentHashMap cache = null;
	public TeleportScrollPanel juanzhouPanel = null;
	private SpritePlayer closeAnim = null;
	/**
	 * pressTime is set on event 0 and compared with releaseTime on event 1 to measure how long the
	 * touch lasted.
	 */
	private long pressTime;
	private long releaseTime;
	private SpritePlayer gemAnim1 = null;
	private SpritePlayer gemAnim2 = null;
	private SpritePlayer gemAnim3 = null;
	private SpritePlayer gemAnim4 = null;
	/**
	 * Horizontal shift shared by the four drifting animations; it moves 0.1 per paint, back and
	 * forth between about 0 and 300, with the direction held in scrollForward.
	 */
	double scrollOffset = 0.0f;
	boolean scrollForward = true;
	public UiButton backButton;

	public WorldMapPanel(String name, short[] coords, short[] size) {
		super(name, coords, size);
		this.resetSplit(2);
		this.animating = true;
		this.cache = new ConcurrentHashMap();
		this.gemAnim1 = new SpritePlayer(
				AppConfig.getResCache()
				.load(AppState.uiPath + "ui_game/" + "yuencai1.anm")
		);
		this.gemAnim1.play();
		this.gemAnim2 = new SpritePlayer(
				AppConfig.getResCache()
						.load(AppState.uiPath + "ui_game/" + "yuencai2.anm")
		);
		this.gemAnim2.play();
		this.gemAnim3 = new SpritePlayer(
				AppConfig.getResCache()
						.load(AppState.uiPath + "ui_game/" + "yuencai3.anm")
		);
		this.gemAnim3.play();
		this.gemAnim4 = new SpritePlayer(
				AppConfig.getResCache()
						.load(AppState.uiPath + "ui_game/" + "yuencai4.anm")
		);
		this.gemAnim4.play();
		this.closeAnim = new SpritePlayer(
				AppConfig.getResCache()
						.load(AppState.uiPath + "ui_game/" + "close.anm")
		);
		this.closeAnim.play();
		
		AppConfig.getContext();
		short[] bp = {0, 0};
		this.backButton = new UiButton("", "ui_game/worldMapback.anm", bp);
		this.backButton.setTouchListener(new WorldMapCloseListener(this));
		this.backButton.setTextSize(20);

		short[] jspos = {0, 0};
		short[] jsbp = {0, 0, 0, 0};
		// Centres the 550 by 390 scroll panel on screen; subtraction binds before the shift, so an
		// 800 by 480 screen gives (125, 45).
		jspos[0] = (short) (AppConfig.getScreenWidth() - 550 >> 1);
		jspos[1] = (short) (AppConfig.getScreenHeight() - 390 >> 1);
		// The scroll panel starts hidden, with no state listener and index 32.
		this.juanzhouPanel = new TeleportScrollPanel("ui_game/map_juanzhou.anm", jspos, jsbp);
		((ControlWidget) this.juanzhouPanel).setStateListener((GestureListener) null);
		((ControlWidget) this.juanzhouPanel).setVisible(false);
		((ControlWidget) this.juanzhouPanel).index = 32;
	}

	@Override
	protected boolean onChildTouch(short x, short y, int event) {
		boolean consumed = false;
		if (this.visible) {
			// The scroll panel gets the event first in screen coordinates; if it reports it
			// handled, the map does nothing more.
			if (this.juanzhouPanel.onInput(x, y, event)) {
				consumed = true;
			} else {
				short localX = (short) (x - this.coords[0]);
				short localY = (short) (y - this.coords[1]);

				if (event == 2) {
					consumed = this.onPressTwo(x, y, event);
				} else if (event == 0) {
					consumed = this.onPressZero(x, y, event);
				} else if (event == 1) {
					consumed = this.onPressOne(x, y, event);
				}
			}
		}
		return consumed;
	}

	@Override
	protected void onUpdate() {
		// The animations, back button and scroll panel advance only while the map is visible.
		if (this.visible) {
			this.backButton.update();

			if (this.gemAnim1 != null && this.visible) {
				this.gemAnim1.update();
			}
			if (this.gemAnim2 != null && this.visible) {
				this.gemAnim2.update();
			}
			if (this.gemAnim3 != null && this.visible) {
				this.gemAnim3.update();
			}
			if (this.gemAnim4 != null && this.visible) {
				this.gemAnim4.update();
			}
			if (this.closeAnim != null && this.visible) {
				this.closeAnim.update();
			}

			this.juanzhouPanel.update();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (this.visible) {
			// Draw close button at top-right
			this.closeAnim.draw(
					g, this.coords[0] + 800 - 30, this.coords[1] - 2, null
			);
			
			// Draw back button
			this.backButton.paintAt(g, this.coords[0], this.coords[1], null);

			// Draw drifting animations with horizontal offset
			this.gemAnim1.draw(g, (int) (this.coords[0] + 150 + scrollOffset), this.coords[1] + 220, null);
			// Like gemAnim1 above, these sit 150 apart in x and all move by the same scrollOffset.
			this.gemAnim2.draw(g, (int) (this.coords[0] + 300 + scrollOffset), this.coords[1] + 180, null);
			this.gemAnim3.draw(g, (int) (this.coords[0] + 450 + scrollOffset), this.coords[1] + 300, null);
			this.gemAnim4.draw(g, (int) (this.coords[0] + 600 + scrollOffset), this.coords[1] + 400, null);

			// Bounce the offset between 0 and 300
			if (this.scrollOffset < 0.0 || this.scrollOffset > 300.0) {
				// The bound is checked before the step, so once the offset passes 300 the
				// direction flips and the next step brings it back; a sweep from 0 to 300 takes
				// about 3000 paints.
				this.scrollForward = !this.scrollForward;
			}
			if (this.scrollForward) {
				this.scrollOffset += 0.1;
			} else {
				this.scrollOffset -= 0.1;
			}

			// Draw hint text at bottom
			g.setColor(-7829368);
			g.setTextSize(18f);
			// The x offset 400 is the middle of the 800 width, and the text sits font height plus
			// 2 above the 480 bottom.
			g.drawText(
					AppConfig.getContext().getString(R.string.WorldMapNotice),
					this.coords[0] + 400,
					this.coords[1] + 480 - g.getFontHeight() - 2,
					3
			);

			// Draw scroll overlay
			if (this.juanzhouPanel.isVisible()) {
				// Alpha 102 of 255 gives a translucent black behind the scroll panel.
				g.setColor(Color.argb(102, 0, 0, 0));
				g.drawFrame(this.coords[0], this.coords[1], 800, 480);
				this.juanzhouPanel.paintAt(g, this.coords[0], this.coords[1], null);
			}
			g.fillRect(0, 0, GameController.getInstance().gameScene.screenWidth,
					GameController.getInstance().gameScene.screenHeight);
		}
	}

	@Override
	protected void onRelease() {
		// Child widgets are detached and each animation is disposed and nulled, so a repeated call
		// skips them.
		this.juanzhouPanel.detach();
		if (this.gemAnim1 != null) {
			this.gemAnim1.dispose();
			this.gemAnim1 = null;
		}
		if (this.gemAnim2 != null) {
			this.gemAnim2.dispose();
			this.gemAnim2 = null;
		}
		if (this.gemAnim3 != null) {
			this.gemAnim3.dispose();
			this.gemAnim3 = null;
		}
		if (this.gemAnim4 != null) {
			this.gemAnim4.dispose();
			this.gemAnim4 = null;
		}
		if (this.closeAnim != null) {
			this.closeAnim.dispose();
			this.closeAnim = null;
		}
		if (this.backButton != null) {
			this.backButton.detach();
			this.backButton = null;
		}
	}

	@Override
	protected void onReset() {
		// Hides the map, asks the scene's map background to close, and hides the scroll panel.
		this.setVisible(false);
		GameController.getInstance().gameScene.mapBackground.requestClose();
		this.juanzhouPanel.setVisible(false);
	}

	@Override
	public void dragTo(short x, short y) {
	}

	@Override
	public void show() {
		// The values 400 and 240 are half of the 800 by 480 layout.
		this.setClip(400, 240, 0, 0);
		this.setVisible(true);
		this.selected = true;
	}

	@Override
	public void onLayout() {
		this.width = 800;
		this.height = 480;
	}

	/**
	 * Event 2 is always reported handled, inside or outside the map.
	 */
	private boolean onPressTwo(short x, short y, int event) {
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
		}
		return true;
	}

	private boolean onPressZero(short x, short y, int event) {
		if (this.containsPoint(x, y)) {
			// Press time is recorded for any touch inside the map, including one on the back
			// button.
			this.pressTime = System.currentTimeMillis();
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);

			if (this.backButton.contains(localX, localY)) {
				this.backButton.onInput(localX, localY, event);
			}
		}
		return true;
	}

	private boolean onPressOne(short x, short y, int event) {
		if (this.containsPoint(x, y)) {
			short localX = (short) (x - this.coords[0]);
			short localY = (short) (y - this.coords[1]);
			this.releaseTime = System.currentTimeMillis();
			
			// The back button wins over markers; markers are tested only for a touch shorter than
			// 300 ms, so a press at 1000 with release at 1250 qualifies and release at 1300 does
			// not.
			if (this.backButton.contains(localX, localY)) {
				this.backButton.onInput(localX, localY, event);
			} else if (this.releaseTime - this.pressTime < 300L) {
				if (!this.juanzhouPanel.isVisible()) {
					Iterator iterator = GameController.pendingMessages.iterator();
					while (iterator.hasNext()) {
						MapEntry entry = (MapEntry) iterator.next();
						// Strict comparisons give an open square: with x 100 and radius 20, localX
						// must lie from 101 to 119 excluded ends, that is 81 to 119; the first
						// matching entry wins and ends the search.
						if (localX > entry.x - entry.radius && localX < entry.x + entry.radius
								&& localY > entry.y - entry.radius && localY < entry.y + entry.radius) {
							GameController.getInstance().gameScene.mapListWindow.openMap(entry);
							return true;
						}
					}
				} else {
					// While the scroll panel is visible, a quick tap off the back button calls
					// open() on it instead of testing markers.
					this.juanzhouPanel.open();
				}
			}
		}
		// Events 0 and 1 are always reported handled, even outside the map.
		return true;
	}
}
