/*
 * Touch handler for the dice widget's lot button: a drag asks the game controller's request sender
 * to start a shake, while clicks and double-clicks do nothing.
 */
package com.belromex.game.widgets.ui.minigame.dice2;

import com.belromex.game.GameController;
import com.belromex.game.widgets.ui.base.TouchListener;

class DiceButtonListener implements TouchListener {

	final  DiceGame owner;

	DiceButtonListener(DiceGame owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(short ptrX, short ptrY) {

	}

	@Override
	public void onDoubleClick(short ptrX, short ptrY) {
		
	}

	@Override
	public void onDrag(short ptrX, short ptrY) { 

		GameController.getInstance().sendRequest.sendStartShake();
	}

}
