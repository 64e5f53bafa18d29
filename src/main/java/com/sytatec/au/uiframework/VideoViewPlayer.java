/*
 * Full-screen activity that plays the base class's video under an overlay made of a branding logo
 * and an optional row of action buttons. The overlay fades out two seconds after setup, and a tap
 * on the video shows it again with a fresh fade-out. A delayed handler message fades the overlay
 * back in three seconds before the video's end. The record and remind buttons end viewing and
 * report their action to the video view, the watch and play buttons only end viewing, and the back
 * key reports a user abort. onAnimationEnd tells fade-out from fade-in by comparing the finished
 * animation with the current mFadeOut instance.
 */
package com.sytatec.au.uiframework;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.sytatec.au.foundation.policy.PolicyService;
import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.foundation.tool.LogIncoming;
import com.sytatec.pv.R;
import com.sytatec.pvnsdk.VideoPlaybackEventService;

public class VideoViewPlayer extends BaseVideoPlayerActivity implements Animation.AnimationListener, View.OnClickListener{
	private LinearLayout mVideoActions;
	private CustomVideoView mVideoView;
	private MediaController mMediaController;
	private Animation mFadeOut;
	private ImageView mBrandingLogoView;
	/**
	 * Fade-out runs for 1000 ms after a 2000 ms offset, so the overlay is gone about 3 s after it
	 * is set; fade-in reuses the same 1000 ms.
	 */
	private static final int OVERLAY_FADE_OUT_DURATION_MILLIS = 1000;
	private static final int OVERLAY_FADE_OUT_OFFSET_MILLIS = 2000;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pvn_videoview);


		findViewById(R.id.video_view).setOnClickListener(this);
		
		mBrandingLogoView = findViewById(R.id.player_branding_logo);
		
		PolicyService pSvc = (PolicyService) ServiceBroker.getInstance().getService("com.sytatec.au.service.PolicyService");
		
		Button watchButton = findViewById(R.id.video_action_watch);
		watchButton.setOnClickListener(this);
		updateIconColour(watchButton, R.drawable.pvn_notification_icon);
		
		Button playButton = findViewById(R.id.video_action_play);
		playButton.setOnClickListener(this);
		updateIconColour(playButton, android.R.drawable.ic_media_play);
		
		Button recordButton = findViewById(R.id.video_action_record);
		recordButton.setOnClickListener(this);
		updateIconColour(recordButton, android.R.drawable.ic_popup_sync);

		Button remindButton = findViewById(R.id.video_action_remind);
		remindButton.setOnClickListener(this);
		updateIconColour(remindButton, android.R.drawable.ic_popup_reminder);

		mVideoActions = findViewById(R.id.video_actions);
		// The resource flag decides here whether the action row is shown, and it is read again in
		// showOverlay and in both fade setups.
		if (shouldDisplayActions())
			mVideoActions.setVisibility(View.VISIBLE);
		else
			mVideoActions.setVisibility(View.GONE);
		
		Bitmap brandingLogo = pSvc.getBrandingLogo();
		if (brandingLogo != null)
			mBrandingLogoView.setImageBitmap(brandingLogo);
		
		// Both overlay views must already be looked up, since the fade-out is attached to them.
		setupFadeOut();
		
		mVideoView = findViewById(R.id.surface_view);
		// Hook in the listener
		mVideoView.setPlayPauseListener(mVideoListener);
		// mVideo comes from the base activity and must be set before this point; its duration also
		// times the fade-in.
		mVideoView.setVideoActivity(this);
		// Queue up the video
		mVideoView.setVideo(mVideo);
		// Build the media controller
		mMediaController = new MediaController(this);
		// Hook in the media cotroller
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();
		mVideoView.start();

		// Bring the overlay back shortly before the video ends
		mFadeInHandler.sendEmptyMessageDelayed(1, mVideo.getDurationMillis()-3000);

	}

	private boolean shouldDisplayActions() {
		return getResources().getBoolean(R.bool.display_video_actions);
	}

	/**
	 * Convenience to tint the button's icon with the action icon colour
	 * @param button the button whose left drawable is set
	 * @param icon the drawable resource of the icon
	 */
	private void updateIconColour(Button button, int icon) {
		// SRC_ATOP keeps the icon's shape and alpha while replacing its colour with the resource
		// colour; the tinted icon goes on the button's left.
		Drawable drawable = getResources().getDrawable(icon);
		int iconColour = getResources().getColor(R.color.video_action_icons);
		drawable.setColorFilter(iconColour,PorterDuff.Mode.SRC_ATOP);
		button.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null, null);
	}

	private void setupFadeOut() {
		mFadeOut = new AlphaAnimation(1.0f, 0.0f);
		mFadeOut.setInterpolator(new AccelerateInterpolator());
		// setAnimation only attaches the animation, which starts when the views are next drawn;
		// both views share this one instance.
		mFadeOut.setStartOffset(OVERLAY_FADE_OUT_OFFSET_MILLIS);
		mFadeOut.setDuration(OVERLAY_FADE_OUT_DURATION_MILLIS);
		mFadeOut.setAnimationListener(this);
		mBrandingLogoView.setAnimation(mFadeOut);

		if (shouldDisplayActions())
			mVideoActions.setAnimation(mFadeOut);
	}
	
	private void setupFadeIn() {
		Animation fadeIn = new AlphaAnimation(0f,1f);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(OVERLAY_FADE_OUT_DURATION_MILLIS);
		fadeIn.setAnimationListener(this);
		// A GONE view runs no animation, so show the overlay first.
		showOverlay();
		mBrandingLogoView.startAnimation(fadeIn);
		if (shouldDisplayActions())
			mVideoActions.startAnimation(fadeIn);
		}

	private void showOverlay() {
		mBrandingLogoView.setVisibility(View.VISIBLE);
		if (shouldDisplayActions())
			mVideoActions.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Dropping the pending fade-in message stops it firing against an activity that is being
		// destroyed.
		mFadeInHandler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Determine the action
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The abort is reported with the current position before viewing completes, and the
			// key is still passed on to the superclass.
			mVideoView.onCompleted(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION.USER_ABORTED,mVideoView.getCurrentPosition());
			completeVideoViewing();
		}
		return super.onKeyDown(keyCode, event);
	}

	// Animation Listeners/Implementations...
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A finished fade-out hides the overlay; a finished fade-in leaves it shown.
		if (animation == mFadeOut){
			mBrandingLogoView.setVisibility(View.GONE);
			mVideoActions.setVisibility(View.GONE);
		}
		else {
			showOverlay();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * The handler uses the looper of the thread that creates the activity and treats every message
	 * the same; only message 1 is sent. For a 60,000 ms video the fade-in arrives after 57,000 ms.
	 */
	private Handler mFadeInHandler = new Handler(){
		public void handleMessage(Message m){
			setupFadeIn();
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Actions
		if (id == R.id.video_action_watch){
			// Watch and play end viewing without reporting any completion action to the video
			// view.
			completeVideoViewing();
			if (LogIncoming.SHOW_DEBUG)
				LogIncoming.i(VideoViewPlayer.class.getSimpleName(), "No sensation action for watch button");
			
		} else if (id == R.id.video_action_play){
			completeVideoViewing();
			if (LogIncoming.SHOW_DEBUG)
				LogIncoming.i(VideoViewPlayer.class.getSimpleName(), "No sensation action for play button");
		} else if (id == R.id.video_action_record){
			onActionButtonSelected(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION.ASSOCIATED_CONTENT_RECORD);
		} else if (id == R.id.video_action_remind){
			onActionButtonSelected(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION.ASSCOCIATED_CONTENT_REMIND);
		}
		else if (id == R.id.video_view){
			// Bring back up the overlay view... and rebuild the fadeout
			showOverlay();
			// A new fade-out replaces mFadeOut, so onAnimationEnd recognises only the latest one
			// as a fade-out.
			setupFadeOut();
		}
			
	}

	private void onActionButtonSelected(VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION userAction) {
		// Bubble back to the parent in the viewplayer
		completeVideoViewing();
		// The check runs after completeVideoViewing, so the action is reported only if the view
		// still says it is playing at that point.
		if (mVideoView.isPlaying())
			mVideoView.onCompleted(userAction,mVideoView.getCurrentPosition());
	}




}
