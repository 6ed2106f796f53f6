/*
 * Moves the camera from the player's position to a tile given by the first two arguments, over the
 * number of updates in the third, and completes once moveCamera reports arrival.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

/**
 * 移动镜头
 * 
 * 
 */
public class SCCameraMove extends ScriptCommand {

	@Override
	public void update() {
		GameController controller = GameController.getInstance();
		GameScene game = controller.gameScene;

		switch (state) {
		case 0:
			ScriptRunner.logInfo("移动镜头");
			// The start point is the player's position rather than the current scroll.
			runner.cameraX = game.playerRole.getX2();
			runner.cameraY = game.playerRole.getY2();
			// Tile coordinates are converted to pixels through Level before the step is worked
			// out.
			runner.targetX = (int) com.belromex.game.sence.Level.tileToPixelX(Short.parseShort(args[0]));
			runner.targetY = (int) com.belromex.game.sence.Level.tileToPixelY(Short.parseShort(args[1]));
			// The step is truncated: 250 pixels over 20 gives 12, and moveCamera's half-step snap
			// lands the last few pixels.
			runner.stepX = (runner.targetX - runner.cameraX) / Short.parseShort(args[2]);
			runner.stepY = (runner.targetY - runner.cameraY) / Short.parseShort(args[2]);

			setState(1);
			break;
		case 1:
			if (runner.moveCamera()) {
				setState(2);
			}
			break;
		}
	}

	@Override
	public void start() {
	};

	@Override
	public void end() {
	};

	@Override
	public void render(Graphics g) {
	}

}
