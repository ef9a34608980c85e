/*
 * Holds the key string for the Flurry analytics service as one public constant.
 */
package com.lanleno.util.flurry;

public class FlurryUtils {

    public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
}
