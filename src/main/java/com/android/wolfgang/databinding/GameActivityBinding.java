/*
 * Gives the game screen typed access to its nine views: the TileView board, the score texts, the
 * progress bar, the result text, the bottom panel and the pause overlay with its resume button.
 * All of them are found by id in the inflated root while the binding is built.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.wolfgang.support.TileView;
import com.wolfgang.yummy.R;

/** Binding of layout/activity_game. */
public class GameActivityBinding extends LayoutBinding {
    public final TileView tileView;
    public final TextView titleText;
    public final TextView bestScoreText;
    public final TextView scoreText;
    public final ProgressBar progressBar;
    public final TextView resultText;
    public final View bottomPanel;
    public final View pauseOverlay;
    public final Button resumeButton;

    public GameActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById is generic, so its result is cast to the field's type here. A view of
        // another class under tile_view would throw a ClassCastException in this constructor.
        tileView = root.findViewById(R.id.tile_view);
        titleText = root.findViewById(R.id.title_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        scoreText = root.findViewById(R.id.score_text);
        progressBar = root.findViewById(R.id.progress_bar);
        resultText = root.findViewById(R.id.result_text);
        bottomPanel = root.findViewById(R.id.bottom_panel);
        pauseOverlay = root.findViewById(R.id.pause_overlay);
        resumeButton = root.findViewById(R.id.resume_button);
    }
}
