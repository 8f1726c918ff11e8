/*
 * Binds the dialog_with_progress layout to its progress bar and title text, so callers can update
 * them without further lookups. inflate creates the root, and bind checks both IDs in order, then
 * either returns a binding or throws naming the first absent ID.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogWithProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView tvTitle;

  private DialogWithProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarDialogProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root; passing true to the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithProgressBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // If progressbar_dialog_process is absent, the break skips the tv_title lookup and id still
    // holds the progress bar's ID.
    missingId: {
      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = rootView.findViewById(id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new DialogWithProgressBinding((LinearLayout) rootView, progressbarDialogProcess,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
