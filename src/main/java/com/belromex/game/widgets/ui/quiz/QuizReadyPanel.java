/*
 * Shows one quiz question with up to four option buttons and a next button that also displays the
 * countdown. setQuestion must run before the panel is painted: it stores the question, builds the
 * buttons and copies remainTimes into QuizResultPanel.totalCount. show() restarts the timer and
 * sets roundResult to -1. Each onUpdate enables options or next according to roundResult, sends
 * sendChooseAnswer for a tapped option or -1 on timeout, and sends sendStartAnswer from next.
 * setRoundResult with result 1 hands the goods to quizAnswerPanel and closes; other results keep
 * the panel open.
 */
package com.belromex.game.widgets.ui.quiz;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;
import com.gartaro.game.message.GoodsListResponse;
import com.gartaro.game.message.OptionsResponse;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.text.RichTextParser;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 科举分配答题
 */
public class QuizReadyPanel extends ControlWidget 
{

	public QuizReadyPanel( String name, short[] coords, short[] size )
	{
		super( name, coords, size );
		
		ReadyButtonListener rbl = new ReadyButtonListener(this);
		
		short xPos = 398;
		short yPos = 360;
		nextButton = new UiButton( "", "ui_game/"+"bluelight_button_center.anm", new short[]{ xPos, yPos  } );
		nextButton.setTouchListener( rbl );
		nextButton.setHighlighted( true );
		// The next button starts disabled. onUpdate enables it only after setRoundResult has set
		// roundResult.
		nextButton.setInteractive( false );
		
		addChild( nextButton );
		
		textAnim = new SpritePlayer( AppConfig.getResCache().load( AppState.uiPath+"ui_game/" + "dati_wenzi.anm" ) );
	}
	
	@Override
	public void onLayout() 
	{
	}

	@Override
	protected void onRelease() 
	{
	}

	@Override
	protected void onReset() 
	{
		// buildAnswerButtons never removes earlier buttons, so this detach must run before a
		// reused panel gets a new question.
		for ( int i = 0; i < answerButtons.length; i++ )
		{
			if ( answerButtons[i] != null )
			{
				answerButtons[i].detach();
				answerButtons[i] = null;
			}
		}
	}
	
	@Override
	protected void onUpdate() 
	{
		// roundResult stays -1 until setRoundResult stores the server result, so -1 means the
		// question is still open.
		if ( roundResult == -1 )
		{
			nextButton.setHighlighted( true );
			nextButton.setInteractive( false );
			
			for ( byte i = 0; i < answerCount; i++ )
			{
				if ( answerButtons[i] != null )
				{
					answerButtons[i].setHighlighted( false );
					answerButtons[i].setInteractive( true );
				}
			}
		}
		else
		{
			nextButton.setHighlighted( false );
			nextButton.setInteractive( true );
			for ( byte i = 0; i < answerCount; i++ )
			{
				if ( answerButtons[i] != null )
				{
					answerButtons[i].setHighlighted( true );
					answerButtons[i].setInteractive( false );
				}
			}
		}
		
		Context context = AppConfig.getContext();
		// The time limit is QuizResultPanel.score seconds from show(); for example, score 20 with
		// 7,400 ms elapsed gives 20 - 7 = 13, clamped at 0.
		int remainSeconds = (int)( GameController.getInstance().gameScene.quizResultPanel.score - (System.currentTimeMillis()-startTime)/1000 );
		
		if ( remainSeconds < 0 )
			remainSeconds = 0;

		if ( roundResult == -1 )
		{
			// 超时未作答时提交空答案
			if(remainSeconds <= 0 && !timeoutAnswerSent){
				// timeoutAnswerSent, cleared in show(), limits this to one request per question.
				timeoutAnswerSent = true;
				GameController.getInstance().sendRequest.sendChooseAnswer((byte)-1);
			}
			// While the question is open, the disabled next button shows the countdown as its
			// label.
			nextButton.setText( context.getString( R.string.quiz_ready_info7 ).replace("#", ""+remainSeconds) );
		}
		else
		{
			nextButton.setText( context.getString( R.string.quiz_next_question ) );
		}
		
		
		for ( byte i = 0; i < answerCount; i++ )
		{
			if ( answerButtons[i] == null )
				continue;
			// consumeDragFlag runs before the roundResult test, so taps made after the result are
			// discarded; the break sends at most one choice per frame.
			if ( answerButtons[i].consumeDragFlag() && roundResult == -1 )
			{
				GameController.getInstance().sendRequest.sendChooseAnswer( i );
				break;
			}
		}
		
		// Requests the next question and closes this panel. The button is interactive only once
		// roundResult is set.
		if ( nextButton.consumeDragFlag() )
		{
			GameController.getInstance().sendRequest.sendStartAnswer();
			
			this.requestClose();
		}
		
		textAnim.update();
		textAnim.play();
	}

