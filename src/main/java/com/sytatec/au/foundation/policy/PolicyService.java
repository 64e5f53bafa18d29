/*
 * Keeps the current branding policy and logo for the whole process, reached through the
 * ServiceBroker; each setter replaces the value that later notifications and players read.
 */
package com.sytatec.au.foundation.policy;

import android.graphics.Bitmap;

/**
 * Holds the current Policy and the branding logo that the hosting app hands in.
 */
public class PolicyService {
	/**
	 * Starts with a null footer, so getPolicy returns a usable Policy until setPolicy is given
	 * null.
	 */
	private Policy mPolicy = new Policy(null);
	private Bitmap mBrandingLogo;

	public Policy getPolicy() {
		return mPolicy;
	}

	public void setPolicy(Policy policy) {
		mPolicy = policy;
	}

	public Bitmap getBrandingLogo() {
		return mBrandingLogo;
	}

	public void setBrandingLogo(Bitmap brandingLogo) {
		mBrandingLogo = brandingLogo;
	}
}
