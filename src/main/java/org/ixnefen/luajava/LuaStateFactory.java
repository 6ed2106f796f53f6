/*
 * Creates each LuaState with an index and keeps it in one static list; the index is that of the
 * first null entry, or the list's size when no entry is null.
 */
package org.ixnefen.luajava;

import java.util.ArrayList;
import java.util.List;

public final class LuaStateFactory {
	private static final List states = new ArrayList();

	private LuaStateFactory() {
	}
	
	public static synchronized LuaState newLuaState() {
		int index = getNextStateIndex();
		LuaState state = new LuaState(index);
		states.add(index, state);
		return state;
	}
	
	// Returns the first free slot in the list
	private static synchronized int getNextStateIndex() {
		int i = 0;
		for (i = 0; i < states.size(); i++) {
			if (states.get(i) == null) {
				break;
			}
		}
		return i;
	}

}
