/*
 * Binds the dialog_file_type_lost layout, a LinearLayoutCompat holding a title, a file name input,
 * a TagFlowLayout of types, a value label and cancel and submit buttons. The inflate overloads
 * lead into bind, which resolves the six children by id in a fixed order. It builds the holder
 * only when none is missing. A missing child stops the lookup at once and raises a
 * NullPointerException naming that id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.lite.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogFileTypeLostBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editTextFileName;

  @NonNull
  public final TagFlowLayout flowlayoutType;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final TextView textViewTypeValue;

  @NonNull
  public final Button textviewTypeCancel;

  @NonNull
  public final Button textviewTypeSubmit;

  private DialogFileTypeLostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editTextFileName, @NonNull TagFlowLayout flowlayoutType,
      @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTypeValue,
      @NonNull Button textviewTypeCancel, @NonNull Button textviewTypeSubmit) {
    this.rootView = rootView;
    this.editTextFileName = editTextFileName;
    this.flowlayoutType = flowlayoutType;
    this.textViewTitle = textViewTitle;
    this.textViewTypeValue = textViewTypeValue;
    this.textviewTypeCancel = textviewTypeCancel;
    this.textviewTypeSubmit = textviewTypeSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_file_type_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeLostBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.editTextFileName;
      EditText editTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFileName == null) {
        break missingId;
      }

      id = R.id.flowlayout_type;
      // The generic lookup casts to TagFlowLayout at this assignment. A view of another class
      // under flowlayout_type therefore throws ClassCastException instead of taking the
      // missing-view path.
      TagFlowLayout flowlayoutType = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutType == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTypeValue;
      TextView textViewTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeValue == null) {
        break missingId;
      }

      id = R.id.textviewTypeCancel;
      Button textviewTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeCancel == null) {
        break missingId;
      }

      id = R.id.textviewTypeSubmit;
      Button textviewTypeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypeSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, and this is checked only after all six children
      // were found.
      return new DialogFileTypeLostBinding((LinearLayoutCompat) rootView, editTextFileName,
          flowlayoutType, textViewTitle, textViewTypeValue, textviewTypeCancel, textviewTypeSubmit);
    }
    // id holds the failing lookup. For example, if textViewTypeValue is absent, the message
    // carries its resource name and the cancel and submit lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
