/*
 * Holds the song list screen's views: the logo, the header, the RecyclerView of songs and the ad
 * frame. They are found by id in the root as the binding is built.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wolfgang.yummy.R;

/** Binding of layout/activity_main. */
public class MainActivityBinding extends LayoutBinding {
    /**
     * The cast is to the rounded image view class, so the layout must use that class under
     * logo_image, or this assignment throws.
     */
    public final RoundedImageView logoImage;
    public final View headerView;
    public final RecyclerView songList;
    public final FrameLayout adContainer;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        logoImage = root.findViewById(R.id.logo_image);
        headerView = root.findViewById(R.id.header_view);
        songList = root.findViewById(R.id.song_list);
        adContainer = root.findViewById(R.id.ad_container);
    }
}
