/*
 * Shows the splash screen, registers the device for cloud messaging, lets the user toggle a click
 * sound and opens MainActivity from the play button. onCreate must run first, because it builds
 * the sound pool and the shared preferences that the toggle, getSoundFromPref, saveSoundToPref and
 * playButtonClick all use. The soundOn field is the shared state: it is read from preferences at
 * creation, flipped by the sound icon, saved after each flip and checked before any click sound
 * plays. Analytics tracking follows onStart and onStop, and onDestroy releases the sound pool.
 */
package com.quavetor.foggypic1word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;

import java.util.HashMap;

public class SplashActivity extends Activity {
	SoundPool soundPool;
	HashMap<String, Integer> soundPoolMap;

	ImageView soundOnOff;
	boolean soundOn = true;
	// Declare Shared Preferences
	SharedPreferences sharedpref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initGcmRegister();
		AppRater.app_launched(this);
		// Allows up to 7 simultaneous streams on the music stream, the same stream whose volume
		// playButtonClick reads.
		soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<String, Integer>();
		// The sample id returned by load is stored under "buttonclick" so playButtonClick can look
		// it up.
		soundPoolMap.put("buttonclick",
				soundPool.load(this, R.raw.click, 1));

		Button playButton = (Button) findViewById(R.id.playbutton);
		soundOnOff = (ImageView) findViewById(R.id.imageView1);
		// definiere den shared prefereceobjekt
		sharedpref = this.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0);
		// Defaults to true when nothing is stored yet, so sound starts on at first launch.
		soundOn = getSoundFromPref();
		if (soundOn) {
			soundOnOff.setBackgroundResource(R.drawable.soundon);
		} else {
			soundOnOff.setBackgroundResource(R.drawable.soundoff);
		}

		soundOnOff.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundOnOff.setBackgroundResource(R.drawable.soundoff);
					soundOn = false;
					saveSoundToPref();

				} else {
					soundOnOff.setBackgroundResource(R.drawable.soundon);
					soundOn = true;
					// The click is played only after soundOn becomes true, because playButtonClick
					// plays nothing while sound is off.
					playButtonClick();
					saveSoundToPref();
				}
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trackEvent("Splash_Activity", "button_press", "play_button", 1);
				playButtonClick();
				Intent categoryIntent = new Intent(SplashActivity.this,
						MainActivity.class);
				startActivity(categoryIntent);
			}
		});
	}

	/** Basis for google cloud messaging **/
	public void initGcmRegister() {
		
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		final String regId = GCMRegistrar.getRegistrationId(this);
		// An empty registration id means the device has not been registered yet.
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, "GCM_SENDER_ID");
			System.out.println("successfuly registered");
		} else {
			System.out.println("Already registered");
		}
		
	}

	
	public boolean getSoundFromPref() {
		return sharedpref.getBoolean(Constants.SHARED_PREFS_SOUND_ON_OFF, true);
	}

	public void saveSoundToPref() {
		editor = sharedpref.edit();
		editor.putBoolean(Constants.SHARED_PREFS_SOUND_ON_OFF, soundOn);
		// commit writes synchronously, so the setting is stored before the handler returns.
		editor.commit();
	}

	public static void trackView(String screenName) {
		EasyTracker.getTracker().trackView(screenName);
	}

	public void playButtonClick() {
		if (soundOn) {
			AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			float curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Playback follows the device volume as a 0 to 1 ratio; for example, volume 5 of a
			// maximum 15 gives 0.33 on each channel.
			float leftVolume = curVolume / maxVolume;
			float rightVolume = curVolume / maxVolume;
			int priority = 1;
			int no_loop = 0;
			float normal_playback_rate = 1f;
			soundPool.play(soundPoolMap.get("buttonclick"), leftVolume, rightVolume, priority, no_loop,
					normal_playback_rate);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.facebook.Settings.publishInstallAsync(this, "FACEBOOK_APP_ID");
	}

	public static void trackEvent(String category, String action, String label,
			long value) {
		EasyTracker.getTracker().trackEvent(category, action, label, value);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the pool cannot play sounds, so playButtonClick must not run once the
		// activity is destroyed.
		soundPool.release();
	}
}
