/*
 * Binds the activity_fonts_manage layout, whose root is a LinearLayout, to seven final fields: a
 * GridView, a ListView, two LinearLayouts, a NoDataTipsWidget and two SwipeRefreshLayouts. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up six IDs in a fixed
 * order and takes the seventh field from the root itself. A missing ID ends binding with a
 * NullPointerException that names it.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityFontsManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView appDataShowGridView;

    @NonNull
    public final ListView appDataShowListView;

    /**
     * Refers to the same object as the root. bind assigns it from rootView rather than looking it
     * up, so it can never be the cause of a missing-ID error.
     */
    @NonNull
    public final LinearLayout baseHeader;

    @NonNull
    public final LinearLayout linearlayoutHeader;

    /**
     * bind requires the view with ID nodata_tipsview to be a NoDataTipsWidget. Otherwise the
     * assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final NoDataTipsWidget nodataTipsview;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutGrid;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutList;

    private ActivityFontsManageBinding(@NonNull LinearLayout rootView,
            @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
            @NonNull LinearLayout baseHeader, @NonNull LinearLayout linearlayoutHeader,
            @NonNull NoDataTipsWidget nodataTipsview,
            @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
            @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
        this.rootView = rootView;
        this.appDataShowGridView = appDataShowGridView;
        this.appDataShowListView = appDataShowListView;
        this.baseHeader = baseHeader;
        this.linearlayoutHeader = linearlayoutHeader;
        this.nodataTipsview = nodataTipsview;
        this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
        this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFontsManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached. When attachToParent is true it is then added to
     * parent, which must be non-null.
     */
    @NonNull
    public static ActivityFontsManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fonts_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFontsManageBinding bind(@NonNull View rootView) {
                // CHECKSTYLE:OFF
        int id;
        missingId: {
            // Layout IDs with underscores, such as appDataShow_GridView and nodata_tipsview, map
            // to camel-case field names without them.
            id = R.id.appDataShow_GridView;
            GridView appDataShowGridView = rootView.findViewById(id);
            if (appDataShowGridView != null) {
                id = R.id.appDataShow_ListView;
                ListView appDataShowListView = rootView.findViewById(id);
                if (appDataShowListView != null) {
                    // This cast runs as soon as the first two lookups succeed. A root that is not
                    // a LinearLayout therefore throws ClassCastException here, even if a later ID
                    // is also missing.
                    LinearLayout baseHeader = (LinearLayout) rootView;
                    id = R.id.linearlayoutHeader;
                    LinearLayout linearlayoutHeader = rootView.findViewById(id);
                    if (linearlayoutHeader != null) {
                        id = R.id.nodata_tipsview;
                        NoDataTipsWidget nodataTipsview = rootView.findViewById(id);
                        if (nodataTipsview != null) {
                            id = R.id.swipeRefreshLayoutGrid;
                            SwipeRefreshLayout swipeRefreshLayoutGrid = rootView.findViewById(id);
                            if (swipeRefreshLayoutGrid != null) {
                                id = R.id.swipeRefreshLayoutList;
                                SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
                                if (swipeRefreshLayoutList != null) {
                                    // The root is passed twice, once as the root and once as
                                    // baseHeader, so getRoot() and baseHeader return the same
                                    // view.
                                    return new ActivityFontsManageBinding((LinearLayout) rootView, appDataShowGridView,
                                            appDataShowListView, baseHeader, linearlayoutHeader, nodataTipsview,
                                            swipeRefreshLayoutGrid, swipeRefreshLayoutList);
                                }
                            }
                        }
                    }
                }
            }
            // Left only when one of the six lookups returned null. id still holds that lookup's
            // ID.
            break missingId;
        }
        // Builds the message from the resource name of the first missing ID, in the order grid,
        // list, header, tips view, then the two refresh layouts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
