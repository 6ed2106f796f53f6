/*
 * Runs the five-card reward pick that QuizReadyPanel opens when a round result is 1. setRoundData
 * loads one icon per offered goods, and show() restarts the sequence. onUpdate runs once per frame
 * and drives advancePhase through four intro phases: it shows the goods, switches the cards to
 * their unselected animation, slides them to the centre and back, and then starts a 30-second pick
 * stage. A pick sends sendChooseReward. The reply arrives through setAnswer, which reveals that
 * card and shows the next button; a tap on it sends sendStartAnswer and closes the panel. onUpdate
 * and setAnswer share resultShown, answered and selectedIndex.
 */
package com.belromex.game.widgets.ui.quiz;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.Sprite;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.GoodsListResponse;
import com.gartaro.game.message.GoodsPurchaseResponse;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 科举答案回答
 */
public class QuizAnswerPanel extends ControlWidget
{

	public QuizAnswerPanel( String name, short[] coords, short[] size )
	{
		super( name, coords, size );

		// Slot buttons use the raw slotPositions offsets, while the QuizSlot cards below add
		// this.coords to the same offsets because paint draws them directly at posX and posY.
		AnswerListener rbl = new AnswerListener( this );

		short[] slotCoords = new short[4];
		for ( int i = 0; i < slotButtons.length; i++ )
		{
			slotCoords[0] = slotPositions[i][0];
			slotCoords[1] = slotPositions[i][1];
			slotCoords[2] = 112;
			slotCoords[3] = 172;
			
			slotButtons[i] = new UiButton( "", slotCoords );
			slotButtons[i].setTouchListener( rbl );
			slotButtons[i].setBorderVisible( false );
			// Hidden until advancePhase ends phase 3 and the pick stage begins.
			slotButtons[i].setVisible( false );
			
			addChild( slotButtons[i] );
		}

		Context context = AppConfig.getContext();
		short xPos = 398;
		short yPos = 360;
		nextButton = new UiButton( context.getString( R.string.quiz_next_question ) , "ui_game/"
				+ "bluelight_button_center.anm", new short[] { xPos, yPos } );
		nextButton.setTouchListener( rbl );
		nextButton.setVisible( false );
		addChild( nextButton );

		gridAnim = new SpritePlayer( AppConfig.getResCache().load( AppState.uiPath + "ui_game/" + "pge_grid.anm" ) );
		paiAnim = AppConfig.getResCache().load( AppState.uiPath + "ui_game/" + "dati_pai.anm" ); 
		textAnim = new SpritePlayer( AppConfig.getResCache().load( AppState.uiPath + "ui_game/" + "dati_wenzi.anm" ) );
		
		slots = new QuizSlot[slotCount] ;
		
		for( int i = 0; i < slotCount; i++ )
		{
			slots[i] = new QuizSlot( new SpritePlayer(paiAnim), this.coords[0] + slotPositions[i][0], this.coords[1] +slotPositions[i][1] );
			// Sequence 1 is the SELECTED animation, which matches the state a QuizSlot starts in,
			// since its constructor does not call setState.
			slots[i].anim.setSequence( 1 );
		}
	}

	@Override
	protected void onRelease()
	{
	}

	@Override
	protected void onReset()
	{
		// goodsAnims must be empty before setRoundData so that its indices line up with
		// roundData.goodsList; only this reset clears it and the picked answers.
		goodsAnims.clear();
		for ( int i = 0; i < answers.length; i++ )
		{
			answers[i] = null;
			counts[i] = 0;
		}
	}

