/*
 * Gives typed access to the views of the activity_main_fragment_tabdrive_1 layout: a grid view, a
 * list view, a LinearLayout header and two swipe-refresh containers. Callers go through inflate,
 * which hands the new root to bind, or call bind on a root they already have. bind searches for
 * each child once and throws as soon as one is absent. Every field of a returned binding is
 * therefore set, final and non-null.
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

public final class ActivityMainFragmentTabdrive1Binding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout. The cast in bind comes after all lookups, so a wrong
   * root type fails only once the children are found.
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
   * Only bind can call this constructor, and it does so after checking all five children for null.
   */
  private ActivityMainFragmentTabdrive1Binding(@NonNull LinearLayout rootView,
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
  public static ActivityMainFragmentTabdrive1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is always false in this call so the
    // returned view is the root that bind needs. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabdrive_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabdrive1Binding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup came back null.
    int id;
    // The first null exits the block. For example, if swipeRefreshLayoutGrid is missing, id is
    // R.id.swipeRefreshLayoutGrid and swipeRefreshLayoutList is never searched.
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

      return new ActivityMainFragmentTabdrive1Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // The failing ID is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
