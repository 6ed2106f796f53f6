/*
 * Base for the script backends. It keeps the initialized flag that subclasses set in init(), plus
 * a shared cache of function wrappers keyed by function name. getLuaFunc serves from the cache and
 * asks the subclass's createLuaFuncWraper only on a miss, so each name is wrapped once per
 * factory.
 */
package com.quararex.legend.ai;

import com.quararex.legend.ai.lua.LuaFuncWraper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ScriptFactory
{
  protected static final String SCRIPT_SFILE_SUFFIX = "lua";
  protected static final String SCRIPT_BFILE_SUFFIX = "luac";
  /**
   * A raw synchronized map from function name to LuaFuncWraper. Entries are only ever added, never
   * removed.
   */
  private Map luaFuncWrapers = Collections.synchronizedMap(new HashMap());

  protected boolean initialized;

  public abstract LuaFuncWraper createLuaFuncWraper(String funcName);

  public abstract void init(String path);

  public LuaFuncWraper getLuaFunc(String funcName)
  {
    // Any lookup before init() has set the flag throws.
    if (!this.initialized) {
      throw new RuntimeException("script uninitialized");
    }
    LuaFuncWraper func = (LuaFuncWraper)this.luaFuncWrapers.get(funcName);
    // Checks once without the lock, then again under it, so two threads that both miss still
    // create and store only one wrapper for a name. A name that is not a function is not cached
    // and throws on every call.
    if (func == null)
      synchronized (this) {
        func = (LuaFuncWraper)this.luaFuncWrapers.get(funcName);
        if (func == null) {
          func = createLuaFuncWraper(funcName);
          if ((func == null) || (!func.isFunction()))
          {
            throw new RuntimeException(funcName + " is not function." + func.getClass());
          }

          this.luaFuncWrapers.put(funcName, func);
        }
      }
    return func;
  }
}
