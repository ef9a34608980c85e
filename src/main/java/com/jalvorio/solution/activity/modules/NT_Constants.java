/*
 * Holds public static fields: a few mutable strings and int counters that start empty or at zero,
 * and fixed warning and success message texts for logged entries.
 */
package com.jalvorio.solution.activity.modules;

public class NT_Constants 
{
	public static String ADD_ENTRY_MODULE_TITLE="";
	public static String Graph_Current_Type="";
	public static int Graph_Current_Data_Counter = 0;
	public static final String WARN_EMPTY_VALUES = "Empty values not allowed";
	public static final String MSG_DATA_ADDED_SUCCESSFULLY = "Meal has been logged successfully.";
	public static final String MSG_WATER_DATA_ADDED_SUCCESSFULLY = "Water has been logged successfully.";

	protected static String SCANNED_RESULT="";
	
	public static int S_F_F_currentDateCounter = 0;

}
