/*
 * Stand-in for Google's push client library (GCM), which no registry serves here. The push
 * service is not here either: register() answers for it with a new registration id, sent through
 * the same REGISTRATION broadcast the service would send.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {
	public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String REGISTRATION_ID = "regId";

	/** The stand-in's push service runs on every device. */
	public static void checkDevice(Context context) {
	}

	/** The app must declare its own C2D_MESSAGE permission, as the push service demands. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** The kept registration id, or "" when the device is not registered. */
	public static String getRegistrationId(Context context) {
		// Unlike the library, this keeps the id after an app version change instead of returning
		// "".
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
	}

	static void setRegistrationId(Context context, String registrationId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(REGISTRATION_ID, registrationId).commit();
	}

	/**
	 * The sender ids are ignored and no server is asked: every call broadcasts a new random id,
	 * even when one is already kept.
	 */
	public static void register(Context context, String... senderIds) {
		Intent answer = new Intent(REGISTRATION).setPackage(context.getPackageName());
		answer.putExtra("registration_id", UUID.randomUUID().toString());
		context.sendBroadcast(answer);
	}
}
