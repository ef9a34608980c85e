/*
 * Declares an Activity subclass with an empty body, so it inherits all of Activity's behaviour
 * unchanged.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;

public class Nut_Qr_Activity extends Activity 
{
}
