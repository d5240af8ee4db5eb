/*
 * Passes each builder call straight to Notification.Builder, whose channel constructor needs API
 * 26, unlike NotificationCompat.Builder, which also runs on older Android.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the obfuscated support library's NotificationCompat: its builder hands on to Notification.Builder. */
public class z {

    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c_2 a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public c_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public c_2 a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public c_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public c_2 b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public c_2 a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
