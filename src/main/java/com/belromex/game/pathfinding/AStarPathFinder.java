/*
 * Finds a route between two grid cells by A* search over the eight neighbours of each cell, on a
 * grid supplied through setGrid. findPath times each call and turns the PathNode chain from
 * searchPath into a list of [row, column] positions. The search state lives in one SearchContext,
 * while PathNode objects are shared per cell by every finder. Two searches running at once would
 * therefore overwrite each other's costs and parents.
 */
package com.belromex.game.pathfinding;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AStarPathFinder {
	private SearchContext searchState = new SearchContext();
	private long maxDuration = 0L;
	/**
	 * Starts at Long.MAX_VALUE so the first timed call always becomes the minimum.
	 */
	private long minDuration = 9223372036854775807L;
	private int runCount = 0;
	private long averageDuration = 0L;
	private long totalDuration = 0L;

	public AStarPathFinder() {
		// Touches PathNode so its node cache is built up front.
		PathNode.getNode(0, 0);
	}

	public void setGrid(byte[][] cells) {
		this.searchState.setGrid(cells);
	}

	private WalkableGrid getGrid() {
		return this.searchState.getGrid();
	}

	public void setPriority(short priority) {
	}

	public void reset() {
	}

	public void loadRow(byte[] row) {
	}

	public void release() {
	}

	/**
	 * start and target are [row, column]. Returns null when no search runs, no route exists or
	 * anything is thrown. Otherwise it returns a new list from start to target inclusive, each
	 * entry being that node's position array.
	 */
	public LinkedList findPath(short[] start, short[] target) {
		long startTime = System.currentTimeMillis();

		LinkedList positions;
		try {
			List path = this.searchPath(start, target);
			if (path == null) {
				return null;
			}

			positions = new LinkedList();

			PathNode node;
			for (Iterator iterator = path.iterator(); iterator.hasNext(); positions.add(node
					.getPosition())) {
				node = (PathNode) iterator.next();
			}
		} catch (Throwable e) {
			com.tencent.android.sdk.a.g.a("AStarPathFinder", "Exception...", e);
			return null;
		} finally {
			// Runs on every exit, so failed searches and null results are counted in the timing
			// too.
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > this.maxDuration) {
				this.maxDuration = elapsed;
			}

			if (elapsed < this.minDuration) {
				this.minDuration = elapsed;
			}

			++this.runCount;
			this.totalDuration += elapsed;
			// Integer division: runs of 3 ms and 4 ms give a total of 7 and an average of 3.
			this.averageDuration = this.totalDuration / (long) this.runCount;
		}

		return positions;
	}

	private boolean isSamePosition(short[] first, short[] second) {
		return first[0] == second[0] && first[1] == second[1];
	}

	private List searchPath(short[] start, short[] target) {
		List path = null;
		WalkableGrid grid = this.searchState.getGrid();
		// Searches only when the target cell holds 1 and differs from the start.
		if (!grid.isBlocked(target[1], target[0]) || this.isSamePosition(start, target)) {
			// Equal start and target also return null rather than a one-cell path.
			return path;
		} else {
			// Must come before fromPosition and computeScores, because the shared per-cell nodes
			// still hold parents and costs from the previous search.
			PathNode.clearCache();
			PathNode startNode = PathNode.fromPosition(start);
			PathNode goalNode = PathNode.fromPosition(target);
			startNode.computeScores(goalNode);
			this.searchState.startSearch(startNode, goalNode);
			int width = this.getGrid().getWidth();
			int height = this.getGrid().getHeight();

			while (!this.searchState.isOpenEmpty()
					&& !this.searchState.isFinished()) {
				// Takes the lowest total cost; equal totals have no fixed order because
				// compareScore never returns 0.
				PathNode current = this.searchState.popOpen();
				if (this.isSameNode(current, goalNode)) {
					this.searchState.finish();
					path = this.buildPath(this.searchState, current);
					break;
				}

				// Marks current as expanded, so hasNode skips it as a neighbour from now on.
				this.searchState.indexNode(current);

				for (int i = 0; i < 9; ++i) {
					// i / 3 - 1 and i % 3 - 1 map 0..8 onto offsets -1..1: i = 0 gives (-1, -1), i
					// = 5 gives (0, +1), and i = 4 is the cell itself, skipped below.
					int x = current.getTileX() + i / 3 - 1;
					int y = current.getTileY() + i % 3 - 1;
					if (x >= 0 && y >= 0 && x < width
							&& y < height
							&& (x != current.getTileX() || y != current
									.getTileY())
							&& !this.searchState.hasNode(x, y)) {
						boolean blocked = this.isDiagonalBlocked(grid, current,
								x, y);
						if (!blocked) {
							PathNode neighbour = PathNode.getNode(x, y);
							this.searchState
									.updateOpen(neighbour, current, goalNode);
						}
					}
				}
			}

			return path;
		}
	}

	// A step is refused onto a cell other than 1, or diagonally past a neighbouring cell other than 1.
	private boolean isDiagonalBlocked(WalkableGrid grid, PathNode from,
			int x, int y) {
		boolean blocked = true;
		// Out-of-range side cells count as open for the diagonal test. Each range check comes
		// first in its ||, so the grid is never indexed out of bounds. Example: from (5, 5) to (4,
		// 6), dx = 1 and dy = -1, so cells (4, 5) and (5, 6) must each hold 1 or lie outside the
		// grid.
		if (!grid.isWalkable(x, y)) {
			int dx = from.getTileX() - x;
			int dy = from.getTileY() - y;
			if (Math.abs(dx) != 1 || Math.abs(dy) != 1
					|| (dx != 1 || dy != -1
							|| (!this.isValidX(from.getTileX() - 1)
									|| !grid.isWalkable(from.getTileX() - 1, from.getTileY()))
							&& (!this.isValidY(from.getTileY() + 1)
									|| !grid.isWalkable(from.getTileX(), from.getTileY() + 1)))
					&& (dx != 1 || dy != 1
							|| (!this.isValidY(from.getTileY() - 1)
									|| !grid.isWalkable(from.getTileX(), from.getTileY() - 1))
							&& (!this.isValidX(from.getTileX() - 1)
									|| !grid.isWalkable(from.getTileX() - 1, from.getTileY())))
					&& (dx != -1 || dy != 1
							|| (!this.isValidX(from.getTileX() + 1)
									|| !grid.isWalkable(from.getTileX() + 1, from.getTileY()))
							&& (!this.isValidY(from.getTileY() - 1)
									|| !grid.isWalkable(from.getTileX(), from.getTileY() - 1)))
					&& (dx != -1 || dy != -1
							|| (!this.isValidX(from.getTileX() + 1)
									|| !grid.isWalkable(from.getTileX() + 1, from.getTileY()))
							&& (!this.isValidY(from.getTileY() + 1)
									|| !grid.isWalkable(from.getTileX(), from.getTileY() + 1)))) {
				blocked = false;
			}
		}

		return blocked;
	}

	private boolean isValidX(int x) {
		return x >= 0 && x < this.getGrid().getWidth();
	}

	private boolean isValidY(int y) {
		return y >= 0 && y < this.getGrid().getHeight();
	}

	/**
	 * Walks parent links back from the goal, inserting at the front so the list runs start to
	 * goal. The list is the context's reused buffer, which findPath copies before the next search
	 * clears it.
	 */
	private List buildPath(SearchContext context, PathNode last) {
		List path = context.getPathBuffer();
		path.clear();

		for (PathNode node = last; node != null; node = node.getParent()) {
			path.add(0, node);
		}

		return path;
	}

	private boolean isSameNode(PathNode first, PathNode second) {
		return first.equals(second);
	}
}
