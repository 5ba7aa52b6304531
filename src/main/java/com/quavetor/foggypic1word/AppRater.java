/*
 * Counts launches in the "apprater" preferences and, once the count reaches LAUNCHES_UNTIL_PROMPT,
 * shows a three-button dialog on each launch. Rate and No thanks both store dontshowagain. That
 * flag makes app_launched return before it counts, so the count stops growing from then on.
 */
package com.quavetor.foggypic1word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from LAUNCHES_UNTIL_PROMPT on, asks the player to rate it until
 * the player rates it or says no thanks.
 */
public class AppRater {
	static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		// This is checked before counting, so once the flag is set the stored count no longer
		// changes.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("launch_count", launchCount);
		editor.commit();
		// With the prompt at 3, launches 1 and 2 only count. Launch 3 and every later one asks,
		// because Later leaves the count growing.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			// The same editor is handed to the dialog, and its buttons write the flag with it.
			showRateDialog(context, editor);
		}
	}

	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		final String appName = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy playing " + appName + ", please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the store page named by this app's own package id.
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				// Later only closes the dialog: the next launch asks again.
				.setNeutralButton("Later", null)
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				.show();
	}
}
