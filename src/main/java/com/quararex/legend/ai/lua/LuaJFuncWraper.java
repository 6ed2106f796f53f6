/*
 * Adapts a LuaJ value to the wrapper interface: call coerces each Java argument to a LuaValue in
 * order and invokes the value with them, and isFunction reports false when no value is held.
 */
package com.quararex.legend.ai.lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

public class LuaJFuncWraper implements LuaFuncWraper {
    private LuaValue luaValue;

    public LuaJFuncWraper(LuaValue func) {
        luaValue = func;
    }

    public Object call(Object[] args) {
        LuaValue[] luaArgs = new LuaValue[args.length];
        for (int i = 0; i < args.length; i++) {
            luaArgs[i] = CoerceJavaToLua.coerce(args[i]);
        }
        return luaValue.invoke(luaArgs);
    }
    
    public boolean isFunction() {
        return luaValue == null ? false : luaValue.isfunction();
    }

}