	@Override
	protected void onUpdate()
	{
		// In STATE_START only the intro advances; in STATE_GET_READY the countdown and taps are
		// checked. Cards and the text animation update in both states.
		switch ( state )
		{
		case STATE_START:
			advancePhase();
			break;
		case STATE_GET_READY:
			// Whole seconds left of a 30-second window measured from startTime, which is set when
			// phase 3 ends; for example, 12,500 ms elapsed gives 30 - 12 = 18.
			remainingSeconds = 30L - ( System.currentTimeMillis() - startTime ) / 1000;
			if ( remainingSeconds < 0 )
				remainingSeconds = 0;
			// 超时未选择时默认选第一张牌
			if ( remainingSeconds <= 0 )
			{
				// On timeout slot 0 is chosen whatever its state, but only when nothing has been
				// answered and no choose request is pending.
				if ( !answered && !resultShown )
				{
					selectedIndex = 0;
					GameController.getInstance().sendRequest.sendChooseReward();
					resultShown = true;
				}
			}

			for ( byte i = 0; i < slotCount; i++ )
			{

				// A tap counts only on a card still in STATE_UNSELECTED and only while resultShown
				// is false; resultShown stays true until setAnswer, so repeated taps send a single
				// request.
				if ( slotButtons[i].consumeDragFlag() )
				{
					if ( slots[i].getState() == QuizSlot.STATE_UNSELECTED )
					{
						if ( resultShown == false )
						{
							selectedIndex = i;
							GameController.getInstance().sendRequest.sendChooseReward();
							resultShown = true;
						}
					}
				}
			}

			if ( nextButton.consumeDragFlag() )
			{
				// The next button is shown only by setAnswer, and answered guards it as well.
				if ( answered )
				{
					GameController.getInstance().sendRequest.sendStartAnswer();
					this.requestClose();
				}
			}
			break;
		}

		for ( int i = 0; i < slotCount; i++ )
		{
			slots[i].update();
		}

		textAnim.update();
		textAnim.play();
	}

	@Override
	public void paint( Graphics g )
	{
		if ( !visible )
			return;

		Context context = AppConfig.getContext();

		g.setTextSize( 20 );
		g.setColor( 0xFFFCDB7B );
		int titleX = coords[0] + 398;
		int titleY = coords[1] + 12 - 4;
		g.drawOutlinedText( context.getString( R.string.quiz_ready_title ), titleX, titleY, 0xFFFCDB7B,
				3 );

		for ( int i = 0; i < slotCount; i++ )
		{
			slots[i].draw( g );
		}
		
		switch ( state )
		{
		case STATE_START:
			drawExtras( g );
			break;
		case STATE_GET_READY:
			g.setColor( -1 );
			int timeX = coords[0] + 398;
			int timeY = coords[1] + 80;
			g.drawText( context.getString( R.string.quiz_ready_info8 ).replace( "#", "" + remainingSeconds ), timeX, timeY,
					3 );

			g.setTextSize( 12 );

			// A picked card shows its goods only after the slot reaches STATE_SELECTED, which
			// happens when the one-shot SELECTING animation started by setAnswer has finished; the
			// icon is found by matching the goods' icon in roundData.
			for ( int i = 0; i < answers.length; i++ )
			{
				if ( answers[i] != null )
				{
					if ( slots[i].getState() == QuizSlot.STATE_SELECTED )
					{
						int goodsIndex = indexOfGoods( answers[i] );
						if ( goodsIndex != -1 )
						{
							g.setTextSize( 12 );
							SpritePlayer gAnim = (SpritePlayer)goodsAnims.get( goodsIndex );
							gAnim.draw( g, coords[0]+slotPositions[i][0]+25, coords[1]+slotPositions[i][1]+32, null );
							g.drawText( answers[i].name, coords[0]+slotPositions[i][0]+53, coords[1]+slotPositions[i][1]+139, 3 );
							
							if ( counts[i] > 1 )   //绘制数量
							{
								 g.setTextSize( 16 );
								 g.drawText(  counts[i]+"", coords[0]+slotPositions[i][0]+25+64-5, coords[1]+slotPositions[i][1]+32+64-5, 40 );
							}
								
						}
					}
				}
				else
				{
					// Unpicked cards show the free label while reward is 0, as show() leaves it,
					// and otherwise the goldIngot value stored by the last setAnswer.
					g.setTextSize( 12 );
					if ( reward == 0 )
						g.drawText( context.getString( R.string.quiz_free ), coords[0]+slotPositions[i][0]+53, coords[1]+slotPositions[i][1]+139, 3 );
					else
						g.drawText( reward + context.getString( R.string.goldingot ), coords[0]+slotPositions[i][0]+53, coords[1]+slotPositions[i][1]+139, 3 );
				}
			}
			break;
		}
		// The remaining count comes from the shared QuizResultPanel.totalCount, which
		// QuizReadyPanel.setQuestion overwrites.
		g.setTextSize( 16 );
		int remainX = coords[0] + 398;
		int remainY = coords[1] + 480 - 60;
		g.drawText( context.getString( R.string.quiz_ready_info5 ).replace( "#", "" + (int)GameController.getInstance().gameScene.quizResultPanel.totalCount ), remainX, remainY,
				3 );

	}

