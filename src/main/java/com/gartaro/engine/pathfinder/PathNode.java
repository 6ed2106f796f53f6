/*
 * Search node at a grid cell. Equality compares only col and row, while ordering is by cost plus
 * heuristic, lowest first, which LevelList.insertSorted relies on. PathFinder sets up the static
 * pool and level lists.
 */
package com.gartaro.engine.pathfinder;

import java.util.LinkedList;

public class PathNode implements Comparable {
	 static int poolCount = 0;
	 static PathNode[] pool = null;
	 static int levelCount = 0;
	 static LinkedList[] levels = null;
		 public short col;
		    public short row;
		    public int cost;
		    public int heuristic;
	
	    @Override
	    public boolean equals(final Object other) {
	        return this.col == ((PathNode)other).col && this.row == ((PathNode)other).row;
	    }
	    
	
	    
	    @Override
	    public int compareTo(final Object other) {
	        final int m = this.cost + this.heuristic;
	        final int n = ((PathNode)other).cost + ((PathNode)other).heuristic;
	        return (m < n) ? -1 : ((m == n) ? 0 : 1);
	    }
	  
}
