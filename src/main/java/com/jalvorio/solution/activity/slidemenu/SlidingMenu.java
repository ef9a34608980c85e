package com.jalvorio.solution.activity.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The menu (behind) under the screen's content (above). Showing the menu slides the content to the
 * right until only the behind offset of it stays in view, with a shadow at its left edge; the menu
 * is darkened by the fade degree while it is still covered. Showing the content slides it back.
 * While the menu shows, a tap on the content closes it; in the full-screen touch mode a swipe to
 * the right on the content opens it.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout mBehind, mAbove;
	private final Paint mFadePaint = new Paint();
	private final int mTouchSlop;
	private boolean mMenuShowing, mCloseOnUp;
	private int mBehindOffset, mShadowWidth, mTouchModeAbove;
	private float mFadeDegree, mDownX, mDownY;
	private Drawable mShadowDrawable;
	private ValueAnimator mSlide;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// Hidden until the content moves aside, so a covered menu takes no touches.
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind);
		// Behind is added first so the content draws over it.
		addView(mAbove);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setContent(View view, ViewGroup.LayoutParams params) {
		mAbove.removeAllViews();
		mAbove.addView(view, params);
	}

	public void setMenu(View view, ViewGroup.LayoutParams params) {
		mBehind.removeAllViews();
		mBehind.addView(view, params);
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	// Width of the content that stays in view while the menu shows
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		// Moves the content at once so a new offset applies while the menu shows.
		moveAbove(menuLeft());
	}

	public void setFadeDegree(float fadeDegree) {
		mFadeDegree = fadeDegree;
		invalidate();
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		slideTo(true);
	}

	public void showContent() {
		slideTo(false);
	}

	public void toggle() {
		slideTo(!mMenuShowing);
	}

	private float menuLeft() {
		// 0 when closed; when open, the width minus the offset, never below 0: 1080 px with a 200
		// px offset gives 880.
		return mMenuShowing ? Math.max(0, getWidth() - mBehindOffset) : 0;
	}

	private void slideTo(boolean menu) {
		// Set first so menuLeft gives the target, and a toggle mid-slide reverses it.
		mMenuShowing = menu;
		if (mSlide != null) {
			// A running slide is cancelled so two never fight; the new one starts from the current
			// position.
			mSlide.cancel();
		}
		mSlide = ValueAnimator.ofFloat(mAbove.getTranslationX(), menuLeft());
		mSlide.setDuration(250);
		mSlide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				moveAbove((Float) animation.getAnimatedValue());
			}
		});
		mSlide.start();
	}

	private void moveAbove(float left) {
		mAbove.setTranslationX(left);
		// The menu is visible whenever any of it is uncovered.
		mBehind.setVisibility(left > 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The width is known only after layout; recomputing keeps an open menu at its offset after
		// a size change.
		moveAbove(menuLeft());
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		float left = mAbove.getTranslationX();
		if (child == mBehind) {
			// open runs from 0 (closed) to 1 (fully open); max(1, …) avoids dividing by zero when
			// the offset is at least the width.
			float open = left / Math.max(1, getWidth() - mBehindOffset);
			// Alpha falls from 255 × fade degree to 0 as it opens: a degree of 0.4 at half open
			// gives 51.
			mFadePaint.setARGB((int) (255 * mFadeDegree * (1 - Math.min(1, open))), 0, 0, 0);
			// Darkens only the strip the content has uncovered.
			canvas.drawRect(0, 0, left, getHeight(), mFadePaint);
		} else if (mShadowDrawable != null && left > 0) {
			// The shadow lies just left of the content's edge, mShadowWidth wide.
			mShadowDrawable.setBounds((int) left - mShadowWidth, 0, (int) left, getHeight());
			mShadowDrawable.draw(canvas);
		}
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			// while the menu shows, a touch on the content is for closing the menu
			mCloseOnUp = mMenuShowing && mDownX >= mAbove.getTranslationX();
			// Taking the gesture keeps the tap from the content's views and lets it close the
			// menu.
			return mCloseOnUp;
		}
		// After the down event, a gesture is taken over only once it qualifies as an opening
		// swipe.
		return swipedOpen(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && mCloseOnUp) {
			showContent();
		}
		swipedOpen(ev);
		// Every event is consumed so the up event arrives here.
		return true;
	}

	private boolean swipedOpen(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		// Opens only when closed, in full-screen mode, and moving right past the touch slop more
		// than vertically.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !mMenuShowing
				&& mTouchModeAbove == TOUCHMODE_FULLSCREEN && dx > mTouchSlop
				&& dx > Math.abs(ev.getY() - mDownY)) {
			showMenu();
			return true;
		}
		return false;
	}
}
