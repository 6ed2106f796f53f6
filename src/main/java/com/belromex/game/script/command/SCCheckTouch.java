/*
 * Sets the game's gesture filter to the integer in the first argument and completes on the next
 * update, never claiming touches.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.IScript;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

public class SCCheckTouch extends ScriptCommand implements IScript {

	@Override
	public void update() {
		switch(state) {
			case 0:
				setState(1);
				int touchType = Integer.parseInt(args[0]);
				GameController controller = GameController.getInstance();
				// end does not undo this filter, so it stays set after the command completes.
				controller.getGestureTracker().setGestureFilter(touchType);
				ScriptRunner.logInfo("检测手势触摸:" + touchType);
				break;
			
			case 1:
				setState(2);
				break;
			
		}
	}

	@Override
	public void start() {
	}

	@Override
	public void end() {
	}

	@Override
	public void render(Graphics g) {
	}

	@Override
	public boolean onTouch(short x, short y, int action) {
		return false;
	}

}
