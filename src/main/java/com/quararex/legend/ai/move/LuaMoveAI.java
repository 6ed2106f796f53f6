/*
 * Delegates movement to the script function named "move", fetched once from the shared script
 * factory when the single instance is built. The role and target are passed to it, and its result
 * becomes a Java boolean whether it comes back as Boolean or LuaBoolean. Other results are logged
 * and count as true, while an exception is printed and gives false.
 */
package com.quararex.legend.ai.move;

import com.quararex.legend.ai.AIRole;
import com.quararex.legend.ai.ScriptHolder;
import com.quararex.legend.ai.lua.LuaFuncWraper;
import com.quararex.legend.server.fight.Fighter;

import org.luaj.vm2.LuaBoolean;

public class LuaMoveAI implements MoveAI {
    protected LuaFuncWraper luaFunc;
    private static final String FUNCTION_NAME = "move";

    public static LuaMoveAI getInstance() {
        return LuaMoveAISingletonHolder.singleton;
    }

    public LuaMoveAI() {
        luaFunc = ScriptHolder.getInstance().getScriptFactory().getLuaFunc(FUNCTION_NAME);
    }

    public boolean move(AIRole role, Fighter target) {
        boolean re = true;
        try {
            Object oRe = luaFunc.call(new Object[] { role, target });
            if (oRe instanceof Boolean) {
                re = (Boolean) oRe;
            } else if (oRe instanceof LuaBoolean) {
                re = ((LuaBoolean) oRe).booleanValue();
            } else {
                System.err.println("LuaMoveAI.move return: " + oRe);
            }
        } catch (Exception e) {
            e.printStackTrace();
            re = false;
        }
        return re;
    }
}
