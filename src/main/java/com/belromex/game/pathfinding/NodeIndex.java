/*
 * Maps grid coordinates to PathNode objects; it serves both as the shared per-cell node cache and
 * as a search's set of expanded cells.
 */
package com.belromex.game.pathfinding;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class NodeIndex {
	private Map nodes = new HashMap();

	public NodeIndex() {
	}

	public PathNode getNode(int x, int y) {
		return (PathNode) this.nodes.get(this.key(x, y));
	}

	public void putNode(int x, int y, PathNode node) {
		this.nodes.put(this.key(x, y), node);
	}

	public void clear() {
		this.nodes.clear();
	}

	public Collection values() {

		return this.nodes.values();
	}

	public boolean containsNode(int x, int y) {
		return this.nodes.containsKey(this.key(x, y));
	}

	private Long key(int x, int y) {
		// x fills the high 32 bits and y the low ones: (3, 7) gives 12884901895.
		return (long) x << 32 | (long) y;
	}
}
