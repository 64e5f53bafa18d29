/*
 * Sends push broadcasts through the app and inspects the notifications posted: texts, icons,
 * intents and the expanded layout's views. One test sets a logo, footer and thumbnail and checks
 * that they show; the other sends two unbranded pushes and checks layout defaults and that each
 * notification's intents carry its own video.
 */
package com.sytatec.pv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import com.sytatec.au.foundation.policy.Policy;
import com.sytatec.au.foundation.policy.PolicyService;
import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.au.sdk.push.notification.PushVideoNotificationService;
import com.sytatec.au.uiframework.BaseVideoPlayerActivity;
import com.sytatec.au.uiframework.VideoViewPlayer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	/**
	 * The application's onCreate registers new services for each test, so branding set in one test
	 * does not reach the other.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Plays the push service's part; returns the posted notifications. */
	private List<Notification> deliverPush(String title, String thumbnail, String duration) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.sytatec.pv")
				.putExtra("title", title).putExtra("description", title + " told")
				.putExtra("video", "http://localhost/" + title).putExtra("thumbnail", thumbnail)
				.putExtra("duration", duration));
		// Broadcasts wait on the main looper; idling it runs the receiver, which posts the
		// notification before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Holds every notification posted so far in the test, so a second push gives two entries.
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private static UnifiedVideoDescriptor videoOf(ShadowPendingIntent pi) {
		return (UnifiedVideoDescriptor) pi.getSavedIntent().getSerializableExtra(BaseVideoPlayerActivity.EXTRA_VIDEO);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int imageWidth(View view, int id) {
		return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void pushWithThumbnailShowsBrandedNotification() throws Exception {
		PolicyService policy = (PolicyService) ServiceBroker.getInstance().getService("com.sytatec.au.service.PolicyService");
		// An 8 by 8 logo, so a width of 8 below marks it as the large icon and overlay icon.
		policy.setBrandingLogo(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		policy.setPolicy(new Policy("Sponsored"));
		File thumb = new File(app.getCacheDir(), "thumb.png");
		FileOutputStream out = new FileOutputStream(thumb);
		// A 5 by 3 PNG; a width of 5 below shows the thumbnail was decoded from this path.
		Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// 125900 ms is 125 whole seconds, or 2 minutes 5 seconds, shown below as "02:05".
		Notification n = deliverPush("Goal", thumb.getPath(), "125900").get(0);
		assertEquals("Goal", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Goal told", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("New video", n.tickerText.toString());
		assertEquals(R.drawable.pvn_notification_icon, n.getSmallIcon().getResId());
		assertEquals(Notification.PRIORITY_HIGH, n.priority);
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(8, n.getLargeIcon().getBitmap().getWidth());
		// A tap opens VideoViewPlayer with the video; a dismissal broadcasts the cancel action
		// with it.
		ShadowPendingIntent target = shadowOf(n.contentIntent);
		assertEquals(VideoViewPlayer.class.getName(), target.getSavedIntent().getComponent().getClassName());
		assertEquals("http://localhost/Goal", videoOf(target).getVideoUri());
		ShadowPendingIntent delete = shadowOf(n.deleteIntent);
		assertTrue(delete.isBroadcastIntent());
		assertEquals(PushVideoNotificationService.ACTION_NOTIFICATION_CANCELLED, delete.getSavedIntent().getAction());
		assertEquals("Goal", videoOf(delete).getTitle());

		// Inflates the expanded RemoteViews into a real view tree so its children can be read.
		View big = n.bigContentView.apply(app, new FrameLayout(app));
		assertEquals("Goal", text(big, R.id.video_title));
		assertEquals("Goal told", text(big, R.id.video_description));
		assertEquals("Sponsored", text(big, R.id.notification_overlay_text));
		assertEquals("02:05", text(big, R.id.notification_overlay_duration));
		assertEquals(5, imageWidth(big, R.id.video_thumb));
		assertEquals(8, imageWidth(big, R.id.notification_overlay_icon));
	}

	@Test
	public void pushesWithoutThumbnailOrBrandingKeepLayoutDefaultsAndOwnVideos() {
		// 3725900 ms is 3725 seconds, or 62 minutes 5 seconds, shown as "62:05" with no hour
		// field; 1000 ms shows as "00:01".
		deliverPush("First", null, "3725900");
		List<Notification> all = deliverPush("Second", null, "1000");
		assertEquals(2, all.size());
		for (Notification n : all) {
			String title = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
			// Both PendingIntents must return their own notification's title; shared request codes
			// would let the second push's extras overwrite the first's.
			assertEquals(title, videoOf(shadowOf(n.contentIntent)).getTitle());
			assertEquals(title, videoOf(shadowOf(n.deleteIntent)).getTitle());
			assertNull(n.getLargeIcon());
			View big = n.bigContentView.apply(app, new FrameLayout(app));
			// With no footer or logo, the layout keeps its default overlay text and a 32-wide
			// placeholder thumbnail, and no large icon is set.
			assertEquals(app.getString(R.string.notification_overlay_short), text(big, R.id.notification_overlay_text));
			assertEquals(32, imageWidth(big, R.id.video_thumb));
			assertEquals(title.equals("First") ? "62:05" : "00:01", text(big, R.id.notification_overlay_duration));
		}
	}
}
