/*
 * Common call interface that lets AI code invoke script functions.
 */
package com.quararex.legend.ai.lua;

import org.ixnefen.luajava.LuaException;

public interface LuaFuncWraper {
    Object call(Object[] luaArgs) throws LuaException;
    boolean isFunction();
}
