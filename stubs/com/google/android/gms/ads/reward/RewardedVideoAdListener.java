package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' rewarded video listener. */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoCompleted();
}
