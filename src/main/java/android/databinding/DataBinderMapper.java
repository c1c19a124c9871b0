/*
 * Turns a layout resource id into the matching hand-written binding. DataBindingUtil passes in the
 * inflated root view and the layout id, and the switch builds the binding class for that layout,
 * which then finds its views by id. Six layouts are mapped this way. Any other id, and every
 * multi-root, tag or variable-name lookup, yields null or 0, so only those six layouts can be
 * inflated through data binding.
 */
package android.databinding;

import android.view.View;

import com.android.wolfgang.databinding.ConsentDialogBinding;
import com.android.wolfgang.databinding.FinishDialogBinding;
import com.android.wolfgang.databinding.GameActivityBinding;
import com.android.wolfgang.databinding.MainActivityBinding;
import com.android.wolfgang.databinding.QuitDialogBinding;
import com.android.wolfgang.databinding.SongItemBinding;
import com.wolfgang.yummy.R;

/**
 * Maps each data-bound layout to its binding, as the data binding build step would generate it;
 * DataBindingUtil calls it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case hands the component on unchanged, and the binding's constructor looks up its
        // own views in the given root.
        switch (layoutId) {
            case R.layout.activity_main:
                return new MainActivityBinding(bindingComponent, view);
            case R.layout.holder_item:
                return new SongItemBinding(bindingComponent, view);
            case R.layout.dialog_consent:
                return new ConsentDialogBinding(bindingComponent, view);
            case R.layout.dialog_quit:
                return new QuitDialogBinding(bindingComponent, view);
            case R.layout.activity_game:
                return new GameActivityBinding(bindingComponent, view);
            case R.layout.dialog_finish:
                return new FinishDialogBinding(bindingComponent, view);
        }
        // An id that no case matches gets no binding, so the caller receives null.
        return null;
    }

    /**
     * This variant is for layouts that inflate to several root views. No layout is mapped here, so
     * it returns null for every id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** Bindings are found by layout id, not by tag. */
    int getLayoutId(String tag) {
        return 0;
    }

    /** No layout binds variables. */
    String convertBrIdToString(int id) {
        return null;
    }
}
