/*
 * Loads every Lua script under one folder into a single LuaJ global table and serves functions
 * from it by name. init() builds the standard globals, runs global.lua with dofile and calls its
 * set_absolutely_root_path function with that file's folder. It then walks the folder tree,
 * sending any other global.lua through the same setup and running each lua or luac file with
 * dofile. Functions are fetched later through ScriptFactory.getLuaFunc, which caches the LuaJ
 * wrappers made here.
 */
package com.quararex.legend.ai;

import com.quararex.legend.ai.lua.LuaFuncWraper;
import com.quararex.legend.ai.lua.LuaJFuncWraper;

import java.io.File;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaJScriptFactoryImpl extends ScriptFactory
{
  private static final String GLOBAL_FILE = "global.lua";
  private static final String GLOBAL_FUNCTION_NAME = "set_absolutely_root_path";
  private LuaValue luaGlobal;

  static LuaJScriptFactoryImpl getInstance()
  {
    return SingletonHolder.singleton;
  }

  LuaJScriptFactoryImpl()
  {
  }

  @Override
  public void init(String path)
  {
    // Set first because doLuaGlobal calls getLuaFunc, which throws while the flag is false.
    this.initialized = true;
    // The standard globals already hold every library the scripts use.
    this.luaGlobal = JsePlatform.standardGlobals();

    File antPath = new File(path);
    doLuaGlobal(new File(path + "/" + "global.lua"));
    loadLuaScriptData(antPath);
  }

  @Override
  public LuaFuncWraper createLuaFuncWraper(String funcName)
  {
    // Reads the global of that name from the shared table, and getLuaFunc then rejects it unless
    // the wrapper reports a function.
    LuaValue func = this.luaGlobal.get(funcName);
    return new LuaJFuncWraper(func);
  }

  private void doLuaGlobal(File globalFile) {
    // A failure here is not caught and aborts init, as does a failing setup call below.
    this.luaGlobal.get("dofile").call((LuaValue) LuaValue.valueOf(globalFile.getAbsolutePath()));
    LuaFuncWraper globalFunction = getLuaFunc("set_absolutely_root_path");
    try {
      // The setup function gets the absolute path of the folder holding this global.lua.
      globalFunction.call(new Object[] { globalFile.getParentFile().getAbsolutePath() });
    }
    catch (Exception e) {
      e.printStackTrace();
      // Resets the flag so that later getLuaFunc calls fail, then rethrows the error wrapped.
      this.initialized = false;
      throw new IllegalStateException("Failed to run " + GLOBAL_FILE, e);
    }
  }

  private void loadLuaScriptData(File antPath) {
    File[] scriptfiles = antPath.listFiles();
    for (File file : scriptfiles) {
      if (file.isDirectory()) {
        loadLuaScriptData(file);
      }
      // Any global.lua met in the walk goes through doLuaGlobal with its own folder, so the root
      // one runs a second time. Other names ending in lua or luac run through the script's own
      // dofile.
      if (file.getName().equals("global.lua"))
        doLuaGlobal(file);
      else if (file.getName().endsWith("lua") || file.getName().endsWith("luac"))
        this.luaGlobal.get("dofile").call((LuaValue) LuaValue.valueOf(file.getAbsolutePath()));
    }
  }

  private static class SingletonHolder
  {
    /**
     * Lazily created on the first getInstance() through class initialisation.
     */
    static LuaJScriptFactoryImpl singleton = new LuaJScriptFactoryImpl();
  }
}
