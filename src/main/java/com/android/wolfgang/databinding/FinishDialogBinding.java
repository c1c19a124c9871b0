/*
 * Gives typed access to the finish dialog's ten views. The constructor finds each one by id in the
 * inflated root, right after the base class has set up the binding, and keeps it in a final field,
 * so the set of views is fixed for the binding's life.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wolfgang.yummy.R;

/** Binding of layout/dialog_finish. */
public class FinishDialogBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView scoreText;
    public final TextView bestScoreText;
    /**
     * These are three separate star views, under the same ids as in the song row's layout, so a
     * caller shows a rating by choosing a drawable for each one.
     */
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final Button replayButton;
    public final Button closeButton;
    public final Button shareButton;
    public final FrameLayout adContainer;

    public FinishDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Ids such as title_text, score_text and best_score_text recur in other layouts.
        // findViewById searches only this root's tree, so each binding gets its own views.
        titleText = root.findViewById(R.id.title_text);
        scoreText = root.findViewById(R.id.score_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        starOne = root.findViewById(R.id.star_one);
        starTwo = root.findViewById(R.id.star_two);
        starThree = root.findViewById(R.id.star_three);
        replayButton = root.findViewById(R.id.replay_button);
        closeButton = root.findViewById(R.id.close_button);
        shareButton = root.findViewById(R.id.share_button);
        adContainer = root.findViewById(R.id.ad_container);
    }
}
