/*
 * Binds the dialog_edit_view_save layout: it resolves eight child views by id under a LinearLayout
 * root and exposes them as final fields. Either inflate method creates the tree and passes it to
 * bind, which checks each lookup in order and builds an instance only when all eight are found, so
 * no field is ever null. A missing view ends binding with a NullPointerException that names it;
 * the caller gets no partial result.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * The private constructor is reachable only through bind, so every instance has been through the
 * full set of checks.
 */
public final class DialogEditViewSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogSaveCancel;

  @NonNull
  public final Button buttonDialogSaveOK;

  @NonNull
  public final EditText editTextSaveName;

  @NonNull
  public final TextView textViewSaveTypeSuffix;

  @NonNull
  public final TextView textViewSaveVersion;

  @NonNull
  public final TextView textViewTitle;

  /**
   * R.id.viewDimensionsScale is the same constant that DialogDimensionStyleWhiteBinding looks up,
   * but the two bindings stay independent because each bind searches only the tree it is given.
   */
  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Several parameters share a type, such as the three TextViews and the two LinearLayouts, so
   * their order must match the argument order in bind's constructor call.
   */
  private DialogEditViewSaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogSaveCancel, @NonNull Button buttonDialogSaveOK,
      @NonNull EditText editTextSaveName, @NonNull TextView textViewSaveTypeSuffix,
      @NonNull TextView textViewSaveVersion, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewDimensionsScale, @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDialogSaveCancel = buttonDialogSaveCancel;
    this.buttonDialogSaveOK = buttonDialogSaveOK;
    this.editTextSaveName = editTextSaveName;
    this.textViewSaveTypeSuffix = textViewSaveTypeSuffix;
    this.textViewSaveVersion = textViewSaveVersion;
    this.textViewTitle = textViewTitle;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root; a
    // non-null parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_edit_view_save, parent, false);
    if (attachToParent) {
      // Attachment is done by hand and needs a non-null parent; a true flag with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after attachment, so a failed lookup leaves the view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogEditViewSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // For example, if textViewSaveVersion is missing, the first four lookups succeed, id holds
    // R.id.textViewSaveVersion when the break happens, and the views after it are never searched.
    missingId: {
      id = R.id.buttonDialogSaveCancel;
      Button buttonDialogSaveCancel = rootView.findViewById(id);
      if (buttonDialogSaveCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSaveOK;
      Button buttonDialogSaveOK = rootView.findViewById(id);
      if (buttonDialogSaveOK == null) {
        break missingId;
      }

      id = R.id.editTextSaveName;
      EditText editTextSaveName = rootView.findViewById(id);
      if (editTextSaveName == null) {
        break missingId;
      }

      id = R.id.textViewSaveTypeSuffix;
      TextView textViewSaveTypeSuffix = rootView.findViewById(id);
      if (textViewSaveTypeSuffix == null) {
        break missingId;
      }

      id = R.id.textViewSaveVersion;
      TextView textViewSaveVersion = rootView.findViewById(id);
      if (textViewSaveVersion == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = rootView.findViewById(id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eight views exist, and only then is the root
      // cast.
      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = rootView.findViewById(id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which can happen
      // only after all the lookups have succeeded.
      return new DialogEditViewSaveBinding((LinearLayout) rootView, buttonDialogSaveCancel,
          buttonDialogSaveOK, editTextSaveName, textViewSaveTypeSuffix, textViewSaveVersion,
          textViewTitle, viewDimensionsScale, viewExtentSelect);
    }
    // getResourceName turns the integer id into its package:id/entry name, so the message points
    // at a view name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
