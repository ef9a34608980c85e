package com.jalvorio.solution.activity.modules;

import android.app.Activity;

import com.lanleno.util.AppUtility;

import java.util.UUID;

/**
 * Holds the first step of "create my food" for the second step, and small helpers.
 */
public class NutUtility {
	/**
	 * Written by the first step and read by the second; being static, they hold the last values
	 * until overwritten.
	 */
	public static String Item_Brand_Name = "";
	public static String Item_Description = "";
	public static String Item_Serving_Size_QTY = "";
	public static String Item_Serving_Size_UNIT = "";
	public static String Item_Serving_Per_Container = "";

	// A new item id for a food the user creates, unlike any other item id
	public static String getItemID() {
		// The "my_" prefix keeps these ids apart from other item ids.
		return "my_" + UUID.randomUUID().toString();
	}

	public static void showDoalogPopUp(Activity activity, String message) {
		AppUtility.showDoalogPopUp(activity, message);
	}
}
