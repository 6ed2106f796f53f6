/*
 * Runs a dice mini game inside a fixed 397x475 panel as a four-stage state machine: bet, shake,
 * stop and result. Each frame onUpdate sends control to the current stage's update method, which
 * builds that stage's sprites and buttons the first time a key field is null; paint and
 * paintOverlay pick the drawing code the same way. setState frees the outgoing stage's resources
 * before switching, so the new stage's update finds null fields and initialises itself. Callers
 * outside this class supply items, diceResults, resultValue, the sensor readings and the roll
 * acknowledgement through setRollRequested. The server is told when shaking succeeds and when the
 * game is reset.
 */
package com.belromex.game.widgets.ui.minigame.dice;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.res.ResCache;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.DiceCup;
import com.gartaro.game.message.MiniGame;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;
import com.belromex.game.widgets.ui.base.WidgetManager;

import java.util.List;

public class DiceGameWidget extends ControlWidget {

	/**
	 * Set by open(false) to the widget registered with WidgetManager; the touch listeners reach
	 * the widget through their own reference instead.
	 */
	public static DiceGameWidget instance;
	private SpritePlayer textAnim = null;
	
	private UiButton[] gridButtons = null; 
	private SpritePlayer titleBg = null;
	
	private SpritePlayer itemDiceAnim = null;
	/**
	 * RollButtonListener stores the chosen cup's num here, not its position in items.
	 */
	public int confirmedIndex = -1;
	/**
	 * Position in items of the highlighted cup, or -1 when none is chosen; start clears it and
	 * GridItemListener sets it. As a byte it can hold positions up to 127.
	 */
	public byte selectedIndex = -1;
	private UiButton rollButton = null;
	private SpritePlayer baseAnim = null;
	private SpritePlayer coverAnim = null;
	private SpritePlayer[] diceAnims = null;
	/**
	 * While true in the bet stage, the cover animation advances, and its end moves the game to the
	 * shake stage.
	 */
	private boolean rollRequested = false;
	
	private SpritePlayer powerAnim = null;
	private UiButton powerButton = null;
	
	private SpritePlayer[] resultAnims = null;
	
	/**
	 * Offsets from coords for up to five dice: centre, left, right, above and below, in that
	 * order; the dice loops index this by die number.
	 */
	private final static short[][] slotPositions = {
		{196, 277},
		{159, 277},
		{228, 277},
		{196, 251},
		{196, 297}
	};
	
	public float sensorX, sensorY, sensorZ;
	/**
	 * Most recent per-axis delta; the shake and stop drawings use it to offset two echo copies of
	 * the power sprite.
	 */
	private float shakeX, shakeY, shakeZ;
	
	/**
	 * Reading that the next delta is measured from; updated after each detected motion.
	 */
	private float lastX, lastY, lastZ;
	/**
	 * Sum of absolute deltas from strong motions only; updatePower needs more than 80 to succeed.
	 */
	private float shakeTotal;
	/**
	 * Time in milliseconds of the last detected motion, with -1 meaning the detection window has
	 * not started. The result stage reuses it as the start time of its 2000 ms delay.
	 */
	private long lastMoveTime; 
	
	/**
	 * 0 until the stop button sets it to 1; while it is 0 the stop stage keeps resetting shake
	 * detection.
	 */
	byte stopRequested;
	
	
	public int playCount;
	public int freeTimes;
	public int bonusTimes;
	public boolean active;
	
	/**
	 * Raw list whose entries are cast to DiceCup; it must be filled before the bet stage starts,
	 * because initBet makes one grid button per entry.
	 */
	public List items;
	
	/**
	 * Horizontal step in pixels between result labels in drawResults.
	 */
	private short diceSpacing = 50;
	public DiceGameWidget(String p_file,
            short[] r_coord,
            short[] r_hit) {
        // State starts as STATE_NONE, so update does nothing and paint draws only the title until
        // start is called.
        super(p_file, r_coord, r_hit);
        setDimBackground(true);
        this.state = STATE_NONE;
    }
    
