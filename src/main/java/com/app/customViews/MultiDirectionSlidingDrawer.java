package com.app.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer laid out as a LinearLayout: a handle child and a content child, named in XML with
 * android:handle and android:content as for the platform SlidingDrawer. It starts closed: the
 * content is hidden until the drawer opens, and a tap on the handle opens or closes it. The side
 * the content appears on follows the children's order and the orientation.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private final int mHandleId, mContentId;
	private View mContent;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both ids are read from the android namespace; each is 0 when its attribute is absent.
		mHandleId = attrs.getAttributeResourceValue(ANDROID_NS, "handle", 0);
		mContentId = attrs.getAttributeResourceValue(ANDROID_NS, "content", 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children exist only once inflation is done, so the look-ups wait for here.
		mContent = findViewById(mContentId);
		mContent.setVisibility(View.GONE);
		findViewById(mHandleId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOpened()) {
					animateClose();
				} else {
					animateOpen();
				}
			}
		});
	}

	public boolean isOpened() {
		// Open means the content is visible, so hiding it from elsewhere also counts as closed.
		return mContent.getVisibility() == View.VISIBLE;
	}

	// Shows the content at once; no sliding in this drawer
	public void animateOpen() {
		mContent.setVisibility(View.VISIBLE);
	}

	public void animateClose() {
		// Same as close: the content hides at once.
		close();
	}

	public void close() {
		mContent.setVisibility(View.GONE);
	}
}
