/*
 * Writes a new physics value into one map cell through GameScene.setBlock and completes on the
 * next update.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

/**
 * 改变地图格子的物理层属性
 * 
 * argument1：物理层属性 argument2：x坐标（格子坐标）
 * argument3：y坐标（格子坐标）
 * 
 */

public class SCChangeCollision extends ScriptCommand {

    @Override
    public void update() {
        switch (state) {
            case 0:
                ScriptRunner.logInfo("物理层" + args[1] + "," + args[2] + " 变成：" + args[0]);
                GameController controller = GameController.getInstance();
                GameScene game = controller.gameScene;
                // The value must fit a byte and the cells an int; ChangeCollision(1,10,20) writes
                // 1 to cell 10,20, and a bad number throws before anything changes.
                byte collision = Byte.parseByte(args[0]);
                int x = Integer.parseInt(args[1]);
                int y = Integer.parseInt(args[2]);
                game.setBlock(x, y, collision);
                setState(1);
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

}
