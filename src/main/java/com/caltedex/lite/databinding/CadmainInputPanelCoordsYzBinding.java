/*
 * Wraps R.layout.cadmain_input_panel_coords_yz, a LinearLayout root with four AutoResizeEditText
 * children found by id. inflate produces a new tree and hands it to bind. bind looks the children
 * up in the order X1, X2, Y1, Y2 and calls the private constructor, its only caller, just when all
 * four exist, so every field of an instance is non-null.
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

public final class CadmainInputPanelCoordsYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputX1;

  @NonNull
  public final AutoResizeEditText editTextInputX2;

  @NonNull
  public final AutoResizeEditText editTextInputY1;

  @NonNull
  public final AutoResizeEditText editTextInputY2;

  /**
   * The parameter order, X1, X2, Y1, Y2, matches the order in which bind passes the views.
   * Changing one without the other would bind views to the wrong fields, because all four share
   * one type and the compiler cannot catch a swap.
   */
  private CadmainInputPanelCoordsYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputX1, @NonNull AutoResizeEditText editTextInputX2,
      @NonNull AutoResizeEditText editTextInputY1, @NonNull AutoResizeEditText editTextInputY2) {
    this.rootView = rootView;
    this.editTextInputX1 = editTextInputX1;
    this.editTextInputX2 = editTextInputX2;
    this.editTextInputY1 = editTextInputY1;
    this.editTextInputY2 = editTextInputY2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_coords_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextInputX1;
      AutoResizeEditText editTextInputX1 = rootView.findViewById(id);
      if (editTextInputX1 == null) {
        break missingId;
      }

      id = R.id.editTextInputX2;
      AutoResizeEditText editTextInputX2 = rootView.findViewById(id);
      if (editTextInputX2 == null) {
        break missingId;
      }

      id = R.id.editTextInputY1;
      AutoResizeEditText editTextInputY1 = rootView.findViewById(id);
      // Example: if X1 and X2 are found but editTextInputY1 is missing, the break here leaves id
      // as R.id.editTextInputY1 and Y2 is never looked up. A layout missing both Y views therefore
      // reports only Y1.
      if (editTextInputY1 == null) {
        break missingId;
      }

      id = R.id.editTextInputY2;
      AutoResizeEditText editTextInputY2 = rootView.findViewById(id);
      if (editTextInputY2 == null) {
        break missingId;
      }

      return new CadmainInputPanelCoordsYzBinding((LinearLayout) rootView, editTextInputX1,
          editTextInputX2, editTextInputY1, editTextInputY2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
