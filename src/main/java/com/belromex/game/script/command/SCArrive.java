/*
 * Waits until the player's role stands inside a square of cells around a given point, then sets
 * the hero's arrived flag and completes. The first update reads the bounds from the arguments;
 * after that each update tests the player's position.
 */
package com.belromex.game.script.command;

import android.graphics.Rect;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

/**
 * argument1：x坐标（格子坐标） argument2：y坐标（格子坐标） argument3：格子偏移量
 * 
 * 角色移动到(-393~-391,1743~1745)区域
 * Arrive(-392,1744,1)
 * 
 */
public class SCArrive extends ScriptCommand {

    private Rect targetRect = new Rect();

    /**
     * Half-width of the square in cells, used when no third argument is given, which yields a 5 by
     * 5 area.
     */
    private int radius = 2;

    @Override
    public void update() {
        GameController controller = GameController.getInstance();
        GameScene game = controller.gameScene;

        switch (state) {
            case 0:
                ScriptRunner.logInfo("到达某个目标地址");
                // 第三个参数为格子偏移量
                if (args.length > 2) {
                    radius = Integer.parseInt(args[2]);
                }

                targetRect.left = Integer.parseInt(args[0]) - radius;
                targetRect.top = Integer.parseInt(args[1]) - radius;
                // Rect.contains excludes right and bottom, so the +1 keeps the last cell:
                // Arrive(-392,1744,1) gives left -393 and right -390, accepting x from -393 to
                // -391.
                targetRect.right = Integer.parseInt(args[0]) + radius + 1;
                targetRect.bottom = Integer.parseInt(args[1]) + radius + 1;

                setState(1);
                break;
            case 1:
                if (targetRect.contains(game.playerRole.getX(), game.playerRole.getY())) {
                    controller.hero.setArrived(true);
                    setState(2);
                }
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
        // Touches are never reported handled by this command.
        return false;
    }

}
