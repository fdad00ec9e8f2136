/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): what the rewarded data parser returns: one ad model or a list of them, both taking the reward data and amount.
 */
package com.ff.ads.internal.adapters.datamodels;

import com.ads.views.RewardData;

public abstract class AdDataContainer {
    private RewardData rewardData;
    private int rewardAmount;

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
