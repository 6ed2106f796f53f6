package com.quararex.legend.ai;

import com.quararex.legend.ai.lua.LuaFuncWraper;
import com.quararex.legend.ai.lua.LuaJFuncWraper;

import java.io.File;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.b.a.ab;
import org.luaj.vm2.b.a.ae;
import org.luaj.vm2.b.a.af;
import org.luaj.vm2.b.a.y;
import org.luaj.vm2.b.s;

/**
 * Script factory backed by LuaJ. Every script is run through the Lua dofile global.
 */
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
    // Set first, because doLuaGlobal calls getLuaFunc, which throws while uninitialized.
    this.initialized = true;
    this.luaGlobal = af.a();
    this.luaGlobal.z(new y());
    this.luaGlobal.z(new s());
    this.luaGlobal.z(new ab());
    this.luaGlobal.z(new ae());

    File antPath = new File(path);
    doLuaGlobal(new File(path + "/" + "global.lua"));
    loadLuaScriptData(antPath);
  }

  @Override
  public LuaFuncWraper createLuaFuncWraper(String funcName)
  {
    LuaValue func = this.luaGlobal.j(funcName);
    return new LuaJFuncWraper(func);
  }

  private void doLuaGlobal(File globalFile) {
    // A failure here is not caught and aborts init. Only the setup call below is guarded.
    this.luaGlobal.j("dofile").a((LuaValue) LuaValue.c(globalFile.getAbsolutePath()));
    LuaFuncWraper globalFunction = getLuaFunc("set_absolutely_root_path");
    try {
      globalFunction.call(new Object[] { globalFile.getParentFile().getAbsolutePath() });
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void loadLuaScriptData(File antPath) {
    File[] scriptfiles = antPath.listFiles();
    for (File file : scriptfiles) {
      if (file.isDirectory()) {
        loadLuaScriptData(file);
      }
      // Any global.lua in the tree, including the root one already run by init, is run again. Its
      // setup function then receives that file's directory.
      if (file.getName().equals("global.lua"))
        doLuaGlobal(file);
      else if (file.getName().endsWith("lua") || file.getName().endsWith("luac"))
        this.luaGlobal.j("dofile").a((LuaValue) LuaValue.c(file.getAbsolutePath()));
    }
  }

  private static class SingletonHolder
  {
    static LuaJScriptFactoryImpl singleton = new LuaJScriptFactoryImpl();
  }
}
