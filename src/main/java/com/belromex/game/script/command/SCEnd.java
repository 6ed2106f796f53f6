/*
 * Stops the runner on its first update; state never reaches 2, and ScriptRunner.update sees the
 * stop and returns at once.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

/**
 * 脚本结束
 * 
 * 
 */

public class SCEnd extends ScriptCommand {

    @Override
    public void update() {
        ScriptRunner.logInfo("脚本结束");
        runner.stop();
    }

    @Override
    public void render(Graphics g) {
    }

    @Override
    public void start() {
    }

    @Override
    public void end() {
    }
}
