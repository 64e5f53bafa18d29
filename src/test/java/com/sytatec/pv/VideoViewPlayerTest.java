/*
 * Covers the player opened by a notification tap: the overlay of branding logo and action buttons
 * shows at start, hides after a few seconds, and returns on a tap and near the video's end. Every
 * way out finishes the activity, and each sends a report of how viewing ended, or none. openPlayer
 * runs before each test and again inside one to start a fresh player.
 */
package com.sytatec.pv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowVideoView;

import com.sytatec.au.foundation.policy.PolicyService;
import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.au.sdk.push.notification.PushVideoNotificationService;
import com.sytatec.au.uiframework.CustomVideoView;
import com.sytatec.au.uiframework.VideoViewPlayer;
import com.sytatec.pvnsdk.VideoPlaybackEventService;
import com.sytatec.pvnsdk.VideoPlaybackEventService.VIDEO_PLAYBACK_COMPLETION_ACTION;

@RunWith(RobolectricTestRunner.class)
public class VideoViewPlayerTest {
	/**
	 * Checked by identity as the logo the player shows.
	 */
	private final Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
	private VideoViewPlayer player;
	private ImageView logoView;
	private CustomVideoView videoView;

	/** Opens the player by the intent that a tap on the notification fires. */
	@Before
	public void openPlayer() {
		ServiceBroker broker = ServiceBroker.getInstance();
		((PolicyService) broker.getService("com.sytatec.au.service.PolicyService")).setBrandingLogo(logo);
		// A 60000 ms video with no thumbnail; its duration drives the overlay timing and the
		// completion report.
		UnifiedVideoDescriptor video = new UnifiedVideoDescriptor("Goal", "", "http://localhost/goal", null, 60000);
		PushVideoNotificationService svc = (PushVideoNotificationService) broker.getService("com.sytatec.au.push.PushVideoNotificationService");
		// Uses the same Intent that a notification tap would send, built by the registered
		// service.
		Intent intent = shadowOf(svc.buildTargetIntent(video)).getSavedIntent();
		player = Robolectric.buildActivity(VideoViewPlayer.class, intent).setup().get();
		logoView = player.findViewById(R.id.player_branding_logo);
		videoView = player.findViewById(R.id.surface_view);
		// 4200 is the position that the record and back reports carry.
		videoView.seekTo(4200);
	}

	private void assertOverlay(int visibility, long afterMillis) {
		// Advances the paused main-looper clock, running the overlay shows and hides that are due
		// in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMillis));
		assertEquals(visibility, logoView.getVisibility());
		assertEquals(visibility, player.findViewById(R.id.video_actions).getVisibility());
	}

	private void assertReported(VIDEO_PLAYBACK_COMPLETION_ACTION action, int positionMillis) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertTrue(player.isFinishing());
		// A null action expects no report, so the loop checks nothing; clearing afterwards makes
		// each later check count only its own broadcasts.
		assertEquals(action == null ? 0 : 1, app.getBroadcastIntents().size());
		for (Intent report : app.getBroadcastIntents()) {
			assertEquals(VideoPlaybackEventService.ACTION_VIDEO_PLAYBACK_COMPLETED, report.getAction());
			assertEquals(action, report.getSerializableExtra(VideoPlaybackEventService.EXTRA_COMPLETION_ACTION));
			assertEquals(positionMillis, report.getIntExtra(VideoPlaybackEventService.EXTRA_POSITION_MILLIS, -1));
		}
		app.clearBroadcastIntents();
	}

	@Test
	public void overlayShowsAtStartFadesOutAndBackInBeforeTheEnd() {
		assertSame(logo, ((BitmapDrawable) logoView.getDrawable()).getBitmap());
		assertOverlay(View.VISIBLE, 0);
		PorterDuffColorFilter tint = new PorterDuffColorFilter(player.getResources().getColor(R.color.video_action_icons), PorterDuff.Mode.SRC_ATOP);
		for (int id : new int[] {R.id.video_action_watch, R.id.video_action_play, R.id.video_action_record, R.id.video_action_remind})
			assertEquals(tint, ((Button) player.findViewById(id)).getCompoundDrawables()[0].getCurrent().getColorFilter());
		assertEquals("http://localhost/goal", ((ShadowVideoView) shadowOf(videoView)).getVideoURIString());

		// The clock moves 3500 ms, then 53000 more (56500 in all, 3500 short of the 60000
		// duration) with the overlay hidden; 1000 more, reaching 57500, brings it back.
		assertOverlay(View.GONE, 3500);
		assertOverlay(View.GONE, 60000 - 3000 - 3500 - 500);
		assertOverlay(View.VISIBLE, 1000);
	}

	@Test
	public void tapBringsTheOverlayBack() {
		// Hidden at 3500; a tap shows it at once, and 3500 ms later it is hidden again.
		assertOverlay(View.GONE, 3500);
		player.findViewById(R.id.video_view).performClick();
		assertOverlay(View.VISIBLE, 0);
		assertOverlay(View.GONE, 3500);
		// Still hidden at 56000; the next tap plus 4000 ms reaches 60000, where the overlay is
		// expected visible although 4000 exceeds the 3500 after which the first tap's overlay hid.
		assertOverlay(View.GONE, 49000);
		player.findViewById(R.id.video_view).performClick();
		assertOverlay(View.VISIBLE, 4000);
	}

	@Test
	public void buttonsBackAndTheVideosEndEndTheViewing() {
		// The watch button finishes without any report.
		player.findViewById(R.id.video_action_watch).performClick();
		assertReported(null, 0);

		// Each openPlayer builds a new player and seeks it to 4200 again.
		openPlayer();
		player.findViewById(R.id.video_action_record).performClick();
		assertReported(VIDEO_PLAYBACK_COMPLETION_ACTION.ASSOCIATED_CONTENT_RECORD, 4200);

		openPlayer();
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertReported(VIDEO_PLAYBACK_COMPLETION_ACTION.USER_ABORTED, 4200);

		openPlayer();
		((ShadowVideoView) shadowOf(videoView)).getOnCompletionListener().onCompletion(null);
		assertReported(VIDEO_PLAYBACK_COMPLETION_ACTION.VIDEO_COMPLETED, 60000);
	}
}
