package com.android.wolfgang.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Moves a view by a part of a list's scroll, the other way, so that it trails the list. */
public class ParallaxScrollListener extends RecyclerView.OnScrollListener {
    private static final float PARALLAX = 0.5f;

    private final View view;
    private final boolean horizontal;
    /**
     * Total scroll, counted from zero when the listener is added.
     */
    private float offset;

    /** horizontal: the list scrolls sideways, and the view moves sideways. */
    public ParallaxScrollListener(View view, boolean horizontal) {
        this.view = view;
        this.horizontal = horizontal;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the axis given by horizontal counts.
        offset += horizontal ? dx : dy;
        onScroll(offset);
    }

    /** Called with the list's total scrolled distance. */
    public void onScroll(float offset) {
        // Scrolling 100 px down moves the view up 50 px.
        if (horizontal)
            view.setTranslationX(-offset * PARALLAX);
        else
            view.setTranslationY(-offset * PARALLAX);
    }
}
