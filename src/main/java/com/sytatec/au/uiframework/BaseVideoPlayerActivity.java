/*
 * Provides the base player screen: onCreate reads the video from the launching Intent, a shared
 * listener logs play and pause of its URI in debug builds, and completeVideoViewing closes the
 * screen.
 */
package com.sytatec.au.uiframework;

import android.app.Activity;
import android.os.Bundle;

import com.sytatec.au.foundation.tool.LogIncoming;
import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;

/**
 * Plays the video that the launching Intent carries under EXTRA_VIDEO.
 */
public abstract class BaseVideoPlayerActivity extends Activity {
	public static final String EXTRA_VIDEO = "com.sytatec.au.uiframework.VIDEO";
	protected UnifiedVideoDescriptor mVideo;
	/**
	 * Reads mVideo, so it must only fire after onCreate has set it.
	 */
	protected final CustomVideoView.PlayPauseListener mVideoListener = new CustomVideoView.PlayPauseListener() {
		@Override
		public void onPlay() {
			if (LogIncoming.SHOW_DEBUG)
				LogIncoming.i(BaseVideoPlayerActivity.class.getSimpleName(), "Play " + mVideo.getVideoUri());
		}

		@Override
		public void onPause() {
			if (LogIncoming.SHOW_DEBUG)
				LogIncoming.i(BaseVideoPlayerActivity.class.getSimpleName(), "Pause " + mVideo.getVideoUri());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the Intent lacks the extra, as with one not built by buildTargetIntent.
		mVideo = (UnifiedVideoDescriptor) getIntent().getSerializableExtra(EXTRA_VIDEO);
	}

	/**
	 * Ends the viewing. Playback is not stopped here.
	 */
	public void completeVideoViewing() {
		finish();
	}
}
