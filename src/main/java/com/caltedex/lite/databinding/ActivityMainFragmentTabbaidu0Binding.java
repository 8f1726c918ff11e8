/*
 * Gives typed access to the views of the activity_main_fragment_tabbaidu_0 layout: a grid, a list,
 * a tips text, a header and two swipe-refresh containers. Callers either inflate the layout, which
 * hands the new root to bind, or pass an existing root to bind directly. bind finds each child
 * once and throws on the first one that is absent. A built instance therefore has every field set,
 * and the fields never change.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityMainFragmentTabbaidu0Binding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, which returns it as a LinearLayout. bind
   * casts the given root to LinearLayout only after all lookups succeed, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final TextView appTipsShowTextView;

  @NonNull
  public final RelativeLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * The constructor is private, so only bind creates instances, and only after each view has been
   * found non-null.
   */
  private ActivityMainFragmentTabbaidu0Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull TextView appTipsShowTextView, @NonNull RelativeLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.appTipsShowTextView = appTipsShowTextView;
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
  public static ActivityMainFragmentTabbaidu0Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand because inflating with attach set to true returns the parent instead of the
    // new root, and bind needs the root. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabbaidu_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu0Binding bind(@NonNull View rootView) {
    // id holds the lookup in progress. When a break leaves the labeled block, it still holds the
    // ID that was not found, and the error path reports it.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if the grid and list
    // are found but appTipsShow_TextView is not, id stays R.id.appTipsShow_TextView and the header
    // and refresh layouts are never searched.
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

      id = R.id.appTipsShow_TextView;
      TextView appTipsShowTextView = (TextView) rootView.findViewById(id);
      if (appTipsShowTextView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      RelativeLayout linearlayoutHeader = (RelativeLayout) rootView.findViewById(id);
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

      // This line is reached only when all six lookups returned views.
      return new ActivityMainFragmentTabbaidu0Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, appTipsShowTextView, linearlayoutHeader, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
