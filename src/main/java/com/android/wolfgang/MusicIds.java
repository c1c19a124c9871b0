package com.android.wolfgang;

public final class MusicIds {
    /**
     * Each field's name becomes a song title and its value the song id used by the game and in
     * "best"/"stars" preference keys.
     */
    public static final class SongIds {
        public static final int AYummy = 2131558406;

        public static final int Cradles = 2131558401;

        public static final int LAlala = 2131558402;

        public static final int Obsessed = 2131558405;

        public static final int OldTownRoad = 2131558404;

        public static final int Runway = 2131558403;

        public static final int TheGitUp = 2131558400;
    }
}
