/*
 * Binds an area-measurement layout with ten required views under a LinearLayout root. These are
 * four ImageButtons, a RadioGroup with two RadioButtons, two AutoResizeTextView fields and a
 * LinearLayout. Both inflate methods end in bind, which can also take a view inflated elsewhere.
 * bind looks the views up in constructor-parameter order and throws at the first absent id, so no
 * binding is ever returned with a field missing. Every field is final and public, and callers read
 * the views straight from it.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelAdd;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelUndo;

  /**
   * Typed as RadioGroup although its name begins with radioButton. The layout must declare a
   * RadioGroup under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup radioButtonViewAreaUnit;

  /**
   * Looked up from the root rather than from the group; findViewById searches the whole subtree,
   * so it is found wherever it sits under rootView.
   */
  @NonNull
  public final RadioButton radioButtonViewAreaUnit0;

  @NonNull
  public final RadioButton radioButtonViewAreaUnit1;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArea;

  @NonNull
  public final AutoResizeTextView textViewInputMeasurePerimeter;

  @NonNull
  public final ImageButton viewMeasureAreaSettingButton;

  @NonNull
  public final LinearLayout viewMeasureAreaSettingShow;

  /**
   * Private, so instances come only from bind once all ten lookups have succeeded. The parameter
   * order matches the lookup order there.
   */
  private CadmainInputPanelMeasureAreaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelAdd,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelUndo,
      @NonNull RadioGroup radioButtonViewAreaUnit, @NonNull RadioButton radioButtonViewAreaUnit0,
      @NonNull RadioButton radioButtonViewAreaUnit1,
      @NonNull AutoResizeTextView textViewInputMeasureArea,
      @NonNull AutoResizeTextView textViewInputMeasurePerimeter,
      @NonNull ImageButton viewMeasureAreaSettingButton,
      @NonNull LinearLayout viewMeasureAreaSettingShow) {
    this.rootView = rootView;
    this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelUndo = imageButtonInputPanelUndo;
    this.radioButtonViewAreaUnit = radioButtonViewAreaUnit;
    this.radioButtonViewAreaUnit0 = radioButtonViewAreaUnit0;
    this.radioButtonViewAreaUnit1 = radioButtonViewAreaUnit1;
    this.textViewInputMeasureArea = textViewInputMeasureArea;
    this.textViewInputMeasurePerimeter = textViewInputMeasurePerimeter;
    this.viewMeasureAreaSettingButton = viewMeasureAreaSettingButton;
    this.viewMeasureAreaSettingShow = viewMeasureAreaSettingShow;
  }

  /**
   * Returns the LinearLayout bind received, so changes through it reach the displayed layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without adding
    // the view. Adding happens on the next lines only when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_area, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block is left either by its final return or by a break. Only a break reaches the
    // exception below, with id holding the view that was not found.
    missingId: {
      // Ids for the three panel buttons contain an underscore, such as imageButtonInputPanel_Add,
      // which the field names drop.
      id = R.id.imageButtonInputPanel_Add;
      // Assigning the lookup result to a typed local throws ClassCastException if the view with
      // that id has a different class.
      ImageButton imageButtonInputPanelAdd = rootView.findViewById(id);
      if (imageButtonInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Undo;
      ImageButton imageButtonInputPanelUndo = rootView.findViewById(id);
      if (imageButtonInputPanelUndo == null) {
        break missingId;
      }

      id = R.id.radioButtonViewAreaUnit;
      RadioGroup radioButtonViewAreaUnit = rootView.findViewById(id);
      if (radioButtonViewAreaUnit == null) {
        break missingId;
      }

      id = R.id.radioButtonViewAreaUnit0;
      RadioButton radioButtonViewAreaUnit0 = rootView.findViewById(id);
      if (radioButtonViewAreaUnit0 == null) {
        break missingId;
      }

      id = R.id.radioButtonViewAreaUnit1;
      RadioButton radioButtonViewAreaUnit1 = rootView.findViewById(id);
      if (radioButtonViewAreaUnit1 == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArea;
      AutoResizeTextView textViewInputMeasureArea = rootView.findViewById(id);
      if (textViewInputMeasureArea == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasurePerimeter;
      AutoResizeTextView textViewInputMeasurePerimeter = rootView.findViewById(id);
      if (textViewInputMeasurePerimeter == null) {
        break missingId;
      }

      id = R.id.viewMeasureAreaSettingButton;
      ImageButton viewMeasureAreaSettingButton = rootView.findViewById(id);
      if (viewMeasureAreaSettingButton == null) {
        break missingId;
      }

      id = R.id.viewMeasureAreaSettingShow;
      LinearLayout viewMeasureAreaSettingShow = rootView.findViewById(id);
      if (viewMeasureAreaSettingShow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even when all ten
      // children were found.
      return new CadmainInputPanelMeasureAreaBinding((LinearLayout) rootView,
          imageButtonInputPanelAdd, imageButtonInputPanelCancel, imageButtonInputPanelUndo,
          radioButtonViewAreaUnit, radioButtonViewAreaUnit0, radioButtonViewAreaUnit1,
          textViewInputMeasureArea, textViewInputMeasurePerimeter, viewMeasureAreaSettingButton,
          viewMeasureAreaSettingShow);
    }
    // For example, if the first seven views are found but textViewInputMeasurePerimeter is not, id
    // is R.id.textViewInputMeasurePerimeter at the break. The two setting views are never looked
    // up, and getResourceName supplies the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
