/*
 * Robolectric tests of SplashActivity's launch screen: the sound switch and its saved setting, the
 * Play button, the analytics and install reports, and the prompt to rate. Each launch() builds a
 * new activity in the same app, so saved preferences and the rater's launch count carry over from
 * one launch to the next within a test. The tests check what the screen shows by sampling one
 * pixel of the sound icon. They check the click sound through the SoundPool shadow and the prompt
 * through ShadowDialog. The analytics and install-report classes only write to the log, so the
 * tests read those calls back through ShadowLog.
 */
package com.quavetor.foggypic1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Opaque ARGB values that the sampled icon pixel must match exactly, so recolouring either
	 * drawable at that point breaks these tests.
	 */
	static final int SOUND_ON_GREEN = 0xFF2E7D32, SOUND_OFF_RED = 0xFF8E2424;

	/**
	 * setup() runs create, start, resume and visible, so on return the activity has read its
	 * preferences, counted a launch and shown any rate prompt.
	 */
	static SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** The colour of the sound icon as the screen shows it. */
	static int iconColour(SplashActivity splash) {
		// Fails with ClassCastException if the background is not a BitmapDrawable, and getPixel
		// throws if the bitmap is smaller than 33 by 9.
		return ((BitmapDrawable) splash.soundOnOff.getBackground()).getBitmap().getPixel(32, 8);
	}

	@Test
	public void opensWithPlayAndTheSavedSoundIcon() {
		SplashActivity splash = launch();
		assertEquals("Play", ((Button) splash.findViewById(R.id.playbutton)).getText().toString());
		assertEquals(SOUND_ON_GREEN, iconColour(splash));

		// Saving sound off before a fresh launch proves that the icon follows the saved value
		// rather than a fixed default.
		GameTest.prefs().edit().putBoolean(Constants.SHARED_PREFS_SOUND_ON_OFF, false).commit();
		assertEquals(SOUND_OFF_RED, iconColour(launch()));
	}

	@Test
	public void soundIconSwitchesSavesAndClicksWhenTurnedOn() {
		SplashActivity splash = launch();
		splash.soundOnOff.performClick();
		assertFalse(splash.soundOn);
		assertEquals(SOUND_OFF_RED, iconColour(splash));
		// No click is expected while turning sound off, because the click only plays for the new
		// on state.
		assertFalse(shadowOf(splash.soundPool).wasResourcePlayed(R.raw.click));

		// A fresh activity must read the off setting that the click just saved.
		SplashActivity next = launch();
		assertFalse(next.soundOn);
		assertEquals(SOUND_OFF_RED, iconColour(next));
		next.soundOnOff.performClick();
		assertEquals(SOUND_ON_GREEN, iconColour(next));
		assertTrue(shadowOf(next.soundPool).wasResourcePlayed(R.raw.click));
		assertTrue(launch().soundOn);
	}

	@Test
	public void playClicksTracksAndOpensTheGame() {
		SplashActivity splash = launch();
		splash.findViewById(R.id.playbutton).performClick();
		assertTrue(shadowOf(splash.soundPool).wasResourcePlayed(R.raw.click));
		// The message is the category, action, label and value 1 joined by spaces, so changing any
		// of them breaks this match.
		assertTrue(logged("EasyTracker", "trackEvent Splash_Activity button_press play_button 1"));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

		// Turning sound off first means Play must still open the game but play no click.
		SplashActivity silent = launch();
		silent.soundOnOff.performClick();
		silent.findViewById(R.id.playbutton).performClick();
		assertFalse(shadowOf(silent.soundPool).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void analyticsAndInstallReportReachTheirStandIns() {
		// Kept as a controller so the same activity can be paused and stopped afterwards.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(logged("EasyTracker", "activityStart SplashActivity"));
		assertTrue(logged("FacebookSettings", "publishInstallAsync com.quavetor.foggypic1word FACEBOOK_APP_ID"));
		controller.pause().stop();
		assertTrue(logged("EasyTracker", "activityStop SplashActivity"));
	}

	/**
	 * Matches the whole message of any entry under the tag; entries pile up across the launches in
	 * one test, so an earlier launch's entry also counts.
	 */
	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void ratePromptAfterEnoughLaunchesRateOpensStoreNoThanksStops() {
		// If LAUNCHES_UNTIL_PROMPT were 5, launches 1 to 4 would show no dialog and the fifth,
		// below, would prompt.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
			assertNull(ShadowDialog.getLatestDialog());
		}
		SplashActivity splash = launch();
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertNull(store);

		// Later asks again; Rate opens the store page and asking ends
		splash = launch();
		// A new dialog must open here: otherwise getLatestDialog returns the dismissed one and
		// press fails on isShowing.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.quavetor.foggypic1word", store.getDataString());
		assertNoPromptOnNextLaunch();

		// The file name and key must match AppRater's own; putting the count at the threshold
		// makes the next launch prompt, so the Negative button is tested apart from Rate.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear()
				.putLong("launch_count", AppRater.LAUNCHES_UNTIL_PROMPT).commit();
		launch();
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNoPromptOnNextLaunch();
	}

	static void press(AlertDialog dialog, int button) {
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Runs the work the click posted, such as dismissing the dialog or starting the store,
		// before the caller checks the result.
		ShadowLooper.idleMainLooper();
	}

	static void assertNoPromptOnNextLaunch() {
		// Without the reset, getLatestDialog would still return the dialog just dismissed, and the
		// null check could never pass.
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
