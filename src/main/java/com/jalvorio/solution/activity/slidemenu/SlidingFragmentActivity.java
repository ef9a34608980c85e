package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * A FragmentActivity whose window holds a SlidingMenu: setContentView fills the content above and
 * setBehindContentView the menu behind, so findViewById and fragment containers reach both.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
	private SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		// The SlidingMenu becomes the window's content; the overrides below send later calls into
		// it, so subclasses call super.onCreate before setContentView.
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent, so the root's layout_ attributes are dropped; match-parent
		// params are supplied instead.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		// Replaces any content set earlier.
		mSlidingMenu.setContent(view, params);
	}

	public void setBehindContentView(int viewID) {
		// Like setContentView, inflated without a parent and filled to match-parent.
		setBehindContentView(getLayoutInflater().inflate(viewID, null));
	}

	public void setBehindContentView(View view) {
		setBehindContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentView(View view, LayoutParams layoutParams) {
		mSlidingMenu.setMenu(view, layoutParams);
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	// There is one menu, on the left
	public void showSecondaryMenu() {
		mSlidingMenu.showMenu();
	}

	public void showContent() {
		mSlidingMenu.showContent();
	}

	public void toggle() {
		mSlidingMenu.toggle();
	}

	// These screens have no action bar, so there is nothing to slide with the content
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
	}
}
