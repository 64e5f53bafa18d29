/*
 * Posts one notification per pushed video and builds the PendingIntents that open the player or
 * broadcast a dismissal. All three methods draw from one counter, so each notification id and
 * request code made by this instance differs from the others.
 */
package com.sytatec.au.sdk.push.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;
import com.sytatec.au.sdk.notification.NotificationFull;
import com.sytatec.au.sdk.notification.PVNotification;
import com.sytatec.au.uiframework.BaseVideoPlayerActivity;
import com.sytatec.au.uiframework.VideoViewPlayer;

/**
 * Shows pushed videos as notifications.
 */
public class PushVideoNotificationService {
	/** Broadcast, with the video, when its notification is dismissed. */
	public static final String ACTION_NOTIFICATION_CANCELLED = "com.sytatec.au.push.NOTIFICATION_CANCELLED";
	private final Context mContext;
	private final PVNotification mNotification = new NotificationFull();
	// New for each PendingIntent and notification, so that none shares another's video.
	private int mNextId;

	public PushVideoNotificationService(Context context) {
		mContext = context;
	}

	public PendingIntent buildTargetIntent(UnifiedVideoDescriptor video) {
		// FLAG_ACTIVITY_NEW_TASK is required because the held context is not an Activity.
		Intent intent = new Intent(mContext, VideoViewPlayer.class)
				.putExtra(BaseVideoPlayerActivity.EXTRA_VIDEO, video)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Intents that differ only in extras match one PendingIntent under the same request code,
		// and FLAG_UPDATE_CURRENT would then rewrite an earlier notification's video; a fresh code
		// keeps each separate.
		return PendingIntent.getActivity(mContext, mNextId++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public PendingIntent buildCancelPendingIntent(UnifiedVideoDescriptor video) {
		Intent intent = new Intent(ACTION_NOTIFICATION_CANCELLED)
				.putExtra(BaseVideoPlayerActivity.EXTRA_VIDEO, video);
		return PendingIntent.getBroadcast(mContext, mNextId++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void showVideo(UnifiedVideoDescriptor video) {
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fresh id each time, so a new push adds a notification instead of replacing the last
		// one.
		nm.notify(mNextId++, mNotification.createNotification(video, mContext));
	}
}
