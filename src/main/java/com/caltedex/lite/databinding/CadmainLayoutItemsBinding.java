/*
 * Binds a layout row made of a LinearLayout root with a check box and a text view, each found once
 * by id. Either inflate overload ends in bind, so every object it returns holds both views.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainLayoutItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the generic findViewById; a view with this id that is not a CheckBox fails the
   * assignment with ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final TextView textViewLayoutName;

  private CadmainLayoutItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelect, @NonNull TextView textViewLayoutName) {
    this.rootView = rootView;
    this.checkBoxSelect = checkBoxSelect;
    this.textViewLayoutName = textViewLayoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.cadmain_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.checkBoxSelect;
      CheckBox checkBoxSelect = rootView.findViewById(id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      // Checked after checkBoxSelect, so when both ids are absent the message names
      // checkBoxSelect.
      id = R.id.textViewLayoutName;
      TextView textViewLayoutName = rootView.findViewById(id);
      if (textViewLayoutName == null) {
        break missingId;
      }

      return new CadmainLayoutItemsBinding((LinearLayout) rootView, checkBoxSelect,
          textViewLayoutName);
    }
    // Runs only after a break; the id left from the failed step becomes a readable resource name
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
