/*
 * Base for list screens: after creation the subclass's initAdManager runs, and ads arrive later
 * through onAdReceived. checkConnection toggles between noInternetLayout and recyclerView from the
 * active network, so subclasses must assign both fields before calling it.
 */
package com.talnerix.flavorstheme.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.c_2;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnerix.flavorstheme.model.AdGroup;

/**
 * A screen with a list, a no-internet layout in its place when the device is offline, and ads.
 */
public abstract class BaseActivity extends c_2 implements View.OnClickListener {

    protected RecyclerView recyclerView;
    protected View noInternetLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called from onPostCreate so the views built in the subclass's onCreate exist before ads
        // are requested.
        initAdManager();
    }

    protected abstract void initAdManager();

    public abstract void onAdReceived(AdGroup adGroup);

    protected void checkConnection() {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        noInternetLayout.setVisibility(online ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    protected void setupRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.a_2 adapter, int columns) {
        recyclerView.setColumnCount(columns);
        recyclerView.setAdapter(adapter);
    }
}
