/*
 * Starts MyFirebaseMessagingService with the intents the platform would deliver and checks the
 * outcome of each. A new-token intent must end up among the stub server's push tokens. Message
 * intents post a notification only when they carry news_id, and each notification opens
 * MainActivity on its own article. setUp starts the stub server and resets it so that tokens and
 * news from other tests don't carry over.
 */
package com.cylanix.b2c.android.services;

import static org.junit.Assert.assertEquals;
import static com.cylanix.b2c.android.main.AccountTestKit.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.cylanix.b2c.android.main.AccountTestKit;
import com.cylanix.b2c.android.main.main.MainActivity;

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
        // Creates the service and passes the intent to onStartCommand with flags 0 and start id 1,
        // which is how a delivery reaches it.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Title and body go under the gcm.n notification keys of a messaging event, as a notification
     * message carries them.
     */
    private static Intent message(String title, String body) {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1"));

        // The token is sent to the server asynchronously, so the test waits until it is listed
        // there.
        waitFor("the token on the server", () -> server.pushTokens(null).contains("device-token-1"));
    }

    @Test
    public void messageWithNewsIdPostsANotificationThatOpensTheArticle() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        deliver(message("Senza articolo", "Nessun news_id"));
        // A message without news_id posts no notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        deliver(message("Ultima ora", "Il governo approva la manovra").putExtra("news_id", "agi:sur:1001"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ultima ora", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Il governo approva la manovra", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification goes to a channel of high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannel(notification.getChannelId()).getImportance());

        // Sending the content intent starts an activity, which Robolectric records on the
        // application shadow.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("agi:sur:1001", opened.getStringExtra(MainActivity.NEWS_ID_KEY));
    }

    @Test
    public void eachMessageAddsItsOwnNotificationThatOpensItsOwnArticle() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        deliver(message("Ultima ora", "Il governo approva la manovra").putExtra("news_id", "agi:sur:1002"));
        deliver(message("Cultura", "Una mostra a Roma").putExtra("news_id", "agi:agiselection:2003"));

        // The second message adds a notification instead of replacing the first.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            notification.contentIntent.send();
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            // Each notification is told apart by its title and must open its own news id, not the
            // id of the other message.
            assertEquals(title.equals("Cultura") ? "agi:agiselection:2003" : "agi:sur:1002",
                    shadowOf(app).getNextStartedActivity().getStringExtra(MainActivity.NEWS_ID_KEY));
        }
    }
}
