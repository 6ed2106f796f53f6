/*
 * Loads every Lua script under one folder into a single native LuaState through luajava and serves
 * functions from it by name. init() opens the base, table, string and math libraries, runs
 * global.lua and calls its set_absolutely_root_path function with that file's folder, then walks
 * the folder tree and runs each script it finds. Lookups then go through ScriptFactory.getLuaFunc,
 * which wraps the named global from this state.
 */
package com.quararex.legend.ai;

import com.quararex.legend.ai.lua.JavaLuaFuncWraper;
import com.quararex.legend.ai.lua.LuaFuncWraper;
import com.quararex.legend.ai.util.Util;

import java.io.File;

import org.ixnefen.luajava.LuaState;
import org.ixnefen.luajava.LuaStateFactory;

public class JavaLuaScriptFactory extends ScriptFactory
{
  private static final String GLOBAL_FILE = "global.lua";
  private static final String GLOBAL_FUNCTION_NAME = "set_absolutely_root_path";
  private LuaState luaState;

  static JavaLuaScriptFactory getInstance()
  {
    return SingletonHolder.singleton;
  }

  JavaLuaScriptFactory()
  {
  }

  @Override
  public void init(String path)
  {
    // Set before doLuaGlobal, because that calls getLuaFunc, which throws "script uninitialized"
    // while the flag is false.
    this.initialized = true;

    this.luaState = LuaStateFactory.newLuaState();

    this.luaState.openBase();
    this.luaState.openTable();
    this.luaState.openString();
    this.luaState.openMath();
    File antPath = new File(path);
    doLuaGlobal(new File(path + "/" + "global.lua"));
    loadLuaScriptData(antPath);
  }

  private void doLuaGlobal(File globalFile) {
    try {
      byte[] globalData = Util.getFileData(globalFile);
      // The chunk is compiled from the file bytes and then run with no arguments and no results,
      // so its globals exist before the setup function is looked up.
      this.luaState.LloadBuffer(globalData, "LUA");
      this.luaState.pcall(0, 0, 0);
      LuaFuncWraper globalFunction = getLuaFunc("set_absolutely_root_path");
      globalFunction.call(new Object[] { globalFile.getParentFile().getAbsolutePath() });
    }
    catch (Exception e) {
      e.printStackTrace();
      // On a failure the flag goes back to false, so later getLuaFunc calls fail fast, and the
      // error is rethrown wrapped.
      this.initialized = false;
      throw new IllegalStateException("Failed to run " + GLOBAL_FILE, e);
    }
  }

  @Override
  public LuaFuncWraper createLuaFuncWraper(String funcName) {
    return new JavaLuaFuncWraper(this.luaState.getLuaObject(funcName));
  }

  public void loadLuaScriptData(File antPath)
  {
    // Subfolders are walked depth first. Any name ending in lua or luac, global.lua included, is
    // compiled and run in the same state.
    File[] scriptfiles = antPath.listFiles();
    for (File file : scriptfiles) {
      if (file.isDirectory()) {
        loadLuaScriptData(file);
      }
      if (file.getName().endsWith("lua") || file.getName().endsWith("luac")) {
        this.luaState.LloadBuffer(Util.getFileData(file), "LUA");
        this.luaState.pcall(0, 0, 0);
      }
    }
  }

  private static class SingletonHolder
  {
    /**
     * The holder class is initialised on the first getInstance(), which creates the one instance
     * lazily.
     */
    static JavaLuaScriptFactory singleton = new JavaLuaScriptFactory();
  }
}
