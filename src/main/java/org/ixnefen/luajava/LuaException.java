package org.ixnefen.luajava;

/**
 * Raised when a Lua chunk or call fails.
 */
public class LuaException extends Exception {
	private static final long serialVersionUID = 1L;

	public LuaException(String message) {
		super(message);
	}
}
