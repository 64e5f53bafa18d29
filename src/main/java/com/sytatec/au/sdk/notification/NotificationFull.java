/*
 * Builds a high-priority Android notification for one video descriptor. It gets the tap and
 * dismiss pending intents from the push notification service and a branding logo from the policy
 * service. It then fills a compat builder with the title, description, icon and ticker, and builds
 * the notification. On Android 4.1 and later it attaches an expanded layout with the thumbnail,
 * logo, footer and an mm:ss duration, and finally marks the notification auto-cancel.
 */
package com.sytatec.au.sdk.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.sytatec.au.foundation.policy.Policy;
import com.sytatec.au.foundation.policy.PolicyService;
import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.au.sdk.push.notification.PushVideoNotificationService;
import com.sytatec.pv.R;

public class NotificationFull implements PVNotification {
	/**
	 * Takes a video descriptor and builds a full notification object for it
	 */
	@Override
	public Notification createNotification(
			UnifiedVideoDescriptor video, Context context) {
		// Services are fetched from the broker by string key and cast, so the key must map to a
		// service of that type.
		PushVideoNotificationService svc = (PushVideoNotificationService) ServiceBroker.getInstance().getService("com.sytatec.au.push.PushVideoNotificationService");
		// Build the intents
		String tickerText = context.getResources().getString(R.string.notification_ticker_text);
		PolicyService pSvc = (PolicyService) ServiceBroker.getInstance().getService("com.sytatec.au.service.PolicyService");
		Bitmap logo = pSvc.getBrandingLogo();
		// Tapping the notification fires the target intent; swiping it away fires the cancel
		// intent, which is set as the delete intent below.
		PendingIntent targetPI = svc.buildTargetIntent(video);
		PendingIntent cancelPI = svc.buildCancelPendingIntent(video);
		
		// Build the top level notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context)
				// Setup all the formattings for the regular notification
				.setContentTitle(video.getTitle())
				.setContentText(video.getDescription())
				.setSmallIcon(R.drawable.pvn_notification_icon)
				.setTicker(tickerText)
				.setDeleteIntent(cancelPI)
				.setContentIntent(targetPI)
				.setPriority(Notification.PRIORITY_HIGH)
				.setWhen(0);
		// Without a logo no large icon is set, and the expanded view below also skips its overlay
		// icon.
		if (logo!= null)
			builder.setLargeIcon(logo);
		
		
		// The expanded view is attached to the built Notification object, so it must come after
		// build().
		Notification notification = builder.build();
		
		// Add in the content view for 4.1 and upward	
		addBigContentView(video, logo, notification, context);
		
		// Plain assignment replaces any flags the builder produced, leaving auto-cancel as the
		// only flag.
		notification.flags= Notification.FLAG_AUTO_CANCEL;
		
		return notification;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void addBigContentView(UnifiedVideoDescriptor video,
			Bitmap bm, Notification notification, Context context) {
		// Add in the content view for 4.1 and upward
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			PolicyService svc = (PolicyService) ServiceBroker.getInstance().getService("com.sytatec.au.service.PolicyService");
			Policy pol = svc.getPolicy();
			RemoteViews bigViews = new RemoteViews(context.getPackageName(),R.layout.pvn_notification_big_content_view);
			bigViews.setTextViewText(R.id.video_title, video.getTitle());
			bigViews.setTextViewText(R.id.video_description, video.getDescription());
			Bitmap pushThumb = video.getThumbnail();
			if(pushThumb!=null)
				bigViews.setImageViewBitmap(R.id.video_thumb, pushThumb);
			if (bm!=null)
				bigViews.setImageViewBitmap(R.id.notification_overlay_icon, bm);
			String footerText = pol.getBrandingFooter();
			if (footerText != null){
				bigViews.setTextViewText(R.id.notification_overlay_text, footerText);
			}
			// Milliseconds are truncated to whole seconds, so 125,900 ms becomes 125 s and shows
			// as 02:05.
			String durationText = formatDuration(video.getDurationMillis()/1000);
			bigViews.setTextViewText(R.id.notification_overlay_duration, durationText);
			notification.bigContentView = bigViews;
		}
	}

	/**
	 * Pads minutes and seconds to two digits but never rolls into hours, so 3,725 s gives 62:05.
	 */
	private String formatDuration(long duration) {
		int minutes = (int) (duration / 60);
        int seconds = (int) (duration % 60);
		return (minutes < 10 ? "0" : "") + minutes +
        ":" +
        (seconds < 10 ? "0" : "") + seconds;
	}
}
