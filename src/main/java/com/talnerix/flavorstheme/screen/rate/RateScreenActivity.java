/*
 * Inflates activity_rate and handles only btnRate; the click builds a market URI from
 * getPackageName(), so the target follows the running package.
 */
package com.talnerix.flavorstheme.screen.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.c_2;
import android.view.View;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.utills.AppUtils;

/**
 * Opened by the rating reminder. Rate opens the store page and stops further reminders.
 */
public class RateScreenActivity extends c_2 implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        findViewById(R.id.btnRate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        // AppUtilsTest shows that with this flag true, scheduleRateNotification posts nothing;
        // keep the key unchanged.
        AppUtils.setPreference(this, "onetimeRate", true);
        finish();
    }
}
