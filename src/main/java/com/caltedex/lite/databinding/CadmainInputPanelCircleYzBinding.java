/*
 * Wraps R.layout.cadmain_input_panel_circle_yz, a LinearLayout root with two AutoResizeEditText
 * children found by id. Both inflate overloads end in bind. bind looks up editTextInputRadius1 and
 * then editTextInputRadius2, and calls the private constructor only when both exist, so an
 * instance never holds a null field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelCircleYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputRadius1;

  @NonNull
  public final AutoResizeEditText editTextInputRadius2;

  private CadmainInputPanelCircleYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputRadius1,
      @NonNull AutoResizeEditText editTextInputRadius2) {
    this.rootView = rootView;
    this.editTextInputRadius1 = editTextInputRadius1;
    this.editTextInputRadius2 = editTextInputRadius2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCircleYzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelCircleYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent.
    // Attaching is done by the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cadmain_input_panel_circle_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCircleYzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextInputRadius1;
      AutoResizeEditText editTextInputRadius1 = rootView.findViewById(id);
      if (editTextInputRadius1 == null) {
        break missingId;
      }

      id = R.id.editTextInputRadius2;
      AutoResizeEditText editTextInputRadius2 = rootView.findViewById(id);
      if (editTextInputRadius2 == null) {
        // Example: if editTextInputRadius1 is found and this lookup returns null, id holds
        // R.id.editTextInputRadius2 and the error names that view. A missing first view stops
        // before this lookup runs.
        break missingId;
      }

      return new CadmainInputPanelCircleYzBinding((LinearLayout) rootView, editTextInputRadius1,
          editTextInputRadius2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
