/*
 * Binds the dialog_edit_view_measure_scale layout, resolving five child views by id beneath a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind checks each id in a fixed
 * order and calls the private constructor only when all five are found, so every field of an
 * instance is set and non-null. Fields are final, and getRoot returns the same root the views were
 * found under.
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

public final class DialogEditViewMeasureScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final EditText editTextDialogValue1;

  @NonNull
  public final EditText editTextDialogValue2;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The two EditText parameters share a type, so their order here must match the argument order in
   * bind, or the fields would hold each other's view.
   */
  private DialogEditViewMeasureScaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue1, @NonNull EditText editTextDialogValue2,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue1 = editTextDialogValue1;
    this.editTextDialogValue2 = editTextDialogValue2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root that bind needs;
    // the parent, if one is given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_edit_view_measure_scale, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here; a true attachToParent with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only the first missing id in lookup order is reported, because each break leaves the block
    // at once.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = rootView.findViewById(id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue1;
      EditText editTextDialogValue1 = rootView.findViewById(id);
      if (editTextDialogValue1 == null) {
        break missingId;
      }

      // The two EditText ids are checked in order: if only this one is missing, the exception
      // names editTextDialogValue2; if both are missing, it names editTextDialogValue1.
      id = R.id.editTextDialogValue2;
      EditText editTextDialogValue2 = rootView.findViewById(id);
      if (editTextDialogValue2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a non-LinearLayout root throws
      // ClassCastException here.
      return new DialogEditViewMeasureScaleBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue1, editTextDialogValue2, textViewTitle);
    }
    // The name comes from the id that was last assigned, which is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
