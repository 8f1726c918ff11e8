/*
 * Inflates or wraps the activity_file_search_mycloud layout and keeps typed references to its root
 * LinearLayout and nine children: a grid and a list view each paired with a SwipeRefreshLayout, a
 * search EditText, two image views, a header layout and a NoDataTipsWidget. Both inflate overloads
 * delegate to bind, which finds each id under the root in a fixed order and throws for the first
 * one absent. Unlike activity_file_search's binding, this one has no field for the root besides
 * rootView.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;

/**
 * Immutable; every public field is final and non-null because bind checks each lookup before
 * calling the constructor.
 */
public final class ActivityFileSearchMycloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final EditText editTextSearchValue;

  @NonNull
  public final ImageView imageViewClearValue;

  @NonNull
  public final ImageView imageViewFileSearchNow;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Reached only from bind, which has already rejected any null view, so no checks happen here.
   */
  private ActivityFileSearchMycloudBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull EditText editTextSearchValue, @NonNull ImageView imageViewClearValue,
      @NonNull ImageView imageViewFileSearchNow, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.editTextSearchValue = editTextSearchValue;
    this.imageViewClearValue = imageViewClearValue;
    this.imageViewFileSearchNow = imageViewFileSearchNow;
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
  public static ActivityFileSearchMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent, so the inflater returns the layout root and uses the
    // parent only for layout params.
    View root = inflater.inflate(R.layout.activity_file_search_mycloud, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchMycloudBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The label block lets any failed lookup jump straight to the error code below with id still
    // set to the id just searched; with all nine views present the block returns and that code is
    // never reached.
    missingId: {
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = rootView.findViewById(id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // Ids are checked in this written order, so with several views missing only the earliest one
      // here is reported.
      id = R.id.editTextSearchValue;
      EditText editTextSearchValue = rootView.findViewById(id);
      if (editTextSearchValue == null) {
        break missingId;
      }

      id = R.id.imageViewClearValue;
      ImageView imageViewClearValue = rootView.findViewById(id);
      if (imageViewClearValue == null) {
        break missingId;
      }

      id = R.id.imageViewFileSearchNow;
      ImageView imageViewFileSearchNow = rootView.findViewById(id);
      if (imageViewFileSearchNow == null) {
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

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all lookups pass.
      return new ActivityFileSearchMycloudBinding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, editTextSearchValue, imageViewClearValue, imageViewFileSearchNow,
          linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // getResourceName maps the int back to its name, so a missing grid reports a name ending in
    // id/appDataShow_GridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
