/*
 * Inflates the dialog layout and exposes eight views from it, one of which, dialogLayout, is the
 * root itself rather than a child found by ID. inflate delegates to bind, which looks up the other
 * seven children in a fixed order and throws, naming the first absent ID. The private root field
 * and dialogLayout end up pointing at the same RCView_LinearLayout object, so changes made through
 * either act on one view.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and also published as dialogLayout.
   */
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final RCView_LinearLayout dialogLayout;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final ProgressBar progressBarShow;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewMessageShow;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View viewTitleSpace;

  private DialogBinding(@NonNull RCView_LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull RCView_LinearLayout dialogLayout, @NonNull Button dialogOk,
      @NonNull ProgressBar progressBarShow, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewMessageShow,
      @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogLayout = dialogLayout;
    this.dialogOk = dialogOk;
    this.progressBarShow = progressBarShow;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewMessageShow = viewMessageShow;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is done manually below.
    // For that reason attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break leaves it holding the ID that was not found. The
    // exception below reports it.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      // Taken from the root by cast, not by findViewById, so no ID is checked for it. If the root
      // is another type, this throws ClassCastException after the cancel button is found and
      // before the OK button is looked up.
      RCView_LinearLayout dialogLayout = (RCView_LinearLayout) rootView;

      id = R.id.dialog_ok;
      Button dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.progressBarShow;
      ProgressBar progressBarShow = rootView.findViewById(id);
      if (progressBarShow == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
        }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewMessageShow;
      LinearLayout viewMessageShow = rootView.findViewById(id);
      if (viewMessageShow == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = rootView.findViewById(id);
      if (viewTitleSpace == null) {
        break missingId;
        }

      // This cast repeats the one above on the same object, so rootView and dialogLayout are
      // identical references.
      return new DialogBinding((RCView_LinearLayout) rootView, dialogCancel, dialogLayout,
              dialogOk, progressBarShow, textViewMessage, textViewTitle, viewMessageShow,
              viewTitleSpace);
    }
    // Only the first missing view in lookup order is named. If both title views are absent, the
    // message cites id/textViewTitle, because the message view is checked earlier and the title
    // view is the first one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
