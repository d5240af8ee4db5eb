/*
 * Lists the wallpapers held by MainApplication and sets the chosen one as the device wallpaper.
 * The adapter reports choices through onWallpaperSelected and showSelectButton. showSelectButton
 * tags the bottom button with the ready_to_set string. onClick reads that tag to decide what a tap
 * does: apply the wallpaper, or go to the home screen once showViewState has re-tagged the button
 * ready_to_view. The shouldOpenMain flag links that exit to onResume, which opens the main screen
 * whenever the activity comes back to the front.
 */
package com.talnerix.flavorstheme.screen.wallpapers;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.c_2;
import com.a.a.g.a.f_2;
import com.keyboard.plus.emoji.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.ads.AdLoader;
import com.talnerix.flavorstheme.model.AdGroup;
import com.talnerix.flavorstheme.model.WallpaperItem;
import com.talnerix.flavorstheme.network.AdsRepository;
import com.talnerix.flavorstheme.screen.AdManager;
import com.talnerix.flavorstheme.screen.BaseActivity;
import com.talnerix.flavorstheme.screen.main.MainScreenActivity;
import com.talnerix.flavorstheme.utills.AppUtils;

import java.io.IOException;
import java.util.List;

import c.a.a.a.a_2;

public class WallpaperActivity extends BaseActivity implements WallpaperListener {

    protected RelativeLayout bannerContainer;
    private List<WallpaperItem> wallpapers;
    public WallpaperAdapter adapter;
    private AdLoader adLoader;
    private AdManager adManager;
    private int selectedIndex;
    private LinearLayout noInternetContainer;
    public WallpaperManager wallpaperManager;

    private RelativeLayout selectButton;
    private a_2 appConfig;

    private TextView buttonText;
    private TextView reloadText;
    /**
     * Picasso holds its target only weakly, so this keeps the wallpaper's target until it answers.
     */
    private Target wallpaperTarget;

    /**
     * Set only in the view branch of onClick and never cleared, so from then on every onResume of
     * this instance starts MainScreenActivity.
     */
    private boolean shouldOpenMain;


    @Override
    public void onBackPressed() {
        Log.d("wqwqw", "back");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        Log.d("wqwqw", "onCreate");

        initViews();
        checkConnection();

        wallpaperManager = WallpaperManager.getInstance(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.list);

        // These are the references MainApplication holds, so the selected flags the adapter writes
        // on the items are seen by any other code reading the same list.
        wallpapers = ((MainApplication) getApplication()).wallpapers;
        appConfig = ((MainApplication) getApplication()).appConfig;

        noInternetLayout = findViewById(R.id.noInternetLayoutId);
        noInternetContainer = findViewById(R.id.noInternetContainer);
        selectButton = findViewById(R.id.btn_select_wallpaper);
        buttonText = findViewById(R.id.text_unselected_btn);

        reloadText = noInternetLayout.findViewById(R.id.reloadInternet);
        adLoader = new AdLoader();
        // Both views send taps to onClick below, which picks the action by view id.
        reloadText.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        bannerContainer = findViewById(R.id.containerBanner);
        // The activity is passed twice: once as the Activity the adapter loads images with, and
        // once as the WallpaperListener it reports choices to.
        adapter = new WallpaperAdapter(this, wallpapers, appConfig, this);
        setupRecyclerView(this, recyclerView, adapter, 2);
    }

