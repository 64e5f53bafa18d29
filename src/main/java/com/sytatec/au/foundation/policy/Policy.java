/*
 * Holds one immutable branding footer text, which may be null, as in PolicyService's default,
 * where the notification keeps its default overlay text.
 */
package com.sytatec.au.foundation.policy;

/**
 * The branding that the hosting app sets for the notifications and the player.
 */
public class Policy {
	private final String mBrandingFooter;

	public Policy(String brandingFooter) {
		mBrandingFooter = brandingFooter;
	}

	public String getBrandingFooter() {
		return mBrandingFooter;
	}
}
