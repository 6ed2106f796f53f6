/*
 * Starts a scene shake for the step count in the first argument, anchored at the current scroll
 * position, and completes once the scene's moveSteps is 0 or below.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

/**
 * 屏幕抖动
 * 
 * 
 */
public class SCCameraShake extends ScriptCommand {

    @Override
    public void update() {
        GameController controller = GameController.getInstance();
        GameScene game = controller.gameScene;

        switch (state) {
            case 0:
                ScriptRunner.logInfo("屏幕抖动");
                // Byte.parseByte limits the count to -128..127; a count of 0 or less completes on
                // the next update.
                game.moveSteps = Byte.parseByte(args[0]);
                game.baseX = -game.getOffsetX();
                game.baseY = -game.getOffsetY();
                setState(1);
                break;
            case 1:
                if (game.moveSteps <= 0) {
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
