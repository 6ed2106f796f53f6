/*
 * Holds one reward card: a sprite player, a position that QuizAnswerPanel moves, and a four-value
 * state. setState picks the sequence and looping for a state. update runs each frame: it advances
 * the animation and, when the one-shot DESELECTING or SELECTING sequence finishes, turns it into
 * UNSELECTED or SELECTED.
 */
package com.belromex.game.widgets.ui.quiz;

import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.sprite.SpritePlayer;

public class QuizSlot
{
	QuizSlot( SpritePlayer quizAnim, int x, int y )
	{
		anim = quizAnim;
		this.posX = x;
		this.posY = y;
	}

	public void draw( Graphics g )
	{
		anim.draw( g, posX, posY, null );
		switch ( state )
		{
		}
	}

	public void update()
	{
		anim.play();
		anim.update();
		switch ( state )
		{
		// The literal cases 1 and 2 are STATE_DESELECTING and STATE_SELECTING.
		case 1:
			if ( anim.isFinished() )
			{
				setState( STATE_UNSELECTED );
			}
			break;
		case 2:
			if ( anim.isFinished() )
			{
				setState( STATE_SELECTED );
			}
			break;
		}
	}
	public void setState( byte s )
	{
		state = s;
		switch ( state )
		{
			case STATE_UNSELECTED:
				anim.setSequence( 0 );
				anim.setLoop( true );
				break;
			case STATE_SELECTING:
				anim.setSequence( 2 );
				anim.setLoop( false );
				// One-shot sequences are reset so that update waits for a full play before
				// switching state.
				anim.reset();
				break;
			case STATE_DESELECTING:
				anim.setSequence( 3 );
				anim.setLoop( false );
				anim.reset();
				break;
			case STATE_SELECTED:
				anim.setSequence( 1 );
				anim.setLoop( true );
				break;
		}
	}

	public byte getState()
	{
		return state;
	}

	/**
	 * Starts as STATE_SELECTED without setState being called, so the creator sets sequence 1
	 * itself.
	 */
	private byte state 	= STATE_SELECTED;
	public int posX;
	public int posY;

	public SpritePlayer anim = null;

	//未选状态
	final static byte STATE_UNSELECTED 		= 0;
	//选中状态
	final static byte STATE_SELECTED	 	= 3;
	//选中中的状态
	final static byte STATE_SELECTING 		= 2;
	//未选中的状态
	final static byte STATE_DESELECTING 	= 1;

}
