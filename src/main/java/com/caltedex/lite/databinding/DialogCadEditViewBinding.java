/*
 * Inflates the dialog_cad_edit_view layout and binds its two buttons, an EditText and a title
 * TextView. inflate hands the new view tree to bind. bind finds each child by ID in order and
 * throws, naming the first absent one, so a binding object exists only when all four views were
 * found.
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

public final class DialogCadEditViewBinding implements ViewBinding {
  /**
   * Same object as the View passed to bind, cast to LinearLayout, and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * Returned exactly as found. This class sets no text, hint or input handling on it.
   */
  @NonNull
  public final EditText editTextDialogValue;

  @NonNull
  public final TextView textViewTitle;

  private DialogCadEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue = editTextDialogValue;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens in the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cad_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadEditViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when a break leaves the labeled block it names the view
    // that was missing.
    int id;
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

      id = R.id.editTextDialogValue;
      EditText editTextDialogValue = rootView.findViewById(id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a layout with another root type finds all four children and
      // then fails with ClassCastException.
      return new DialogCadEditViewBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue, textViewTitle);
    }
    // The message carries the resource name, for example "...:id/editTextDialogValue", rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
