/*
 * Wraps R.layout.cadmain_input_panel_circle_gz. bind finds the single AutoResizeEditText
 * editTextInputRadius under a LinearLayout root and passes both to the private constructor, which
 * nothing else calls. inflate only builds the tree and feeds it to bind, so every instance has a
 * non-null field.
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

public final class CadmainInputPanelCircleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputRadius;

  private CadmainInputPanelCircleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputRadius) {
    this.rootView = rootView;
    this.editTextInputRadius = editTextInputRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCircleGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelCircleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_circle_gz, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The root is added before bind runs,
      // so a missing child throws with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCircleGzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.editTextInputRadius;
      AutoResizeEditText editTextInputRadius = rootView.findViewById(id);
      if (editTextInputRadius == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root other than a LinearLayout fails with
      // ClassCastException even though the child was found.
      return new CadmainInputPanelCircleGzBinding((LinearLayout) rootView, editTextInputRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
