/*
 * Lists the raw audio resources that make up the song list. MainActivity reads every public int
 * field of SongIds by reflection, so adding a field adds a song whose title comes from the field
 * name.
 */
package com.android.wolfgang;

import com.wolfgang.yummy.R;

public final class MusicIds {
    public static final class SongIds {
        public static final int AYummy = R.raw.ayummy;

        public static final int Cradles = R.raw.cradles;

        public static final int LAlala = R.raw.lalala;

        public static final int Obsessed = R.raw.obsessed;

        public static final int OldTownRoad = R.raw.oldtownroad;

        public static final int Runway = R.raw.runway;

        public static final int TheGitUp = R.raw.thegitup;
    }
}
