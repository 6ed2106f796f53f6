package com.gartaro.engine.pathfinder;

import java.util.LinkedList;

/**
 * List that remembers the PathFinder which created it.
 */
class LevelList extends LinkedList {

	private static final long serialVersionUID = 1L;
	final PathFinder owner;

    LevelList(final PathFinder owner) {
        super();
        this.owner = owner;
    }
}
