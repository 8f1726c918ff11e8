/*
 * Holds typed references to the popup_select_public layout's two LinearLayouts named
 * linearLayoutCancel1 and linearLayoutCancel2 and its ListView. inflate creates the hierarchy and
 * passes its root to bind. bind looks up the three children by ID in a fixed order and builds the
 * binding only if all are present. A missing child causes a NullPointerException naming it, so
 * callers never receive a binding with null fields.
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

public final class PopupSelectPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel1;

  @NonNull
  public final LinearLayout linearLayoutCancel2;

  @NonNull
  public final ListView listViewDataShow;

  /**
   * Invoked only from bind once all three children have been found.
   */
  private PopupSelectPublicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel1, @NonNull LinearLayout linearLayoutCancel2,
      @NonNull ListView listViewDataShow) {
    this.rootView = rootView;
    this.linearLayoutCancel1 = linearLayoutCancel1;
    this.linearLayoutCancel2 = linearLayoutCancel2;
    this.listViewDataShow = listViewDataShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added
    // below, so a null parent is only valid with false.
    View root = inflater.inflate(R.layout.popup_select_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel area 1, cancel area 2, then the list. id keeps the ID of whichever is
    // missing first. For example, an absent linearLayoutCancel2 is reported even if the list is
    // also absent.
    missingId: {
      id = R.id.linearLayoutCancel1;
      LinearLayout linearLayoutCancel1 = rootView.findViewById(id);
      if (linearLayoutCancel1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel2;
      LinearLayout linearLayoutCancel2 = rootView.findViewById(id);
      if (linearLayoutCancel2 == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = rootView.findViewById(id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // All three views exist at this point. The cast demands a LinearLayout root.
      return new PopupSelectPublicBinding((LinearLayout) rootView, linearLayoutCancel1,
          linearLayoutCancel2, listViewDataShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
