package com.cylanix.b2c.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.host.HostRunner;
import stub.server.StubServer;

/**
 * Push: the messaging service started as the platform delivers a new token or a message to it.
 */
@RunWith(HostRunner.class)
public class MyFirebaseMessagingServiceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountTestKit.startServer();
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static Intent message(String title, String body) {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1"));

        waitFor(() -> server.pushTokens(null).contains("device-token-1"));
    }

    @Test
    public void messageWithNewsIdPostsANotificationThatOpensTheArticle() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        deliver(message("Senza articolo", "Nessun news_id"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        deliver(message("Ultima ora", "Il governo approva la manovra").putExtra("news_id", "agi:sur:1001"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ultima ora", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Il governo approva la manovra", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannel(notification.getChannelId()).getImportance());

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("agi:sur:1001", opened.getStringExtra(MainActivity.NEWS_ID_KEY));
    }
}
