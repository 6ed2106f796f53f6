package com.gartaro.engine.pathfinder;

import java.util.LinkedList;

/**
 * List that remembers the PathFinder which created it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class LevelList extends LinkedList {

	private static final long serialVersionUID = 1L;
	final PathFinder owner;

    LevelList(final PathFinder owner) {
        super();
        this.owner = owner;
    }

	/**
	 * Inserts the node before the first element it does not compare greater than, keeping the list sorted.
	 * @param node the node to insert
	 */
	public void insertSorted(PathNode node)
	{
		// Linear scan. A node goes before the first node it does not exceed, so among equal costs
		// the newest comes out first.
		for (int i = 0; i < size(); i++) {
			if (node.compareTo(get(i)) <= 0) {
				add(i, node);
				return;
			}
		}
		addLast(node);
	}
}
