/*
 * Holds one searched item as four strings: id, name, date and repeat count, each with a getter and
 * setter and no conversion or checking.
 */
package com.lanleno.objModel;

/*********************
 * POJO class for searched items
 * 
 *
 */

public class NT_SearchBean {
	private String item_id ="";
	private String item_name ="";
	private String nf_date ="";
	/**
	 * Kept as text, so callers must parse it to count or compare numerically. The empty default is
	 * replaced by the constructor, which is the only way to create an instance.
	 */
	private String repeatCount ="";
	


	public NT_SearchBean(String item_id, String item_name, String nf_date,
			String repeatCount) {
		this.item_id = item_id;
		this.item_name = item_name;
		this.nf_date = nf_date;
		this.repeatCount = repeatCount;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getNf_date() {
		return nf_date;
	}

	public void setNf_date(String nf_date) {
		this.nf_date = nf_date;
	}

	public String getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(String repeatCount) {
		this.repeatCount = repeatCount;
	}

	

	

}
