/*
 * Runs one song as a tile game. TileView plays the song and reports back through TileListener
 * callbacks, which update score, progress and the bottom panel. At game over they show an ad if
 * one is ready, play a result animation and then open the finish dialog. The song arrives as the
 * Parcelable "music" extra. Best score and stars are stored through App under "best" and "stars"
 * plus the song id, the same keys the song list reads.
 */
package com.android.wolfgang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.android.wolfgang.databinding.FinishDialogBinding;
import com.android.wolfgang.databinding.GameActivityBinding;
import com.android.wolfgang.model.Song;
import com.android.wolfgang.support.DialogFactory;
import com.android.wolfgang.support.TileView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.wolfgang.yummy.R;

public class GameActivity extends BaseActivity implements TileView.TileListener {
    private GameActivityBinding binding;
    private Song song;

    private ScaleAnimation scoreAnimation;

    /**
     * Built on the first game over and reused. Its callback is replaced each time so the dialog
     * binds the latest score.
     */
    private DialogFactory<FinishDialogBinding> finishDialog;

    /**
     * These are separate from BaseActivity's private ad fields and are the ones shown at game
     * over.
     */
    private InterstitialAd interstitialAd;
    private StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);


        // Score pop: starts at 1.5 times size and shrinks to normal around the view's centre over
        // 500 ms. It replays on each score change.
        scoreAnimation = new ScaleAnimation(1.5f, 1, 1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scoreAnimation.setDuration(500);

        song = getIntent().getParcelableExtra("music");

        // The pause overlay starts hidden. Its resume button hides it again and restarts the tile
        // view.
        binding.pauseOverlay.setVisibility(View.GONE);
        binding.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.pauseOverlay.setVisibility(View.GONE);
                binding.tileView.start();
            }
        });
        // Starts the game with the song's raw resource id, its speed, the tile image and this
        // activity as listener.
        binding.tileView.init(song.id, song.speed, R.drawable.img_tile, this);
    }

    /**
     * Uses the protected rewardAd that BaseActivity.loadAds assigns.
     */
    @Override
    public void loadRewardAd() {
        rewardAd.loadAd(getString(R.string.reward_video), new AdRequest.Builder().build());
    }

    /**
     * Reloads best score and stars each round so a replay shows what the previous finish dialog
     * saved. The result text's scale and alpha are reset because the game-over animation leaves it
     * enlarged and transparent. The bottom panel is placed at the root's bottom edge and slid up
     * by its own height over 500 ms.
     */
    @Override
    public void onRoundStart() {
        song.bestScore = App.loadInt("best" + song.id, 0);
        song.stars = App.loadInt("stars" + song.id, 0);

        binding.titleText.setText(song.title);
        binding.bestScoreText.setText(String.format("Best Score: %s", song.bestScore));
        binding.progressBar.setProgress(0);
        binding.resultText.setVisibility(View.INVISIBLE);

        binding.resultText.setScaleX(1);
        binding.resultText.setScaleY(1);
        binding.resultText.setAlpha(1);

        binding.bottomPanel.setY(binding.getRoot().getBottom());
        binding.bottomPanel.animate().translationYBy(-binding.bottomPanel.getHeight()).setDuration(500).start();
    }

    /**
     * Slides the panel back down by its height, reversing onRoundStart.
     */
    @Override
    public void onRoundEnd() {
        binding.bottomPanel.animate().translationYBy(binding.bottomPanel.getHeight()).setDuration(500).start();
    }

    @Override
    public void onScoreChanged(int score, int progress) {
        binding.scoreText.setText(String.valueOf(score));
        binding.scoreText.startAnimation(scoreAnimation);
        binding.progressBar.setProgress(progress);

        // Every score change also asks the tile view to speed up.
        binding.tileView.accelerate(0.5f, 9);
    }

    @Override
    public void onGameOver(final int score, int percent, boolean failed) {
        // An ad, if one is ready, is shown without holding back the result animation and dialog.
        // The interstitial reloads itself on close so the next game over can show it again.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() { //set the listener to the interstitial
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.e("ADS", getClass().getSimpleName() + " admob closed");
                }
            });
            interstitialAd.show();
        } else if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }

        if (finishDialog == null) {
            finishDialog = DialogFactory.create(this, R.style.AppTheme, R.layout.dialog_finish);
        }

        finishDialog.setCallback(new DialogFactory.DialogCallback<FinishDialogBinding>() {

            @Override
            public void bind(final DialogInterface dialog, FinishDialogBinding dialogBinding) {
                dialogBinding.titleText.setText(song.title);
                dialogBinding.scoreText.setText(String.valueOf(score));
                // Shows the better of the stored best and this score, matching what is saved
                // below.
                dialogBinding.bestScoreText.setText(String.format("Best Score: %s", Math.max(song.bestScore, score)));

                dialogBinding.starOne.setImageResource(R.drawable.ic_star_border);
                dialogBinding.starTwo.setImageResource(R.drawable.ic_star_border);
                dialogBinding.starThree.setImageResource(R.drawable.ic_star_border);

                // Stars follow percent: above 5 gives one, above 55 gives two, and above 85 gives
                // three, but only if the run did not fail. For example, percent 90 with failed
                // true gives two stars, and percent 5 gives none.
                int currentStars = 0;

                if (percent > 5) {
                    currentStars = 1;
                    dialogBinding.starOne.setImageResource(R.drawable.ic_star_fill);
                }
                if (percent > 55) {
                    currentStars = 2;
                    dialogBinding.starTwo.setImageResource(R.drawable.ic_star_fill);
                }
                if (percent > 85 && !failed) {
                    currentStars = 3;
                    dialogBinding.starThree.setImageResource(R.drawable.ic_star_fill);
                }

                // Saving the maxima means a worse run never lowers the stored stars or best score.
                App.saveInt("stars" + song.id, Math.max(song.stars, currentStars));
                App.saveInt("best" + song.id, Math.max(song.bestScore, score));

                dialogBinding.replayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restarts the game first and dismisses the dialog 50 ms later.
                        binding.tileView.restart();

                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 50);
                    }
                });
                dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling triggers onCancel below, which leaves the game through the
                        // back action.
                        dialog.cancel();
                    }
                });

                dialogBinding.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareApp();
                    }
                });

                createBanner(AdSize.BANNER, dialogBinding.adContainer);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });

        // A failed run above 70 percent shows "SO CLOSE!", any other failed run shows "GAME
        // OVER!", and a finished run shows "GOOD JOB!".
        binding.resultText.setText(failed ? percent > 70 ? "SO CLOSE!" : "GAME OVER!" : "GOOD JOB!");
        // The text turns visible when the animation starts. It then grows by twice its scale while
        // fading out over 2.5 s, and the finish dialog opens only when the animation ends.
        binding.resultText.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.resultText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishDialog.show();
            }
        }).scaleXBy(2).scaleYBy(2).alpha(0).setDuration(2500).start();
    }

    /**
     * Pauses the tile view before the activity pauses. onResume restarts it, which also happens on
     * first launch.
     */
    @Override

    protected void onPause() {
        binding.tileView.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        binding.tileView.start();
    }

    /**
     * Releases the tile view before destruction, then requests a garbage collection.
     */
    @Override
    protected void onDestroy() {
        binding.tileView.release();

        super.onDestroy();

        Runtime.getRuntime().gc();
    }

}
