package com.api.graph;

/**
 * interface profiding a method for value dependent color 
 */
public interface ValueDependentColor {
	
	/**
	 * get the color for the value represented by the data object
	 * 
	 * @param data the data object to get the color for
	 * @return the color representing the data object
	 */
	int get(GraphViewDataInterface data);

}
