/*
 * Builds a fresh Dialog on every show(). It inflates the layout through DataBindingUtil, makes the
 * root the dialog's content, routes dismiss and cancel to the callback, lets the callback fill the
 * views, then shows the dialog. The factory holds only the activity, theme, layout and cancelable
 * flag besides the callback, so one instance can be shown again and again. The callback is read
 * once when show() starts, so setCallback affects only later shows.
 */
package com.android.wolfgang.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

/**
 * Makes a dialog of a data-bound layout each time it is shown, and hands the dialog and its binding
 * to the callback set at that moment.
 */
public class DialogFactory<B extends ViewDataBinding> {
    private final Activity activity;
    private final int theme;
    private final int layoutId;
    private final boolean cancelable;
    /**
     * This field is not final so that setCallback can replace it between shows.
     */
    private DialogCallback<B> callback;

    private DialogFactory(Activity activity, int theme, int layoutId, boolean cancelable, DialogCallback<B> callback) {
        this.activity = activity;
        this.theme = theme;
        this.layoutId = layoutId;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public static <B extends ViewDataBinding> DialogFactory<B> create(Activity activity, int theme, int layoutId) {
        // This overload passes a null callback, so setCallback must be called before show().
        return create(activity, theme, layoutId, null);
    }

    public static <B extends ViewDataBinding> DialogFactory<B> create(Activity activity, int theme, int layoutId, DialogCallback<B> callback) {
        // Dialogs made through this overload can be cancelled.
        return create(activity, theme, layoutId, true, callback);
    }

    public static <B extends ViewDataBinding> DialogFactory<B> create(Activity activity, int theme, int layoutId, boolean cancelable, DialogCallback<B> callback) {
        return new DialogFactory<>(activity, theme, layoutId, cancelable, callback);
    }

    public void setCallback(DialogCallback<B> callback) {
        this.callback = callback;
    }

    public void show() {
        // The callback is copied into a final local so that the listeners created below keep this
        // one, even if setCallback replaces the field while the dialog is open.
        final DialogCallback<B> callback = this.callback;
        // The layout is inflated with no parent and not attached. The dialog becomes its parent
        // through setContentView.
        final B binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, null, false);

        Dialog dialog = new Dialog(activity, theme);
        dialog.setContentView(binding.getRoot());
        // This flag governs cancelling by back key or outside touch. A cancel also dismisses the
        // dialog, so both onCancel and onDismiss run.
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss(dialog);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel(dialog);
            }
        });
        // Binding comes before show(), so texts and click listeners are in place by the time the
        // dialog appears.
        callback.bind(dialog, binding);
        dialog.show();
    }

    /**
     * Only bind must be written. onDismiss and onCancel do nothing unless overridden.
     */
    public abstract static class DialogCallback<B> {

        public abstract void bind(DialogInterface dialog, B binding);

        public void onDismiss(DialogInterface dialog) {
        }

        public void onCancel(DialogInterface dialog) {
        }
    }
}
