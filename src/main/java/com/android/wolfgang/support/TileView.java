package com.android.wolfgang.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The game board: rows of tiles fall down four lanes while the song plays, one tile a row in a
 * random lane. Touching the lowest untouched tile scores; touching where no tile is, or letting a
 * tile leave the bottom untouched, ends the round failed, and the song's end ends it well.
 */
public class TileView extends View {
    static final int LANES = 4;
    /** Rows on the board at once: a tile is this part of the board's height. */
    static final int ROWS = 4;
    /**
     * Delay between frames; speed is per frame, so changing this changes the pace. 16 ms gives
     * about 62 frames a second.
     */
    static final int FRAME_MS = 16;

    /**
     * onRoundEnd comes just before onGameOver. onScoreChanged gets the song's played percent as
     * progress.
     */
    public interface TileListener {
        void onRoundStart();

        void onRoundEnd();

        void onScoreChanged(int score, int progress);

        void onGameOver(int score, int percent, boolean failed);
    }

    private enum State { IDLE, PLAYING, PAUSED, ENDED }

    /**
     * y is the tile's top edge in pixels; it starts above the board and grows as the tile falls.
     */
    static final class Tile {
        final int lane;
        float y;
        boolean touched;

        Tile(int lane, float y) {
            this.lane = lane;
            this.y = y;
        }
    }

    /** The tiles on the board, the lowest first. */
    final List<Tile> tiles = new ArrayList<>();

    private final Random random = new Random();
    MediaPlayer player;
    private Drawable tileDrawable;
    private TileListener listener;
    private float startSpeed;
    private float speed;
    private int score;
    private State state = State.IDLE;

    /**
     * Reposts only while playing, so end() or pause() called inside step stops the loop even
     * though this run is under way.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
            if (state == State.PLAYING)
                postDelayed(this, FRAME_MS);
        }
    };

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** speed: how far the tiles move each frame, in pixels. */
    public void init(int musicId, float speed, int tileDrawableId, TileListener listener) {
        // start, pause and restart use the player and listener, so this must run first.
        player = MediaPlayer.create(getContext(), musicId);
        // The song reaching its end finishes the round as not failed.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                end(false);
            }
        });
        // mutate() so the alpha set while drawing does not change other users of this drawable.
        tileDrawable = ContextCompat.getDrawable(getContext(), tileDrawableId).mutate();
        startSpeed = speed;
        this.listener = listener;
    }

    /** Begins the first round or resumes a paused one; an ended round stays ended. */
    public void start() {
        if (state == State.IDLE)
            restart();
        else if (state == State.PAUSED)
            play();
    }

    public void pause() {
        // Only a playing round pauses; the song and the frame loop stop together.
        if (state != State.PLAYING)
            return;
        state = State.PAUSED;
        player.pause();
        removeCallbacks(frame);
    }

    /** A new round from the song's start. */
    public void restart() {
        // Drops any pending frame so play() does not run a second loop.
        removeCallbacks(frame);
        tiles.clear();
        score = 0;
        speed = startSpeed;
        player.seekTo(0);
        listener.onRoundStart();
        play();
    }

    /**
     * The player can't be used after release, so no start or restart may follow.
     */
    public void release() {
        removeCallbacks(frame);
        player.release();
    }

    /** The tiles speed up by step every `every` points. */
    public void accelerate(float step, int every) {
        // Checks the current score, so call it right after a change; every must be above zero.
        // Score 0 also counts. With step 1 and every 10, speed rises at 10, 20 and 30 points.
        if (score % every == 0)
            speed += step;
    }

    private void play() {
        state = State.PLAYING;
        player.start();
        postDelayed(frame, FRAME_MS);
    }

    private void step() {
        // Not laid out yet: nothing moves or spawns.
        if (getHeight() == 0)
            return;
        float tileHeight = getHeight() / (float) ROWS;

        for (Iterator<Tile> it = tiles.iterator(); it.hasNext(); ) {
            Tile tile = it.next();
            tile.y += speed;
            // Its top edge has passed the bottom, so the whole tile has left the board.
            if (tile.y >= getHeight()) {
                if (!tile.touched) {
                    // An untouched tile leaving fails the round; the return skips spawning and
                    // drawing.
                    end(true);
                    return;
                }
                it.remove();
            }
        }

        Tile top = tiles.isEmpty() ? null : tiles.get(tiles.size() - 1);
        // Spawns once the highest tile's top has reached the board, placing the new tile right
        // above it with no gap. With height 800, tiles are 200 high, so a top tile at y 3 spawns
        // one at -197.
        if (top == null || top.y >= 0)
            tiles.add(new Tile(random.nextInt(LANES), (top == null ? 0 : top.y) - tileHeight));
        invalidate();
    }

    private void end(boolean failed) {
        int percent = percent();
        state = State.ENDED;
        removeCallbacks(frame);
        player.pause();
        listener.onRoundEnd();
        listener.onGameOver(score, percent, failed);
    }

    /** How much of the song has been played, in percent. */
    private int percent() {
        // 100L keeps the product in long. 45000 ms played of 180000 gives 25.
        return (int) (100L * player.getCurrentPosition() / player.getDuration());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only new finger downs count. Every event is consumed so the view keeps receiving the
        // gesture.
        if (state != State.PLAYING || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN))
            return true;

        int index = event.getActionIndex();
        // Width 1080 and x 600 give lane 2, since 600 * 4 / 1080 = 2.2.
        int lane = (int) (event.getX(index) * LANES / getWidth());
        float y = event.getY(index);
        float tileHeight = getHeight() / (float) ROWS;

        Tile lowest = null;
        for (Tile tile : tiles) {
            // Since tiles stay lowest first, the first untouched one met is the lowest.
            if (lowest == null && !tile.touched)
                lowest = tile;
            // A tile covers y from its top edge to just short of one tile height below it.
            if (tile.lane != lane || y < tile.y || y >= tile.y + tileHeight)
                continue;
            // A hit on any other tile, touched or higher up, is ignored without ending the round.
            if (tile == lowest) {
                tile.touched = true;
                score++;
                invalidate();
                listener.onScoreChanged(score, percent());
            }
            return true;
        }
        // No tile under the finger fails the round.
        end(true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer lane width; with widths not divisible by 4, the leftover pixels at the right
        // stay blank.
        int laneWidth = getWidth() / LANES;
        float tileHeight = getHeight() / (float) ROWS;
        for (Tile tile : tiles) {
            tileDrawable.setBounds(tile.lane * laneWidth, (int) tile.y, (tile.lane + 1) * laneWidth, (int) (tile.y + tileHeight));
            // Touched tiles are drawn faded until they leave the board.
            tileDrawable.setAlpha(tile.touched ? 64 : 255);
            tileDrawable.draw(canvas);
        }
    }
}
