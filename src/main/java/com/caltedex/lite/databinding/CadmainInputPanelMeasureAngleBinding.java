/*
 * Binds a small measurement layout, a LinearLayout root with one ImageButton and one
 * AutoResizeTextView, to typed fields. Both inflate methods delegate to bind. bind finds the two
 * views by id and throws for the first one missing, so a returned binding always holds both.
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

public final class CadmainInputPanelMeasureAngleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private CadmainInputPanelMeasureAngleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureAngle) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. A true attachToParent with a null
    // parent throws NullPointerException on the next lines.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The layout id has an underscore, imageButtonInputPanel_Cancel, which the field name drops.
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = rootView.findViewById(id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new CadmainInputPanelMeasureAngleBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureAngle);
    }
    // If imageButtonInputPanel_Cancel is missing, the break happens before
    // textViewInputMeasureAngle is looked up. So only the first absent id is reported, even when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
