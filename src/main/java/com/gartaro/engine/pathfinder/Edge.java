/*
 * A weighted link to a target vertex; next chains a vertex's edges.
 */
package com.gartaro.engine.pathfinder;

public class Edge {

	int target;
	int weight;
	public Edge next = null;

	public Edge(int t, int w) {
		this.target = t;
		this.weight = w;
	}
}
