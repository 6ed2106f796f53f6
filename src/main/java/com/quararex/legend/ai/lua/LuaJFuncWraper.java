package com.quararex.legend.ai.lua;

import org.luaj.vm2.b.a.a;
import org.luaj.vm2.q;

public class LuaJFuncWraper implements LuaFuncWraper {
    private q luaValue;

    public LuaJFuncWraper(q func) {
        luaValue = func;
    }

    public Object call(Object[] args) {
        // Converts each argument separately, keeping both their count and their order.
        q[] luaArgs = new q[args.length];
        for (int i = 0; i < args.length; i++) {
            luaArgs[i] = a.a(args[i]);
        }
        return luaValue.a(luaArgs);
    }
    
    public boolean isFunction() {
        return luaValue == null ? false : luaValue.x();
    }

}
