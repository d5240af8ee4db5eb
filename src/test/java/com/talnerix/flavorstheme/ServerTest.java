package com.talnerix.flavorstheme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Runs each test with the stand-in server of stubs/ serving on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** True when a line logged under the tag starts with the message. */
    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    /** Asserts that no notification is posted until 100 ms before the delay, and returns the one posted at it. */
    public static Notification notificationAfter(Context context, long delayMs) {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs - 100));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}
