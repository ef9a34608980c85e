package com.lanleno.objModel;

/*********************
 * POJO class for an item count per type
 * 
 *
 */

public class NT_Summary {
	/**
	 * Public fields with no accessors; both are Strings, including the count.
	 */
	public String typevalue="";
	public String itemCount="";
	

	public NT_Summary(String typevalue, String itemCount) {
		this.typevalue = typevalue;
		this.itemCount = itemCount;
	}
	
	
}
