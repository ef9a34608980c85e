package com.jalvorio.solution.activity.slidemenu;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * Contract for activities that host a SlidingMenu. It covers setting the behind view, opening the
 * primary or secondary menu, returning to content, toggling, and the sliding action bar option.
 */
public interface SlidingActivityBase {
    /**
     * Sets the BehindView content view.
     * @param viewID the id for view resource.
     */
    public void setBehindContentView(int viewID);
    
    /**
     * Sets the BehindView content view.
     * @param view the Behind content view.
     */
    public void setBehindContentView(View view);

    /**
     * Sets the Behind View content view.
     * @param view the Behind content view.
     * @param layoutParams LayoutParams for view.
     */
    public void setBehindContentView(View view, LayoutParams layoutParams);
    
    /**
     * @return sliding menu
     */
    public SlidingMenu getSlidingMenu();

    /**
     * Opens the menu and shows the menu view
     */
    public void showMenu();

    /**
     * Opens the menu and shows the secondary (right) menu view.
     */
    public void showSecondaryMenu();

    /**
     * Closes the menu and shows the above view.
     */
    public void showContent();

    /**
     * Toggles the menu open and close.
     */
    public void toggle();
    
    /**
     * Show Sliding ActionBar
     */
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
    
}
