// Stand-in for the YouTube Player API's YouTubePlayerView: initialising succeeds at once, and the view
// shows the id of the video cued.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
	private final TextView videoText;

	public YouTubePlayerView(Context context) {
		this(context, null);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoText = new TextView(context);
		videoText.setGravity(Gravity.CENTER);
		addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// The developer key is ignored here.
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			@Override
			public void cueVideo(String videoId) {
				videoText.setText(videoId);
			}
		}, false);
	}
}
