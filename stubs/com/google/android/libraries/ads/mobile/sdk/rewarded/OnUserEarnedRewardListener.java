// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
