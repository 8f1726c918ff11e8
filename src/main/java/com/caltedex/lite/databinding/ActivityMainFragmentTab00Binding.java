/*
 * Maps the views of layout activity_main_fragment_tab0_0 onto typed public fields. Both inflate
 * overloads inflate the layout and pass its root to bind, and code that already holds an inflated
 * root can call bind directly. bind looks up nine child views by ID and hands them, with the root,
 * to the private constructor. Because an object is built only after every lookup succeeds, each
 * field is assigned once and is non-null for the binding's lifetime, and getRoot returns the same
 * root bind received.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.app.ui.widget.RCView_FrameLayout;
import com.youth.banner.Banner;

public final class ActivityMainFragmentTab00Binding implements ViewBinding {
  /**
   * Root view given to bind, kept privately and exposed through getRoot; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewWithHeaderAndFooter appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final Banner bannerAD;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewBannerADCancel;

  @NonNull
  public final RCView_FrameLayout viewBannerAD;

  /**
   * Only bind calls this, and only after all nine lookups have returned a view.
   */
  private ActivityMainFragmentTab00Binding(@NonNull LinearLayout rootView,
      @NonNull GridViewWithHeaderAndFooter appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull Banner bannerAD, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewBannerADCancel,
      @NonNull RCView_FrameLayout viewBannerAD) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.bannerAD = bannerAD;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewBannerADCancel = textViewBannerADCancel;
    this.viewBannerAD = viewBannerAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only shapes the layout params, and attaching
    // is done below, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab0_0, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it at the failing ID; for example, if
    // the grid and list are found but bannerAD is not, id equals R.id.bannerAD and the remaining
    // six views are never searched.
    missingId: {
      id = R.id.appDataShow_GridView;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view with this ID of another class throws ClassCastException instead of
      // breaking.
      GridViewWithHeaderAndFooter appDataShowGridView = rootView.findViewById(id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.bannerAD;
      Banner bannerAD = rootView.findViewById(id);
      if (bannerAD == null) {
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

      id = R.id.textViewBannerAD_Cancel;
      TextView textViewBannerADCancel = rootView.findViewById(id);
      if (textViewBannerADCancel == null) {
        break missingId;
      }

      id = R.id.viewBannerAD;
      RCView_FrameLayout viewBannerAD = rootView.findViewById(id);
      if (viewBannerAD == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityMainFragmentTab00Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, bannerAD, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList, textViewBannerADCancel, viewBannerAD);
    }
    // Converts the numeric ID into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
