/*
 * Binds the dialog_progress_loading_white layout to typed references for its cancel button,
 * progress bar and title text. Either inflate overload produces the root view and hands it to
 * bind. bind looks up the three children by ID in a fixed order, then either returns a binding
 * holding all of them or throws naming the first ID it could not find. The fields are final, so
 * callers read them instead of calling findViewById again.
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

public final class DialogProgressLoadingWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final TextView tvTitle;

  private DialogProgressLoadingWhiteBinding(@NonNull LinearLayout rootView,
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
  public static DialogProgressLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLoadingWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_progress_loading_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLoadingWhiteBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw. For example, if
    // only tv_title is absent, id is R.id.tv_title and the message names that entry.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogProgressLoadingWhiteBinding((LinearLayout) rootView, buttonDialogCancel,
          progressbarDialogProcess, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
