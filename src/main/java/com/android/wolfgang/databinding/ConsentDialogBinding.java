/*
 * Holds the consent dialog's accept and decline buttons, found by id in the inflated root once, in
 * the constructor.
 */
package com.android.wolfgang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.wolfgang.yummy.R;

/** Binding of layout/dialog_consent. */
public class ConsentDialogBinding extends LayoutBinding {
    public final Button acceptButton;
    public final Button declineButton;

    public ConsentDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById gives null for an id absent from this root, and that null would stay in the
        // final field.
        acceptButton = root.findViewById(R.id.accept_button);
        declineButton = root.findViewById(R.id.decline_button);
    }
}
