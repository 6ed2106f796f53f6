/*
 * Touch listener that, on drag and only while in game, flips the scene's hasActors flag. It then
 * shows menu button frame 1 when the flag becomes true and 0 when false, and pops up the matching
 * show or hide item-name message.
 */
package com.belromex.game.sence;

import com.gartaro.legend.R;
import com.belromex.game.GameController;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.TouchListener;

class ToggleItemNameListener implements TouchListener
{
	final GameScene scene;

	private final GameController game;

	ToggleItemNameListener(GameScene gameScene, GameController controller)
	{
		this.scene = gameScene;

		this.game = controller;
	}

	@Override
	public void onClick(short x, short y)
	{}

	@Override
	public void onDrag(short x, short y)
	{
		// Frame index used for the true state of hasActors.
		int j = 1;

		if (!this.game.isInGame()) {
			return;
		}

		this.scene.hasActors = (!this.scene.hasActors);
		
		this.scene.btnMenu.setFrame(!this.scene.hasActors?0:j);

		GameUtils.showMessage(this.scene.hasActors ? R.string.show_item_name : R.string.hide_item_name);
	}

	@Override
	public void onDoubleClick(short x, short y)
	{}
}
