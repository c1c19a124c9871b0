/*
 * Binding of one song row: it keeps the row's title, number, best score and three star images. All
 * are found by id in the row's root each time a row view is inflated.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wolfgang.yummy.R;

/** Binding of layout/holder_item. */
public class SongItemBinding extends LayoutBinding {
    public final TextView titleText;
    public final TextView numberText;
    public final TextView bestScoreText;
    /**
     * There are three separate star views, so a record of 2 stars means filling the first two and
     * outlining the third, as the list test checks.
     */
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;

    public SongItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.title_text);
        numberText = root.findViewById(R.id.number_text);
        bestScoreText = root.findViewById(R.id.best_score_text);
        starOne = root.findViewById(R.id.star_one);
        starTwo = root.findViewById(R.id.star_two);
        starThree = root.findViewById(R.id.star_three);
    }
}
