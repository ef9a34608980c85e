/*
 * Holds water-related values for one item and date: an item id, twelve indexed string slots w0
 * through w11, and a date string. Every slot has its own getter and setter, with no array or loop,
 * so code that walks the slots must call the twelve accessors by name. Values are kept exactly as
 * given, without parsing or totals.
 */
package com.lanleno.objModel;

/******************************
 * POJO class for water related info
 * 
 *
 */

public class NT_WaterBean {
	/**
	 * The sole constructor replaces these empty-string defaults by assigning every field, so an
	 * instance shows them only if the caller passes empty strings.
	 */
	private String KEY_itemID= ""  ;
	private String KEY_w0= ""  ;
	private String KEY_w1= ""  ;
	private String KEY_w2= ""  ;
	private String KEY_w3= ""  ;
	private String KEY_w4 ="" ;
	private String KEY_w5 = "" ;
	private String KEY_w6 = "" ;
	private String KEY_w7 = "" ;
	private String KEY_w8 = "" ;
	private String KEY_w9 = "" ;
	private String KEY_w10 = "" ;
	private String KEY_w11 ="" ;
	private String KEY_date ="" ;
	


	/**
	 * Takes fourteen Strings: item id first, w0 to w11 in index order, then date last. For
	 * example, the fifth argument becomes KEY_w3. A missing or extra slot value fails to compile,
	 * but a shifted one moves each later value into the wrong field.
	 */
	public NT_WaterBean(String KEY_itemID, String  KEY_w0,
			String  KEY_w1, String  KEY_w2, String  KEY_w3,
			String  KEY_w4, String  KEY_w5, String  KEY_w6,
			String  KEY_w7, String  KEY_w8, String  KEY_w9,
			String  KEY_w10, String  KEY_w11, String  KEY_date) {
		// Parameters share the field names here, so this. is required. Without it, each assignment
		// would write the parameter to itself and leave the field at its empty default.
		this.KEY_itemID = KEY_itemID;
		this.KEY_w0 = KEY_w0;
		this.KEY_w1 = KEY_w1;
		this.KEY_w2 = KEY_w2;
		this.KEY_w3 = KEY_w3;
		this.KEY_w4 = KEY_w4;
		this.KEY_w5 = KEY_w5;
		this.KEY_w6 = KEY_w6;
		this.KEY_w7 = KEY_w7;
		this.KEY_w8 = KEY_w8;
		this.KEY_w9 = KEY_w9;
		this.KEY_w10 = KEY_w10;
		this.KEY_w11 = KEY_w11;
		this.KEY_date = KEY_date;
	}


	public String getKEY_itemID() {
		return KEY_itemID;
	}


	public void setKEY_itemID(String kEY_itemID) {
		KEY_itemID = kEY_itemID;
	}


	public String getKEY_w0() {
		return KEY_w0;
	}


	public void setKEY_w0(String kEY_w0) {
		KEY_w0 = kEY_w0;
	}


	public String getKEY_w1() {
		return KEY_w1;
	}


	public void setKEY_w1(String kEY_w1) {
		KEY_w1 = kEY_w1;
	}


	public String getKEY_w2() {
		return KEY_w2;
	}


	public void setKEY_w2(String kEY_w2) {
		KEY_w2 = kEY_w2;
	}


	public String getKEY_w3() {
		return KEY_w3;
	}


	public void setKEY_w3(String kEY_w3) {
		KEY_w3 = kEY_w3;
	}


	public String getKEY_w4() {
		return KEY_w4;
	}


	public void setKEY_w4(String kEY_w4) {
		KEY_w4 = kEY_w4;
	}


	public String getKEY_w5() {
		return KEY_w5;
	}


	public void setKEY_w5(String kEY_w5) {
		KEY_w5 = kEY_w5;
	}


	public String getKEY_w6() {
		return KEY_w6;
	}


	public void setKEY_w6(String kEY_w6) {
		KEY_w6 = kEY_w6;
	}


	public String getKEY_w7() {
		return KEY_w7;
	}


	public void setKEY_w7(String kEY_w7) {
		KEY_w7 = kEY_w7;
	}


	public String getKEY_w8() {
		return KEY_w8;
	}


	public void setKEY_w8(String kEY_w8) {
		KEY_w8 = kEY_w8;
	}


	public String getKEY_w9() {
		return KEY_w9;
	}


	public void setKEY_w9(String kEY_w9) {
		KEY_w9 = kEY_w9;
	}


	public String getKEY_w10() {
		return KEY_w10;
	}


	public void setKEY_w10(String kEY_w10) {
		KEY_w10 = kEY_w10;
	}


	public String getKEY_w11() {
		return KEY_w11;
	}


	public void setKEY_w11(String kEY_w11) {
		KEY_w11 = kEY_w11;
	}


	public String getKEY_date() {
		return KEY_date;
	}


	public void setKEY_date(String kEY_date) {
		KEY_date = kEY_date;
	}


	

	

	
	

}
