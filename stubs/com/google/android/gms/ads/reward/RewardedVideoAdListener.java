package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' rewarded video listener, under the names the app calls. */
public interface RewardedVideoAdListener {
    void a();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem rewardItem);

    void b();

    void c();

    /** The video was closed. */
    void d();

    void e();

    void f();
}
