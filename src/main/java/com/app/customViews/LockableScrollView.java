package com.app.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose touch scrolling can be switched off, e.g. while a drawer is open over it.
 */
public class LockableScrollView extends ScrollView {
	private boolean mScrollable = true;

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When locked it never intercepts, so the children still receive their touches.
		return mScrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false while locked leaves the gesture unconsumed, so nothing scrolls.
		return mScrollable && super.onTouchEvent(ev);
	}
}
