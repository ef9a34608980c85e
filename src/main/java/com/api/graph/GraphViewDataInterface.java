package com.api.graph;

/**
 * Interface for a GraphView Data-value
 */
public interface GraphViewDataInterface {
	
	/**
	 * @return the x-value
	 */
	double getX();
	
	/**
	 * @return the y-value
	 */
	double getY();

}
