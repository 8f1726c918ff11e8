/*
 * Wraps R.layout.cadmain_input_panel_coords_gz: a LinearLayout root with two AutoResizeEditText
 * children, editTextInputX and editTextInputY. inflate builds the tree and passes it to bind. bind
 * finds both by id, X first, before calling the private constructor, so any instance has all three
 * views set.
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

public final class CadmainInputPanelCoordsGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  private CadmainInputPanelCoordsGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputX, @NonNull AutoResizeEditText editTextInputY) {
    this.rootView = rootView;
    this.editTextInputX = editTextInputX;
    this.editTextInputY = editTextInputY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCoordsGzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, without LayoutParams from the
    // XML. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelCoordsGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_coords_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCoordsGzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextInputX;
      // The findViewById result is cast to AutoResizeEditText at this assignment. A view of
      // another type under this id therefore throws ClassCastException instead of reaching the
      // missing-view path.
      AutoResizeEditText editTextInputX = rootView.findViewById(id);
      if (editTextInputX == null) {
        break missingId;
      }

      id = R.id.editTextInputY;
      AutoResizeEditText editTextInputY = rootView.findViewById(id);
      if (editTextInputY == null) {
        break missingId;
      }

      return new CadmainInputPanelCoordsGzBinding((LinearLayout) rootView, editTextInputX,
          editTextInputY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
