/*
 * Sends one broadcast per ended viewing, carrying the video, how viewing ended and the position in
 * milliseconds; CustomVideoView calls it on completion.
 */
package com.sytatec.pvnsdk;

import android.content.Context;
import android.content.Intent;

import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.au.uiframework.BaseVideoPlayerActivity;

/**
 * Tells the hosting app, by a broadcast, how the viewing of a video ended.
 */
public class VideoPlaybackEventService {
	public static final String ACTION_VIDEO_PLAYBACK_COMPLETED = "com.sytatec.pvnsdk.VIDEO_PLAYBACK_COMPLETED";
	public static final String EXTRA_COMPLETION_ACTION = "com.sytatec.pvnsdk.COMPLETION_ACTION";
	public static final String EXTRA_POSITION_MILLIS = "com.sytatec.pvnsdk.POSITION_MILLIS";

	public enum VIDEO_PLAYBACK_COMPLETION_ACTION {
		/**
		 * Put in the Intent as a Serializable extra; receivers read it back with
		 * getSerializableExtra.
		 */
		VIDEO_COMPLETED, USER_ABORTED, ASSOCIATED_CONTENT_RECORD, ASSCOCIATED_CONTENT_REMIND
	}

	public static void reportCompletion(Context context, UnifiedVideoDescriptor video,
			VIDEO_PLAYBACK_COMPLETION_ACTION action, int positionMillis) {
		// Reuses the player's EXTRA_VIDEO key, so receivers find the video under the same key as
		// in the player and dismiss intents.
		context.sendBroadcast(new Intent(ACTION_VIDEO_PLAYBACK_COMPLETED)
				.putExtra(BaseVideoPlayerActivity.EXTRA_VIDEO, video)
				.putExtra(EXTRA_COMPLETION_ACTION, action)
				.putExtra(EXTRA_POSITION_MILLIS, positionMillis));
	}
}
