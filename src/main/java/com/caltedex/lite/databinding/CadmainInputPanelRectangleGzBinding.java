/*
 * Binds the cadmain_input_panel_rectangle_gz layout. inflate creates the tree, and bind finds
 * editTextInputHeight and editTextInputWidth, both AutoResizeEditText, under a LinearLayout root,
 * throwing a NullPointerException naming the id if either is absent.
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
 * Created only through bind, so both edit text fields are non-null for the life of the instance.
 */
public final class CadmainInputPanelRectangleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputHeight;

  @NonNull
  public final AutoResizeEditText editTextInputWidth;

  private CadmainInputPanelRectangleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputHeight,
      @NonNull AutoResizeEditText editTextInputWidth) {
    this.rootView = rootView;
    this.editTextInputHeight = editTextInputHeight;
    this.editTextInputWidth = editTextInputWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so parent only shapes the
    // LayoutParams. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cadmain_input_panel_rectangle_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding bind(@NonNull View rootView) {
    int id;
    // Height is looked up before width, so when both ids are missing the error names
    // editTextInputHeight.
    missingId: {
      id = R.id.editTextInputHeight;
      AutoResizeEditText editTextInputHeight = rootView.findViewById(id);
      if (editTextInputHeight == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth;
      AutoResizeEditText editTextInputWidth = rootView.findViewById(id);
      if (editTextInputWidth == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayout gives ClassCastException,
      // not the missing-id error.
      return new CadmainInputPanelRectangleGzBinding((LinearLayout) rootView, editTextInputHeight,
          editTextInputWidth);
    }
    // Example: with only the width view missing, the first check passes, the second breaks with id
    // set to R.id.editTextInputWidth, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
