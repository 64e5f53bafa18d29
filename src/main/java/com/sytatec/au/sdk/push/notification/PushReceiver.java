/*
 * Turns an incoming push broadcast's string extras into a video descriptor and hands it to the
 * registered notification service, which posts it.
 */
package com.sytatec.au.sdk.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.foundation.videomanagement.UnifiedVideoDescriptor;

/**
 * Receives the push and shows its video as a notification.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The duration arrives as decimal millisecond text, such as "125900"; a missing or
		// non-numeric value makes parseLong throw before anything is posted.
		UnifiedVideoDescriptor video = new UnifiedVideoDescriptor(intent.getStringExtra("title"),
				intent.getStringExtra("description"), intent.getStringExtra("video"),
				intent.getStringExtra("thumbnail"), Long.parseLong(intent.getStringExtra("duration")));
		// The name must match the one PushVideoApplication registers, or getService returns null.
		PushVideoNotificationService svc = (PushVideoNotificationService) ServiceBroker.getInstance().getService("com.sytatec.au.push.PushVideoNotificationService");
		svc.showVideo(video);
	}
}
