package com.stone.app.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that, like ListView, shows footer views below its items, each across the full
 * width. The items keep their positions (0 .. count - 1); the cells after them (the rest of the
 * last row, then one row per footer) are not clickable. isEmpty follows the wrapped adapter, so an
 * empty view still shows when there are only footers.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> footerViews = new ArrayList<>();
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private int columnsSeen;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View footer) {
        FrameLayout row = new FullWidthRow(getContext());
        row.addView(footer);
        footerViews.add(row);
        footerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        footerAdapter.setWrapped(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // GridView's constructor calls this before the fields are set
        if (footerAdapter != null) footerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto_fit the column count is only known after measuring.
        if (getNumColumns() != columnsSeen) {
            columnsSeen = getNumColumns();
            footerAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** Holds a footer; it is as wide as the grid's content although it sits in the first column. */
    private class FullWidthRow extends FrameLayout {
        FullWidthRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell that fills out a row. It takes the height of the cell to its left, because
     * GridView places the next row below the last cell of a row.
     */
    private static class FillerCell extends View {
        FillerCell(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class FooterAdapter extends BaseAdapter {
        private ListAdapter wrapped;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        void setWrapped(ListAdapter adapter) {
            if (wrapped != null) {
                wrapped.unregisterDataSetObserver(observer);
            }
            wrapped = adapter;
            if (wrapped != null) {
                wrapped.registerDataSetObserver(observer);
            }
        }

        private int itemCount() {
            return wrapped == null ? 0 : wrapped.getCount();
        }

        /** Items, padded to whole rows. */
        private int paddedItemCount() {
            int columns = columns();
            return (itemCount() + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            if (wrapped == null) {
                return 0;
            }
            return paddedItemCount() + footerViews.size() * columns();
        }

        @Override
        public boolean isEmpty() {
            return wrapped == null || wrapped.isEmpty();
        }

        @Override
        public Object getItem(int position) {
            return position < itemCount() ? wrapped.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < itemCount() ? wrapped.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return wrapped != null && wrapped.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < itemCount() && wrapped.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return wrapped == null ? 1 : wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < itemCount()) {
                return wrapped.getItemViewType(position);
            }
            int footerIndex = footerIndex(position);
            return footerIndex >= 0 ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        /** The footer shown at position, or -1 for a filler cell. */
        private int footerIndex(int position) {
            int offset = position - paddedItemCount();
            if (offset < 0 || offset % columns() != 0) {
                return -1;
            }
            return offset / columns();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < itemCount()) {
                return wrapped.getView(position, convertView, parent);
            }
            int footerIndex = footerIndex(position);
            if (footerIndex >= 0) {
                return footerViews.get(footerIndex);
            }
            return new FillerCell(parent.getContext());
        }
    }
}
