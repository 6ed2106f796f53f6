/*
 * Options panel with checkbox buttons and two volume sliders. Touch events arrive in onChildTouch.
 * Down and up events go to the buttons, whose listeners only set a ...Requested flag, and a down
 * event may also grab a slider that later move and up events drag. onUpdate runs while the panel
 * is visible and consumes each flag: it flips the matching controller or AppState setting, saves
 * it through Prefs and sets the checkbox frame (1 on, 0 off). paint draws the title, labels and
 * sliders from the stored percents, and onReset saves those percents.
 */
package com.belromex.game.widgets.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.IntroVideoScreen;
import com.belromex.game.client.GameServerClient;
import com.belromex.game.storage.Prefs;
import com.belromex.game.utils.GameSettings;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.belromex.game.widgets.ui.base.UiButton;

public class GameOptionPanel extends ControlWidget {
	private UiButton controlButton = null;
	private UiButton guildNameButton = null;
	private UiButton netButton = null;
	public UiButton soundButton = null;
	public UiButton musicButton = null;
	public UiButton vibratorButton = null; 
	public UiButton fullInputButton = null; 
	
	/**
	 * Static, so every panel instance shares it; the constructor reads it for the initial frame
	 * instead of Prefs.
	 */
	public static boolean fullInputWindow;// 全屏输入

	/**
	 * Set after a sound or music toggle found GameSettings.isSoundEnabled() false and showed a
	 * yes/no tip; onUpdate polls the popup until it closes.
	 */
	private boolean confirmPending;
	private SpritePlayer titleBg = null;

	/**
	 * Slider knob offsets in pixels, 0 to 179; volume is offset/179, so 179 is full and 90 about
	 * half. musicPercent drives vibrationManager.volume, and soundPercent drives
	 * soundManager.volume.
	 */
	private int musicPercent;
	private int soundPercent;
	/**
	 * Slider grabbed by the current touch (0 music, 1 sound), or -1 when none; set on down,
	 * cleared on up.
	 */
	private byte sliderIndex = -1;
	/**
	 * Panel-relative x, y of each 211-pixel slider track; the knob range starts 8 pixels in.
	 */
	public static final short[][] sliderBounds = { { 71, 361 }, { 71, 421 } };
	
	/**
	 * Written by the listener classes on click, then consumed and cleared by onUpdate, so settings
	 * change during update rather than inside touch handling.
	 */
	boolean guildNameToggleRequested;
	boolean controlToggleRequested;// 控制切换区域点击
	boolean netToggleRequested;
	boolean soundToggleRequested;// 音效切换
	boolean musicToggleRequested;// 音乐切换
	boolean vibratorToggleRequested;// 震动切换
	boolean fullInputToggleRequested;// 全屏切换

