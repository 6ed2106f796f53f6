/*
 * Touch listener on QuizResultPanel's start button; its callbacks are empty, and the panel polls
 * consumeDragFlag in onUpdate.
 */
package com.belromex.game.widgets.ui.quiz;

import com.belromex.game.widgets.ui.base.TouchListener;

class ResultButtonListener implements TouchListener
{
	ResultButtonListener( QuizResultPanel r )
	{
		owner = r;
	}
	final QuizResultPanel owner;

	@Override
	public void onClick( short x, short y )
	{
	}

	@Override
	public void onDoubleClick( short x, short y )
	{
	}

	@Override
	public void onDrag( short x, short y )
	{
	}
}
