/*
 * Groups the script commands that run together as one step of a script and passes each runner call
 * to all of them in insertion order. ScriptRunner adds commands while parsing, calls start when
 * the sequence becomes current, then update and render each frame until isAllDone, and finally
 * dispose.
 */
package com.belromex.game.script;

import com.gartaro.engine.render.Graphics;

import java.util.ArrayList;

/**
 * 命令序列，包含多个同时执行的命令
 * 
 * @see ScriptCommand
 * 
 */
public class CommandSequence {

    private ArrayList commands = new ArrayList();

    public void update() {
        for (Object obj : commands) {
            ((ScriptCommand) obj).update();
        }
    }

    public void render(Graphics g) {
        for (Object obj : commands) {
            ((ScriptCommand) obj).render(g);
        }
    }

    public void start() {
        for (Object obj : commands) {
            ((ScriptCommand) obj).start();
        }
    }

    /**
     * dispose ends every command and drops the list, so it must be the last call; a second dispose
     * does nothing.
     */
    public void dispose() {
        if (commands != null) {
            for (Object obj : commands) {
                ((ScriptCommand) obj).end();
            }
            commands.clear();
            commands = null;
        }
    }

    public boolean onTouch(short x, short y, int action) {
        boolean handled = false;
        for (Object obj : commands) {
            // Uses |= rather than || so every command receives the touch even after one has
            // handled it.
            handled |= ((ScriptCommand) obj).onTouch(x, y, action);
        }
        return handled;
    }

    public void add(ScriptCommand cmd) {
        commands.add(cmd);
    }

    /**
     * An empty sequence counts as done at once.
     */
    public boolean isAllDone() {
        for (Object obj : commands) {
            if (!((ScriptCommand) obj).isDone()) return false;
        }
        return true;
    }

    public boolean hasCommand(String name) {
        for (Object obj : commands) {
            if (((ScriptCommand) obj).isNamed(name)) return true;
        }
        return false;
    }
}
