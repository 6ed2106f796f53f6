/*
 * Shows a startup splash whose content depends on locale and channel, then loads game data and
 * leaves for the intro video or scene 4. The constructor loads logo textures or a channel
 * animation. update counts frames and steps a phase machine: phase 0 picks a waiting phase, phases
 * 2 to 4 wait on the animation or a frame count, and phase 1 loads skills, effects and map levels
 * and then switches scene. render draws whichever images were loaded, centered on the screen.
 * onDispose releases them all, including the notice image kept on GameController.
 */
package com.belromex.game;

import android.graphics.BitmapFactory;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.mission2.MapPathFinder;
import com.belromex.game.sence.BinDataManager;
import com.belromex.game.skill.processer.SkillProcesserManager;
import com.belromex.game.utils.GameSettings;

import java.util.ArrayList;

public class SplashScene extends GameState {

	public SpritePlayer splashAnim = null;
	private Image logoBitmap = null;
	private Image myPlayLogoBitmap = null;
	/**
	 * Incremented on every update. A byte holds up to 127, so the 31- and 61-frame waits end
	 * before it wraps negative.
	 */
	private byte frameCounter = 0;
	/**
	 * Phase 3 waits until the counter passes 30 and phase 4 until it passes 60. The two-logo
	 * renders swap images at 30.
	 */
	private byte displayFrames = 30;
	private int phase = 0;
	private ArrayList itemList = null;

	public SplashScene() {
		loadLogos();
	}

