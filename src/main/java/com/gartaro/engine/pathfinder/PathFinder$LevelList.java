package com.gartaro.engine.pathfinder;

import java.util.LinkedList;

@SuppressWarnings({"unchecked", "rawtypes"})
class PathFinder$LevelList extends LinkedList {

	private static final long serialVersionUID = 1L;

	final PathFinder owner;

	PathFinder$LevelList(PathFinder finder)
	{
		super();
		this.owner = finder;
	}

	/**
	 * Inserts the node before the first element it does not compare greater than, keeping the list sorted.
	 * @param node the node to insert
	 */
	public void insertSorted(Node node)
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
