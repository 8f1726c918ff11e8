/*
 * Inflates each item from layoutResId into a holder made by getAdapterHelper. On each bind it
 * attaches whichever click, long-click and touch listeners are set, then lets the subclass fill
 * the holder through convert. A listener set later reaches only holders bound after it. addAll and
 * replaceAll change the list and then redraw every item with notifyDataSetChanged.
 */
package com.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T, each item inflated from one layout and filled by
 * convert, in the manner of joanzapata's BaseQuickAdapter for ListView. The adapter keeps its own
 * copy of the data. Item clicks, long clicks and touches are reported with the item's position.
 */
public abstract class BaseQuickAdapterRecyclerView<T, H extends BaseAdapterHelperRecyclerView>
        extends RecyclerView.Adapter<H> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnItemTouchEvent {
        boolean onItemTouch(View view, int position, MotionEvent event);
    }

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemTouchEvent onItemTouchEvent;

    public BaseQuickAdapterRecyclerView(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapterRecyclerView(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is copied, so later edits to it show only after replaceAll or addAll.
        // A null list starts the adapter empty.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemTouchEvent(OnItemTouchEvent listener) {
        this.onItemTouchEvent = listener;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item itself. The parent is still
        // passed so the layout root's layout params take effect.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return getAdapterHelper(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final H holder, int position) {
        // Listeners are attached only when set at bind time. Setting one to null later leaves
        // those already attached to bound holders in place.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it follows item moves made after binding.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's result decides whether the long click is consumed.
                    return onItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
            });
        }
        if (onItemTouchEvent != null) {
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so the item's own click and long-click
                    // handling does not run for that gesture.
                    return onItemTouchEvent.onItemTouch(v, holder.getLayoutPosition(), event);
                }
            });
        }
        // convert runs after the listeners are attached and gets the item at the bound position.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(List<T> elements) {
        data.addAll(elements);
        notifyDataSetChanged();
    }

    /** Replaces the data with a copy of elements (which may be the list last passed in). */
    public void replaceAll(List<T> elements) {
        // Copy before clearing, because elements may be the same list as data (data is reachable
        // by subclasses). Clearing first would then leave the adapter empty.
        List<T> copy = new ArrayList<T>(elements);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    protected abstract void convert(H helper, T item);

    /**
     * Called once for each created holder, with the freshly inflated item view.
     */
    protected abstract H getAdapterHelper(View itemView);
}