	private void advancePhase()
	{
		// One step per onUpdate. Phase 0 waits timeLimit (60) frames while drawExtras shows the
		// goods, then starts every card's DESELECTING animation; phase 1 checks only slot 0 before
		// it moves on.
		switch ( phase )
		{
		case 0:
		{
			if ( phaseTimer > 0 )
				phaseTimer--;
			if ( phaseTimer == 0 )
			{
				phase = 1;
				for ( int t = 0; t < slotCount; t++ )
				{
					slots[t].setState( QuizSlot.STATE_DESELECTING );
				}
			}
			break;
		}
		case 1:
		{
			if ( slots[0].getState() == QuizSlot.STATE_UNSELECTED )
			{
				phase = 2;
				phaseTimer = stepFrames;
			}
			break;
		}
		case 2:
		{
			// 牌向中间一张收拢
			int i = 2;
			for ( int t = 0; t < slotCount; ++t )
			{
				// Each card moves by its distance to the centre slot (index 2) divided by
				// stepFrames, truncated: slot 0 gets (40 - 346) / 20 = -15, so posX rises 15 per
				// frame, or 300 of the 306 pixels over 20 frames; slot 2 stays put.
				int x = ( ( slotPositions[t][0] - slotPositions[i][0] ) / stepFrames );
				slots[t].posX -= x;
			}
			if ( phaseTimer > 0 )
				phaseTimer--;
			if ( phaseTimer == 0 )
			{
				phase = 3;
				phaseTimer = stepFrames;
			}
			break;
		}
		case 3:
		{
			// 牌散开回到原位
			int i = 2;
			for ( int t = 0; t < slotCount; ++t )
			{
				// Adds back the same truncated steps over the same 20 frames, so each card ends
				// exactly on its starting posX.
				int x = ( ( slotPositions[t][0] - slotPositions[i][0] ) / stepFrames );
				slots[t].posX += x;
			}
			if ( phaseTimer > 0 )
				phaseTimer--;
			if ( phaseTimer == 0 )
			{
				// The pick stage starts here: the countdown is measured from this moment and the
				// slot buttons become visible.
				state = STATE_GET_READY;
				startTime = System.currentTimeMillis();
				for ( int t = 0; t < slotButtons.length; t++ )
				{
					slotButtons[t].setVisible( true );
				}
				
			}
			break;
		}
		}
	}

	private void drawExtras( Graphics g )
	{
		// Only phase 0 draws extras: text sequence 0 plus each offered goods with its name and
		// amount.
		switch ( phase )
		{
		case 0:
		{
			int warpX = coords[0] + 398;
			int warpY = coords[1] + 80;
			textAnim.setSequence( 0 );
			textAnim.draw( g, warpX, warpY, null );
			// Index i is shared by goodsAnims, roundData.goodsList, roundData.amounts and
			// slotPositions, so this relies on setRoundData filling goodsAnims in list order and
			// on there being at most five goods.
			for ( int i = 0; i < goodsAnims.size(); i++ )
			{
				g.setTextSize( 12 );
				SpritePlayer gAnim = (SpritePlayer)goodsAnims.get( i );
				gAnim.draw( g, coords[0]+slotPositions[i][0]+25, coords[1]+slotPositions[i][1]+32, null );
				g.drawText( ( (Goods2)( roundData.goodsList.get( i ) ) ).name, coords[0]+slotPositions[i][0]+53, coords[1]+slotPositions[i][1]+139, 3 );
				if ( roundData.amounts[i] > 1 )   //绘制数量
				{
					 g.setTextSize( 16 );
					 g.drawText(  roundData.amounts[i]+"", coords[0]+slotPositions[i][0]+25+64-5, coords[1]+slotPositions[i][1]+32+64-5, 40 );
				}
			}
			break;
		}
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		}
	}

	@Override
	public void onLayout()
	{
	}

