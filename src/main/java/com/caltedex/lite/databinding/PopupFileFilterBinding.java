/*
 * Holds typed references to the popup_file_filter layout's root, a LinearLayout named
 * linearLayoutCancel, and a ListView. inflate creates the views and delegates to bind. bind looks
 * up both children by ID and throws a NullPointerException naming the first one missing, so a
 * returned binding has both fields set.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupFileFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  private PopupFileFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived from a container and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in every case. When attachToParent is true the next step adds the root to
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_file_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFileFilterBinding bind(@NonNull View rootView) {
    int id;
    // If linearLayoutCancel is absent, id still holds its ID when the block is exited, and
    // listViewDataShow is not looked up.
    missingId: {
      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = rootView.findViewById(id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = rootView.findViewById(id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed. The cast fails if bind is given a root that
      // is not a LinearLayout.
      return new PopupFileFilterBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
