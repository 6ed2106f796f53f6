package org.ixnefen.luajava;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseMathLib;

/**
 * One Lua state, run in Java by luaj: its libraries are opened one by one, chunks are loaded onto
 * a stack and called from there, and globals are handed out as LuaObject objects.
 */
public class LuaState {
	private final int stateId;
	private final Globals globals = new Globals();
	private final LinkedList stack = new LinkedList();

	LuaState(int stateId) {
		this.stateId = stateId;
		LoadState.install(globals);
		LuaC.install(globals);
	}

	public int getStateId() {
		return stateId;
	}

	/** Opens the base library (print, dofile, pcall...) and require. */
	public void openBase() {
		globals.load(new JseBaseLib());
		globals.load(new PackageLib());
	}

	/** Opens the string library. */
	public void openString() {
		globals.load(new StringLib());
	}

	/** Opens the math library. */
	public void openMath() {
		globals.load(new JseMathLib());
	}

	/** Opens the table library. */
	public void openTable() {
		globals.load(new TableLib());
	}

	/**
	 * Compiles a chunk and pushes it; returns 0, or 1 when it does not compile.
	 */
	public int LloadBuffer(byte[] buffer, String name) {
		try {
			stack.addLast(globals.load(new ByteArrayInputStream(buffer), name, "bt", globals));
			return 0;
		} catch (LuaError e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Calls the function pushed last with the nArgs values above it, and pushes nResults results;
	 * returns 0, or 2 when the call raised an error.
	 */
	public int pcall(int nArgs, int nResults, int errFunc) {
		LuaValue[] args = new LuaValue[nArgs];
		for (int i = nArgs - 1; i >= 0; i--) {
			args[i] = (LuaValue) stack.removeLast();
		}
		LuaValue func = (LuaValue) stack.removeLast();
		try {
			org.luaj.vm2.Varargs results = func.invoke(args);
			for (int i = 1; i <= nResults; i++) {
				stack.addLast(results.arg(i));
			}
			return 0;
		} catch (LuaError e) {
			e.printStackTrace();
			return 2;
		}
	}

	/** The global of that name. */
	public LuaObject getLuaObject(String globalName) {
		return new LuaObject(globals.get(globalName));
	}
}