	@Override
	public void paint( Graphics g ) 
	{
		if ( !visible )
			return ;

		Context context = AppConfig.getContext();
		
		g.setTextSize( 20 );
		g.setColor( 0xFFFCDB7B );
		int titleX = coords[0] + 398;
		int titleY = coords[1] + 12 - 4;
		g.drawOutlinedText( context.getString( R.string.quiz_ready_title ), titleX, titleY, 0xFFFCDB7B, 3 );
		
		g.setColor( 0xFFFCDB7B );
		int textX = coords[0] + 15;
		int textY = coords[1] + 50;
		// question must already be set, since its description is read on every paint.
		String qString = context.getString( R.string.quiz_ready_info6 ) + question.description;
		RichTextParser.drawRich(g, RichTextParser.parseRich(qString, 766, 16, 20), textX, textY);
		
		g.setTextSize(16);
		int remainX = coords[0] + 398;
		int remainY = coords[1] + 480 - 60;
		g.drawText( context.getString( R.string.quiz_ready_info5 ).replace("#", ""+ (int)GameController.getInstance().gameScene.quizResultPanel.totalCount ), remainX, remainY, 3 );

		
		
		int lightX = coords[0] + 398;
		int lightY = coords[1] + 240 + 40;
		// Result 0 keeps the panel open and draws sequence 1 of the text animation.
		if ( roundResult == 0 )
		{
			textAnim.setSequence( 1 );
			textAnim.draw( g, lightX, lightY, null );
		}
		
	}

	@Override
	public void show() 
	{
		setVisible( true );
		selected = true;
		startTime = System.currentTimeMillis();
		timeoutAnswerSent = false;
		this.roundResult = -1;
	}
	
	
	
	
	public void setQuestion( OptionsResponse question )
	{
		// All three quiz panels read the remaining count from this shared field.
		GameController.getInstance().gameScene.quizResultPanel.totalCount = question.remainTimes;
		this.question = question;
		if ( question.options != null )
			buildAnswerButtons();
		
	}
	public void setRoundResult( GoodsListResponse gl )
	{
		// Stored first so onUpdate disables the options and enables next. For result 1, the goods
		// go to quizAnswerPanel before its show() so that its intro has icons to draw.
		this.roundResult = gl.result;
		if ( gl.result == 0 )
		{
			
		}
		else if ( gl.result == 1 )
		{
			GameController.getInstance().gameScene.quizAnswerPanel.setRoundData( gl );
			GameController.getInstance().gameScene.quizAnswerPanel.show();
			this.requestClose();
		}
	}
	
	private void buildAnswerButtons()
	{
		AnswerButtonListener abl = new AnswerButtonListener(this);
		short posX,posY;
		
		// One button per option at buttonPositions; more than four options would run past both
		// four-entry arrays.
		for ( int i = 0;i < question.options.length; i++)
		{
			posX = buttonPositions[i][0];
			posY = buttonPositions[i][1];
			answerButtons[i] = new UiButton( question.options[i], "ui_game/" + "bluelight_button_center.anm", new short[]{posX, posY} );
			answerButtons[i].setTouchListener( abl );
			addChild( answerButtons[i] );
		}
	}
	
	/**
	 * Matches the four entries of answerButtons and buttonPositions; loops skip null entries when
	 * there are fewer options.
	 */
	private final byte answerCount = 4;

	public UiButton[] answerButtons = new UiButton[4];
	
	
	public UiButton nextButton;
	
	private short[][] buttonPositions = new short[][]{
			{ 199, 120 },
			{ 597, 120 },
			{ 199, 220 },
			{ 597, 220 }	 };

	OptionsResponse question;
	
	private boolean timeoutAnswerSent = false;
	

	private long startTime; 
	
	private SpritePlayer textAnim 	= null;
	/**
	 * -1 while the question is open; otherwise the result from setRoundResult.
	 */
	byte roundResult = -1;
	

	
}
