/*
 * Lets a fragment ask its host activity to show a named fragment, optionally on the back stack.
 */
package com.jalvorio.solution.activity.delegates;

public interface SlideMenuDelegate {

	void moveToFragment(String fragmentName, boolean isAddToBackStack);
}
