/*
 * Keeps one process-wide map from service names to instances; PushVideoApplication registers
 * services at startup, and callers fetch them by the exact same name and cast the result.
 */
package com.sytatec.au.foundation.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide registry of services, looked up by name.
 */
public class ServiceBroker {
	private static final ServiceBroker sInstance = new ServiceBroker();
	private final Map<String, Object> mServices = new HashMap<String, Object>();

	public static ServiceBroker getInstance() {
		return sInstance;
	}

	/** @return the service registered under this name, or null */
	public Object getService(String name) {
		return mServices.get(name);
	}

	/**
	 * A second registration under the same name replaces the first, as HashMap.put does.
	 */
	public void registerService(String name, Object service) {
		mServices.put(name, service);
	}
}
