/*
 * Touch listener whose drag, when GameUtils reports no timer running, hides the close button if it
 * is shown or enables it otherwise, then clears the scene's isVisible flag. While a timer runs,
 * the drag is ignored.
 */
package com.belromex.game.sence;

import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ToggleCursorListener implements TouchListener
{

	final GameScene scene;



	ToggleCursorListener(GameScene gameScene)

	{

		this.scene = gameScene;

	}



	@Override
	public void onClick(short x, short y)

	{ 

	}



	@Override
	public void onDrag(short x, short y)

	{

		if (!GameUtils.isTimerRunning())

		{

			if (this.scene.closeButton.isShown())

			{

				this.scene.closeButton.onIdle();

			}

			else

			{

				this.scene.closeButton.onEnable();

			}

			this.scene.isVisible = false;

		}

	}



	@Override
	public void onDoubleClick(short x, short y)

	{ 

	}

}
