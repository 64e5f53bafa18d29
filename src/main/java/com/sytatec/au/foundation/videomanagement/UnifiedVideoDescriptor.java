/*
 * Describes one pushed video without change after construction; it is built from push extras and
 * travels as an Intent extra to the player, the dismiss broadcast and playback reports.
 */
package com.sytatec.au.foundation.videomanagement;

import java.io.Serializable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One pushed video. Serializable, so that it travels in an Intent.
 */
public class UnifiedVideoDescriptor implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String mTitle;
	private final String mDescription;
	private final String mVideoUri;
	/**
	 * A file path rather than a Bitmap, so every field stays serializable; the image is decoded
	 * only when asked for.
	 */
	private final String mThumbnailPath;
	/**
	 * Sent as the end position when playback completes, after a cast to int.
	 */
	private final long mDurationMillis;

	public UnifiedVideoDescriptor(String title, String description, String videoUri,
			String thumbnailPath, long durationMillis) {
		mTitle = title;
		mDescription = description;
		mVideoUri = videoUri;
		mThumbnailPath = thumbnailPath;
		mDurationMillis = durationMillis;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getVideoUri() {
		return mVideoUri;
	}

	public long getDurationMillis() {
		return mDurationMillis;
	}

	/** @return the decoded thumbnail file, or null */
	public Bitmap getThumbnail() {
		// Decodes the file again on every call; BitmapFactory also gives null for a missing or
		// unreadable file.
		return mThumbnailPath == null ? null : BitmapFactory.decodeFile(mThumbnailPath);
	}
}