    /**
     * With isLoad true this only counts a load step; otherwise it builds the widget hidden and
     * counts it as loaded. Example: on an 800x480 screen the panel origin is ((800-397)>>1,
     * (480-475)>>1) = (201, 2).
     */
    public static void open(boolean isLoad) {
        if (!isLoad) {
            short[] rect =new short[4];
            short[] coords =new short[2];
            rect[0] = 367;
            rect[1] = -8;
            rect[2] = 40;
            rect[3] = 40;
            coords[0] = (short) ((AppConfig.getScreenWidth() - 397) >> 1);
            coords[1] = (short) ((AppConfig.getScreenHeight() - 475) >> 1);
            instance = new DiceGameWidget("ui_game/mysale_bg.anm", coords, rect);
            instance.setVisible(false);
            instance.index = 5;
            WidgetManager.getInstance().addWidget(instance);
            GameController.getInstance().loadedCount++;
        } else {
            GameController.getInstance().totalLoadSteps++;
        }
    }
    
    @Override
    protected void onOpen() {
    	// paint draws titleBg without a null check, so this must have run before the first visible
    	// paint.
    	titleBg = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "ui_game/" + "title_bg.anm"));
		titleBg.play();
    }
    
    /**
     * Holds one of the STATE_ constants below and selects the update, paint and release branch.
     */
    public byte state;
    
    public static final byte STATE_NONE = 0;
    public static final byte STATE_BET = 1;		//下注
    public static final byte STATE_POWER_SHAKE = 2;	//摇法
    public static final byte STATE_POWER_STOP = 3;	//停止法力
    public static final byte STATE_RESULT = 4;	//结果

    
    @Override
    protected void onRelease() {
    	
    };
    
    @Override
    protected void onClose() {
        // Each release method checks its fields for null, so all four can run whatever stage is
        // current.
        releaseBet();
        releasePower();
        releasePowerStop();
        releaseResults();
        if (titleBg != null) {
        	titleBg.dispose();
        	titleBg = null;
        }
        if(gridButtons != null){
        	for (int i = 0; i < gridButtons.length; i++) {
        		if(gridButtons[i] != null){
        			gridButtons[i].detach();
            		gridButtons[i] = null;
        		}
			}
        	gridButtons = null;
        }
    }
    
    @Override
    public void onLayout() {
		// Matches the 397x475 size that open centres on the screen.
		width = 397;
		height = 475;
	}
    
    @Override
    protected void onReset() {
    	super.onReset();
    	// Resetting the widget tells the server that the mini game was left.
    	GameController.getInstance().sendRequest.sendExitMiniGame();
    }
    
    
    @Override
    public void paint(Graphics g) {
        if (!visible) {
            return;
        }
        int offsetX = 8;
        int offsetY = 12;
        // With the 40-wide hit rect from open, the title x offset is (40>>1) - 8 = 12.
        titleBg.draw(g, coords[0] + (hitRect[2] >> 1) - offsetX, coords[1] + offsetY, null);
        g.setTextSize(18);
        // Composes 0xffffffff, opaque white.
        g.setColor(0xff << 24 | 0xff << 16 | 0xff << 8 | 0xff);
        g.drawText(AppConfig.getContext().getString(R.string.activity_title6), coords[0] + 194, coords[1] + 10, 3);
        // STATE_NONE has no case, so only the title is drawn.
        switch (state) {
			case STATE_BET:
	            drawExtras(g);
	            break;
	            
	        case STATE_POWER_SHAKE:
	        	drawPowerShake(g);
	        	break;
	        case STATE_POWER_STOP:
	        	drawPowerRoll(g);
	        	break;
	        	
	        case STATE_RESULT:
	        	drawResults(g);
	        	break;
		}
    }
    
    @Override
    public void paintOverlay(Graphics g) {
		if (!visible)return;
		// Only the bet stage draws anything here: the cup choices with their prices.
		switch (state) {
		case STATE_BET:
			animateClip(g);
			break;
		case STATE_NONE:
			break;
		default:
			break;
		}
	}
    
    MiniGame gameInfo;
    
    @Override
    protected void onUpdate() {
    	if (!visible) return;
        switch (state) {
        case STATE_BET:
        	updateBet();
            break;
        case STATE_POWER_SHAKE:
        	updatePower();
        	break;
        case STATE_POWER_STOP:
        	updatePowerStop();
        	break;
        case STATE_RESULT:
        	updateResults();
        	break;
		}
    }
    
    @Override
    protected boolean onChildTouch(short x, short y, int flags) {
        return true;
    }
    
    /**
     * Moves to the bet stage and releases whatever the previous stage held. The bet sprites and
     * buttons are built by the next onUpdate, not here.
     */
    public void start(MiniGame info) {
    	this.gameInfo = info;
    	setState(STATE_BET);
    	setVisible(true);
    	this.selected = true;
    	selectedIndex = -1;
    	disabled = true;
    }
    
    /**
     * Frees only the current stage's resources; STATE_NONE frees nothing.
     */
    public void releaseState () {
    	switch (state) {
    		case STATE_BET:
                releaseBet();
                break;
            case STATE_POWER_SHAKE:
            	releasePower();
            	break;
            case STATE_POWER_STOP:
            	releasePowerStop();
            	break;
            case STATE_RESULT:
            	releaseResults();
            	break;
		}
    }
    
    /**
     * The release happens before the switch; setting the same state again therefore rebuilds that
     * stage on the next update.
     */
    public void setState(byte state) {
    	releaseState();
    	this.state = state;
    }
    
    /*
     * 请求摇奖信息
     */
    public void setRollRequested(boolean isOk) {
    	// initBet clears this flag, so a true value set before the bet stage has initialised is
    	// lost.
    	rollRequested = isOk;
    }
    
    /*
     * 下注选择处理 
     */
    private void updateBet() {
    	// rollButton is the marker for this stage; releaseBet nulls it, so each entry to the bet
    	// stage rebuilds everything.
    	if(rollButton == null) {
    		initBet();
    	}
    	baseAnim.play();
    	baseAnim.update();
    	textAnim.play();
    	textAnim.update();
    	// The cover is played every frame but updated only after a roll is requested, so it stays
    	// on its first frame until then. Being ping-pong and not looping, it runs forward, then
    	// back, then finishes.
    	coverAnim.play();
    	if(rollRequested){
    		coverAnim.update();
    		if(coverAnim.isFinished()){
    			rollRequested = false;
    			// The switch releases the bet stage's textAnim too; the shake stage loads its own
    			// copy with a different sequence.
    			setState(STATE_POWER_SHAKE);
    		}
    	}
    	
    }
    
   
	/**
	 * Draws nothing until initBet has created rollButton.
	 */
	private void drawExtras(Graphics g) {
		if(rollButton != null){
			int x = coords[0] + 198;
	    	int y = coords[1] + 237 + 35;
	    	baseAnim.draw(g, x, y , null);
	    	if(selectedIndex != -1){
	    		DiceCup cup =(DiceCup) items.get(selectedIndex);
	    		// The count comes from cup.num, which must be at most 5, the size of diceAnims and
	    		// slotPositions.
	    		for(int i = 0; i < cup.num; i++){
	    			diceAnims[i].draw(g, coords[0] + slotPositions[i][0], coords[1] + slotPositions[i][1], null);
	    		}
	    	}
	    	// The cover is drawn after the dice, so it lies on top of them.
	    	coverAnim.draw(g, x, y, null);
	    	textAnim.draw(g, x, y + 110, null);
	    	g.setColor(0xfff1eabf);
	    	g.setTextSize(18);
	    	g.drawText(AppConfig.getContext().getString(R.string.dahuashai_game_notice), coords[0] + 5 ,coords[1] + 398, 36);
	    	int deep = 15;
	    	// Counts come from gameInfo.freeTime and gameInfo.time. Both lines are drawn at the
	    	// panel's right edge minus 15, the second one font height lower.
	    	String free = AppConfig.getContext().getString(R.string.dahuashai_game_free) + " " + gameInfo.freeTime + " "
	    						+ AppConfig.getContext().getString(R.string.yaoqianshu_game_surplus2);
	    	String bonus = AppConfig.getContext().getString(R.string.dahuashai_game_total) + " " + gameInfo.time + " "
	    						+ AppConfig.getContext().getString(R.string.yaoqianshu_game_surplus2);
	    	g.drawText(free, coords[0] + 397 - deep, coords[1] + 320, 24);
	    	g.drawText(bonus, coords[0] + 397 - deep, coords[1] + 320 + g.getFontHeight(), 24);
		}
		
	}
	
	/**
	 * Draws one dice icon and price per cup at its grid button, offset by (32, 35) and (32, 65).
	 * Sequence num - 1 is used, so a cup with num 1 shows sequence 0.
	 */
	private void animateClip(Graphics g) {
		if(visible && rollButton != null){
			for (int i = 0; i < items.size(); i++) {
				DiceCup child = (DiceCup) items.get(i);
				itemDiceAnim.setSequence(child.num - 1);
				// Only meaningful when the gray colour is written below.
				int oldARGB = 0x00000000;
				if(selectedIndex != i){
					// itemDiceAnim is shared by all cups, so every cup other than the selected one
					// is grayed in the sprite itself.
					oldARGB = GameUtils.writeGrayColor(itemDiceAnim.getSprite());
				}
				itemDiceAnim.draw(g, coords[0] + gridButtons[i].coords[0] + 32, coords[1] +  gridButtons[i].coords[1] + 35, null);
				if(selectedIndex != i){
					// The colour is restored before the next cup, which may be the selected one,
					// is drawn.
					GameUtils.writeInt(itemDiceAnim.getSprite(), oldARGB);
				}
				
				g.setColor(0xffffffff);
				String s = child.price + AppConfig.getContext().getString(R.string.yuanbao);
				// A price of 0 shows a separate string in yellow instead of the price and currency
				// text.
				if(child.price == 0) {
					s = AppConfig.getContext().getString(R.string.dahuashai_game_num1);
					g.setColor(0xffffff00);
				}
			    g.setTextSize(18);
				g.drawText(s, coords[0] + gridButtons[i].coords[0] + 32, coords[1] + gridButtons[i].coords[1] + 65, 33);
			}
		}
	}
	
    private void initBet() {
    	
    	if(rollButton == null) {
    		short[] coords = {147, 345};
    		rollButton = new UiButton("", "ui_game/button_128_64.anm",coords);
    		rollButton.setTouchListener(new RollButtonListener(this));
    		addChild(rollButton);
    	}
    	ResCache rc = AppConfig.getResCache();
    	itemDiceAnim = new SpritePlayer(rc.load(AppState.uiPath+"se_saizi02.anm"));
    	itemDiceAnim.play();
    	
    	short[] coords = new short[2];
    	gridButtons = new UiButton[items.size()];
    	// Centres a row of 70-pixel cells; for 3 items startX = (397 - 210) >> 1 = 93, so the
    	// buttons sit at x 93, 163 and 233 with y 400.
    	int startX = (397 - items.size() * 70) >> 1;
    	for (int i = 0; i < items.size(); i++) {
        		coords[0] = (short) (startX + i * 70);
        		coords[1] = (short) 400;
        		gridButtons[i] = new UiButton("", "ui_game/pge_grid.anm", coords);
        		gridButtons[i].setTag(items.get(i));
        		gridButtons[i].setTouchListener(new GridItemListener(this, i));
        		addChild(gridButtons[i]);
        }
    	
    	// Base, cover and text players are reused if they exist and are created only when null.
    	if(baseAnim == null){
    		baseAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_dizuo.anm"));
    	}
    	if(coverAnim == null){
    		coverAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_gai.anm"));
    		coverAnim.setPingPong(true);
    		coverAnim.setLoop(false);
    	}
    	
    	 
    	// All five dice share one sprite, and each starts on a random sequence from 0 to 4.
    	Sprite face = AppConfig.getResCache().load(AppState.uiPath + "se_saizi.anm");
    	diceAnims = new SpritePlayer[5];
    	for (int i = 0; i < diceAnims.length; i++) {
    		diceAnims[i] = new SpritePlayer(face);
    		diceAnims[i].play();
    		diceAnims[i].setSequence(AppConfig.getRandom().nextInt(5));
    	}
    	
    	if(textAnim == null){
    		textAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_wenzi.anm"));
    		// Sequence 0 is used in the bet stage; initPowerStop uses 1 and initPower uses 2.
    		textAnim.setSequence(0);
    	}
    	rollRequested = false;
    }

    private void releaseBet() {
    	// Every field is nulled after it is freed, so initBet runs again the next time the bet
    	// stage updates.
    	if(rollButton != null) {
    		rollButton.detach();
    		rollButton = null;
    	}
    	if(baseAnim != null) {
    		baseAnim.dispose();
    		baseAnim = null;
    	}
    	
    	if(itemDiceAnim != null) {
    		itemDiceAnim.dispose();
    		itemDiceAnim = null;
    	}
    	if(coverAnim != null) {
    		coverAnim.dispose();
    		coverAnim = null;
    	}
    	if(diceAnims != null){
    		for (int i = 0; i < diceAnims.length; i++) {
    			if(diceAnims[i] != null){
    				diceAnims[i].dispose();
					diceAnims[i] = null;
    			}
			}
    		diceAnims = null;
    	}
    	
    	if(textAnim !=null) {
			textAnim.dispose();
			textAnim = null;
		}
    	if(gridButtons != null){
        	for (int i = 0; i < gridButtons.length; i++) {
        		if(gridButtons[i] != null){
        			gridButtons[i].detach();
            		gridButtons[i] = null;
        		}
			}
        	gridButtons = null;
        }
    }
    
    /*
     * 摇法 状态
     */
    private void updatePower() {
    	// detectShake returns true once motion stops or its window lapses. A burst that adds more
    	// than 80 sends the start-shake request and moves on; a weaker burst is discarded.
    	// Example: three strong motions of 10 on x and 20 on y give 90, which passes.
    	if(powerAnim == null){
    		initPower();
    	}
    	powerAnim.play();
    	powerAnim.update();
    	textAnim.play();
    	textAnim.update();
    	if(detectShake()) {
    		if (shakeTotal > 80.0F) {
    			GameController.getInstance().sendRequest.sendStartShake();
    			setState(STATE_POWER_STOP);
            } else {
            	resetShake();
            }    
    	}
    }
    
    /**
     * Draws the power sprite solid, then writes 168 and then 88 into its colour for echo copies
     * offset by 4 and 8 times the last delta, then restores the saved colour. Example: shakeX 5
     * puts the echoes 20 and 40 pixels to the right.
     */
    private void drawPowerShake(Graphics g) {
    	if(powerAnim != null){
    		int x = coords[0] + 198;
        	int y = coords[1] + 237 + 35;
        	powerAnim.draw(g, x, y , null);
        	int oldARGB = powerAnim.getSprite().getColor();
        	GameUtils.writeUnsignedByte(powerAnim.getSprite(), 168);
        	powerAnim.draw(g, (int)(x + shakeX * 4), (int)(y + shakeY * 4) , null);
        	GameUtils.writeUnsignedByte(powerAnim.getSprite(), 88);
        	powerAnim.draw(g, (int)(x + shakeX * 8), (int)(y + shakeY * 8) , null);
        	GameUtils.writeInt(powerAnim.getSprite(), oldARGB);
    		textAnim.draw(g,x,y + 110, null);
    	}
    	
    }
    
    private void initPower() {
    	if(powerAnim == null){
    		powerAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_zhanli.anm"));
    	}
    	if(textAnim == null){
    		textAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_wenzi.anm"));
    		textAnim.setSequence(2);
    	}
    	
    	// The baseline is the reading on entry, so the first delta is measured from there;
    	// lastMoveTime -1 opens the detection window.
    	lastX = sensorX;
    	lastY = sensorY;
    	lastZ = sensorZ;
    	shakeX = 0;
    	shakeY = 0;
    	shakeZ = 0;
    	shakeTotal = 0;
    	lastMoveTime = -1;
    }
    
    private void releasePower() {
    	// The stop stage reloads powerAnim and textAnim, because both are freed when the shake
    	// stage ends.
    	if(powerAnim != null){
    		powerAnim.dispose();
    		powerAnim = null;
    	}
    	
    	if(textAnim != null){
			textAnim.dispose();
			textAnim = null;
    	}
    }
    
    /*
     * 晃动停止或超过间隔时返回 true
     */
   private boolean detectShake() {
    	
    	// Samples only while no motion has been seen yet or the last motion was under 200 ms ago;
    	// otherwise it reports the shake as over.
    	if ((lastMoveTime == -1) || (System.currentTimeMillis() - lastMoveTime < 200)) {
			float offsetX = sensorX - lastX;
			float offsetY = sensorY - lastY;
			float offsetZ = sensorZ - lastZ;

			// A change of more than 3 on any axis counts as a strong motion. Example: deltas (4,
			// 0.5, 0) add 4.5 to shakeTotal.
			boolean firstShake = Math.abs(offsetX) > 3;
			boolean secondShake = Math.abs(offsetY) > 3;
			boolean thirdShake = Math.abs(offsetZ) > 3;
			if (firstShake || secondShake || thirdShake) {

				AppState.soundManager.playOnce("shaizi");

				shakeX = offsetX;
				shakeY = offsetY;
				shakeZ = offsetZ;

				// 加速度总和
				shakeTotal += Math.abs(shakeX);
				shakeTotal += Math.abs(shakeY);
				shakeTotal += Math.abs(shakeZ);

				lastX = sensorX;
				lastY = sensorY;
				lastZ = sensorZ;
				lastMoveTime = System.currentTimeMillis();
			} else {
				// A change of more than 1 keeps the window open and moves the baseline but adds
				// nothing to the total. While the device is still and lastMoveTime is -1, this
				// branch falls through to return true on every call.
				if (Math.abs(offsetX) > 1 || Math.abs(offsetY) > 1 || Math.abs(offsetZ) > 1) {
					shakeX = offsetX;
					shakeY = offsetY;
					shakeZ = offsetZ;
					lastX = sensorX;
					lastY = sensorY;
					lastZ = sensorZ;
					lastMoveTime = System.currentTimeMillis();
				} else {
					// 晃动已停止
					return true;
				}
			}
			return false;
		}
    	// More than 200 ms have passed since the last motion.
    	return true;
    }
    
    private void resetShake() {    	
    	// Restores the state that initPower sets, so a failed attempt starts over from the current
    	// reading.
    	shakeX = 0;
    	shakeY = 0;
    	shakeZ = 0;
    	lastX = sensorX;
    	lastY = sensorY;
    	lastZ = sensorZ;
    	shakeTotal = 0;
    	lastMoveTime = -1;
    }
    
    /*
     * 停止抖动 状态
     */
    private void updatePowerStop() {
    	// powerButton marks this stage as built. Nothing here changes state; the stage ends only
    	// through setState called from outside.
    	if(powerButton == null) {
    		initPowerStop();
    	}
    	powerAnim.play();
    	powerAnim.update();
    	textAnim.play();
    	textAnim.update();
    	// Once stopRequested is set, detection stops running, so the echo offsets keep their last
    	// values.
    	if(stopRequested == 0 && detectShake()){
    			resetShake();
    	}
    }
    
    /**
     * Draws the same way as drawPowerShake, but only once the stop stage's button exists.
     */
    private void drawPowerRoll(Graphics g) {
    	if(powerButton != null){
    		int x = coords[0] + 198;
        	int y = coords[1] + 237 + 35;
        	powerAnim.draw(g, x, y , null);
        	int oldARGB = powerAnim.getSprite().getColor();
        	GameUtils.writeUnsignedByte(powerAnim.getSprite(), 168);
        	powerAnim.draw(g, (int)(x + shakeX * 4), (int)(y + shakeY * 4) , null);
        	GameUtils.writeUnsignedByte(powerAnim.getSprite(), 88);
        	powerAnim.draw(g, (int)(x + shakeX * 8), (int)(y + shakeY * 8) , null);
        	GameUtils.writeInt(powerAnim.getSprite(), oldARGB);
    		textAnim.draw(g,x,y + 110, null);
    	}
    	
    }
    
    private void initPowerStop() {
    	if(powerButton == null){
    		// The stop button takes the same position as the bet stage's roll button.
    		short[] coords = {147, 345};
    		powerButton = new UiButton("", "ui_game/button_128_64.anm",coords);
    		powerButton.setTouchListener(new StopButtonListener(this));
    		addChild(powerButton);
    	}
    	
    	if(powerAnim == null){
    		powerAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_zhanli.anm"));
    	}
    	
    	if(textAnim == null){
    		textAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_wenzi.anm"));
    		textAnim.setSequence(1);
    	}
    	// shakeX, shakeY and shakeZ are not cleared, so the echoes keep the shake stage's last
    	// offset until the first reset.
    	lastX = sensorX;
    	lastY = sensorY;
    	lastZ = sensorZ;
    	shakeTotal = 0;
    	lastMoveTime = -1;
    	stopRequested = 0;
    	AppState.soundManager.playOnce("shaizi_stop");
    }
    
    private void releasePowerStop() {
    	if(powerButton != null){
    		powerButton.detach();
    		powerButton = null;
    	}
    	if(powerAnim != null){
    		powerAnim.dispose();
    		powerAnim = null;
    	}
    	
    	if(textAnim != null){
			textAnim.dispose();
			textAnim = null;
    	}
    }
    
    
    /*
     * 结果状态
     */
    public int[] diceResults;
    /**
     * Put into the notice text between the two result strings.
     */
    public int resultValue;
    
    /**
     * False until the first update after init applies diceResults; it is cleared again when the
     * notice is shown, which also hides the labels.
     */
    private boolean resultsStarted;
    /**
     * True from the moment the notice is shown until it closes and the game returns to betting.
     */
    private boolean resultSent = false;
    private void updateResults() {
    	// baseAnim marks this stage as built; the bet stage's copy was freed when that stage
    	// ended.
    	if(baseAnim == null){	//init
    		initResults();
    	}
    	baseAnim.play();
    	baseAnim.update();
    	
    	for (int i = 0; i < resultAnims.length; i++) {
			if(resultAnims[i] !=null){
				resultAnims[i].update();
			}
		}
    	coverAnim.play();
    	if(!resultsStarted) {
    		for (int i = 0; i < diceResults.length; i++) {
    			if(diceResults[i] == -1) {
    				diceAnims[i].stop();
    			} else {
        			diceAnims[i].play();
        			diceAnims[i].setSequence(diceResults[i] - 1);
    			}
    		}
    		
    		
    		for (int i = 0; i < diceResults.length; i++) {
    			if(diceResults[i] != -1) {
    				resultAnims[i].play();
    				resultAnims[i].setSequence(diceResults[i] + 2);
    			} else {
    				resultAnims[i].stop();
    			}
    		}
    		// Start of the reveal; the notice waits for the cover to finish and for more than 2000
    		// ms to pass from here.
    		lastMoveTime = System.currentTimeMillis();
    		resultsStarted = true;
		}
    	if(resultsStarted){
    		coverAnim.update();
    		if(coverAnim.isFinished() && (System.currentTimeMillis() - lastMoveTime) > 2000) {
    			if(!resultSent) {
    				GameController.getInstance().noticeWindow.loadSprite(AppConfig.getContext().getString(R.string.dahuashai_game_result) 
        					+ resultValue + AppConfig.getContext().getString(R.string.dahuashai_game_result2));
    				resultSent = true;
    				resultsStarted = false;
    			}	
    		}
    	}
    	
    	// Once the notice window is closed, the result resources are released and the bet stage
    	// rebuilds on the next update.
    	if(resultSent && !GameController.getInstance().noticeWindow.isVisible()){
    		resultSent = false;
    		setState(STATE_BET);
    	}
    }
    
    private void drawResults(Graphics g) {
    	if(baseAnim != null){
    		int x = coords[0] + 198;
        	int y = coords[1] + 237 + 35;
        	baseAnim.draw(g, x, y , null);
        		// The dice are placed by slotPositions, so diceResults may hold at most 5 entries.
        		for (int i = 0; i < diceResults.length; i++) {
        			SpritePlayer s = diceAnims[i];
        			s.play();
        			s.draw(g, coords[0] + slotPositions[i][0], coords[1] + slotPositions[i][1], null);
        		}
        	coverAnim.draw(g, x, y, null);
        	
        	if(resultsStarted){
        		// Centres the label row; for 5 dice (397 - 250) >> 1 = 73, plus 25 gives x 98,
        		// 148, 198, 248 and 298, at 120 pixels below the base.
        		int startX = ((397 - diceResults.length * diceSpacing) >> 1) + 25;
            	for (int i = 0; i < diceResults.length; i++) {
            		resultAnims[i].draw(g, coords[0] + startX + diceSpacing * i, y + 120, null);
            	}
        	}
        	
    	}
    }
    
    private void initResults() {
    	if(baseAnim == null){
    		baseAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_dizuo.anm"));
    	}
    	if(coverAnim == null){
    		// This cover loads a different file from the bet stage's cover, with the same
    		// ping-pong, no-loop play.
    		coverAnim = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_kai.anm"));
    		coverAnim.setPingPong(true);
    		coverAnim.setLoop(false);
    	}
    	
    	
    	// Placeholder faces on random sequences until updateResults applies the results.
    	Sprite face = AppConfig.getResCache().load(AppState.uiPath + "se_saizi.anm");
    	diceAnims = new SpritePlayer[diceResults.length];
    	for (int i = 0; i < diceAnims.length; i++) {
    		diceAnims[i] = new SpritePlayer(face);
    		diceAnims[i].play();
    		diceAnims[i].setSequence(AppConfig.getRandom().nextInt(5));
    	}
    	
    	// One label player per die, each loading its own copy of the text sprite.
    	resultAnims = new SpritePlayer[diceResults.length];
    	for (int i = 0; i < resultAnims.length; i++) {
    		resultAnims[i] = new SpritePlayer(AppConfig.getResCache().load(AppState.uiPath + "se_wenzi.anm"));
    	}
    	
    	resultsStarted = false;
    }
    
    private void releaseResults() {
    	// Frees the players but leaves resultsStarted and resultSent as they are; initResults
    	// clears resultsStarted.
    	if(coverAnim !=null){
    		coverAnim.dispose();
    		coverAnim = null;
    	}
    	if(baseAnim != null){
    		baseAnim.dispose();
    		baseAnim = null;
    	}
    	
    	if(diceAnims != null) {
    		for (int i = 0; i < diceAnims.length; i++) {
    			if(diceAnims[i] != null){
    				diceAnims[i].dispose();
					diceAnims[i] = null;
    			}
			}
    		diceAnims = null;
    	}
    	
    	if(resultAnims != null){
    		for (int i = 0; i < resultAnims.length; i++) {
    			if(resultAnims[i] !=null){
    				resultAnims[i].dispose();
    				resultAnims[i] = null;
    			}
    		}
    		resultAnims = null;
        }
    }
	
}
