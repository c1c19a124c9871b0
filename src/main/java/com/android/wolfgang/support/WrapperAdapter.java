/*
 * Joins several ItemAdapters into one RecyclerView adapter. A list position is walked through the
 * adapters in the order they were added, subtracting each one's size until the position falls
 * inside one. That adapter's layout id also serves as the view type, so onCreateViewHolder
 * inflates that layout through data binding, and onBindViewHolder hands the binding to that
 * adapter's bindItem with a position local to it. Item lists are read live, so after changing them
 * a caller must call refresh() for the view to update.
 */
package com.android.wolfgang.support;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Shows, one after the other, the items of the item adapters added to it. */
public class WrapperAdapter extends RecyclerView.Adapter<WrapperAdapter.BindingHolder> {
    private final List<ItemAdapter> adapters = new ArrayList<>();

    public void addAdapter(ItemAdapter adapter) {
        adapters.add(adapter);
        // Every row is notified, since the added items may land anywhere after the earlier
        // adapters' items.
        notifyDataSetChanged();
    }

    /** Binds every item again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the sum of the adapters' list sizes: sizes 3 and 4 give 7.
        int count = 0;
        for (ItemAdapter adapter : adapters)
            count += adapter.items.size();
        return count;
    }

    /** The view type is the layout of the item adapter that holds the item. */
    @Override
    public int getItemViewType(int position) {
        // Example: with sizes 2 and 3, position 3 is not below 2, so it becomes 1. That is below
        // 3, so the second adapter's layout is returned.
        for (ItemAdapter adapter : adapters) {
            if (position < adapter.items.size())
                return adapter.layoutId;
            position -= adapter.items.size();
        }
        // This is reached only for a position at or past getItemCount().
        throw new IndexOutOfBoundsException();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // The view type received here is the layout id from getItemViewType, so adapters with the
        // same layout share recycled holders.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // This is the same walk as in getItemViewType. The position handed to bindItem is the
        // index within the matching adapter's own list.
        for (ItemAdapter adapter : adapters) {
            if (position < adapter.items.size()) {
                adapter.bindItem(holder.binding, position);
                return;
            }
            position -= adapter.items.size();
        }
    }

    /**
     * Keeps the binding so that rebinding a recycled row reuses the views it has already found.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** A list of items, each shown with one layout; the view with the clickable id reports clicks. */
    public abstract static class ItemAdapter<T, B extends ViewDataBinding> {
        private final int layoutId;
        private final List<T> items;
        private int clickableId;

        public ItemAdapter(int layoutId, List<T> items) {
            this.layoutId = layoutId;
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }

        /**
         * Returns this, so the call can be chained right after the constructor.
         */
        public ItemAdapter<T, B> setClickableId(int id) {
            clickableId = id;
            return this;
        }

        protected abstract void bind(B binding, T item, int position);

        protected void onItemClick(View view, B binding, T item, int position) {
        }

        @SuppressWarnings("unchecked")
        void bindItem(ViewDataBinding binding, final int position) {
            // The cast is unchecked. It holds because the holder was inflated from this adapter's
            // own layoutId.
            final B itemBinding = (B) binding;
            final T item = items.get(position);
            bind(itemBinding, item, position);

            // The click listener is set anew on every bind and captures this item and position, so
            // a recycled row never reports an earlier item.
            View clickable = binding.getRoot().findViewById(clickableId);
            // A row whose layout has no view with the clickable id gets no click listener.
            if (clickable != null) {
                clickable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, itemBinding, item, position);
                    }
                });
            }
        }
    }
}
