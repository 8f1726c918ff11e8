/*
 * Finds an item's child views by id, at most once per id while the cached view still matches, and
 * wraps common TextView and ImageView setters. Each setter fetches its view through getView and
 * returns the holder, so calls can be chained for one item.
 */
package com.recyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a QuickAdapterRecyclerView: finds the item's views by id (caching them)
 * and offers setters that take a view id, as joanzapata's BaseAdapterHelper does for list items.
 * An id that is itemView's own id finds itemView.
 */
public class BaseAdapterHelperRecyclerView extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A null entry, left when findViewById found nothing, is looked up again on
     * the next getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseAdapterHelperRecyclerView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // Look up again on a miss, or when the cached view's id no longer equals viewId. The new
        // result, even null, replaces the entry.
        if (view == null || view.getId() != viewId) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked here, so asking an ImageView id as a TextView fails with
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelperRecyclerView setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // The colour state list is resolved against the context's theme, so themed attributes in
        // the colour resource follow the context given to the holder.
        view.setTextColor(context.getResources().getColorStateList(textColorRes, context.getTheme()));
        return this;
    }

    public BaseAdapterHelperRecyclerView setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelperRecyclerView setBackgroundRes(int viewId, int backgroundRes) {
        // This and the setters below throw NullPointerException when the id is not found in the
        // item, because getView then returns null.
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelperRecyclerView setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseAdapterHelperRecyclerView setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
