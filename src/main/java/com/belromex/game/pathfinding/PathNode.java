/*
 * One grid cell in the path search, holding its travel cost from the start, its estimate to the
 * goal, their sum and a parent link. Nodes are cached one per cell, prebuilt for 100 by 100 cells
 * and created on demand beyond that. Every search reuses the same objects, so clearCache must
 * reset them before each search.
 */
package com.belromex.game.pathfinding;

import java.util.Iterator;

public class PathNode implements Comparable {
	/**
	 * Must stay above the static block below, which fills it during class initialisation.
	 */
	private static NodeIndex nodeIndex = new NodeIndex();
	static {
		for (int i = 0; i < 100; ++i) {
			for (int j = 0; j < 100; ++j) {
				PathNode.nodeIndex.putNode(i, j, PathNode.createNode(i, j));
			}
		}
	}

	public static PathNode getNode(int x, int y) {
		PathNode node = PathNode.nodeIndex.getNode(x, y);
		if (node == null) {
			node = new PathNode(x, y);
			PathNode.nodeIndex.putNode(x, y, node);
		}

		return node;
	}

	/**
	 * Resets every cached node, not only those the last search touched.
	 */
	public static void clearCache() {
		Iterator iterator = nodeIndex.values().iterator();

		while (iterator.hasNext()) {
			PathNode node = (PathNode) iterator.next();
			node.reset();
		}

	}

	/**
	 * Positions are [row, column], so position[1] becomes x.
	 */
	public static PathNode fromPosition(short[] position) {
		return getNode(position[1], position[0]);
	}

	public static PathNode createNode(int x, int y) {
		return new PathNode(x, y);
	}

	// Step costs for the 3x3 neighbourhood: 10 straight, 14 diagonal.
	private static final int[][] costTable;

	static {
		costTable = new int[][] { { 14, 10, 14 }, { 10, 10, 10 },
				{ 14, 10, 14 } };
	}

	private short tileX;
	private short tileY;
	private short[] posBuffer = new short[2];
	private int travelCost = 0;
	private int heuristicCost = 0;
	private int totalCost = 0;
	private PathNode parent = null;

	private PathNode(int tileX, int tileY) {
		this.tileX = (short) tileX;
		this.tileY = (short) tileY;
	}

	public void reset() {
		this.totalCost = 0;
		this.heuristicCost = 0;
		this.travelCost = 0;
		this.parent = null;
	}

	/**
	 * Returns the same array on every call, filled as [tileY, tileX].
	 */
	public short[] getPosition() {
		this.posBuffer[0] = this.tileY;
		this.posBuffer[1] = this.tileX;
		return this.posBuffer;
	}

	public int getTileX() {
		return this.tileX;
	}

	public int getTileY() {
		return this.tileY;
	}

	public PathNode getParent() {
		return this.parent;
	}

	public void computeScores(PathNode goal) {
		this.travelCost = 0;
		this.heuristicCost = this.distanceCost(this, goal);
		this.totalCost = this.travelCost + this.heuristicCost;
	}

	/**
	 * Straight-step cost times the Manhattan distance: (2, 3) to (5, 7) gives (3 + 4) * 10 = 70.
	 */
	public int distanceCost(PathNode from, PathNode to) {
		return (Math.abs(from.getTileX() - to.getTileX()) + Math.abs(from
				.getTileY() - to.getTileY())) * costTable[1][1];
	}

	public int compareScore(PathNode other) {
		// Never returns 0; on equal totals this node ranks as the larger one.
		return this.totalCost < other.totalCost ? -1 : 1;
	}

	@Override
	public boolean equals(Object obj) {
		boolean same = false;
		if (obj != null && obj instanceof PathNode) {
			PathNode other = (PathNode) obj;
			if (other.getTileX() == this.getTileX()
					&& other.getTileY() == this.getTileY()) {
				same = true;
			}
		}

		return same;
	}

	@Override
	public String toString() {
		return this.getTileX() + "," + this.getTileY();
	}

	@Override
	public int compareTo(Object obj) {
		return this.compareScore((PathNode) obj);
	}

	/**
	 * Sets all three costs and the parent in one step and returns the new total.
	 */
	public int relaxFrom(PathNode from, PathNode goal) {
		this.travelCost = this.movementCost(from);
		this.heuristicCost = this.distanceCost(this, goal);
		this.totalCost = this.travelCost + this.heuristicCost;
		this.parent = from;
		return this.totalCost;
	}

	public int movementCost(PathNode from) {
		int dx = this.getTileX() - from.getTileX();
		int dy = this.getTileY() - from.getTileY();
		// from must be a neighbour, since dx and dy index the 3x3 table. This at (4, 6) from (5,
		// 5) reads costTable[0][2] = 14, plus from's travel cost.
		return costTable[dx + 1][dy + 1] + from.travelCost;
	}

	public int getTravelCost() {
		return this.travelCost;
	}

	public int getTotalCost() {
		return this.totalCost;
	}
}
