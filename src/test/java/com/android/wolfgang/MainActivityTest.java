/*
 * Drives MainActivity under Robolectric as the launcher would. Each test builds the activity
 * through setup(), then idles the main looper so that posted work runs before the checks.
 * Preferences saved through App before start() steer each run: saving ads_consent skips the
 * consent dialog, and the best and stars keys for each song id seed the records the list shows.
 * Helpers read list rows by adapter position and inspect their texts, drawables and the intent of
 * the next started activity.
 */
package com.android.wolfgang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wolfgang.anim.SpinAnimation;
import com.android.wolfgang.model.Song;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.wolfgang.yummy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The song list, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // setup() takes the activity through create, start, postCreate and resume, and the idle
        // that follows runs whatever those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void startWithConsent() {
        // Saved before the activity exists, so its creation already finds consent given and shows
        // no consent dialog.
        App.saveBoolean("ads_consent", true);
        start();
    }

    private static void idle() {
        // Runs the queued main-thread tasks. Several tests check that nothing has started before
        // this call and that the expected intent exists after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int position) {
        RecyclerView songList = (RecyclerView) activity.findViewById(R.id.song_list);
        // This throws a NullPointerException if the row at that position has not been laid out and
        // so has no holder.
        return songList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int drawableOf(View parent, int id) {
        // Compares the resource id that the Robolectric shadow recorded for the drawable, not the
        // drawn pixels.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Song startedSong() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // getNextStartedActivity takes the intent off the queue, so each started game can be read
        // here only once.
        return intent.getParcelableExtra("music");
    }

    @Test
    public void declineLeavesAndSavesNothing() {
        // Confirms that the manifest's launcher entry is MainActivity before starting it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.wolfgang.yummy");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.decline_button).performClick();
        assertTrue(activity.isFinishing());
        // The flag still reads as the false default, so declining stored no consent.
        assertFalse(App.loadBoolean("ads_consent", false));
        // When consent is declined, the list's layout is never put in place, so its RecyclerView
        // is not found.
        assertNull(activity.findViewById(R.id.song_list));
    }

    @Test
    public void acceptSetsUpTheListAndIsNotAskedAgain() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.accept_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(App.loadBoolean("ads_consent", false));
        // Accepting passes the app id string resource and the consent to the ad SDK's static
        // fields.
        assertEquals(activity.getString(R.string.startapp), StartAppSDK.appId);
        assertTrue(StartAppSDK.consent);
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.song_list)).getAdapter().getItemCount());

        // Counts the dialogs shown so far. A second start must add no consent dialog, because the
        // flag is now saved.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.song_list)).getAdapter().getItemCount());
    }

    @Test
    public void listShowsTheSongsWithTheirRecords() throws Exception {
        // Seeds a best score of 40 and 2 stars for each public song id field, under the keys best
        // plus id and stars plus id.
        for (java.lang.reflect.Field field : MusicIds.SongIds.class.getFields()) {
            App.saveInt("best" + field.getInt(null), 40);
            App.saveInt("stars" + field.getInt(null), 2);
        }
        startWithConsent();

        List<String> titles = new ArrayList<>();
        for (Song song : activity.loadSongs())
            titles.add(song.title);
        // Titles are sorted so that only the set of songs is compared, not the list's own order.
        titles.sort(null);
        assertEquals(Arrays.asList("A Yummy", "Cradles", "L Alala", "Obsessed", "Old Town Road", "Runway", "The Git Up"), titles);

        View first = item(0);
        // Row numbers start at 1 for position 0.
        assertEquals("1", text(first, R.id.number_text));
        assertEquals(activity.loadSongs().get(0).title, text(first, R.id.title_text));
        assertEquals("Best Score: 40", text(first, R.id.best_score_text));
        // With stars saved as 2, star two is filled and star three is outlined.
        assertEquals(R.drawable.ic_star_fill, drawableOf(first, R.id.star_two));
        assertEquals(R.drawable.ic_star_border, drawableOf(first, R.id.star_three));
        assertEquals("2", text(item(1), R.id.number_text));

        assertTrue(activity.findViewById(R.id.image).getAnimation() instanceof SpinAnimation);
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);

        View header = activity.findViewById(R.id.header_view);
        ((RecyclerView) activity.findViewById(R.id.song_list)).scrollBy(0, 100);
        // -50 is the 100 pixels scrolled times a factor of 0.5, the other way, which is the header
        // trailing the list.
        assertEquals(-50, header.getTranslationY(), 0);
        assertEquals(100, header.getBackground().getAlpha(), 1);
    }

    @Test
    public void playOnTheFirstSongOpensItThroughTheInterstitial() {
        startWithConsent();
        item(0).findViewById(R.id.play).performClick();
        // Nothing starts during the click itself. The game opens only once the posted work has
        // run.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(activity.loadSongs().get(0).id, startedSong().id);
    }

    @Test
    public void playOnAnotherSongAsksForTheSponsoredVideo() {
        startWithConsent();
        item(1).findViewById(R.id.play).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the video dialog, and no game starts even after idling.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        item(1).findViewById(R.id.play).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the game still waits for posted work, then opens the second
        // song.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(activity.loadSongs().get(1).id, startedSong().id);
    }

    @Test
    public void backShowsTheQuitDialog() {
        startWithConsent();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.rate_button).performClick();
        // Rate opens the market: link for this app's package, since the default test setup does
        // not check whether it resolves.
        assertEquals(Uri.parse("market://details?id=com.wolfgang.yummy"), shadowOf(activity).getNextStartedActivity().getData());

        dialog.findViewById(R.id.share_button).performClick();
        // Sharing goes through a chooser, so the actual share intent is the EXTRA_INTENT inside
        // the started one.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));

        dialog.findViewById(R.id.quit_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheWebStoreWhenNoAppTakesTheMarketLink() {
        startWithConsent();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.wolfgang.yummy");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store link gets a handler, so the market: link has none.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, an intent that no activity takes cannot start, which forces
        // openStore to fall back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        activity.openStore(activity.getPackageName());
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backOnTheListShowsRecordsSavedMeanwhile() {
        startWithConsent();
        App.saveInt("best" + activity.loadSongs().get(0).id, 77);
        // Pausing and resuming must read the records again, so the row shows the 77 saved while
        // the list was in the background.
        controller.pause().resume();
        idle();
        assertEquals("Best Score: 77", text(item(0), R.id.best_score_text));
    }
}
