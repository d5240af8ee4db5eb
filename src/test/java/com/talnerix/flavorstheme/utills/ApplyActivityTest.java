/*
 * Tests the keyboard-apply dialog against the local server and a faked keyboard install: which of
 * the download and activate buttons shows, what each button and the cancel paths log under the
 * Analytics tag, and the intents and reminders that activation triggers. installKeyboard registers
 * a launcher activity for the keyboard package and writes Settings.Secure's default input method,
 * the two facts the dialog reacts to.
 */
package com.talnerix.flavorstheme.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.ServerTest;
import com.talnerix.flavorstheme.screen.rate.RateScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ApplyActivityTest extends ServerTest {

    private static final String KEYBOARD = "com.talnerix.keyboardplus";

    /** The keyboard app installed with a launcher activity, and the given default input method. */
    private static void installKeyboard(String defaultInputMethod) {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = KEYBOARD;
        launcher.activityInfo.name = KEYBOARD + ".MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(KEYBOARD), launcher);
        // Null clears the setting, used to model an installed keyboard with no default input
        // method.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, defaultInputMethod);
    }

    @Test
    public void firstDownloadTapOpensStore() throws Exception {
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        View download = activity.findViewById(R.id.btnDownload);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnActivate).getVisibility());
        // The tap waits for the getAdsItems response log, because the outcome of that request
        // decides between opening the store and the no-internet toast, as the next test shows.
        waitFor(() -> logged("wsasasd", "getAdsItems onResponse"));
        download.performClick();
        assertTrue(logged("Analytics", "Click on Download button (Dialog)"));
        // The store URI targets the keyboard package, not this app.
        assertEquals("market://details?id=" + KEYBOARD, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadWithServerDownShowsNoInternet() throws Exception {
        server.stop(0);
        // Nulling the field stops ServerTest.stopServer from stopping it a second time.
        server = null;
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        waitFor(() -> logged("wsasasd", "getAdsItems onFailure"));
        activity.findViewById(R.id.btnDownload).performClick();
        assertEquals(activity.getString(R.string.noIntenertMessage), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    @Test
    public void activateLogsClosesAndActivates500msLater() {
        // A default input method from another package means the keyboard is installed but not
        // active, so Download hides and Activate is offered.
        installKeyboard("com.android.inputmethod.latin/.LatinIME");
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.btnDownload).getVisibility());
        activity.findViewById(R.id.btnActivate).performClick();
        assertTrue(logged("Analytics", "Click on Activate button (Dialog)"));
        assertTrue(activity.isFinishing());
        // Nothing is started at the click; the keyboard launch comes only after the main looper
        // advances 500 ms.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(KEYBOARD, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void installedKeyboardWithNoDefaultInputMethodOffersActivate() {
        // With no default input method set at all the dialog still offers Activate, so the null
        // case is handled like a foreign keyboard.
        installKeyboard(null);
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnActivate).getVisibility());
    }

    @Test
    public void defaultKeyboardActivatesAtOnceUnseen() {
        // When the default input method's component belongs to the keyboard package, the activity
        // finishes during setup with its dialog hidden and launches the keyboard directly.
        installKeyboard(KEYBOARD + "/.Ime");
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.containerDialog).getVisibility());
        assertEquals(KEYBOARD, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void cancelLogsAndClosesContainerTapClosesSilently() {
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(logged("Analytics", "Click on Cancel button (Dialog)"));
        assertTrue(activity.isFinishing());
        // Clearing logs keeps the first dialog's Cancel entry from breaking the empty check for
        // the second.
        ShadowLog.reset();
        activity = Robolectric.setupActivity(ApplyActivity.class);
        // Tapping the container outside the buttons closes without an analytics line.
        activity.findViewById(R.id.containerDialog).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    @Test
    public void activationStartsKeyboardThemeAndRemindsToRate5sLater() {
        installKeyboard(KEYBOARD + "/.Ime");
        ApplyActivity activity = Robolectric.setupActivity(ApplyActivity.class);
        // The launch intent carries the theme id, an installed flag and the theme name from
        // resources.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.theme_id), started.getStringExtra("themeId"));
        assertTrue(started.getBooleanExtra("installed", false));
        assertEquals(activity.getString(R.string.keyboard_theme_name), started.getStringExtra("theme_name"));
        // firstApply is stored as a positive long during activation.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("firstApply", 0) > 0);

        // With delay 5000 the helper idles 4900 ms expecting nothing, then 100 ms more for the
        // rate reminder.
        Notification reminder = notificationAfter(activity, 5000);
        assertEquals("Your opinion matters!", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RateScreenActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
