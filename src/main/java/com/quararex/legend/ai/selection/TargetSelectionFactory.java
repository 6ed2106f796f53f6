/*
 * Singleton registry mapping each TargetSelectionMode to one shared TargetSelection. The holder
 * class builds it on the first getInstance call, and lookups fall back to the empty selection.
 */
package com.quararex.legend.ai.selection;

import com.quararex.legend.ai.constants.TargetSelectionMode;

import java.util.HashMap;
import java.util.Map;

public class TargetSelectionFactory {
	TargetSelectionFactory() {
		targetSelections.put(TargetSelectionMode.initiative_select_monster, new InitiativeSelectMonster());
		targetSelections.put(TargetSelectionMode.initiative_select_player, new InitiativeSelectPlayer());
		targetSelections.put(TargetSelectionMode.initiative_select_villain, new InitiativeSelectVillain());
		targetSelections.put(TargetSelectionMode.passive_select, new PassiveSelect());
		targetSelections.put(TargetSelectionMode.initiative_select_monster_villain_andpassive, new IntegrateSelection());
		targetSelections.put(TargetSelectionMode.non, new EmptyTargetSelection());
	}

	public static TargetSelectionFactory getInstance() {
		return SingletonHolder.singleton;
	}

	public TargetSelection getTargetSelection(TargetSelectionMode mode) {
		TargetSelection ts = (TargetSelection) targetSelections.get(mode);
		// An unregistered or null mode gets the non entry, EmptyTargetSelection, so callers never
		// receive null from this factory.
		if (ts == null)
			ts = (TargetSelection) targetSelections.get(TargetSelectionMode.non);
		return ts;
	}

	/**
	 * Raw map filled only in the constructor; its instances are shared by every caller.
	 */
	private Map targetSelections = new HashMap();

	static class SingletonHolder {
		static TargetSelectionFactory singleton = new TargetSelectionFactory();
	}
}
