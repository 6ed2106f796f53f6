/*
 * Shared registry mapping the canRevive flag to a ReviveAI; false maps to EmptyReviveAI, created
 * once when getInstance first loads the holder class.
 */
package com.quararex.legend.ai.revive;

import java.util.HashMap;
import java.util.Map;

public class ReviveAIFactory {
	ReviveAIFactory() {
		ais.put(false, new EmptyReviveAI());
	}

	public static ReviveAIFactory getInstance() {
		return SingletonHolder.singleton;
	}

	public ReviveAI getReviveAI(boolean canRevive) {
		return (ReviveAI) ais.get(canRevive);
	}

	private Map ais = new HashMap();

	static class SingletonHolder {

		static ReviveAIFactory singleton = new ReviveAIFactory();
	}
}
