/*
 * Walks one app start end to end and prints what it finds instead of asserting. It covers the
 * splash screen, the push registration that reaches a loopback backend, and the first level's
 * question and tiles. drawFrames makes the renderer's surface and frame calls by hand, and
 * GameTest and PushTest reuse these helpers.
 */
package com.quavetor.foggypic1word;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.quavetor.backend.BackendServer;
import com.quavetor.serverconfig.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.TreeMap;

/**
 * Starts the app in Robolectric as a phone would: the launcher activity, Play, then the game
 * screen, whose renderer gets the calls of Android's GL thread. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * The surface size passed to onSurfaceChanged.
	 */
	static final int WIDTH = 600, HEIGHT = 800;

	@Test
	public void start() throws Exception {
		BackendServer backend = startBackend();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Button play = splash.findViewById(R.id.playbutton);
		System.out.println("splash: button \"" + play.getText() + "\", sound " + (splash.soundOn ? "on" : "off"));
		// Runs before the backend is read, so the registration has already been sent.
		runStartedServices();
		System.out.println("push registration sent to the backend: " + backend.getReceived());

		play.performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Built from the intent that Play started, so whatever that intent carries reaches the
		// game screen.
		MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Tiles exist only after the surface is created, so frames are drawn before the tiles are
		// read.
		drawFrames(game.renderer, 3);
		PicRenderer renderer = game.renderer;
		// the tiles as the screen shows them: two rows, left to right
		TreeMap<Float, String> tiles = new TreeMap<Float, String>();
		for (LetterObj letter : renderer.letters) {
			// The key x - 10y sorts the top row first, then left to right. A tile at (0.2, -0.5)
			// keys 5.2 and one at (-0.2, -0.7) keys 6.8. Two tiles on one spot share a key and
			// print once.
			tiles.put(letter.getCoordinateX() - 10 * letter.getCoordinateY(), letter.getLetter().toUpperCase());
		}
		System.out.println("game: level " + (game.levelIndex + 1) + " of " + game.levels.size()
				+ ", question \"" + game.question.getText() + "\"");
		System.out.println("game: " + renderer.currentLevel.getSolution().length() + " answer boxes, tiles " + tiles.values()
				+ ", credit " + game.credit);
		backend.close();
	}

	/** The backend stand-in on loopback, with the push registrations pointed at it. */
	static BackendServer startBackend() throws Exception {
		// Port 0 lets the system choose a free port, which getPort then reports.
		BackendServer backend = new BackendServer(0).start();
		ServerConfig.LOCAL_SERVER_CONFIG.setPrimaryAddress("127.0.0.1");
		ServerConfig.LOCAL_SERVER_CONFIG.setSecondaryAddress("127.0.0.1");
		ServerConfig.LOCAL_SERVER_CONFIG.setPortAddress(backend.getPort());
		return backend;
	}

	/** Delivers the pending broadcasts and runs each service they started, as Android would. */
	static void runStartedServices() {
		ShadowLooper.idleMainLooper();
		Application app = RuntimeEnvironment.getApplication();
		// Each started service is built and its onHandleIntent run on this thread, so its work is
		// done when this returns.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
		}
	}

	/** Android's GL thread: the surface, then frames about 15 ms apart. */
	static void drawFrames(PicRenderer renderer, int frames) throws InterruptedException {
		// A null appBackground means the surface was never set up, so repeated calls only draw.
		if (renderer.appBackground == null) {
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
		}
		for (int i = 0; i < frames; i++) {
			renderer.onDrawFrame(null);
			// The pause lets time-based animations and the drawing thread move on between frames.
			Thread.sleep(15);
		}
	}
}
