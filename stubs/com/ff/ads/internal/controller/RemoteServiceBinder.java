/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the binding of an interstitial to the ad process service. Plain stand-in: it records the binding; a failed bind falls back to loading in this process.
 */
package com.ff.ads.internal.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteServiceBinder {

    public interface Callback {
        void onBindFailed();
    }

    public boolean isBound;
    public boolean isBinding;
    public final Context context;
    public final ServiceConnection connection;
    public final Callback callback;

    public RemoteServiceBinder(Context context, final InterstitialAdManager manager) {
        this.context = context;
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                isBound = true;
                isBinding = false;
                manager.loadInRemoteProcess();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                isBound = false;
            }
        };
        this.callback = new Callback() {
            @Override
            public void onBindFailed() {
                manager.loadInLocalProcess();
            }
        };
    }
}
