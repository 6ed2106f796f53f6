package com.quararex.legend.ai.lua;

import org.ixnefen.luajava.LuaException;
import org.ixnefen.luajava.c;

public class JavaLuaFuncWraper implements LuaFuncWraper {
    private c luaFunc;

    public JavaLuaFuncWraper(c func) {
        luaFunc = func;
    }

    public Object call(Object[] args) throws LuaException {
        return luaFunc.a(args);
    }
    
    /**
     * A null wrapped function counts as not callable instead of throwing.
     */
    public boolean isFunction() {
        return luaFunc == null ? false : luaFunc.f();
    }
}
