/*
 * Maps the six child views of layout activity_main_fragment_tab0_1 onto typed public fields, with
 * the LinearLayout root held privately behind getRoot. Every construction path ends in bind: the
 * inflate overloads inflate the layout and bind its root, while code that already has the root may
 * call bind itself. bind builds the binding only when all six lookups succeed, so no field is ever
 * null; otherwise it throws with the missing view's resource name.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;

public final class ActivityMainFragmentTab01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewWithHeaderAndFooter appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Called only from bind once each view lookup has succeeded.
   */
  private ActivityMainFragmentTab01Binding(@NonNull LinearLayout rootView,
      @NonNull GridViewWithHeaderAndFooter appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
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
  public static ActivityMainFragmentTab01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached with default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment is a separate step so the
    // caller always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab0_1, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab01Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order and stop at the first failure; e.g. with nodata_tipsview missing,
    // id ends as R.id.nodata_tipsview and both SwipeRefreshLayout lookups are skipped.
    missingId: {
      id = R.id.appDataShow_GridView;
      // The value is cast to GridViewWithHeaderAndFooter, so a view with this ID but another class
      // fails with ClassCastException rather than a missing-view error.
      GridViewWithHeaderAndFooter appDataShowGridView = rootView.findViewById(id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = rootView.findViewById(id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrid;
      SwipeRefreshLayout swipeRefreshLayoutGrid = rootView.findViewById(id);
      if (swipeRefreshLayoutGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainFragmentTab01Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // The resource name of the failing ID makes the exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
