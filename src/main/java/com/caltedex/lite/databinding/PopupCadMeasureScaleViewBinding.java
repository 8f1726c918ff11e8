/*
 * Wraps the popup_cad_measure_scale_view layout. It inflates the layout or accepts an inflated
 * root, then looks up seven child views by ID, including a ListView and the SwipeRefreshLayout
 * around it. The views are stored as public final non-null fields beside the root LinearLayout.
 * Control always passes from inflate to bind, and bind either returns a fully populated binding or
 * throws, naming the first ID it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupCadMeasureScaleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name drops the underscore of its resource ID, appDataShow_ListView, which is the
   * spelling an error message shows.
   */
  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final ImageButton imageButtonScaleAdd;

  @NonNull
  public final ImageButton imageButtonScaleClose;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the view with this ID in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private PopupCadMeasureScaleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull ImageButton imageButtonScaleAdd,
      @NonNull ImageButton imageButtonScaleClose, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.imageButtonScaleAdd = imageButtonScaleAdd;
    this.imageButtonScaleClose = imageButtonScaleClose;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root. Attaching is done
    // separately below, only when asked.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view, parent, false);
    // Calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks here and skips the constructor. For example, if
    // appDataShow_ListView and imageButtonScaleAdd exist but imageButtonScaleClose does not, id is
    // R.id.imageButtonScaleClose at the throw.
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = rootView.findViewById(id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleAdd;
      ImageButton imageButtonScaleAdd = rootView.findViewById(id);
      if (imageButtonScaleAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleClose;
      ImageButton imageButtonScaleClose = rootView.findViewById(id);
      if (imageButtonScaleClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = rootView.findViewById(id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopupCadMeasureScaleViewBinding((LinearLayout) rootView, appDataShowListView,
          imageButtonScaleAdd, imageButtonScaleClose, linearLayoutCancel, linearlayoutHeader,
          swipeRefreshLayoutList, textViewTitle);
    }
    // Converts the numeric ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