	public GameOptionPanel(String name, short[] location, short[] size) {
		super(name, location, size);
		// pos[1] is advanced by 58 before each following button, so the rows are at y 51, 109,
		// 167, 225, 283, 341 and 399.
		short[] pos = { 303, 51 };
		guildNameButton = new UiButton("", "ui_game/check.anm", pos);
		guildNameButton.setFrameFixed(true);
		// Initial frames come from saved preferences or current AppState values, so the panel
		// reopens showing the last chosen state.
		if (Prefs.getBooleanFalse("ShowGuildName"))
			guildNameButton.setFrame(1);
		else
			guildNameButton.setFrame(0);
		guildNameButton.setTouchListener(new GuildNameToggleListener(this));// 添加事件
		addChild(guildNameButton);
		
		pos[1] += 58;
		controlButton = new UiButton("", "ui_game/check.anm", pos);
		controlButton.setFrameFixed(true);
		boolean setControl = Prefs.getBooleanFalse("setControl");
		controlButton.setFrame(setControl ? 1 : 0);
		controlButton.setTouchListener(new ControlToggleListener(this));// 添加事件

		pos[1] += 58;
		netButton = new UiButton("", "ui_game/check.anm", pos);
		netButton.setFrameFixed(true);
		// setNet defaults to true, so the net box starts checked when nothing has been saved.
		boolean setNet = Prefs.getBoolean("setNet", true);
		netButton.setFrame(setNet ? 1 : 0);
		netButton.setVisible(true);
		netButton.setTouchListener(new NetToggleListener(this));// 添加事件

		pos[1] += 58;
		vibratorButton = new UiButton("", "ui_game/check.anm", pos);
		vibratorButton.setFrameFixed(true);
		// The vibrator box mirrors soundManager.playing, the field its toggle in onUpdate flips.
		vibratorButton.setFrame((AppState.soundManager.playing == true) ? 1 : 0);
		vibratorButton.setTouchListener(new VibratorToggleListener(this));// 添加事件

		// A saved percent wins; otherwise the current 0..1 volume is scaled to the 0..179 range,
		// e.g. 0.5 gives (int)89.5 = 89.
		soundPercent = Prefs.getInt("soundPercent", (int) (179 * AppState.soundManager.volume));
		musicPercent = Prefs.getInt("musicPercent", (int) (179 * AppState.vibrationManager.volume));
		
		pos[1] += 58;
		fullInputButton = new UiButton("", "ui_game/check.anm", pos);
		fullInputButton.setFrameFixed(true);
		fullInputButton.setFrame(fullInputWindow ? 1 : 0);
		fullInputButton.setTouchListener(new FullInputToggleListener(this));// 添加事件
		addChild(fullInputButton);

		pos[1] += 58;
		musicButton = new UiButton("", "ui_game/check.anm", pos);
		musicButton.setFrameFixed(true);
		// The music box mirrors vibrationManager.enabled, the same manager that the music toggle
		// and slider 0 drive.
		musicButton.setFrame((AppState.vibrationManager.enabled == true) ? 1 : 0);
		musicButton.setTouchListener(new MusicToggleListener(this));// 添加事件

		pos[1] += 58;
		soundButton = new UiButton("", "ui_game/check.anm", pos);
		soundButton.setFrameFixed(true);
		soundButton.setFrame((AppState.soundManager.enabled == true) ? 1 : 0);
		soundButton.setTouchListener(new SoundToggleListener(this));// 添加事件
		
		titleBg = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "title_bg.anm"));// 标题背景
	}
	
	@Override
	protected boolean onChildTouch(short x, short y, int type) {
		// The result is true when the panel took the event; while the panel is hidden it is always
		// false.
		boolean onCompont = false;
		if (visible) {
			// Moves inside the panel update a grabbed slider with the panel-relative x; moves
			// outside the panel are not consumed.
			if (type == MotionEvent.ACTION_MOVE) {
				if (containsPoint(x, y)) {
					if (sliderIndex != -1)
						setSliderValue((short) (x - coords[0]));
					onCompont = true;
				}
			} else if (type== MotionEvent.ACTION_DOWN) {
				onCompont = onTouchDown(x, y, type);
			} else if (type == MotionEvent.ACTION_UP) {
				onCompont = onTouchUp(x, y, type);
			}
		}
		return onCompont;
	}

	@Override
	protected void onUpdate() {
		// Nothing is applied while hidden, so a raised flag waits until the panel is visible
		// again.
		if (visible) {
			GameController controller = GameController.getInstance();
			// Once the popup closes, OK closes this panel and requests the resource list with
			// argument 0; any other answer asks the popup to close.
			if (confirmPending) {
				if (!NoticePopup.instance.isVisible()) {
					confirmPending = false;
					if (NoticePopup.instance.consumeOk()) {
						GameController.getInstance();
						this.requestClose();
						GameServerClient.getInstance().fetchResourceList(0);
					} else {
						NoticePopup.instance.requestClose();
					}
				}
			}
			// Each toggle flips its setting, saves it with Prefs.putBoolean2, sets the frame and
			// clears its flag, so one click acts once.
			if (netToggleRequested) {
				controller.netEnabled = !controller.netEnabled;
				Prefs.putBoolean2("setNet", controller.netEnabled);
				if (controller.netEnabled)
					netButton.setFrame(1);
				else
					netButton.setFrame(0);
				netToggleRequested = false;
			}
			
			if (controlToggleRequested) {
				controller.dragEnabled = !controller.dragEnabled;
				// The AI setting is kept equal to the new dragEnabled value.
				controller.setAiEnabled(controller.dragEnabled);
				Prefs.putBoolean2("setControl", controller.dragEnabled);
				if (controller.dragEnabled)
					controlButton.setFrame(1);
				else
					controlButton.setFrame(0);
				controlToggleRequested = false;
			}
			if (guildNameToggleRequested) {
				// This box flips controller.minimapVisible, which is stored under the
				// ShowGuildName key that the constructor reads.
				controller.minimapVisible = !controller.minimapVisible;
				Prefs.putBoolean2("ShowGuildName", controller.minimapVisible);
				if (controller.minimapVisible)
					guildNameButton.setFrame(1);
				else
					guildNameButton.setFrame(0);
				guildNameToggleRequested = false;
			}
			controlButton.update();
			netButton.update();
			guildNameButton.update();
			
			if (soundToggleRequested) {
				// When sound is unavailable the setting is left unchanged and a yes/no tip is
				// shown instead; the answer is handled later through confirmPending.
				if (GameSettings.isSoundEnabled()) {
					// If music is off and introPlayed is set, restoreSound runs first and the flag
					// is cleared, so this runs once until introPlayed is set again.
					if (!AppState.vibrationManager.enabled
							&& IntroVideoScreen.introPlayed) {
						AppState.restoreSound();
						IntroVideoScreen.introPlayed = false;
					}
					AppState.soundManager.enabled = !AppState.soundManager.enabled;
					Prefs.putBoolean2("isPlayeSound",
							AppState.soundManager.enabled);
					if (AppState.soundManager.enabled) {
						soundButton.setFrame(1);
						
					} else {
						// Turning sound off also calls stopAll, so effects already playing do not
						// keep going.
						AppState.soundManager.stopAll();
						soundButton.setFrame(0);
					}
				} else {
					GameUtils.showTipById(R.string.update_soundRES_notice1,
							R.string.yes, R.string.no);
					confirmPending = true;
				}
				soundToggleRequested = false;
			}
			if (musicToggleRequested) {
				if (GameSettings.isSoundEnabled()) {
					if (!AppState.vibrationManager.enabled
							&& IntroVideoScreen.introPlayed) {
						AppState.restoreSound();
						IntroVideoScreen.introPlayed = false;
					}
					AppState.vibrationManager.enabled = !AppState.vibrationManager.enabled;
					Prefs.putBoolean2("isPlayeMusic",
							AppState.vibrationManager.enabled);
					if (AppState.vibrationManager.enabled) {
						AppState.vibrationManager.play();
						musicButton.setFrame(1);
					} else {
						AppState.vibrationManager.stop();
						musicButton.setFrame(0);
					}
				} else {
					GameUtils.showTipById(R.string.update_soundRES_notice1,
							R.string.yes, R.string.no);
					confirmPending = true;
				}
				musicToggleRequested = false;
			}
			if (vibratorToggleRequested) {
				// The vibrator box flips soundManager.playing, the same field the constructor
				// reads for its frame.
				AppState.soundManager.playing = !AppState.soundManager.playing;
				Prefs.putBoolean2("isVibrator", AppState.soundManager.playing);
				if (AppState.soundManager.playing)
					vibratorButton.setFrame(1);
				else
					vibratorButton.setFrame(0);
				vibratorToggleRequested = false;
			}
			if (fullInputToggleRequested){
				fullInputWindow = !fullInputWindow;
				Prefs.putBoolean2("isFullInputWindow", fullInputWindow);
				if (fullInputWindow)
					fullInputButton.setFrame(1);
				else
					fullInputButton.setFrame(0);
				// The text field's IME options follow the new full-input value immediately.
				AppState.editText.setImeOptions(fullInputWindow);
				fullInputToggleRequested = false;
			}
			
			musicButton.update();
			soundButton.update();
			vibratorButton.update();
			titleBg.play();
		}
	}

	@Override
	public void paint(Graphics g) {
		if (visible) {
			Context context = AppConfig.getContext();
			// All placement is relative to coords, the panel's top-left; the title background and
			// heading share the point 199,12.
			titleBg.draw(g, coords[0] + 199, coords[1] + 12, null);

			controlButton.paintAt(g, coords[0], coords[1], null);
			netButton.paintAt(g, coords[0], coords[1], null);
			musicButton.paintAt(g, coords[0], coords[1], null);
			soundButton.paintAt(g, coords[0], coords[1], null);
			vibratorButton.paintAt(g, coords[0], coords[1], null);

			g.setTextSize(18f);
			g.drawOutlinedText(context.getString(R.string.pause_game_option),
					coords[0] + 199, coords[1] + 12, 0xfffcdb7b, 3);

			// Labels start at x 39, y 83 (32 below the first row at 51) and step 58 like the
			// button rows.
			int x = coords[0] + 31 + 8;
			int y = coords[1] + 51 + 32;
			g.setColor(0xffffffff);
			g.drawText(context.getString(R.string.game_option_guild), x, y, 6);
			y += 58;
			g.drawText(context.getString(R.string.game_option_control), x, y, 6);
			y += 58;
			g.drawText(context.getString(R.string.game_option_net), x, y, 6);
			y += 58;
			g.drawText(context.getString(R.string.pause_Vibrator_option), x, y, 6);//震动
			y += 58;
			g.drawText(context.getString(R.string.FullInput), x, y, 6);//全屏输入
			// Caption offsets work out to y 372 and 432, 11 below each slider top at 361 and 421.
			x = coords[0] + 25;
			y = coords[1] + 259 + 55 + 58;
			g.setColor(0xfffcdb7b);
			g.drawText(context.getString(R.string.music), x, y, 6);//bgm
			y = coords[1] + 124 - 25 + 220 + 55 + 58;
			g.drawText(context.getString(R.string.sound), x, y, 6);//sfx
			
			g.setColor( 0xff197099);
			// Slider 0 (music): a 211x24 frame, a two-line groove from x+8 to x+203, and a 16x20
			// knob at x+8+musicPercent, so at 179 its right edge is 8+179+16 = 203.
			x = coords[0] +sliderBounds[0][0];
			y = coords[1] +sliderBounds[0][1];
			g.drawFrame(x, y, 211, 24);
			g.setColor(0xffffffff) ;
			g.drawText(context.getString (R.string.low),x,y + 24,20 ) ;
			g.drawText( context.getString (R.string.high),x + 211,y + 24,24 ) ;
			g.setColor( 0xff114c67) ;
			g.drawRect( x + 8,y + 12 - 1,( x + 211 ) - 8,y + 12 - 1 ) ;
			g.setColor( 0xff8bb6ca) ;
			g.drawRect( x + 8,y + 12 + 1,( x + 211 ) - 8,y + 12 + 1 ) ;
			int th = x + ( 8 + musicPercent ) ;
			int tv = y + 2 ;
			g.setColor( 0xfff37e1f) ;
			g.drawFrame( th,tv,16,20 ) ;
			g.setColor( 0xffffe7d4) ;
			g.drawRect( th,tv,th + 16,tv ) ;
			g.drawRect( th,tv,th,tv + 20 ) ;
			g.setColor( 0xffab5610) ;
			g.drawRect( th + 16,tv,th + 16,tv + 20 ) ;
			g.drawRect( th,tv + 20,th + 16,tv + 20 ) ;
			
			// Slider 1 repeats the same drawing for soundPercent.
			x = coords[0] +sliderBounds[1][0];
			y = coords[1] +sliderBounds[1][1];
			g.setColor( 0xff197099 ) ;
			g.drawFrame( x,y,211,24 ) ;
			g.setColor( 0xffffffff) ;
			g.drawText( context.getString ( R.string.low),x, y+ 24,20 ) ;
			g.drawText( context.getString ( R.string.high),x+ 211,y + 24,24 ) ;
			g.setColor( 0xff114c67) ;
			g.drawRect( x+ 8,y + 12 - 1,( x+ 211 ) - 8,y + 12 - 1 ) ;
			g.setColor( 0xff8bb6ca) ;
			g.drawRect( x+ 8,y + 12 + 1,( x+ 211 ) - 8,y + 12 + 1 ) ;
			th = x+ ( 8 + soundPercent ) ;
			tv = y + 2 ;
			g.setColor( 0xfff37e1f ) ;
			g.drawFrame( th,tv,16,20 ) ;
			g.setColor( 0xffffe7d4 ) ;
			g.drawRect( th,tv,th + 16,tv ) ;
			g.drawRect( th,tv,th,tv + 20 ) ;
			g.setColor( 0xffab5610 ) ;
			g.drawRect( th + 16,tv,th + 16,tv + 20 ) ;
			g.drawRect( th,tv + 20,th + 16,tv + 20 ) ;
		}
	}

	@Override
	protected void onRelease() {
		// Each child is detached and nulled; the null checks let release run more than once.
		if (controlButton != null) {
			controlButton.detach();
			controlButton = null;
		}
		if (netButton != null) {
			netButton.detach();
			netButton = null;
		}
		if (musicButton != null) {
			musicButton.detach();
			musicButton = null;
		}
		if (soundButton != null) {
			soundButton.detach();
			soundButton = null;
		}
		if (vibratorButton != null) {
			vibratorButton.detach();
			vibratorButton = null;
		}
	}

	@Override
	protected void onReset() {
		// Percents are saved here rather than on every drag.
		Prefs.putInt2("soundPercent", soundPercent);
		Prefs.putInt2("musicPercent", musicPercent);
	}

	@Override
	public void onLayout() {
		width = 398;
		height = 475;
	}

	@Override
	public void show() {
		setVisible(true);
		selected = true;
	}

	@Override
	public void dragTo(short x, short y) {
	}

	private boolean onTouchDown(short x, short y, int type) {
		boolean onCompont = true;
		// Converts the touch to panel-relative coordinates, the space that the buttons and
		// sliderBounds use.
		short mouseX = (short) (x - coords[0]);
		short mouseY = (short) (y - coords[1]);

		if (containsPoint(x, y)) {
			boolean handled;
			// Buttons are tried in a fixed order and the first one that takes the touch ends the
			// chain; only if none does is a slider grabbed, and then the vibrator button is tried.
			if ((handled = controlButton.onInput(mouseX, mouseY, type)) == false)
					if((handled = netButton.onInput(mouseX, mouseY, type))==false)
							if((handled = soundButton.onInput(mouseX, mouseY, type))==false)
									if((handled = musicButton.onInput(mouseX, mouseY, type))==false)
										{
											sliderIndex = findSliderAt(mouseX, mouseY);//处理 手指滑到渐变区域
											if(!handled)
												vibratorButton.onInput(mouseX, mouseY, type);
										}
		} else {
			onCompont = false;
		}
		
		return onCompont;
	}

	private boolean onTouchUp(short x, short y, int type) {
		boolean onCompont = true;
		short mouseX = (short) (x - coords[0]);
		short mouseY = (short) (y - coords[1]);
		if (containsPoint(x, y)) {
			// A release ends a drag: the final x sets the value, and no button sees this up event.
			if (sliderIndex != -1) {
				setSliderValue(mouseX);
				sliderIndex = -1;
			} else {
				if (controlButton.onInput(mouseX, mouseY, type) == false)
					if(netButton.onInput(mouseX, mouseY, type)==false)
						if(soundButton.onInput(mouseX, mouseY, type)==false)
							if(musicButton.onInput(mouseX, mouseY, type)==false)
								vibratorButton.onInput(mouseX, mouseY, type);
			}
		} else {
			// Releasing outside the panel drops the grab and leaves the value unchanged.
			sliderIndex = -1;
			onCompont = false;
		}
		return onCompont;
	}

	private void setSliderValue(short x) {
		// Requires sliderIndex 0 or 1. Converts x to a knob offset and clamps it to 0..179; e.g. x
		// 171 on slider 0 gives 171-79 = 92, volume 92/179 ≈ 0.51.
		x -= sliderBounds[sliderIndex][0] + 8;
		if (x > 179)
			x = 179;
		if (x < 0)
			x = 0;
		if (sliderIndex == 0) {// bgm
			musicPercent = x;
			AppState.vibrationManager.volume = musicPercent / 179.0f;
			AppState.vibrationManager.applyVolume();
		} else {// sfx
			soundPercent = x;
			AppState.soundManager.volume = soundPercent / 179.0f;
			AppState.soundManager.updateVolumeAll();
		}
	}

	public byte findSliderAt(short x, short y) {
		// The hit area is the 211-wide track widened by 12 pixels above and below, so y 349..397
		// hits slider 0 and 409..457 hits slider 1; -1 means no slider.
		for (byte index = 0; index < sliderBounds.length; index++)
			if (x >= sliderBounds[index][0]
					&& x <= sliderBounds[index][0] + 211
					&& y >= sliderBounds[index][1] - 12
					&& y <= sliderBounds[index][1] + 24 + 12)
				return index;
		return -1;
	}
	
}
