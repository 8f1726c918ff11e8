/*
 * Gives typed access to the dialog_custom_vertical_button layout: four buttons and a message text
 * under a LinearLayout root. inflate produces the view tree without attaching it unless asked,
 * then passes it to bind. bind resolves the five views in declaration order and aborts with a
 * NullPointerException on the first gap. Otherwise it stores them with the root in final fields
 * that getRoot and callers read without further lookup.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogCustomVerticalButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind reads the four button fields from ids dialog_button1 through dialog_button4, so renaming
   * either the field or the layout id means changing the other too.
   */
  @NonNull
  public final Button dialogButton1;

  @NonNull
  public final Button dialogButton2;

  @NonNull
  public final Button dialogButton3;

  @NonNull
  public final Button dialogButton4;

  @NonNull
  public final TextView textViewMessageShow;

  private DialogCustomVerticalButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButton1, @NonNull Button dialogButton2, @NonNull Button dialogButton3,
      @NonNull Button dialogButton4, @NonNull TextView textViewMessageShow) {
    this.rootView = rootView;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButton3 = dialogButton3;
    this.dialogButton4 = dialogButton4;
    this.textViewMessageShow = textViewMessageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomVerticalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is passed to the inflater whatever attachToParent is. Attaching by addView afterwards
   * means the same inflated root is always given to bind.
   */
  @NonNull
  public static DialogCustomVerticalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_vertical_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomVerticalButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if dialog_button1 to dialog_button3 resolve and dialog_button4 is absent, the
    // fourth break fires with id equal to R.id.dialog_button4, and textViewMessageShow is never
    // looked up.
    missingId: {
      id = R.id.dialog_button1;
      Button dialogButton1 = rootView.findViewById(id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      Button dialogButton2 = rootView.findViewById(id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_button3;
      Button dialogButton3 = rootView.findViewById(id);
      if (dialogButton3 == null) {
        break missingId;
      }

      id = R.id.dialog_button4;
      Button dialogButton4 = rootView.findViewById(id);
      if (dialogButton4 == null) {
        break missingId;
      }

      id = R.id.textViewMessageShow;
      TextView textViewMessageShow = rootView.findViewById(id);
      if (textViewMessageShow == null) {
        break missingId;
      }

      return new DialogCustomVerticalButtonBinding((LinearLayout) rootView, dialogButton1,
          dialogButton2, dialogButton3, dialogButton4, textViewMessageShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
