/*
 * Script command that pauses the script. The first update stores args[0] as a duration and records
 * the current time; each later update moves it to state 2 once isTimeUp reports true.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

/**
 * 延迟第一个参数给出的毫秒数
 */
public class SCWait extends ScriptCommand {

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
    public void update() {
        switch (state) {
        case 0:
            ScriptRunner.logInfo("等待:" + args[0] + "MS");
            // parseLong throws NumberFormatException if args[0] is not a whole number.
            setDuration(Long.parseLong(args[0]));
            setStartTime(System.currentTimeMillis());
            setState(1);
            break;
        case 1:
            if (isTimeUp())
                setState(2);
            break;
        }
    }

}
