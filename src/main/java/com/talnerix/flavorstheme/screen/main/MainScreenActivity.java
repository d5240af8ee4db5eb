/*
 * Launcher screen: onCreate inflates the layout, sends both buttons' clicks to this activity and
 * starts LoadingAnimator over the logo, progress bar, loading text and overlay. Clicks are routed
 * by view id.
 */
package com.talnerix.flavorstheme.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c_2;
import android.view.View;

import com.keyboard.plus.emoji.R;
import com.talnerix.flavorstheme.screen.wallpapers.WallpaperActivity;
import com.talnerix.flavorstheme.utills.ApplyActivity;
import com.talnerix.flavorstheme.utills.LoadingAnimator;

/**
 * The launcher: a loading overlay, then the ways to the keyboard theme and to the wallpapers.
 */
public class MainScreenActivity extends c_2 implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnApply).setOnClickListener(this);
        findViewById(R.id.btnWallpapers).setOnClickListener(this);
        new LoadingAnimator().start(findViewById(R.id.logo), findViewById(R.id.progressBar), findViewById(R.id.loadingText),
                findViewById(R.id.loadingOverlay));
    }

    @Override
    public void onClick(View v) {
        // Any click whose id is not btnApply opens WallpaperActivity, so a newly wired button
        // would land there too.
        startActivity(new Intent(this, v.getId() == R.id.btnApply ? ApplyActivity.class : WallpaperActivity.class));
    }
}
