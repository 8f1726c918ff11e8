/*
 * Holds typed references to the popup_select_public_setting layout's root LinearLayout, its
 * ListView and its title TextView. The inflate overloads create the views and pass the root to
 * bind. bind takes the cancel layout from the root itself and looks up only the list and the title
 * by ID. It builds the binding when both are present and otherwise throws a NullPointerException
 * naming the missing view.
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
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * Called only from bind. Here linearLayoutCancel and rootView are the same object.
   */
  private PopupSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in all cases. The next step attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding bind(@NonNull View rootView) {
    int id;
    // Because the cancel layout needs no lookup, only listViewDataShow and textViewTitleShow can
    // be reported as missing, and id is always assigned before any break.
    missingId: {
      // The root layout itself is the cancel area.
      LinearLayout linearLayoutCancel = (LinearLayout) rootView;

      id = R.id.listViewDataShow;
      ListView listViewDataShow = rootView.findViewById(id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = rootView.findViewById(id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      // The cast on the first argument repeats the one above, so both the root and
      // linearLayoutCancel refer to the same LinearLayout.
      return new PopupSelectPublicSettingBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow, textViewTitleShow);
    }
    // Names whichever of the list or title IDs was being looked up when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
