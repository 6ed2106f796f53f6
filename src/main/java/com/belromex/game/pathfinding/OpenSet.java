/*
 * Operations the search needs from its list of nodes waiting to be expanded.
 */
package com.belromex.game.pathfinding;

public interface OpenSet {
	public void push(PathNode node);

	public PathNode pop();

	public void updateNode(PathNode node, PathNode from, PathNode goal);

	public int size();

	public void clear();
}
