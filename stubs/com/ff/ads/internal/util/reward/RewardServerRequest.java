/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the request that tells the reward server a video was watched. No reward server here: the request fails.
 */
package com.ff.ads.internal.util.reward;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

public class RewardServerRequest extends AsyncTask<String, Void, RewardServerResponse> {

    public interface Listener {
        void onRewardServerFailed();

        void onRewardServerResponse(RewardServerResponse response);
    }

    public Listener listener;

    public RewardServerRequest(Context context, Map params) {
    }

    @Override
    protected RewardServerResponse doInBackground(String... urls) {
        return null;
    }

    @Override
    protected void onPostExecute(RewardServerResponse response) {
        if (listener != null) {
            listener.onRewardServerFailed();
        }
    }
}
