/*
 * Reveals one group of scene widgets chosen by the index in the first argument, records that index
 * as a bit in the runner's flags, and completes on the following update.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;

public class SCBtnShow extends ScriptCommand {

    @Override
    public void update() {
        GameController controller = GameController.getInstance();
        GameScene game = controller.gameScene;
        switch (state) {
            case 0:
                ScriptRunner.logInfo("控件显示:btn_show");

                int index = Integer.parseInt(args[0]);

                // The bit is set before the index is checked, so an unknown index still marks its
                // bit; Java masks the shift count, so index 33 sets bit 1.
                runner.flags |= (1 << index);

                // 0 shows the shop button, 1 the mini map and friend button, 2 the main menu and
                // input window, 3 the prop window.
                if (index == 0) {
                    game.btnShop.setVisible(true);
                } else if (index == 1) {
                    game.miniMap.setVisible(true);
                    game.btnFriend.setVisible(true);
                } else if (index == 2) {
                    game.mainMenu.show();
                    game.inputWindow.show();
                } else if (index == 3) {
                    game.propWindow.show();
                } else {
                    ScriptRunner.logError("控件显示:btn_show" + "参数错误" + index);
                    // On an unknown index the error is logged once and the command moves on.
                    setState(1);
                    break;
                }
                setState(1);
                break;
            // State 1 adds one update of delay before the command reports done.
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
