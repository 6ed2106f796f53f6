/*
 * Script command that drives a nested SCObjShow through it. The first update builds that command
 * with the arguments DIRECT, OTHER and a code picked from the current selection, then moves to
 * state 1. Each later update forwards to the nested command until it reports done, and then this
 * command moves to state 2.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.packets.PacketSender;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;

public class SCShowPlayer extends ScriptCommand {

    private SCObjShow scShow;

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
            ScriptRunner.logInfo("设置小屋里人物属性 ");
            scShow = new SCObjShow();
            scShow.setRunner(runner);
            scShow.args = new String[] { "DIRECT", "OTHER",
                    String.valueOf(SCShowPlayer.getVersionCode()) };
            setState(1);
            break;
        case 1:
            scShow.update();
            if (scShow.isDone()) {
                setState(2);
            }
            break;
        }
    }

    public static long getVersionCode() {
        long fid = PacketSender.currentSelection.kind;
        // A selection kind of 0 yields 0xad; any other kind yields 0xac.
        return fid == 0 ? 0xad : 0xac;
    }
}
