/*
 * Gives typed access to the views of the activity_main_fragment_tabdrive_0 layout: a grid, a list,
 * a LinearLayout header and two swipe-refresh containers. A layout is turned into a binding either
 * through an inflate overload that calls bind, or by passing an existing root to bind. bind looks
 * up each child once, stops at the first absent one and throws. A successful binding has all
 * fields non-null and fixed.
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

public final class ActivityMainFragmentTabdrive0Binding implements ViewBinding {
  /**
   * The root is exposed as a LinearLayout through getRoot. bind casts it only after all children
   * are found, so a root of the wrong class fails last, with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * The constructor is private, so a binding exists only after bind has confirmed all five
   * children.
   */
  private ActivityMainFragmentTabdrive0Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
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
  public static ActivityMainFragmentTabdrive0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always yields the new root, which bind needs. The parent
    // here only supplies layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabdrive_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive0Binding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was missing.
    int id;
    // The labeled block ends at the first null. For example, a layout without linearlayoutHeader
    // leaves id as R.id.linearlayoutHeader, and neither refresh layout is looked up.
    missingId: {
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = (GridView) rootView.findViewById(id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = (ListView) rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = (LinearLayout) rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrid;
      SwipeRefreshLayout swipeRefreshLayoutGrid = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayoutGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      return new ActivityMainFragmentTabdrive0Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // The resource name turns the numeric ID into a readable entry name for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
