/*
 * Glides the camera from its current scroll position back to centre on the player over the number
 * of updates given in the first argument, using the runner's shared camera fields and moveCamera.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

public class SCCameraBack extends ScriptCommand {

	@Override
	public void update() {
		GameController controller = GameController.getInstance();
		GameScene game = controller.gameScene;

		switch (state) {
		case 0:
			ScriptRunner.logInfo("镜头返回");
			// The scene offset is negated and half the screen added to get the current centre in
			// pixels.
			runner.cameraX = (game.screenWidth >> 1) + (int) -game.getOffsetX();
			runner.cameraY = (game.screenHeight >> 1) + (int) -game.getOffsetY();
			runner.targetX = game.playerRole.getX2();
			runner.targetY = game.playerRole.getY2();

			// Integer division: a 300-pixel gap over 30 updates gives a step of 10; the argument
			// must not be 0.
			runner.stepX = (runner.targetX - runner.cameraX) / Short.parseShort(args[0]);
			runner.stepY = (runner.targetY - runner.cameraY) / Short.parseShort(args[0]);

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
	}

	@Override
	public void end() {
	}

	@Override
	public void render(Graphics g) {
	};
}
