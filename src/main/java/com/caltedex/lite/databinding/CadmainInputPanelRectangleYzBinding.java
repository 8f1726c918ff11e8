/*
 * Binds the cadmain_input_panel_rectangle_yz layout to four AutoResizeEditText fields. The
 * two-argument inflate builds the tree and delegates to bind. bind finds each view by id under the
 * root, casts the root to LinearLayout and constructs the binding. Any missing id ends in a
 * NullPointerException naming it.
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

/**
 * Instances come only from bind through the private constructor, so all four field references are
 * non-null.
 */
public final class CadmainInputPanelRectangleYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two height fields and the two width fields are four separate views, each found under an id
   * spelled exactly like its field name.
   */
  @NonNull
  public final AutoResizeEditText editTextInputHeight1;

  @NonNull
  public final AutoResizeEditText editTextInputHeight2;

  @NonNull
  public final AutoResizeEditText editTextInputWidth1;

  @NonNull
  public final AutoResizeEditText editTextInputWidth2;

  private CadmainInputPanelRectangleYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputHeight1,
      @NonNull AutoResizeEditText editTextInputHeight2,
      @NonNull AutoResizeEditText editTextInputWidth1,
      @NonNull AutoResizeEditText editTextInputWidth2) {
    this.rootView = rootView;
    this.editTextInputHeight1 = editTextInputHeight1;
    this.editTextInputHeight2 = editTextInputHeight2;
    this.editTextInputWidth1 = editTextInputWidth1;
    this.editTextInputWidth2 = editTextInputWidth2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching is done by addView below only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_input_panel_rectangle_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run height1, height2, width1, width2, and the first null breaks out with id still
    // holding that view's id.
    missingId: {
      id = R.id.editTextInputHeight1;
      AutoResizeEditText editTextInputHeight1 = rootView.findViewById(id);
      if (editTextInputHeight1 == null) {
        break missingId;
      }

      id = R.id.editTextInputHeight2;
      AutoResizeEditText editTextInputHeight2 = rootView.findViewById(id);
      if (editTextInputHeight2 == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth1;
      AutoResizeEditText editTextInputWidth1 = rootView.findViewById(id);
      if (editTextInputWidth1 == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth2;
      AutoResizeEditText editTextInputWidth2 = rootView.findViewById(id);
      if (editTextInputWidth2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast can still throw
      // ClassCastException.
      return new CadmainInputPanelRectangleYzBinding((LinearLayout) rootView, editTextInputHeight1,
          editTextInputHeight2, editTextInputWidth1, editTextInputWidth2);
    }
    // Example: with only editTextInputWidth2 absent, the first three checks pass and the fourth
    // breaks, so the message ends with the resource name for editTextInputWidth2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
