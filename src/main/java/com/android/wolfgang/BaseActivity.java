/*
 * Gives every screen a full-screen themed window and a shared ad layer over two networks. Ads
 * first load when initStartApp runs a LoadAdsTask, whose base run calls loadAds. The show methods
 * try the preferred ad, then a ready StartApp ad, and otherwise run the caller's task at once. The
 * task is therefore the step that follows an ad or replaces it. Subclass tasks do their own step
 * and then call super.run to refill ads.
 */
package com.android.wolfgang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.wolfgang.yummy.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected AdView banner;

    private StartAppAd startAppAd;
    private InterstitialAd interstitialAd;
    /**
     * Fetched anew on each loadAds call and null until loadAds has run.
     */
    protected RewardedVideoAd rewardAd;

    /**
     * Theme, title removal and full-screen flags are applied before super.onCreate, because window
     * features must be requested before any content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    /**
     * Initialises the StartApp SDK with the id from resources and records consent stamped with the
     * current time. It then runs task synchronously.
     */
    protected void initStartApp(Bundle savedInstanceState, LoadAdsTask task) {
        StartAppSDK.init(this, getString(R.string.startapp), true);
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        task.run();
    }

    /**
     * Does nothing once the activity is finishing. Ad objects are created on the first call only.
     * The interstitial is requested only when it is neither loading nor loaded, so calling this
     * after every ad refills it without stacking requests.
     */
    private void loadAds() {
        if (isFinishing())
            return;

        if (startAppAd == null)
            startAppAd = new StartAppAd(this);

        if (!startAppAd.isReady())
            startAppAd.loadAd();

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admobinter));
        }
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            Log.e("ADS", getClass().getSimpleName() + " admob loading");
        }

        rewardAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardAd();
    }

    public void loadRewardAd() {
        rewardAd.loadAd(getString(R.string.reward_video), new AdRequest.Builder().build());
    }

    public class LoadAdsTask implements Runnable {

        @Override
        public void run() {
            loadAds();
        }
    }

    /**
     * Prefers a loaded rewarded video, then a ready StartApp ad, and otherwise runs task at once.
     * On the StartApp path, task runs when the ad hides or fails to display.
     */
    public void showRewardAd(final LoadAdsTask task) {
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show();
        } else

        if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    task.run();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    task.run();
                }
            });
        } else task.run();

        // The listener is replaced on every call, so a closing rewarded video requests the next
        // video and then continues with the latest task.
        rewardAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardAd();

                task.run();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * Uses the same fallback as showRewardAd, but with the AdMob interstitial first. Its close
     * listener is set before show so the task runs after dismissal. Reloading is left to the
     * task's super.run.
     */
    public void showInterstitial(final LoadAdsTask task) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() { //set the listener to the interstitial
                @Override
                public void onAdClosed() {
                    Log.e("ADS", BaseActivity.this.getClass().getSimpleName() + " admob closed");

                    task.run();
                }
            });
            interstitialAd.show();
        } else if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    task.run();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    task.run();
                }
            });
        } else task.run();
    }

    /**
     * Opens the system chooser with a plain-text message naming the app and linking to its store
     * page, built from the package name.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hai, let's play " + getString(R.string.app_name) + ". Download now on Google Play! https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Returns null when the activity is finishing. The view is returned before it has loaded. It
     * enters container, which must be a ViewGroup, only after a successful load, and then replaces
     * whatever container held. A failed load leaves the container untouched.
     */
    public AdView createBanner(AdSize bannerSize, final View container) {
        if (isFinishing())
            return null;

        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admobbanner));
        adView.setAdSize(bannerSize);

        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
        return adView;
    }
}
