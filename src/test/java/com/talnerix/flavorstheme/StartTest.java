/*
 * Starts from whatever activity the manifest marks as launcher, so renaming the launcher needs no
 * change here, and uses native graphics mode so drawing the decor view produces real pixels. The
 * first test samples the loading text on each poll of waitFor and compares the distinct sequence
 * with the four logo strings; the second checks the two buttons' target activities.
 */
package com.talnerix.flavorstheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.screen.wallpapers.WallpaperActivity;
import com.talnerix.flavorstheme.utills.ApplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): with the stand-in server up, launches the activity of the launch intent, lets
 * the loading overlay run through its messages and writes the screen to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServerTest {

    /**
     * The cast is unchecked since Class.forName yields Class<?>; a class that is not an Activity
     * would only fail inside buildActivity.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Null when no launcher activity is declared, which makes getComponent() throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launcherRunsLoadingOverlayThenShowsMainScreen() throws Exception {
        Activity activity = launch();
        TextView text = activity.findViewById(R.id.loadingText);
        View overlay = activity.findViewById(R.id.loadingOverlay);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            String now = text.getText().toString();
            // Records a text only when it differs from the last entry, so a message polled many
            // times appears once and the list holds the message changes in order.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(now)) {
                shown.add(now);
            }
            return overlay.getVisibility() == View.GONE;
        });
        assertEquals(List.of(activity.getString(R.string.text1_logo), activity.getString(R.string.text2_logo),
                activity.getString(R.string.text3_logo), activity.getString(R.string.text4_logo)), shown);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void mainScreenButtonsOpenApplyDialogAndWallpapers() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.btnApply).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // wallpapers intent.
        assertEquals(ApplyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnWallpapers).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // LoadingAnimator's progress is static: let this screen's animation end before another starts.
        waitFor(() -> activity.findViewById(R.id.loadingOverlay).getVisibility() == View.GONE);
    }
}
