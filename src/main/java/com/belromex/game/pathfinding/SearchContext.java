/*
 * Holds one finder's search state: the open heap, a set of expanded cells, the grid, a reused path
 * list and a finished flag. startSearch clears all of these and seeds the open set with the start
 * node, so it must run before popOpen, indexNode and updateOpen.
 */
package com.belromex.game.pathfinding;

import java.util.ArrayList;
import java.util.List;

class SearchContext {
	private boolean finished = false;
	private OpenSet openSet = new HeapOpenSet();
	private NodeIndex nodeIndex = new NodeIndex();
	private PathNode startNode = null;
	private PathNode goalNode = null;
	private WalkableGrid grid = new WalkableGrid();
	private List pathBuffer = new ArrayList();

	public SearchContext() {
	}

	public void setGrid(byte[][] cells) {

		this.grid.setCells(cells);
	}

	public WalkableGrid getGrid() {
		return this.grid;
	}

	public void startSearch(PathNode start, PathNode goal) {
		this.startNode = start;
		this.goalNode = goal;
		this.finished = false;
		this.openSet.clear();
		this.nodeIndex.clear();
		this.pathBuffer.clear();
		// The start is pushed as it is, so its costs must already be set, as computeScores does in
		// searchPath.
		this.openSet.push(start);
	}

	public List getPathBuffer() {
		return this.pathBuffer;
	}

	public PathNode popOpen() {
		return this.openSet.pop();
	}

	/**
	 * True once the cell has been expanded in the current search.
	 */
	public boolean hasNode(int x, int y) {
		return this.nodeIndex.containsNode(x, y);
	}

	public boolean isOpenEmpty() {
		return this.openSet.size() == 0;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public void finish() {

		this.finished = true;
	}

	public void indexNode(PathNode node) {
		this.nodeIndex.putNode(node.getTileX(), node.getTileY(), node);
	}

	public void updateOpen(PathNode node, PathNode from, PathNode goal) {
		this.openSet.updateNode(node, from, goal);
	}
}
