/*
 * Singleton that picks a script backend by name and initialises it with a script folder.
 * getScriptFactory() returns null until init() has succeeded.
 */
package com.quararex.legend.ai;

public class ScriptHolder
{
  public static final String LUA_J_IMPL = "LUAJ";
  public static final String JAVA_LUA_IMPL = "JAVALUA";
  private ScriptFactory scriptFactory;

  public static ScriptHolder getInstance()
  {
    return SingletonHolder.singleton;
  }

  ScriptHolder()
  {
  }

  /**
   * impl must be non-null, and the match is exact and case-sensitive: "LUAJ" selects LuaJ,
   * "JAVALUA" selects luajava, and anything else throws before any script is loaded.
   */
  public void init(String impl, String path) {
    if (impl.equals("LUAJ")) {
      this.scriptFactory = LuaJScriptFactoryImpl.getInstance();
    }
    else if (impl.equals("JAVALUA")) {
      this.scriptFactory = JavaLuaScriptFactory.getInstance();
    }
    else {
      throw new RuntimeException("Unsupported script impl.");
    }

    this.scriptFactory.init(path);
  }

  public ScriptFactory getScriptFactory() {
    return this.scriptFactory;
  }

  private static class SingletonHolder
  {
    static ScriptHolder singleton = new ScriptHolder();
  }
}
