/*
 * Exposes a Messenger built on a plain Handler that acts on no messages; the messenger service
 * binds to it from the main process using BIND_AUTO_CREATE.
 */
package com.ff.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

public class AdsProcessPriorityService extends Service {
    private Messenger messenger;

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.messenger = new Messenger(new Handler());
    }
}