	@Override
	public void show()
	{
		// Restarts the intro: STATE_START, phase 0 with a 60-frame timer, all cards SELECTED, free
		// label and no pending request. answers, counts and goodsAnims are left for onReset to
		// clear.
		setVisible( true );
		selected = true;
		state = STATE_START;
		phaseTimer = timeLimit;
		resetSlots();
		answered = false;
		phase = 0;
		reward = 0;
		nextButton.setVisible( false );
		resultShown = false;
	}
	void resetSlots()
	{
		for( int i = 0; i < slots.length; i++ )
		{
			slots[i].setState( QuizSlot.STATE_SELECTED );
		}
	}
	/**
	 * Keeps the response for drawExtras and indexOfGoods and appends one playing icon per goods in
	 * list order; any Throwable while loading an icon falls back to default.anm.
	 */
	public void setRoundData( GoodsListResponse gl )
	{
		roundData = gl;
		SpritePlayer goodsAnim;
		Sprite spr;
		for ( Goods2 g : (List<Goods2>) gl.goodsList )
		{
			try
			{
				spr = Sprite.load( AppState.uiPath + "goods/" + g.icon + ".anm" );
			}
			catch ( Throwable e )
			{
				spr = Sprite.load( AppState.uiPath + "goods/" + "default.anm" );
			}

			goodsAnim = new SpritePlayer( spr );
			goodsAnim.play();
			goodsAnims.add( goodsAnim );
		}
	}

	/**
	 * Handles the reply for the card at selectedIndex. It stores the goods and amount there and
	 * starts that card's one-shot SELECTING animation. It also sets answered so the timeout no
	 * longer fires, shows next, and clears resultShown so a card still unselected can be picked
	 * again.
	 */
	public void setAnswer( GoodsPurchaseResponse gr )
	{
		reward = gr.goldIngot;
		answers[selectedIndex] = gr.goods;
		counts[selectedIndex] = gr.amount;
		slots[selectedIndex].setState( QuizSlot.STATE_SELECTING );
		answered = true;
		
		nextButton.setVisible( true );
		resultShown = false;
	}

	/**
	 * Linear search by icon string: goods that share an icon map to the first match, and -1 means
	 * none matched, which paint skips.
	 */
	int indexOfGoods( Goods2 g )
	{
		for ( int i = 0; i < roundData.goodsList.size(); i++ )
		{
			if ( g.icon.equals( ( (Goods2)roundData.goodsList.get( i ) ).icon ) )
				return i;
		}
		return -1;
	}

	private QuizSlot[] slots;
	
	/**
	 * startTime is set when the pick stage begins; remainingSeconds is recomputed from it every
	 * frame and drawn by paint.
	 */
	long startTime;
	long remainingSeconds;

	boolean answered;

	GoodsListResponse roundData;
	/**
	 * Indexed by slot, not by goods; null means that card has not been picked.
	 */
	Goods2[] answers = new Goods2[slotCount];
	short[] counts = new short[slotCount];
	/**
	 * Slot of the pending choose request; setAnswer writes into this index.
	 */
	byte selectedIndex;
	int reward;

	private byte state;
	private final static byte STATE_START = 0;
	private final static byte STATE_GET_READY = 1;

	private final static byte slotCount = 5;
	private final static short goodsOffsetX = 25;
	private final static short goodsOffsetY = 32;
	private final static short labelOffsetX = 53;
	private final static short labelOffsetY = 139;

	/**
	 * Card offsets from the panel origin; index 2 at x 346 is the centre the slide phases move
	 * towards.
	 */
	private short[][] slotPositions =
	{
	{ 40, 140 },
	{ 194, 140 },
	{ 346, 140 },
	{ 497, 140 },
	{ 649, 140 } };

	/**
	 * timeLimit is the phase-0 length in frames; stepFrames is the length of each slide phase in
	 * frames and the divisor of its per-frame step.
	 */
	private byte timeLimit = 60;
	private byte stepFrames = 20;

	private short phaseTimer = 0;

	private SpritePlayer gridAnim = null;
	private Sprite paiAnim = null;
	private SpritePlayer textAnim = null;

	ArrayList goodsAnims = new ArrayList();

	/**
	 * True from sending sendChooseReward until setAnswer, which blocks a second request.
	 */
	public boolean resultShown = false;
	public UiButton nextButton;
	public UiButton[] slotButtons = new UiButton[slotCount];

	/**
	 * Values 0 to 3, used only while state is STATE_START.
	 */
	private byte phase;
	private final static byte phaseStart = 0;
	private final static byte phaseMove = 1;
	private final static byte phaseLand = 2;
	private final static byte phaseDone = 3;

}
