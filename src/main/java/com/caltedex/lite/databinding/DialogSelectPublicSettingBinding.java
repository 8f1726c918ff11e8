/*
 * Binds the dialog_select_public_setting layout and exposes its root as the cancel area. It also
 * gives typed access to a list view, a title text and a nested binding for a line view. bind casts
 * the root first, then resolves the list, title and line by ID. It wraps the line view with
 * ViewLineHorizontalBinding.bind before building the binding. Any missing ID ends in a
 * NullPointerException naming it.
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

public final class DialogSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * Wraps the line view in its own binding rather than exposing it as a plain View.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLine;

  private DialogSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow, @NonNull ViewLineHorizontalBinding viewLine) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the labelled block. A root that is not a LinearLayout therefore fails
   * with ClassCastException before any ID lookup runs, and linearLayoutCancel and getRoot() return
   * the same object.
   */
  @NonNull
  public static DialogSelectPublicSettingBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the cancel area.
    LinearLayout linearLayoutCancel = (LinearLayout) rootView;
    // id ends up holding the first required view that could not be found.
    int id;
    missingId: {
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

      id = R.id.viewLine;
      // Found as a plain View because it is only passed on to the nested binding's bind.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewLine = ViewLineHorizontalBinding.bind(viewLine);

      return new DialogSelectPublicSettingBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow, textViewTitleShow, binding_viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
