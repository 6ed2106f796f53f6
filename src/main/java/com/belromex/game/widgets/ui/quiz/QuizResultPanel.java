/*
 * Shows the quiz summary and a start button that sends sendStartAnswer and closes the panel.
 * setResult copies the Push2801Message values. Its public fields are also read by the other quiz
 * panels: totalCount is the remaining count in their footers and is overwritten by
 * QuizReadyPanel.setQuestion, and score is QuizReadyPanel's per-question time limit in seconds.
 */
package com.belromex.game.widgets.ui.quiz;

import android.content.Context;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.game.message.Push2801Message;
import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.ControlWidget;
import com.belromex.game.widgets.ui.base.UiButton;

/**
 * 科举答题结果
 */
public class QuizResultPanel extends ControlWidget 
{

	public QuizResultPanel( String name, short[] coords, short[] size )
	{
		super( name, coords, size );
		
		ResultButtonListener rbl = new ResultButtonListener(this);
		
		Context context = AppConfig.getContext();
		short xPos = 398;
		short yPos = 280;
		startButton = new UiButton( context.getString( R.string.quiz_ready_start ), "ui_game/" + "bluelight_button_center.anm", new short[]{ xPos, yPos } );
		startButton.setTouchListener( rbl );

		addChild( startButton );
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
	protected void onUpdate() 
	{
		if ( startButton.consumeDragFlag() )
		{
			GameController.getInstance().sendRequest.sendStartAnswer();

			this.requestClose();
		}
	}
	
	public void setResult( Push2801Message result )
	{
		// correctCount takes everyDayTimes and score takes second as they arrive; totalCount is
		// later replaced by each question's remainTimes.
		correctCount = result.everyDayTimes;
		totalCount = result.remainTimes;
		score = result.second;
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
		int titleY = coords[1] + 12-4;
		g.drawOutlinedText( context.getString( R.string.quiz_ready_title ), titleX, titleY, 0xFFFCDB7B, 3 );
		
		g.setColor( 0xFFFCDB7B );
		int textX = coords[0] + 398;
		int textY = coords[1] + 80;
		
		g.drawText( context.getString( R.string.quiz_ready_info1 ), textX, textY, 17 );
		

		textX = coords[0] + 200;
		textY = coords[1] + 140;
		// The # placeholder in info2 and info5 is replaced with a count; the other lines are fixed
		// text.
		g.drawText( context.getString( R.string.quiz_ready_info2 ).replace("#", ""+correctCount ), textX, textY, 20 );
		
		textX = coords[0] + 200;
		textY = coords[1] + 170;
		g.drawText( context.getString( R.string.quiz_ready_info3 ), textX, textY, 20 );
		
		textX = coords[0] + 200;
		textY = coords[1] + 200;
		g.drawText( context.getString( R.string.quiz_ready_info4 ), textX, textY, 20 );
		
		int remainX = coords[0] + 398;
		int remainY = coords[1] + 320;
		g.drawText( context.getString( R.string.quiz_ready_info5 ).replace("#", ""+totalCount ), remainX, remainY, 17 );
	}

	@Override
	public void show() 
	{
		setVisible( true );
		selected = true;
	}
	
	/**
	 * Public so QuizReadyPanel and QuizAnswerPanel can read them.
	 */
	public byte correctCount = 0;
	public byte totalCount = 0;
	public short score;
	
	public UiButton startButton;
	
}
