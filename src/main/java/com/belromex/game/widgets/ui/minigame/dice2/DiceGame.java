/*
 * Shake-driven dice minigame widget that reads accelerometer values written into accelX, accelY
 * and accelZ from outside. On each visible update, detectShake compares them with the last seen
 * values and adds strong movements to shakeAmount. Once movement settles with more than 80
 * accumulated, checkShake enters state 3 and sends a start-shake request; onUpdate then plays
 * flyAnim until it finishes and moves to state 4. show builds the static instance, and setResult
 * makes it visible in state 0. paint and onUpdate use the sprites that onOpen creates, which
 * onClose disposes.
 */
package com.belromex.game.widgets.ui.minigame.dice2;

import android.graphics.Color;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.game.message.MiniGame;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

public class DiceGame extends ControlWidget {

	/**
	 * Created and registered with WidgetManager by show(false).
	 */
	public static DiceGame instance;

	/**
	 * These are written from outside; detectShake measures each change against lastX, lastY and
	 * lastZ.
	 */
	public        float  	accelX;		  
	public		  float  	accelY;		  
	public		  float  	accelZ;       
	/**
	 * In states 0 and 4, paint draws this one character per row, and a non-null value also makes
	 * onUpdate restart flyAnim.
	 */
	public  String    		resultText;
	public  String    		hintText;
	public  UiButton 		lotButton;

	private	float        	lastX;		  
	private	float        	lastY;
	private float			lastZ;

	/**
	 * Sum of absolute per-axis deltas over movements stronger than 3 since the last reset;
	 * checkShake fires a shake once it exceeds 80.
	 */
	private	float        	shakeAmount;	
	private MiniGame        resultSource;

	private		float			deltaX;
	private		float			deltaY;
	private		float			deltaZ;

	private SpritePlayer    titleImage = null;

	private SpritePlayer    jinyaoAnim = null;

	private SpritePlayer    flyAnim = null;

	/**
	 * -1 means no movement has been recorded since resetShake, so detectShake compares deltas
	 * without the 200 ms window.
	 */
	private	long			lastShakeTime = -1;

	
	public DiceGame(String text, short[] coords, short[] hitRect) {
		super(text, coords, hitRect);
		setDimBackground(true);
	}

	public static void show(boolean reload) {

		if (!reload) {
			short[] hitRect = new short[] {
					367,
					-8,
					40,
					40 };
			// Centres the 397x475 widget, since subtraction binds tighter than >>; on a 1280x720
			// screen this gives x (1280-397)>>1 = 441 and y (720-475)>>1 = 122.
			short[] layout = new short[] { (short) (AppConfig.getScreenWidth() - 397 >> 1),
					(short) (AppConfig.getScreenHeight() - 475 >> 1) };

			instance = new DiceGame( "ui_game/mysale_bg.anm" ,layout,hitRect);
			instance.setVisible(false);
			instance.index = 5;

			WidgetManager.getInstance().addWidget(instance);
			GameController.getInstance().loadedCount++;
		}else{
			// A true argument only counts a load step; the false path builds the widget and counts
			// it as loaded.
			GameController.getInstance().totalLoadSteps++;
		}
	}


