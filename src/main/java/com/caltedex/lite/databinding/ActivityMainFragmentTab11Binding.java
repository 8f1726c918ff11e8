/*
 * Maps five child views of layout activity_main_fragment_tab1_1, among them two
 * SwipeRefreshLayouts, onto typed public fields. inflate and bind work as a pair: inflate only
 * creates the view tree and optionally attaches it, and bind turns that tree into a binding by
 * finding each view by ID. A binding exists only if all five are found, so callers can use the
 * fields without null checks; the root is returned by getRoot.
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
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;

public final class ActivityMainFragmentTab11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewWithHeaderAndFooter appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Assigns each argument unchanged; bind guarantees none is null.
   */
  private ActivityMainFragmentTab11Binding(@NonNull LinearLayout rootView,
      @NonNull GridViewWithHeaderAndFooter appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab11Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab1_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab11Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups stop at the first null; e.g. a missing linearlayoutHeader leaves id as
    // R.id.linearlayoutHeader after the grid and list lookups succeeded, and the two refresh
    // layouts are not searched.
    missingId: {
      id = R.id.appDataShow_GridView;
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

      // All five views were found; the root cast demands a LinearLayout.
      return new ActivityMainFragmentTab11Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // getResourceName renders the ID as a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
