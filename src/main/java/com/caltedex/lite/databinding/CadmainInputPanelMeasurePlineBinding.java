/*
 * Binds the cadmain_input_panel_measure_pline layout, a LinearLayout root that must hold a cancel
 * image button and AutoResizeTextView fields for area and length. Both inflate overloads finish in
 * bind, and bind also accepts a root inflated elsewhere. bind finds all three children before
 * constructing, so a binding never has a null field, and a layout missing any id yields a
 * NullPointerException naming it.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasurePlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArea;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  /**
   * Only bind calls this, and only after each of the three lookups returned a view.
   */
  private CadmainInputPanelMeasurePlineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureArea,
      @NonNull AutoResizeTextView textViewInputMeasureLength) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureArea = textViewInputMeasureArea;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout params until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, since attaching inside the inflater would return parent
    // instead of the layout root bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_pline, parent, false);
    // A true flag requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasurePlineBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id naming the first view not found, in
    // field order.
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      // The area and length ids are also looked up by the circle and line panel bindings; each
      // search covers only this root's tree.
      id = R.id.textViewInputMeasureArea;
      AutoResizeTextView textViewInputMeasureArea = rootView.findViewById(id);
      if (textViewInputMeasureArea == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLength;
      AutoResizeTextView textViewInputMeasureLength = rootView.findViewById(id);
      if (textViewInputMeasureLength == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a different root type throws ClassCastException
      // here.
      return new CadmainInputPanelMeasurePlineBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureArea, textViewInputMeasureLength);
    }
    // getResourceName converts the failing id to package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
