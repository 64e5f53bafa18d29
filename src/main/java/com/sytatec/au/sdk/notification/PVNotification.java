/*
 * Turns a video descriptor into the Notification that PushVideoNotificationService posts; that
 * service creates its own NotificationFull as the implementation.
 */
package com.sytatec.au.sdk.notification;

import android.app.Notification;
import android.content.Context;

import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;

/**
 * Builds the notification that shows a pushed video.
 */
public interface PVNotification {
	Notification createNotification(UnifiedVideoDescriptor video, Context context);
}
