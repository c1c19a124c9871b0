/*
 * Holds the quit dialog's quit, rate and share buttons, each found by id in the dialog's inflated
 * root.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.wolfgang.yummy.R;

/** Binding of layout/dialog_quit. */
public class QuitDialogBinding extends LayoutBinding {
    public final Button quitButton;
    public final Button rateButton;
    public final Button shareButton;

    public QuitDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        quitButton = root.findViewById(R.id.quit_button);
        rateButton = root.findViewById(R.id.rate_button);
        // share_button is also an id in the finish dialog's layout. Each binding finds it only
        // under its own root.
        shareButton = root.findViewById(R.id.share_button);
    }
}
