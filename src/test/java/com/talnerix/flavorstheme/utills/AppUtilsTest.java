/*
 * Checks AppUtils' preference helpers through a RateScreenActivity context: one test shows that
 * the rate tap stores onetimeRate and that a rate reminder scheduled afterwards never posts, the
 * other that agreement flags are keyed as "agree" plus the name and that plain preferences store
 * booleans.
 */
package com.talnerix.flavorstheme.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.ServerTest;
import com.talnerix.flavorstheme.screen.rate.RateScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AppUtilsTest extends ServerTest {

    @Test
    public void rateOpensStorePageAndStopsLaterReminders() {
        RateScreenActivity activity = Robolectric.setupActivity(RateScreenActivity.class);
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.keyboard.plus.emoji", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("onetimeRate", false));
        assertTrue(activity.isFinishing());

        // A 3000 ms reminder with the flag set: idling 5 s passes its time, yet no notification
        // exists.
        AppUtils.scheduleRateNotification(3000, activity, "Are you ready for more?", "", new Intent(), null);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void agreedIsStoredUnderAgreePlusNameAndFalseWhenMissing() {
        RateScreenActivity activity = Robolectric.setupActivity(RateScreenActivity.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Before any write the name reads as not agreed.
        assertFalse(AppUtils.isAgreed(activity, "terms"));
        AppUtils.setAgreed(activity, "terms", true);
        assertTrue(AppUtils.isAgreed(activity, "terms"));
        // The key is the plain concatenation, so "terms" is stored as "agreeterms" with no
        // separator.
        assertTrue(preferences.getBoolean("agreeterms", false));
        AppUtils.setPreference(activity, "firstRun", false);
        // Reading with default true and getting false proves the value was written, not defaulted.
        assertFalse(preferences.getBoolean("firstRun", true));
    }
}
