/*
 * Drives the real GameActivity under Robolectric to test it. start registers a media duration for
 * the song's resource URI, launches the screen with a Song extra and keeps its TileView. idle
 * advances the main looper clock so falling tiles, animations and posted work can run, and touch
 * sends presses straight to the board. The tests then check on-screen text, the finish dialog's
 * stars and buttons, and the records stored through App.saveInt and App.loadInt. Every helper
 * below reads activity or tileView, so start has to run first.
 */
package com.android.wolfgang.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.wolfgang.App;
import com.android.wolfgang.GameActivity;
import com.android.wolfgang.MusicIds;
import com.android.wolfgang.model.Song;
import com.google.android.gms.ads.AdView;
import com.wolfgang.yummy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The game screen, started as the song list starts it, with the song's media registered. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Used both in the media URI and as the suffix of the stored "best" and "stars" keys.
     */
    private static final int SONG = MusicIds.SongIds.Runway;

    /**
     * These fields are null until start assigns them.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private TileView tileView;

    private void start(int songMillis) {
        // MediaInfo takes a duration in milliseconds and a zero preparation delay. The URI is
        // keyed by the song id, so it must match the data source the player is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.wolfgang.yummy/" + SONG),
                new ShadowMediaPlayer.MediaInfo(songMillis, 0));
        Song song = new Song();
        song.id = SONG;
        song.title = "Runway";
        song.speed = 9;
        // setup() runs the activity through create, start and resume, so the round has begun when
        // this returns.
        controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("music", song)).setup();
        activity = controller.get();
        tileView = (TileView) activity.findViewById(R.id.tile_view);
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time, advancing the clock by
        // that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(float x, float y) {
        // Sends a single ACTION_DOWN with no matching UP, using coordinates relative to the board.
        tileView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void touchLowestTile() {
        // Takes the first untouched tile in list order as the lowest one, so this relies on how
        // tiles are ordered.
        for (TileView.Tile tile : tileView.tiles) {
            if (!tile.touched) {
                float tileHeight = tileView.getHeight() / (float) TileView.ROWS;
                // Aims at the centre of the tile's cell. For example, if the board were 480 wide
                // with 4 lanes, lane 1 would give x = 1.5 * 480 / 4 = 180.
                touch((tile.lane + 0.5f) * tileView.getWidth() / TileView.LANES, tile.y + tileHeight / 2);
                return;
            }
        }
        throw new AssertionError("no tile on the board");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int drawableOf(Dialog dialog, int id) {
        // Compares stars by the resource id each drawable was created from.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Game over: the result text grows and fades, then the finish dialog comes up. */
    private Dialog finishDialog() {
        // Three seconds covers the result animation. getLatestDialog then returns the most
        // recently shown dialog.
        idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void roundStartShowsTheSongAndItsBestScore() {
        // The record is seeded before start so that the round start can read it.
        App.saveInt("best" + SONG, 12);
        start(10000);
        assertEquals("Runway", text(R.id.title_text));
        assertEquals("Best Score: 12", text(R.id.best_score_text));
        assertEquals(View.GONE, activity.findViewById(R.id.pause_overlay).getVisibility());
    }

    @Test
    public void touchingTheLowestTileScoresAndAdvancesTheProgress() {
        start(10000);
        // Gives the falling board time to bring a tile into reach before the touch.
        idle(500);
        touchLowestTile();
        assertEquals("1", text(R.id.score_text));
        assertTrue(((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress() > 0);

        idle(300);
        touchLowestTile();
        assertEquals("2", text(R.id.score_text));
    }

    @Test
    public void touchingWhereNoTileIsEndsTheRoundAndKeepsBetterRecords() {
        App.saveInt("best" + SONG, 50);
        App.saveInt("stars" + SONG, 2);
        start(5000);
        idle(500);
        touchLowestTile();
        // Presses near the bottom-left corner, a spot the test expects to be empty once the lowest
        // tile is touched.
        touch(1, tileView.getHeight() - 1);
        assertEquals("GAME OVER!", text(R.id.result_text));

        Dialog dialog = finishDialog();
        // The score of 1 is below the stored best of 50 and gives one star, which is below the
        // stored 2, so both records stay as they were.
        assertEquals("1", text(dialog, R.id.score_text));
        assertEquals("Best Score: 50", text(dialog, R.id.best_score_text));
        assertEquals(R.drawable.ic_star_fill, drawableOf(dialog, R.id.star_one));
        assertEquals(R.drawable.ic_star_border, drawableOf(dialog, R.id.star_two));
        assertEquals(50, App.loadInt("best" + SONG, 0));
        assertEquals(2, App.loadInt("stars" + SONG, 0));
    }

    @Test
    public void aMissedTileLateInTheSongIsSoCloseAndSavesTheNewBest() {
        // With nothing stored, loadInt falls back to 0. A score of 1 therefore becomes the new
        // best, and the two stars shown are saved.
        start(2000);
        idle(500);
        touchLowestTile();
        idle(1000);
        assertEquals("SO CLOSE!", text(R.id.result_text));

        Dialog dialog = finishDialog();
        assertEquals("Best Score: 1", text(dialog, R.id.best_score_text));
        assertEquals(R.drawable.ic_star_fill, drawableOf(dialog, R.id.star_two));
        assertEquals(R.drawable.ic_star_border, drawableOf(dialog, R.id.star_three));
        assertEquals(1, App.loadInt("best" + SONG, 0));
        assertEquals(2, App.loadInt("stars" + SONG, 0));
    }

    @Test
    public void theSongsEndIsAGoodJobWithThreeStars() {
        // Idling 600 ms runs past the 500 ms song, so the round ends with no miss.
        start(500);
        idle(600);
        assertEquals("GOOD JOB!", text(R.id.result_text));

        Dialog dialog = finishDialog();
        assertEquals(R.drawable.ic_star_fill, drawableOf(dialog, R.id.star_three));
        assertEquals(3, App.loadInt("stars" + SONG, 0));
    }

    @Test
    public void finishDialogReplaysClosesSharesAndShowsItsBanner() {
        start(10000);
        idle(500);
        touchLowestTile();
        touch(1, tileView.getHeight() - 1);
        Dialog dialog = finishDialog();
        ViewGroup adContainer = dialog.findViewById(R.id.ad_container);
        // The banner is expected as the container's first child.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);

        dialog.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        dialog.findViewById(R.id.replay_button).performClick();
        // The wait lets the dismissal and the round reset run. The best score now shows the 1
        // saved by the first round.
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("Best Score: 1", text(R.id.best_score_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.result_text).getVisibility());
        idle(500);
        touchLowestTile();
        touch(1, tileView.getHeight() - 1);

        finishDialog().findViewById(R.id.close_button).performClick();
        // idle(0) runs only the tasks that are already due, such as those posted by the close
        // click.
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenPausesTilesAndMusic() {
        start(10000);
        idle(500);
        controller.pause();
        // The tile's position is read after the pause so the comparison below sees no further
        // movement.
        float y = tileView.tiles.get(0).y;
        idle(500);
        assertEquals(y, tileView.tiles.get(0).y, 0);
        assertFalse(tileView.player.isPlaying());

        controller.resume();
        idle(100);
        // A moved tile after resume shows the board is running again.
        assertNotEquals(y, tileView.tiles.get(0).y, 0);
        assertTrue(tileView.player.isPlaying());
    }
}
