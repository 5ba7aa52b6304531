/*
 * Checks the push side of the app: registration ids are sent once to a loopback backend,
 * XMLManager falls back between two server addresses, and received messages become notifications
 * or, when invalid, nothing. Services run synchronously through AppStart.runStartedServices, so
 * their effects are visible on return.
 */
package com.quavetor.foggypic1word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.quavetor.backend.BackendServer;
import com.quavetor.serverconfig.ServerConfig;
import com.quavetor.serverconfig.XMLManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void firstStartRegistersAndSendsTheIdLaterStartsAreRegistered() throws Exception {
		BackendServer backend = AppStart.startBackend();
		Application app = RuntimeEnvironment.getApplication();
		SplashActivityTest.launch();
		AppStart.runStartedServices();
		String id = GCMRegistrar.getRegistrationId(app);
		// The first start sends one request holding the app name and the new id.
		assertEquals("[[{'app':'fogypics1word','registerId':'" + id + "'}]]", backend.getReceived().toString());

		// A second start keeps the same id and sends nothing more.
		SplashActivityTest.launch();
		AppStart.runStartedServices();
		assertEquals(id, GCMRegistrar.getRegistrationId(app));
		assertEquals(1, backend.getReceived().size());
		backend.close();
	}

	@Test
	public void backendReplyIsDecodedDeadPrimaryFallsBackAndSwapsBothDeadGivesNothing() throws Exception {
		BackendServer backend = new BackendServer(0).start();
		// 127.0.0.2 is loopback too, but nothing listens there
		ServerConfig config = new ServerConfig("type", "127.0.0.2", "127.0.0.1", backend.getPort());
		String request = "[{'app':'fogypics1word','registerId':'a b+c&d=e%'}]";
		// Nothing listens on the primary, so connect falls back to the secondary. The reply
		// matches the request, with spaces, plus, ampersand and percent intact.
		assertEquals(request, XMLManager.connect(request, config));
		assertNull(XMLManager.getLastConnectionException());
		// Success on the secondary swaps the addresses, so the next call tries the working one
		// first.
		assertEquals("127.0.0.1", config.getPrimaryAddress());
		assertEquals("127.0.0.2", config.getSecondaryAddress());
		assertEquals(request, backend.getReceived().get(0));

		assertEquals("x", XMLManager.connect("x", config));
		assertEquals("127.0.0.1", config.getPrimaryAddress());

		// nothing listens on either (a just-closed port could connect to itself)
		config.setPrimaryAddress("127.0.0.3");
		// With both unreachable, connect returns an empty string, keeps the ConnectException and
		// leaves the address order as it is.
		assertEquals("", XMLManager.connect("x", config));
		assertTrue(XMLManager.getLastConnectionException() instanceof ConnectException);
		assertEquals("127.0.0.3", config.getPrimaryAddress());
		backend.close();
	}

	static Notification receive(String json) {
		Application app = RuntimeEnvironment.getApplication();
		// Addressed to this package only, the way a push message arrives.
		app.sendBroadcast(new Intent(GCMRegistrar.RECEIVE).setPackage(app.getPackageName()).putExtra("json", json));
		AppStart.runStartedServices();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications use id 0, and this is null when none was posted.
		return shadowOf(manager).getNotification(0);
	}

	@Test
	public void messageShowsANotificationThatOpensTheStoreAndReplacesTheLast() {
		Notification notification = receive("[{\"contextTitle\":\"New levels are out\"}]");
		// The title is the app's label, and the message's contextTitle becomes the text.
		assertEquals("Misty Words", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New levels are out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Auto-cancel removes the notification once it is tapped.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// Tapping the notification opens the store page.
		assertTrue(open.getDataString().startsWith("market://details?id="));

		notification = receive("[{\"contextTitle\":\"More levels\"}]");
		assertEquals("More levels", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both messages use the same id, so the second replaces the first.
		assertEquals(1, shadowOf(manager).size());
	}

	@Test
	public void badPayloadShowsNoNotificationAndCrashesNothing() {
		// Unparseable text, an empty array, a missing contextTitle and null all parse to null and
		// post nothing.
		for (String json : new String[] { "not json", "[]", "[{\"title\":\"no contextTitle\"}]", null }) {
			assertNull(GCMIntentService.parseJson(json));
			assertNull(receive(json));
		}
		// The smallest payload that parses: one object with a contextTitle.
		assertNotNull(GCMIntentService.parseJson("[{\"contextTitle\":\"t\"}]"));
	}
}