	@Override
	protected void onOpen() {

		// Rebuilt on every open, while the two animations below are built only when onClose has
		// cleared them.
		titleImage = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+ "ui_game/" + "title_bg.anm"));
		titleImage.play();

		if (jinyaoAnim == null) {			 
			jinyaoAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"gua_jinyao.anm"));
			jinyaoAnim.setPingPong(true);
			jinyaoAnim.setLoop(false);
			jinyaoAnim.play();
		}

		if (flyAnim == null) {
			flyAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath+"Cu_qian_fly.anm"));
			// flyAnim starts stopped and is played only in states 0 or 4 with a result, or in
			// state 3.
			flyAnim.stop();
			flyAnim.setPingPong(true);
			flyAnim.setLoop(false);
		}

		 
		short[] layoutRc = new short[] {193,438};
		lotButton = new UiButton(AppConfig.getResources().getString(R.string.shangshangqian_game_lot),"ui_game/bluelight_button2_center.anm", layoutRc);
		// The listener sends the same start-shake request as a detected shake, but on a drag.
		lotButton.setTouchListener(new DiceButtonListener(this));
		addChild(lotButton);
	}

	@Override
	protected void onClose() {

		if (jinyaoAnim != null)
		{
			jinyaoAnim.dispose();
			jinyaoAnim = null;
		}

		if (flyAnim != null)
		{
			flyAnim.dispose();
			flyAnim = null;
		}

		if (titleImage != null)
		{
			titleImage.dispose();
			titleImage = null;
		}

	}

	@Override
	public void paint(Graphics g) {


		if (visible) {

			// With hitRect[2] = 40, the title lands at coords[0] + 20 - 8 = coords[0] + 12.
			int titleDrawPX = coords[0] + (hitRect[2] >> 1) - 8;
			int titleDrawPY = coords[1] + 12;
			titleImage.draw(g, titleDrawPX, titleDrawPY, null);
			g.setTextSize(18);
			g.setColor(0xFFFFFFFF);
			g.drawText(AppConfig.getResources().getString(R.string.activity_title3),
					coords[0] + 194, coords[1] + 10, 3);

			if (state == 1) {
				g.setTextSize(24);
				g.setColor(0xFFFFFF00);
				TextDrawer.drawOutlinedText(g, AppConfig.getResources().getString(R.string.shangshangqian_game_notice), coords[0] + 198,  coords[1] + 42, 0xff000000, 17);
			}


			// The shared view transform is reset before scaling, so only jinyaoAnim is drawn at
			// 0.7; flyAnim gets a null transform.
			GameController.getInstance().viewTransform.setToIdentity();
			GameController.getInstance().viewTransform.scale(0.7, 0.7);
			jinyaoAnim.draw(g, coords[0] + 100 + 34 , coords[1] + 200 - 115, GameController.getInstance().viewTransform);
			flyAnim.draw(g, coords[0] + 100 + 94, coords[1] + 200 - 115 + 65, null);

			if (state == 4 || state == 0) {

				g.setColor(0xFFF1EABF);
				g.setTextSize(18);
				// This reads resultSource.freeTime, so it relies on setResult having stored a
				// MiniGame.
				g.drawText(AppConfig.getResources().getString(R.string.dahuashai_game_free) + " " + resultSource.freeTime + " " +
						AppConfig.getResources().getString(R.string.yaoqianshu_game_surplus2) ,
						coords[0] + 397 - 15, coords[1] + 320,
						24);


				g.setColor(Color.argb(255, 0, 255, 255));
				String result = resultText;
				if (result != null) {
					for (int i = 0; i < result.length(); i++) {
						// Each character gets its own row, offset by the font height times its
						// index; three characters fall at y offsets 0, h and 2h.
						g.drawText("" + result.charAt(i), coords[0] + 198 + 3, coords[1] + 200 + g.getFontHeight() * i, 3);
					}

				}

				String hint = hintText;
				if (hint != null) {
					g.drawText(hint, coords[0] + 198, coords[1] + 475 - 70, 3);
				}

			}

		}
	}

	@Override
	public void paintOverlay(Graphics g) {
		if (!visible) {

		}
	}

	@Override
	protected void onUpdate() {

		if (visible) {

			// Runs in every state, so a shake detected in state 4 starts a new round.
			checkShake();
			
			switch (state) {
			
			// Falls through, so state 0 behaves the same as state 4.
			case 0:	
				 
			case 4:

				jinyaoAnim.play();
				jinyaoAnim.setSequence(0);
				
				if (resultText != null) {
					flyAnim.play();
					flyAnim.setSequence(1);
					flyAnim.reset();
				}

				break;

			// Holds flyAnim stopped on sequence 0 and advances only jinyaoAnim.
			case 1:
				flyAnim.setSequence(0);
				flyAnim.stop();
				jinyaoAnim.update();
				break;

			// jinyaoAnim is reset on every update here, while flyAnim advances until isFinished
			// moves the widget to state 4.
			case 3:
				jinyaoAnim.play();
				jinyaoAnim.reset();
				jinyaoAnim.setSequence(0);

				flyAnim.play();
				flyAnim.update();
				if (flyAnim.isFinished()) { 
					setState((byte) 4);
				}
				break;

			default:
				break;
			}


		}

	}

	/**
	 * onUpdate and paint act on states 0, 1, 3 and 4.
	 */
	public byte state = 0;
	
	/**
	 * Only states 0 and 4 change lotButton; setResult and onReset assign state directly and skip
	 * these side effects.
	 */
	public  void setState(byte stateP) {
		
		switch (stateP) {	
		case 0:
			lotButton.setVisible(true); 
			break;

			case 4:
				lotButton.setTextResource(R.string.shangshangqian_game_gaiqian); 
				
				break; 

		default:
			break;
		}

		this.state = stateP;
	}

		
	@Override
	protected boolean onChildTouch(short w, short h, int type) {
		// Reports every child touch as handled.
		return true;
	}




	/**
	 * Set on the first strong movement; resetShake does not clear it.
	 */
	public  long startTime = -1;
	
	private void checkShake()
	{
		if (detectShake())
		{	


			// For example, strong movements with deltas 5, 4 and 3 add 12 each, so seven of them
			// give 84 and trigger a shake, while six give 72 and are discarded.
			if (shakeAmount > 80) {
				shakeAmount = 0;
				setState((byte) 3);
				GameController.getInstance().sendRequest.sendStartShake();
				flyAnim.reset();

			} else {

				// This also runs on idle frames, which moves the baseline to the current readings
				// each time.
				resetShake();
			}

		}
	}

	// Returns false while the device is still moving within 200 ms of the last movement
	private boolean detectShake()
	{
		// After 200 ms without movement, this returns true at once without reading the sensors.
		if (lastShakeTime == -1 || System.currentTimeMillis() - lastShakeTime < 200)
		{
			float deltaX = accelX - lastX;
			float deltaY = accelY - lastY;
			float deltaZ = accelZ - lastZ;

			if (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3 || Math.abs(deltaZ) > 3)
			{
				if (startTime == -1)
					startTime = System.currentTimeMillis();
				AppState.soundManager.playOnce("shaizi");
				jinyaoAnim.reset();

				this.deltaX = deltaX;
				this.deltaY = deltaY;
				this.deltaZ = deltaZ;
				shakeAmount += Math.abs(deltaX);
				shakeAmount += Math.abs(deltaY);
				shakeAmount += Math.abs(deltaZ);

				lastX = accelX;
				lastY = accelY;
				lastZ = accelZ;
				lastShakeTime = System.currentTimeMillis();

				return false;

			} else if (Math.abs(deltaX) > 1 || Math.abs(deltaY) > 1 || Math.abs(deltaZ) > 1)
			{								 
				this.deltaX = deltaX;
				this.deltaY = deltaY;
				this.deltaZ = deltaZ;
				lastX = accelX;
				lastY = accelY;
				lastZ = accelZ;
				lastShakeTime = System.currentTimeMillis();

				return false;
			}

			// A change of 1 or less on every axis counts as settled.
			return true;				
		}
		return true;
	}

	/**
	 * Moves the baseline to the current readings, so the next delta is measured from now.
	 */
	private void resetShake()
	{

		deltaX = 0.0f;	
		deltaY = 0.0f;		
		deltaZ = 0.0f;		
		lastX = accelX;
		lastY = accelY;
		lastZ = accelZ;
		shakeAmount = 0;
		lastShakeTime = -1;
	}

	/**
	 * Stores the MiniGame that paint reads freeTime from, starts at state 0 and clears any partial
	 * shake before the widget becomes visible.
	 */
	public void setResult(MiniGame src) {

		resultSource = src;

		state =  0;


		resetShake();

		setVisible(true);				
		selected = true;
		disabled = true;
		

	}

	@Override
	protected void onReset() {
		super.onReset();
		 	
		// Returns to state 0, drops accumulated shake and tells the server the minigame was
		// exited.
		state =  0;

		resetShake(); 
		 
		GameController.getInstance().sendRequest.sendExitMiniGame();
	}

	@Override
	protected void onRelease() {

	}

	@Override
	public void onLayout() {
		// Matches the 397 and 475 used in show's centring and in paint's offsets.
		width = 397;
		height = 475;
	}

}
