/*
 * Adapts a luajava function object to the wrapper interface, passing arguments straight through
 * and reporting false from isFunction when no object is held.
 */
package com.quararex.legend.ai.lua;

import org.ixnefen.luajava.LuaException;
import org.ixnefen.luajava.LuaObject;

public class JavaLuaFuncWraper implements LuaFuncWraper {
    private LuaObject luaFunc;

    public JavaLuaFuncWraper(LuaObject func) {
        luaFunc = func;
    }

    public Object call(Object[] args) throws LuaException {
        return luaFunc.call(args);
    }
    
    public boolean isFunction() {
        return luaFunc == null ? false : luaFunc.isFunction();
    }
}
