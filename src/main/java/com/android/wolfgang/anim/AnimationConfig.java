package com.android.wolfgang.anim;

/** Timings shared by the app's animations. */
public final class AnimationConfig {
    /** One turn of a spinning view, in milliseconds. */
    public static final long DURATION = 3000;

    /**
     * Constants only; never instantiated.
     */
    private AnimationConfig() {
    }
}
