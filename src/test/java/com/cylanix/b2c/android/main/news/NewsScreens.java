package com.cylanix.b2c.android.main.news;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import com.cylanix.b2c.android.database.AppDatabase;
import com.cylanix.b2c.android.main.AccountTestKit;

import stub.server.StubServer;

/**
 * What the news tests share: a signed-in user as the login screen leaves it, and waiting for
 * answers that arrive on network threads.
 */
public final class NewsScreens {
    public static final String EMAIL = "lettore@example.it";

    private NewsScreens() {
    }

    /** The stub server on the app's port, with its seed data. */
    public static StubServer startServer() throws Exception {
        StubServer server = AccountTestKit.startServer();
        server.reset();
        return server;
    }

    /**
     * The server goes away: its port is kept by a socket that drops every connection, so the
     * app's requests fail as without network (and no other server takes the port meanwhile).
     * Closing the returned socket frees the port.
     */
    public static ServerSocket goOffline(StubServer server) throws Exception {
        server.stop();
        long end = System.currentTimeMillis() + 300_000;
        ServerSocket socket;
        while (true) {
            try {
                socket = new ServerSocket();
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress("127.0.0.1", 8089));
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(100);
            }
        }
        ServerSocket offline = socket;
        Thread dropper = new Thread(() -> {
            while (!offline.isClosed()) {
                try {
                    offline.accept().close();
                } catch (Exception ignored) {
                    // closed
                }
            }
        }, "offline-port");
        dropper.setDaemon(true);
        dropper.start();
        return offline;
    }

    /** Registers the user on the server and stores the session its login answers. */
    public static void signIn(StubServer server) throws Exception {
        server.addUser(EMAIL, "password123", "Anna", "Rossi");
        AccountTestKit.storeSession(EMAIL, "password123");
    }

    /**
     * The app keeps one database for its process; each test is a new app, so the last test's
     * database is closed and forgotten (else the next test's queries wait on it). It closes on its
     * own thread: a query of the last test may still hold it and wait for the main looper.
     */
    public static void closeDatabase() {
        AppDatabase database = AppDatabase.INSTANCE;
        if (database != null) {
            new Thread(database::close).start();
            AppDatabase.INSTANCE = null;
        }
    }
}
