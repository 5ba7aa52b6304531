/*
 * Stand-in for the Facebook SDK's Settings, whose install report goes to an ad-attribution
 * service that is not here: it logs what it is given.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class Settings {
	public static void publishInstallAsync(Context context, String applicationId) {
		// Logs at once on the caller's thread, while the SDK's call reports in the background.
		Log.i("FacebookSettings", "publishInstallAsync " + context.getPackageName() + " " + applicationId);
	}
}
