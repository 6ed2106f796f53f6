/*
 * Open list of the path search, kept as a binary heap ordered by each node's total cost.
 */
package com.belromex.game.pathfinding;

public class HeapOpenSet implements OpenSet {
	private BinaryHeap heap = new BinaryHeap(128);

	public HeapOpenSet() {
	}

	@Override
	public void push(PathNode node) {
		this.heap.add(node);
	}

	@Override
	public PathNode pop() {
		return (PathNode) this.heap.poll();
	}

	@Override
	public void updateNode(PathNode node, PathNode from, PathNode goal) {
		int index = this.heap.indexOf(node);
		// A node not yet queued takes its costs and parent from from before it is pushed.
		if (index < 0) {
			node.relaxFrom(from, goal);
			this.push(node);
		} else {
			PathNode queued = (PathNode) this.heap.getAt(index);
			int newCost = queued.movementCost(from);
			// A queued node changes only when the route through from is cheaper. A queued travel
			// cost of 28 against a new 20 relaxes it and sifts it up, while 28 against 28 leaves
			// it as is.
			if (newCost >= queued.getTravelCost()) {
				return;
			}

			int oldTotal = queued.getTotalCost();
			int newTotal = queued.relaxFrom(from, goal);
			if (oldTotal != newTotal) {
				this.heap.restoreHeap(index);
			}
		}

	}

	@Override
	public int size() {

		return this.heap.getSize();
	}

	@Override
	public void clear() {

		this.heap.clear();
	}
}
