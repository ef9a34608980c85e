/*
 * Holds one meal record: an int id plus eight string fields for name, content, picture, owning
 * user, month, date-time, sort date-time and share picture. Every field is public and also has a
 * getter and setter, so callers can read or write it either way with the same effect. No method
 * checks or converts a value.
 */
package com.lanleno.objModel;

public class FoodListBean {
	/**
	 * Leaves mealId at 0 and every string field null, for callers that fill the record through
	 * setters or direct field writes.
	 */
	public FoodListBean() {

	}

	public FoodListBean(int mealId, String mealName, String mealContent,
			String mealPic, String mealUserId, String mealMonth,
			String mealDateTime, String mealSortDateTime, String mealSharePic) {
		super();
		this.mealId = mealId;
		this.mealName = mealName;
		this.mealContent = mealContent;
		this.mealPic = mealPic;
		this.mealUserId = mealUserId;
		this.mealMonth = mealMonth;
		this.mealDateTime = mealDateTime;
		this.mealSortDateTime = mealSortDateTime;
		this.mealSharePic = mealSharePic;
	}

	/**
	 * Same as the full constructor but without mealId, which stays 0 until set. The eight strings
	 * follow the same order, and because all are String, swapping two arguments still compiles.
	 */
	public FoodListBean(String mealName, String mealContent, String mealPic,
			String mealUserId, String mealMonth, String mealDateTime,
			String mealSortDateTime, String mealSharePic) {
		super();
		this.mealName = mealName;
		this.mealContent = mealContent;
		this.mealPic = mealPic;
		this.mealUserId = mealUserId;
		this.mealMonth = mealMonth;
		this.mealDateTime = mealDateTime;
		this.mealSortDateTime = mealSortDateTime;
		this.mealSharePic = mealSharePic;
	}

	/**
	 * Public as well as exposed by accessors, so a direct write here skips the setter.
	 */
	public int mealId;
	public String mealName;
	public String mealContent;
	public String mealPic;
	public String mealUserId;
	public String mealMonth;
	public String mealDateTime;
	public String mealSortDateTime;
	public String mealSharePic;

	public int getMealId() {
		return mealId;
	}

	public void setMealId(int mealId) {
		this.mealId = mealId;
	}

	public String getMealName() {
		return mealName;
	}

	public void setMealName(String mealName) {
		this.mealName = mealName;
	}

	public String getMealContent() {
		return mealContent;
	}

	public void setMealContent(String mealContent) {
		this.mealContent = mealContent;
	}

	public String getMealPic() {
		return mealPic;
	}

	public void setMealPic(String mealPic) {
		this.mealPic = mealPic;
	}

	public String getMealUserId() {
		return mealUserId;
	}

	public void setMealUserId(String mealUserId) {
		this.mealUserId = mealUserId;
	}

	public String getMealMonth() {
		return mealMonth;
	}

	public void setMealMonth(String mealMonth) {
		this.mealMonth = mealMonth;
	}

	public String getMealDateTime() {
		return mealDateTime;
	}

	public void setMealDateTime(String mealDateTime) {
		this.mealDateTime = mealDateTime;
	}

	public String getMealSortDateTime() {
		return mealSortDateTime;
	}

	public void setMealSortDateTime(String mealSortDateTime) {
		this.mealSortDateTime = mealSortDateTime;
	}

	public String getMealSharePic() {
		return mealSharePic;
	}

	public void setMealSharePic(String mealSharePic) {
		this.mealSharePic = mealSharePic;
	}

}