	/**
	 * Any load failure is swallowed and leaves the fields null. render then draws nothing, while
	 * update still moves through its phases.
	 */
	private void loadLogos() {
		try {
			if (AppState.isTaiwanLocale()) {
				logoBitmap = AppConfig.getResCache().loadTexture(String.valueOf(AppState.getResLocation()) + "img/" + "logo_sdg0.png");
				// The notice image lives on GameController and is loaded only when absent, so an
				// earlier load is reused.
				if (GameController.getInstance().publicNoticeImage == null) {
					GameController.getInstance().publicNoticeImage = AppConfig.getResCache().loadTexture(
							String.valueOf(AppState.getResLocation()) + "img/" + "publicNotice.png");
				}
				myPlayLogoBitmap = AppConfig.getResCache().loadTexture(String.valueOf(AppState.getResLocation()) + "img/" + "logo_myPlay.png");
			} else if (AppState.isChannel278()) {
				logoBitmap = AppConfig.getResCache().loadTexture(String.valueOf(AppState.getResLocation()) + "img/" + "logo_sdg0.png");
				if (GameController.getInstance().publicNoticeImage == null) {
					GameController.getInstance().publicNoticeImage = AppConfig.getResCache().loadTexture(
							String.valueOf(AppState.getResLocation()) + "img/" + "publicNotice.png");
				}
				myPlayLogoBitmap = Image.wrapBitmap(BitmapFactory.decodeResource(AppConfig.getContext().getResources(),
						R.drawable.logo_sdg_egame));
			} else if (AppState.isChannel259()) {
				if (splashAnim == null) {
					splashAnim = new SpritePlayer(AppConfig.getResCache().load(String.valueOf(AppState.uiPath) + "yidong.anm"));
					splashAnim.play();
					splashAnim.setPingPong(true);
					splashAnim.setLoop(false);
				}
			} else {
				logoBitmap = AppConfig.getResCache().loadTexture(String.valueOf(AppState.getResLocation()) + "img/" + "logo_sdg0.png");
				if (GameController.getInstance().publicNoticeImage == null) {
					GameController.getInstance().publicNoticeImage = AppConfig.getResCache().loadTexture(
							String.valueOf(AppState.getResLocation()) + "img/" + "publicNotice.png");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDispose() {
		if (logoBitmap != null) {
			logoBitmap.release();
			logoBitmap = null;
		}
		if (myPlayLogoBitmap != null) {
			myPlayLogoBitmap.release();
			myPlayLogoBitmap = null;
		}
		// The shared notice image is released and set to null here, so the next loadLogos call
		// loads it again.
		if (GameController.getInstance().publicNoticeImage != null) {
			GameController.getInstance().publicNoticeImage.release();
			GameController.getInstance().publicNoticeImage = null;
		}
		if (splashAnim != null) {
			splashAnim.dispose();
			splashAnim = null;
		}
	}

	/**
	 * Despite its name, this loads skill data, skill effects and map levels; phase 1 calls it just
	 * before leaving the splash.
	 */
	private void clearCaches() {
		BinDataManager.getInstance().loadSkills();
		SkillProcesserManager.loadAllSkillEffects();
		MapPathFinder.loadLevels();
	}

	@Override
	public void update() {
		frameCounter = (byte) (frameCounter + 1);

		switch (phase) {
		case 0:
			// Taiwan locale and channel 278 show two logos and get 60 frames (phase 4). Channel
			// 259 waits on its animation (phase 2). All others get 30 frames (phase 3).
			if ((!AppState.isChannel278()) && (!AppState.isTaiwanLocale())) {
				if (AppState.isChannel259())
					phase = 2;
				else
					phase = 3;
			} else {
				phase = 4;
			}
			break;

		case 1:
			clearCaches();

			// The intro video plays only when the shortcut flag is set and video is enabled.
			// Otherwise scene 4 starts with the login music.
			if ((AppState.shortcutCreated) && (GameSettings.isVideoEnabled())) {
				GameController.getInstance().setCurrentScene(new IntroVideoScreen());
			} else {
				GameController.getInstance().setSceneId((byte) 4);
				AppState.vibrationManager.load("Sound/login_music.ogg");
				AppState.vibrationManager.play();
			}
			break;

		case 2:
			if (splashAnim != null)
				splashAnim.update();

			// A null animation, for example after a failed load, also ends the wait instead of
			// holding the splash forever.
			if (splashAnim == null || splashAnim.isFinished()) {
				phase = 1;
			}
			break;

		case 3:
			// The counter is compared after this frame's increment, so phase 3 ends on the 31st
			// update since construction.
			if (frameCounter > displayFrames) {
				phase = 1;
			}
			break;

		case 4:
			if (frameCounter > displayFrames * 2) {
				phase = 1;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void render(Graphics g) {
		// The early return also guarantees that logoBitmap is non-null in the Taiwan, 278 and
		// default branches below, and that splashAnim is non-null in the 259 branch.
		if ((logoBitmap == null) && (splashAnim == null))
			return;

		int centerX = AppConfig.getScreenWidth() >> 1;
		int centerY = AppConfig.getScreenHeight() >> 1;

		if (AppState.isTaiwanLocale()) {
			// Taiwan shows the main logo first and the second logo after 30 frames. Channel 278
			// below uses the opposite order and adds the notice image.
			if (frameCounter < displayFrames) {
				if (logoBitmap != null) {
					g.setColor(-1);
					g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
					g.drawImage(logoBitmap, centerX, centerY, 3);
				}
			} else if (myPlayLogoBitmap != null) {
				g.setColor(-1);
				g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
				g.drawImage(myPlayLogoBitmap, centerX, centerY, 3);
			}
		} else if (AppState.isChannel278()) {
			if (frameCounter < displayFrames) {
				if (myPlayLogoBitmap != null) {
					g.setColor(-1);
					g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
					g.drawImage(myPlayLogoBitmap, centerX, centerY, 3);
				}
			} else if (logoBitmap != null) {
				g.setColor(-1);
				g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
				g.drawImage(logoBitmap, centerX, centerY, 3);
				// The notice sits two font heights above the bottom edge. For example, a 720-pixel
				// screen with a 24-pixel font gives 720 - 2*24 = 672.
				int noticeY = AppConfig.getScreenHeight() - (g.getFontHeight() << 1);
				if (GameController.getInstance().publicNoticeImage != null)
					g.drawImage(GameController.getInstance().publicNoticeImage, AppConfig.getScreenWidth() >> 1, noticeY, 3);
			}
		} else if (AppState.isChannel259()) {
			g.setColor(-16777216);
			g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
			splashAnim.draw(g, centerX, centerY, null);
		} else {
			g.setColor(-1);
			g.drawFrame(0, 0, AppConfig.getScreenWidth(), AppConfig.getScreenHeight());
			g.drawImage(logoBitmap, centerX, centerY, 3);
			int noticeY = AppConfig.getScreenHeight() - (g.getFontHeight() << 1);
			if (GameController.getInstance().publicNoticeImage != null)
				g.drawImage(GameController.getInstance().publicNoticeImage, AppConfig.getScreenWidth() >> 1, noticeY, 3);
		}
	}
}
