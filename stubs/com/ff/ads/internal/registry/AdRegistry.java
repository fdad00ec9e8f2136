/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the registry of the ads of the ad process service: each ad id with the client Messenger it replies to and its controller. send() replies to that Messenger.
 */
package com.ff.ads.internal.registry;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.ff.ads.internal.controller.Destroyable;
import com.ff.ads.internal.controller.listeners.ListenerDispatcher;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry implements ListenerDispatcher {
    private static final AdRegistry INSTANCE = new AdRegistry();

    public static final class AdRegistryEntry {
        public final String adId;
        public final Messenger messenger;
        public Destroyable controller;

        public AdRegistryEntry(String adId, Messenger messenger) {
            this.adId = adId;
            this.messenger = messenger;
        }
    }

    public final Map<String, AdRegistryEntry> entries = new HashMap<>();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public AdRegistryEntry getEntry(String adId) {
        return entries.get(adId);
    }

    public Destroyable getController(String adId) {
        AdRegistryEntry entry = entries.get(adId);
        return entry == null ? null : entry.controller;
    }

    public void remove(String adId) {
        AdRegistryEntry entry = entries.remove(adId);
        if (entry != null && entry.controller != null) {
            entry.controller.destroy();
        }
    }

    public void send(int what, String adId) {
        send(what, adId, null);
    }

    @Override
    public void send(int what, String adId, Bundle data) {
        AdRegistryEntry entry = entries.get(adId);
        if (entry == null || entry.messenger == null) {
            return;
        }
        Message message = Message.obtain(null, what);
        Bundle bundle = data == null ? new Bundle() : data;
        bundle.putString("STR_AD_ID_KEY", adId);
        message.setData(bundle);
        try {
            entry.messenger.send(message);
        } catch (RemoteException e) {
            Log.w("AdRegistry", "reply " + what + " not sent", e);
        }
    }
}
