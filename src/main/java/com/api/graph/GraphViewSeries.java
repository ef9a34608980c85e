package com.api.graph;

/**
 * One row of values a GraphView draws. It keeps the array it is given, so later changes to the
 * array's points show on the next draw.
 */
public class GraphViewSeries {
	final GraphViewDataInterface[] values;

	public GraphViewSeries(GraphViewDataInterface[] values) {
		// Stored as is, not copied, so points set through setY show when the view next draws.
		this.values = values;
	}
}
