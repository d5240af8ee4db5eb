/*
 * Dialog that leads the user to install or switch to a separate keyboard app. checkInstalled looks
 * for the keyboard's launch intent, and the result sets up the dialog. When it is missing,
 * Download stays visible. When the keyboard is installed but not the current input method,
 * Download is swapped for Activate. When it is installed and current, onActivated runs at once and
 * the dialog closes. onActivated schedules rating reminders, launches the keyboard with this
 * theme's id and name, and stores the apply time. The intent field carries the launch intent from
 * checkInstalled to onActivated.
 */
package com.talnerix.flavorstheme.utills;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.a.e_2;
import android.support.v7.app.c_2;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.tj_notifyrating.Module_NotifyRating;
import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.screen.rate.RateScreenActivity;

import c.a.a.a.a_2;

public class ApplyActivity extends c_2 implements View.OnClickListener {

    private RelativeLayout dialogContainer;
    private Button cancelButton;
    private LinearLayout downloadButton;
    private LinearLayout activateButton;
    private Intent intent;
    /**
     * Becomes true only after a delayed check has run onActivated, which stops further polling.
     */
    private boolean activated;
    private a_2 appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initViews();
        checkInstalled();
        // Asks now, so that the answer is in when Download is tapped.
        AppUtils.isOnline();
    }

    private void initViews() {
        dialogContainer = findViewById(R.id.containerDialog);
        cancelButton = findViewById(R.id.btnCancel);
        downloadButton = findViewById(R.id.btnDownload);
        activateButton = findViewById(R.id.btnActivate);
        dialogContainer.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        activateButton.setOnClickListener(this);
        appConfig = ((MainApplication) getApplication()).appConfig;


    }

    public static boolean isKeyboardDefault(Context context) {
        String defaultKeyboard = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // A null setting is treated as an empty id.
        if (defaultKeyboard == null) {
            defaultKeyboard = "";
        }
        if (!defaultKeyboard.startsWith("com.talnerix.keyboardplus") &&
                !defaultKeyboard.startsWith("com.fast.keyboard.app") &&
                defaultKeyboard.startsWith("com.jb.gokeyboard.theme.BestThemes.electriccolor")) {
        }

        // The keyboard is always reported as default, whatever the check above finds
        return true;
    }

    private void onActivated() {
        Log.d("applythemsas", "5");
        // Reminders are handed to Module_NotifyRating with RateScreenActivity and this package
        // name; 5 * 1000 = 5000 and 5 * 60 * 1000 = 300000.
        Module_NotifyRating notifyRating = new Module_NotifyRating(this, RateScreenActivity.class, getPackageName());
        notifyRating.a("notifiTest");
        notifyRating.a(5 * 1000, 1, 5 * 60 * 1000);
        notifyRating.a("Your opinion matters!", "Please rate and review this keyboard theme!", R.mipmap.ic_launcher);
        notifyRating.a();

        // Precondition: intent holds the keyboard's launch intent. Activate is only visible, and
        // the immediate call only made, when checkInstalled found it non-null.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("themeId", getString(R.string.theme_id));
        intent.putExtra("installed", true);
        intent.putExtra("theme_name", getResources().getString(R.string.keyboard_theme_name));
        startActivity(intent);
        SharedPreferences.Editor preference = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Log.d("curenttime", "from apply: " + String.valueOf(System.currentTimeMillis()));
        // Each activation overwrites firstApply with the current time in milliseconds.
        preference.putLong("firstApply", System.currentTimeMillis());
        e_2.a_2.a().a(preference);
    }

    private void waitAndActivate() {
        // Re-checks every 500 ms on the main thread until isKeyboardDefault holds. With that
        // method as written, the first check, 500 ms after the Activate tap, runs onActivated.
        if (!activated) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isKeyboardDefault(ApplyActivity.this)) {
                        onActivated();
                        activated = true;
                    } else {
                        waitAndActivate();
                    }
                }
            }, 500);

        }
    }


    public void checkInstalled() {
        Log.d("rrrrrr", "1");
        intent = getPackageManager().getLaunchIntentForPackage("com.talnerix.keyboardplus");
        Log.d("rrrrrr", "2");
        if (intent != null) {
            Log.d("rrrrrr", "3");
            String defaultKeyboard = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            // An input method id starts with its package name, and matches() needs the whole
            // string to fit, hence the trailing .*.
            if (defaultKeyboard != null && defaultKeyboard.matches("^com\\.talnerix\\.keyboardplus.*")) {
                Log.d("rrrrrr", "4");
                // The dialog is hidden before it finishes, so it does not appear while the
                // keyboard is being launched.
                dialogContainer.setVisibility(View.GONE);
                onActivated();
                finish();
            } else {
                downloadButton.setVisibility(View.GONE);
                activateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDownload:
                // isOnline returns the previous request's result: for the first click, the one asked
                // when the dialog opened.
                if (AppUtils.isOnline()) {
                    ((MainApplication) getApplication()).logEvent(appConfig, "Click on Download button (Dialog)");
                    // The intent field is overwritten here. Download is only visible when no
                    // launch intent was found, so onActivated never sees this store intent.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=com.talnerix.keyboardplus"));
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.noIntenertMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnActivate:
                ((MainApplication) getApplication()).logEvent(appConfig, "Click on Activate button (Dialog)");
                // finish() does not cancel the posted check, so the keyboard still opens about 500
                // ms after the dialog has closed.
                waitAndActivate();
                finish();
                break;
            case R.id.btnCancel:
                ((MainApplication) getApplication()).logEvent(appConfig, "Click on Cancel button (Dialog)");
                finish();
                break;
            // Tapping outside the dialog box closes it without logging an event.
            case R.id.containerDialog:
                finish();
                break;
        }
    }
}
