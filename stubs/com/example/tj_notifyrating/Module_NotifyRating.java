package com.example.tj_notifyrating;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.z;

/**
 * Stand-in for the rating reminder library: posts count notifications, the first after delayMs,
 * then one every intervalMs, each opening the screen it was given.
 */
public class Module_NotifyRating {

    private final Context context;
    private final Class<?> screen;
    private String channel;
    private long delayMs;
    private int count;
    private long intervalMs;
    private String title;
    private String text;
    private int icon;

    public Module_NotifyRating(Context context, Class<?> screen, String packageName) {
        this.context = context.getApplicationContext();
        this.screen = screen;
    }

    /** Names the notification channel. */
    public void a(String channel) {
        this.channel = channel;
    }

    /** The schedule. */
    public void a(long delayMs, int count, long intervalMs) {
        this.delayMs = delayMs;
        this.count = count;
        this.intervalMs = intervalMs;
    }

    /** The notification. */
    public void a(String title, String text, int icon) {
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    /** Starts the schedule. */
    public void a() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            handler.postDelayed(this::post, delayMs + i * intervalMs);
        }
    }

    private void post() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        Intent open = new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(channel, 0, new z.c_2(context, channel).a(icon).a(title).b(text).a(true)
                .a(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).a());
    }
}
