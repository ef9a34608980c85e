/*
 * Holds one nutrition goal as three strings: an item id, a key and a value, each readable and
 * replaceable through accessors.
 */
package com.lanleno.objModel;

/*********************
 * POJO class for Nutrition goals
 * 
 *
 */

public class NT_GoalBean {
	private String item_ID="";
	private String item_Key="";
	private String item_Value="";
	
	
	/**
	 * The sole constructor overwrites all three empty-string defaults, so a null argument is
	 * stored as null.
	 */
	public NT_GoalBean(String item_ID, String item_Key, String item_Value) {
		this.item_ID = item_ID;
		this.item_Key = item_Key;
		this.item_Value = item_Value;
	}
	public String getItem_Key() {
		return item_Key;
	}
	public void setItem_Key(String item_Key) {
		this.item_Key = item_Key;
	}
	public String getItem_Value() {
		return item_Value;
	}
	public void setItem_Value(String item_Value) {
		this.item_Value = item_Value;
	}
	public String getItem_ID() {
		return item_ID;
	}
	public void setItem_ID(String item_ID) {
		this.item_ID = item_ID;
	}
	

	

}
