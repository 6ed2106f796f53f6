/*
 * Waits for a named monster to meet a health condition; state 0 only logs, and from the next
 * update on the monster is looked up by id every frame.
 */
package com.belromex.game.script.command;

import com.gartaro.engine.render.Graphics;
import com.belromex.game.GameController;
import com.belromex.game.role.Role;
import com.belromex.game.script.ScriptCommand;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.Level;

/**
 * 检测怪物 argument1：怪的id argument2：血量，正数时血量降到该值即完成，
 * 0或负数时按isAttacking()判断 例如：
 * Checkhp(scorpion,0)
 * 
 * Checkhp(snake,50)检测血量降低到50
 * 
 */

public class SCCheckHp extends ScriptCommand {

    @Override
    public void update() {
        switch (state) {
            case 0:
                ScriptRunner.logInfo("检测怪死亡");
                setState(1);
                break;
            case 1:
                Role role = (Role) GameController.findActor(Level.ObjType.MONSTER, args[0]);
                // If no monster with that id exists yet, the command keeps waiting rather than
                // failing.
                if (role != null) {
                    int percent = Integer.parseInt(args[1]);
                    // For Checkhp(snake,50), a snake at 51 keeps waiting and one at 50 completes.
                    if (percent > 0 && role.getHp() <= percent || percent <= 0 && role.isAttacking()) {
                        setState(2);
                    }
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
    }

    @Override
    public boolean onTouch(short x, short y, int action) {
        // Touches are never reported handled.
        return false;
    }
}
