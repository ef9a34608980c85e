package com.api.graph;

/**
 * interface for a custom label formatter
 */
public interface CustomLabelFormatter {
	
	/**
	 * formats a label
	 * 
	 * @param value x or y value to formatString
	 * @param isValueX if formatString the x or y value
	 * @return null to use the default formatter or return a custom value
	 */
	public String formatLabel(double value, boolean isValueX);
	

}
