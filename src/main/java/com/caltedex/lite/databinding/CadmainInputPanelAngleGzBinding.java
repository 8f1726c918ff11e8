/*
 * Wraps R.layout.cadmain_input_panel_angle_gz, whose LinearLayout root must contain one
 * AutoResizeEditText with id editTextInputAngle. inflate creates the tree and passes it to bind,
 * the only caller of the private constructor, so an instance always holds both views.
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

public final class CadmainInputPanelAngleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  private CadmainInputPanelAngleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The caller must add getRoot() to a container, and the
    // root gets no LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_angle_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelAngleGzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextInputAngle;
      AutoResizeEditText editTextInputAngle = rootView.findViewById(id);
      if (editTextInputAngle == null) {
        // With only one lookup, id can hold nothing but R.id.editTextInputAngle when this break is
        // taken, so the error always names that view.
        break missingId;
      }

      return new CadmainInputPanelAngleGzBinding((LinearLayout) rootView, editTextInputAngle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
