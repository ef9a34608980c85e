/*
 * Carries one set of nutrition totals for an item and date, with calories, fat, carbs, water,
 * protein and sugar all held as strings. Values are stored exactly as passed; no total is computed
 * or parsed here, so any arithmetic happens in the caller.
 */
package com.lanleno.objModel;

/*********************
 * POJO class for Nutrition Totals
 *
 */

public class NT_TotalCalcBean {

	/**
	 * These initial values are the key names themselves, but the only constructor assigns every
	 * field, so they never appear on a constructed object.
	 */
	private String  KEY_itemID="itemID";
	private String  KEY_totalCal="totalCal";
	private String  KEY_totalFat="totalFat";
	private String  KEY_totalcabs="totalcabs";
	private String  KEY_totalWater="totalWater";
	private String  KEY_totalProtein="totalProtein";
	private String  KEY_date="date";
	private String KEY_totalSuger="totalSuger";
	

	/**
	 * Argument order is item id, calories, fat, carbs, water, protein, date, sugar. Date comes
	 * seventh, before sugar, and because all eight are String, a misordered call compiles
	 * silently.
	 */
	public NT_TotalCalcBean(String kEY_itemID, String kEY_totalCal,
			String kEY_totalFat, String kEY_totalcabs, String kEY_totalWater,
			String kEY_totalProtein, String kEY_date, String kEY_totalSuger) {
		KEY_itemID = kEY_itemID;
		KEY_totalCal = kEY_totalCal;
		KEY_totalFat = kEY_totalFat;
		KEY_totalcabs = kEY_totalcabs;
		KEY_totalWater = kEY_totalWater;
		KEY_totalProtein = kEY_totalProtein;
		KEY_date = kEY_date;
		KEY_totalSuger = kEY_totalSuger;
	}

	public String getKEY_itemID() {
		return KEY_itemID;
	}

	public void setKEY_itemID(String kEY_itemID) {
		KEY_itemID = kEY_itemID;
	}

	public String getKEY_totalCal() {
		return KEY_totalCal;
	}

	public void setKEY_totalCal(String kEY_totalCal) {
		KEY_totalCal = kEY_totalCal;
	}

	public String getKEY_totalFat() {
		return KEY_totalFat;
	}

	public void setKEY_totalFat(String kEY_totalFat) {
		KEY_totalFat = kEY_totalFat;
	}

	public String getKEY_totalcabs() {
		return KEY_totalcabs;
	}

	public void setKEY_totalcabs(String kEY_totalcabs) {
		KEY_totalcabs = kEY_totalcabs;
	}

	public String getKEY_totalWater() {
		return KEY_totalWater;
	}

	public void setKEY_totalWater(String kEY_totalWater) {
		KEY_totalWater = kEY_totalWater;
	}

	public String getKEY_totalProtein() {
		return KEY_totalProtein;
	}

	public void setKEY_totalProtein(String kEY_totalProtein) {
		KEY_totalProtein = kEY_totalProtein;
	}

	public String getKEY_date() {
		return KEY_date;
	}

	public void setKEY_date(String kEY_date) {
		KEY_date = kEY_date;
	}

	public String getKEY_totalSuger() {
		return KEY_totalSuger;
	}

	public void setKEY_totalSuger(String kEY_totalSuger) {
		KEY_totalSuger = kEY_totalSuger;
	}

	

	

	


}
