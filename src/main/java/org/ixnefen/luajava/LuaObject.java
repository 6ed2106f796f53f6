package org.ixnefen.luajava;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

/**
 * A Lua value held for Java: a function can be called with Java arguments.
 */
public class LuaObject {
	private final LuaValue value;

	LuaObject(LuaValue value) {
		this.value = value;
	}

	/**
	 * Calls the function and returns its first result as a Java object: a Boolean, a Double, a
	 * String, the Java object behind a userdata, or null for nil.
	 */
	public Object call(Object[] args) throws LuaException {
		LuaValue[] luaArgs = new LuaValue[args.length];
		for (int i = 0; i < args.length; i++) {
			luaArgs[i] = CoerceJavaToLua.coerce(args[i]);
		}
		Varargs results;
		try {
			results = value.invoke(luaArgs);
		} catch (LuaError e) {
			throw new LuaException(e.getMessage());
		}
		LuaValue re = results.arg1();
		if (re.isnil()) {
			return null;
		} else if (re.isboolean()) {
			return Boolean.valueOf(re.toboolean());
		} else if (re.type() == LuaValue.TNUMBER) {
			return Double.valueOf(re.todouble());
		} else if (re.isstring()) {
			return re.tojstring();
		}
		return re.touserdata();
	}

	/** True for a function. */
	public boolean isFunction() {
		return value.isfunction();
	}
}
