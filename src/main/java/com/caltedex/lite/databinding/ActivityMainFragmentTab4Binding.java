/*
 * Binds a LinearLayout-rooted layout to thirteen typed fields. bind finds twelve of them by id in
 * a fixed order and takes baseHeader from the root itself, so baseHeader and getRoot return the
 * same object. The lookups cover list, button, frame, image, text, refresh-layout and widget
 * views. inflate always ends in bind. bind either yields a binding with every field set or throws
 * an exception naming the first id it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityMainFragmentTab4Binding implements ViewBinding {
  /**
   * This is the same reference as baseHeader; both come from the rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Not found by id: bind assigns the root cast to LinearLayout, so this field always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final Button buttonRightReadAll;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final ImageView imageViewTopMyCenter;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewMessageCount2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewCenter;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  private ActivityMainFragmentTab4Binding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull Button buttonRightReadAll, @NonNull FrameLayout frameLayoutLeft,
      @NonNull ImageView imageViewTopMyCenter, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull TextView textViewMessageCount2, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewCenter, @NonNull LinearLayout viewLeft,
      @NonNull LinearLayout viewRight) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.buttonRightReadAll = buttonRightReadAll;
    this.frameLayoutLeft = frameLayoutLeft;
    this.imageViewTopMyCenter = imageViewTopMyCenter;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewMessageCount2 = textViewMessageCount2;
    this.textViewTitle = textViewTitle;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab4Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. With attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The checks run in the order written, and a break leaves at the first null with id set to
    // that view's id. For example, if both appDataShow_ListView and viewRight are missing, only
    // appDataShow_ListView is named.
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // The root cast comes after the first lookup. A root that is not a LinearLayout fails here
      // with ClassCastException, and the remaining eleven ids are never checked.
      LinearLayout baseHeader = (LinearLayout) rootView;

      id = R.id.buttonRightReadAll;
      // findViewById casts to Button, so a view of another type under this id throws
      // ClassCastException, not the missing-id exception.
      Button buttonRightReadAll = rootView.findViewById(id);
      if (buttonRightReadAll == null) {
        break missingId;
      }

      id = R.id.frameLayoutLeft;
      FrameLayout frameLayoutLeft = rootView.findViewById(id);
      if (frameLayoutLeft == null) {
        break missingId;
      }

      id = R.id.imageViewTopMyCenter;
      ImageView imageViewTopMyCenter = rootView.findViewById(id);
      if (imageViewTopMyCenter == null) {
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

      id = R.id.swipeRefreshLayoutList;
      // The returned SwipeRefreshLayout is stored as is. Which child views it wraps is set by the
      // layout, not by this binding.
      SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount2;
      TextView textViewMessageCount2 = rootView.findViewById(id);
      if (textViewMessageCount2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      LinearLayout viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      LinearLayout viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // The root was already cast successfully above, so repeating the cast here cannot fail.
      return new ActivityMainFragmentTab4Binding((LinearLayout) rootView, appDataShowListView,
          baseHeader, buttonRightReadAll, frameLayoutLeft, imageViewTopMyCenter, linearlayoutHeader,
          nodataTipsview, swipeRefreshLayoutList, textViewMessageCount2, textViewTitle, viewCenter,
          viewLeft, viewRight);
    }
    // getResourceName gives the full resource name of the id that failed, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
