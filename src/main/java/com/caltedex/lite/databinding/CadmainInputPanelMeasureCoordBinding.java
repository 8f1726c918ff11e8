/*
 * Wraps the cadmain_input_panel_measure_coord layout in an object holding nine typed child
 * references under a LinearLayout root: a checkbox, a cancel image button, a ListView,
 * AutoResizeTextView fields for X and Y, a plain TextView and three nested LinearLayout groups.
 * Both inflate overloads hand the new root to bind, and bind can also take a root inflated
 * elsewhere. bind resolves every child before constructing, so a returned binding is complete, and
 * a layout lacking any of the nine ids yields an exception instead. Fields are public and final,
 * so callers read views directly without searching the tree again.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureCoordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxMeasureCoordCoordSet;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ListView listViewClassListMeasureCoord;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureX;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureY;

  @NonNull
  public final TextView textViewMeasureCoordCoord;

  @NonNull
  public final LinearLayout viewLengthOne;

  @NonNull
  public final LinearLayout viewMeasureCoordCoordShow;

  @NonNull
  public final LinearLayout viewMeasureCoordSetting;

  private CadmainInputPanelMeasureCoordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxMeasureCoordCoordSet,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ListView listViewClassListMeasureCoord,
      @NonNull AutoResizeTextView textViewInputMeasureX,
      @NonNull AutoResizeTextView textViewInputMeasureY,
      @NonNull TextView textViewMeasureCoordCoord, @NonNull LinearLayout viewLengthOne,
      @NonNull LinearLayout viewMeasureCoordCoordShow,
      @NonNull LinearLayout viewMeasureCoordSetting) {
    this.rootView = rootView;
    this.checkBoxMeasureCoordCoordSet = checkBoxMeasureCoordCoordSet;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.listViewClassListMeasureCoord = listViewClassListMeasureCoord;
    this.textViewInputMeasureX = textViewInputMeasureX;
    this.textViewInputMeasureY = textViewInputMeasureY;
    this.textViewMeasureCoordCoord = textViewMeasureCoordCoord;
    this.viewLengthOne = viewLengthOne;
    this.viewMeasureCoordCoordShow = viewMeasureCoordCoordShow;
    this.viewMeasureCoordSetting = viewMeasureCoordSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because attaching there would make it return
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_coord, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout's own root, whatever attachToParent was.
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureCoordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it names the first id that was not found; later
    // ids are not checked.
    missingId: {
      id = R.id.checkBoxMeasureCoordCoordSet;
      // findViewById is generic, so the assignment casts to CheckBox; a view with this id but
      // another class throws ClassCastException rather than breaking out.
      CheckBox checkBoxMeasureCoordCoordSet = rootView.findViewById(id);
      if (checkBoxMeasureCoordCoordSet == null) {
        break missingId;
      }

      // The same imageButtonInputPanel_Cancel id is also required by the circle, length, line and
      // pline panel bindings; ids resolve within each inflated tree, so the layouts do not clash.
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.listViewClassListMeasureCoord;
      ListView listViewClassListMeasureCoord = rootView.findViewById(id);
      if (listViewClassListMeasureCoord == null) {
        break missingId;
      }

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

      id = R.id.textViewMeasureCoordCoord;
      // Declared as a plain TextView, unlike the X and Y fields, so any TextView subclass in the
      // layout passes this cast.
      TextView textViewMeasureCoordCoord = rootView.findViewById(id);
      if (textViewMeasureCoordCoord == null) {
        break missingId;
      }

      id = R.id.viewLengthOne;
      LinearLayout viewLengthOne = rootView.findViewById(id);
      if (viewLengthOne == null) {
        break missingId;
      }

      id = R.id.viewMeasureCoordCoordShow;
      LinearLayout viewMeasureCoordCoordShow = rootView.findViewById(id);
      if (viewMeasureCoordCoordShow == null) {
        break missingId;
      }

      id = R.id.viewMeasureCoordSetting;
      LinearLayout viewMeasureCoordSetting = rootView.findViewById(id);
      if (viewMeasureCoordSetting == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root throws ClassCastException only
      // after all nine children were found.
      return new CadmainInputPanelMeasureCoordBinding((LinearLayout) rootView,
          checkBoxMeasureCoordCoordSet, imageButtonInputPanelCancel, listViewClassListMeasureCoord,
          textViewInputMeasureX, textViewInputMeasureY, textViewMeasureCoordCoord, viewLengthOne,
          viewMeasureCoordCoordShow, viewMeasureCoordSetting);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
