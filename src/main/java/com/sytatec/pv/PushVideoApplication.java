/*
 * Registers new policy and notification services in the ServiceBroker when the application starts,
 * which is before any receiver or activity looks them up by these exact names.
 */
package com.sytatec.pv;

import android.app.Application;

import com.sytatec.au.foundation.policy.PolicyService;
import com.sytatec.au.foundation.service.ServiceBroker;
import com.sytatec.au.sdk.push.notification.PushVideoNotificationService;

/**
 * Registers the services that the notification and the player look up.
 */
public class PushVideoApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ServiceBroker broker = ServiceBroker.getInstance();
		broker.registerService("com.sytatec.au.service.PolicyService", new PolicyService());
		// The application context outlives any single receiver or activity that later uses this
		// service.
		broker.registerService("com.sytatec.au.push.PushVideoNotificationService", new PushVideoNotificationService(this));
	}
}
