/*
 * Shows the launcher screen: a song list built from MusicIds.SongIds, with each row showing its
 * stored best score and stars, plus a spinning logo, a parallax header and a banner. onCreate
 * first requires ad consent, then runs initStartApp with a LoadAdsTask. That task's run builds the
 * whole layout and calls super.run to start ad loading, so nothing is laid out until consent is
 * given. Playing the first song goes through an interstitial, while other songs ask for a rewarded
 * video first. Back opens a quit dialog, and onResume rebinds rows so scores saved by GameActivity
 * appear.
 */
package com.android.wolfgang;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.android.wolfgang.anim.AnimationConfig;
import com.android.wolfgang.anim.SpinAnimation;
import com.android.wolfgang.databinding.ConsentDialogBinding;
import com.android.wolfgang.databinding.MainActivityBinding;
import com.android.wolfgang.databinding.QuitDialogBinding;
import com.android.wolfgang.databinding.SongItemBinding;
import com.android.wolfgang.model.Song;
import com.android.wolfgang.support.DialogFactory;
import com.android.wolfgang.support.ParallaxScrollListener;
import com.android.wolfgang.support.TitleFormatter;
import com.android.wolfgang.support.WrapperAdapter;
import com.google.android.gms.ads.AdSize;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wolfgang.yummy.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Null until consent has been given and the layout has been set.
     */
    private MainActivityBinding binding;

    private DialogFactory<QuitDialogBinding> quitDialog;

    private WrapperAdapter wrapperAdapter;
    /**
     * Kept so click handling can read songs by position.
     */
    private WrapperAdapter.ItemAdapter songAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything below runs only after consent. Declining leaves the activity instead.
        requireAdsConsent(new Runnable() {
            @Override
            public void run() {
                initStartApp(savedInstanceState, new LoadAdsTask() {
                    @Override
                    public void run() {
                        //set layout
                        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
                        logoView = binding.logoImage;


                        startLogoAnimation();

                        //create song list adapter
                        songAdapter = new WrapperAdapter.ItemAdapter<Song, SongItemBinding>(R.layout.holder_item, loadSongs()) {
                            @Override
                            protected void bind(SongItemBinding itemBinding, Song item, int position) {
                                item.bestScore = App.loadInt("best" + item.id, 0);
                                item.stars = App.loadInt("stars" + item.id, 0);

                                itemBinding.titleText.setText(item.title);
                                // Rows are numbered from 1.
                                itemBinding.numberText.setText(String.valueOf(position + 1));
                                itemBinding.bestScoreText.setText(String.format("Best Score: %s", item.bestScore));

                                itemBinding.starOne.setImageResource(R.drawable.ic_star_border);
                                itemBinding.starTwo.setImageResource(R.drawable.ic_star_border);
                                itemBinding.starThree.setImageResource(R.drawable.ic_star_border);

                                // Stars fill cumulatively: a stored value of 2 fills the first two
                                // and leaves the third outlined.
                                if (item.stars >= 1) {
                                    itemBinding.starOne.setImageResource(R.drawable.ic_star_fill);
                                }
                                if (item.stars >= 2) {
                                    itemBinding.starTwo.setImageResource(R.drawable.ic_star_fill);
                                }
                                if (item.stars >= 3) {
                                    itemBinding.starThree.setImageResource(R.drawable.ic_star_fill);
                                }
                            }

                            @Override
                            protected void onItemClick(View view, SongItemBinding itemBinding, Song item, int position) {
                                // Only clicks on the play view, registered through setClickableId,
                                // start a song.
                                if (view.getId() == R.id.play) {
                                    final Intent intent = new Intent(MainActivity.this, GameActivity.class);
                                    intent.putExtra("music", (Parcelable) songAdapter.getItems().get(position));


                                    Log.i("data_list_music", Integer.toString(position));
                                    // Only the first row skips the unlock prompt. In both paths
                                    // the task starts the game, either after the ad closes or at
                                    // once when none is ready, and then super.run reloads ads.
                                    if (position== 0){
                                        showInterstitial(new LoadAdsTask() {
                                            @Override
                                            public void run() {
                                                startActivity(intent);
                                                super.run();
                                            }
                                        });
                                    }else {
                                        // The prompt cannot be cancelled by back or an outside
                                        // tap. Yes shows a rewarded video, and No just closes the
                                        // prompt.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                        builder.setTitle("Watch a Sponsored Video To Unlock This Song")
                                                .setIcon(R.mipmap.ic_launcher)
                                                .setCancelable(false)
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // The game starts when the video closes, without
                                                        // checking whether the reward callback fired, or
                                                        // immediately if no ad is ready.
                                                        showRewardAd(new LoadAdsTask() {
                                                            @Override
                                                            public void run() {
                                                                startActivity(intent);
                                                                super.run();
                                                            }
                                                        });


                                                    }
                                                })
                                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {

                                                        dialogInterface.cancel();

                                                    }
                                                });
                                        AlertDialog alertDialog = builder.create();

                                        alertDialog.show();
                                    }
                                }
                            }
                        }.setClickableId(R.id.play);

                        //wrapper adapter
                        wrapperAdapter = new WrapperAdapter();
                        wrapperAdapter.addAdapter(songAdapter);

                        //set up song list
                        binding.songList.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                        binding.songList.setHasFixedSize(true);
                        binding.songList.setAdapter(wrapperAdapter);
                        // The header moves with scrolling through ParallaxScrollListener, and its
                        // background alpha follows the scroll offset capped at 225. For example,
                        // an offset of 100 gives alpha 100, while an offset of 400 gives 225.
                        binding.songList.addOnScrollListener(new ParallaxScrollListener(binding.headerView, false) {
                            @Override
                            public void onScroll(float offset) {
                                super.onScroll(offset);

                                if (binding.headerView.getBackground() != null)
                                    binding.headerView.getBackground().setAlpha((int) Math.min(offset, 225));
                            }
                        });

                        // The banner attaches to the container only once it has loaded.
                        banner = createBanner(AdSize.BANNER, binding.adContainer);

                        // Ad loading starts only after the layout exists.
                        super.run();
                    }
                });
            }
        });
    }

    RoundedImageView logoView;
    SpinAnimation logoAnimation;
    /**
     * Spins the logo one full turn around its centre, repeating forever at constant speed, with
     * the duration taken from AnimationConfig. It looks the view up by id, so it must run after
     * the layout is set.
     */
    public void startLogoAnimation() {

        logoAnimation = new SpinAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        logoAnimation.setDuration(AnimationConfig.DURATION);
        logoAnimation.setRepeatCount(Animation.INFINITE);
        logoAnimation.setInterpolator(new LinearInterpolator());

        logoView = (RoundedImageView) findViewById(R.id.image);
        logoView.startAnimation(logoAnimation);

    }





    /**
     * The quit dialog is built once and reused. Quit runs the default back behaviour, which
     * finishes the activity, and then dismisses the dialog. Rate opens this app's store page, and
     * share uses shareApp.
     */
    @Override
    public void onBackPressed() {
        if (quitDialog == null) {
            quitDialog = DialogFactory.create(this, R.style.AppTheme, R.layout.dialog_quit, new DialogFactory.DialogCallback<QuitDialogBinding>() {
                @Override
                public void bind(final DialogInterface dialog, QuitDialogBinding dialogBinding) {
                    dialogBinding.quitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.super.onBackPressed();

                            dialog.dismiss();
                        }
                    });
                    dialogBinding.rateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openStore(getPackageName());
                        }
                    });
                    dialogBinding.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareApp();
                        }
                    });
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    super.onDismiss(dialog);
                }
            });
        }
        quitDialog.show();
    }

    /**
     * wrapperAdapter stays null until consent and layout setup finish. Refreshing rebinds rows so
     * new best scores and stars show after returning from a game.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (wrapperAdapter != null)
            wrapperAdapter.refresh();

    }

    /**
     * An id containing "pub:" is treated as a publisher search, and anything else as an app
     * details page. Each case first tries the market scheme and falls back to the web store URL
     * when no activity handles it. For example, passing this app's package name opens its details
     * page.
     */
    public void openStore(String playId) {
        if (playId.contains("pub:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + playId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + playId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + playId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + playId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds one Song per public field of MusicIds.SongIds. The field name, with underscores
     * turned to spaces, goes through TitleFormatter to become the title, the field's int value
     * becomes the id, and speed is fixed at 9. Class.getFields promises no order, so list
     * positions follow whatever order the runtime returns, including which song is free.
     */
    public List<Song> loadSongs() {
        List<Song> songs = new ArrayList<>();

        Field[] fields = MusicIds.SongIds.class.getFields();

        for (int i = 0; i < fields.length; i++) {
            try {
                final String name = fields[i].getName().replace("_", " ");

                final int index = i;

                // Double-brace initialisation creates an anonymous Song subclass and sets its
                // fields in an instance initialiser. The field is static, so the object passed to
                // getInt is ignored. A field that cannot be read is skipped.
                songs.add(new Song() {{
                    id = fields[index].getInt(fields[index]);

                    title = TitleFormatter.format(name);
                    speed = 9;
                }});
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return songs;
    }

    /**
     * Runs task at once when the stored consent flag is true. Otherwise it shows the consent
     * dialog. Accept stores the flag, runs task and dismisses, so the dialog appears only until
     * the first accept. Decline calls the default back action, finishing the activity without the
     * quit dialog.
     */
    private void requireAdsConsent(final Runnable task) {
        if (App.loadBoolean("ads_consent", false) == false) {
            final DialogFactory dialog = DialogFactory.create(this, R.style.AppTheme, R.layout.dialog_consent, false, new DialogFactory.DialogCallback<ConsentDialogBinding>() {
                @Override
                public void bind(final DialogInterface dialog, ConsentDialogBinding dialogBinding) {
                    dialogBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.saveBoolean("ads_consent", true);

                            task.run();
                            dialog.dismiss();
                        }
                    });
                    dialogBinding.declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.super.onBackPressed();

                            dialog.dismiss();
                        }
                    });
                }
            });
            dialog.show();
        } else {
            task.run();
        }
    }
}
