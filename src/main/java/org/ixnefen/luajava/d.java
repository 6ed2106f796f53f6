package org.ixnefen.luajava;

import java.util.ArrayList;
import java.util.List;

public final class d {
	private static final List a = new ArrayList();

	private d() {
	}
	
	public static synchronized LuaState a() {
		int index = b();
		LuaState state = new LuaState(index);
		a.add(index, state);
		return state;
	}
	
	// Returns the first free slot in the list
	private static synchronized int b() {
		int i = 0;
		for (i = 0; i < a.size(); i++) {
			if (a.get(i) == null) {
				break;
			}
		}
		return i;
	}

}
