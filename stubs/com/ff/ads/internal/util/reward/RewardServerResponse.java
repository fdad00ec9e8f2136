/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the answer of the reward server.
 */
package com.ff.ads.internal.util.reward;

public class RewardServerResponse {
    private final boolean successful;

    public RewardServerResponse(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
