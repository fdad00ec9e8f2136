/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the task that calls an ad tracking link. No network here: nothing is called.
 */
package com.ff.ads.internal.util.tracking;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

public class TrackingUrlTask extends AsyncTask<String, Void, Void> {

    public TrackingUrlTask(Context context, Map<String, String> params) {
    }

    @Override
    protected Void doInBackground(String... urls) {
        return null;
    }
}
