/*
 * Exercises WallpaperActivity against ServerTest's local content server, reading the grid as
 * children of the R.id.list GridLayout so cell positions follow list order. Image loads, ad
 * requests and wallpaper setting finish asynchronously, so those checks poll with waitFor.
 */
package com.talnerix.flavorstheme.screen.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.ServerTest;
import com.talnerix.flavorstheme.model.WallpaperItem;
import com.talnerix.flavorstheme.screen.main.MainScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.IntStream;

import server.ContentServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest extends ServerTest {

    /**
     * getChildAt returns null past the last cell, so calling this before the grid fills throws
     * NullPointerException.
     */
    private static ImageView cell(WallpaperActivity activity, int position, int id) {
        return ((GridLayout) activity.findViewById(R.id.list)).getChildAt(position).findViewById(id);
    }

    private static int cells(WallpaperActivity activity) {
        return ((GridLayout) activity.findViewById(R.id.list)).getChildCount();
    }

    @Test
    public void gridShowsDataFileWallpapersInTwoColumnsFromServer() throws Exception {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        String[] urls = activity.getResources().getStringArray(R.array.wallpapers);
        // Only the first urls.length items are compared, since ads can already be appended after
        // the resource wallpapers in the shared list.
        assertEquals(Arrays.asList(urls), ((MainApplication) activity.getApplication()).wallpapers.stream()
                .limit(urls.length).map(WallpaperItem::getUrl).toList());
        assertEquals(2, ((GridLayout) activity.findViewById(R.id.list)).getColumnCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noInternetLayoutId).getVisibility());
        // Done once every resource wallpaper's ImageView has a drawable.
        waitFor(() -> IntStream.range(0, urls.length).allMatch(i -> cell(activity, i, R.id.wallpaper).getDrawable() != null));
    }

    @Test
    public void offlineShowsNoInternetAndReloadChecksAgainAndAsksForAds() throws Exception {
        // Server and network go down before setupActivity, so both the first connectivity check
        // and the first ads request see the device offline.
        server.stop(0);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        View noInternet = activity.findViewById(R.id.noInternetLayoutId);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list).getVisibility());
        // The ads request is still sent while offline and ends in AdManager's onFailure log.
        waitFor(() -> logged("AdManager", "loadAds onFailure"));

        // Assigning the new server to the field lets stopServer shut it down after the test.
        server = ContentServer.start();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.reloadInternet).performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        // After reload the grid reaches the same six cells as a normal online start.
        waitFor(() -> cells(activity) == 6);
    }

    @Test
    public void adsOfThisPackageAreAddedOnceEvenAfterReload() throws Exception {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        waitFor(() -> cells(activity) == 6);
        View first = ((GridLayout) activity.findViewById(R.id.list)).getChildAt(0);
        activity.findViewById(R.id.reloadInternet).performClick();
        // Reload rebuilds the cells, so a new first child marks the redraw; six remain because
        // AdLoader skips ads whose URL is already listed.
        waitFor(() -> ((GridLayout) activity.findViewById(R.id.list)).getChildAt(0) != first);
        assertEquals(6, cells(activity));
        // The sixth shared item is still the ad2.png entry, so it was not appended a second time.
        assertTrue(((MainApplication) activity.getApplication()).wallpapers.get(5).getUrl().endsWith("/images/ad2.png"));
    }

    @Test
    public void tapMarksThatCellAloneAndButtonReadsSet() throws Exception {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        View button = activity.findViewById(R.id.btn_select_wallpaper);
        button.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        waitFor(() -> cells(activity) == 6);
        cell(activity, 0, R.id.wallpaper).performClick();
        // The button's state lives in its tag, matched against string resources, while its label
        // is in text_unselected_btn.
        assertEquals(activity.getString(R.string.ready_to_set), button.getTag());
        assertEquals(activity.getString(R.string.set_wallpaper),
                ((TextView) activity.findViewById(R.id.text_unselected_btn)).getText().toString());
        cell(activity, 5, R.id.wallpaper).performClick();
        // Only the latest tapped cell shows its check mark, so tapping cell 5 cleared cell 0.
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 5 ? View.VISIBLE : View.GONE, cell(activity, i, R.id.checkImage).getVisibility());
        }
    }

    @Test
    public void setMakesSelectedImageTheWallpaperAndButtonReadsView() throws Exception {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        View button = activity.findViewById(R.id.btn_select_wallpaper);
        cell(activity, 1, R.id.wallpaper).performClick();
        button.performClick();
        // The tag turning to ready_to_view marks the end of the asynchronous set, after which the
        // success toast has been shown.
        waitFor(() -> activity.getString(R.string.ready_to_view).equals(button.getTag()));
        assertEquals("Wallpaper Set Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.view_wallpaper),
                ((TextView) activity.findViewById(R.id.text_unselected_btn)).getText().toString());
        // Reads the top-left pixel of the bitmap that Robolectric's WallpaperManager shadow
        // received.
        assertEquals(0xFFFB8C00, shadowOf(activity.wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        // A fresh activity whose button is pressed without any tap sets the same image, so the
        // selection outlives the first activity.
        WallpaperActivity reopened = Robolectric.setupActivity(WallpaperActivity.class);
        View set = reopened.findViewById(R.id.btn_select_wallpaper);
        set.performClick();
        waitFor(() -> reopened.getString(R.string.ready_to_view).equals(set.getTag()));
        assertEquals(0xFFFB8C00, shadowOf(reopened.wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void imageTheServerLacksLeavesWallpaperAndButtonAsTheyWere() throws Exception {
        ((MainApplication) RuntimeEnvironment.getApplication()).wallpapers.add(0, new WallpaperItem("http://localhost:8089/images/none.png"));
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
        cell(activity, 0, R.id.wallpaper).performClick();
        activity.findViewById(R.id.btn_select_wallpaper).performClick();
        // Waits for a line under that tag starting with "6" before checking the failure outcome.
        waitFor(() -> logged("wqwqw", "6"));
        assertEquals("Setting Wallpaper Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.ready_to_set), activity.findViewById(R.id.btn_select_wallpaper).getTag());
        assertNull(shadowOf(activity.wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void viewGoesHomeRemindsIn3sAndResumeOpensMainScreen() {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        WallpaperActivity activity = controller.get();
        activity.showViewState();
        activity.findViewById(R.id.btn_select_wallpaper).performClick();
        // In the view state the button sends the user home and finishes the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());

        // With delay 3000 the helper expects no notification through 2900 ms, then returns the one
        // posted by 3000 ms.
        Notification reminder = notificationAfter(activity, 3000);
        assertEquals("Are you ready for more?", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainScreenActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // Resuming the activity after a pause opens MainScreenActivity.
        controller.pause().resume();
        assertEquals(MainScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
