/*
 * Fixes the holder type to the plain helper, so subclasses implement only convert. Each holder
 * wraps the inflated item view together with the adapter's context.
 */
package com.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The BaseQuickAdapterRecyclerView to subclass: its holders are plain BaseAdapterHelperRecyclerView.
 */
public abstract class QuickAdapterRecyclerView<T> extends BaseQuickAdapterRecyclerView<T, BaseAdapterHelperRecyclerView> {

    public QuickAdapterRecyclerView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapterRecyclerView(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected BaseAdapterHelperRecyclerView getAdapterHelper(View itemView) {
        // The context is passed on for resource lookups such as setTextColorRes.
        return new BaseAdapterHelperRecyclerView(context, itemView);
    }
}
