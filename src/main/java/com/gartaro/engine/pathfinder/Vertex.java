/*
 * Holds the head of a vertex's outgoing edge list.
 */
package com.gartaro.engine.pathfinder;

public class Vertex {
	
	Edge edges = null;

	public Vertex(Edge e)
	{
		this.edges = e;
	}
}
