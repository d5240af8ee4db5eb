/*
 * Static helpers for saving boolean preferences, posting a delayed notification and probing the
 * network. setAgreed and isAgreed share one key built from "agree" plus the given name, and
 * isAgreed reads false when nothing is stored. scheduleRateNotification posts a Runnable on the
 * calling thread's Handler; the Runnable builds the notification and its channel at the time it
 * runs. isOnline starts a request and returns the shared adsLoaded flag, which only the request
 * callbacks write.
 */
package com.talnerix.flavorstheme.utills;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.a.e_2;
import android.support.v4.app.z;
import android.util.Log;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.network.ApiClient;

import c.a.a.a.a_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {


    /**
     * Starts false. A 200 response sets it to true and a failure sets it to false; any other
     * response code leaves it as it was.
     */
    private static boolean adsLoaded;

    public static void setPreference(Activity activity, final String pName, Boolean value) {
        SharedPreferences.Editor preference = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        preference.putBoolean(pName, value);
        e_2.a_2.a().a(preference);
    }

    public static void setAgreed(Context context, String name, boolean agreed) {
        // For name "terms" the stored key is "agreeterms".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("agree" + name, agreed).apply();
    }

    public static boolean isAgreed(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("agree" + name, false);
    }

    public static void scheduleRateNotification(Integer milisecond, final Activity activity, final String title, final String text, final Intent intent, final a_2 appConfig) {
        // A true onetimeRate flag cancels the whole call; nothing in this class sets that flag.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean("onetimeRate", false))
            return;
        // new Handler() binds to the calling thread's Looper, so the call must come from a thread
        // that has one, such as the activity's main thread. The Integer delay is unboxed, so null
        // would throw.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist only from Android O; creating the same "channel-01"
                // id again on later calls is allowed, and the builder below posts to that id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                            NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(channel);
                }

                z.c_2 builder = new z.c_2(activity, "channel-01")
                        .a(R.mipmap.ic_launcher)
                        .a(title)
                        .b(text)
                        .a(bm)
                        .a(true);
                // This priority matters only before Android O; from O on, the channel's
                // IMPORTANCE_HIGH decides.
                builder.b(Notification.PRIORITY_MAX);
                Notification notification = builder.a();

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
                // The caller's Intent object itself gains the isCameFromPush extra.
                intent.putExtra("isCameFromPush", true);
                stackBuilder.addNextIntent(intent);

                // With request code 0 and FLAG_UPDATE_CURRENT, a later scheduling with an equal
                // intent refreshes the extras of the existing PendingIntent instead of making a
                // new one.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.a(resultPendingIntent);
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The fixed id 333 makes a new notification replace one that is still shown.
                mNotificationManager.notify(333, builder.a());
            }
        }, milisecond);
    }

    // The request completes asynchronously, so this returns the result of the previous request
    public static boolean isOnline() {
        // Retrofit runs these callbacks later, on Android's main thread, after this method has
        // already returned.
        ApiClient.getInstance().getService().getAdsItems().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only 200 counts; a 204, for example, leaves adsLoaded unchanged.
                if (response.code() == 200) {
                    Log.d("wsasasd", "getAdsItems onResponse: " + response.body());
                    adsLoaded = true;
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("wsasasd", "getAdsItems onFailure: " + t.getMessage());
                adsLoaded = false;
            }
        });

        return adsLoaded;
    }
}
