/*
 * Binds a measurement layout to typed fields: a LinearLayout root, one ImageButton and four
 * AutoResizeTextView fields. Both inflate methods delegate to bind. bind looks up the five views
 * in a fixed order and throws NullPointerException naming the first id it cannot find, so a
 * returned binding has every field set. The fields are final, so each binding refers to exactly
 * one view tree for its whole life.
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

public final class CadmainInputPanelMeasureArcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArc;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureChord;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureRadius;

  /**
   * Private, so instances come only from bind once all five lookups have succeeded. The arguments
   * follow the lookup order.
   */
  private CadmainInputPanelMeasureArcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureArc,
      @NonNull AutoResizeTextView textViewInputMeasureChord,
      @NonNull AutoResizeTextView textViewInputMeasureRadius) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureArc = textViewInputMeasureArc;
    this.textViewInputMeasureChord = textViewInputMeasureChord;
    this.textViewInputMeasureRadius = textViewInputMeasureRadius;
  }

  /**
   * Returns the LinearLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_arc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block ends either in the return at its end or in a break. Only a break reaches the
    // exception below.
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      // findViewById searches rootView and its descendants. Assigning the result throws
      // ClassCastException if the view with this id is of another class.
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = rootView.findViewById(id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArc;
      AutoResizeTextView textViewInputMeasureArc = rootView.findViewById(id);
      if (textViewInputMeasureArc == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureChord;
      AutoResizeTextView textViewInputMeasureChord = rootView.findViewById(id);
      if (textViewInputMeasureChord == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureRadius;
      AutoResizeTextView textViewInputMeasureRadius = rootView.findViewById(id);
      if (textViewInputMeasureRadius == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even after all
      // five views were found.
      return new CadmainInputPanelMeasureArcBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureAngle, textViewInputMeasureArc,
          textViewInputMeasureChord, textViewInputMeasureRadius);
    }
    // For example, if the cancel button and the angle and arc texts are found but
    // textViewInputMeasureChord is not, id is R.id.textViewInputMeasureChord here.
    // textViewInputMeasureRadius is never looked up, and the message carries the chord id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
