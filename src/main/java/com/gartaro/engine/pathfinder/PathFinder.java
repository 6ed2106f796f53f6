/*
 * Allocates the static node pool and level lists shared through PathNode. reset empties only the
 * lists used so far and rewinds the counters, so pooled nodes are reused. Constructing another
 * PathFinder replaces these arrays for every instance.
 */
package com.gartaro.engine.pathfinder;

import java.util.LinkedList;

public class PathFinder {
	/**
	 * Eight neighbour offsets, each a 45-degree turn from the one before.
	 */
	public static final byte[][] DIRECTIONS = new byte[][] { new byte[] { 0, -1 }, new byte[] { -1, -1 },
		new byte[] { -1, 0 }, new byte[] { -1, 1 }, new byte[] { 0, 1 }, new byte[] { 1, 1 }, new byte[] { 1, 0 },
		new byte[] { 1, -1 } };

	private LevelList levels;	
	private LinkedList queue;
	
	private short startLevel = 128;
	private int freeCount = 0;
    private int usedCount = 0;
	public PathFinder() {
		PathNode.levels = new LinkedList[512];
		PathNode.levelCount = 0;
		for (int i = 0; i < 512; ++i) {
			PathNode.levels[i] = new LinkedList();
		}
		PathNode.pool = new PathNode[4096];
		PathNode.poolCount = 0;
		for (int i = 0; i < 4096; ++i) {
			PathNode.pool[i] = new PathNode();
		}
		this.reset();
	}
	public void reset() {
		this.levels = new LevelList(this);
		this.queue = new LinkedList();

		for (int i = 0; i < PathNode.levelCount; ++i) {
			PathNode.levels[i].clear();
		}
		PathNode.levelCount = 0;
		PathNode.poolCount = 0;
	}
}
