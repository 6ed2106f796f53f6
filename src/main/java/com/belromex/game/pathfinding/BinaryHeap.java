/*
 * Min-heap of objects stored 1-based in an array with slot 0 unused, so the parent of i is i / 2
 * and its children are 2i and 2i + 1. Order comes from comparator when set, otherwise from the
 * elements' compareTo. indexOf and restoreHeap let a caller find an element whose key changed and
 * move it back into place.
 */
package com.belromex.game.pathfinding;

import java.util.Arrays;
import java.util.Comparator;

public final class BinaryHeap {
	int size;
	Comparator comparator;
	Object[] elements;

	public BinaryHeap() {
		this(13);
	}

	public BinaryHeap(int capacity) {
		if (capacity <= 0) {
			throw new IllegalArgumentException("invalid capacity");
		} else {
			// One extra slot for the unused index 0: the default 13 gives an array of 14.
			this.elements = new Object[capacity + 1];
		}
	}

	public void clear() {
		Arrays.fill(this.elements, null);
		this.size = 0;
	}

	/**
	 * Linear scan by equals that returns the 1-based slot, or -1 if absent.
	 */
	public int indexOf(Object element) {
		for (int i = 1; i <= this.size; ++i) {
			if (this.elements[i].equals(element)) {
				return i;
			}
		}

		return -1;
	}

	public Object getAt(int index) {
		return this.elements[index];
	}

	public boolean add(Object element) {
		this.insertGrowing(element);
		return true;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isEmpty() {
		return this.size == 0;
	}

	public boolean isFull() {
		// Full when every slot except 0 is taken.
		return this.elements.length == this.size + 1;
	}

	public void insertGrowing(Object element) {
		if (this.isFull()) {
			this.grow();
		}

		this.appendAndSift(element);
	}

	public Object peek() {
		return this.isEmpty() ? null : this.elements[1];
	}

	public Object poll() {
		Object top = null;
		if (!this.isEmpty()) {
			top = this.peek();
			// Moves the last element to the root and nulls its old slot. With one element the root
			// itself is cleared and no sift is needed.
			this.elements[1] = this.elements[this.size--];
			this.elements[this.size + 1] = null;
			if (this.size != 0) {
				this.percolateDown(1);
			}
		}

		return top;
	}

	/**
	 * Call after the key at index changes. It moves the element up if it is now smaller than its
	 * parent, otherwise down if it is larger than either child; the loop tests 2i, then 2i + 1.
	 */
	public void restoreHeap(int index) {
		Object element = this.getAt(index);
		if (index >> 1 > 0 && this.compare(element, this.getAt(index >> 1)) < 0) {
			this.percolateUp(index);
		} else {
			int child = index << 1;

			for (int i = 0; i < 2; ++i) {
				child += i;
				if (child <= this.size && this.compare(element, this.getAt(child)) > 0) {
					this.percolateDown(index);
					break;
				}
			}
		}

	}

	protected void percolateDown(int index) {
		Object element = this.elements[index];

		while (index * 2 <= this.size) {
			int child = index * 2;
			// child != size means a right child exists, and the smaller of the two children is
			// chosen.
			if (child != this.size
					&& this.compare(this.elements[child + 1],
							this.elements[child]) < 0) {
				++child;
			}

			if (this.compare(this.elements[child], element) >= 0) {
				break;
			}

			this.elements[index] = this.elements[child];
			index = child;
		}

		this.elements[index] = element;
	}

	protected void percolateUp(int index) {
		Object element = this.elements[index];

		// The strict < makes an element stop below an equal parent.
		while (index > 1 && this.compare(element, this.elements[index / 2]) < 0) {
			int parent = index / 2;
			this.elements[index] = this.elements[parent];
			index = parent;
		}

		this.elements[index] = element;
	}

	protected void appendAndSift(Object element) {
		this.elements[++this.size] = element;
		this.percolateUp(this.size);
	}

	private int compare(Object first, Object second) {
		return this.comparator != null ? this.comparator.compare(first, second)
				: ((Comparable) first).compareTo(second);
	}

	protected void grow() {
		// Doubling copies slot 0 too: a length of 14 becomes 28.
		Object[] grown = new Object[this.elements.length * 2];
		System.arraycopy(this.elements, 0, grown, 0, this.elements.length);
		this.elements = grown;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[ ");

		// Prints in array order, which is not sorted order.
		for (int i = 1; i < this.size + 1; ++i) {
			if (i != 1) {
				buffer.append(", ");
			}

			buffer.append(this.elements[i]);
		}

		buffer.append(" ]");
		return buffer.toString();
	}
}
