/*
 * Plays a video, calls a listener after each start and pause, and at the natural end of playback
 * reports VIDEO_COMPLETED and asks its activity to finish. Callers must set the listener, activity
 * and video before playback, since none is checked for null.
 */
package com.sytatec.au.uiframework;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.pvnsdk.VideoPlaybackEventService;

/**
 * A VideoView that tells of play and pause, and reports how the viewing of its video ended.
 */
public class CustomVideoView extends VideoView implements MediaPlayer.OnCompletionListener {
	public interface PlayPauseListener {
		void onPlay();

		void onPause();
	}

	private PlayPauseListener mPlayPauseListener;
	private BaseVideoPlayerActivity mVideoActivity;
	private UnifiedVideoDescriptor mVideo;

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers itself, so the MediaPlayer's end-of-playback callback reaches onCompletion.
		setOnCompletionListener(this);
	}

	public void setPlayPauseListener(PlayPauseListener listener) {
		mPlayPauseListener = listener;
	}

	public void setVideoActivity(BaseVideoPlayerActivity activity) {
		mVideoActivity = activity;
	}

	public void setVideo(UnifiedVideoDescriptor video) {
		mVideo = video;
		setVideoURI(Uri.parse(video.getVideoUri()));
	}

	@Override
	public void start() {
		super.start();
		mPlayPauseListener.onPlay();
	}

	@Override
	public void pause() {
		super.pause();
		mPlayPauseListener.onPause();
	}

	/**
	 * Sends the playback report for this view's video; other endings pass their own action and
	 * position.
	 */
	public void onCompleted(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION action, int positionMillis) {
		VideoPlaybackEventService.reportCompletion(getContext(), mVideo, action, positionMillis);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reports the descriptor's duration, not a measured position, as the end point: a 60000 ms
		// video reports 60000 even if seeked elsewhere.
		onCompleted(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION.VIDEO_COMPLETED, (int) mVideo.getDurationMillis());
		mVideoActivity.completeVideoViewing();
	}
}
