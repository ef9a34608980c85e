package com.lanleno.main;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and size helpers for the nutrition tracker.
 */
public class AldaLorUtils {

	/**
	 * The day dayOffset days from today: [0] the header text ("Today", "Yesterday", "Tomorrow" or
	 * e.g. "Mon, Mar 3"), [1] the key the tables store and query it under, yyyy-MM-dd.
	 */
	public static String[] getCurrentDate(int dayOffset) {
		Calendar calObj = Calendar.getInstance();
		// Calendar.add carries into months and years: -1 on the first of a month gives the
		// previous month's last day.
		calObj.add(Calendar.DAY_OF_MONTH, dayOffset);
		String header;
		if (dayOffset == 0) {
			header = "Today";
		} else if (dayOffset == -1) {
			header = "Yesterday";
		} else if (dayOffset == 1) {
			header = "Tomorrow";
		} else {
			// Locale.US keeps the day and month names in English whatever the device's language.
			header = new SimpleDateFormat("EEE, MMM d", Locale.US).format(calObj.getTime());
		}
		return new String[] { header,
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calObj.getTime()) };
	}

	// The month monthOffset months from now, e.g. "March 2025"
	public static String getCurrentMonth(int monthOffset) {
		Calendar calObj = Calendar.getInstance();
		// Day 1 before adding months, as in Table_Meal2, so a long month does not roll over.
		calObj.set(Calendar.DAY_OF_MONTH, 1);
		calObj.add(Calendar.MONTH, monthOffset);
		return new SimpleDateFormat("MMMM yyyy", Locale.US).format(calObj.getTime());
	}

	// dp to pixels on this screen
	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
