/*
 * Wraps the cadmain_input_panel_measure_length layout under a LinearLayout root with eleven child
 * references: two cancel and two mode image buttons, five AutoResizeTextView fields for angle,
 * length, total length, X and Y, and two LinearLayout groups named viewLengthAll and
 * viewLengthOne. Both inflate overloads end in bind, which resolves all eleven ids in a fixed
 * order before building the object, so a binding is either whole or not created at all. Each field
 * is final and set once in the private constructor. The binding only holds references and does not
 * set text, visibility or listeners on any view.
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

public final class CadmainInputPanelMeasureLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel2;

  @NonNull
  public final ImageButton imageButtonInputPanelMode;

  @NonNull
  public final ImageButton imageButtonInputPanelMode2;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLengthAll;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureX;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureY;

  @NonNull
  public final LinearLayout viewLengthAll;

  @NonNull
  public final LinearLayout viewLengthOne;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views, so every public field
   * is guaranteed set.
   */
  private CadmainInputPanelMeasureLengthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelCancel2,
      @NonNull ImageButton imageButtonInputPanelMode, @NonNull ImageButton imageButtonInputPanelMode2,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureLength,
      @NonNull AutoResizeTextView textViewInputMeasureLengthAll,
      @NonNull AutoResizeTextView textViewInputMeasureX,
      @NonNull AutoResizeTextView textViewInputMeasureY, @NonNull LinearLayout viewLengthAll,
      @NonNull LinearLayout viewLengthOne) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelCancel2 = imageButtonInputPanelCancel2;
    this.imageButtonInputPanelMode = imageButtonInputPanelMode;
    this.imageButtonInputPanelMode2 = imageButtonInputPanelMode2;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
    this.textViewInputMeasureLengthAll = textViewInputMeasureLengthAll;
    this.textViewInputMeasureX = textViewInputMeasureX;
    this.textViewInputMeasureY = textViewInputMeasureY;
    this.viewLengthAll = viewLengthAll;
    this.viewLengthOne = viewLengthOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here because the inflater would otherwise return parent, and bind
    // must search from the layout's own root.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_length, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureLengthBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays in scope after a break and can name the
    // failing view.
    int id;
    // Lookups stop at the first miss: if the layout had both cancel and both mode buttons but no
    // textViewInputMeasureAngle, four lookups pass, id becomes that angle id, the search returns
    // null and the break skips the rest, so the message names textViewInputMeasureAngle even when
    // later ids are absent too.
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      // The second cancel and mode buttons have ids of their own; all four buttons must be present
      // for bind to succeed.
      id = R.id.imageButtonInputPanel_Cancel2;
      ImageButton imageButtonInputPanelCancel2 = rootView.findViewById(id);
      if (imageButtonInputPanelCancel2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode;
      ImageButton imageButtonInputPanelMode = rootView.findViewById(id);
      if (imageButtonInputPanelMode == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode2;
      ImageButton imageButtonInputPanelMode2 = rootView.findViewById(id);
      if (imageButtonInputPanelMode2 == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = rootView.findViewById(id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLength;
      AutoResizeTextView textViewInputMeasureLength = rootView.findViewById(id);
      if (textViewInputMeasureLength == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLengthAll;
      AutoResizeTextView textViewInputMeasureLengthAll = rootView.findViewById(id);
      if (textViewInputMeasureLengthAll == null) {
        break missingId;
      }

      // textViewInputMeasureX, textViewInputMeasureY and viewLengthOne share R.id values with the
      // coord panel binding; each tree is searched on its own, so the reuse is harmless.
      id = R.id.textViewInputMeasureX;
      AutoResizeTextView textViewInputMeasureX = rootView.findViewById(id);
      if (textViewInputMeasureX == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureY;
      AutoResizeTextView textViewInputMeasureY = rootView.findViewById(id);
      if (textViewInputMeasureY == null) {
        break missingId;
      }

      id = R.id.viewLengthAll;
      LinearLayout viewLengthAll = rootView.findViewById(id);
      if (viewLengthAll == null) {
        break missingId;
      }

      id = R.id.viewLengthOne;
      LinearLayout viewLengthOne = rootView.findViewById(id);
      if (viewLengthOne == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, after all
      // children were found.
      return new CadmainInputPanelMeasureLengthBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, imageButtonInputPanelCancel2, imageButtonInputPanelMode,
          imageButtonInputPanelMode2, textViewInputMeasureAngle, textViewInputMeasureLength,
          textViewInputMeasureLengthAll, textViewInputMeasureX, textViewInputMeasureY, viewLengthAll,
          viewLengthOne);
    }
    // getResourceName converts the int id to its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
