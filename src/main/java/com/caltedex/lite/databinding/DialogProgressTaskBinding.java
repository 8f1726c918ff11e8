/*
 * Binds the dialog_progress_task layout to typed references for seven child views: two images, a
 * progress bar and four text views. inflate builds the root, and bind resolves every child by ID
 * before constructing the binding, so a binding object exists only when all seven were found. The
 * lookups run in declaration order, which decides which ID the exception reports when several are
 * absent.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogProgressTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDialogCancel;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ProgressBar progressBarValue;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewProgressNumber;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogProgressTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDialogCancel, @NonNull ImageView imageViewFileIcon,
      @NonNull ProgressBar progressBarValue, @NonNull TextView textViewMessage,
      @NonNull TextView textViewProgressNumber, @NonNull TextView textViewProgressPercent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewDialogCancel = imageViewDialogCancel;
    this.imageViewFileIcon = imageViewFileIcon;
    this.progressBarValue = progressBarValue;
    this.textViewMessage = textViewMessage;
    this.textViewProgressNumber = textViewProgressNumber;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done through addView instead, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressTaskBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // Example: if progressBarValue is present but textViewMessage is absent, the break leaves id
    // at R.id.textViewMessage and the later lookups are skipped.
    missingId: {
      id = R.id.imageViewDialogCancel;
      ImageView imageViewDialogCancel = rootView.findViewById(id);
      if (imageViewDialogCancel == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.progressBarValue;
      ProgressBar progressBarValue = rootView.findViewById(id);
      if (progressBarValue == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewProgressNumber;
      TextView textViewProgressNumber = rootView.findViewById(id);
      if (textViewProgressNumber == null) {
        break missingId;
      }

      id = R.id.textViewProgressPercent;
      TextView textViewProgressPercent = rootView.findViewById(id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast assumes the layout's root element
      // is a LinearLayout.
      return new DialogProgressTaskBinding((LinearLayout) rootView, imageViewDialogCancel,
          imageViewFileIcon, progressBarValue, textViewMessage, textViewProgressNumber,
          textViewProgressPercent, textViewTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
