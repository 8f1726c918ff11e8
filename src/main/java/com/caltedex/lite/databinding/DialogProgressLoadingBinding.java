/*
 * Binds the dialog_progress_loading layout, resolving a Button, a ProgressBar and a TextView under
 * a LinearLayout root. inflate creates the tree and passes it to bind, which looks up the three
 * ids in order and builds the binding only when all are found. A missing view throws
 * NullPointerException naming the first id that was not found.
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

public final class DialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView tvTitle;

  private DialogProgressLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; the parent, if given, only
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      // The resource ids here use underscore names while the fields use camel case, so a failure
      // reports the layout name, for example ending in id/progressbar_dialog_process, not the
      // field name progressbarDialogProcess.
      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = rootView.findViewById(id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      // If both the ProgressBar and this TextView are missing, only progressbar_dialog_process is
      // reported, because its break happens first.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups have passed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new DialogProgressLoadingBinding((LinearLayout) rootView, buttonDialogCancel,
          progressbarDialogProcess, tvTitle);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
