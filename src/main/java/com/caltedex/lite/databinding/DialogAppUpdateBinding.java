/*
 * Inflates the dialog_app_update layout and keeps its six required child views in final fields, so
 * callers reach them without repeated lookups. Both inflate overloads hand the new tree to bind.
 * bind checks each view in a fixed order and builds the binding only when all six are found. A
 * layout whose root is not a LinearLayout, or that lacks any listed ID, fails at bind time rather
 * than when a field is first used.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; it is the same View given to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewAppIntro;

  @NonNull
  public final TextView textViewAppSize;

  @NonNull
  public final TextView textViewAppVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewAppIntro,
      @NonNull TextView textViewAppSize, @NonNull TextView textViewAppVersion) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewAppIntro = textViewAppIntro;
    this.textViewAppSize = textViewAppSize;
    this.textViewAppVersion = textViewAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root from it. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break id still holds the view that was
    // not found. When all six are present the block returns and id goes unused.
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

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewAppIntro;
      TextView textViewAppIntro = rootView.findViewById(id);
      if (textViewAppIntro == null) {
        break missingId;
      }

      id = R.id.textViewAppSize;
      TextView textViewAppSize = rootView.findViewById(id);
      if (textViewAppSize == null) {
        break missingId;
      }

      id = R.id.textViewAppVersion;
      TextView textViewAppVersion = rootView.findViewById(id);
      if (textViewAppVersion == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          imageViewFileIcon, textViewAppIntro, textViewAppSize, textViewAppVersion);
    }
    // getResourceName turns the int ID into a package:type/entry string, so a missing size view
    // gives "Missing required view with ID: ...:id/textViewAppSize".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
