/*
 * Runs attack decisions through script functions fetched by name from the shared script factory:
 * the constructor looks up the named function and a second one prefixed with "can_", and each
 * method passes the role and target to its function. The script result becomes a Java boolean
 * whether it comes back as Boolean or LuaBoolean. Any other result is logged and counted as true,
 * while any exception is printed and gives false.
 */
package com.quararex.legend.ai.attack;

import com.quararex.legend.ai.ScriptHolder;
import com.quararex.legend.ai.lua.LuaFuncWraper;
import com.quararex.legend.server.fight.Fighter;

import org.luaj.vm2.LuaBoolean;

public class LuaAttackAI implements AttackAI {
    protected LuaFuncWraper luaFunc;
    protected LuaFuncWraper canDo;
    private String functionName;

    public LuaAttackAI(String functionName) {
        this.functionName = functionName;
        luaFunc = ScriptHolder.getInstance().getScriptFactory().getLuaFunc(functionName);
        // For a name of "x" this fetches "can_x", which decides whether the attack may run.
        canDo = ScriptHolder.getInstance().getScriptFactory().getLuaFunc("can_" + functionName);
    }

    public boolean attack(Fighter role, Fighter target) {
        boolean re = true;
        try {
            Object oRe = luaFunc.call(new Object[] { role, target });
            if (oRe instanceof Boolean) {
                re = (Boolean) oRe;
            } else if (oRe instanceof LuaBoolean) {
                re = ((LuaBoolean) oRe).booleanValue();
            } else {
                System.err.println("LuaAttackAI.attack return: " + oRe);
            }
        } catch (Exception e) {
            // Logging the name ties a printed stack trace to the script function that failed.
            System.err.println("functionName = " + functionName);
            e.printStackTrace();
            re = false;
        }
        
        return re;
    }

    public boolean can_attack(Fighter role, Fighter target) {
        boolean re = true;
        try {
            Object oRe = canDo.call(new Object[] { role, target });
            if (oRe instanceof Boolean) {
                re = (Boolean) oRe;
            } else if (oRe instanceof LuaBoolean) {
                re = ((LuaBoolean) oRe).booleanValue();
            } else {
                System.err.println("LuaAttackAI.can_attack return: " + oRe);
            }
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }
}
