/*
 * Stand-in for Google Analytics' Tracker, an analytics service that is not here: it logs what it
 * is given.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public void trackView(String screenName) {
		Log.i(EasyTracker.TAG, "trackView " + screenName);
	}

	public void trackEvent(String category, String action, String label, Long value) {
		Log.i(EasyTracker.TAG, "trackEvent " + category + " " + action + " " + label + " " + value);
	}
}