    /**
     * The image is taken from the item at selectedIndex. Picasso loads it, and the target
     * callbacks hand the bitmap to WallpaperManager.setBitmap. Only a successful onBitmapLoaded
     * moves the button to its view state. Every other path just shows a toast and leaves the
     * button ready to set, so the user can tap again.
     */
    private void applyWallpaper(String imageUrl) {

        try {
            final WallpaperManager manager = WallpaperManager.getInstance(this);
            Log.d("wqwqw", "1");
            // The current wallpaper is cleared before the download starts, so the device shows the
            // system default until a bitmap arrives.
            manager.clear();
            Log.d("wqwqw", "2");
            // into() returns at once; the callbacks below run later on the main thread, after this
            // method has finished.
            Picasso.with(this).load(wallpapers.get(selectedIndex).getUrl()).into(wallpaperTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        Log.d("wqwqw", "3");
                        // If setBitmap throws, the centred failure toast appears and the button
                        // keeps its ready_to_set tag.
                        manager.setBitmap(bitmap);
                        Log.d("wqwqw", "4");
                        Toast.makeText(WallpaperActivity.this, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT).show();
                        // After the re-tag, the next tap on the button takes the ready_to_view
                        // branch of onClick and leaves for the home screen.
                        showViewState();
                    } catch (IOException e) {
                        Toast toast = Toast.makeText(WallpaperActivity.this, "Setting Wallpaper Failed!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        Log.d("wqwqw", " onPrepareLoad: " + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Log.d("wqwqw", "6");
                    Toast toast = Toast.makeText(WallpaperActivity.this, "Setting Wallpaper Failed!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d("wqwqw", "7");
                    // Fall back to the second image loader
                    c_2.a(WallpaperActivity.this)
                            .f()
                            .a(wallpapers.get(selectedIndex).getUrl())
                            .a(new f_2<Bitmap>() {
                                @Override
                                public void a(Bitmap resource, com.a.a.g.b.b_2<? super Bitmap> transition) {
                                    try {
                                        manager.setBitmap(resource);
                                    } catch (IOException e) {
                                        Toast toast = Toast.makeText(WallpaperActivity.this, "Setting wallpaper Failed!", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                    Toast toast = Toast.makeText(WallpaperActivity.this, "Please wait until the wallpaper is set...", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            });
            Log.d("wqwqw", "8.0");
        } catch (IOException e) {
            Log.d("wqwqw", "8.1");
            e.printStackTrace();
        }
    }

    @Override
    public void onAdReceived(AdGroup adGroup) {
        adLoader.addAds(adapter, adGroup.getAds());
    }

    protected void initAdManager() {
        adManager = AdManager.getInstance(this, AdsRepository.getInstance());
        adManager.loadAds(getPackageName());
    }

    @Override
    public void onWallpaperSelected(int index) {
        // selectedIndex is 0 until an item is tapped or shown marked, and changes only here.
        selectedIndex = index;
    }

    public void showViewState() {
        selectButton.setTag(getString(R.string.ready_to_view));
        buttonText.setText(R.string.view_wallpaper);
        selectButton.setBackground(getResources().getDrawable(R.drawable.view_button));
    }

    @Override
    public void showSelectButton() {
        buttonText.setText(R.string.set_wallpaper);
        selectButton.setBackground(getResources().getDrawable(R.drawable.select_button));
        buttonText.setGravity(Gravity.CENTER);
        selectButton.setTag(getString(R.string.ready_to_set));
    }

    public void schedulePromoNotification() {
        // 3000 ms after this call, a notification that opens MainScreenActivity is posted, unless
        // the onetimeRate preference is already true.
        AppUtils.scheduleRateNotification(3000, this, "Are you ready for more?", "Check out other amazing wallpapers!", new Intent(this, MainScreenActivity.class), appConfig);
    }

    @Override
    protected void onDestroy() {
        Log.d("Asdfasdf", "onDestroy " + shouldOpenMain);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Asdfasdf", "onResume wall activity " + shouldOpenMain);
        if (shouldOpenMain) {
            Intent intent = new Intent(this, MainScreenActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_wallpaper: {

                // The tag stays null until showSelectButton has run once, so taps before any item
                // is marked do nothing.
                if (selectButton.getTag() != null) {
                    if (selectButton.getTag().equals(getString(R.string.ready_to_set))) {
                        Log.d("wqwqw", "0.0");
                        applyWallpaper(wallpapers.get(selectedIndex).getUrl());
                    } else if (selectButton.getTag().equals(getString(R.string.ready_to_view))) {
                        Log.d("wqwqw", "0.1");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        // The flag is set and the notification scheduled before finishing, because
                        // the notification's Handler post still fires after the activity is gone.
                        shouldOpenMain = true;
                        schedulePromoNotification();
                        finish();
                        finishAffinity();
                    }

                }

                break;
            }

            case R.id.reloadInternet:
                // A reload tap repeats the connection check and requests ads again.
                checkConnection();
                initAdManager();
                break;


        }
    }
}
